// Stand-in backend: partner centre (code quota, sending codes, distribution records and recall, dividends and their
// exchange to integral, region clients and remarks, agent capacity) and the user's region.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import static backend.Backend.map;
import static backend.Backend.ok;
import static backend.Ledger.fail;

class CanalApi {
    private static final String[] LEVELS = {"two", "three", "five"};

    static void register(Backend b) {
        State s = b.state;
        b.on("app/Canal/info", r -> {
            JSONObject user = s.auth(r);
            JSONObject p = Ledger.partner(s, user);
            BigDecimal bonus = Payments.money(p.get("bonus"));
            return ok(map("name", p.getString("name"), "allintegral", Payments.money(p.get("allbonus")), "integral", bonus,
                    "cashintegral", bonus.subtract(Ledger.lockedBonus(s, user)).intValue(),
                    "activation", p.getIntValue("allquota"), "useactivation", p.getIntValue("quota")));
        });
        b.on("app/Canal/issueinfo", r -> {
            JSONObject p = Ledger.partner(s, s.auth(r));
            return ok(map("quota", p.getIntValue("quota"), "allquota", p.getIntValue("allquota")));
        });
        b.on("app/Canal/amount", r -> {
            JSONObject user = s.auth(r);
            List<Object> out = new ArrayList<>();
            for (Object o : s.list("activation_groups")) {
                JSONObject g = (JSONObject) o;
                int n = 0;
                for (JSONObject c : Ledger.mine(s, "activation_codes", user)) {
                    if (c.getIntValue("state") == 0 && ActivationApi.groupOf(s, c) == g) n++;
                }
                out.add(map("name", g.getString("goods_name"), "num", n));
            }
            return ok(out);
        });
        b.on("app/Canal/search_region", r -> {
            JSONObject user = s.auth(r);
            return ok(search(s, Ledger.downline(s, user, false), r.get("keyword")));
        });
        b.on("app/Canal/search_user", r -> {
            JSONObject user = s.auth(r);
            List<JSONObject> all = new ArrayList<>();
            for (Object o : s.list("users")) if (((JSONObject) o).getIntValue("id") != user.getIntValue("id")) all.add((JSONObject) o);
            return ok(search(s, all, r.get("keyword")));
        });
        b.on("app/Canal/grant_quota", r -> {
            JSONObject user = s.auth(r);
            JSONObject to = target(s, r);
            if (!Ledger.downline(s, user, false).contains(to)) throw fail("该用户不在您的区域");
            int n = count(r, "quota");
            JSONObject mine = takeQuota(s, user, n);
            JSONObject theirs = Ledger.partner(s, to);
            theirs.put("quota", theirs.getIntValue("quota") + n);
            theirs.put("allquota", theirs.getIntValue("allquota") + n);
            record(s, user, to, "quota", n);
            return new JSONObject(map("code", 1, "msg", "发放成功，剩余额度" + mine.getIntValue("quota")));
        });
        b.on("app/Canal/user_code", r -> {
            JSONObject user = s.auth(r);
            JSONObject to = target(s, r);
            if (to.getIntValue("id") == user.getIntValue("id")) throw fail("不能发送给自己");
            int n = count(r, "num");
            takeQuota(s, user, n);
            JSONObject rec = record(s, user, to, "code", n);
            JSONObject group = s.list("activation_groups").getJSONObject(0);
            for (int i = 0; i < n; i++) {
                JSONObject c = new JSONObject();
                c.put("id", s.nextId("activation_codes"));
                c.put("uid", to.getIntValue("id"));
                c.put("state", 0);
                c.put("goods_name", group.getString("goods_name"));
                c.put("group_id", group.getIntValue("id"));
                c.put("from_uid", user.getIntValue("id"));
                c.put("record_id", rec.getIntValue("id"));
                c.put("add_time", s.now());
                s.list("activation_codes").add(c);
            }
            return new JSONObject(map("code", 1, "msg", "发送成功"));
        });
        b.on("app/Canal/code_list", r -> records(s, s.auth(r), r, "code"));
        b.on("app/Canal/quota_list", r -> records(s, s.auth(r), r, "quota"));
        b.on("app/Canal/recall_code", r -> {
            JSONObject user = s.auth(r);
            JSONObject rec = ownRecord(s, user, r, "code");
            int n = 0;
            for (Iterator<Object> it = s.list("activation_codes").iterator(); it.hasNext(); ) {
                JSONObject c = (JSONObject) it.next();
                if (c.getIntValue("record_id") == rec.getIntValue("id") && c.getIntValue("state") == 0) {
                    it.remove();
                    n++;
                }
            }
            if (n == 0) throw fail("激活码已全部使用，无法撤回");
            return recalled(s, user, rec, n);
        });
        b.on("app/Canal/recall_quota", r -> {
            JSONObject user = s.auth(r);
            JSONObject rec = ownRecord(s, user, r, "quota");
            JSONObject theirs = Ledger.partner(s, s.find("users", "id", rec.getIntValue("to_uid")));
            int n = Math.min(rec.getIntValue("num"), theirs.getIntValue("quota"));
            if (n == 0) throw fail("额度已全部使用，无法撤回");
            theirs.put("quota", theirs.getIntValue("quota") - n);
            theirs.put("allquota", theirs.getIntValue("allquota") - n);
            return recalled(s, user, rec, n);
        });
        b.on("app/Canal/integral", r -> {
            JSONObject user = s.auth(r);
            String today = Ledger.time(s.now(), "yyyy-MM-dd");
            List<JSONObject> lines = new ArrayList<>();
            BigDecimal sum = BigDecimal.ZERO;
            for (JSONObject line : Ledger.mine(s, "canal_dividends", user)) {
                if (r.get("today").equals("1") && !Ledger.time(line.get("add_time"), "yyyy-MM-dd").equals(today)) continue;
                lines.add(line);
                sum = sum.add(Payments.money(line.getString("integral")));
            }
            List<Object> data = new ArrayList<>();
            for (Object o : Ledger.slice(lines, r, 30)) {
                JSONObject line = (JSONObject) o;
                JSONObject from = s.find("users", "id", line.getIntValue("from_uid"));
                boolean direct = from != null && from.getIntValue("up_id") == user.getIntValue("id");
                data.add(map("username", from == null ? "" : from.getString("username"),
                        "phone", from == null ? "" : direct ? from.getString("tel") : Ledger.masked(from.getString("tel")),
                        "name", line.getString("name"), "content", line.getString("content"), "money", Payments.money(line.get("money")).floatValue(),
                        "integral", line.getString("integral"), "then_integral", line.getString("then_integral"),
                        "add_time", Ledger.time(line.get("add_time")), "identity_name", from == null ? "" : from.getString("identity_name"),
                        "type", line.getString("type")));
            }
            return new JSONObject(map("code", 1, "msg", "成功", "data", data, "sum", sum.toPlainString()));
        });
        b.on("app/Canal/region", r -> {
            JSONObject user = s.auth(r);
            int type = r.getInt("type", 0);
            String keyword = r.get("keyword").trim();
            List<JSONObject> clients = new ArrayList<>();
            for (JSONObject u : Ledger.downline(s, user, r.get("is_own").equals("1"))) {
                if (type > 0 && Ledger.clientType(s, u) != type - 1) continue;
                if (!keyword.isEmpty() && !Ledger.matches(u, keyword)) continue;
                clients.add(u);
            }
            List<Object> data = new ArrayList<>();
            for (Object o : Ledger.slice(clients, r, 30)) {
                JSONObject u = (JSONObject) o;
                JSONObject up = s.find("users", "id", u.getIntValue("up_id"));
                data.add(map("id", u.getIntValue("id"), "username", u.getString("username"),
                        "phone", u.getIntValue("up_id") == user.getIntValue("id") ? u.getString("tel") : Ledger.masked(u.getString("tel")),
                        "one_name", up == null ? "无" : up.getString("username"), "add_time", Ledger.time(u.get("add_time")),
                        "type", Ledger.clientType(s, u), "img", u.getString("img")));
            }
            return new JSONObject(map("code", 1, "msg", "成功", "data", data, "count", clients.size()));
        });
        b.on("app/Canal/remarks_list", r -> {
            JSONObject user = s.auth(r);
            JSONObject u = Ledger.user(s, r.get("id"), "用户不存在");
            List<JSONObject> remarks = new ArrayList<>();
            for (JSONObject m : Ledger.mine(s, "canal_remarks", user)) if (m.getIntValue("target_uid") == u.getIntValue("id")) remarks.add(m);
            List<Object> list = new ArrayList<>();
            for (Object o : Ledger.slice(remarks, r, 10)) {
                JSONObject m = (JSONObject) o;
                list.add(map("add_time", Ledger.time(m.get("add_time")), "content", m.getString("content"), "type", m.getString("type"), "img", user.getString("img")));
            }
            JSONObject up = s.find("users", "id", u.getIntValue("up_id"));
            JSONObject info = new JSONObject(map("username", u.getString("username"),
                    "tel", u.getIntValue("up_id") == user.getIntValue("id") || u == user ? u.getString("tel") : Ledger.masked(u.getString("tel")),
                    "img", u.getString("img"), "type", Ledger.clientType(s, u), "up_id", up == null ? 0 : up.getIntValue("id"),
                    "up_name", up == null ? "无" : up.getString("username")));
            String[] keys = {"one", "two", "three"};
            for (int level = 1; level <= 3; level++) {
                JSONObject agent = agentAbove(s, u, level);
                String k = keys[level - 1];
                info.put(k + "_id", agent == null ? 0 : agent.getIntValue("id"));
                info.put(k + "_name", agent == null ? "无" : agent.getString("username"));
                info.put(k + "_title", JoinApi.levelName(s, level));
            }
            return ok(map("remarks", list, "user", info));
        });
        b.on("app/Canal/remarks", r -> {
            JSONObject user = s.auth(r);
            JSONObject u = Ledger.user(s, r.get("id"), "用户不存在");
            if (r.get("content").trim().isEmpty()) throw fail("备注内容不能为空");
            JSONObject m = new JSONObject();
            m.put("id", s.nextId("canal_remarks"));
            m.put("uid", user.getIntValue("id"));
            m.put("target_uid", u.getIntValue("id"));
            m.put("content", r.get("content").trim());
            m.put("type", "备注");
            m.put("add_time", s.now());
            s.list("canal_remarks").add(0, m);
            return new JSONObject(map("code", 1, "msg", "备注成功"));
        });
        b.on("app/Canal/bonus_integral", r -> {
            JSONObject user = s.auth(r);
            BigDecimal amount = Ledger.amount(r, "bonus", "请输入兑换金额");
            Ledger.checkPin(user, r.get("pwd"));
            JSONObject p = Ledger.partner(s, user);
            BigDecimal bonus = Payments.money(p.get("bonus"));
            if (bonus.subtract(Ledger.lockedBonus(s, user)).compareTo(amount) < 0) throw fail("可用分红不足");
            p.put("bonus", bonus.subtract(amount).toPlainString());
            Ledger.bookIntegral(s, user, "分红兑换积分", amount);
            return new JSONObject(map("code", 1, "msg", "兑换成功"));
        });
        b.on("app/Canal/capacity", r -> {
            JSONObject user = s.auth(r);
            if (!r.get("appuser_id").isEmpty() && !r.get("appuser_id").equals("0")) Ledger.user(s, r.get("appuser_id"), "用户不存在");
            JSONObject c = Ledger.partner(s, user).getJSONObject("capacity");
            return ok(map("two", c.getIntValue("two"), "three", c.getIntValue("three"), "five", c.getIntValue("five"),
                    "two_title", JoinApi.levelName(s, 2), "three_title", JoinApi.levelName(s, 3), "five_title", JoinApi.levelName(s, 5)));
        });
        b.on("app/Canal/give_capacity", r -> {
            JSONObject user = s.auth(r);
            JSONObject to = target(s, r);
            if (!Ledger.downline(s, user, false).contains(to)) throw fail("该用户不在您的区域");
            int level = r.getInt("num", 0);
            int slot = level == 2 ? 0 : level == 3 ? 1 : level == 5 ? 2 : -1;
            if (slot < 0) throw fail("请选择代理等级");
            if (to.getIntValue("identity") != 0 && to.getIntValue("identity") <= level) throw fail("该用户等级已不低于该等级");
            JSONObject c = Ledger.partner(s, user).getJSONObject("capacity");
            if (c.getIntValue(LEVELS[slot]) <= 0) throw fail("名额不足");
            c.put(LEVELS[slot], c.getIntValue(LEVELS[slot]) - 1);
            JoinApi.setLevel(s, to, level);
            return new JSONObject(map("code", 1, "msg", "设置成功"));
        });
        b.on("app/Region/index", r -> {
            JSONObject user = s.auth(r);
            String province = first(r, "province_name", "province"), city = first(r, "city_name", "city"), area = first(r, "area_name", "area");
            if (province.isEmpty() || city.isEmpty()) throw fail("定位失败");
            user.put("province_name", province);
            user.put("city_name", city);
            user.put("area_name", area);
            return new JSONObject(map("code", 1, "msg", "定位成功"));
        });
    }

