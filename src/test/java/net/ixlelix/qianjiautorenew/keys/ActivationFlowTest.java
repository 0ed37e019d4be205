package net.ixlelix.qianjiautorenew.keys;

import static net.ixlelix.qianjiautorenew.keys.Ui.click;
import static net.ixlelix.qianjiautorenew.keys.Ui.next;
import static net.ixlelix.qianjiautorenew.keys.Ui.open;
import static net.ixlelix.qianjiautorenew.keys.Ui.row;
import static net.ixlelix.qianjiautorenew.keys.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import backend.Backend;
import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.StandIn;
import net.ixlelix.qianjiautorenew.home.HomeTabTest;
import net.ixlelix.qianjiautorenew.ui.personal.key.ActivationSuccessActivity;
import net.ixlelix.qianjiautorenew.ui.personal.key.IsServerActivity;
import net.ixlelix.qianjiautorenew.ui.personal.key.KeyDetailsYesActivity;
import net.ixlelix.qianjiautorenew.ui.personal.key.SetAppletNameActivity;
import net.ixlelix.qianjiautorenew.ui.personal.key.TemplateSelectActivity;
import net.ixlelix.qianjiautorenew.ui.personal.key.TemplateSelectDetailsActivity;
import net.ixlelix.qianjiautorenew.ui.personal.key.UseActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An unused code becomes a mini-program: questionnaire, template, name, activation. */
@RunWith(RobolectricTestRunner.class)
public class ActivationFlowTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = StandIn.fresh();
        StandIn.loginAs("13800000001");
    }

    @Test
    public void templatesKeepTheirPlaceWhenAPullFails() throws Exception {
        for (int i = 0; i < 11; i++) backend.state.list("templets").add(((JSONObject) backend.state.find("templets", "id", 1).clone()).fluentPut("id", 100 + i));
        TemplateSelectActivity templates = open(TemplateSelectActivity.class);
        StandIn.waitFor(() -> ((TabLayout) templates.findViewById(R.id.tab_layout)).getTabCount() == 3);
        View page = Ui.page(templates, 0);
        RecyclerView grid = page.findViewById(R.id.recycler);
        SmartRefreshLayout pull = page.findViewById(R.id.srl_flush);
        StandIn.waitFor(() -> grid.getAdapter().getItemCount() == 10);
        // scrolled while a pull-down is slow to come
        HomeTabTest.whileAsking(backend, "app/templet/templetList", pull::autoRefresh, () -> grid.scrollBy(0, 5000));
        StandIn.waitFor(() -> grid.getAdapter().getItemCount() == 10);
        HomeTabTest.pullUpAfterAFailure(pull);
        HomeTabTest.until(() -> grid.getAdapter().getItemCount() == 12);
    }

    @Test
    public void useCodeChooseTemplateNameAndActivate() {
        KeyDetailsYesActivity codes = open(KeyDetailsYesActivity.class);
        click(row(codes.findViewById(R.id.rv_context), 0).findViewById(R.id.look));
        UseActivity use = next(codes);

        // the role must be chosen
        click(use.findViewById(R.id.btn_next));
        StandIn.expectToast("请先完成上面选项");
        assertNull(shadowOf(use).getNextStartedActivity());
        click(use.findViewById(R.id.radio_button_recharge));
        click(use.findViewById(R.id.radio_button_company));
        click(use.findViewById(R.id.btn_next));
        TemplateSelectActivity templates = next(use);

        // categories as tabs, next only once a template is selected
        TabLayout tabs = templates.findViewById(R.id.tab_layout);
        StandIn.waitFor(() -> tabs.getTabCount() == 3);
        assertEquals("餐饮", tabs.getTabAt(0).getText().toString());
        assertFalse(templates.findViewById(R.id.btn_next).isEnabled());
        RecyclerView grid = Ui.page(templates, 0).findViewById(R.id.recycler);
        click(row(grid, 0).findViewById(R.id.addClick));
        assertTrue(templates.findViewById(R.id.btn_next).isEnabled());
        click(templates.findViewById(R.id.btn_next));
        SetAppletNameActivity name = next(templates);

        // next only with a name
        assertFalse(name.findViewById(R.id.btn_next).isEnabled());
        ((EditText) name.findViewById(R.id.et_name)).setText("张三奶茶");
        assertTrue(name.findViewById(R.id.btn_next).isEnabled());
        click(name.findViewById(R.id.btn_next));
        TemplateSelectDetailsActivity confirm = next(name);

        // confirm and activate
        assertEquals("张三奶茶", text(confirm, R.id.tv_name));
        assertEquals("茶饮点单", text(confirm, R.id.tv_app_name));
        click(confirm.findViewById(R.id.btn_ok));
        Activity success = next(confirm);
        JSONObject code = backend.state.find("activation_codes", "id", 1);
        assertEquals("张三奶茶", code.getString("product_name"));
        assertEquals(1, code.getIntValue("template_id"));
        assertEquals(1, code.getIntValue("problem_two"));
        assertEquals(1, code.getIntValue("problem_three"));
        assertTrue(success instanceof ActivationSuccessActivity);
        assertTrue(text(success, R.id.tv_tips).contains("张三奶茶"));

        // the code is used now: a second activation is refused with the stand-in's message
        click(confirm.findViewById(R.id.btn_ok));
        StandIn.expectToast("激活码不存在或已使用");

        click(success.findViewById(R.id.btn_ok));
        assertTrue(next(success) instanceof IsServerActivity);
    }
}
