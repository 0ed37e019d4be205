package net.ixlelix.qianjiautorenew.session;

import static net.ixlelix.qianjiautorenew.session.LoginTest.awaitStarted;
import static net.ixlelix.qianjiautorenew.session.LoginTest.click;
import static net.ixlelix.qianjiautorenew.StandIn.requested;
import static net.ixlelix.qianjiautorenew.session.LoginTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONArray;

import java.time.Duration;
import java.util.Arrays;

import backend.Backend;
import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.StandIn;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.push.MyMessageReceiver;
import net.ixlelix.qianjiautorenew.ui.AppActivity;
import net.ixlelix.qianjiautorenew.ui.MainActivity;
import net.ixlelix.qianjiautorenew.util.PreferenceUtil;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The launcher, the main tabs and what MainActivity does on start and resume. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        LoginTest.fresh();
        backend = LoginTest.backend;
    }

    /** The main tab on show. */
    static String shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.main_layout && !f.isHidden()) return f.getClass().getSimpleName();
        }
        return null;
    }

    static ActivityController<MainActivity> openMain() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        StandIn.waitFor(() -> requested("app/activation/signs") > 0);
        return c;
    }

    @Test
    public void splashOpensMainTabsWithTheSavedSession() {
        StandIn.loginAs("13800000001");
        DataLoader.uid = 0;
        DataLoader.token = "";
        AppActivity splash = Robolectric.buildActivity(AppActivity.class).setup().get();
        assertEquals(Arrays.asList(), started());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(splash.isFinishing());
        assertEquals(1, DataLoader.uid);
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // the profile is refreshed into the prefs; no login prompt for a saved session
        StandIn.waitFor(() -> "张三".equals(PreferenceUtil.get(main, "userName", "")));
        assertEquals(true, PreferenceUtil.get(main, "isPay", false));
        assertEquals("HomeFragment", shown(main));
        assertEquals(Arrays.asList(), started());
    }

    @Test
    public void tabsSwitchButIgnoreTheFirstSecondAndFastClicks() throws Exception {
        StandIn.loginAs("13800000001");
        long opened = System.currentTimeMillis();
        MainActivity main = openMain().get();
        click(main.findViewById(R.id.second_tab));
        if (System.currentTimeMillis() - opened < 900) assertEquals("HomeFragment", shown(main));
        Thread.sleep(1000);
        click(main.findViewById(R.id.second_tab));
        assertEquals("CommodityFragment", shown(main));
        assertEquals(ContextCompat.getColor(main, R.color.tab_selected), ((TextView) main.findViewById(R.id.second_tab_text)).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(main, R.color.tab_normal), ((TextView) main.findViewById(R.id.first_tab_text)).getCurrentTextColor());
        main.findViewById(R.id.fifth_tab).performClick(); // too soon after the last click
        assertEquals("CommodityFragment", shown(main));
        click(main.findViewById(R.id.fifth_tab));
        assertEquals("MineFragment", shown(main));
        StandIn.waitFor(() -> "张三".equals(((TextView) main.findViewById(R.id.usernameText)).getText().toString()));
    }

    @Test
    public void reminderPopupOnlyWhileACodeIsUnused() {
        StandIn.loginAs("13800000001");
        PreferenceUtil.put(RuntimeEnvironment.getApplication(), "isLogin", true);
        openMain();
        assertEquals(Arrays.asList(".dialog.ActivityDialog"), awaitStarted());
        assertEquals(1, requested("app/user/popup"));

        for (Object c : backend.state.list("activation_codes")) ((com.alibaba.fastjson.JSONObject) c).put("state", 1);
        openMain();
        StandIn.waitFor(() -> requested("app/user/popup") == 2);
        assertEquals(Arrays.asList(), started());

        // without the isLogin flag (no reminder seen yet) nobody asks
        PreferenceUtil.put(RuntimeEnvironment.getApplication(), "isLogin", false);
        openMain();
        StandIn.waitFor(() -> requested("app/user/userInfo") == 3);
        assertEquals(2, requested("app/user/popup"));
    }

    @Test
    public void loginPromptOnceWhenNobodyIsLoggedIn() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        StandIn.waitFor(() -> true);
        assertEquals(Arrays.asList(".ui.LoginActivity"), started());
        c.pause().resume();
        StandIn.waitFor(() -> true);
        assertEquals(Arrays.asList(), started());
    }

    @Test
    public void signDotFollowsUnreadNoticesAndSurvivesAnExpiredToken() {
        StandIn.loginAs("13800000001");
        ActivityController<MainActivity> c = openMain();
        View dot = c.get().findViewById(R.id.sign_indicator);
        StandIn.waitFor(() -> dot.getVisibility() == View.VISIBLE && PreferenceUtil.get(c.get(), "sign", 0).equals(1));

        for (Object n : backend.state.list("notices")) ((com.alibaba.fastjson.JSONObject) n).put("read_by", new JSONArray(Arrays.asList(1)));
        backend.state.expireToken(1);
        c.pause().resume();
        // answered "expired" first: the dot goes only after a new token and a second ask
        StandIn.waitFor(() -> dot.getVisibility() == View.GONE && PreferenceUtil.get(c.get(), "sign", 1).equals(0));
        assertTrue(requested("app/base/getToken") > 0);
    }

    @Test
    public void pendingJumpFromANotificationOpensItsPlace() {
        StandIn.loginAs("13800000001");
        ActivityController<MainActivity> c = openMain();
        String[][] jumps = {{"7", "0", ".ui.home.NewsDetailsActivity"}, {"1", "4", ".ui.home.OnlineCouponActivity"},
                {"2", "5", ".ui.home.EnrollCouponActivity"}, {"0", "2", "CommodityFragment"}, {"0", "3", "SelfHelpFragment"}};
        for (String[] j : jumps) {
            new MyMessageReceiver().onReceive(c.get(), new Intent(MyMessageReceiver.ACTION_NOTIFICATION_OPENED)
                    .putExtra("openType", "4").putExtra("extraMap", "{\"id\":\"" + j[0] + "\",\"type\":\"" + j[1] + "\"}"));
            assertEquals(Arrays.asList(".ui.MainActivity"), started());
            assertTrue(MainActivity.hasPendingJump);
            c.pause().resume();
            assertFalse(MainActivity.hasPendingJump);
            if (j[2].startsWith(".")) {
                Intent next = shadowOf(c.get()).getNextStartedActivity();
                assertEquals(j[2], next.getComponent().getShortClassName());
                assertEquals(Integer.parseInt(j[0]), next.getIntExtra("id", -1));
            } else {
                assertEquals(j[2], shown(c.get()));
            }
        }
        c.pause().resume();
        assertEquals(Arrays.asList(), started());
    }

    @Test
    public void backTwiceToExit() {
        StandIn.loginAs("13800000001");
        MainActivity main = openMain().get();
        main.onBackPressed();
        assertEquals("再点一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
