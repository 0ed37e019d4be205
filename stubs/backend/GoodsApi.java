// Stand-in backend: goods (specs and years -> price, sold out), goods orders with their materials (WeChat official
// account registration: permit, ID card sides, account info), payment and cancelling, and the user's coupons.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static backend.Backend.map;
import static backend.Backend.ok;
import static backend.Orders.fail;

class GoodsApi {
    /** Spec names of goods norms, by the spec index the app sends (电脑, 手机, 三网). */
    private static final String[] SPECS = {"diannao", "shouji", "sanwang"};
    private static final String[] SPEC_NAMES = {"电脑版", "手机版", "三网版"};
    /** Goods type whose orders need uploaded materials before paying (WeChat official account registration). */
    private static final int UPLOAD_FIRST = 4;
    /** Goods-order list tabs (field type): 全部, 已支付, 待支付, 已取消. */
    private static final int[][] TAB_STATES = {{}, {Orders.PAID, Orders.DONE}, {Orders.UNPAID}, {Orders.CANCELLED}};

    static void register(Backend b) {
        State s = b.state;
        b.on("app/goods/banners", r -> {
            s.auth(r);
            return ok(s.list("goods_banners"));
        });
        b.on("app/goods/index", r -> {
            s.auth(r);
            List<Object> rows = new ArrayList<>();
            for (Object o : s.list("goods")) {
                JSONObject g = (JSONObject) o;
                rows.add(map("id", g.getString("id"), "type", g.getIntValue("type"), "title", g.getString("title"),
                        "imageUrl", g.getString("imageUrl"), "money", g.getDoubleValue("money"), "sell_out", g.getIntValue("sell_out")));
            }
            return ok(map("count", rows.size(), "list", Orders.slice(rows, r)));
        });
        b.on("app/goods/details", r -> {
            s.auth(r);
            JSONObject g = goods(s, r.get("id"));
            return ok(map("type", g.getIntValue("type"), "title", g.getString("title"), "content", g.getString("content"),
                    "imageUrl", g.getString("imageUrl"), "money", g.getDoubleValue("money"), "sell_out", g.getIntValue("sell_out"),
                    "norms", g.get("norms")));
        });
        b.on("app/Coupon/getgoodsCoupon", r -> {
            JSONObject user = s.auth(r);
            if (!r.get("goods_id").isEmpty()) goods(s, r.get("goods_id"));
            return ok(Orders.usableCoupons(s, user, "goods", Payments.money(r.get("money"))));
        });
        b.on("app/coupon/couponList", r -> {
            JSONObject user = s.auth(r);
            int tab = r.getInt("type", 0);
            List<Object> rows = new ArrayList<>();
            for (Object o : Orders.ofUser(s, "coupons", user)) {
                JSONObject c = (JSONObject) o;
                boolean expired = c.getString("end_time").compareTo(Orders.today(s)) < 0;
                int kind = c.getIntValue("state") == 1 ? 1 : expired ? 2 : 0;
                if (kind != tab) continue;
                rows.add(map("type", c.getIntValue("type"), "name", c.getString("name"),
                        "money", c.getIntValue("type") == 2 ? c.getString("discount") : c.getString("money"), "term", c.getString("term"),
                        "use", c.getString("use"), "start_time", c.getString("start_time"), "end_time", c.getString("end_time")));
            }
            return ok(map("count", rows.size(), "coutent", Orders.slice(rows, r)));
        });
        b.on("app/goods/orderAdd", r -> {
            JSONObject user = s.auth(r);
            String method = method(r);
            JSONObject g = goods(s, r.get("goods_id"));
            if (g.getIntValue("sell_out") == 1) throw fail("商品已售罄");
            if (g.getIntValue("type") == UPLOAD_FIRST) throw fail("请先上传资料");
            int spec = r.getInt("spec", 0), years = r.getInt("years", 1), num = r.getInt("num", 1);
            if (num < 1) throw fail("购买数量有误");
            JSONObject order = newOrder(s, user, g, price(g, spec, years), num, 3);
            if (g.get("norms") != null) order.put("spec", SPEC_NAMES[spec] + " " + years + "年");
            coupon(s, user, order, r.get("coupon_id"), method);
            s.list("goods_orders").add(order);
            return Orders.pay(s, order, method);
        });
        b.on("app/goods/wechat_orderAdd", r -> {
            JSONObject user = s.auth(r);
            String method = method(r);
            JSONObject order = unpaid(s, user, r.get("order_id"));
            if (order.getIntValue("rate") < 3) throw fail("请先完善资料");
            if (order.getIntValue("coupon_id") == 0) coupon(s, user, order, r.get("coupon_id"), method);
            return Orders.pay(s, order, method);
        });
        b.on("app/goods/orderPay", r -> {
            JSONObject order = unpaid(s, s.auth(r), r.get("id"));
            if (order.getIntValue("rate") < 3) throw fail("请先完善资料");
            return Orders.pay(s, order, r.get("method"));
        });
        b.on("app/goods/wallatPay", r -> {
            JSONObject user = s.auth(r);
            Orders.payWallet(s, user, r);
            return new JSONObject(map("code", 1, "msg", "支付成功"));
        });
        b.on("app/goods/orderList", r -> {
            JSONObject user = s.auth(r);
            int[] states = TAB_STATES[Math.max(0, Math.min(TAB_STATES.length - 1, r.getInt("type", 0)))];
            List<Object> rows = new ArrayList<>();
            JSONArray mine = Orders.ofUser(s, "goods_orders", user);
            for (int i = mine.size() - 1; i >= 0; i--) {
                JSONObject o = mine.getJSONObject(i);
                boolean shown = states.length == 0;
                for (int st : states) shown |= o.getIntValue("state") == st;
                if (shown) rows.add(map("id", o.getString("id"), "type", o.getIntValue("type"), "state", o.getIntValue("state"),
                        "rate", o.getIntValue("rate"), "imgUrl", o.getString("img"), "money", o.getString("pay_money"),
                        "orderNumber", o.getString("number"), "goodsName", o.getString("name"), "goodsAmount", o.getString("num")));
            }
            return ok(map("count", String.valueOf(rows.size()), "content", Orders.slice(rows, r)));
        });
        b.on("app/goods/orderRecall", r -> Orders.cancel(s, Orders.own(s, "goods_orders", r.get("id"), s.auth(r), "订单不存在")));
        b.on("app/goods/orderDetail", r -> {
            JSONObject o = Orders.own(s, "goods_orders", r.get("id"), s.auth(r), "订单不存在");
            return ok(map("id", o.getString("id"), "goodsId", o.getString("goods_id"), "type", o.getIntValue("type"),
                    "state", o.getIntValue("state"), "rate", o.getIntValue("rate"), "goodsImgUrl", o.getString("img"),
                    "goodsName", o.getString("name") + (o.getString("spec") == null ? "" : "（" + o.getString("spec") + "）"),
                    "goodsAmount", o.getString("num"), "money", o.getString("pay_money"), "goodsMoney", o.getString("price"),
                    "foldMoney", o.getString("coupon"), "total", o.getString("total"), "realMoney", o.getString("pay_money"),
                    "source", o.getString("source"), "orderNumber", o.getString("number"), "addTime", o.getString("add_time"),
                    "pay_method", o.getString("pay_method") == null ? "" : o.getString("pay_method"),
                    "payTime", o.getString("pay_time") == null ? "" : o.getString("pay_time")));
        });
        b.on("app/goods/wechat_permit", r -> {
            JSONObject user = s.auth(r);
            JSONObject order;
            if (r.getInt("order_id", 0) > 0) {
                order = unpaid(s, user, r.get("order_id"));
            } else {
                JSONObject g = goods(s, r.get("goods_id"));
                if (g.getIntValue("type") != UPLOAD_FIRST) throw fail("该商品无需上传资料");
                if (g.getIntValue("sell_out") == 1) throw fail("商品已售罄");
                order = newOrder(s, user, g, Payments.money(g.get("money")), 1, 1);
            }
            order.put("permit_img", UserApi.upload(s, user, r, "img"));
            if (!s.list("goods_orders").contains(order)) s.list("goods_orders").add(order);
            return ok(order.getIntValue("id"));
        });
        b.on("app/goods/wechat_identity", r -> {
            JSONObject user = s.auth(r);
            JSONObject order = unpaid(s, user, r.get("order_id"));
            if (!r.files.containsKey("img") || !r.files.containsKey("side")) throw fail("请上传身份证正反面照片");
            order.put("card_front", UserApi.upload(s, user, r, "img"));
            order.put("card_other", UserApi.upload(s, user, r, "side"));
            order.put("rate", Math.max(2, order.getIntValue("rate")));
            return new JSONObject(map("code", 1, "msg", "上传成功"));
        });
        b.on("app/goods/wechat_account", r -> {
            JSONObject user = s.auth(r);
            if (r.get("tel").trim().isEmpty() || r.get("account").trim().isEmpty() || r.get("mail").trim().isEmpty()) {
                throw fail("请完善上面选项信息");
            }
            if (!r.get("tel").trim().matches("1\\d{10}")) throw fail("手机号码格式不正确");
            if (!r.get("mail").trim().matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) throw fail("邮箱格式不正确");
            JSONObject order = unpaid(s, user, r.get("order_id"));
            if (order.getIntValue("rate") < 2) throw fail("请先上传身份证照片");
            order.put("account", map("tel", r.get("tel").trim(), "account", r.get("account").trim(), "mail", r.get("mail").trim()));
            order.put("rate", 3);
            return new JSONObject(map("code", 1, "msg", "提交成功"));
        });
    }

