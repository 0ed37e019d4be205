package net.ixlelix.qianjiautorenew.renewal;

import static net.ixlelix.qianjiautorenew.renewal.SelfHelpTest.click;
import static net.ixlelix.qianjiautorenew.renewal.SelfHelpTest.row;
import static net.ixlelix.qianjiautorenew.renewal.SelfHelpTest.tab;
import static net.ixlelix.qianjiautorenew.renewal.SelfHelpTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;

import backend.Backend;
import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.StandIn;
import net.ixlelix.qianjiautorenew.aliapi.AliPayActivity;
import net.ixlelix.qianjiautorenew.dialog.LoadingDialog;
import net.ixlelix.qianjiautorenew.fragment.MineFragment;
import net.ixlelix.qianjiautorenew.home.HomeTabTest;
import net.ixlelix.qianjiautorenew.ui.personal.business_order.BusinessOrderActivity;
import net.ixlelix.qianjiautorenew.ui.personal.business_order.BusinessOrderDetailsActivity;
import net.ixlelix.qianjiautorenew.ui.personal.wallet.OrderDetailsActivity;
import net.ixlelix.qianjiautorenew.ui.personal.wallet.RechargeSuccessActivity;
import net.ixlelix.qianjiautorenew.ui.personal.wallet.WalletRecordsActivity;
import net.ixlelix.qianjiautorenew.util.PreferenceUtil;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Renewal (business) orders by tab, paying or cancelling from the list, an order's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class BusinessOrderTest {
    private static final int[] KEYS = {R.id.key0, R.id.key1, R.id.key2, R.id.key3, R.id.key4, R.id.key5, R.id.key6, R.id.key7, R.id.key8, R.id.key9};
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = StandIn.fresh();
        StandIn.loginAs("13800000001");
        PreferenceUtil.put(RuntimeEnvironment.getApplication(), "isPay", true); // kept from the profile by the main screen
    }

    /** The list of that tab (全部, 待支付, 待确认, 交易完成), once loaded. */
    private static View page(BusinessOrderActivity a, int tab) throws InterruptedException {
        ((TabLayout) a.findViewById(R.id.tab)).getTabAt(tab).select();
        StandIn.waitFor(() -> true);
        Thread.sleep(100);
        StandIn.waitFor(() -> true);
        ViewPager pager = a.findViewById(R.id.viewPager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    private static View order(View page, int position) {
        RecyclerView list = page.findViewById(R.id.rv_context);
        StandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        return row(list, position);
    }

    private static <T extends Activity> T next(Class<T> c) {
        Intent i = StandIn.nextStarted();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** The pay dialog, drawn, with wallet chosen when asked. */
    private static Dialog payDialog(boolean wallet) {
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.key1) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        d.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
        if (wallet) {
            click(d.findViewById(R.id.payMethodExpand));
            click(d.findViewById(R.id.walletTab));
        }
        click(d.findViewById(R.id.okBtn));
        return d;
    }

    private static void pin(Dialog d, String pin) {
        for (char k : pin.toCharArray()) click(d.findViewById(KEYS[k - '0']));
    }

    private static void confirm(String message) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(message, text(d.getWindow().getDecorView(), R.id.message));
        click(d.findViewById(R.id.okBtn));
    }

    private String money() {
        return backend.state.find("users", "id", 1).getString("money");
    }

    private int state(int order) {
        return backend.state.find("renew_orders", "id", order).getIntValue("state");
    }

    @Test
    public void ordersByTabThenADetail() throws Exception {
        click(tab(R.id.fifth_tab, MineFragment.class).findViewById(R.id.businessOrderLayout));
        BusinessOrderActivity a = next(BusinessOrderActivity.class);
        assertEquals("业务订单", text(a, R.id.title_text));
        View all = page(a, 0);
        StandIn.waitFor(() -> ((RecyclerView) all.findViewById(R.id.rv_context)).getAdapter().getItemCount() == 4); // 3 and the footer
        assertEquals("支付失败 续费2年 ￥160.00", text(order(all, 0), R.id.tv_state) + " " + text(order(all, 0), R.id.tv_year) + " " + text(order(all, 0), R.id.tv_money));
        assertEquals(View.VISIBLE, order(all, 0).findViewById(R.id.pay_now).getVisibility());
        assertEquals(View.GONE, order(all, 0).findViewById(R.id.btn_cancel).getVisibility());
        assertEquals("待支付", text(order(all, 1), R.id.tv_state));
        assertEquals(View.VISIBLE, order(all, 1).findViewById(R.id.btn_pay).getVisibility());
        assertEquals("交易完成", text(order(all, 2), R.id.tv_state));

        View unpaid = page(a, 1);
        StandIn.waitFor(() -> ((RecyclerView) unpaid.findViewById(R.id.rv_context)).getAdapter().getItemCount() == 2);
        assertEquals("zs-tech.cn", text(order(unpaid, 0), R.id.tv_content));
        View waiting = page(a, 2);
        StandIn.waitFor(() -> waiting.findViewById(R.id.emptyText).getVisibility() == View.VISIBLE
                && backend.requests.stream().anyMatch(r -> r.path.equals("app/renew/order") && r.get("type").equals("2")));

        click(order(page(a, 0), 2).findViewById(R.id.layout_item));
        BusinessOrderDetailsActivity d = next(BusinessOrderDetailsActivity.class);
        StandIn.waitFor(() -> text(d, R.id.state_text).length() > 0);
        assertEquals("订单详情", text(d, R.id.title_text));
        assertEquals("交易完成", text(d, R.id.state_text));
        assertEquals("￥600.00 ￥20.00 ￥0.00 ￥580.00", text(d, R.id.actual_price_text) + " " + text(d, R.id.coupon_text) + " "
                + text(d, R.id.invoice_text) + " " + text(d, R.id.pay_amount_text));
        assertEquals("深圳张三茶馆有限公司 张三 RN202611050001 钱包支付", text(d, R.id.company_text) + " " + text(d, R.id.name_text) + " "
                + text(d, R.id.order_number_text) + " " + text(d, R.id.pay_method_text));
        assertEquals(1, ((RecyclerView) d.findViewById(R.id.info_recycler)).getAdapter().getItemCount());
        assertEquals(View.GONE, d.findViewById(R.id.button_layout).getVisibility());
    }

    @Test
    public void payAgainFromTheListThenCancel() throws Exception {
        BusinessOrderActivity a = Robolectric.buildActivity(BusinessOrderActivity.class).setup().get();
        View all = page(a, 0);
        StandIn.waitFor(() -> ((RecyclerView) all.findViewById(R.id.rv_context)).getAdapter().getItemCount() == 4);
        click(order(all, 0).findViewById(R.id.pay_now)); // the failed 160.00 order
        Dialog pay = payDialog(true);
        assertEquals("￥160.00", text(pay.getWindow().getDecorView(), R.id.amountText));
        pin(pay, "111111");
        StandIn.waitFor(() -> "支付密码错误".equals(StandIn.lastToast()));
        assertEquals("500.00", money());
        pin(pay, "123456");
        StandIn.waitFor(() -> "支付成功".equals(StandIn.lastToast()));
        assertEquals("340.00", money());
        assertEquals("160.0", backend.requests.stream().filter(r -> r.path.equals("app/index/wallatPay")).reduce((x, y) -> y).get().get("money"));
        assertEquals(1, state(3));
        RechargeSuccessActivity paid = next(RechargeSuccessActivity.class);
        assertEquals("支付成功", paid.getIntent().getStringExtra("type"));
        assertEquals(3, paid.getIntent().getIntExtra("id", 0));
        click(paid.findViewById(R.id.back_btn)); // 充值详情: the wallet payment of that order
        OrderDetailsActivity detail = next(OrderDetailsActivity.class);
        StandIn.waitFor(() -> text(detail, R.id.title).length() > 0);
        assertEquals("业务续费 -160.00 钱包支付 " + backend.state.find("renew_orders", "id", 3).getString("number"), text(detail, R.id.title) + " "
                + text(detail, R.id.amount_text) + " " + text(detail, R.id.pay_type_text) + " " + text(detail, R.id.order_number_text));
        // 钱包 → 明细: each line, 云服务器费用 (-100.00) included, opens its own detail
        RecyclerView history = Robolectric.buildActivity(WalletRecordsActivity.class).setup().get().findViewById(R.id.rv_content);
        StandIn.waitFor(() -> history.getAdapter().getItemCount() == 4);
        for (int i = 0; i < 4; i++) {
            View line = row(history, i);
            click(line.findViewById(R.id.rl_content));
            OrderDetailsActivity own = next(OrderDetailsActivity.class);
            StandIn.waitFor(() -> text(own, R.id.title).length() > 0);
            assertEquals(text(line, R.id.tv_label) + " " + text(line, R.id.tv_price), text(own, R.id.title) + " " + text(own, R.id.amount_text));
        }
        assertEquals("云服务器费用 -100.00", text(row(history, 1), R.id.tv_label) + " " + text(row(history, 1), R.id.tv_price));

        View unpaid = page(a, 1);
        StandIn.waitFor(() -> ((RecyclerView) unpaid.findViewById(R.id.rv_context)).getAdapter().getItemCount() == 2);
        click(order(unpaid, 0).findViewById(R.id.btn_cancel));
        confirm("是否要取消订单");
        StandIn.waitFor(() -> "取消成功".equals(StandIn.lastToast()));
        assertEquals(4, state(2));
        StandIn.waitFor(() -> unpaid.findViewById(R.id.emptyText).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aFailedPullUpIsAskedForAgain() throws Exception {
        for (int i = 0; i < 8; i++) backend.state.list("renew_orders").add(((JSONObject) backend.state.find("renew_orders", "id", 1).clone()).fluentPut("id", 100 + i));
        BusinessOrderActivity a = Robolectric.buildActivity(BusinessOrderActivity.class).setup().get();
        View all = page(a, 0);
        RecyclerView list = all.findViewById(R.id.rv_context);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 10 + 1);
        HomeTabTest.pullUpAfterAFailure(all.findViewById(R.id.refresh_layout));
        HomeTabTest.until(() -> list.getAdapter().getItemCount() == 11 + 1);
    }

    @Test
    public void walletPayFromTheListThatCannotGoOnEndsTheWait() throws Exception {
        PreferenceUtil.put(RuntimeEnvironment.getApplication(), "isPay", false); // a user without a pay PIN
        BusinessOrderActivity a = Robolectric.buildActivity(BusinessOrderActivity.class).setup().get();
        View all = page(a, 0);
        StandIn.waitFor(() -> ((RecyclerView) all.findViewById(R.id.rv_context)).getAdapter().getItemCount() == 4);
        click(order(all, 1).findViewById(R.id.btn_pay));
        pin(payDialog(true), "123456");
        StandIn.waitFor(() -> "请设置支付密码".equals(StandIn.lastToast()));
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof LoadingDialog && d.isShowing()));
        // the order was cancelled elsewhere meanwhile
        PreferenceUtil.put(RuntimeEnvironment.getApplication(), "isPay", true);
        backend.state.find("renew_orders", "id", 2).put("state", 4);
        click(order(all, 1).findViewById(R.id.btn_pay));
        pin(payDialog(true), "123456");
        StandIn.waitFor(() -> "该订单不是待支付订单".equals(StandIn.lastToast()));
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof LoadingDialog && d.isShowing()));
        assertEquals("500.00", money());
    }

    @Test
    public void detailPaysOnlineOrFromWalletOrCancels() throws Exception {
        BusinessOrderDetailsActivity failed = Robolectric.buildActivity(BusinessOrderDetailsActivity.class,
                new Intent().putExtra("id", "3")).setup().get();
        StandIn.waitFor(() -> "支付失败".equals(text(failed, R.id.state_text)));
        assertEquals(View.VISIBLE, failed.findViewById(R.id.pay_button).getVisibility());
        assertEquals(View.GONE, failed.findViewById(R.id.cancel_order_button).getVisibility());
        click(failed.findViewById(R.id.pay_button));
        payDialog(false); // Alipay
        next(AliPayActivity.class);
        StandIn.waitFor(() -> "取消支付".equals(StandIn.lastToast()));
        assertEquals(2, state(3));

        BusinessOrderDetailsActivity unpaid = Robolectric.buildActivity(BusinessOrderDetailsActivity.class,
                new Intent().putExtra("id", "2")).setup().get();
        StandIn.waitFor(() -> "待支付".equals(text(unpaid, R.id.state_text)));
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.cancel_order_button).getVisibility());
        PreferenceUtil.put(RuntimeEnvironment.getApplication(), "isPay", false); // a user without a pay PIN
        click(unpaid.findViewById(R.id.wallet_pay_button));
        pin(payDialog(true), "123456");
        StandIn.waitFor(() -> "请设置支付密码".equals(StandIn.lastToast()));
        PreferenceUtil.put(RuntimeEnvironment.getApplication(), "isPay", true);
        click(unpaid.findViewById(R.id.wallet_pay_button));
        pin(payDialog(true), "123456");
        StandIn.waitFor(() -> "余额不足".equals(StandIn.lastToast())); // 1272.00 from 500.00
        assertEquals("500.00", money());
        click(unpaid.findViewById(R.id.cancel_order_button));
        confirm("是否要取消订单");
        StandIn.waitFor(unpaid::isFinishing);
        StandIn.expectToast("取消成功");
        assertEquals(4, state(2));
    }
}
