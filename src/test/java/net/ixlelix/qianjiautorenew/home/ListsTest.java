package net.ixlelix.qianjiautorenew.home;

import static net.ixlelix.qianjiautorenew.home.HomeTabTest.opened;
import static net.ixlelix.qianjiautorenew.home.HomeTabTest.row;
import static net.ixlelix.qianjiautorenew.home.HomeTabTest.text;
import static net.ixlelix.qianjiautorenew.home.HomeTabTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;
import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.StandIn;
import net.ixlelix.qianjiautorenew.ui.community.CommunityActivity;
import net.ixlelix.qianjiautorenew.ui.home.NewsListActivity;
import net.ixlelix.qianjiautorenew.ui.home.ProblemListActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The official page's "更多" lists: news, FAQ; and a community post. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = StandIn.fresh();
        StandIn.loginAs("13800000001");
    }

    private static <T extends Activity> T open(Class<T> c, int id) {
        return Robolectric.buildActivity(c, new Intent(RuntimeEnvironment.getApplication(), c).putExtra("id", id)).setup().get();
    }

    @Test
    public void newsListOpensANewsItem() {
        NewsListActivity a = open(NewsListActivity.class, -1);
        assertEquals("示例动态", text(a.getWindow().getDecorView(), R.id.titleText));
        RecyclerView list = a.findViewById(R.id.recyclerView);
        until(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("如何开通微信公众号", text(row(list, 2), R.id.content));
        assertEquals("NewsDetailsActivity:3", opened(a, row(list, 2).findViewById(R.id.bg)));
    }

    @Test
    public void faqListOpensAQuestion() {
        ProblemListActivity a = open(ProblemListActivity.class, -1);
        assertEquals("常见问题", text(a.getWindow().getDecorView(), R.id.title_text));
        RecyclerView list = a.findViewById(R.id.recycler_view);
        until(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("忘记支付密码怎么办？", text(row(list, 2), R.id.distance));
        assertEquals("ProblemDetailsActivity:103", opened(a, row(list, 2).findViewById(R.id.background)));
    }

    /** Copies of a seed row of the list under the next ids, as if more were published. */
    private void publish(String name, int like, int count) {
        for (int i = 0; i < count; i++) {
            JSONObject o = (JSONObject) backend.state.find(name, "id", like).clone();
            o.put("id", backend.state.nextId(name));
            o.put("title", "第" + i + "条");
            backend.state.list(name).add(o);
        }
    }

    /** Runs the clock while the app waits for the stand-in: a reply comes in its own time, an animation on the clock. */
    static void settle(BooleanSupplier condition) throws InterruptedException {
        for (int t = 0; t < 3000 && !condition.getAsBoolean(); t++) {
            StandIn.waitFor(() -> true);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * The network drops on a pull-up: the user is told, and the next pull-up brings the page that failed; then on a
     * pull-down: the rows go with their data, so a tap on an old one opens nothing.
     */
    private static void throughADrop(Activity a, int listId, int refreshId, int rowId, int page, int all) throws Exception {
        RecyclerView list = a.findViewById(listId);
        SmartRefreshLayout refresh = a.findViewById(refreshId);
        settle(() -> list.getAdapter().getItemCount() == page && refresh.getState() == RefreshState.None);
        StandIn.offline();
        refresh.autoLoadMore();
        settle(() -> "网络出错了！".equals(StandIn.lastToast()) && refresh.getState() == RefreshState.None);
        StandIn.online();
        assertTrue(refresh.autoLoadMore());
        settle(() -> list.getAdapter().getItemCount() == all && refresh.getState() == RefreshState.None);

        View oldRow = row(list, 0).findViewById(rowId);
        StandIn.offline();
        assertTrue(refresh.autoRefresh());
        settle(() -> list.getAdapter().getItemCount() == 0 && refresh.getState() == RefreshState.None);
        StandIn.click(oldRow);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void newsListPagesAndRefreshesThroughANetworkDrop() throws Exception {
        publish("news", 3, 20);
        throughADrop(open(NewsListActivity.class, -1), R.id.recyclerView, R.id.refreshLayout, R.id.bg, 20, 23);
    }

    @Test
    public void faqListPagesAndRefreshesThroughANetworkDrop() throws Exception {
        publish("problems", 102, 10);
        throughADrop(open(ProblemListActivity.class, -1), R.id.recycler_view, R.id.refresh_layout, R.id.background, 10, 13);
    }

    @Test
    public void communityPostShowsItsImagesAndLikes() {
        View post = row(open(CommunityActivity.class, 0).findViewById(R.id.rv_context), 0);
        assertEquals(View.GONE, post.findViewById(R.id.iv_2).getVisibility());
        CommunityActivity a = open(CommunityActivity.class, 2);
        post = row(a.findViewById(R.id.rv_context), 0);
        assertEquals("详情", text(a.getWindow().getDecorView(), R.id.tv_title));
        assertEquals(View.VISIBLE, post.findViewById(R.id.iv_3).getVisibility());
        ImageView like = post.findViewById(R.id.iv_zan);
        StandIn.click(like);
        assertEquals(R.mipmap.ic_zan, shadowOf(like.getDrawable()).getCreatedFromResId());
        StandIn.click(like);
        assertEquals(R.mipmap.ic_unzan_bright, shadowOf(like.getDrawable()).getCreatedFromResId());
    }
}
