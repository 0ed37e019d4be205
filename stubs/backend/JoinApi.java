// Stand-in backend: agent levels (identity 1 highest, then 2, 3, 5; 0 ordinary user), buying or upgrading a level.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;

import static backend.Backend.map;
import static backend.Backend.ok;
import static backend.Ledger.fail;

class JoinApi {

    static void register(Backend b) {
        State s = b.state;
        b.on("app/Identity/index", r -> {
            s.auth(r);
            JSONObject data = new JSONObject();
            String[] keys = {"one", "two", "three", "five"};
            int[] ids = {1, 2, 3, 5};
            for (int i = 0; i < ids.length; i++) {
                JSONObject level = level(s, ids[i]);
                data.put(keys[i], level == null ? "" : level.getString("name"));
                data.put(keys[i] + "_content", level == null ? "" : level.getString("content"));
            }
            JSONObject c = Ledger.config(s);
            data.put("out", c.getIntValue("join_out"));
            data.put("out_title", c.getString("join_out_title"));
            return ok(data);
        });
        b.on("app/Identity/means", r -> {
            JSONObject user = s.auth(r);
            JSONObject level = level(s, r.getInt("identity", -1));
            if (level == null) throw fail("等级不存在");
            BigDecimal price = price(s, user, level);
            boolean upgrade = user.getIntValue("identity") != 0 && price.compareTo(Payments.money(level.get("price"))) < 0;
            return ok(map("title_one", "加盟权益", "content_one", level.getString("content"),
                    "title_two", "赠送激活码", "content_two", "赠送" + level.getIntValue("codes") + "张小程序激活码额度",
                    "title_three", "分红权益", "content_three", level.getString("rights"),
                    "content", level.getString("name") + "：" + level.getString("content"), "name", level.getString("name"),
                    "money", price.floatValue(), "original_price", level.getString("original_price"), "original_title", "原价",
                    "today_title", upgrade ? "升级补差价" : "今日特价",
                    "new_price", upgrade ? "当前等级" + levelName(s, user.getIntValue("identity")) + "\\n升级只需补差价" + price.toPlainString() + "元"
                            : "加盟费" + price.toPlainString() + "元"));
        });
        b.on("app/Identity/amount", r -> {
            JSONObject user = s.auth(r);
            JSONObject p = Ledger.partner(s, user);
            int identity = user.getIntValue("identity");
            return ok(map("name", identity == 0 ? "普通用户" : levelName(s, identity), "identity", identity,
                    "use_num", p.getIntValue("allquota") - p.getIntValue("quota"), "nou_use", p.getIntValue("quota"),
                    "termination", identity == 0 ? 0 : 1));
        });
        b.on("app/Identity/add_order", r -> {
            JSONObject user = s.auth(r);
            int target = r.getInt("identity", -1);
            JSONObject level = level(s, target);
            if (level == null) throw fail("等级不存在");
            if (Ledger.config(s).getIntValue("join_out") == 1) throw fail(Ledger.config(s).getString("join_out_title"));
            int current = user.getIntValue("identity");
            if (current == 1) throw fail("您已经是最高级加盟商！");
            if (current == target) throw fail("您的等级已经是该等级");
            if (current != 0 && current < target) throw fail("您的等级已经大于该等级");
            BigDecimal price = price(s, user, level);
            if (!r.get("money").isEmpty() && Payments.money(r.get("money")).compareTo(price) != 0) throw fail("金额有误，请刷新后重试");
            JSONObject order = new JSONObject();
            order.put("id", s.nextId("identity_orders"));
            order.put("uid", user.getIntValue("id"));
            order.put("identity", target);
            order.put("money", price.toPlainString());
            order.put("danhao", "JM" + Payments.orderNumber(s));
            order.put("pay_method", r.get("pay_method"));
            order.put("state", 0);
            order.put("add_time", s.now());
            s.list("identity_orders").add(order);
            return payOrder(s, order.getString("danhao"), order.getIntValue("id"), price, r.get("pay_method"));
        });
        b.on("app/identity/wallatPay", r -> {
            JSONObject user = s.auth(r);
            JSONObject order = s.find("identity_orders", "id", r.get("id"));
            if (order == null || order.getIntValue("uid") != user.getIntValue("id")) throw fail("订单不存在");
            if (order.getIntValue("state") == 1) throw fail("订单已支付");
            JSONObject level = level(s, order.getIntValue("identity"));
            Ledger.payWallet(s, user, Payments.money(order.get("money")), r.get("pwd"), "加盟代理-" + level.getString("name"), order.getString("danhao"));
            order.put("state", 1);
            order.put("pay_time", s.now());
            setLevel(s, user, order.getIntValue("identity"));
            JSONObject p = Ledger.partner(s, user);
            p.put("quota", p.getIntValue("quota") + level.getIntValue("codes"));
            p.put("allquota", p.getIntValue("allquota") + level.getIntValue("codes"));
            return new JSONObject(map("code", 1, "msg", "支付成功"));
        });
    }

    /** The payment order the app hands to Alipay/WeChat, or the wallet order it then pays with the PIN. */
    static Object payOrder(State s, String danhao, int id, BigDecimal amount, String method) {
        switch (method) {
            case Orders.ALIPAY:
                return ok(Payments.aliOrder(s, danhao, id, amount));
            case Orders.WECHAT:
                return ok(Payments.wxOrder(s, danhao, id, amount));
            case Orders.WALLET:
            case "androidIntegral":
                return ok(map("id", String.valueOf(id), "danhao", danhao, "money", amount.doubleValue()));
            default:
                throw fail("请选择支付方式");
        }
    }

    static JSONObject level(State s, int identity) {
        return s.find("identity_levels", "identity", identity);
    }

    static String levelName(State s, int identity) {
        JSONObject level = level(s, identity);
        return level == null ? "普通用户" : level.getString("name");
    }

    /** The price to pay for a level: the full price, or the difference when upgrading from a lower level. */
    private static BigDecimal price(State s, JSONObject user, JSONObject level) {
        BigDecimal price = Payments.money(level.get("price"));
        JSONObject current = level(s, user.getIntValue("identity"));
        if (current != null) price = price.subtract(Payments.money(current.get("price"))).max(BigDecimal.ZERO);
        return price;
    }

    static void setLevel(State s, JSONObject user, int identity) {
        user.put("identity", identity);
        user.put("identity_name", levelName(s, identity));
    }
}
