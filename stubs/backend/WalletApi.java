// Stand-in backend: wallet (balance, recharge orders, history) and integral (details, transfer, withdraw, payout accounts).
package backend;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Backend.map;
import static backend.Backend.ok;
import static backend.Ledger.fail;

class WalletApi {
    private static final String[] PAY_WAYS = {"支付宝", "微信", "钱包支付", "人工"};
    private static final String[] CASH_WAYS = {"支付宝", "微信", "钱包"};

    static void register(Backend b) {
        State s = b.state;
        b.on("app/wallet/getBalance", r -> {
            JSONObject user = s.auth(r);
            BigDecimal integral = Ledger.integral(user);
            BigDecimal notIntegral = Ledger.lockedIntegral(s, user);
            BigDecimal bonus = Payments.money(Ledger.partner(s, user).get("bonus"));
            BigDecimal notBonus = Ledger.lockedBonus(s, user);
            return ok(map("money", Payments.money(user.get("money")), "integral", integral, "bonus", bonus,
                    "use_integral", integral.subtract(notIntegral), "not_integral", notIntegral,
                    "use_bonus", bonus.subtract(notBonus), "not_bonus", notBonus));
        });
        b.on("app/wallet/alipay", r -> {
            JSONObject order = rechargeOrder(s, s.auth(r), r, 0);
            Map<?, ?> pay = (Map<?, ?>) Payments.aliOrder(s, order.getString("danhao"), order.getIntValue("id"), Payments.money(order.get("money")));
            return ok(map("response", pay.get("response"), "orderNumber", order.getString("danhao"), "orderId", order.getString("id")));
        });
        b.on("app/wxpay/unifiedorder", r -> {
            JSONObject order = rechargeOrder(s, s.auth(r), r, 1);
            Map<?, ?> pay = (Map<?, ?>) Payments.wxOrder(s, order.getString("danhao"), order.getIntValue("id"), Payments.money(order.get("money")));
            Map<?, ?> resp = (Map<?, ?>) pay.get("response");
            return ok(map("orderId", order.getString("id"), "response", map("appid", resp.get("appid"), "mchId", resp.get("mchId"),
                    "nonceStr", Long.parseLong(s.randomDigits(12)), "prepay_id", resp.get("prepay_id"),
                    "package", resp.get("package"), "packageX", resp.get("package"), "sign", resp.get("sign"),
                    "timeStamp", (int) s.now(), "orderNumber", order.getString("danhao"))));
        });
        b.on("app/wallet/capital", r -> {
            JSONObject user = s.auth(r);
            List<Object> content = new ArrayList<>();
            for (Object o : Ledger.slice(Ledger.mine(s, "wallet_records", user), r, 10)) {
                JSONObject line = (JSONObject) o;
                content.add(map("id", line.getString("id"), "type", line.getIntValue("type") == 1 ? 0 : 1, "title", line.getString("title"),
                        "add_time", Ledger.time(line.get("add_time")), "money", Payments.money(line.get("money")).doubleValue()));
            }
            return ok(map("content", content));
        });
        b.on("app/wallet/capitalinfo", r -> {
            JSONObject user = s.auth(r);
            if (r.get("source").equals("1")) {
                JSONObject order = s.find("recharge_orders", "id", r.get("id"));
                if (order == null || order.getIntValue("uid") != user.getIntValue("id")) throw fail("记录不存在");
                boolean paid = order.getIntValue("state") == 1;
                int payType = order.getIntValue("pay_type");
                return ok(map("title", "钱包充值", "type", 0, "payType", payType, "info", paid ? "余额充值" : "余额充值（未支付）",
                        "money", order.getString("money"), "pay_way", PAY_WAYS[payType], "order_number", order.getString("danhao"),
                        "add_time", Ledger.time(order.get("add_time")), "pay_time", Ledger.time(order.get("pay_time")),
                        "clinch_time", Ledger.time(order.get("pay_time"))));
            }
            // a paid renewal order's 支付成功 page (type 1) asks by the order's id: the line of its wallet payment, newest first
            JSONObject line = Ledger.mine(s, "wallet_records", user).stream()
                    .filter(l -> r.get("type").equals("1") && r.get("id").equals(l.getString("order_id"))).findFirst()
                    .orElseGet(() -> s.find("wallet_records", "id", r.get("id")));
            if (line == null || line.getIntValue("uid") != user.getIntValue("id")) throw fail("记录不存在");
            int payType = line.containsKey("pay_type") ? line.getIntValue("pay_type") : 2;
            String time = Ledger.time(line.get("add_time"));
            return ok(map("title", line.getString("title"), "type", line.getIntValue("type") == 1 ? 0 : 1, "payType", payType,
                    "info", line.getString("title"), "money", line.getString("money"), "pay_way", PAY_WAYS[payType],
                    "order_number", line.getString("order_number"), "add_time", time, "pay_time", time, "clinch_time", time));
        });

        b.on("app/integral/index", r -> {
            JSONObject user = s.auth(r);
            String month = String.format("%04d-%02d", r.getInt("year", 0), r.getInt("month", 0));
            List<JSONObject> lines = new ArrayList<>();
            for (JSONObject line : Ledger.mine(s, "integral_records", user)) {
                if (r.get("year").isEmpty() || Ledger.time(line.get("add_time"), "yyyy-MM").equals(month)) lines.add(line);
            }
            List<Object> list = new ArrayList<>();
            for (Object o : Ledger.slice(lines, r, 20)) {
                JSONObject line = (JSONObject) o;
                list.add(map("date", Ledger.time(line.get("add_time"), "MM月dd日"), "time", Ledger.time(line.get("add_time"), "HH:mm"),
                        "money", line.getString("money"), "then_money", line.getString("then_money"), "title", line.getString("title")));
            }
            return ok(map("list", list));
        });
        b.on("app/integral/search", r -> {
            JSONObject user = s.auth(r);
            JSONObject found = receiver(s, user, r.get("keyword"), false);
            return new JSONObject(map("code", 1, "msg", found.getString("username"),
                    "data", map("id", found.getIntValue("id"), "username", found.getString("username"), "tel", found.getString("tel"))));
        });
        b.on("app/integral/transfer", r -> {
            JSONObject user = s.auth(r);
            JSONObject to = receiver(s, user, r.get("appuser_id").isEmpty() ? r.get("tel") : r.get("appuser_id"), !r.get("appuser_id").isEmpty());
            BigDecimal amount = Ledger.amount(r, "integral", "请输入转出积分");
            Ledger.checkPin(user, r.get("pwd"));
            if (usableIntegral(s, user).compareTo(amount) < 0) throw fail("可用积分不足");
            Ledger.bookIntegral(s, user, "积分转出给" + to.getString("username"), amount.negate());
            Ledger.bookIntegral(s, to, "积分转入自" + user.getString("username"), amount);
            return ok(null);
        });
        b.on("app/integral/cash", r -> {
            JSONObject user = s.auth(r);
            int type = r.getInt("type", -1);
            if (type < 0 || type > 2) throw fail("请选择提取方式");
            BigDecimal amount = Ledger.amount(r, "integral", "请输入提取积分");
            if (type == 0 && empty(user.getString("alipay_name"))) throw fail("请先绑定支付宝");
            if (type == 1 && empty(user.getString("wechat_name"))) throw fail("请先绑定微信");
            Ledger.checkPin(user, r.get("pwd"));
            JSONObject c = Ledger.config(s);
            BigDecimal fee = type == 2 ? BigDecimal.ZERO
                    : amount.multiply(Payments.money(c.get("cash_fee_rate"))).max(Payments.money(c.get("cash_fee_min"))).setScale(2, RoundingMode.HALF_UP);
            if (usableIntegral(s, user).compareTo(amount.add(fee)) < 0) throw fail("可用积分不足");
            Ledger.bookIntegral(s, user, "积分提取(" + CASH_WAYS[type] + ")", amount.add(fee).negate());
            if (type == 2) {
                user.put("money", Payments.money(user.get("money")).add(amount).toPlainString());
                Payments.book(s, user, 1, "积分提取", amount);
            }
            return new JSONObject(map("code", 1, "msg", type == 2 ? "提取成功，已到账" : "提取成功，2小时内到账"));
        });
        b.on("app/integral/bind", r -> {
            JSONObject user = s.auth(r);
            return ok(map("alipay_name", user.getString("alipay_name"), "wechat_name", user.getString("wechat_name")));
        });
    }

