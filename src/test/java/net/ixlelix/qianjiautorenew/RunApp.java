package net.ixlelix.qianjiautorenew;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import backend.Backend;
import net.ixlelix.qianjiautorenew.ui.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a phone would, with Robolectric as the host: the backend stand-in on 127.0.0.1 (port from
 * -Dport, default 8080), then MyApp and the launcher AppActivity; after the splash's delay the main screen, whose
 * text is printed. Run by the README's start command; not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        Backend backend = new Backend().start(Integer.getInteger("port", 8080));
        System.setProperty("qianji.baseUrl", backend.baseUrl());
        System.out.println("backend stand-in on " + backend.baseUrl());
        Robolectric.buildActivity(AppActivity.class).setup();
        settle(2500);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        settle(1500);
        System.out.println("== " + main.getClass().getSimpleName() + " ==");
        print(main.getWindow().getDecorView());
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (opened != null) System.out.println("== then opens " + opened.getComponent().getShortClassName() + " ==");
        backend.stop();
    }

    /** Lets the main looper run for that long while the requests come back. */
    private static void settle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void print(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
