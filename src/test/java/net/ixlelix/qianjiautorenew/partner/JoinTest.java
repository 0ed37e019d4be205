package net.ixlelix.qianjiautorenew.partner;

import static net.ixlelix.qianjiautorenew.partner.IntegralTest.click;
import static net.ixlelix.qianjiautorenew.partner.IntegralTest.follow;
import static net.ixlelix.qianjiautorenew.partner.IntegralTest.pin;
import static net.ixlelix.qianjiautorenew.partner.IntegralTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

import backend.Backend;
import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.StandIn;
import net.ixlelix.qianjiautorenew.aliapi.AliPayActivity;
import net.ixlelix.qianjiautorenew.ui.personal.join.JoinInActivity;
import net.ixlelix.qianjiautorenew.ui.personal.join.JoinInLvActivity;
import net.ixlelix.qianjiautorenew.ui.personal.join.JoinInSuccessActivity;
import net.ixlelix.qianjiautorenew.util.PreferenceUtil;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Agent levels, buying or upgrading one, the joined screen. */
@RunWith(RobolectricTestRunner.class)
public class JoinTest {
    private static final int[] KEYS = {R.id.key0, R.id.key1, R.id.key2, R.id.key3, R.id.key4, R.id.key5, R.id.key6, R.id.key7, R.id.key8, R.id.key9};
    private Backend backend;
    private JSONObject user;

    @Before
    public void setUp() throws Exception {
        backend = StandIn.fresh();
        StandIn.loginAs("13800000001");
        PreferenceUtil.put(RuntimeEnvironment.getApplication(), "isPay", true);
        user = backend.state.find("users", "id", 1);
    }

    private ActivityController<JoinInActivity> levels() {
        ActivityController<JoinInActivity> c = Robolectric.buildActivity(JoinInActivity.class).setup();
        StandIn.waitFor(() -> text(c.get(), R.id.tv_lv).equals("白银代理") && text(c.get(), R.id.tv_lv_1_name).equals("钻石代理"));
        return c;
    }

    private JoinInLvActivity level(JoinInActivity from, int row) {
        click(from.findViewById(row));
        JoinInLvActivity lv = follow(from, JoinInLvActivity.class);
        StandIn.waitFor(() -> text(lv, R.id.tv_money_max).length() > 0);
        return lv;
    }

    /** Applies in the join dialog and opens the pay dialog on the given method (R.id.walletTab, alipayTab...). */
    private Dialog apply(JoinInLvActivity lv, int method) {
        click(lv.findViewById(R.id.btn_ok));
        Dialog join = ShadowDialog.getLatestDialog();
        assertEquals("申请加入" + lv.getIntent().getStringExtra("title") + "团队", text(join, R.id.tv_title));
        click(join.findViewById(R.id.tv_ok));
        Dialog pay = ShadowDialog.getLatestDialog();
        click(pay.findViewById(R.id.payMethodExpand));
        click(pay.findViewById(method));
        click(pay.findViewById(R.id.okBtn));
        pay.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
        return pay;
    }

    @Test
    public void upgradeByWalletLeadsToTheJoinedScreen() {
        user.put("money", "5000.00");
        JoinInActivity join = levels().get();
        assertEquals("普通代理", text(join, R.id.tv_lv_4_name));
        assertEquals("100张", text(join, R.id.tv_code_num));
        assertEquals("88张", text(join, R.id.tv_not_used_num));
        assertEquals(View.VISIBLE, join.findViewById(R.id.btn_ok).getVisibility());
        JoinInLvActivity lv = level(join, R.id.rl_lv_2);
        assertEquals("黄金代理团队", text(lv, R.id.tv_title));
        assertEquals("当前等级白银代理\n升级只需补差价3000.00元", text(lv, R.id.tv_money_max));
        assertEquals("3000.0元\n（升级补差价）", text(lv, R.id.tv_money));
        Dialog pay = apply(lv, R.id.walletTab);
        pin(pay, "123456", KEYS);
        StandIn.waitFor(lv::isFinishing);
        StandIn.expectToast("支付成功");
        assertEquals(2, user.getIntValue("identity"));
        assertEquals("2000.00", user.getString("money"));
        assertEquals(288, backend.state.find("partners", "uid", 1).getIntValue("quota"));
        JoinInSuccessActivity done = follow(lv, JoinInSuccessActivity.class);
        assertEquals("恭喜你！\n成功加入黄金代理团队", text(done, R.id.tv_content));
        click(done.findViewById(R.id.tv_cancel));
        assertTrue(done.isFinishing());
    }

    @Test
    public void levelRulesAndPaymentsThatDoNotGoThrough() {
        ActivityController<JoinInActivity> c = levels();
        JoinInActivity join = c.get();
        click(level(join, R.id.rl_lv_3).findViewById(R.id.btn_ok));
        StandIn.expectToast("您的等级已经是该等级\n申请升级吧");
        click(level(join, R.id.rl_lv_4).findViewById(R.id.btn_ok));
        StandIn.expectToast("您的等级已经大于该等级\n申请升级吧");

        // the next level up; the wallet holds 500.00 only
        JoinInLvActivity lv = level(join, R.id.tv_update);
        assertEquals(2, lv.getIntent().getIntExtra("id", 0));
        Dialog pay = apply(lv, R.id.walletTab);
        pin(pay, "123456", KEYS);
        StandIn.waitFor(() -> "余额不足".equals(text(pay, R.id.errorText)));
        assertEquals("500.00", user.getString("money"));
        // Alipay does not pay here
        pay.dismiss();
        apply(lv, R.id.alipayTab);
        StandIn.waitFor(() -> shadowOf(lv).peekNextStartedActivity() != null);
        AliPayActivity ali = follow(lv, AliPayActivity.class);
        StandIn.waitFor(ali::isFinishing);
        StandIn.expectToast("取消支付");
        assertEquals(3, user.getIntValue("identity"));
        assertEquals(0, backend.state.list("identity_orders").getJSONObject(1).getIntValue("state"));

        backend.state.db.getJSONObject("b_config").put("join_out", 1);
        JoinInActivity closed = levels().get();
        click(closed.findViewById(R.id.rl_lv_2));
        StandIn.expectToast("加盟通道暂未开放");
        assertEquals(null, shadowOf(closed).getNextStartedActivity());

        backend.state.db.getJSONObject("b_config").put("join_out", 0);
        user.put("identity", 1);
        c.pause().resume();
        StandIn.waitFor(() -> text(join, R.id.tv_lv).equals("钻石代理"));
        click(level(join, R.id.rl_lv_1).findViewById(R.id.btn_ok));
        StandIn.expectToast("您已经是最高级加盟商！");
    }
}
