package net.ixlelix.qianjiautorenew.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.youth.banner.Banner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import io.reactivex.plugins.RxJavaPlugins;
import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.StandIn;
import net.ixlelix.qianjiautorenew.fragment.CommodityFragment;
import net.ixlelix.qianjiautorenew.home.HomeTabTest;
import net.ixlelix.qianjiautorenew.ui.MainActivity;
import net.ixlelix.qianjiautorenew.ui.commodity.CommodityActivity;
import net.ixlelix.qianjiautorenew.ui.commodity.CommodityOrderActivity;
import net.ixlelix.qianjiautorenew.ui.commodity.UploadDataOneActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Browsing the goods tab, goods detail with spec and years. Shared screen helpers for the goods tests. */
@RunWith(RobolectricTestRunner.class)
public class GoodsBrowseTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = StandIn.fresh();
        StandIn.loginAs("13800000001");
    }

    /** Lets the main looper run through delayed posts (refresh animations) until the requests have come back. */
    static void settle() throws InterruptedException {
        boolean busy = true;
        for (int i = 0; i < 15 || busy && i < 1000; i++) {
            busy = StandIn.requestsRunning();
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The goods tab of the main screen, its list loaded. */
    static View goodsTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Thread.sleep(1100);
        StandIn.click(main.findViewById(R.id.second_tab));
        settle();
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommodityFragment) return f.getView();
        }
        throw new AssertionError("no goods tab");
    }

    /** Lays the list out on a tall screen and returns the row holding a text, or null. */
    static View row(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (holds(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    static boolean holds(View v, String text) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().toString().equals(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (holds(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void browseGoodsBuyAndPage() throws Exception {
        View tab = goodsTab();
        RecyclerView list = tab.findViewById(R.id.recycler_view);
        assertTrue(row(list, "精品推荐") != null);
        Banner banner = list.findViewById(R.id.banner);
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        assertEquals("￥500", ((TextView) row(list, "企业邮箱（5用户）").findViewById(R.id.tv_money)).getText().toString());
        View soldOut = row(list, "通配符SSL证书");
        assertEquals(View.GONE, soldOut.findViewById(R.id.btn_buy).getVisibility());
        assertEquals(View.VISIBLE, soldOut.findViewById(R.id.tv_sell_out).getVisibility());

        StandIn.click(row(list, "企业邮箱（5用户）").findViewById(R.id.btn_buy));
        Intent buy = StandIn.nextStarted();
        assertEquals(CommodityOrderActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("3", buy.getStringExtra("id"));
        assertEquals(500f, buy.getFloatExtra("money", 0), 0);
        StandIn.click(row(list, "微信公众号注册代办").findViewById(R.id.btn_buy));
        assertEquals(UploadDataOneActivity.class.getName(), StandIn.nextStarted().getComponent().getClassName());
        StandIn.click(row(list, "小程序商城系统").findViewById(R.id.layout_item));
        Intent detail = StandIn.nextStarted();
        assertEquals(CommodityActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("id"));

        // twelve goods: a pull-down reload shows the first ten, loading more the last two
        for (int i = 5; i <= 12; i++) {
            JSONObject g = (JSONObject) backend.state.find("goods", "id", 3).clone();
            g.put("id", i);
            g.put("title", "商品" + i);
            backend.state.list("goods").add(g);
        }
        com.scwang.smart.refresh.layout.SmartRefreshLayout refresh = tab.findViewById(R.id.refresh_layout);
        refresh.autoRefresh();
        settle();
        assertTrue(row(list, "商品10") != null);
        assertTrue(row(list, "商品11") == null);
        StandIn.offline(); // a pull-up that fails is asked for again
        refresh.autoLoadMore();
        settle();
        StandIn.online();
        refresh.autoLoadMore();
        settle();
        assertTrue(row(list, "商品12") != null);
        assertEquals(1 + 1 + 12, list.getAdapter().getItemCount());
        assertEquals("2", backend.requests.get(backend.requests.size() - 1).get("p"));
    }

    @Test
    public void reloadsSlowOrRefusedLeaveTheTabUsable() throws Exception {
        View tab = goodsTab();
        RecyclerView list = tab.findViewById(R.id.recycler_view);
        com.scwang.smart.refresh.layout.SmartRefreshLayout refresh = tab.findViewById(R.id.refresh_layout);
        // a row tapped while the reload is slow to come buys nothing
        HomeTabTest.tapWhileReloading(backend, refresh, row(list, "企业邮箱（5用户）").findViewById(R.id.btn_buy), "app/goods/index");
        settle();
        assertTrue(row(list, "企业邮箱（5用户）") != null);

        // the session has run out: the list's reply comes without data
        backend.state.expireToken(1);
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            refresh.autoRefresh();
            settle();
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
        assertEquals(new ArrayList<Throwable>(), crashes);
        assertTrue(row(list, "精品推荐") != null);
    }

    @Test
    public void specAndYearsSetThePriceSoldOutCannotBuy() throws Exception {
        backend.state.find("goods", "id", 2).getJSONObject("norms").put("sanwang", new JSONArray());
        Intent intent = new Intent().putExtra("id", "2");
        CommodityActivity detail = Robolectric.buildActivity(CommodityActivity.class,
                intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), CommodityActivity.class)).setup().get();
        StandIn.waitFor(() -> text(detail, R.id.productTitle).length() > 0);
        assertEquals("￥1980", text(detail, R.id.priceText));
        StandIn.click(detail.findViewById(R.id.shoujiRB));
        assertEquals("￥1680", text(detail, R.id.priceText));
        RecyclerView years = detail.findViewById(R.id.specRecycler);
        StandIn.click(row(years, "2年").findViewById(R.id.cb_year));
        assertEquals("￥3000", text(detail, R.id.priceText));
        assertEquals("立即开通", text(detail, R.id.buyButton));
        StandIn.click(detail.findViewById(R.id.buyButton));
        Intent buy = shadowOf(detail).getNextStartedActivity();
        assertEquals(CommodityOrderActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(1, buy.getIntExtra("type", -1));
        assertEquals(2, buy.getIntExtra("years", -1));
        assertEquals(3000f, buy.getFloatExtra("money", 0), 0);
        CommodityOrderActivity order = Robolectric.buildActivity(CommodityOrderActivity.class, buy).setup().get();
        settle();
        StandIn.click(order.findViewById(R.id.btn_pay));
        GoodsOrderTest.payWith(R.id.alipayTab);
        JSONObject made = backend.state.list("goods_orders").getJSONObject(4);
        assertEquals("3000.00", made.getString("pay_money"));
        assertEquals("手机版 2年", made.getString("spec"));
        StandIn.click(detail.findViewById(R.id.sanwangRB)); // a spec without years offers none
        assertEquals(0, years.getAdapter().getItemCount());

        // goods without specs show no spec choice; sold-out goods cannot be bought
        CommodityActivity plain = Robolectric.buildActivity(CommodityActivity.class,
                new Intent(detail, CommodityActivity.class).putExtra("id", "4")).setup().get();
        StandIn.waitFor(() -> text(plain, R.id.productTitle).length() > 0);
        assertEquals(View.GONE, plain.findViewById(R.id.specLayout).getVisibility());
        assertEquals("已售罄", text(plain, R.id.buyButton).trim());
        assertFalse(plain.findViewById(R.id.buyButton).isEnabled());
    }
}
