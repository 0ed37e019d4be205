package net.ixlelix.qianjiautorenew.home;

import static net.ixlelix.qianjiautorenew.home.HomeTabTest.opened;
import static net.ixlelix.qianjiautorenew.home.HomeTabTest.row;
import static net.ixlelix.qianjiautorenew.home.HomeTabTest.text;
import static net.ixlelix.qianjiautorenew.home.HomeTabTest.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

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

/** The official page's "更多" lists: J3.8 news, J3.9 FAQ; J3.10 a community post. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    @Before
    public void setUp() throws Exception {
        StandIn.fresh();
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
