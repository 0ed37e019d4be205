package net.ixlelix.qianjiautorenew.home;

import static net.ixlelix.qianjiautorenew.home.ListsTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.Map;

import backend.Backend;
import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.StandIn;
import net.ixlelix.qianjiautorenew.ui.MainActivity;
import net.ixlelix.qianjiautorenew.ui.home.NoticeListActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The notice list with its unread marks and the jump from a notice to its page. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = StandIn.fresh();
        MainActivity.hasPendingJump = false;
        StandIn.loginAs("13800000001");
        // besides the seed's self-help notice (type 3): a news item, an online and an enrol activity, the goods tab
        Object[][] more = {{0, 2}, {4, 1}, {5, 2}, {2, 0}};
        for (Object[] m : more) {
            backend.state.list("notices").add(new JSONObject(new java.util.HashMap<>(Map.of("id", backend.state.nextId("notices"), "type", m[0], "target_id", m[1],
                    "content", "通知" + m[0], "add_time", "2026-12-09", "img", ""))));
        }
    }

    /** Opens the list from the Home tab's bell, waits for its rows and taps the one with that text. */
    private static NoticeListActivity tapNotice(MainActivity main, String text) {
        StandIn.click(main.findViewById(R.id.top_right_icon));
        Intent i = shadowOf(main).getNextStartedActivity();
        NoticeListActivity list = Robolectric.buildActivity(NoticeListActivity.class, i).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_context);
        StandIn.waitFor(() -> rv.getAdapter().getItemCount() == 5);
        for (int p = 0; p < 5; p++) {
            View row = rv.findViewHolderForAdapterPosition(p).itemView;
            if (text.equals(((TextView) row.findViewById(R.id.content)).getText().toString())) {
                assertEquals(View.VISIBLE, row.findViewById(R.id.point).getVisibility());
                View content = row.findViewById(R.id.content);
                assertTrue("the notice text is in view", content.getWidth() > 0 && content.getHeight() > 0);
                StandIn.click(row.findViewById(R.id.bg));
                assertTrue(list.isFinishing());
                return list;
            }
        }
        throw new AssertionError("no notice " + text);
    }

    @Test
    public void noticeOpensItsPageAndIsMarkedRead() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        StandIn.waitFor(() -> true);
        String[][] jumps = {{"通知0", "NewsDetailsActivity", "2"}, {"通知4", "OnlineCouponActivity", "1"}, {"通知5", "EnrollCouponActivity", "2"},
                {"通知2", "CommodityFragment", ""}, {"您的小程序即将到期，请及时续费", "SelfHelpFragment", ""}};
        for (String[] j : jumps) {
            tapNotice(c.get(), j[0]);
            c.pause().resume();
            Intent next = shadowOf(c.get()).getNextStartedActivity();
            if (j[2].isEmpty()) {
                assertEquals(null, next);
                assertEquals(j[1], shown(c.get()));
            } else {
                assertEquals(j[1], next.getComponent().getClassName().replaceAll(".*\\.", ""));
                assertEquals(Integer.parseInt(j[2]), next.getIntExtra("id", 0));
            }
        }
        // all read now: no dot left
        StandIn.click(c.get().findViewById(R.id.top_right_icon));
        NoticeListActivity list = Robolectric.buildActivity(NoticeListActivity.class, shadowOf(c.get()).getNextStartedActivity()).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_context);
        StandIn.waitFor(() -> rv.getAdapter().getItemCount() == 5);
        for (int p = 0; p < 5; p++) assertEquals(View.GONE, rv.findViewHolderForAdapterPosition(p).itemView.findViewById(R.id.point).getVisibility());
    }

    @Test
    public void aFailedRefreshLeavesNoOldNoticeToTap() throws Exception {
        NoticeListActivity list = Robolectric.buildActivity(NoticeListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_context);
        StandIn.waitFor(() -> rv.getAdapter().getItemCount() == 5);
        View old = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bg);
        StandIn.offline();
        SmartRefreshLayout refresh = list.findViewById(R.id.refresh_layout);
        assertTrue(refresh.autoRefresh());
        settle(() -> rv.getAdapter().getItemCount() == 0 && refresh.getState() == RefreshState.None);
        StandIn.click(old);
        assertFalse(list.isFinishing());
    }

    private static String shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.main_layout && !f.isHidden()) return f.getClass().getSimpleName();
        }
        return null;
    }
}
