package net.ixlelix.qianjiautorenew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import backend.Backend;
import io.reactivex.Observable;
import io.reactivex.internal.observers.BlockingBaseObserver;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.bean.LoginData;
import net.ixlelix.qianjiautorenew.bean.VerificationData;
import net.ixlelix.qianjiautorenew.util.ActivityStack;
import net.ixlelix.qianjiautorenew.util.DeviceIdUtil;
import net.ixlelix.qianjiautorenew.util.PreferenceUtil;
import net.ixlelix.qianjiautorenew.util.SmsCountdown;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Test helper: the backend stand-in on an ephemeral port of this machine, and waiting for the app's requests. */
public final class StandIn {
    private static Backend backend;
    /** The port the stand-in listened on before offline(), 0 while it is listening. */
    private static int offlinePort;

    private StandIn() {
    }

    /** The running stand-in, with its state put back to the seed and the app's session statics cleared. */
    public static synchronized Backend fresh() throws Exception {
        if (backend == null) {
            backend = new Backend().start(0);
            System.setProperty("qianji.baseUrl", backend.baseUrl());
        }
        online();
        // a call the last test left under way lands before the state goes back to the seed
        for (long end = System.currentTimeMillis() + 30000; requestsRunning() && System.currentTimeMillis() < end; ) Thread.sleep(10);
        backend.state.reset();
        backend.requests.clear();
        DataLoader.uid = 0;
        DataLoader.token = "";
        DataLoader.device = "";
        ActivityStack.activities.clear();
        for (int type = 1; type <= 5; type++) SmsCountdown.isCounting(type, false);
        // FileProvider keeps the folders of the first test that used it; each test has its own
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        pause();
        return backend;
    }

    /**
     * A user's pause: the double-click guards let the next click through, the screens' (ClickUtils, 500 ms) and
     * ButterKnife's (until the main looper runs; a test that ends before that would leave it shut for the next).
     */
    public static void pause() {
        try {
            java.lang.reflect.Field clicks = net.ixlelix.qianjiautorenew.util.ClickUtils.class.getDeclaredField("lastClicks");
            clicks.setAccessible(true);
            ((java.util.Map<?, ?>) clicks.get(null)).clear();
            java.lang.reflect.Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            debounce.setAccessible(true);
            debounce.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The network drops: the stand-in stops listening, so the app's requests fail until online(). */
    public static void offline() {
        for (long end = System.currentTimeMillis() + 30000; requestsRunning() && System.currentTimeMillis() < end; ) Thread.yield();
        offlinePort = backend.port();
        backend.stop();
    }

    /** The network is back: the stand-in listens again on its port, with its state as it was. */
    public static void online() throws java.io.IOException {
        if (offlinePort == 0) return;
        backend.start(offlinePort);
        offlinePort = 0;
    }

    /** How many requests the stand-in has had for the path. */
    public static int requested(String path) {
        synchronized (backend.requests) {
            return (int) backend.requests.stream().filter(r -> r.path.equals(path)).count();
        }
    }

    /** Whether the app's HTTP client has calls under way. */
    public static boolean requestsRunning() {
        try {
            java.lang.reflect.Field f = net.ixlelix.qianjiautorenew.api.RetrofitClient.class.getDeclaredField("retrofit");
            f.setAccessible(true);
            retrofit2.Retrofit retrofit = (retrofit2.Retrofit) f.get(null);
            return retrofit != null && ((okhttp3.OkHttpClient) retrofit.callFactory()).dispatcher().runningCallsCount() > 0;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A user's tap, a while after the last one. */
    public static void click(View v) {
        pause();
        v.performClick();
    }

    /** Runs the main looper until the condition holds (requests run on the io thread, replies on the main looper). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Subscribes as the screens do and waits for the reply. */
    public static <T> T await(Observable<T> request) {
        AtomicReference<Object> result = new AtomicReference<>();
        request.subscribe(new BlockingBaseObserver<T>() {
            @Override
            public void onNext(T t) {
                result.set(t);
            }

            @Override
            public void onError(Throwable e) {
                result.set(e);
            }
        });
        waitFor(() -> result.get() != null);
        if (result.get() instanceof Throwable) throw new AssertionError((Throwable) result.get());
        @SuppressWarnings("unchecked") T t = (T) result.get();
        return t;
    }

    /** Logs the phone's user in through the stand-in as LoginActivity does, and keeps the session as the app keeps it. */
    public static void loginAs(String tel) {
        Context app = RuntimeEnvironment.getApplication();
        DataLoader.device = DeviceIdUtil.getDeviceId(app);
        VerificationData sms = await(DataLoader.getInstance().sendVerification(tel));
        HashMap<String, String> p = new HashMap<>();
        p.put("tel", tel);
        p.put("send_tel", sms.getData().getTel());
        p.put("send_code", String.valueOf(sms.getData().getNum()));
        p.put("expire", String.valueOf(sms.getData().getExpire()));
        p.put("code", smsCode(sms.getData().getNum()));
        p.put("device", "Android 15");
        p.put("device_name", "robolectric");
        p.put("uuid", DataLoader.device);
        LoginData login = await(DataLoader.getInstance().loginWithParams(p));
        DataLoader.uid = Integer.valueOf(login.getData().getUid());
        DataLoader.token = login.getData().getAccess_token();
        PreferenceUtil.put(app, "userId", login.getData().getUid());
        PreferenceUtil.put(app, "access_token", login.getData().getAccess_token());
        PreferenceUtil.put(app, "phoneNumber", tel);
    }

    /** The latest toast's text: ToastUtils shows it in a view of its own, which ShadowToast keeps. */
    public static String lastToast() {
        waitFor(() -> true);
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        List<View> views = new ArrayList<>(Collections.singletonList(toast.getView()));
        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            if (v instanceof TextView) return ((TextView) v).getText().toString();
            if (v instanceof ViewGroup) for (int c = 0; c < ((ViewGroup) v).getChildCount(); c++) views.add(((ViewGroup) v).getChildAt(c));
        }
        return null;
    }

    /** The next activity the app starts, waited for. */
    public static Intent nextStarted() {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Waits for the latest toast to say the text (a reply may bring it). */
    public static void expectToast(String text) {
        for (long end = System.currentTimeMillis() + 10000; !text.equals(lastToast()) && System.currentTimeMillis() < end; ) {
            Thread.yield();
        }
        assertEquals(text, lastToast());
    }

    /** The code the stand-in sent by SMS under the given ticket number. */
    public static String smsCode(Object num) {
        return backend.state.find("sms", "num", num).getString("code");
    }
}
