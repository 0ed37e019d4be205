// Stand-in backend: what wallet, integral, partner, agent and activation endpoints share (integral and dividend
// lines, PIN check, partner records, time texts, paging).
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

class Ledger {
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");

    static Backend.Reply fail(String msg) {
        return new Backend.Reply(2, msg);
    }

    /** Time text of an epoch-seconds value (number or numeric text); "" when unset. */
    static String time(Object epochSeconds, String pattern) {
        if (epochSeconds == null || !String.valueOf(epochSeconds).matches("\\d+")) return epochSeconds == null ? "" : String.valueOf(epochSeconds);
        long t = Long.parseLong(String.valueOf(epochSeconds));
        return DateTimeFormatter.ofPattern(pattern).format(Instant.ofEpochSecond(t).atZone(ZONE));
    }

    static String time(Object epochSeconds) {
        return time(epochSeconds, "yyyy-MM-dd HH:mm:ss");
    }

    /** One page (fields p, from 1, and limit) of a list. */
    static List<Object> slice(List<?> all, Backend.Request r, int defLimit) {
        int p = Math.max(1, r.getInt("p", 1));
        int limit = Math.max(1, r.getInt("limit", defLimit));
        List<Object> page = new ArrayList<>();
        for (int i = (p - 1) * limit; i < Math.min(all.size(), p * limit); i++) page.add(all.get(i));
        return page;
    }

