// Stand-in backend: activation codes and their groups, mini-programs (a used code is the mini-program: applet_state
// 0 activated, 1 released awaiting review, 2 reviewed, 3 server fee unpaid, 4 refunded), templates, servers (cloud or
// own, fee paid by wallet or integral), official accounts, sharing.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.Backend.map;
import static backend.Backend.ok;
import static backend.Ledger.fail;

class ActivationApi {
    private static final long RELEASE_DAYS = 7, SERVICE_DAYS = 365;
    private static final String[] SERVER_FIELDS = {"os", "hd_type", "port", "hd_size", "cpu", "pwd", "ram", "bandwidth", "ip",
            "account_number", "parser", "db_name", "in_key", "domain_name"};

    static void register(Backend b) {
        State s = b.state;
        b.on("app/activation/activationGroup", r -> {
            JSONObject user = s.auth(r);
            int state = r.getInt("type", 0);
            List<JSONObject> groups = new ArrayList<>();
            for (Object o : s.list("activation_groups")) {
                JSONObject g = (JSONObject) o;
                int n = 0;
                for (JSONObject c : Ledger.mine(s, "activation_codes", user)) if (c.getIntValue("state") == state && groupOf(s, c) == g) n++;
                if (n > 0) groups.add(new JSONObject(map("id", g.getIntValue("id"), "count", String.valueOf(n), "goods_name", g.getString("goods_name"),
                        "goods_present", g.getString("goods_present"), "timeLimit", g.getString("timeLimit"))));
            }
            return ok(map("list", Ledger.slice(groups, r, 10)));
        });
        b.on("app/activation/activationList", r -> {
            JSONObject user = s.auth(r);
            List<Object> list = new ArrayList<>();
            for (JSONObject c : Ledger.mine(s, "activation_codes", user)) if (String.valueOf(groupOf(s, c).getIntValue("id")).equals(r.get("id"))) list.add(codeRow(s, c));
            return ok(map("list", list));
        });
        b.on("app/activation/Lists", r -> {
            JSONObject user = s.auth(r);
            List<Object> list = new ArrayList<>();
            for (JSONObject c : Ledger.mine(s, "activation_codes", user)) if (c.getIntValue("state") == 0) list.add(codeRow(s, c));
            return ok(map("list", list));
        });
        b.on("app/activation/activation", r -> {
            JSONObject user = s.auth(r);
            JSONObject code = s.find("activation_codes", "id", r.get("aid"));
            if (code == null || code.getIntValue("uid") != user.getIntValue("id") || code.getIntValue("state") != 0) throw fail("激活码不存在或已使用");
            if (s.find("templets", "id", r.get("id")) == null) throw fail("请选择模板");
            if (r.get("productName").trim().isEmpty()) throw fail("请输入小程序名称");
            code.put("state", 1);
            code.put("applet_state", 0);
            code.put("order_number", "XCX" + Payments.orderNumber(s));
            code.put("product_name", r.get("productName").trim());
            code.put("template_id", r.getInt("id", 0));
            code.put("problem_one", r.getInt("problem_one", 0));
            code.put("problem_two", r.getInt("problem_two", 0));
            code.put("problem_three", r.getInt("problem_three", 0));
            code.put("activated_at", s.now());
            code.put("admin_pwd", s.randomToken().substring(0, 6));
            return new JSONObject(map("code", 1, "msg", "激活成功", "data", map("id", code.getIntValue("id"))));
        });
        b.on("app/activation/code_use", r -> {
            JSONObject user = s.auth(r);
            int type = r.getInt("type", 0);
            List<JSONObject> applets = new ArrayList<>();
            for (JSONObject c : Ledger.mine(s, "activation_codes", user)) {
                if (c.getIntValue("state") == 1 && (type == 0 || c.getIntValue("applet_state") == type - 1)) applets.add(c);
            }
            applets.sort(Comparator.comparingLong((JSONObject c) -> c.getLongValue("activated_at")).reversed());
            List<Object> content = new ArrayList<>();
            for (Object o : Ledger.slice(applets, r, 10)) {
                JSONObject c = (JSONObject) o;
                int state = c.getIntValue("applet_state");
                long deadline = c.getLongValue("activated_at") + RELEASE_DAYS * 86400;
                boolean released = state == 1 || state == 2;
                JSONObject t = s.find("templets", "id", c.getIntValue("template_id"));
                content.add(map("id", c.getString("id"), "state", state, "orderNumber", c.getString("order_number"), "goodsName", c.getString("product_name"),
                        "time", released ? Ledger.time(c.getLongValue("released_at") + SERVICE_DAYS * 86400) : state == 4 ? "" : Ledger.time(deadline),
                        "imgUrl", t == null ? "" : t.getString("image"), "overdue", state == 0 || state == 3 ? deadline * 1000 : 0L));
            }
            return ok(map("count", applets.size(), "content", content));
        });
        b.on("app/activation/info", r -> {
            JSONObject user = s.auth(r);
            JSONObject c = applet(s, user, r.get("oid"));
            JSONObject t = s.find("templets", "id", c.getIntValue("template_id"));
            int state = c.getIntValue("applet_state");
            return ok(map("zhanghao", user.getString("tel"), "pwd", c.getString("admin_pwd"), "account", c.getString("account"),
                    "add_time", Ledger.time(c.get("activated_at")), "img", t == null ? "" : t.getString("code_image"),
                    "dizhi", "http://127.0.0.1/admin/applet/" + c.getIntValue("id"), "wechat", c.getIntValue("wechat"),
                    "is_select", state == 1 || state == 2 ? 1 : 0));
        });
        b.on("app/activation/isNo.html", r -> {
            JSONObject c = unreleased(s, s.auth(r), r.get("id"));
            JSONObject server = s.find("cloud_servers", "id", r.get("norm"));
            if (server == null) throw fail("请选择服务器配置");
            c.put("server_kind", "cloud");
            c.put("norm", server.getIntValue("id"));
            return new JSONObject(map("code", 1, "msg", "成功", "money", Payments.money(server.get("price")).floatValue()));
        });
        b.on("app/activation/Yesval", r -> {
            JSONObject c = applet(s, s.auth(r), r.get("id"));
            JSONObject params = c.getJSONObject("server_params");
            JSONObject data = new JSONObject();
            data.put("id", c.getIntValue("id"));
            for (String f : SERVER_FIELDS) data.put(f, params == null ? "" : params.getString(f));
            return ok(data);
        });
        b.on("app/activation/isYes", r -> {
            JSONObject c = unreleased(s, s.auth(r), r.get("id"));
            JSONObject params = new JSONObject();
            for (String f : SERVER_FIELDS) {
                if (r.get(f).trim().isEmpty()) throw fail("请完善服务器信息");
                params.put(f, r.get(f).trim());
            }
            c.put("server_params", params);
            c.put("server_kind", "own");
            return new JSONObject(map("code", 1, "msg", "保存成功"));
        });
        b.on("app/activation/addOrder", r -> {
            JSONObject user = s.auth(r);
            JSONObject c = unreleased(s, user, r.get("id"));
            BigDecimal price;
            if ("own".equals(c.getString("server_kind"))) {
                price = Payments.money(Ledger.config(s).get("server_fee"));
            } else if ("cloud".equals(c.getString("server_kind"))) {
                price = Payments.money(s.find("cloud_servers", "id", c.getIntValue("norm")).get("price"));
            } else {
                throw fail("请先选择服务器配置");
            }
            if (r.get("pay_method").equals("androidIntegral") && Ledger.config(s).getIntValue("points_pay_open") != 1) throw fail("暂不支持积分支付");
            JSONObject order = new JSONObject();
            order.put("id", s.nextId("server_orders"));
            order.put("uid", user.getIntValue("id"));
            order.put("aid", c.getIntValue("id"));
            order.put("danhao", "FW" + Payments.orderNumber(s));
            order.put("money", price.toPlainString());
            order.put("kind", c.getString("server_kind"));
            order.put("pay_method", r.get("pay_method"));
            order.put("state", 0);
            order.put("add_time", s.now());
            Object reply = JoinApi.payOrder(s, order.getString("danhao"), c.getIntValue("id"), price, r.get("pay_method"));
            s.list("server_orders").add(order);
            c.put("applet_state", 3);
            return reply;
        });
        b.on("app/activation/wallatPay", r -> {
            JSONObject user = s.auth(r);
            JSONObject c = unreleased(s, user, r.get("id"));
            JSONObject order = pendingOrder(s, c);
            Ledger.payWallet(s, user, Payments.money(order.get("money")), r.get("pwd"), "小程序服务器费用", order.getString("danhao"));
            return release(s, c, order, Orders.WALLET);
        });
        b.on("app/activation/integral", r -> {
            JSONObject user = s.auth(r);
            JSONObject c = unreleased(s, user, r.get("id"));
            if (Ledger.config(s).getIntValue("points_pay_open") != 1) throw fail("暂不支持积分支付");
            JSONObject order = pendingOrder(s, c);
            BigDecimal amount = Payments.money(order.get("money"));
            Ledger.checkPin(user, r.get("pwd"));
            if (WalletApi.usableIntegral(s, user).compareTo(amount) < 0) throw fail("可用积分不足");
            Ledger.bookIntegral(s, user, "积分支付服务器费用", amount.negate());
            return release(s, c, order, "androidIntegral");
        });
        b.on("app/activation/share_relation", r -> {
            JSONObject user = s.auth(r);
            String uid = user.getString("id");
            return ok(map("title", "邀请你加入千家续费", "content", "注册即可免费领取小程序激活码",
                    "share", "http://oa.example/app/login/regView?uid=" + uid, "name", user.getString("username"), "end_time", null,
                    "tips", "长按识别二维码注册", "ewm", "http://oa.example/app/login/ewm?uid=" + uid, "img", user.getString("img")));
        });
        b.on("app/activation/share_activation", r -> {
            JSONObject user = s.auth(r);
            JSONObject c = unusedCode(s, user, r.get("id"));
            JSONObject g = groupOf(s, c);
            String url = "http://oa.example/app/login/regView?uid=" + user.getString("id") + "&id=" + c.getString("id");
            return ok(map("title", "你的好友赠送给你一个" + g.getString("goods_name"), "content", g.getString("goods_present"),
                    "share", url, "name", g.getString("goods_name"), "end_time", Ledger.time(c.getLongValue("add_time") + SERVICE_DAYS * 86400, "yyyy-MM-dd"),
                    "tips", "注册后即可领取", "ewm", url + "&ewm=1", "img", g.getString("goods_img")));
        });
        b.on("app/activation/num", r -> {
            JSONObject c = unusedCode(s, s.auth(r), r.get("id"));
            c.put("share_num", c.getIntValue("share_num") + 1);
            return new JSONObject(map("code", 1, "msg", "分享成功"));
        });

        b.on("app/templet/category", r -> {
            s.auth(r);
            return ok(s.list("templet_categories"));
        });
        b.on("app/templet/templetList", r -> {
            s.auth(r);
            List<JSONObject> list = new ArrayList<>();
            for (Object o : s.list("templets")) {
                JSONObject t = (JSONObject) o;
                if (r.getInt("category_id", 0) == 0 || t.getIntValue("category_id") == r.getInt("category_id", 0)) list.add(t);
            }
            List<Object> page = new ArrayList<>();
            for (Object o : Ledger.slice(list, r, 10)) {
                JSONObject t = (JSONObject) o;
                page.add(map("id", t.getIntValue("id"), "name", t.getString("name"), "image", t.getString("image"), "code_image", t.getString("code_image")));
            }
            return ok(map("list", page, "count", list.size()));
        });
        b.on("app/open/goods", r -> {
            s.auth(r);
            return ok(s.list("cloud_servers"));
        });
        b.on("app/open/index", r -> {
            s.auth(r);
            return ok(map("is_open", Ledger.config(s).getIntValue("points_pay_open")));
        });

        b.on("app/Account/Accountlist", r -> {
            JSONObject user = s.auth(r);
            List<Object> list = new ArrayList<>();
            for (JSONObject a : Ledger.mine(s, "wechat_accounts", user)) {
                list.add(map("id", a.getIntValue("id"), "account", a.getString("account"), "official_account", a.getString("official_account"),
                        "official_pwd", a.getString("official_pwd"), "merchant", a.getString("merchant"), "merchant_pwd", a.getString("merchant_pwd")));
            }
            return ok(list);
        });
        b.on("app/Account/is_account", r -> ok(Ledger.mine(s, "wechat_accounts", s.auth(r)).isEmpty() ? 0 : 1));
        b.on("app/Account/goodsid", r -> {
            s.auth(r);
            return ok(Ledger.config(s).getIntValue("account_goods_id"));
        });
        b.on("app/Account/binding", r -> {
            JSONObject user = s.auth(r);
            JSONObject c = applet(s, user, r.get("oid"));
            if (c.getIntValue("applet_state") != 1 && c.getIntValue("applet_state") != 2) throw fail("小程序发布后才能绑定公众号");
            if (c.getIntValue("wechat") != 0) throw fail("该小程序已绑定公众号");
            JSONObject account;
            if (r.get("wechat").equals("0")) {
                account = s.find("wechat_accounts", "id", r.get("wechat_id"));
                if (account == null || account.getIntValue("uid") != user.getIntValue("id")) throw fail("公众号不存在");
            } else {
                if (r.get("official_account").trim().isEmpty() || r.get("official_pwd").trim().isEmpty()) throw fail("请完善公众号信息");
                account = new JSONObject();
                account.put("id", s.nextId("wechat_accounts"));
                account.put("uid", user.getIntValue("id"));
                account.put("account", r.get("official_account").trim());
                s.list("wechat_accounts").add(account);
            }
            for (String f : new String[]{"official_account", "official_pwd", "merchant", "merchant_pwd"}) {
                if (!r.get(f).trim().isEmpty()) account.put(f, r.get(f).trim());
            }
            c.put("wechat", account.getIntValue("id"));
            c.put("account", account.getString("account"));
            return new JSONObject(map("code", 1, "msg", "绑定成功"));
        });
    }