    private static List<Object> search(State s, List<JSONObject> users, String keyword) {
        if (keyword.trim().isEmpty()) throw fail("搜索不能为空");
        List<Object> out = new ArrayList<>();
        for (JSONObject u : users) {
            if (!Ledger.matches(u, keyword.trim())) continue;
            JSONObject up = s.find("users", "id", u.getIntValue("up_id"));
            out.add(map("id", u.getIntValue("id"), "username", u.getString("username"), "tel", u.getString("tel"),
                    "province_name", u.getString("province_name"), "city_name", u.getString("city_name"), "area_name", u.getString("area_name"),
                    "up_tel", up == null ? "" : up.getString("tel"), "add_time", Ledger.time(u.get("add_time"))));
        }
        return out;
    }

    private static JSONObject target(State s, Backend.Request r) {
        if (r.get("appuser_id").isEmpty() || r.get("appuser_id").equals("0")) throw fail("请先选择用户");
        return Ledger.user(s, r.get("appuser_id"), "用户不存在");
    }

    private static int count(Backend.Request r, String field) {
        int n = r.getInt(field, 0);
        if (n <= 0) throw fail("请输入发放数量");
        return n;
    }

    private static JSONObject takeQuota(State s, JSONObject user, int n) {
        JSONObject p = Ledger.partner(s, user);
        if (p.getIntValue("quota") < n) throw fail("激活码额度不足，剩余" + p.getIntValue("quota") + "张");
        p.put("quota", p.getIntValue("quota") - n);
        return p;
    }

