package net.ixlelix.qianjiautorenew.session;

import static net.ixlelix.qianjiautorenew.session.LoginTest.sendCode;
import static net.ixlelix.qianjiautorenew.session.LoginTest.text;
import static net.ixlelix.qianjiautorenew.session.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.ui.LoginActivity;
import net.ixlelix.qianjiautorenew.ui.RegisterActivity;
import net.ixlelix.qianjiautorenew.util.PreferenceUtil;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The rules the session screens rest on: the SMS countdown and typed preferences. */
@RunWith(RobolectricTestRunner.class)
public class SessionRulesTest {

    @Before
    public void setUp() throws Exception {
        LoginTest.fresh();
    }

    private static void advance(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void smsCountdownRunsPerTypeKeepsItsSecondsAndRestarts() {
        ActivityController<LoginActivity> first = Robolectric.buildActivity(LoginActivity.class).setup();
        type(first.get(), R.id.et_login_phone, "13800000001");
        sendCode(first.get(), R.id.tv_login_send_code);
        assertEquals("60s", text(first.get(), R.id.tv_login_send_code));
        advance(20);
        assertEquals("40s", text(first.get(), R.id.tv_login_send_code));
        first.pause().stop().destroy();

        // reopened: the login countdown goes on; adding an account and registering count on their own
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("40s", text(login, R.id.tv_login_send_code));
        assertFalse(login.findViewById(R.id.tv_login_send_code).isEnabled());
        Context app = RuntimeEnvironment.getApplication();
        LoginActivity add = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class).putExtra("type", 1)).setup().get();
        assertTrue(add.findViewById(R.id.tv_login_send_code).isEnabled());
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        assertTrue(reg.findViewById(R.id.tv_get_verification).isEnabled());

        advance(40);
        assertEquals("获取验证码", text(login, R.id.tv_login_send_code));
        assertTrue(login.findViewById(R.id.tv_login_send_code).isEnabled());
        type(login, R.id.et_login_phone, "13800000001");
        sendCode(login, R.id.tv_login_send_code);
        assertEquals("60s", text(login, R.id.tv_login_send_code));
    }

    @Test
    public void preferencesComeBackTypedLikeTheDefault() {
        Context c = RuntimeEnvironment.getApplication();
        PreferenceUtil.put(c, "userId", "12");
        PreferenceUtil.put(c, "isPay", true);
        PreferenceUtil.put(c, "sign", 1);
        PreferenceUtil.put(c, "locatingTime", 1700000000000L);
        assertEquals("12", PreferenceUtil.get(c, "userId", ""));
        assertEquals(true, PreferenceUtil.get(c, "isPay", false));
        assertEquals(1, PreferenceUtil.get(c, "sign", 0));
        assertEquals(1700000000000L, PreferenceUtil.get(c, "locatingTime", 0L));
        // stored under another type: converted to the default's type, or the default when it can't be
        assertEquals(12, PreferenceUtil.get(c, "userId", 0));
        assertEquals("1", PreferenceUtil.get(c, "sign", ""));
        assertEquals(1L, PreferenceUtil.get(c, "sign", 0L));
        PreferenceUtil.put(c, "idName", "白银代理");
        assertEquals(0, PreferenceUtil.get(c, "idName", 0));
        assertEquals("", PreferenceUtil.get(c, "missing", ""));
        // null removes; clearAll empties
        PreferenceUtil.put(c, "userId", null);
        assertEquals("", PreferenceUtil.get(c, "userId", ""));
        PreferenceUtil.clearAll(c);
        assertEquals(false, PreferenceUtil.get(c, "isPay", false));
    }
}
