package net.ixlelix.qianjiautorenew.session;

import static net.ixlelix.qianjiautorenew.session.LoginTest.click;
import static net.ixlelix.qianjiautorenew.StandIn.requested;
import static net.ixlelix.qianjiautorenew.session.LoginTest.started;
import static net.ixlelix.qianjiautorenew.session.LoginTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import backend.Backend;
import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.StandIn;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.base.BaseFragment;
import net.ixlelix.qianjiautorenew.ui.MainActivity;
import net.ixlelix.qianjiautorenew.ui.personal.info.SwitchAccountActivity;
import net.ixlelix.qianjiautorenew.util.PreferenceUtil;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A screen whose request is answered "token expired" gets a new token and reloads, or sends to login. */
@RunWith(RobolectricTestRunner.class)
public class TokenRefreshTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        LoginTest.fresh();
        backend = LoginTest.backend;
        StandIn.loginAs("13800000001");
    }

    @Test
    public void expiredTokenIsRenewedAndTheScreenReloads() throws Exception {
        // an activity (BaseActivity.checkTokenAndRun)
        backend.state.expireToken(1);
        SwitchAccountActivity accounts = Robolectric.buildActivity(SwitchAccountActivity.class).setup().get();
        RecyclerView list = accounts.findViewById(R.id.recycler);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, requested("app/user/userList"));
        assertEquals(1, requested("app/base/getToken"));
        assertEquals(backend.state.find("users", "id", 1).getString("token"), DataLoader.token);

        // a fragment (BaseFragment.checkTokenAndRun): the Mine tab opened after the token expired
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.waitFor(() -> requested("app/activation/signs") == 1);
        Thread.sleep(1000);
        backend.state.expireToken(1);
        click(main.findViewById(R.id.fifth_tab));
        StandIn.waitFor(() -> "张三".equals(text(main, R.id.usernameText)));
        assertTrue(requested("app/base/getToken") >= 2);
        assertEquals(Arrays.asList(), started());
    }

    @Test
    public void refusedRefreshSendsToLoginOnce() throws Exception {
        // this phone was unbound from the account elsewhere
        backend.state.find("users", "id", 1).remove("devices");
        backend.state.expireToken(1);
        SwitchAccountActivity accounts = Robolectric.buildActivity(SwitchAccountActivity.class).setup().get();
        StandIn.waitFor(() -> requested("app/base/getToken") == 1);
        StandIn.expectToast("验证失败，请重新登录");
        assertEquals(Arrays.asList(".ui.LoginActivity"), started());
        accounts.checkToken();
        StandIn.waitFor(() -> requested("app/base/getToken") == 2);
        Thread.sleep(500);
        StandIn.waitFor(() -> true);
        assertEquals(Arrays.asList(), started());

        // nobody saved: straight to login, no request
        PreferenceUtil.clearAll(accounts);
        DataLoader.uid = 0;
        accounts.checkToken();
        assertEquals(Arrays.asList(".ui.LoginActivity"), started());
        assertEquals(2, requested("app/base/getToken"));
    }

    @Test
    public void refreshLostToTheNetworkSaysSo() throws Exception {
        SwitchAccountActivity accounts = Robolectric.buildActivity(SwitchAccountActivity.class).setup().get();
        RecyclerView list = accounts.findViewById(R.id.recycler);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.waitFor(() -> requested("app/activation/signs") == 1);
        StandIn.offline();
        StandIn.waitFor(() -> true);

        // an activity (BaseActivity.checkTokenAndRun), then a fragment (BaseFragment.checkTokenAndRun)
        ShadowToast.reset();
        accounts.checkToken();
        StandIn.expectToast("网络出错了！");
        ShadowToast.reset();
        ((BaseFragment) main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof BaseFragment).findFirst().get()).checkToken();
        StandIn.expectToast("网络出错了！");
        assertEquals(Arrays.asList(), started());
    }
}
