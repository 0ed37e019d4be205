package net.ixlelix.qianjiautorenew.renewal;

import static net.ixlelix.qianjiautorenew.renewal.SelfHelpTest.click;
import static net.ixlelix.qianjiautorenew.renewal.SelfHelpTest.pay;
import static net.ixlelix.qianjiautorenew.renewal.SelfHelpTest.row;
import static net.ixlelix.qianjiautorenew.renewal.SelfHelpTest.services;
import static net.ixlelix.qianjiautorenew.renewal.SelfHelpTest.tab;
import static net.ixlelix.qianjiautorenew.renewal.SelfHelpTest.tap;
import static net.ixlelix.qianjiautorenew.renewal.SelfHelpTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import backend.Backend;
import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.StandIn;
import net.ixlelix.qianjiautorenew.aliapi.AliPayActivity;
import net.ixlelix.qianjiautorenew.fragment.SelfHelpFragment;
import net.ixlelix.qianjiautorenew.ui.personal.business_order.BusinessOrderDetailsActivity;
import net.ixlelix.qianjiautorenew.ui.self_help.ConfirmationOfOrderActivity;
import net.ixlelix.qianjiautorenew.ui.self_help.OrderPaySuccessActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Confirming the renewal order, paying it, the paid screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class RenewOrderTest {
    private static final int[] KEYS = {R.id.btn_key_0, R.id.btn_key_1, R.id.btn_key_2, R.id.btn_key_3, R.id.btn_key_4,
            R.id.btn_key_5, R.id.btn_key_6, R.id.btn_key_7, R.id.btn_key_8, R.id.btn_key_9};
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = StandIn.fresh();
        StandIn.loginAs("13800000001");
    }

    /** The confirm screen, email loaded, for the rows ticked on the self-help tab (-row: a year added to it). */
    private static ConfirmationOfOrderActivity confirm(int... taps) throws Exception {
        View tab = tab(R.id.fourth_tab, SelfHelpFragment.class);
        RecyclerView list = services(tab);
        for (int t : taps) tap(list, Math.abs(t), t > 0 ? R.id.select : R.id.add);
        ConfirmationOfOrderActivity c = pay(tab);
        StandIn.waitFor(() -> text(c, R.id.et_email).length() > 0);
        return c;
    }

    private static Dialog dialog(int viewId) {
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static void coupon(Activity c, int index) {
        StandIn.waitFor(() -> text(c, R.id.tv_coupon_money).equals("请选择优惠券"));
        click(c.findViewById(R.id.ll_choose_coupon));
        Dialog d = dialog(R.id.couponList);
        click(row(d.findViewById(R.id.couponList), index));
        click(d.findViewById(R.id.okBtn));
    }

    private static void wallet(Activity c) {
        click(c.findViewById(R.id.ll_choose_pay));
        Dialog d = dialog(R.id.ll_three);
        click(d.findViewById(R.id.ll_three));
        click(d.findViewById(R.id.tv_confirm));
        assertEquals("钱包支付", text(c, R.id.tv_pay_title));
    }

    private static Dialog pin(Dialog d, String pin) {
        for (char k : pin.toCharArray()) click(d.findViewById(KEYS[k - '0']));
        return d;
    }

    private String money() {
        return backend.state.find("users", "id", 1).getString("money");
    }

    private JSONObject order(int id) {
        return backend.state.find("renew_orders", "id", id);
    }

    @Test
    public void invoiceCouponWalletPaymentMailAndPaidScreen() throws Exception {
        ConfirmationOfOrderActivity c = confirm(1, -1); // 80 x 2 years
        assertEquals("确认订单", text(c, R.id.tv_toolbar_title));
        assertEquals("zhangsan@example.com", text(c, R.id.et_email));
        assertTrue(((Switch) c.findViewById(R.id.switch_default)).isChecked());
        StandIn.waitFor(() -> StandIn.requested("app/index/setMailbox") == 1); // set from the load, the switch sends the loaded email
        synchronized (backend.requests) {
            assertEquals("zhangsan@example.com", backend.requests.stream().filter(r -> r.path.equals("app/index/setMailbox")).findFirst().get().get("mail"));
        }
        assertEquals("总计：¥160.00", text(c, R.id.tv_confirmation_order_pay_label));
        click(c.findViewById(R.id.cb_order_cancellation_service));
        assertEquals("9.60", text(c, R.id.tv_tax_pay));
        assertEquals("总计：¥169.60", text(c, R.id.tv_confirmation_order_pay_label));
        coupon(c, 0); // 满100减20; the 9折 one needs 1000, the 新人券 has run out
        assertEquals("- ¥20.00", text(c, R.id.tv_coupon_money));
        assertEquals("总计：¥149.60", text(c, R.id.tv_confirmation_order_pay_label));
        wallet(c);
        click(c.findViewById(R.id.btn_confirm_pay));
        pin(dialog(R.id.btn_key_1), "123456");

        StandIn.waitFor(() -> c.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        StandIn.expectToast("订单信息已发送至邮箱");
        assertEquals("350.40", money());
        JSONObject order = order(4);
        assertEquals(1, order.getIntValue("state"));
        assertEquals("9.60 20.00 149.60", order.getString("invoice") + " " + order.getString("coupon") + " " + order.getString("pay_money"));
        assertEquals(1, backend.state.find("coupons", "id", 1).getIntValue("state"));
        assertEquals(order.getString("number"), backend.state.list("mails").getJSONObject(0).getString("order"));

        // the paid screen
        OrderPaySuccessActivity paid = Robolectric.buildActivity(OrderPaySuccessActivity.class, next).setup().get();
        assertEquals("钱包支付", text(paid, R.id.tv_pay_type).trim());
        assertEquals("149.60", text(paid, R.id.tv_pay));
        click(paid.findViewById(R.id.tv_order_details));
        Intent details = shadowOf(paid).getNextStartedActivity();
        assertEquals(BusinessOrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("4", details.getStringExtra("id"));
        click(paid.findViewById(R.id.tv_continue_order));
        assertTrue(paid.isFinishing());
    }

    @Test
    public void alipayLeavesTheOrderUnpaid() throws Exception {
        ConfirmationOfOrderActivity c = confirm(1);
        StandIn.waitFor(() -> "已设为默认邮箱".equals(StandIn.lastToast())); // the loaded email set the switch
        click(c.findViewById(R.id.switch_default)); // no longer the default email
        StandIn.waitFor(() -> "已取消默认邮箱".equals(StandIn.lastToast()));
        assertEquals(0, backend.state.find("mailboxes", "uid", 1).getIntValue("default"));
        assertEquals("支付宝", text(c, R.id.tv_pay_title));
        click(c.findViewById(R.id.btn_confirm_pay));
        Intent next = StandIn.nextStarted();
        assertEquals(AliPayActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(AliPayActivity.class, next).setup();
        StandIn.waitFor(() -> "取消支付".equals(StandIn.lastToast()));
        assertEquals(0, order(4).getIntValue("state"));
        assertEquals("500.00", money());
        assertTrue(backend.state.list("mails").isEmpty());
        assertTrue(!c.isFinishing());
    }

    @Test
    public void discountCouponThenWrongPinAndTooLittleMoney() throws Exception {
        ConfirmationOfOrderActivity c = confirm(1, 5); // 80 + 1200
        coupon(c, 1); // 9折 from 1000
        assertEquals("9折", text(c, R.id.tv_coupon_money));
        assertEquals("总计：¥1152.00", text(c, R.id.tv_confirmation_order_pay_label));
        wallet(c);
        click(c.findViewById(R.id.btn_confirm_pay));
        Dialog keypad = pin(dialog(R.id.btn_key_1), "111111");
        StandIn.waitFor(() -> "支付密码错误".equals(text(keypad.getWindow().getDecorView(), R.id.tv_password_tip)));
        pin(keypad, "123456");
        StandIn.waitFor(() -> "余额不足".equals(text(keypad.getWindow().getDecorView(), R.id.tv_password_tip)));
        assertEquals("500.00", money());
        assertEquals("0 128.00 1152.00", order(4).getIntValue("state") + " " + order(4).getString("coupon") + " " + order(4).getString("pay_money"));
        assertTrue(!c.isFinishing());
    }
}
