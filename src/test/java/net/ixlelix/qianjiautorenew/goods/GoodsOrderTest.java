package net.ixlelix.qianjiautorenew.goods;

import static net.ixlelix.qianjiautorenew.goods.GoodsBrowseTest.row;
import static net.ixlelix.qianjiautorenew.goods.GoodsBrowseTest.settle;
import static net.ixlelix.qianjiautorenew.goods.GoodsBrowseTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import backend.Backend;
import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.StandIn;
import net.ixlelix.qianjiautorenew.aliapi.AliPayActivity;
import net.ixlelix.qianjiautorenew.ui.commodity.CommodityOrderActivity;
import net.ixlelix.qianjiautorenew.ui.personal.commodity_order.CommodityOrderDetailsActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Placing a goods order: coupon, pay method, wallet PIN; Alipay answering not paid. Pay-dialog helpers. */
@RunWith(RobolectricTestRunner.class)
public class GoodsOrderTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = StandIn.fresh();
    }

    /** In the open pay dialog: picks the pay method tab (R.id.alipayTab, wechatTab, walletTab) and confirms. */
    static Dialog payWith(int tab) throws InterruptedException {
        Dialog d = ShadowDialog.getLatestDialog();
        settle();
        StandIn.click(d.findViewById(R.id.payMethodExpand));
        settle();
        StandIn.click(d.findViewById(tab));
        StandIn.click(d.findViewById(R.id.okBtn));
        settle();
        return d;
    }

    static void typePin(Dialog d, String pin) throws InterruptedException {
        int[] keys = {R.id.key0, R.id.key1, R.id.key2, R.id.key3, R.id.key4, R.id.key5, R.id.key6, R.id.key7, R.id.key8, R.id.key9};
        for (char c : pin.toCharArray()) d.findViewById(keys[c - '0']).performClick();
        settle();
    }

    static JSONObject user1(Backend backend) {
        return backend.state.find("users", "id", 1);
    }

    /** From the goods tab, the buy button of a goods opens the order screen. */
    private CommodityOrderActivity buy(String goods) throws Exception {
        View tab = GoodsBrowseTest.goodsTab();
        StandIn.click(row(tab.findViewById(R.id.recycler_view), goods).findViewById(R.id.btn_buy));
        CommodityOrderActivity order = Robolectric.buildActivity(CommodityOrderActivity.class, StandIn.nextStarted()).setup().get();
        settle();
        return order;
    }

    @Test
    public void couponAndWalletPinPayTheOrder() throws Exception {
        StandIn.loginAs("13800000001");
        CommodityOrderActivity order = buy("企业邮箱（5用户）");
        assertEquals("请选择优惠券", text(order, R.id.tv_coupon));
        StandIn.click(order.findViewById(R.id.ll_coupon));
        Dialog coupons = ShadowDialog.getLatestDialog();
        RecyclerView list = coupons.findViewById(R.id.couponList);
        StandIn.click(row(list, "￥30.00"));
        StandIn.click(coupons.findViewById(R.id.okBtn));
        assertEquals("实付：￥470.00", text(order, R.id.tv_actual_payment));

        StandIn.click(order.findViewById(R.id.btn_pay));
        Dialog pay = payWith(R.id.walletTab);
        typePin(pay, "111111");
        StandIn.expectToast("支付密码错误");
        assertEquals("500.00", user1(backend).getString("money"));
        typePin(pay, "123456");
        assertEquals("30.00", user1(backend).getString("money"));
        JSONObject made = backend.state.list("goods_orders").getJSONObject(4);
        assertEquals(1, made.getIntValue("state"));
        assertEquals("470.00", made.getString("pay_money"));
        assertEquals(5, backend.state.list("goods_orders").size());
        assertEquals(1, backend.state.find("coupons", "id", 3).getIntValue("state"));
        Intent detail = StandIn.nextStarted();
        assertEquals(CommodityOrderDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(made.getString("id"), detail.getStringExtra("id"));
        assertTrue(order.isFinishing());
    }

    @Test
    public void manyCouponsEachShowTheirOwnPrice() throws Exception {
        for (int i = 0; i < 12; i++) {
            JSONObject c = (JSONObject) backend.state.find("coupons", "id", 3).clone();
            c.put("id", 100 + i);
            if (i % 4 == 3) {
                c.put("type", 3);
                c.put("name", "赠品券");
                c.put("money", "0");
            }
            backend.state.list("coupons").add(c);
        }
        StandIn.loginAs("13800000001");
        CommodityOrderActivity order = buy("企业邮箱（5用户）");
        StandIn.click(order.findViewById(R.id.ll_coupon));
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.couponList);
        StandIn.waitFor(() -> list.getChildCount() > 0);
        // scrolled through, the rows are bound again to other coupons
        for (int step = 0; step < 10; step++) {
            list.scrollBy(0, 150);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView title = list.getChildAt(i).findViewById(R.id.title);
                if (title == null) continue;
                String price = ((TextView) list.getChildAt(i).findViewById(R.id.price)).getText().toString();
                assertEquals(title.getText().toString(), title.getText().toString().equals("赠品券") ? "" : "￥30.00", price);
            }
        }
    }

    @Test
    public void alipayLeavesTheOrderUnpaidAndPoorWalletIsRefused() throws Exception {
        StandIn.loginAs("13800000001");
        CommodityOrderActivity order = buy("企业邮箱（5用户）");
        StandIn.click(order.findViewById(R.id.btn_pay));
        payWith(R.id.alipayTab);
        Intent ali = StandIn.nextStarted();
        assertEquals(AliPayActivity.class.getName(), ali.getComponent().getClassName());
        Robolectric.buildActivity(AliPayActivity.class, ali).setup();
        StandIn.waitFor(() -> "取消支付".equals(StandIn.lastToast()));
        assertEquals(0, backend.state.list("goods_orders").getJSONObject(4).getIntValue("state"));

        // the same order again from the wallet, with too little money
        user1(backend).put("money", "100.00");
        StandIn.click(order.findViewById(R.id.btn_pay));
        typePin(payWith(R.id.walletTab), "123456");
        StandIn.expectToast("余额不足");
        assertEquals(5, backend.state.list("goods_orders").size());
        assertEquals(0, backend.state.list("goods_orders").getJSONObject(4).getIntValue("state"));
    }
}
