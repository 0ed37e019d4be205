package net.ixlelix.qianjiautorenew.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import backend.Backend;
import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.StandIn;
import net.ixlelix.qianjiautorenew.aliapi.AliPayActivity;
import net.ixlelix.qianjiautorenew.ui.MainActivity;
import net.ixlelix.qianjiautorenew.ui.personal.wallet.OrderDetailsActivity;
import net.ixlelix.qianjiautorenew.ui.personal.wallet.RechargeSuccessActivity;
import net.ixlelix.qianjiautorenew.ui.personal.wallet.WalletActivity;
import net.ixlelix.qianjiautorenew.ui.personal.wallet.WalletRecordsActivity;
import net.ixlelix.qianjiautorenew.wxapi.WXPayEntryActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Wallet, recharge, history, detail and the success screen. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = StandIn.fresh();
        StandIn.loginAs("13800000001");
    }

    static String text(Object holder, int id) {
        View v = holder instanceof Activity ? ((Activity) holder).findViewById(id) : holder instanceof View ? ((View) holder).findViewById(id) : ((AlertDialog) holder).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** How many lines the list shows once the screen has drawn its next frames. */
    static int shown(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return list.getChildCount();
    }

    /** Waits for the activity the app starts, checks its class and runs it. */
    static <T extends Activity> T follow(Class<T> cls) {
        Intent next = StandIn.nextStarted();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** Follows the app to an Alipay/WeChat activity and lets it run until it has finished. */
    static <T extends Activity> T payOutside(Class<T> cls) {
        T pay = follow(cls);
        StandIn.waitFor(pay::isFinishing);
        return pay;
    }

    private WalletActivity wallet() {
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        StandIn.waitFor(() -> text(wallet, R.id.amount_text).startsWith("￥"));
        return wallet;
    }

    @Test
    public void rechargeByAlipayOrWeChatIsNotPaid() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Thread.sleep(1100);
        StandIn.click(main.findViewById(R.id.fifth_tab));
        StandIn.waitFor(() -> true);
        StandIn.click(main.findViewById(R.id.walletLayoutA));
        WalletActivity wallet = follow(WalletActivity.class);
        StandIn.waitFor(() -> text(wallet, R.id.amount_text).startsWith("￥"));
        assertEquals("￥500.00", text(wallet, R.id.amount_text));
        RecyclerView grid = wallet.findViewById(R.id.option_list);
        assertEquals(9, grid.getAdapter().getItemCount());
        assertFalse(wallet.findViewById(R.id.pay_btn).isEnabled());
        StandIn.click(row(grid, 0).findViewById(R.id.cb_amount));
        assertEquals("100", text(wallet, R.id.amount_input));
        StandIn.click(wallet.findViewById(R.id.pay_btn));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("￥100.00", text(dialog, R.id.amountText));
        assertEquals("支付宝", text(dialog, R.id.payMethodLabel));
        assertEquals(View.GONE, dialog.findViewById(R.id.walletTab).getVisibility());
        StandIn.click(dialog.findViewById(R.id.okBtn));
        AliPayActivity ali = payOutside(AliPayActivity.class);
        assertEquals(100f, ali.getIntent().getFloatExtra("money", 0), 0);
        StandIn.expectToast("取消支付");
        JSONObject order = (JSONObject) backend.state.list("recharge_orders").get(1);
        assertEquals(Arrays.asList("100.00", 0, 0), Arrays.asList(order.get("money"), order.get("pay_type"), order.get("state")));
        assertTrue(shadowOf(wallet).getNextStartedActivity() == null);

        // custom amount by the keyboard's Go, paid with WeChat: there is no WeChat app here
        StandIn.click(row(grid, 8).findViewById(R.id.cb_amount));
        EditText input = wallet.findViewById(R.id.amount_input);
        assertEquals("", input.getText().toString());
        assertFalse(wallet.findViewById(R.id.pay_btn).isEnabled());
        for (String bad : new String[]{"0", "."}) {
            input.setText(bad);
            input.onEditorAction(EditorInfo.IME_ACTION_GO);
            assertFalse(bad, wallet.findViewById(R.id.pay_btn).isEnabled());
            assertTrue(ShadowDialog.getLatestDialog() == dialog);
        }
        // an amount the server refuses: its message, and back to the wallet
        input.setText("0.001");
        StandIn.click(wallet.findViewById(R.id.pay_btn));
        StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.okBtn));
        payOutside(AliPayActivity.class);
        StandIn.expectToast("请输入正确的充值金额");
        input.setText("66");
        input.onEditorAction(EditorInfo.IME_ACTION_GO);
        AlertDialog custom = (AlertDialog) ShadowDialog.getLatestDialog();
        StandIn.waitFor(() -> true);
        assertEquals("￥66.00", text(custom, R.id.amountText));
        StandIn.click(custom.findViewById(R.id.payMethodExpand));
        StandIn.click(custom.findViewById(R.id.wechatTab));
        assertEquals("微信", text(custom, R.id.payMethodLabel));
        StandIn.click(custom.findViewById(R.id.okBtn));
        ShadowToast.reset();
        WXPayEntryActivity wx = payOutside(WXPayEntryActivity.class);
        assertEquals(66f, wx.getIntent().getFloatExtra("money", 0), 0);
        StandIn.expectToast("取消支付");
        assertEquals(2, backend.state.list("recharge_orders").size());
        assertEquals("500.00", backend.state.find("users", "id", 1).getString("money"));
        StandIn.click(wallet.findViewById(R.id.records_text));
        assertEquals(WalletRecordsActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }

    /** From the wallet, a recharge of the amount in the option row, by Alipay (the pay dialog's first choice). */
    private void rechargeByAlipay(int option) {
        WalletActivity wallet = wallet();
        StandIn.click(row(wallet.findViewById(R.id.option_list), option).findViewById(R.id.cb_amount));
        StandIn.click(wallet.findViewById(R.id.pay_btn));
        StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.okBtn));
    }

    @Test
    public void rechargeOrderLostToTheNetworkSaysSo() throws Exception {
        rechargeByAlipay(0);
        StandIn.offline();
        payOutside(AliPayActivity.class);
        StandIn.expectToast("网络出错了！");
    }

    @Test
    public void paidRechargeLeadsToSuccessThenItsDetail() throws Exception {
        rechargeByAlipay(1);
        PayTask.setNextResult(Collections.singletonMap("resultStatus", "9000"));
        payOutside(AliPayActivity.class);
        RechargeSuccessActivity success = follow(RechargeSuccessActivity.class);
        assertEquals("充值成功", text(success, R.id.tv_title));
        StandIn.click(success.findViewById(R.id.back_btn));
        assertTrue(success.isFinishing());
        OrderDetailsActivity detail = follow(OrderDetailsActivity.class);
        StandIn.waitFor(() -> text(detail, R.id.title).length() > 0);
        assertEquals("订单详情", text(detail, R.id.tv_title));
        assertEquals("钱包充值", text(detail, R.id.title));
        assertEquals("+200.00", text(detail, R.id.amount_text));
        assertEquals("支付宝", text(detail, R.id.pay_type_text));
        // the stand-in's Alipay never pays: the order itself stays unpaid
        assertEquals("余额充值（未支付）", text(detail, R.id.info_text));
        assertEquals("500.00", backend.state.find("users", "id", 1).getString("money"));
    }

    /** The wallet history of twelve lines, its first page of ten shown. */
    private WalletRecordsActivity history() {
        for (int i = 1004; i <= 1012; i++) {
            JSONObject line = (JSONObject) backend.state.find("wallet_records", "id", 1003).clone();
            line.put("id", i);
            line.put("title", "续费" + (i - 1000));
            backend.state.list("wallet_records").add(0, line);
        }
        WalletRecordsActivity records = Robolectric.buildActivity(WalletRecordsActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.rv_content);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 10);
        return records;
    }

    @Test
    public void historyPagesOnAfterATokenRefreshAndEmptiesForAReload() {
        WalletRecordsActivity records = history();
        RecyclerView list = records.findViewById(R.id.rv_content);
        SmartRefreshLayout refresh = records.findViewById(R.id.woundDetailSR);
        backend.state.expireToken(1);
        refresh.autoLoadMore();
        StandIn.waitFor(() -> StandIn.requested("app/base/getToken") == 1 && StandIn.requested("app/wallet/capital") == 3
                && list.getAdapter().getItemCount() > 10);
        assertEquals(12, list.getAdapter().getItemCount());

        // the list emptied for a reload shows no lines of the old one
        assertTrue(shown(list) > 0);
        StandIn.offline();
        refresh.autoRefresh();
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 0 && !StandIn.requestsRunning());
        assertEquals(0, shown(list));
    }

    @Test
    public void historyPagesAndOpensEachLine() throws Exception {
        WalletRecordsActivity records = history();
        RecyclerView list = records.findViewById(R.id.rv_content);
        assertEquals("钱包明细", text(records, R.id.title_tv));
        assertEquals("续费12", text(row(list, 0), R.id.tv_label));
        ((SmartRefreshLayout) records.findViewById(R.id.woundDetailSR)).autoLoadMore();
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 12);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(12, list.getAdapter().getItemCount());
        View income = row(list, 11);
        assertEquals("钱包充值", text(income, R.id.tv_label));
        assertEquals("+800.00", text(income, R.id.tv_price));
        assertEquals("-100.00", text(row(list, 9), R.id.tv_price));

        StandIn.click(income.findViewById(R.id.rl_content));
        OrderDetailsActivity in = follow(OrderDetailsActivity.class);
        StandIn.waitFor(() -> text(in, R.id.order_number_text).length() > 0);
        assertEquals("+800.00", text(in, R.id.amount_text));
        assertEquals(ContextCompat.getColor(in, R.color.green_35C97C), ((TextView) in.findViewById(R.id.amount_text)).getCurrentTextColor());
        assertEquals("CZ202610010001", text(in, R.id.order_number_text));
        StandIn.click(row(list, 9).findViewById(R.id.rl_content));
        OrderDetailsActivity out = follow(OrderDetailsActivity.class);
        StandIn.waitFor(() -> text(out, R.id.order_number_text).length() > 0);
        assertEquals("-100.00", text(out, R.id.amount_text));
        assertEquals(ContextCompat.getColor(out, R.color.red_EF1D1D), ((TextView) out.findViewById(R.id.amount_text)).getCurrentTextColor());
        assertEquals("钱包支付", text(out, R.id.pay_type_text));
        assertEquals("云服务器费用", text(out, R.id.title));
    }
}
