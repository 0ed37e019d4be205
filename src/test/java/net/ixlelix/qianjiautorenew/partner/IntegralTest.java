package net.ixlelix.qianjiautorenew.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.wx.wheelview.widget.WheelView;

import java.time.Duration;

import backend.Backend;
import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.StandIn;
import net.ixlelix.qianjiautorenew.aliapi.AliPayActivity;
import net.ixlelix.qianjiautorenew.ui.personal.integral.BindAccountActivity;
import net.ixlelix.qianjiautorenew.ui.personal.integral.BindAccountDetailsActivity;
import net.ixlelix.qianjiautorenew.ui.personal.integral.CashWithdrawalActivity;
import net.ixlelix.qianjiautorenew.ui.personal.integral.IntegralActivity;
import net.ixlelix.qianjiautorenew.ui.personal.integral.SuccessActivity;
import net.ixlelix.qianjiautorenew.ui.personal.pay_manager.SetPwdActivity;
import net.ixlelix.qianjiautorenew.wxapi.WXEntryActivity;
import net.ixlelix.qianjiautorenew.util.PreferenceUtil;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** My integral: details by month, transfer, withdraw, payout accounts. */
@RunWith(RobolectricTestRunner.class)
public class IntegralTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = StandIn.fresh();
        StandIn.loginAs("13800000001");
        // the profile load (Mine) keeps whether a pay PIN is set
        PreferenceUtil.put(RuntimeEnvironment.getApplication(), "isPay", true);
    }

    static TextView find(Object holder, int id) {
        return holder instanceof Activity ? ((Activity) holder).findViewById(id) : holder instanceof View ? ((View) holder).findViewById(id) : ((Dialog) holder).findViewById(id);
    }

    static String text(Object holder, int id) {
        return find(holder, id).getText().toString();
    }

    static void type(Object holder, int id, String s) {
        find(holder, id).setText(s);
    }

    private String user(int id, String field) {
        return backend.state.find("users", "id", id).getString(field);
    }

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** Clicks and lets the main looper idle (ButterKnife ignores a second click until then). */
    static void click(View v) {
        StandIn.pause();
        assertTrue(v.performClick() || v instanceof CompoundButton);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the PIN on a 6-digit keypad whose keys are named by the given ids (0-9). */
    static void pin(Dialog d, String pin, int... keys) {
        for (char c : pin.toCharArray()) click(d.findViewById(keys[c - '0']));
    }

    static final int[] IS_PWD_KEYS = {R.id.digit_0, R.id.digit_1, R.id.digit_2, R.id.digit_3, R.id.digit_4, R.id.digit_5, R.id.digit_6, R.id.digit_7, R.id.digit_8, R.id.digit_9};

    @Test
    public void detailsByMonthAndTransferOut() {
        IntegralActivity screen = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        StandIn.waitFor(() -> text(screen, R.id.tv_integral).equals("1200.00"));
        assertEquals("可用积分 1200.00", text(screen, R.id.tv_use_integral));
        RecyclerView list = screen.findViewById(R.id.rv_context);
        click(screen.findViewById(R.id.ll_time));
        Dialog time = ShadowDialog.getLatestDialog();
        ((WheelView<?>) time.findViewById(R.id.wv_time_month)).setSelection(10);
        click(time.findViewById(R.id.tv_ok));
        assertEquals("2026年11月", text(screen, R.id.tv_time));
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("-300.00", text(row(list, 0), R.id.price2));

        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(1).select();
        StandIn.waitFor(() -> screen.findViewById(R.id.et_search) != null);
        type(screen, R.id.et_search, "13800000002");
        click(screen.findViewById(R.id.tv_search));
        RecyclerView found = (RecyclerView) ((ViewGroup) screen.findViewById(R.id.fl_transfer)).findViewById(R.id.rv_context);
        StandIn.waitFor(() -> found.getAdapter().getItemCount() == 1);
        click(row(found, 0).findViewById(R.id.background));
        assertEquals("转给：13800000002 - 李四", text(screen, R.id.tv_user));
        type(screen, R.id.et_num, "200");
        click(screen.findViewById(R.id.btn_ok));
        Dialog pwd = ShadowDialog.getLatestDialog();
        assertEquals("积分转出", text(pwd, R.id.tv_title));
        pin(pwd, "123456", IS_PWD_KEYS);
        StandIn.waitFor(() -> !pwd.isShowing());
        StandIn.expectToast("转出成功");
        assertEquals("1000.00", user(1, "integral"));
        assertEquals("200.00", user(2, "integral"));
        StandIn.waitFor(() -> text(screen, R.id.tv_integral).equals("1000.00"));
        // a second transfer over the usable integral is refused with the PIN right
        type(screen, R.id.et_search, "13800000002");
        click(screen.findViewById(R.id.tv_search));
        StandIn.waitFor(() -> found.getAdapter().getItemCount() == 1);
        click(row(found, 0).findViewById(R.id.background));
        type(screen, R.id.et_num, "1001");
        click(screen.findViewById(R.id.btn_ok));
        pin(pwd, "123456", IS_PWD_KEYS);
        StandIn.waitFor(() -> "可用积分不足".equals(text(pwd, R.id.tv_forget_password)));
        assertEquals("1000.00", user(1, "integral"));
    }

    private CashWithdrawalActivity withdrawal() {
        IntegralActivity screen = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        StandIn.waitFor(() -> text(screen, R.id.tv_integral).equals("1200.00"));
        click(screen.findViewById(R.id.tv_withdraw));
        return follow(screen, CashWithdrawalActivity.class);
    }

    @Test
    public void withdrawToAlipayPaysTheFee() {
        CashWithdrawalActivity cash = withdrawal();
        assertEquals("总积分余额 1200.00", text(cash, R.id.tv_money_all));
        assertEquals("可用积分余额 1200.00", text(cash, R.id.tv_money_min));
        assertEquals("钱包", text(cash, R.id.tv_pay_title));
        click(cash.findViewById(R.id.ll_pay_type));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_ali_pay));
        assertEquals("支付宝", text(cash, R.id.tv_pay_title));
        assertEquals("2小时内到账", text(cash, R.id.tv_content));
        type(cash, R.id.et_money, "500");
        click(cash.findViewById(R.id.btn_ok));
        Dialog pwd = ShadowDialog.getLatestDialog();
        assertEquals("￥90.0", text(pwd, R.id.tv_money_min));
        assertEquals("￥590.00", text(pwd, R.id.tv_money_all));
        pin(pwd, "123456", IS_PWD_KEYS);
        StandIn.waitFor(cash::isFinishing);
        StandIn.expectToast("提取成功");
        assertEquals("610.00", user(1, "integral"));
        SuccessActivity done = follow(cash, SuccessActivity.class);
        assertEquals("预计2小时内到账支付宝", text(done, R.id.tv_content));
    }

    @Test
    public void withdrawToTheWalletAfterRefusals() {
        CashWithdrawalActivity cash = withdrawal();
        EditText money = cash.findViewById(R.id.et_money);
        money.setText("5000");
        StandIn.expectToast("提取不能大于1200.0");
        assertEquals("500", money.getText().toString());
        click(cash.findViewById(R.id.btn_ok));
        Dialog pwd = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, pwd.findViewById(R.id.ll_info).getVisibility());
        pin(pwd, "654321", IS_PWD_KEYS);
        StandIn.waitFor(() -> "支付密码错误".equals(text(pwd, R.id.tv_forget_password)));
        assertEquals("1200", user(1, "integral"));
        click(cash.findViewById(R.id.iv_question));
        assertEquals("按照国家三包政策规定15天内不可提取积分", text(ShadowDialog.getLatestDialog(), R.id.message));

        PreferenceUtil.put(cash, "isPay", false);
        pin(pwd, "123456", IS_PWD_KEYS);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("还末设置支付密码\n是否前往设置？", text(ask, R.id.message));
        click(ask.findViewById(R.id.okBtn));
        assertEquals(SetPwdActivity.class.getName(), shadowOf(cash).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1200", user(1, "integral"));

        // to the wallet: no fee, the money arrives at once
        PreferenceUtil.put(cash, "isPay", true);
        click(cash.findViewById(R.id.btn_ok));
        pin(pwd, "123456", IS_PWD_KEYS);
        StandIn.waitFor(cash::isFinishing);
        assertEquals("700.00", user(1, "integral"));
        assertEquals("1000.00", user(1, "money"));
        assertEquals("立即到账", text(follow(cash, SuccessActivity.class), R.id.tv_content));
    }

    @Test
    public void payoutAccountsBindAndUnbind() {
        IntegralActivity screen = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        click(screen.findViewById(R.id.tv_bind));
        ActivityController<BindAccountActivity> c = Robolectric.buildActivity(BindAccountActivity.class, shadowOf(screen).getNextStartedActivity()).setup();
        BindAccountActivity bind = c.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StandIn.waitFor(() -> text(bind, R.id.tv_ali_name).equals("昵称：张*"));
        assertEquals(View.VISIBLE, bind.findViewById(R.id.ll_ali_pay).getVisibility());
        assertEquals(View.GONE, bind.findViewById(R.id.ll_add_ali).getVisibility());
        assertEquals(View.VISIBLE, bind.findViewById(R.id.ll_add_wx).getVisibility());
        // no WeChat app on this phone
        click(bind.findViewById(R.id.ll_add_wx));
        Activity wx = follow(bind, WXEntryActivity.class);
        assertTrue(wx.isFinishing());
        StandIn.expectToast("授权失败");

        click(bind.findViewById(R.id.ll_ali_pay));
        BindAccountDetailsActivity details = follow(bind, BindAccountDetailsActivity.class);
        assertEquals("昵称：张*", text(details, R.id.tv_name));
        click(details.findViewById(R.id.btn_unbind));
        StandIn.waitFor(() -> "解绑成功".equals(StandIn.lastToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(details.isFinishing());
        assertNull(user(1, "alipay_name"));

        c.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StandIn.waitFor(() -> bind.findViewById(R.id.ll_add_ali).getVisibility() == View.VISIBLE);
        // Alipay's authorization is refused (the stand-in SDK never authorizes)
        click(bind.findViewById(R.id.ll_add_ali));
        AliPayActivity ali = follow(bind, AliPayActivity.class);
        StandIn.waitFor(ali::isFinishing);
        StandIn.expectToast("支付失败");
        assertNull(user(1, "alipay_name"));
    }
}