    private static JSONObject record(State s, JSONObject user, JSONObject to, String kind, int n) {
        JSONObject rec = new JSONObject();
        rec.put("id", s.nextId("canal_records"));
        rec.put("uid", user.getIntValue("id"));
        rec.put("to_uid", to.getIntValue("id"));
        rec.put("kind", kind);
        rec.put("num", n);
        rec.put("add_time", s.now());
        rec.put("is_recall", 0);
        s.list("canal_records").add(0, rec);
        return rec;
    }

    private static JSONObject ownRecord(State s, JSONObject user, Backend.Request r, String kind) {
        JSONObject rec = s.find("canal_records", "id", r.get("id"));
        if (rec == null || rec.getIntValue("uid") != user.getIntValue("id") || !kind.equals(rec.getString("kind"))) throw fail("记录不存在");
        if (rec.getIntValue("is_recall") == 1) throw fail("该记录已撤回");
        return rec;
    }

    private static Object recalled(State s, JSONObject user, JSONObject rec, int n) {
        JSONObject p = Ledger.partner(s, user);
        p.put("quota", p.getIntValue("quota") + n);
        rec.put("is_recall", 1);
        rec.put("recall_time", s.now());
        rec.put("recalled", n);
        return new JSONObject(map("code", 1, "msg", "撤回成功，退回" + n + "张"));
    }

