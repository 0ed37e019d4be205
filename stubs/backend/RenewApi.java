// Stand-in backend: self-help renewal (the user's renewable services, selection, years, coupons, email), renewal
// (business) orders with their payment and cancelling, and project progress.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.map;
import static backend.Backend.ok;
import static backend.Orders.fail;

class RenewApi {
    /** Renewal-order list tabs (field type): 全部, 待支付, 待确认, 交易完成 -> order state. */
    private static final int[] TAB_STATES = {-1, Orders.UNPAID, Orders.PAID, Orders.DONE};

    static void register(Backend b) {
        State s = b.state;
        b.on("app/index/xf_list", r -> {
            JSONObject user = s.auth(r);
            String tel = r.get("tel").isEmpty() ? user.getString("tel") : r.get("tel");
            Map<String, JSONArray> groups = new LinkedHashMap<>();
            for (Object o : s.list("services")) {
                JSONObject sv = (JSONObject) o;
                if (tel.equals(sv.getString("tel"))) groups.computeIfAbsent(sv.getString("gongsiming"), k -> new JSONArray()).add(sv);
            }
            List<Object> data = new ArrayList<>();
            groups.forEach((title, content) -> data.add(map("title", title, "content", content)));
            return ok(data);
        });
        b.on("app/index/xuan", r -> {
            JSONObject user = s.auth(r);
            for (String pick : r.get("xuan").split(",")) {
                String[] f = pick.split("-");
                if (f.length != 2) throw fail("参数错误");
                service(s, user, f[0]).put("is_xuan", "1".equals(f[1]) ? 1 : 0);
            }
            return new JSONObject(map("code", 1, "msg", "操作成功"));
        });
        b.on("app/index/nian", r -> {
            JSONObject sv = service(s, s.auth(r), r.get("id"));
            int years = r.getInt("number", 0);
            if (years < 1 || years > 10) throw fail("续费年限为1-10年");
            sv.put("number", years);
            return new JSONObject(map("code", 1, "msg", "操作成功"));
        });
        b.on("app/index/new_getCoupon", r -> {
            JSONObject user = s.auth(r);
            return ok(Orders.usableCoupons(s, user, "renew", items(s, user, r.get("xfid"), new JSONArray())));
        });
        b.on("app/index/xd_add", r -> addOrder(s, s.auth(r), r));
        b.on("app/index/typePay", r -> {
            JSONObject order = Orders.own(s, "renew_orders", r.get("id"), s.auth(r), "订单不存在");
            if (order.getIntValue("state") != Orders.UNPAID) throw fail("该订单不是待支付订单");
            return Orders.pay(s, order, r.get("pay_method"));
        });
        b.on("app/index/again", r -> {
            JSONObject order = Orders.own(s, "renew_orders", r.get("id"), s.auth(r), "订单不存在");
            int state = order.getIntValue("state");
            if (state != Orders.UNPAID && state != Orders.FAILED) throw fail("该订单不能再次支付");
            return Orders.pay(s, order, r.get("pay_method"));
        });
        b.on("app/index/wallatPay", r -> {
            JSONObject user = s.auth(r);
            Orders.payWallet(s, user, r);
            return new JSONObject(map("code", 1, "msg", "支付成功"));
        });
        b.on("app/renew/order", r -> {
            JSONObject user = s.auth(r);
            int tab = r.getInt("type", 0);
            int state = tab >= 0 && tab < TAB_STATES.length ? TAB_STATES[tab] : -1;
            List<Object> rows = new ArrayList<>();
            JSONArray mine = Orders.ofUser(s, "renew_orders", user);
            for (int i = mine.size() - 1; i >= 0; i--) {
                JSONObject o = mine.getJSONObject(i);
                if (state < 0 || o.getIntValue("state") == state) rows.add(row(o));
            }
            return ok(map("count", rows.size(), "coutent", rows.isEmpty() ? null : Orders.slice(rows, r))); // the app shows its empty text on null
        });
        b.on("app/renew/detail", r -> ok(detail(Orders.own(s, "renew_orders", r.get("id"), s.auth(r), "订单不存在"))));
        b.on("app/renew/recall", r -> Orders.cancel(s, Orders.own(s, "renew_orders", r.get("id"), s.auth(r), "订单不存在")));
        b.on("app/base/getEmail", r -> {
            JSONObject box = mailbox(s, s.auth(r));
            boolean on = box.getIntValue("default") == 1;
            return ok(map("default", on ? 0 : 1, "email", on ? box.getString("email") : ""));
        });
        b.on("app/index/setMailbox", r -> {
            JSONObject box = mailbox(s, s.auth(r));
            boolean on = r.getInt("email_default", 2) == 1;
            if (on) {
                checkEmail(r.get("mail"));
                box.put("email", r.get("mail").trim());
            }
            box.put("default", on ? 1 : 0);
            return new JSONObject(map("code", 1, "msg", on ? "已设为默认邮箱" : "已取消默认邮箱"));
        });
        b.on("app/index/youjian_v2", r -> {
            JSONObject user = s.auth(r);
            JSONObject order = Orders.own(s, "renew_orders", r.get("id"), user, "订单不存在");
            checkEmail(r.get("email"));
            if (order.getIntValue("state") == Orders.UNPAID || order.getIntValue("state") == Orders.CANCELLED) throw fail("订单未支付");
            s.list("mails").add(map("id", s.nextId("mails"), "uid", user.getIntValue("id"), "email", r.get("email").trim(),
                    "order", order.getString("number"), "add_time", Orders.time(s.now())));
            return new JSONObject(map("code", 1, "msg", "订单信息已发送至邮箱"));
        });
        b.on("app/jindu/progress", r -> {
            JSONObject user = s.auth(r);
            if (!r.get("crm_id").isEmpty()) return ok(project(s, user, r.get("crm_id")));
            String tel = r.get("tel").isEmpty() ? user.getString("tel") : r.get("tel");
            List<Object> list = new ArrayList<>();
            for (Object o : s.list("projects")) {
                JSONObject p = (JSONObject) o;
                if (!tel.equals(p.getString("tel"))) continue;
                JSONArray steps = p.getJSONArray("steps");
                String progress = "待开始";
                int done = 0;
                for (Object st : steps) if (((JSONObject) st).getIntValue("done") == 1) {
                    progress = ((JSONObject) st).getString("title");
                    done++;
                }
                list.add(map("id", p.getIntValue("id"), "content", p.getString("content"), "domain_name", p.getString("domain_name"),
                        "progress", progress, "ascription", p.getIntValue("ascription"), "finished", done == steps.size()));
            }
            return ok(list);
        });
    }

