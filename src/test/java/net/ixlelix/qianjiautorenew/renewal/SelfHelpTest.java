package net.ixlelix.qianjiautorenew.renewal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.StandIn;
import net.ixlelix.qianjiautorenew.bean.SelfHelpListData;
import net.ixlelix.qianjiautorenew.fragment.SelfHelpFragment;
import net.ixlelix.qianjiautorenew.ui.MainActivity;
import net.ixlelix.qianjiautorenew.ui.self_help.ConfirmationOfOrderActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** Choosing the services to renew on the self-help tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class SelfHelpTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = StandIn.fresh();
        StandIn.loginAs("13800000001");
    }

    /** The main screen of the logged-in user with the tab of that button on show: the tab fragment's view. */
    static View tab(int button, Class<?> fragment) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Thread.sleep(1100); // the main screen ignores taps in its first second
        StandIn.click(main.findViewById(button));
        StandIn.waitFor(() -> true);
        return main.getSupportFragmentManager().getFragments().stream().filter(fragment::isInstance).findFirst().get().getView();
    }

    /** The row's view at that adapter position (the tests run on a tall screen, see @Config). */
    static View row(RecyclerView list, int position) {
        StandIn.waitFor(() -> true);
        if (list.findViewHolderForAdapterPosition(position) == null) { // not laid out yet, e.g. in a dialog
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static void click(View v) {
        StandIn.pause();
        StandIn.click(v);
        StandIn.waitFor(() -> true);
    }

    /** Taps the view of a row: rows are ticked with R.id.select, years changed with R.id.add / R.id.minus. */
    static void tap(RecyclerView list, int position, int id) {
        click(row(list, position).findViewById(id));
    }

    /** Goes to the confirm screen with what the user ticked on the self-help tab. */
    static ConfirmationOfOrderActivity pay(View tab) throws InterruptedException {
        click(tab.findViewById(R.id.tv_pay));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(ConfirmationOfOrderActivity.class, next).setup().get();
    }

    static RecyclerView services(View tab) {
        RecyclerView list = tab.findViewById(R.id.recycler);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 7); // 2 companies, 4 services, footer
        return list;
    }

    private int service(int id, String field) {
        return backend.state.find("services", "id", id).getIntValue(field);
    }

    @Test
    public void selectItemsGroupsAllAndYears() throws Exception {
        View tab = tab(R.id.fourth_tab, SelfHelpFragment.class);
        RecyclerView list = services(tab);
        assertEquals("深圳张三茶馆有限公司", text(row(list, 0), R.id.title));
        assertEquals("到期：2027-01-05", text(row(list, 1), R.id.time));
        assertEquals("￥600.00", text(row(list, 2), R.id.money));
        click(tab.findViewById(R.id.tv_pay));
        StandIn.expectToast("请选择您的续费业务");

        tap(list, 1, R.id.select);          // 80
        tap(list, 1, R.id.add);             // 80 x 2
        tap(list, 3, R.id.add);             // + 500 x 2, ticked by the "+"
        tap(list, 3, R.id.minus);           // 500 x 1
        tap(list, 3, R.id.minus);           // stays 1 year
        assertEquals("合计：660.00", text(tab, R.id.tv_total_money));
        tap(list, 4, R.id.background);      // the whole second company: + 1200
        assertEquals("合计：1860.00", text(tab, R.id.tv_total_money));
        StandIn.waitFor(() -> service(4, "is_xuan") == 1 && service(3, "is_xuan") == 1);
        assertEquals(2, service(1, "number"));
        assertEquals(1, service(3, "number"));
        assertEquals(0, service(2, "is_xuan"));

        click(tab.findViewById(R.id.iv_item_select)); // all: + 600
        assertEquals("合计：2460.00", text(tab, R.id.tv_total_money));
        StandIn.waitFor(() -> service(2, "is_xuan") == 1);
        click(tab.findViewById(R.id.iv_item_select)); // none
        assertEquals("合计：0.00", text(tab, R.id.tv_total_money));
        StandIn.waitFor(() -> service(1, "is_xuan") == 0 && service(4, "is_xuan") == 0);

        tap(list, 1, R.id.select);
        tap(list, 5, R.id.select);
        assertEquals("合计：1360.00", text(tab, R.id.tv_total_money));
        ConfirmationOfOrderActivity confirm = pay(tab);
        assertEquals(1360f, confirm.getIntent().getFloatExtra("money", 0), 0.001);
        assertEquals(3, confirm.getIntent().getIntExtra("num", 0));
        RecyclerView order = confirm.findViewById(R.id.rv_confirmation_order);
        assertEquals("共3年", text(row(order, order.getAdapter().getItemCount() - 1), R.id.tv_cal));
        long picked = SelfHelpFragment.selectedItems.stream().filter(i -> i instanceof SelfHelpListData).count();
        assertEquals(2, picked);
        assertTrue(text(confirm, R.id.tv_order_price).startsWith("1360.00"));
    }
}