    /** Distribution records of one kind (code or quota), optionally of one year/month, with the total handed out. */
    private static Object records(State s, JSONObject user, Backend.Request r, String kind) {
        String period = r.get("year").isEmpty() ? "" : r.get("month").isEmpty() ? r.get("year")
                : String.format("%s-%02d", r.get("year"), r.getInt("month", 0));
        List<JSONObject> recs = new ArrayList<>();
        int all = 0;
        for (JSONObject rec : Ledger.mine(s, "canal_records", user)) {
            if (!kind.equals(rec.getString("kind")) || !Ledger.time(rec.get("add_time")).startsWith(period)) continue;
            recs.add(rec);
            all += rec.getIntValue("num");
        }
        List<Object> list = new ArrayList<>();
        for (Object o : Ledger.slice(recs, r, 20)) {
            JSONObject rec = (JSONObject) o;
            JSONObject to = s.find("users", "id", rec.getIntValue("to_uid"));
            int used, unused;
            if (kind.equals("code")) {
                used = 0;
                unused = 0;
                for (Object c : s.list("activation_codes")) {
                    if (((JSONObject) c).getIntValue("record_id") != rec.getIntValue("id")) continue;
                    if (((JSONObject) c).getIntValue("state") == 0) unused++;
                    else used++;
                }
            } else {
                unused = rec.getIntValue("is_recall") == 1 ? 0 : Math.min(rec.getIntValue("num"), Ledger.partner(s, to).getIntValue("quota"));
                used = rec.getIntValue("num") - unused - rec.getIntValue("recalled");
            }
            list.add(map("id", rec.getIntValue("id"), "name", to.getString("username"), "tel", to.getString("tel"), "num", rec.getIntValue("num"),
                    "use_num", used, "not_use", unused, "add_time", Ledger.time(rec.get("add_time")), "is_recall", rec.getIntValue("is_recall"),
                    "recall_time", Ledger.time(rec.get("recall_time"))));
        }
        return ok(map("all", all, "count", recs.size(), "list", list));
    }

    /** The nearest user above (recommenders' chain) who holds the agent level. */
    private static JSONObject agentAbove(State s, JSONObject u, int level) {
        JSONObject up = s.find("users", "id", u.getIntValue("up_id"));
        for (int depth = 0; up != null && depth < 20; depth++) {
            if (up.getIntValue("identity") == level) return up;
            up = up.getIntValue("up_id") == 0 ? null : s.find("users", "id", up.getIntValue("up_id"));
        }
        return null;
    }

    private static String first(Backend.Request r, String a, String b) {
        return r.get(a).isEmpty() ? r.get(b) : r.get(a);
    }
}