    private static JSONObject goods(State s, String id) {
        JSONObject g = s.find("goods", "id", id);
        if (g == null) throw fail("商品不存在");
        return g;
    }

    /** The price of goods for a spec and years: from its norms when it has them, else its own price. */
    private static BigDecimal price(JSONObject g, int spec, int years) {
        JSONObject norms = g.getJSONObject("norms");
        if (norms == null) return Payments.money(g.get("money"));
        if (spec < 0 || spec >= SPECS.length) throw fail("请选择规格");
        for (Object o : norms.getJSONArray(SPECS[spec])) {
            JSONObject n = (JSONObject) o;
            if (n.getIntValue("years") == years) return Payments.money(n.get("money"));
        }
        throw fail("请选择购买年限");
    }

    private static String method(Backend.Request r) {
        String m = r.get("method");
        if (!m.equals(Orders.ALIPAY) && !m.equals(Orders.WECHAT) && !m.equals(Orders.WALLET)) throw fail("请选择支付方式");
        return m;
    }

    private static JSONObject unpaid(State s, JSONObject user, String id) {
        JSONObject order = Orders.own(s, "goods_orders", id, user, "订单不存在");
        if (order.getIntValue("state") != Orders.UNPAID) throw fail("该订单不是待支付订单");
        return order;
    }

