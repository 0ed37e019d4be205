package net.ixlelix.qianjiautorenew.keys;

import static net.ixlelix.qianjiautorenew.keys.Ui.click;
import static net.ixlelix.qianjiautorenew.keys.Ui.next;
import static net.ixlelix.qianjiautorenew.keys.Ui.open;
import static net.ixlelix.qianjiautorenew.keys.Ui.pick;
import static net.ixlelix.qianjiautorenew.keys.Ui.row;
import static net.ixlelix.qianjiautorenew.keys.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.google.android.material.tabs.TabLayout;

import java.time.Duration;

import backend.Backend;
import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.Platform;
import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.StandIn;
import net.ixlelix.qianjiautorenew.dialog.ActivityDialog;
import net.ixlelix.qianjiautorenew.dialog.ActivityShareDialog;
import net.ixlelix.qianjiautorenew.fragment.ShareImageFragment;
import net.ixlelix.qianjiautorenew.push.PushService;
import net.ixlelix.qianjiautorenew.ui.LoginActivity;
import net.ixlelix.qianjiautorenew.ui.MainActivity;
import net.ixlelix.qianjiautorenew.ui.home.NewsDetailsActivity;
import net.ixlelix.qianjiautorenew.ui.personal.key.KeyActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push (registration, alias, opening from a notification), the share card/image, the unused-code reminder. */
@RunWith(RobolectricTestRunner.class)
public class PushShareTest {
    private Backend backend;
    private Context app;

    @Before
    public void setUp() throws Exception {
        backend = StandIn.fresh();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void loginAliasReminderAndLogout() throws Exception {
        assertTrue(PushServiceFactory.registered);
        assertNotNull(((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel("1"));

        LoginActivity login = open(LoginActivity.class);
        click(login.findViewById(R.id.checkbox_agree));
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("13800000001");
        click(login.findViewById(R.id.tv_login_send_code));
        StandIn.expectToast("验证码已发送");
        JSONArray sms = backend.state.list("sms");
        ((EditText) login.findViewById(R.id.et_login_code)).setText(sms.getJSONObject(sms.size() - 1).getString("code"));
        click(login.findViewById(R.id.btn_login));

        // alias = uid; the reminder after login, 确定 leads to the codes
        ActivityDialog reminder = next(login);
        assertTrue(PushServiceFactory.aliases.contains("1"));
        assertEquals("您有小程序激活码未使用\n现在使用吗？", text(reminder, R.id.tv_content));
        click(reminder.findViewById(R.id.tv_ok));
        assertTrue(reminder.isFinishing());
        assertEquals(KeyActivity.class.getName(), shadowOf(reminder).getNextStartedActivity().getComponent().getClassName());

        // the main screen reminds again (pref isLogin); 取消 closes the reminder only
        MainActivity main = open(MainActivity.class);
        ActivityDialog again = next(main);
        click(again.findViewById(R.id.tv_cancel));
        assertTrue(again.isFinishing());
        assertFalse(main.isFinishing());

        // logout removes the alias
        Thread.sleep(1100);
        click(main.findViewById(R.id.fifth_tab));
        click(main.findViewById(R.id.logoutLayout));
        pick("退出");
        assertFalse(PushServiceFactory.aliases.contains("1"));
    }

    @Test
    public void notificationOpensTheApp() throws Exception {
        StandIn.loginAs("13800000001");
        assertNotNull(app.getPackageManager().getServiceInfo(new ComponentName(app, PushService.class), 0));
        app.sendBroadcast(new Intent(MessageReceiver.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName())
                .putExtra("title", "新闻").putExtra("summary", "续费流程").putExtra("openType", "4")
                .putExtra("extraMap", "{\"id\":\"2\",\"type\":\"0\"}"));
        StandIn.waitFor(() -> true);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        MainActivity main = open(MainActivity.class, opened);
        Intent news;
        do {
            news = shadowOf(main).getNextStartedActivity();
        } while (news != null && !news.getComponent().getClassName().equals(NewsDetailsActivity.class.getName()));
        assertNotNull(news);
        assertEquals(2, news.getIntExtra("id", 0));

        // a notification with no extras opens the app as well
        app.sendBroadcast(new Intent(MessageReceiver.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName())
                .putExtra("title", "通知").putExtra("summary", "续费提醒").putExtra("openType", "4"));
        StandIn.waitFor(() -> true);
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareCardThenImage() {
        StandIn.loginAs("13800000001");
        KeyActivity keys = open(KeyActivity.class);
        click(row(keys.findViewById(R.id.rv_context), 0).findViewById(R.id.send));
        Intent share = shadowOf(keys).getNextStartedActivity();

        ActivityShareDialog card = open(ActivityShareDialog.class, share);
        StandIn.waitFor(() -> ((TabLayout) card.findViewById(R.id.tab_layout)).getTabCount() == 2);
        click(card.findViewById(R.id.ll_we_chat));
        StandIn.waitFor(card::isFinishing);
        assertEquals("Wechat", JShareInterface.lastSharePlatform);
        assertEquals(Platform.SHARE_WEBPAGE, JShareInterface.lastShareParams.getShareType());
        assertEquals("邀请你加入千家续费", JShareInterface.lastShareParams.getTitle());
        assertEquals("http://oa.example/app/login/regView?uid=1", JShareInterface.lastShareParams.getUrl());

        Activity image = open(ActivityShareDialog.class, share);
        StandIn.waitFor(() -> ((TabLayout) image.findViewById(R.id.tab_layout)).getTabCount() == 2);
        Ui.tab(image, 1);
        assertEquals("张三", ((TextView) Ui.page(image, 1).findViewById(R.id.tv_name)).getText().toString());
        // the pictures are not to be had here: the card is drawn with the placeholders and shared
        ShareImageFragment drawn = (ShareImageFragment) ((FragmentPagerAdapter) ((ViewPager) image.findViewById(R.id.vp_content)).getAdapter()).getItem(1);
        StandIn.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return drawn.bitmap != null;
        });
        click(image.findViewById(R.id.ll_qq));
        StandIn.waitFor(image::isFinishing);
        assertEquals(Platform.SHARE_IMAGE, JShareInterface.lastShareParams.getShareType());
        assertNotNull(JShareInterface.lastShareParams.getImageData());
        assertEquals("QQ", JShareInterface.lastSharePlatform);
    }

    @Test
    public void shareTappedWithoutItsInfoWaits() throws Exception {
        StandIn.loginAs("13800000001");
        JShareInterface.lastShareParams = null;
        StandIn.offline();
        ActivityShareDialog share = open(ActivityShareDialog.class);
        StandIn.expectToast("网络出错了！");
        click(share.findViewById(R.id.ll_we_chat));
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            StandIn.waitFor(() -> true);
        }
        assertEquals(null, JShareInterface.lastShareParams);
        assertFalse(share.isFinishing());
    }
}
