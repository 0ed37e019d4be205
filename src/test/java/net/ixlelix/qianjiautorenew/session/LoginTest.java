package net.ixlelix.qianjiautorenew.session;

import static net.ixlelix.qianjiautorenew.StandIn.requested;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.Backend;
import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.StandIn;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.ui.AgreementActivity;
import net.ixlelix.qianjiautorenew.ui.LoginActivity;
import net.ixlelix.qianjiautorenew.ui.MainActivity;
import net.ixlelix.qianjiautorenew.ui.RegisterActivity;
import net.ixlelix.qianjiautorenew.ui.personal.info.AddAccountActivity;
import net.ixlelix.qianjiautorenew.ui.personal.info.SwitchAccountActivity;
import net.ixlelix.qianjiautorenew.util.DeviceIdUtil;
import net.ixlelix.qianjiautorenew.util.PreferenceUtil;
import net.ixlelix.qianjiautorenew.util.SmsCountdown;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Login by SMS code, register, the privacy page, adding an account and logging out. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    static Backend backend;

    @Before
    public void setUp() throws Exception {
        fresh();
    }

    /** StandIn.fresh() plus the app statics these tests touch: push aliases, pending jump, SMS countdowns. */
    static void fresh() throws Exception {
        backend = StandIn.fresh();
        PushServiceFactory.aliases.clear();
        MainActivity.hasPendingJump = false;
        // the clock starts again in each test: countdowns of an earlier test would never end
        for (String name : new String[]{"endTimes", "timers", "texts"}) {
            Field f = SmsCountdown.class.getDeclaredField(name);
            f.setAccessible(true);
            ((Map<?, ?>) f.get(null)).clear();
        }
    }

    /** Short names of the activities started since the last call. */
    static List<String> started() {
        List<String> names = new ArrayList<>();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            names.add(i.getComponent().getShortClassName());
        }
        return names;
    }

    /** Waits for the app to start something, and names what it started. */
    static List<String> awaitStarted() {
        List<String> names = new ArrayList<>();
        StandIn.waitFor(() -> names.addAll(started()) || !names.isEmpty());
        return names;
    }

    /** The latest toast's text (ToastUtils puts it in a view of its own). */
    static String toast() {
        StandIn.waitFor(() -> true);
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t == null || ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        List<View> views = new ArrayList<>(Arrays.asList(t.getView()));
        for (int i = 0; i < views.size(); i++) {
            if (views.get(i) instanceof TextView) return ((TextView) views.get(i)).getText().toString();
            if (views.get(i) instanceof android.view.ViewGroup) {
                android.view.ViewGroup g = (android.view.ViewGroup) views.get(i);
                for (int c = 0; c < g.getChildCount(); c++) views.add(g.getChildAt(c));
            }
        }
        return null;
    }

    /** A user's tap: only on an enabled view; then the replies are let in. */
    public static void click(View v) {
        StandIn.pause();
        assertTrue("enabled", v.isEnabled());
        StandIn.click(v);
        StandIn.waitFor(() -> true);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the send-code button and waits for the stand-in's SMS. */
    static String sendCode(Activity a, int button) {
        int before = backend.state.list("sms").size();
        click(a.findViewById(button));
        StandIn.waitFor(() -> !a.findViewById(button).isEnabled());
        return backend.state.list("sms").getJSONObject(before).getString("code");
    }

    @Test
    public void smsCodeNeedsAPhoneOfACustomer() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.tv_login_send_code));
        assertEquals("手机号码不能为空！", toast());
        assertEquals(0, backend.requests.size());

        type(login, R.id.et_login_phone, "13900000009");
        click(login.findViewById(R.id.tv_login_send_code));
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("您还未成为我司客户", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
        assertTrue(login.findViewById(R.id.tv_login_send_code).isEnabled());

        type(login, R.id.et_login_phone, "13800000001");
        sendCode(login, R.id.tv_login_send_code);
        assertEquals("验证码已发送", toast());
        assertEquals("60s", text(login, R.id.tv_login_send_code));
    }

    @Test
    public void loginChecksAgreementPhoneAndCodeThenKeepsTheSession() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.btn_login));
        assertEquals("请先勾选同意《隐私协议》", toast());
        EditText code = login.findViewById(R.id.et_login_code);
        ShadowToast.reset();
        code.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("请先勾选同意《隐私协议》", toast());

        click(login.findViewById(R.id.checkbox_agree));
        assertEquals(true, PreferenceUtil.get(login, "isChecked", false));
        code.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("手机号码不能为空！", toast());
        type(login, R.id.et_login_phone, "13800000001");
        code.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("请输入验证码", toast());
        assertEquals(0, backend.requests.size());

        String sent = sendCode(login, R.id.tv_login_send_code);
        type(login, R.id.et_login_code, sent.equals("000000") ? "111111" : "000000");
        click(login.findViewById(R.id.btn_login));
        StandIn.expectToast("验证码错误");
        assertEquals(0, DataLoader.uid);

        type(login, R.id.et_login_code, sent);
        click(login.findViewById(R.id.btn_login));
        StandIn.waitFor(() -> DataLoader.uid == 1);
        assertEquals("1", PreferenceUtil.get(login, "userId", ""));
        assertEquals(backend.state.find("users", "id", 1).getString("token"), PreferenceUtil.get(login, "access_token", ""));
        assertEquals("13800000001", PreferenceUtil.get(login, "phoneNumber", ""));
        assertEquals("白银代理", PreferenceUtil.get(login, "idName", ""));
        assertTrue(PushServiceFactory.aliases.contains("1"));
        // user 1 has an unused activation code: the reminder follows the login
        assertEquals(Arrays.asList(".dialog.ActivityDialog"), awaitStarted());
        assertTrue(login.isFinishing());
    }

    @Test
    public void registerNeedsCodeAndNameThenOpensMain() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.tv_login_register));
        Intent next = shadowOf(login).getNextStartedActivity();
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        type(reg, R.id.et_phone_number, "13900000009");
        EditText code = reg.findViewById(R.id.et_verification_code);
        code.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("请输入验证码", toast());
        String sent = sendCode(reg, R.id.tv_get_verification);
        type(reg, R.id.et_verification_code, sent);
        assertFalse(reg.findViewById(R.id.btn_register).isEnabled());
        code.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("名字不能为空", toast());
        assertEquals(0, requested("app/login/reg"));

        type(reg, R.id.et_name, "王五"); // the code came first: the name completes the form
        assertTrue(reg.findViewById(R.id.btn_register).isEnabled());
        type(reg, R.id.et_num, "13900000000"); // an unknown referrer: the code stays good for the corrected try
        type(reg, R.id.et_verification_code, sent);
        click(reg.findViewById(R.id.btn_register));
        StandIn.expectToast("推荐人不存在");
        type(reg, R.id.et_num, "");
        click(reg.findViewById(R.id.btn_register));
        StandIn.waitFor(() -> DataLoader.uid == 3);
        JSONObject user = backend.state.find("users", "id", 3);
        assertEquals("王五", user.getString("username"));
        assertEquals("13900000009", user.getString("tel"));
        assertEquals("3", PreferenceUtil.get(reg, "userId", ""));
        assertTrue(PushServiceFactory.aliases.contains("3"));
        assertEquals(Arrays.asList(".ui.MainActivity"), started());
        assertTrue(reg.isFinishing());
        assertTrue(login.isFinishing());
    }

    @Test
    public void privacyAgreementPageBackToLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.tv_agree));
        Intent next = shadowOf(login).getNextStartedActivity();
        AgreementActivity page = Robolectric.buildActivity(AgreementActivity.class, next).setup().get();
        assertEquals("隐私协议", text(page, R.id.tv_title));
        ScrollView agreement = (ScrollView) ((ViewGroup) page.findViewById(R.id.tv_title).getParent()).getChildAt(2);
        assertTrue(((TextView) agreement.getChildAt(0)).getText().toString().startsWith("千家续费隐私协议"));
        page.onBackPressed();
        assertTrue(page.isFinishing());
        assertEquals(Arrays.asList(".ui.LoginActivity"), started());
    }

    @Test
    public void addAnotherAccountFromSwitchAccount() {
        StandIn.loginAs("13800000001");
        SwitchAccountActivity switcher = Robolectric.buildActivity(SwitchAccountActivity.class).setup().get();
        RecyclerView list = switcher.findViewById(R.id.recycler);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        click(list.findViewHolderForAdapterPosition(1).itemView);
        AddAccountActivity add = Robolectric.buildActivity(AddAccountActivity.class, shadowOf(switcher).getNextStartedActivity()).setup().get();
        type(add, R.id.account_input, "13800000002");
        click(add.findViewById(R.id.save_button));
        Intent next = shadowOf(add).getNextStartedActivity();
        assertEquals(1, next.getIntExtra("type", 0));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertEquals("添加账号", text(login, R.id.tv_title));
        assertEquals("13800000002", text(login, R.id.et_login_phone));
        type(login, R.id.et_login_code, sendCode(login, R.id.tv_login_send_code));
        click(login.findViewById(R.id.checkbox_agree));
        click(login.findViewById(R.id.btn_login));
        StandIn.waitFor(() -> DataLoader.uid == 2);
        assertTrue(switcher.isFinishing());
        assertTrue(login.isFinishing());
        assertEquals("2", PreferenceUtil.get(login, "userId", ""));
        assertTrue(PushServiceFactory.aliases.contains("2"));

        // both accounts are now on this device
        SwitchAccountActivity again = Robolectric.buildActivity(SwitchAccountActivity.class).setup().get();
        StandIn.waitFor(() -> again.<RecyclerView>findViewById(R.id.recycler).getAdapter().getItemCount() == 3);
    }

    @Test
    public void logoutFromMineClearsTheSession() throws Exception {
        StandIn.loginAs("13800000001");
        String device = DeviceIdUtil.getDeviceId(RuntimeEnvironment.getApplication());
        PushServiceFactory.aliases.add("1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.waitFor(() -> requested("app/activation/signs") > 0);
        Thread.sleep(1000);
        click(main.findViewById(R.id.fifth_tab));
        StandIn.waitFor(() -> "张三".equals(text(main, R.id.usernameText)));
        click(main.findViewById(R.id.logoutLayout));
        android.app.Dialog tips = ShadowDialog.getLatestDialog();
        RecyclerView rows = tips.findViewById(R.id.rv_items);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 500);
        assertEquals("退出", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText());
        started();
        click(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.addClick));
        assertFalse(tips.isShowing());
        assertFalse(PushServiceFactory.aliases.contains("1"));
        assertEquals(0, DataLoader.uid);
        assertEquals("", PreferenceUtil.get(main, "userId", ""));
        assertEquals("", PreferenceUtil.get(main, "access_token", ""));
        assertEquals(device, DeviceIdUtil.getDeviceId(main)); // the next login is the same device
        assertEquals("", text(main, R.id.usernameText));
        assertEquals(Arrays.asList(".ui.LoginActivity"), started());
    }
}
