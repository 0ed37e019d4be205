package net.ixlelix.qianjiautorenew.keys;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.StandIn;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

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
