package net.ixlelix.qianjiautorenew.renewal;

import static net.ixlelix.qianjiautorenew.renewal.SelfHelpTest.row;
import static net.ixlelix.qianjiautorenew.renewal.SelfHelpTest.tab;
import static net.ixlelix.qianjiautorenew.renewal.SelfHelpTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.StandIn;
import net.ixlelix.qianjiautorenew.fragment.ProgressListFragment;
import net.ixlelix.qianjiautorenew.home.HomeTabTest;
import net.ixlelix.qianjiautorenew.ui.progress.ProgressActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** My projects (progress tab) and a project's progress. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class ProgressTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = StandIn.fresh();
    }

    @Test
    public void myProjectsThenTheirSteps() throws Exception {
        StandIn.loginAs("13800000001");
        View tab = tab(R.id.third_tab, ProgressListFragment.class);
        assertEquals("13800000001", text(tab, R.id.phoneText));
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertTrue("the list is in view", list.getWidth() > 0 && list.getHeight() > 0);
        assertEquals("企业官网建设", text(row(list, 0), R.id.distance));
        assertEquals("设计初稿", text(row(list, 0), R.id.serial_aftersale));
        assertEquals("开通完成", text(row(list, 1), R.id.serial_aftersale));

        StandIn.click(row(list, 0).findViewById(R.id.background));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ProgressActivity detail = Robolectric.buildActivity(ProgressActivity.class, next).setup().get();
        StandIn.waitFor(() -> text(detail, R.id.company_name_tv).length() > 0);
        assertEquals("进度详情", text(detail, R.id.title_tv));
        assertEquals("深圳张三茶馆有限公司", text(detail, R.id.company_name_tv));
        assertEquals("深圳市南山区科技园1号", text(detail, R.id.address_tv));
        assertEquals("王经理 13900000009 王", text(detail, R.id.name_tv) + " " + text(detail, R.id.tel_tv) + " " + text(detail, R.id.tv_surname));
        RecyclerView steps = detail.findViewById(R.id.rv_content);
        assertEquals(5, steps.getAdapter().getItemCount()); // header, three steps, footer
        assertEquals("签订合同", text(row(steps, 1), R.id.title));
        assertEquals("开发上线", text(row(steps, 3), R.id.title));
    }

    @Test
    public void aProjectTappedWhileTheListReloadsOpensNothing() throws Exception {
        StandIn.loginAs("13800000001");
        View tab = tab(R.id.third_tab, ProgressListFragment.class);
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 2);
        HomeTabTest.tapWhileReloading(backend, tab.findViewById(R.id.refreshLayout), row(list, 1).findViewById(R.id.background), "app/jindu/progress");
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void noProjectsAndAProjectNotOfTheUser() throws Exception {
        StandIn.loginAs("13800000002");
        View tab = tab(R.id.third_tab, ProgressListFragment.class);
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        StandIn.waitFor(() -> "您在我司暂无项目".equals(text(row(list, 0), R.id.loadingText)));

        Robolectric.buildActivity(ProgressActivity.class, new Intent().putExtra("id", 7001)).setup();
        StandIn.waitFor(() -> "项目不存在".equals(StandIn.lastToast()));
    }
}