    /** A new unpaid goods order (rate: 1 = materials still to upload, 3 = ready to pay). */
    private static JSONObject newOrder(State s, JSONObject user, JSONObject g, BigDecimal price, int num, int rate) {
        BigDecimal total = price.multiply(BigDecimal.valueOf(num));
        JSONObject o = new JSONObject();
        o.put("id", s.nextId("goods_orders"));
        o.put("uid", user.getIntValue("id"));
        o.put("number", Payments.orderNumber(s));
        o.put("goods_id", g.getIntValue("id"));
        o.put("type", g.getIntValue("type"));
        o.put("name", g.getString("title"));
        o.put("img", g.getString("imageUrl"));
        o.put("state", Orders.UNPAID);
        o.put("rate", rate);
        o.put("price", price.toPlainString());
        o.put("num", String.valueOf(num));
        o.put("total", total.toPlainString());
        o.put("coupon", "0.00");
        o.put("pay_money", total.toPlainString());
        o.put("source", "APP下单");
        o.put("add_time", Orders.time(s.now()));
        return o;
    }

    private static void coupon(State s, JSONObject user, JSONObject order, String couponId, String method) {
        BigDecimal total = Payments.money(order.get("total"));
        BigDecimal off = Orders.useCoupon(s, user, couponId, "goods", total, method, order);
        order.put("coupon", off.toPlainString());
        order.put("pay_money", total.subtract(off).max(BigDecimal.ZERO).toPlainString());
    }
}
