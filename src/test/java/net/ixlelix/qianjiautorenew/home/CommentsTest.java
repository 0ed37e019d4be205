package net.ixlelix.qianjiautorenew.home;

import static net.ixlelix.qianjiautorenew.home.ListsTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import backend.Backend;
import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.StandIn;
import net.ixlelix.qianjiautorenew.ui.home.NewsDetailsActivity;
import net.ixlelix.qianjiautorenew.ui.home.ProblemDetailsActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A question with its comments (send, reply, like) and a news item with its comments. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = StandIn.fresh();
        StandIn.loginAs("13800000001");
    }

    private static <T extends Activity> T open(Class<T> c, int id) {
        return Robolectric.buildActivity(c, new Intent(RuntimeEnvironment.getApplication(), c).putExtra("id", id)).setup().get();
    }

    /** The comment row i (the header is -1), laid out. */
    private static View row(RecyclerView rv, int i) {
        return HomeTabTest.row(rv, i + 1);
    }

    private static String text(View row, int id) {
        return HomeTabTest.text(row, id).trim();
    }

    private JSONObject lastComment() {
        JSONArray all = backend.state.list("comments");
        return all.getJSONObject(all.size() - 1);
    }

    @Test
    public void questionCommentsReplyAndLike() {
        ProblemDetailsActivity a = open(ProblemDetailsActivity.class, 101);
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        StandIn.waitFor(() -> rv.getAdapter().getItemCount() == 5);
        assertEquals("续费后多久生效？", text(row(rv, -1), R.id.title_text));
        assertEquals("周末付款也是1个工作日吗？", text(row(rv, 0), R.id.tv_content));
        assertEquals("回复 张三 明白了，谢谢", text(row(rv, 2), R.id.tv_content));

        EditText input = a.findViewById(R.id.input_edit);
        View send = a.findViewById(R.id.submit_button);
        StandIn.click(send);
        StandIn.expectToast("发送内容不能为空");
        assertEquals(0, StandIn.requested("app/comment/addComment"));

        // reply to 李四's comment
        StandIn.click(row(rv, 0).findViewById(R.id.layout_item));
        assertEquals("回复:李四", input.getHint().toString());
        input.setText("工作日处理");
        StandIn.click(send);
        StandIn.waitFor(() -> rv.getAdapter().getItemCount() == 6);
        assertEquals(1, lastComment().getIntValue("parent"));
        assertEquals("工作日处理", text(row(rv, 3), R.id.tv_content));

        // like toggles off the like user 1 gave
        View main = row(rv, 0);
        assertEquals("1", text(main, R.id.tv_num));
        StandIn.click(main.findViewById(R.id.like_image));
        assertEquals("0", text(row(rv, 0), R.id.tv_num));
        StandIn.waitFor(() -> backend.state.find("comments", "id", 1).getJSONArray("likes").isEmpty());
    }

    @Test
    public void newsCommentsAndAFirstComment() {
        NewsDetailsActivity a = open(NewsDetailsActivity.class, 2);
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        StandIn.waitFor(() -> "云服务器年度价格调整公告".equals(text(row(rv, -1), R.id.titleText)));
        assertEquals(31, backend.state.find("news", "id", 2).getIntValue("number"));
        EditText input = a.findViewById(R.id.commentInput);
        input.setText("已下单的订单不受影响吗");
        StandIn.click(a.findViewById(R.id.sendButton));
        StandIn.waitFor(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals(2, lastComment().getIntValue("t_id"));
        assertEquals("已下单的订单不受影响吗", text(row(rv, 0), R.id.tv_content));
    }

    /** Eleven more comments on the news item or question: a first page of ten, the rest on the next. */
    private void moreComments(int target) {
        for (int i = 1; i <= 11; i++) {
            JSONObject c = (JSONObject) backend.state.find("comments", "id", 4).clone();
            c.put("id", backend.state.nextId("comments"));
            c.put("t_id", target);
            c.put("content", "评论" + i);
            c.put("likes", new JSONArray());
            backend.state.list("comments").add(c);
        }
    }

    /** The network drops: a comment sent and a pull-up for more are reported failed; once back, the pull-up brings the next page. */
    private static void throughADrop(Activity a, int inputId, int sendId, int refreshId, int recyclerId, int all) throws Exception {
        RecyclerView rv = a.findViewById(recyclerId);
        SmartRefreshLayout refresh = a.findViewById(refreshId);
        settle(() -> rv.getAdapter().getItemCount() == 12 && refresh.getState() == RefreshState.None);
        StandIn.offline();
        ((EditText) a.findViewById(inputId)).setText("断网了");
        ShadowToast.reset();
        StandIn.click(a.findViewById(sendId));
        settle(() -> "网络出错了！".equals(StandIn.lastToast()));
        ShadowToast.reset();
        refresh.autoLoadMore();
        settle(() -> "网络出错了！".equals(StandIn.lastToast()) && refresh.getState() == RefreshState.None);
        StandIn.online();
        assertTrue(refresh.autoLoadMore());
        settle(() -> rv.getAdapter().getItemCount() == all);
        for (int i = 0; i < 11; i++) assertEquals("评论" + (11 - i), text(row(rv, i), R.id.tv_content));
    }

    @Test
    public void questionCommentsThroughANetworkDrop() throws Exception {
        moreComments(101);
        throughADrop(open(ProblemDetailsActivity.class, 101), R.id.input_edit, R.id.submit_button, R.id.refresh_layout, R.id.recycler_view, 16);
    }

    @Test
    public void newsCommentsThroughANetworkDrop() throws Exception {
        moreComments(2);
        throughADrop(open(NewsDetailsActivity.class, 2), R.id.commentInput, R.id.sendButton, R.id.refreshLayout, R.id.recyclerView, 13);
    }
}