    /** A renewable service of the user's phone number. */
    private static JSONObject service(State s, JSONObject user, String id) {
        JSONObject sv = s.find("services", "id", id);
        if (sv == null || !user.getString("tel").equals(sv.getString("tel"))) throw fail("业务不存在");
        return sv;
    }

    /** Reads xfid ("crm_id-yewu-money-years,...") into order items priced from the services; returns their total. */
    private static BigDecimal items(State s, JSONObject user, String xfid, JSONArray items) {
        BigDecimal total = BigDecimal.ZERO;
        for (String part : xfid.split(",")) {
            if (part.trim().isEmpty()) continue;
            String[] f = part.split("-");
            JSONObject sv = null;
            for (Object o : s.list("services")) {
                JSONObject c = (JSONObject) o;
                if (f.length == 4 && f[0].equals(c.getString("crm_id")) && f[1].equals(c.getString("yewu"))
                        && user.getString("tel").equals(c.getString("tel"))) sv = c;
            }
            int years;
            try {
                years = Integer.parseInt(f[f.length - 1].trim());
            } catch (NumberFormatException e) {
                years = 0;
            }
            if (sv == null || years < 1) throw fail("续费业务有误");
            BigDecimal price = Payments.money(sv.get("jiage"));
            items.add(new JSONObject(map("service_id", sv.getIntValue("id"), "crm_id", sv.getString("crm_id"), "yewu", sv.getIntValue("yewu"),
                    "domain", sv.getString("domain"), "company", sv.getString("gongsiming"), "money", price.toPlainString(),
                    "number", String.valueOf(years), "daoqishijian", sv.getString("daoqishijian"))));
            total = total.add(price.multiply(BigDecimal.valueOf(years)));
        }
        return total;
    }