    /** The group a code belongs to (by group_id, else by name, else the first group). */
    static JSONObject groupOf(State s, JSONObject code) {
        JSONObject g = s.find("activation_groups", "id", code.getIntValue("group_id"));
        if (g == null) g = s.find("activation_groups", "goods_name", code.getString("goods_name"));
        return g == null ? s.list("activation_groups").getJSONObject(0) : g;
    }

    private static Object codeRow(State s, JSONObject c) {
        JSONObject g = groupOf(s, c);
        return map("id", c.getString("id"), "goods_name", g.getString("goods_name"), "goods_present", g.getString("goods_present"),
                "timeLimit", g.getString("timeLimit"), "type", c.getIntValue("state") == 0 ? g.getIntValue("type") : 0,
                "content", c.getIntValue("state") == 0 ? g.getString("content") : "已激活：" + c.getString("product_name"), "goods_img", g.getString("goods_img"));
    }

    private static JSONObject unusedCode(State s, JSONObject user, String id) {
        JSONObject c = s.find("activation_codes", "id", id);
        if (c == null || c.getIntValue("uid") != user.getIntValue("id") || c.getIntValue("state") != 0) throw fail("激活码不存在或已使用");
        return c;
    }

    /** The user's mini-program (a used code) by id. */
    private static JSONObject applet(State s, JSONObject user, String id) {
        JSONObject c = s.find("activation_codes", "id", id);
        if (c == null || c.getIntValue("uid") != user.getIntValue("id") || c.getIntValue("state") != 1) throw fail("小程序不存在");
        return c;
    }

    private static JSONObject unreleased(State s, JSONObject user, String id) {
        JSONObject c = applet(s, user, id);
        if (c.getIntValue("applet_state") != 0 && c.getIntValue("applet_state") != 3) throw fail("该小程序已发布");
        return c;
    }

    private static JSONObject pendingOrder(State s, JSONObject applet) {
        JSONObject pending = null;
        for (Object o : s.list("server_orders")) {
            JSONObject order = (JSONObject) o;
            if (order.getIntValue("aid") == applet.getIntValue("id") && order.getIntValue("state") == 0) pending = order;
        }
        if (pending == null) throw fail("请先提交订单");
        return pending;
    }

    /** The server fee is paid: the mini-program is released and awaits review. */
    private static Object release(State s, JSONObject applet, JSONObject order, String method) {
        order.put("state", 1);
        order.put("pay_method", method);
        order.put("pay_time", s.now());
        applet.put("applet_state", 1);
        applet.put("released_at", s.now());
        return new JSONObject(map("code", 1, "msg", "支付成功"));
    }
}
