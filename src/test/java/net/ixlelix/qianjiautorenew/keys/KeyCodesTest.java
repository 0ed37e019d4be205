package net.ixlelix.qianjiautorenew.keys;

import static net.ixlelix.qianjiautorenew.keys.Ui.click;
import static net.ixlelix.qianjiautorenew.keys.Ui.next;
import static net.ixlelix.qianjiautorenew.keys.Ui.open;
import static net.ixlelix.qianjiautorenew.keys.Ui.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.Backend;
import cn.jiguang.share.android.api.JShareInterface;
import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.StandIn;
import net.ixlelix.qianjiautorenew.ui.personal.key.KeyActivity;
import net.ixlelix.qianjiautorenew.ui.personal.key.KeyDetailsYesActivity;
import net.ixlelix.qianjiautorenew.ui.personal.key.UseActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The activation codes: groups (KeyActivity), the codes (KeyDetailsYesActivity), sharing the sign-up link. */
@RunWith(RobolectricTestRunner.class)
public class KeyCodesTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = StandIn.fresh();
        StandIn.loginAs("13800000001");
        JShareInterface.lastShareParams = null;
    }

    @Test
    public void groupsThenCodes() {
        KeyActivity keys = open(KeyActivity.class);
        RecyclerView rv = keys.findViewById(R.id.rv_context);
        View group = row(rv, 0);
        assertEquals("微信小程序激活码", ((TextView) group.findViewById(R.id.name)).getText().toString());
        assertEquals("1", ((TextView) group.findViewById(R.id.price)).getText().toString());
        click(group.findViewById(R.id.look));
        KeyDetailsYesActivity codes = next(keys);
        View code = row(codes.findViewById(R.id.rv_context), 0);
        assertEquals("激活后7天内发布", ((TextView) code.findViewById(R.id.content)).getText().toString());

        // share the sign-up link for this code
        click(code.findViewById(R.id.send));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.first_item));
        StandIn.waitFor(() -> JShareInterface.lastShareParams != null);
        assertEquals("http://oa.example/app/login/regView?uid=1&id=1", JShareInterface.lastShareParams.getUrl());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(KeyDetailsYesActivity.class.getName(), shadowOf(codes).getNextStartedActivity().getComponent().getClassName());

        // then use it: the questionnaire for this code
        click(code.findViewById(R.id.look));
        assertEquals(UseActivity.class.getName(), shadowOf(codes).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void codesBackFromAnotherScreenWithTheNetworkDown() {
        ActivityController<KeyDetailsYesActivity> c = Robolectric.buildActivity(KeyDetailsYesActivity.class).setup();
        RecyclerView rv = c.get().findViewById(R.id.rv_context);
        StandIn.waitFor(() -> rv.getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, rv.getChildCount());
        StandIn.offline();
        c.pause().stop().restart().resume();
        StandIn.waitFor(() -> rv.getAdapter().getItemCount() == 0 && !StandIn.requestsRunning());
        // the list emptied for the reload shows none of the codes it had
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, rv.getChildCount());
    }
}

/** Driving screens as a user does. */
final class Ui {
    /** A screen's field: what its request brought, waited for before the user taps on. */
    static Object field(Activity screen, String name) {
        try {
            java.lang.reflect.Field f = screen.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private Ui() {
    }

    static <T extends Activity> T open(Class<T> c) {
        return open(c, new Intent(RuntimeEnvironment.getApplication(), c));
    }

    static <T extends Activity> T open(Class<T> c, Intent intent) {
        T a = Robolectric.buildActivity(c, intent).setup().get();
        StandIn.waitFor(() -> true);
        return a;
    }

    /** Opens the activity the given one started last. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) {
        long end = System.currentTimeMillis() + 5000;
        while (shadowOf(from).peekNextStartedActivity() == null && System.currentTimeMillis() < end) StandIn.waitFor(() -> true);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        try {
            return open((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks an enabled view (a disabled one takes no touch). */
    static void click(View v) {
        StandIn.pause();
        assertTrue("disabled", v.isEnabled());
        StandIn.click(v);
        StandIn.waitFor(() -> true);
    }

    /** Selects a tab of the activity's pager. */
    static void tab(Activity a, int index) {
        ((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(index).select();
        StandIn.waitFor(() -> true);
    }

    /** The view of a pager's page (its fragment). */
    static View page(Activity a, int index) {
        ViewPager pager = a.findViewById(R.id.vp_content);
        StandIn.waitFor(() -> ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView() != null);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /** Chooses an option of the open TipsDialog. */
    static void pick(String option) {
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.rv_items);
        for (int i = 0; ; i++) {
            View v = row(options, i);
            if (option.equals(((TextView) v.findViewById(R.id.tv_name)).getText().toString())) {
                click(v.findViewById(R.id.addClick));
                return;
            }
        }
    }

    static View lay(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
        return v;
    }

    /** The view of a list row once the reply has filled the list. */
    static View row(RecyclerView rv, int position) {
        StandIn.waitFor(() -> {
            lay(rv);
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
            return h != null && h.getItemViewType() != BaseQuickAdapter.EMPTY_VIEW;
        });
        ShadowLooper.idleMainLooper();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