    private static Object addOrder(State s, JSONObject user, Backend.Request r) {
        String method = r.get("fangshi");
        if (!method.equals(Orders.ALIPAY) && !method.equals(Orders.WECHAT) && !method.equals(Orders.WALLET)) throw fail("请选择支付方式");
        JSONArray items = new JSONArray();
        BigDecimal base = items(s, user, r.get("xfid"), items);
        if (items.isEmpty()) throw fail("请选择您的续费业务");
        JSONObject order = new JSONObject();
        order.put("id", s.nextId("renew_orders"));
        order.put("number", Payments.orderNumber(s));
        BigDecimal invoice = "1".equals(r.get("fp")) ? base.multiply(new BigDecimal("0.06")).setScale(2, RoundingMode.HALF_UP) : BigDecimal.ZERO;
        BigDecimal coupon = Orders.useCoupon(s, user, r.get("jid"), "renew", base, method, order);
        JSONObject realname = s.find("realnames", "uid", user.getIntValue("id"));
        order.put("uid", user.getIntValue("id"));
        order.put("state", Orders.UNPAID);
        order.put("items", items);
        order.put("money", base.toPlainString());
        order.put("invoice", invoice.toPlainString());
        order.put("coupon", coupon.toPlainString());
        order.put("pay_money", base.add(invoice).subtract(coupon).max(BigDecimal.ZERO).toPlainString());
        order.put("company", items.getJSONObject(0).getString("company"));
        order.put("name", realname != null ? realname.getString("realname") : user.getString("username"));
        order.put("tel", user.getString("tel"));
        order.put("add_time", Orders.time(s.now()));
        s.list("renew_orders").add(order);
        for (Object o : items) s.find("services", "id", ((JSONObject) o).get("service_id")).put("is_xuan", 0);
        return Orders.pay(s, order, method);
    }

    private static Object row(JSONObject o) {
        JSONArray items = o.getJSONArray("items");
        JSONObject first = items.getJSONObject(0);
        int years = 0;
        for (Object i : items) years += ((JSONObject) i).getIntValue("number");
        return map("id", o.getString("id"), "type", first.getIntValue("yewu"), "state", o.getIntValue("state"),
                "money", Payments.money(o.get("pay_money")).doubleValue(),
                "domain", first.getString("domain") + (items.size() > 1 ? " 等" + items.size() + "项" : ""),
                "year", years + "年", "daoqishijian", first.getString("daoqishijian"));
    }

    private static Object detail(JSONObject o) {
        BigDecimal base = Payments.money(o.get("money")), invoice = Payments.money(o.get("invoice"));
        List<Object> info = new ArrayList<>();
        for (Object i : o.getJSONArray("items")) {
            JSONObject it = (JSONObject) i;
            info.add(map("yewu", it.getIntValue("yewu"), "domain", it.getString("domain"), "money", it.getString("money"),
                    "number", it.getString("number"), "daoqishijian", it.getString("daoqishijian")));
        }
        return map("state", o.getIntValue("state"), "coupon", Payments.money(o.get("coupon")).doubleValue(),
                "actual", base.doubleValue(), "invoice", invoice.doubleValue(), "total", base.add(invoice).doubleValue(),
                "totals", Payments.money(o.get("pay_money")).doubleValue(), "pay_way", "在线支付",
                "companyName", o.getString("company"), "name", o.getString("name"), "tel", o.getString("tel"),
                "daoqishijian", o.getJSONArray("items").getJSONObject(0).getString("daoqishijian"),
                "orderNumbre", o.getString("number"), "addTime", o.getString("add_time"),
                "pay_method", o.getString("pay_method") == null ? "" : o.getString("pay_method"),
                "pay_time", o.getString("pay_time") == null ? "" : o.getString("pay_time"),
                "success_time", o.getString("success_time") == null ? "" : o.getString("success_time"), "info", info);
    }

    private static JSONObject mailbox(State s, JSONObject user) {
        JSONObject box = s.find("mailboxes", "uid", user.getIntValue("id"));
        if (box == null) {
            box = new JSONObject(map("uid", user.getIntValue("id"), "email", "", "default", 0));
            s.list("mailboxes").add(box);
        }
        return box;
    }

    private static void checkEmail(String email) {
        if (email.trim().isEmpty()) throw fail("请输入邮箱");
        if (!email.trim().matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) throw fail("邮箱格式不正确");
    }

    private static Object project(State s, JSONObject user, String id) {
        JSONObject p = s.find("projects", "id", id);
        if (p == null || !user.getString("tel").equals(p.getString("tel"))) throw fail("项目不存在");
        List<Object> steps = new ArrayList<>();
        for (Object o : p.getJSONArray("steps")) {
            JSONObject st = (JSONObject) o;
            steps.add(map("is_complete", st.getIntValue("done"), "img_url", st.getString("img_url"), "title", st.getString("title"),
                    "date", st.getString("date"), "user_name", st.getString("user_name")));
        }
        return map("progressArray", steps, "company_name", p.getString("company_name"), "address", p.getString("address"),
                "tel", p.getString("contact_tel"), "name", p.getString("name"), "surname", p.getString("surname"));
    }
}
