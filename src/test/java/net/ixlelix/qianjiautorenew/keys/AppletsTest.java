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

import android.content.Intent;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import backend.Backend;
import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.StandIn;
import net.ixlelix.qianjiautorenew.ui.commodity.CommodityActivity;
import net.ixlelix.qianjiautorenew.ui.personal.key.IsServerActivity;
import net.ixlelix.qianjiautorenew.ui.personal.key.KeyYesActivity;
import net.ixlelix.qianjiautorenew.ui.personal.key.OfficialAccountActivity;
import net.ixlelix.qianjiautorenew.ui.personal.key.OfficialAccountIsActivity;
import net.ixlelix.qianjiautorenew.ui.personal.key.OfficialAccountNotActivity;
import net.ixlelix.qianjiautorenew.ui.personal.small_program.SmallProgramActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My mini-programs and their detail; binding an official account. */
@RunWith(RobolectricTestRunner.class)
public class AppletsTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = StandIn.fresh();
    }

    @Test
    public void tabsDetailAndPublish() {
        StandIn.loginAs("13800000001");
        backend.state.expireToken(1); // the list still comes, after a token refresh
        SmallProgramActivity applets = open(SmallProgramActivity.class);
        View applet = row(page(applets, 0).findViewById(R.id.rv_context), 0);
        assertEquals("张三茶馆", ((TextView) applet.findViewById(R.id.program_name)).getText().toString());
        assertEquals("已激活", ((TextView) applet.findViewById(R.id.tv_label)).getText().toString());

        // nothing released yet
        Ui.tab(applets, 2);
        RecyclerView released = page(applets, 2).findViewById(R.id.rv_context);
        StandIn.waitFor(() -> Ui.lay(released).findViewById(R.id.emptyText) != null
                && "暂无数据".equals(((TextView) released.findViewById(R.id.emptyText)).getText().toString()));

        // the detail of an unreleased mini-program offers no binding
        click(applet.findViewById(R.id.see));
        KeyYesActivity detail = next(applets);
        StandIn.waitFor(() -> text(detail, R.id.tv_pwd).equals("q7w2e9"));
        assertEquals("13800000001", text(detail, R.id.tv_account));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_ok).getVisibility());

        click(applet.findViewById(R.id.rechrage));
        IsServerActivity server = next(applets);
        assertTrue(((android.widget.RadioButton) server.findViewById(R.id.radio_no)).isChecked());
    }

    @Test
    public void bindOfficialAccountByHand() throws Exception {
        StandIn.loginAs("13800000002");
        SmallProgramActivity applets = open(SmallProgramActivity.class);
        View applet = row(page(applets, 0).findViewById(R.id.rv_context), 0);
        assertEquals("已发布 待审核", ((TextView) applet.findViewById(R.id.tv_label)).getText().toString());
        click(applet.findViewById(R.id.see));
        KeyYesActivity detail = next(applets);
        StandIn.waitFor(() -> detail.findViewById(R.id.btn_ok).getVisibility() == View.VISIBLE);
        assertEquals("去绑定", text(detail, R.id.btn_ok));
        click(detail.findViewById(R.id.btn_ok));

        // no account yet, so "no" leads to registering one
        OfficialAccountIsActivity has = next(detail);
        assertEquals(View.GONE, has.findViewById(R.id.tv_tips).getVisibility());
        click(has.findViewById(R.id.btn_next));
        OfficialAccountNotActivity register = next(has);
        click(register.findViewById(R.id.ll_item));
        assertEquals("https://mp.weixin.qq.com", shadowOf(register).getNextStartedActivity().getDataString());
        StandIn.waitFor(() -> (int) Ui.field(register, "commodityId") == 1); // the goods to buy, once its request is answered
        click(register.findViewById(R.id.ll_go));
        Intent buy = shadowOf(register).getNextStartedActivity();
        assertEquals(CommodityActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("1", buy.getStringExtra("id"));

        // "yes", then the account typed by hand
        click(has.findViewById(R.id.radio_yes));
        click(has.findViewById(R.id.btn_next));
        OfficialAccountActivity bind = next(has);
        click(bind.findViewById(R.id.btn_ok));
        StandIn.expectToast("请完善上面选项信息");
        StandIn.waitFor(() -> !((java.util.List<?>) Ui.field(bind, "accountNames")).isEmpty());
        click(bind.findViewById(R.id.ll_item));
        pick("手动输入");
        assertEquals(InputType.TYPE_CLASS_TEXT, ((EditText) bind.findViewById(R.id.et_account)).getInputType());
        for (int pwd : new int[]{R.id.et_pwd, R.id.et_wx_pwd}) {
            assertTrue(((EditText) bind.findViewById(pwd)).getTransformationMethod() instanceof PasswordTransformationMethod);
        }
        ((EditText) bind.findViewById(R.id.et_account)).setText("lisi_flower");
        click(bind.findViewById(R.id.btn_ok));
        StandIn.expectToast("请完善公众号信息");
        ((EditText) bind.findViewById(R.id.et_pwd)).setText("flower2026");
        click(bind.findViewById(R.id.btn_ok));
        StandIn.waitFor(() -> bind.isFinishing());
        StandIn.expectToast("绑定成功");
        JSONObject code = backend.state.find("activation_codes", "id", 3);
        JSONObject account = backend.state.find("wechat_accounts", "id", code.getIntValue("wechat"));
        assertEquals("flower2026", account.getString("official_pwd"));
        assertTrue(has.isFinishing());

        KeyYesActivity again = open(KeyYesActivity.class, new Intent(detail.getIntent()));
        StandIn.waitFor(() -> text(again, R.id.btn_ok).equals("已绑定lisi_flower"));
        assertFalse(again.findViewById(R.id.btn_ok).isEnabled());
    }
}
