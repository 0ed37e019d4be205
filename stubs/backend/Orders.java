// Stand-in backend: what goods orders and renewal orders share (paying by method, wallet payment by order number,
// coupons, cancelling, time texts and paging).
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import static backend.Backend.map;
import static backend.Backend.ok;

class Orders {
    static final String ALIPAY = "androidAlipay", WECHAT = "androidWx", WALLET = "androidWallet";
    /** Order states as the app names them: 待支付, 待确认, 支付失败, 交易完成, 已取消, 已退款. */
    static final int UNPAID = 0, PAID = 1, FAILED = 2, DONE = 3, CANCELLED = 4;
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");

    static String time(long epochSeconds) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").format(Instant.ofEpochSecond(epochSeconds).atZone(ZONE));
    }

    static String today(State s) {
        return time(s.now()).substring(0, 10);
    }

    /** One page (fields p, from 1, and limit) of a list. */
    static List<Object> slice(List<?> all, Backend.Request r) {
        int p = Math.max(1, r.getInt("p", 1));
        int limit = Math.max(1, r.getInt("limit", 10));
        List<Object> page = new ArrayList<>();
        for (int i = (p - 1) * limit; i < Math.min(all.size(), p * limit); i++) page.add(all.get(i));
        return page;
    }

    static Backend.Reply fail(String msg) {
        return new Backend.Reply(2, msg);
    }

    /** The user's own record of a collection by id, or code 2 with msg. */
    static JSONObject own(State s, String list, String id, JSONObject user, String msg) {
        JSONObject o = s.find(list, "id", id);
        if (o == null || o.getIntValue("uid") != user.getIntValue("id")) throw fail(msg);
        return o;
    }

    /** The payment order for an unpaid order: Alipay/WeChat order strings, or the wallet order to pay with the PIN. */
    static Object pay(State s, JSONObject order, String method) {
        String danhao = order.getString("number");
        int id = order.getIntValue("id");
        BigDecimal amount = Payments.money(order.get("pay_money"));
        switch (method) {
            case ALIPAY:
                return ok(Payments.aliOrder(s, danhao, id, amount));
            case WECHAT:
                return ok(Payments.wxOrder(s, danhao, id, amount));
            case WALLET:
                return ok(map("danhao", danhao, "id", String.valueOf(id), "money", amount.doubleValue()));
            default:
                throw fail("请选择支付方式");
        }
    }

    /** Pays a goods or renewal order of the user from the wallet (fields danhao, pwd). */
    static Object payWallet(State s, JSONObject user, Backend.Request r) {
        JSONObject order = null;
        String title = null;
        for (String list : new String[]{"renew_orders", "goods_orders"}) {
            JSONObject o = s.find(list, "number", r.get("danhao"));
            if (o != null && o.getIntValue("uid") == user.getIntValue("id")) {
                order = o;
                title = list.equals("renew_orders") ? "业务续费" : "购买商品";
            }
        }
        if (order == null) throw fail("订单不存在");
        int state = order.getIntValue("state");
        if (state != UNPAID && state != FAILED) throw fail(state == CANCELLED ? "订单已取消" : "订单已支付");
        if (order.getIntValue("rate") != 0 && order.getIntValue("rate") < 3) throw fail("请先完善资料");
        Payments.payWallet(s, user, Payments.money(order.get("pay_money")), r.get("pwd"), title);
        JSONObject line = s.list("wallet_records").getJSONObject(0).fluentPut("order_number", order.getString("number"));
        if (title.equals("业务续费")) line.put("order_id", order.getString("id")); // its 支付成功 page asks by the order's id
        order.put("state", PAID);
        order.put("pay_method", "钱包支付");
        order.put("pay_time", time(s.now()));
        return ok(null);
    }

    /** Cancels an unpaid order and gives its coupon back. */
    static Object cancel(State s, JSONObject order) {
        if (order.getIntValue("state") != UNPAID) throw fail("该订单不能取消");
        order.put("state", CANCELLED);
        order.put("success_time", time(s.now()));
        JSONObject coupon = s.find("coupons", "id", order.getIntValue("coupon_id"));
        if (coupon != null) coupon.put("state", 0);
        return new JSONObject(map("code", 1, "msg", "取消成功"));
    }

    /** The user's unused, current coupons of a scope ("renew" or "goods") whose threshold the amount reaches. */
    static List<Object> usableCoupons(State s, JSONObject user, String scope, BigDecimal amount) {
        List<Object> out = new ArrayList<>();
        for (Object o : s.list("coupons")) {
            JSONObject c = (JSONObject) o;
            if (usable(s, user, c, scope, amount)) {
                out.add(map("id", c.getIntValue("id"), "type", c.getIntValue("type"), "name", c.getString("name"),
                        "money", discount(c, amount).toPlainString(), "discount", c.getString("discount"), "term", c.getString("term"),
                        "select", false));
            }
        }
        return out;
    }

    static boolean usable(State s, JSONObject user, JSONObject c, String scope, BigDecimal amount) {
        return c.getIntValue("uid") == user.getIntValue("id") && c.getIntValue("state") == 0 && scope.equals(c.getString("scope"))
                && c.getString("start_time").compareTo(today(s)) <= 0 && c.getString("end_time").compareTo(today(s)) >= 0
                && amount.compareTo(Payments.money(c.get("term"))) >= 0;
    }

    /** What a coupon takes off an amount: its money, or for a discount coupon (type 2, "9" = 9折) the part it saves. */
    static BigDecimal discount(JSONObject coupon, BigDecimal amount) {
        if (coupon.getIntValue("type") == 2) {
            BigDecimal rate = new BigDecimal(coupon.getString("discount")).divide(BigDecimal.TEN, 4, RoundingMode.HALF_UP);
            return amount.subtract(amount.multiply(rate)).setScale(2, RoundingMode.HALF_UP);
        }
        return Payments.money(coupon.get("money")).min(amount);
    }

    /** Applies coupon field couponId (0 or empty = none) to an order of the amount; returns what it takes off. */
    static BigDecimal useCoupon(State s, JSONObject user, String couponId, String scope, BigDecimal amount, String method, JSONObject order) {
        if (couponId.isEmpty() || couponId.equals("0")) return BigDecimal.ZERO;
        JSONObject c = s.find("coupons", "id", couponId);
        if (c == null || !usable(s, user, c, scope, amount)) throw fail("优惠券不可用");
        if (c.getIntValue("type") == 3 && !WALLET.equals(method)) throw fail("该优惠券仅限钱包支付");
        c.put("state", 1);
        c.put("order", order.getString("number"));
        order.put("coupon_id", c.getIntValue("id"));
        return discount(c, amount);
    }

    static JSONArray ofUser(State s, String list, JSONObject user) {
        JSONArray out = new JSONArray();
        for (Object o : s.list(list)) if (((JSONObject) o).getIntValue("uid") == user.getIntValue("id")) out.add(o);
        return out;
    }
}