    /** The records of a collection that belong to the user (field uid). */
    static List<JSONObject> mine(State s, String list, JSONObject user) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : s.list(list)) {
            JSONObject r = (JSONObject) o;
            if (r.getIntValue("uid") == user.getIntValue("id")) out.add(r);
        }
        return out;
    }

    static JSONObject config(State s) {
        JSONObject c = s.db.getJSONObject("b_config");
        return c == null ? new JSONObject() : c;
    }

    static String masked(String tel) {
        return tel == null || tel.length() < 11 ? tel : tel.substring(0, 3) + "****" + tel.substring(tel.length() - 4);
    }

    /** A positive amount from a request field, or code 2 with msg. */
    static BigDecimal amount(Backend.Request r, String field, String msg) {
        try {
            BigDecimal v = Payments.money(r.get(field));
            if (v.signum() > 0) return v;
        } catch (NumberFormatException ignored) {
        }
        throw fail(msg);
    }

    /** The pay PIN check, with the same messages as a wallet payment. */
    static void checkPin(JSONObject user, String pin) {
        if (user.getString("pay_pwd") == null) throw fail("请设置支付密码");
        if (!user.getString("pay_pwd").equals(pin)) throw fail("支付密码错误");
    }

    /** The user's partner record (quota of activation codes, dividends, agent capacity); created empty when missing. */
    static JSONObject partner(State s, JSONObject user) {
        JSONObject p = s.find("partners", "uid", user.getIntValue("id"));
        if (p == null) {
            p = new JSONObject();
            p.put("uid", user.getIntValue("id"));
            p.put("name", user.getString("username"));
            p.put("quota", 0);
            p.put("allquota", 0);
            p.put("bonus", "0.00");
            p.put("allbonus", "0.00");
            JSONObject capacity = new JSONObject();
            capacity.put("two", 0);
            capacity.put("three", 0);
            capacity.put("five", 0);
            p.put("capacity", capacity);
            s.list("partners").add(p);
        }
        return p;
    }

    static BigDecimal integral(JSONObject user) {
        return Payments.money(user.get("integral"));
    }

    /** Changes the user's integral and adds a line to the integral history. */
    static void bookIntegral(State s, JSONObject user, String title, BigDecimal delta) {
        BigDecimal then = integral(user).add(delta);
        user.put("integral", then);
        JSONObject line = new JSONObject();
        line.put("id", s.nextId("integral_records"));
        line.put("uid", user.getIntValue("id"));
        line.put("title", title);
        line.put("money", (delta.signum() >= 0 ? "+" : "") + delta.toPlainString());
        line.put("then_money", then.toPlainString());
        line.put("add_time", s.now());
        s.list("integral_records").add(0, line);
    }

    /** The part of a balance that came in during the lock period (not yet usable), from income lines. */
    static BigDecimal locked(State s, List<JSONObject> lines, String field, BigDecimal balance) {
        long since = s.now() - config(s).getLongValue("lock_days") * 86400L;
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject line : lines) {
            BigDecimal v = Payments.money(line.getString(field));
            if (v.signum() > 0 && line.getLongValue("add_time") > since) sum = sum.add(v);
        }
        return sum.min(balance).max(BigDecimal.ZERO);
    }

    static BigDecimal lockedIntegral(State s, JSONObject user) {
        return locked(s, mine(s, "integral_records", user), "money", integral(user));
    }

    static BigDecimal lockedBonus(State s, JSONObject user) {
        return locked(s, mine(s, "canal_dividends", user), "integral", Payments.money(partner(s, user).get("bonus")));
    }

    /** Pays from the wallet and puts the order number on the new history line. */
    static void payWallet(State s, JSONObject user, BigDecimal amount, String pin, String title, String danhao) {
        Payments.payWallet(s, user, amount, pin, title);
        JSONArray lines = s.list("wallet_records");
        if (!lines.isEmpty()) lines.getJSONObject(0).put("order_number", danhao);
        dividend(s, user, title, amount);
    }

    /** The recommender of a paying user gets a dividend (rate from the config) on the amount paid. */
    static void dividend(State s, JSONObject payer, String title, BigDecimal amount) {
        JSONObject up = s.find("users", "id", payer.getIntValue("up_id"));
        if (up == null || payer.getIntValue("up_id") == 0) return;
        BigDecimal share = amount.multiply(Payments.money(config(s).get("dividend_rate"))).setScale(2, RoundingMode.HALF_UP);
        if (share.signum() <= 0) return;
        JSONObject p = partner(s, up);
        BigDecimal then = Payments.money(p.get("bonus")).add(share);
        p.put("bonus", then.toPlainString());
        p.put("allbonus", Payments.money(p.get("allbonus")).add(share).toPlainString());
        JSONObject line = new JSONObject();
        line.put("id", s.nextId("canal_dividends"));
        line.put("uid", up.getIntValue("id"));
        line.put("from_uid", payer.getIntValue("id"));
        line.put("name", title);
        line.put("content", "下级消费分红");
        line.put("money", amount.toPlainString());
        line.put("integral", "+" + share.toPlainString());
        line.put("then_integral", then.toPlainString());
        line.put("add_time", s.now());
        line.put("type", title);
        s.list("canal_dividends").add(0, line);
    }

    /** Users below the partner (recommended by them, directly or further down). */
    static List<JSONObject> downline(State s, JSONObject partner, boolean directOnly) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : s.list("users")) {
            JSONObject u = (JSONObject) o;
            int up = u.getIntValue("up_id");
            for (int depth = 0; up != 0 && depth < 20; depth++) {
                if (up == partner.getIntValue("id")) {
                    out.add(u);
                    break;
                }
                if (directOnly) break;
                JSONObject next = s.find("users", "id", up);
                up = next == null ? 0 : next.getIntValue("up_id");
            }
        }
        return out;
    }

    /** A client's state for the partner lists: 0 no code, 1 code received, 2 mini-program activated, 3 released. */
    static int clientType(State s, JSONObject user) {
        int type = 0;
        for (JSONObject c : mine(s, "activation_codes", user)) {
            int t = c.getIntValue("state") == 0 ? 1 : c.getIntValue("applet_state") == 1 || c.getIntValue("applet_state") == 2 ? 3 : 2;
            type = Math.max(type, t);
        }
        return type;
    }

    static JSONObject user(State s, String id, String msg) {
        JSONObject u = s.find("users", "id", id);
        if (u == null || id.isEmpty()) throw fail(msg);
        return u;
    }

    /** Search by phone or name part, for the partner's user search. */
    static boolean matches(JSONObject u, String keyword) {
        return u.getString("tel").contains(keyword) || String.valueOf(u.getString("username")).contains(keyword);
    }
}
