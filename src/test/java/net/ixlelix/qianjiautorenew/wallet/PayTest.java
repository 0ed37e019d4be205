package net.ixlelix.qianjiautorenew.wallet;

import static net.ixlelix.qianjiautorenew.wallet.WalletTest.payOutside;
import static net.ixlelix.qianjiautorenew.wallet.WalletTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.AuthTask;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.function.Function;

import backend.Backend;
import io.reactivex.Observable;
import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.StandIn;
import net.ixlelix.qianjiautorenew.aliapi.AliPayActivity;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.bean.AppWalletPay;
import net.ixlelix.qianjiautorenew.bean.InfoData;
import net.ixlelix.qianjiautorenew.ui.personal.commodity_order.CommodityOrderDetailsActivity;
import net.ixlelix.qianjiautorenew.ui.personal.integral.BindAccountActivity;
import net.ixlelix.qianjiautorenew.ui.personal.key.KeyFlowState;
import net.ixlelix.qianjiautorenew.ui.personal.key.ServerConfigurationActivity;
import net.ixlelix.qianjiautorenew.util.PreferenceUtil;
import net.ixlelix.qianjiautorenew.wxapi.WXEntryActivity;
import net.ixlelix.qianjiautorenew.wxapi.WXPayEntryActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The pay dialog, Alipay/WeChat payments and authorizations, and the wallet settlement endpoints. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private Backend backend;
    private JSONObject user;

    @Before
    public void setUp() throws Exception {
        backend = StandIn.fresh();
        user = backend.state.find("users", "id", 1);
    }

    /** User 1 as the main screen leaves him: the profile load keeps "isPay" (a pay PIN is set). */
    private static void loginWithPin() {
        StandIn.loginAs("13800000001");
        PreferenceUtil.put(RuntimeEnvironment.getApplication(), "isPay", true);
    }

    private static HashMap<String, String> map(String... kv) {
        HashMap<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    /** A wrong PIN and a balance short by a cent leave the balance; the right PIN with enough money takes the price. */
    private void paysOnlyWithPinAndMoney(BigDecimal price, Function<String, Observable<InfoData>> pay) {
        user.put("money", "99999.00");
        InfoData wrongPin = StandIn.await(pay.apply("654321"));
        assertEquals(2 + " 支付密码错误", wrongPin.getCode() + " " + wrongPin.getMsg());
        user.put("money", price.subtract(new BigDecimal("0.01")).toPlainString());
        InfoData poor = StandIn.await(pay.apply("123456"));
        assertEquals(2 + " 余额不足", poor.getCode() + " " + poor.getMsg());
        assertEquals(price.subtract(new BigDecimal("0.01")).toPlainString(), user.getString("money"));
        user.put("money", price.add(BigDecimal.TEN).toPlainString());
        assertEquals(1, StandIn.await(pay.apply("123456")).getCode());
        assertEquals("10.00", user.getString("money"));
    }

    @Test
    public void walletSettlementsNeedTheRightPinAndEnoughMoney() {
        StandIn.loginAs("13800000001");
        DataLoader dl = DataLoader.getInstance();
        // renewal order (app/index/wallatPay), goods order (app/goods/wallatPay)
        paysOnlyWithPinAndMoney(new BigDecimal("160.00"), pin -> dl.walletPay(map("danhao", "RN202612090001", "money", "160.0", "pwd", pin)));
        paysOnlyWithPinAndMoney(new BigDecimal("1680.00"), pin -> dl.payGoodsWallet(map("danhao", "GD202612060001", "money", "1680.0", "pwd", pin)));
        // server fee of a mini-program (app/activation/wallatPay)
        assertEquals(1, StandIn.await(dl.getIsServer(4, 1)).getCode());
        AppWalletPay server = (AppWalletPay) StandIn.await(dl.addActivationOrder(map("id", "4", "pay_method", "androidWallet"), 2));
        paysOnlyWithPinAndMoney(BigDecimal.valueOf(server.getData().getMoney()).setScale(2), pin -> dl.payActivationWithWallet(4, pin));
        // agent upgrade (app/identity/wallatPay)
        AppWalletPay join = (AppWalletPay) StandIn.await(dl.joinOrder(map("identity", "2", "money", "", "pay_method", "androidWallet"), 2));
        BigDecimal price = BigDecimal.valueOf(join.getData().getMoney()).setScale(2);
        paysOnlyWithPinAndMoney(price, pin -> dl.joinWalletPwd(map("id", join.getData().getId(), "money", price.toPlainString(), "pwd", pin)));
        assertEquals(Arrays.asList(1, 1, 1, 2), Arrays.asList(backend.state.find("renew_orders", "id", 3).getIntValue("state"),
                backend.state.find("goods_orders", "id", 2).getIntValue("state"),
                backend.state.find("activation_codes", "id", 4).getIntValue("applet_state"), user.getIntValue("identity")));
    }

    /** Taps the screen's pay button and waits for a new pay dialog. */
    private static AlertDialog openPay(Activity screen, int button) {
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        StandIn.click(screen.findViewById(button));
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.okBtn) != null);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void choose(AlertDialog dialog, int tab) {
        StandIn.click(dialog.findViewById(R.id.payMethodExpand));
        StandIn.click(dialog.findViewById(tab));
        StandIn.click(dialog.findViewById(R.id.okBtn));
    }

    /** Types digits on the PIN pad; when they complete the PIN, waits for the payment's toast and returns it. */
    private static String type(AlertDialog dialog, String digits, boolean completes) {
        ShadowToast.reset();
        for (char c : digits.toCharArray()) dialog.findViewById(keyId(c)).performClick();
        StandIn.waitFor(() -> !completes || ShadowToast.getLatestToast() != null);
        return completes ? StandIn.lastToast() : null;
    }

    private static int keyId(char c) {
        return new int[]{R.id.key0, R.id.key1, R.id.key2, R.id.key3, R.id.key4, R.id.key5, R.id.key6, R.id.key7, R.id.key8, R.id.key9}[c - '0'];
    }

    private static int dots(AlertDialog dialog) {
        int n = 0;
        for (int id : new int[]{R.id.dot1, R.id.dot2, R.id.dot3, R.id.dot4, R.id.dot5, R.id.dot6}) n += dialog.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
        return n;
    }

    @Test
    public void payAnOrderByAlipayWeChatOrWalletPin() {
        loginWithPin();
        CommodityOrderDetailsActivity order = Robolectric.buildActivity(CommodityOrderDetailsActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), CommodityOrderDetailsActivity.class).putExtra("id", "2")).setup().get();
        StandIn.waitFor(() -> text(order, R.id.tv_order_number).length() > 0);
        AlertDialog dialog = openPay(order, R.id.tv_payment);
        assertEquals("确认付款", text(dialog, R.id.headerText));
        assertEquals("￥1680.00", text(dialog, R.id.amountText));
        assertEquals(View.GONE, dialog.findViewById(R.id.pointsTab).getVisibility());
        StandIn.click(dialog.findViewById(R.id.okBtn));
        AliPayActivity ali = payOutside(AliPayActivity.class);
        assertEquals(2, ali.getIntent().getIntExtra("payType", 0));
        StandIn.expectToast("取消支付");

        choose(openPay(order, R.id.tv_payment), R.id.wechatTab);
        StandIn.waitFor(() -> true);
        ShadowToast.reset();
        payOutside(WXPayEntryActivity.class);
        StandIn.expectToast("取消支付");
        assertEquals(0, backend.state.find("goods_orders", "id", 2).getIntValue("state"));

        AlertDialog pin = openPay(order, R.id.tv_payment);
        choose(pin, R.id.walletTab);
        assertEquals("钱包支付", text(pin, R.id.payMethodLabel));
        StandIn.waitFor(() -> true);
        type(pin, "12", false);
        StandIn.click(pin.findViewById(R.id.backspaceButton));
        assertEquals(1, dots(pin));
        assertEquals("支付密码错误", type(pin, "11111", true));
        assertEquals(0, dots(pin));
        assertEquals(View.VISIBLE, pin.findViewById(R.id.errorText).getVisibility());
        assertEquals("余额不足", type(pin, "123456", true));
        assertEquals("500.00", user.getString("money"));
        user.put("money", "2000.00");
        assertEquals("支付成功", type(pin, "123456", true));
        assertEquals("320.00", user.getString("money"));
        assertTrue(!pin.isShowing());
        StandIn.waitFor(() -> backend.state.find("goods_orders", "id", 2).getIntValue("state") == 1);
    }

    @Test
    public void pointsTabWhereServerFeesAllowPoints() {
        loginWithPin();
        KeyFlowState.activatedId = 4;
        ServerConfigurationActivity server = Robolectric.buildActivity(ServerConfigurationActivity.class).setup().get();
        StandIn.waitFor(() -> text(server, R.id.tv_money).length() > 0);
        AlertDialog pay = openPay(server, R.id.btn_ok);
        assertEquals("租用云服务器", text(pay, R.id.headerText));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.pointsTab).getVisibility());
        choose(pay, R.id.pointsTab);
        assertEquals("积分支付", text(pay, R.id.payMethodLabel));
        StandIn.waitFor(() -> true);
        assertEquals("支付密码错误", type(pay, "000000", true));
        assertEquals("支付密码错误", text(pay, R.id.errorText));
        assertEquals(0, dots(pay));
        assertEquals(1200, user.getIntValue("integral"));
    }

    @Test
    public void accountAuthorizationIsRefusedWithoutTheApps() {
        StandIn.loginAs("13800000002");
        BindAccountActivity bind = Robolectric.buildActivity(BindAccountActivity.class).setup().get();
        StandIn.click(bind.findViewById(R.id.ll_add_ali));
        payOutside(AliPayActivity.class);
        StandIn.expectToast("支付失败");
        assertTrue(StandIn.requested("app/user/bind_alipay") > 0);
        StandIn.click(bind.findViewById(R.id.ll_add_wx));
        ShadowToast.reset();
        payOutside(WXEntryActivity.class);
        StandIn.expectToast("授权失败");
        assertEquals(null, backend.state.find("users", "id", 2).getString("alipay_name"));
        assertEquals(null, backend.state.find("users", "id", 2).getString("wechat_name"));

        // the app's own branch for a granted authorization (the stand-in SDK never grants one)
        AuthTask.setNextResult(map("resultStatus", "9000", "result", "success=true&result_code=200&auth_code=A1B2C3D4"));
        StandIn.click(bind.findViewById(R.id.ll_add_ali));
        payOutside(AliPayActivity.class);
        StandIn.waitFor(() -> text(bind, R.id.tv_ali_name).equals("昵称：支付宝用户C3D4"));
        assertEquals(View.VISIBLE, bind.findViewById(R.id.ll_ali_pay).getVisibility());
        assertEquals("支付宝用户C3D4", backend.state.find("users", "id", 2).getString("alipay_name"));
        assertEquals(null, backend.state.find("users", "id", 2).getString("wechat_name"));
    }

    /** WeChat hands the granted authorization back through its SDK, to WXEntryActivity, which has run then. */
    private static void weChatGrants(String code) {
        SendAuth.Resp granted = new SendAuth.Resp();
        granted.code = code;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp";
        granted.toBundle(args.bundle = new Bundle());
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        payOutside(WXEntryActivity.class);
    }

    @Test
    public void authorizationsLostToTheNetworkSaySo() throws Exception {
        StandIn.loginAs("13800000002");
        BindAccountActivity bind = Robolectric.buildActivity(BindAccountActivity.class).setup().get();
        // the Alipay authorization's details can't be had
        StandIn.click(bind.findViewById(R.id.ll_add_ali));
        StandIn.offline();
        payOutside(AliPayActivity.class);
        StandIn.expectToast("网络出错了！");

        // Alipay grants it, then the network drops before the code reaches the server
        StandIn.online();
        AuthTask.setNextResult(map("resultStatus", "9000", "result", "success=true&result_code=200&auth_code=A1B2C3D4"));
        StandIn.click(bind.findViewById(R.id.ll_add_ali));
        android.content.Intent next = StandIn.nextStarted();
        int asked = StandIn.requested("app/user/bind_alipay");
        AliPayActivity ali;
        synchronized (backend.state) { // the stand-in answers the details only once the screen is up
            ali = Robolectric.buildActivity(AliPayActivity.class, next).setup().get();
        }
        while (StandIn.requested("app/user/bind_alipay") == asked || StandIn.requestsRunning()) Thread.sleep(10);
        StandIn.offline();
        StandIn.waitFor(ali::isFinishing);
        StandIn.expectToast("网络出错了！");

        // WeChat grants it while the network is down
        weChatGrants("W1X2Y3Z4");
        StandIn.expectToast("网络出错了！");
        assertEquals(null, backend.state.find("users", "id", 2).getString("alipay_name"));
        assertEquals(null, backend.state.find("users", "id", 2).getString("wechat_name"));
    }

    @Test
    public void weChatAuthorizationFillsTheWeChatRow() {
        StandIn.loginAs("13800000002");
        ActivityController<BindAccountActivity> bind = Robolectric.buildActivity(BindAccountActivity.class).setup().pause();
        weChatGrants("W1X2Y3Z4");
        StandIn.expectToast("成功!");
        assertEquals("微信用户Y3Z4", backend.state.find("users", "id", 2).getString("wechat_name"));
        assertEquals("", text(bind.get(), R.id.tv_ali_name)); // not taken for Alipay's
        bind.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        StandIn.waitFor(() -> text(bind.get(), R.id.tv_wx_name).equals("昵称：微信用户Y3Z4"));
        assertEquals(View.VISIBLE, bind.get().findViewById(R.id.ll_we_chat).getVisibility());
        assertEquals(View.VISIBLE, bind.get().findViewById(R.id.ll_add_ali).getVisibility());
    }
}
