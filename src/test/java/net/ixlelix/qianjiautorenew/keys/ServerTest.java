package net.ixlelix.qianjiautorenew.keys;

import static net.ixlelix.qianjiautorenew.keys.Ui.click;
import static net.ixlelix.qianjiautorenew.keys.Ui.next;
import static net.ixlelix.qianjiautorenew.keys.Ui.open;
import static net.ixlelix.qianjiautorenew.keys.Ui.page;
import static net.ixlelix.qianjiautorenew.keys.Ui.pick;
import static net.ixlelix.qianjiautorenew.keys.Ui.row;
import static net.ixlelix.qianjiautorenew.keys.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import backend.Backend;
import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.StandIn;
import net.ixlelix.qianjiautorenew.aliapi.AliPayActivity;
import net.ixlelix.qianjiautorenew.ui.personal.key.IsServerActivity;
import net.ixlelix.qianjiautorenew.ui.personal.key.OfficialAccountActivity;
import net.ixlelix.qianjiautorenew.ui.personal.key.OfficialAccountIsActivity;
import net.ixlelix.qianjiautorenew.ui.personal.key.ReleaseSuccessActivity;
import net.ixlelix.qianjiautorenew.ui.personal.key.ServerChargeActivity;
import net.ixlelix.qianjiautorenew.ui.personal.key.ServerConfigurationActivity;
import net.ixlelix.qianjiautorenew.ui.personal.key.ServerParametersActivity;
import net.ixlelix.qianjiautorenew.ui.personal.pay_manager.SetPwdActivity;
import net.ixlelix.qianjiautorenew.ui.personal.small_program.SmallProgramActivity;
import net.ixlelix.qianjiautorenew.util.PreferenceUtil;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Publishing the mini-program "张三茶馆" (code 4) of user 1 with a rented or an own server. */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {
    private static final int[] KEYS = {R.id.key0, R.id.key1, R.id.key2, R.id.key3, R.id.key4, R.id.key5, R.id.key6, R.id.key7, R.id.key8, R.id.key9};
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = StandIn.fresh();
        StandIn.loginAs("13800000001");
    }

    /** From my mini-programs: publish, with (yes) or without (no) an own server. */
    private Activity publish(int ownServer) {
        SmallProgramActivity applets = open(SmallProgramActivity.class);
        click(row(page(applets, 0).findViewById(R.id.rv_context), 0).findViewById(R.id.rechrage));
        IsServerActivity isServer = next(applets);
        click(isServer.findViewById(ownServer));
        click(isServer.findViewById(R.id.btn_next));
        return next(isServer);
    }

    /** The PIN the user has set, as MainActivity keeps it from the profile. */
    private static void pinSet(boolean set) {
        PreferenceUtil.put(RuntimeEnvironment.getApplication(), "isPay", set);
    }

    private static Dialog payDialog(String title) {
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.headerText) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        d.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
        assertEquals(title, ((TextView) d.findViewById(R.id.headerText)).getText().toString());
        return d;
    }

    private static void pin(Dialog d, String pin) {
        for (char c : pin.toCharArray()) click(d.findViewById(KEYS[c - '0']));
    }

    private String money() {
        return backend.state.find("users", "id", 1).getString("money");
    }

    @Test
    public void rentCloudServerFromWalletThenBindSavedAccount() {
        pinSet(true);
        ServerConfigurationActivity config = (ServerConfigurationActivity) publish(R.id.radio_no);
        RadioGroup servers = config.findViewById(R.id.radio_group);
        StandIn.waitFor(() -> servers.getChildCount() == 3);
        assertEquals("980.00￥/年", text(config, R.id.tv_money));
        click(servers.getChildAt(0));
        assertEquals("398.00￥/年", text(config, R.id.tv_money));
        click(config.findViewById(R.id.btn_ok));
        Dialog pay = payDialog("租用云服务器");
        assertEquals("￥398.00", ((TextView) pay.findViewById(R.id.amountText)).getText().toString());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.pointsTab).getVisibility());
        click(pay.findViewById(R.id.walletTab));
        click(pay.findViewById(R.id.okBtn));
        pin(pay, "111111");
        StandIn.waitFor(() -> "支付密码错误".equals(((TextView) pay.findViewById(R.id.errorText)).getText().toString()));
        assertEquals("500.00", money());
        pin(pay, "123456");

        // released, awaiting review
        ReleaseSuccessActivity released = next(config);
        assertEquals("102.00", money());
        assertEquals(1, backend.state.find("activation_codes", "id", 4).getIntValue("applet_state"));
        assertTrue(text(released, R.id.tv_call_phone).startsWith("具体进度请到个人中心--我的小程序去查看"));

        // the user has an account: preselected, then chosen from the saved ones
        click(released.findViewById(R.id.tv_view_details));
        assertTrue(config.isFinishing());
        OfficialAccountIsActivity has = next(released);
        StandIn.waitFor(() -> has.findViewById(R.id.tv_tips).getVisibility() == View.VISIBLE);
        assertTrue(((RadioButton) has.findViewById(R.id.radio_yes)).isChecked());
        click(has.findViewById(R.id.btn_next));
        OfficialAccountActivity bind = next(has);
        StandIn.waitFor(() -> !((java.util.List<?>) Ui.field(bind, "accountNames")).isEmpty());
        click(bind.findViewById(R.id.ll_item));
        pick("张三茶馆");
        assertEquals("zhangsan_tea", ((EditText) bind.findViewById(R.id.et_account)).getText().toString());
        click(bind.findViewById(R.id.btn_ok));
        StandIn.expectToast("绑定成功");
        assertEquals(1, backend.state.find("activation_codes", "id", 4).getIntValue("wechat"));
    }

    @Test
    public void ownServerParametersThenFeeNeedsAPin() {
        synchronized (backend.state) { // a domain saved before: the form shows it once loaded
            backend.state.find("activation_codes", "id", 4).put("server_params", new JSONObject().fluentPut("domain_name", "old.example"));
        }
        ServerParametersActivity params = (ServerParametersActivity) publish(R.id.radio_yes);
        StandIn.waitFor(() -> "old.example".equals(text(params, R.id.et_domain_name)));
        View ok = params.findViewById(R.id.btn_ok);
        int[] fields = {R.id.et_domain_name, R.id.et_account, R.id.et_pwd, R.id.et_ip, R.id.et_parser, R.id.et_hard_disk_size, R.id.et_port_number, R.id.et_key};
        String[] values = {"shop.example", "root", "s3cret", "10.0.0.8", "nginx", "40", "22", "ak-1"};
        for (int i = 0; i < fields.length; i++) ((EditText) params.findViewById(fields[i])).setText(values[i]);
        int[] pickers = {R.id.ll_cpu, R.id.ll_ram, R.id.ll_system, R.id.ll_bandwidth, R.id.ll_hard_disk_type};
        String[] choices = {"2 CPU", "4 GIB", "CentOS", "5M", "SSD"};
        for (int i = 0; i < pickers.length; i++) {
            assertFalse("12 of 13 fields", ok.isEnabled());
            click(params.findViewById(pickers[i]));
            pick(choices[i]);
        }
        assertTrue(ok.isEnabled());
        click(ok);
        ServerChargeActivity charge = next(params);
        JSONObject server = backend.state.find("activation_codes", "id", 4).getJSONObject("server_params");
        assertEquals("2 CPU", server.getString("cpu"));
        assertEquals("10.0.0.8", server.getString("ip"));

        // no PIN known to the app: the fee is not paid
        click(charge.findViewById(R.id.btn_ok));
        Dialog pay = payDialog("购买服务器");
        assertEquals(View.GONE, pay.findViewById(R.id.pointsTab).getVisibility());
        click(pay.findViewById(R.id.walletTab));
        click(pay.findViewById(R.id.okBtn));
        pin(pay, "123456");
        StandIn.expectToast("请设置支付密码");
        assertEquals("500.00", money());

        pinSet(true);
        pin(pay, "123456");
        ReleaseSuccessActivity released = next(charge);
        assertEquals("200.00", money());
        click(released.findViewById(R.id.tv_cancel));
        assertTrue(charge.isFinishing() && released.isFinishing());
    }

    @Test
    public void alipayNeverPaysPointsDo() {
        ServerConfigurationActivity config = (ServerConfigurationActivity) publish(R.id.radio_no);
        StandIn.waitFor(() -> ((RadioGroup) config.findViewById(R.id.radio_group)).getChildCount() == 3);
        click(config.findViewById(R.id.btn_ok));

        // the wallet without a PIN leads to setting one
        Dialog pay = payDialog("租用云服务器");
        click(pay.findViewById(R.id.walletTab));
        click(pay.findViewById(R.id.okBtn));
        pin(pay, "123456");
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.message) != null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("还末设置支付密码\n是否前往设置？", ((TextView) confirm.findViewById(R.id.message)).getText().toString());
        click(confirm.findViewById(R.id.okBtn));
        assertEquals(SetPwdActivity.class.getName(), shadowOf(config).getNextStartedActivity().getComponent().getClassName());

        // Alipay: the order stays unpaid
        click(pay.findViewById(R.id.alipayTab));
        click(pay.findViewById(R.id.okBtn));
        AliPayActivity ali = next(config);
        StandIn.expectToast("取消支付");
        assertTrue(ali.isFinishing());
        JSONObject code = backend.state.find("activation_codes", "id", 4);
        assertEquals(3, code.getIntValue("applet_state"));

        // points (a PIN is set now)
        pinSet(true);
        click(config.findViewById(R.id.btn_ok));
        Dialog again = payDialog("租用云服务器");
        click(again.findViewById(R.id.pointsTab));
        click(again.findViewById(R.id.okBtn));
        pin(again, "123456");
        next(config);
        assertEquals(1, code.getIntValue("applet_state"));
        assertEquals(0, backend.state.find("users", "id", 1).getBigDecimal("integral").compareTo(new java.math.BigDecimal("220")));
        assertEquals("500.00", money());
    }
}
