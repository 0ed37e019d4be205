// Stand-in backend: payments shared by every order kind. The wallet pays from the user's balance with the pay PIN;
// Alipay and WeChat only get an unpaid payment order (the stand-in SDKs never pay), so their orders stay unpaid.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

import static backend.Backend.map;

class Payments {

    static BigDecimal money(Object value) {
        if (value == null || String.valueOf(value).trim().isEmpty()) return BigDecimal.ZERO;
        return new BigDecimal(String.valueOf(value).trim()).setScale(2, RoundingMode.HALF_UP);
    }

    /** Checks the pay PIN (field "pwd" or "password") and the balance, then lowers the balance and books it. */
    static void payWallet(State s, JSONObject user, BigDecimal amount, String pin, String title) {
        if (user.getString("pay_pwd") == null) throw new Backend.Reply(2, "请设置支付密码");
        if (!user.getString("pay_pwd").equals(pin)) throw new Backend.Reply(2, "支付密码错误");
        BigDecimal balance = money(user.get("money"));
        if (balance.compareTo(amount) < 0) throw new Backend.Reply(2, "余额不足");
        user.put("money", balance.subtract(amount).toPlainString());
        book(s, user, 2, title, amount.negate());
    }

    /** Adds a line to the user's wallet history (type 1 income, 2 spending). */
    static void book(State s, JSONObject user, int type, String title, BigDecimal amount) {
        JSONObject line = new JSONObject();
        line.put("id", s.nextId("wallet_records"));
        line.put("uid", user.getIntValue("id"));
        line.put("type", type);
        line.put("title", title);
        line.put("money", amount.abs().toPlainString());
        line.put("add_time", String.valueOf(s.now()));
        s.list("wallet_records").add(0, line);
    }

    /** An Alipay payment order for an unpaid order: the app hands "response" to the Alipay SDK. */
    static Object aliOrder(State s, String danhao, int id, BigDecimal amount) {
        return map("danhao", danhao, "id", id, "money", amount.doubleValue(),
                "response", "app_id=stand-in&out_trade_no=" + danhao + "&total_amount=" + amount.toPlainString());
    }

    /** A WeChat payment order for an unpaid order: the app hands "response" to the WeChat SDK. */
    static Object wxOrder(State s, String danhao, int id, BigDecimal amount) {
        return map("danhao", danhao, "id", id, "money", amount.floatValue(),
                "response", map("appid", "wx-stand-in", "mchId", "stand-in", "nonceStr", s.randomToken().substring(0, 16),
                        "prepay_id", "prepay-" + danhao, "package", "Sign=WXPay", "sign", s.randomToken().substring(0, 16),
                        "timeStamp", String.valueOf(s.now())));
    }

    static String orderNumber(State s) {
        return s.now() + s.randomDigits(4);
    }
}
