package net.ixlelix.qianjiautorenew.mine;

import static net.ixlelix.qianjiautorenew.StandIn.lastToast;
import static net.ixlelix.qianjiautorenew.session.LoginTest.click;
import static net.ixlelix.qianjiautorenew.mine.MineTest.started;
import static net.ixlelix.qianjiautorenew.mine.MineTest.startedIntents;
import static net.ixlelix.qianjiautorenew.mine.MineTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import java.util.Arrays;

import backend.Backend;
import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.StandIn;
import net.ixlelix.qianjiautorenew.ui.personal.pay_manager.PayManagerActivity;
import net.ixlelix.qianjiautorenew.ui.personal.pay_manager.SetPwdActivity;
import net.ixlelix.qianjiautorenew.ui.personal.pay_manager.VerifyIdentityActivity;
import net.ixlelix.qianjiautorenew.util.PreferenceUtil;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Pay management and the pay PIN: set, change, forgotten. */
@RunWith(RobolectricTestRunner.class)
public class PinTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = StandIn.fresh();
        MineTest.backend = backend;
    }

    /** Types digits on the PIN keypad. */
    static void keys(Activity a, String digits) {
        int[] ids = {R.id.btn_key0, R.id.btn_key1, R.id.btn_key2, R.id.btn_key3, R.id.btn_key4, R.id.btn_key5, R.id.btn_key6,
                R.id.btn_key7, R.id.btn_key8, R.id.btn_key9};
        for (char d : digits.toCharArray()) click(a.findViewById(ids[d - '0']));
    }

    static int dots(Activity a) {
        int n = 0;
        for (int id : new int[]{R.id.view_pinDot1, R.id.view_pinDot2, R.id.view_pinDot3, R.id.view_pinDot4, R.id.view_pinDot5, R.id.view_pinDot6}) {
            if (a.findViewById(id).getVisibility() == View.VISIBLE) n++;
        }
        return n;
    }

    /** Enters a new PIN twice and confirms. */
    static void newPin(SetPwdActivity set, String pin) {
        keys(set, pin);
        assertEquals("请再次填写以确认", text(set, R.id.tv_tip));
        keys(set, pin);
        click(set.findViewById(R.id.btn_ok));
        StandIn.waitFor(set::isFinishing);
        StandIn.expectToast("设置成功");
    }

    @Test
    public void payManagementLeadsToChangeAndForgot() throws Exception {
        StandIn.loginAs("13800000001");
        PayManagerActivity pay = Robolectric.buildActivity(PayManagerActivity.class).setup().get();
        assertEquals("支付管理", text(pay, R.id.tv_title));
        click(pay.findViewById(R.id.ll_change_pwd));
        Intent change = startedIntents().get(0);
        assertEquals("修改密码", change.getStringExtra("name"));
        click(pay.findViewById(R.id.ll_verify_identity));
        assertEquals(Arrays.asList(".ui.personal.pay_manager.VerifyIdentityActivity"), started());
    }

    @Test
    public void setAFirstPinTypedTwiceAlike() {
        StandIn.loginAs("13800000002");
        SetPwdActivity set = Robolectric.buildActivity(SetPwdActivity.class).setup().get();
        assertEquals("请设置支付密码，用于支付验证", text(set, R.id.tv_tip));
        keys(set, "1357");
        click(set.findViewById(R.id.btn_delete));
        assertEquals(3, dots(set));
        keys(set, "999");
        assertEquals("请再次填写以确认", text(set, R.id.tv_tip));
        assertEquals(0, dots(set));
        // back from the confirmation starts over
        click(set.findViewById(R.id.tv_back));
        assertFalse(set.isFinishing());
        assertEquals("请设置支付密码，用于支付验证", text(set, R.id.tv_tip));
        assertEquals(View.GONE, set.findViewById(R.id.btn_ok).getVisibility());

        keys(set, "246810");
        assertFalse(set.findViewById(R.id.btn_ok).isEnabled());
        keys(set, "246811");
        click(set.findViewById(R.id.btn_ok));
        StandIn.expectToast("两次密码不一致");
        assertEquals(0, StandIn.requested("app/user/setpwd"));
        click(set.findViewById(R.id.btn_delete));
        keys(set, "0");
        click(set.findViewById(R.id.btn_ok));
        StandIn.waitFor(set::isFinishing);
        StandIn.expectToast("设置成功");
        assertEquals("246810", backend.state.find("users", "id", 2).getString("pay_pwd"));
        assertEquals(true, PreferenceUtil.get(set, "isPay", false));
    }

    @Test
    public void changeThePinAfterTheOldOne() {
        StandIn.loginAs("13800000001");
        SetPwdActivity set = Robolectric.buildActivity(SetPwdActivity.class, new Intent().putExtra("name", "修改密码")).setup().get();
        assertEquals("修改密码", text(set, R.id.tv_name));
        assertEquals("请输入支付密码，以验证身份", text(set, R.id.tv_tip));
        keys(set, "111111");
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.okBtn) != null);
        Dialog wrong = ShadowDialog.getLatestDialog();
        assertEquals("支付密码错误，请重试", text(wrong.findViewById(R.id.message)));
        assertEquals("忘记密码", text(wrong.findViewById(R.id.okBtn)));
        click(wrong.findViewById(R.id.cancelBtn));
        assertEquals(0, dots(set));
        keys(set, "123456");
        StandIn.waitFor(() -> "设置支付密码".equals(text(set, R.id.tv_name)));
        assertEquals("请设置支付密码，用于支付验证", text(set, R.id.tv_tip));
        newPin(set, "654321");
        assertEquals("654321", backend.state.find("users", "id", 1).getString("pay_pwd"));

        // a wrong PIN offers the forgotten-PIN way
        SetPwdActivity again = Robolectric.buildActivity(SetPwdActivity.class, new Intent().putExtra("name", "修改密码")).setup().get();
        started();
        keys(again, "123456");
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != wrong && ShadowDialog.getLatestDialog().findViewById(R.id.okBtn) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.okBtn));
        assertEquals(Arrays.asList(".ui.personal.pay_manager.VerifyIdentityActivity"), started());
        assertTrue(again.isFinishing());
    }

    @Test
    public void forgottenPinIsResetAfterAnSmsCode() throws Exception {
        StandIn.loginAs("13800000001");
        VerifyIdentityActivity verify = Robolectric.buildActivity(VerifyIdentityActivity.class).setup().get();
        assertEquals("13800000001", text(verify, R.id.verify_phone_text));
        EditText code = verify.findViewById(R.id.code_text);
        assertFalse(verify.findViewById(R.id.next_btn).isEnabled());
        code.setText("1234");
        click(verify.findViewById(R.id.next_btn));
        StandIn.expectToast("请先获取验证码");

        click(verify.findViewById(R.id.send_code));
        StandIn.waitFor(() -> "验证码已发送".equals(lastToast()));
        String sent = backend.state.list("sms").getJSONObject(1).getString("code");
        code.setText(sent.equals("000000") ? "111111" : "000000");
        click(verify.findViewById(R.id.next_btn));
        StandIn.waitFor(() -> "验证码错误".equals(lastToast()));
        code.setText(sent);
        started();
        click(verify.findViewById(R.id.next_btn));
        StandIn.waitFor(verify::isFinishing);
        Intent reset = startedIntents().get(0);
        assertEquals("重新设置支付密码", reset.getStringExtra("name"));

        SetPwdActivity set = Robolectric.buildActivity(SetPwdActivity.class, reset).setup().get();
        assertEquals("重新设置支付密码", text(set, R.id.tv_name));
        newPin(set, "135790");
        assertEquals("135790", backend.state.find("users", "id", 1).getString("pay_pwd"));
    }
}
