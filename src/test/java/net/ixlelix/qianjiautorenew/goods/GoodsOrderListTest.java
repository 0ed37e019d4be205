package net.ixlelix.qianjiautorenew.goods;

import static net.ixlelix.qianjiautorenew.goods.GoodsBrowseTest.row;
import static net.ixlelix.qianjiautorenew.goods.GoodsBrowseTest.settle;
import static net.ixlelix.qianjiautorenew.goods.GoodsBrowseTest.text;
import static net.ixlelix.qianjiautorenew.goods.GoodsOrderTest.payWith;
import static net.ixlelix.qianjiautorenew.goods.GoodsOrderTest.typePin;
import static net.ixlelix.qianjiautorenew.goods.GoodsOrderTest.user1;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import backend.Backend;
import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.StandIn;
import net.ixlelix.qianjiautorenew.fragment.CommodityOrderListFragment;
import net.ixlelix.qianjiautorenew.home.HomeTabTest;
import net.ixlelix.qianjiautorenew.ui.MainActivity;
import net.ixlelix.qianjiautorenew.ui.commodity.UploadDataTwoActivity;
import net.ixlelix.qianjiautorenew.ui.personal.commodity_order.CommodityOrderActivity;
import net.ixlelix.qianjiautorenew.ui.personal.commodity_order.CommodityOrderDetailsActivity;
import net.ixlelix.qianjiautorenew.wxapi.WXPayEntryActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The goods order list and its tabs, paying or cancelling from it, the order detail. */
@RunWith(RobolectricTestRunner.class)
public class GoodsOrderListTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = StandIn.fresh();
    }

    /** A copy of seed order 2 (unpaid, 1680.00) under a new id and number, for a user. */
    private JSONObject unpaidOrder(int uid) {
        JSONObject o = (JSONObject) backend.state.find("goods_orders", "id", 2).clone();
        o.put("id", backend.state.nextId("goods_orders"));
        o.put("uid", uid);
        o.put("state", 0);
        o.put("number", "GD20261210000" + o.getIntValue("id"));
        backend.state.list("goods_orders").add(o);
        return o;
    }

    /** Main screen, Mine tab, 商品订单. */
    private CommodityOrderActivity orders() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Thread.sleep(1100);
        StandIn.click(main.findViewById(R.id.fifth_tab));
        settle();
        StandIn.click(main.findViewById(R.id.commodityOrderLayout));
        Intent intent = StandIn.nextStarted();
        while (!CommodityOrderActivity.class.getName().equals(intent.getComponent().getClassName())) intent = StandIn.nextStarted();
        CommodityOrderActivity list = Robolectric.buildActivity(CommodityOrderActivity.class, intent).setup().get();
        settle();
        return list;
    }

    /** Selects an order tab and returns its list. */
    private RecyclerView tab(CommodityOrderActivity a, int index) throws Exception {
        ((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(index).select();
        settle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommodityOrderListFragment && f.getArguments().getInt("CommodityOrderListFragment") == index) {
                return f.getView().findViewById(R.id.recycler_view);
            }
        }
        throw new AssertionError("no tab " + index);
    }

    private static int shown(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    @Test
    public void tabsShowOrdersByStateAndLeadOn() throws Exception {
        StandIn.loginAs("13800000001");
        CommodityOrderActivity a = orders();
        assertEquals("商品订单", text(a, R.id.tv_title));
        RecyclerView all = tab(a, 0);
        assertEquals(4 + 1, all.getAdapter().getItemCount());
        View unpaid = row(all, "GD202612060001");
        assertEquals("待支付", ((TextView) unpaid.findViewById(R.id.tv_state)).getText().toString());
        assertEquals(View.VISIBLE, shown(unpaid, R.id.btn_pay));
        assertEquals(View.GONE, shown(unpaid, R.id.btn_upload));
        View materials = row(all, "GD202612080001");
        assertEquals(View.GONE, shown(materials, R.id.btn_pay));
        assertEquals(View.GONE, shown(row(all, "GD202611200001"), R.id.btn_cancel));

        StandIn.click(materials.findViewById(R.id.btn_upload));
        Intent upload = StandIn.nextStarted();
        assertEquals(UploadDataTwoActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals(3, upload.getIntExtra("orderId", 0));
        StandIn.click(row(all, "GD202612060001").findViewById(R.id.layout_item));
        Intent detail = StandIn.nextStarted();
        assertEquals(CommodityOrderDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("id"));

        RecyclerView paid = tab(a, 1);
        assertEquals("GD202611200001", ((TextView) row(paid, "交易完成").findViewById(R.id.tv_name)).getText().toString());
        assertEquals(1 + 1, paid.getAdapter().getItemCount());
        assertEquals(2 + 1, tab(a, 2).getAdapter().getItemCount());
        RecyclerView cancelled = tab(a, 3);
        assertEquals(1 + 1, cancelled.getAdapter().getItemCount());
        row(cancelled, "GD202611010001");
    }

    @Test
    public void payWithPinAndCancelFromTheList() throws Exception {
        StandIn.loginAs("13800000001");
        user1(backend).put("money", "2000.00");
        JSONObject other = unpaidOrder(1);
        CommodityOrderActivity a = orders();
        RecyclerView waiting = tab(a, 2);
        StandIn.click(row(waiting, "GD202612060001").findViewById(R.id.btn_pay));
        android.app.Dialog pay = payWith(R.id.walletTab);
        typePin(pay, "654321");
        StandIn.expectToast("支付密码错误");
        assertEquals("2000.00", user1(backend).getString("money"));
        assertEquals(View.GONE, pay.findViewById(R.id.dot1).getVisibility());
        typePin(pay, "123456");
        assertEquals("320.00", user1(backend).getString("money"));
        assertEquals(1, backend.state.find("goods_orders", "id", 2).getIntValue("state"));
        Intent detail = StandIn.nextStarted();
        assertEquals(CommodityOrderDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1000, detail.getIntExtra("state", 0));

        // WeChat is not installed: the order stays unpaid
        settle();
        StandIn.click(row(waiting, other.getString("number")).findViewById(R.id.btn_pay));
        payWith(R.id.wechatTab);
        Intent wx = StandIn.nextStarted();
        assertEquals(WXPayEntryActivity.class.getName(), wx.getComponent().getClassName());
        Robolectric.buildActivity(WXPayEntryActivity.class, wx).setup();
        StandIn.waitFor(() -> "取消支付".equals(StandIn.lastToast()));
        assertEquals(0, other.getIntValue("state"));

        settle();
        StandIn.click(row(waiting, other.getString("number")).findViewById(R.id.btn_cancel));
        assertEquals("是否要取消订单", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
        StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.okBtn));
        StandIn.waitFor(() -> "取消成功".equals(StandIn.lastToast()));
        assertEquals(4, other.getIntValue("state"));
        settle();
        assertNull(row(tab(a, 2), other.getString("number")));
    }

    @Test
    public void ordersKeepTheirPlaceWhenAPullIsSlowOrFails() throws Exception {
        StandIn.loginAs("13800000001");
        for (int i = 0; i < 8; i++) unpaidOrder(1);
        RecyclerView all = tab(orders(), 0);
        assertEquals(10 + 1, all.getAdapter().getItemCount());
        SmartRefreshLayout pull = (SmartRefreshLayout) all.getParent();
        // scrolled while a pull-down is slow to come
        HomeTabTest.whileAsking(backend, "app/goods/orderList", pull::autoRefresh, () -> all.scrollBy(0, 5000));
        settle();
        assertEquals(10 + 1, all.getAdapter().getItemCount());
        HomeTabTest.pullUpAfterAFailure(pull);
        StandIn.expectToast("网络出错了！");
        settle();
        assertEquals(12 + 1, all.getAdapter().getItemCount());
    }

    @Test
    public void walletNeedsAPinSet() throws Exception {
        StandIn.loginAs("13800000002");
        JSONObject mine = unpaidOrder(2);
        backend.state.find("users", "id", 2).put("money", "5000.00");
        CommodityOrderActivity a = orders();
        StandIn.click(row(tab(a, 0), mine.getString("number")).findViewById(R.id.btn_pay));
        typePin(payWith(R.id.walletTab), "123456");
        StandIn.expectToast("请设置支付密码");
        assertEquals(0, mine.getIntValue("state"));
        assertEquals("5000.00", backend.state.find("users", "id", 2).getString("money"));
    }

    @Test
    public void detailCancelsPaysAndUploads() throws Exception {
        StandIn.loginAs("13800000001");
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommodityOrderDetailsActivity.class).putExtra("id", "2");
        CommodityOrderDetailsActivity d = Robolectric.buildActivity(CommodityOrderDetailsActivity.class, intent).setup().get();
        StandIn.waitFor(() -> text(d, R.id.tv_order_number).length() > 0);
        assertEquals("待支付", text(d, R.id.tv_type));
        assertEquals(View.GONE, d.findViewById(R.id.tv_up).getVisibility());
        assertEquals("小程序商城系统（手机版 1年）", text(d, R.id.tv_content));
        StandIn.click(d.findViewById(R.id.tv_cancel));
        StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.okBtn));
        StandIn.waitFor(() -> "已取消".equals(text(d, R.id.tv_type)));
        assertEquals(View.GONE, d.findViewById(R.id.ll_btn_type).getVisibility());

        JSONObject other = unpaidOrder(1);
        user1(backend).put("money", "1700.00");
        intent.putExtra("id", other.getString("id"));
        CommodityOrderDetailsActivity p = Robolectric.buildActivity(CommodityOrderDetailsActivity.class, intent).setup().get();
        StandIn.waitFor(() -> text(p, R.id.tv_order_number).length() > 0);
        settle();
        StandIn.click(p.findViewById(R.id.tv_payment));
        typePin(payWith(R.id.walletTab), "123456");
        StandIn.waitFor(() -> "待确认".equals(text(p, R.id.tv_type)));
        assertEquals("20.00", user1(backend).getString("money"));
        assertEquals("钱包支付", text(p, R.id.tv_pay_type));

        intent.putExtra("id", "3");
        CommodityOrderDetailsActivity u = Robolectric.buildActivity(CommodityOrderDetailsActivity.class, intent).setup().get();
        StandIn.waitFor(() -> u.findViewById(R.id.tv_up).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, u.findViewById(R.id.tv_payment).getVisibility());
        settle();
        StandIn.click(u.findViewById(R.id.tv_up));
        Intent upload = StandIn.nextStarted();
        while (!UploadDataTwoActivity.class.getName().equals(upload.getComponent().getClassName())) upload = StandIn.nextStarted();
        assertEquals(3, upload.getIntExtra("orderId", 0));
        assertEquals("1", upload.getStringExtra("id"));
    }
}