    /** A recharge order (pay_type 0 Alipay, 1 WeChat): stays unpaid until the payment is really made. */
    private static JSONObject rechargeOrder(State s, JSONObject user, Backend.Request r, int payType) {
        BigDecimal amount = Ledger.amount(r, "total", "请输入正确的充值金额");
        JSONObject order = new JSONObject();
        order.put("id", s.nextId("recharge_orders"));
        order.put("uid", user.getIntValue("id"));
        order.put("danhao", "CZ" + Payments.orderNumber(s));
        order.put("money", amount.toPlainString());
        order.put("pay_type", payType);
        order.put("state", 0);
        order.put("add_time", s.now());
        s.list("recharge_orders").add(order);
        return order;
    }

    /** The user integral goes to: by phone, or by id (field appuser_id). */
    private static JSONObject receiver(State s, JSONObject user, String keyword, boolean byId) {
        if (keyword.trim().isEmpty()) throw fail("搜索不能为空");
        JSONObject to = s.find("users", byId ? "id" : "tel", keyword.trim());
        if (to == null) throw fail("搜索不到该用户");
        if (to.getIntValue("id") == user.getIntValue("id")) throw fail("不能转给自己");
        return to;
    }

    static BigDecimal usableIntegral(State s, JSONObject user) {
        return Ledger.integral(user).subtract(Ledger.lockedIntegral(s, user));
    }

    private static boolean empty(String v) {
        return v == null || v.isEmpty();
    }
}
