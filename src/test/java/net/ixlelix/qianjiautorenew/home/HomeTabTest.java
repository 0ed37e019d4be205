package net.ixlelix.qianjiautorenew.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;
import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.StandIn;
import net.ixlelix.qianjiautorenew.ui.AppActivity;
import net.ixlelix.qianjiautorenew.ui.MainActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The Home tab's pages: 官方 (banners, notices, news, community), 活动 and 问答. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = StandIn.fresh();
        MainActivity.hasPendingJump = false;
        StandIn.loginAs("13800000001");
    }

    /**
     * Runs the clock until the condition holds (the lists pull themselves to refresh, an animation, first): 50 steps
     * at once, then a step each 10 ms while a late reply is awaited, 30 s at most.
     */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        for (int t = 0; !condition.getAsBoolean(); t++) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            StandIn.waitFor(() -> true);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (t >= 50) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }

    /** Row i of a list, laid out. */
    static View row(RecyclerView rv, int i) {
        until(() -> {
            rv.scrollToPosition(i);
            return rv.findViewHolderForAdapterPosition(i) != null;
        });
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** What the click started: the activity's short name and its "id" extra. */
    static String opened(Activity from, View clicked) {
        StandIn.click(clicked);
        Intent i = shadowOf(from).getNextStartedActivity();
        return i.getComponent().getShortClassName().replaceAll(".*\\.", "") + ":" + i.getIntExtra("id", -1);
    }

    /** Does what asks for the path and, while the reply is slow to come (the stand-in holds it), what the user does meanwhile. */
    public static void whileAsking(Backend backend, String path, Runnable ask, Runnable meanwhile) {
        int asked = StandIn.requested(path);
        synchronized (backend.state) {
            ask.run();
            until(() -> StandIn.requested(path) > asked);
            meanwhile.run();
        }
    }

    /** Pulls the list up once it is still, first while offline: the page that failed is to be asked for again. */
    public static void pullUpAfterAFailure(SmartRefreshLayout srl) throws Exception {
        StandIn.offline();
        until(() -> srl.getState() == RefreshState.None);
        assertTrue(srl.autoLoadMore());
        until(() -> srl.getState() == RefreshState.None);
        StandIn.online();
        assertTrue(srl.autoLoadMore());
    }

    /** Taps a row the list showed while it reloads: nothing opens. */
    public static void tapWhileReloading(Backend backend, SmartRefreshLayout srl, View row, String path) {
        whileAsking(backend, path, srl::autoRefresh, () -> StandIn.click(row));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private RecyclerView homePage(MainActivity main, int tab, int listId) {
        ViewPager pager = main.findViewById(R.id.view_pager);
        StandIn.waitFor(() -> pager.getAdapter() != null);
        pager.setCurrentItem(tab);
        StandIn.waitFor(() -> main.findViewById(listId) != null);
        return main.findViewById(listId);
    }

    @Test
    public void homePagesComeBackWithTheScreen() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView before = homePage(c.get(), 0, R.id.rv_news);
        until(() -> before.getAdapter().getItemCount() == 3);
        c.recreate(); // the phone turned
        ViewGroup tabs = c.get().findViewById(R.id.main_layout);
        View shown = tabs.getChildAt(tabs.getChildCount() - 1);
        until(() -> shown.findViewById(R.id.rv_news) != null && ((RecyclerView) shown.findViewById(R.id.rv_news)).getAdapter().getItemCount() == 3);
    }

    @Test
    public void officialPageFromTheSplash() {
        AppActivity splash = Robolectric.buildActivity(AppActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        RecyclerView news = homePage(main, 0, R.id.rv_news);
        RecyclerView banners = main.findViewById(R.id.rv_banner);
        StandIn.waitFor(() -> news.getAdapter().getItemCount() == 3 && banners.getAdapter() != null && banners.getAdapter().getItemCount() == 2);
        // the splash's prepared requests fill the page: asked once each
        assertEquals(1, StandIn.requested("app/home/banners"));
        assertEquals(1, StandIn.requested("app/home/news"));
        assertEquals("年终续费优惠活动开始了", text(row(main.findViewById(R.id.rv_placard), 0), R.id.tv_placard));
        assertEquals("云服务器年度价格调整公告", text(row(news, 1), R.id.content));
        assertEquals("NewsDetailsActivity:2", opened(main, row(news, 1).findViewById(R.id.bg)));
        RecyclerView community = main.findViewById(R.id.rv_community);
        assertEquals(View.GONE, row(community, 1).findViewById(R.id.image3).getVisibility());
        assertEquals("CommunityActivity:1", opened(main, row(community, 1).findViewById(R.id.bg)));
        assertEquals("NewsListActivity:-1", opened(main, main.findViewById(R.id.tv_news_more)));
        assertEquals("ProblemListActivity:-1", opened(main, main.findViewById(R.id.tv_problem_more)));
        // pulling down asks again and shows what came since
        JSONObject added = (JSONObject) backend.state.find("news", "id", 3).clone();
        added.put("id", 4);
        backend.state.list("news").add(0, added);
        ((SmartRefreshLayout) main.findViewById(R.id.refresh_layout)).autoRefresh();
        until(() -> news.getAdapter().getItemCount() == 4);
        assertEquals(2, StandIn.requested("app/home/banners"));
    }

    @Test
    public void activityListPagesAndOpensItsCoupon() throws Exception {
        for (int i = 4; i <= 12; i++) {
            JSONObject a = (JSONObject) backend.state.find("activities", "id", 2).clone();
            a.put("id", i);
            a.put("title", "活动" + i);
            backend.state.list("activities").add(a);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = homePage(main, 1, R.id.recycler);
        until(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(View.GONE, main.findViewById(R.id.ll_error).getVisibility());
        assertEquals("年终续费满减券", text(row(list, 0), R.id.tv_content));
        assertEquals("已结束", text(row(list, 2), R.id.tv_countdown));
        assertEquals("OnlineCouponActivity:1", opened(main, row(list, 0).findViewById(R.id.layout_item)));
        assertEquals("EnrollCouponActivity:2", opened(main, row(list, 1).findViewById(R.id.layout_item)));

        SmartRefreshLayout srl = main.findViewById(R.id.srl_flush);
        // a pull-up that fails keeps the list and is asked for again
        StandIn.offline();
        until(() -> srl.getState() == RefreshState.None); // the first load's pull-down has settled
        assertTrue(srl.autoLoadMore());
        until(() -> srl.getState() == RefreshState.None);
        assertEquals(View.VISIBLE, list.getVisibility());
        StandIn.online();
        assertTrue(srl.autoLoadMore());
        until(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("活动12", text(row(list, 11), R.id.tv_content));
        // all loaded: pulling up asks for nothing more
        assertFalse(srl.autoLoadMore());
        assertEquals(2, StandIn.requested("app/activity/activityList"));
    }

    @Test
    public void noActivitiesShowTheEmptyView() {
        backend.state.list("activities").clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = homePage(main, 1, R.id.recycler);
        until(() -> StandIn.requested("app/activity/activityList") == 1 && list.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_error).getVisibility());
    }

    @Test
    public void rowsTappedWhileTheListsReloadOpenNothing() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView activities = homePage(main, 1, R.id.recycler);
        until(() -> activities.getAdapter().getItemCount() == 3);
        SmartRefreshLayout srl = main.findViewById(R.id.srl_flush);
        until(() -> srl.getState() == RefreshState.None);
        tapWhileReloading(backend, srl, row(activities, 2).findViewById(R.id.layout_item), "app/activity/activityList");
        until(() -> activities.getAdapter().getItemCount() == 3);

        RecyclerView questions = homePage(main, 2, R.id.recyclerView);
        until(() -> questions.getAdapter().getItemCount() == 3);
        SmartRefreshLayout pull = main.findViewById(R.id.refreshLayout);
        until(() -> pull.getState() == RefreshState.None);
        tapWhileReloading(backend, pull, row(questions, 2).findViewById(R.id.background), "app/home/problem");
        until(() -> questions.getAdapter().getItemCount() == 3);
    }

    @Test
    public void questionPageOpensAQuestion() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = homePage(main, 2, R.id.recyclerView);
        until(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("可以开发票吗？", text(row(list, 1), R.id.distance));
        assertEquals("ProblemDetailsActivity:102", opened(main, row(list, 1).findViewById(R.id.background)));
    }

    @Test
    public void questionPageLoadsItsNextPageWhenPulledUp() throws Exception {
        for (int i = 4; i <= 27; i++) {
            JSONObject q = (JSONObject) backend.state.find("problems", "id", 102).clone();
            q.put("id", 100 + i);
            q.put("title", "问题" + i);
            backend.state.list("problems").add(q);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = homePage(main, 2, R.id.recyclerView);
        until(() -> list.getAdapter().getItemCount() == 25);
        SmartRefreshLayout srl = main.findViewById(R.id.refreshLayout);
        pullUpAfterAFailure(srl);
        until(() -> list.getAdapter().getItemCount() == 27);
        assertTrue(backend.requests.stream().anyMatch(r -> r.path.equals("app/home/problem") && r.get("p").equals("2")));
        assertEquals("问题27", text(row(list, 26), R.id.distance));
    }
}
