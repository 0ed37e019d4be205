// Stand-in backend: session endpoints (SMS codes, login, register, tokens, profile, start-up data).
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Backend.map;
import static backend.Backend.ok;

class SessionApi {
    static final String NOT_CUSTOMER = "您还未成为我司客户";

    static void register(Backend b) {
        State s = b.state;
        b.on("app/login/sendpwd", r -> sendCode(s, r.get("tel"), true));
        b.on("app/login/sendsms", r -> sendCode(s, r.get("tel"), true));
        b.on("app/login/sendsmsReg", r -> {
            if (s.find("users", "tel", r.get("tel")) != null) throw new Backend.Reply(2, "该手机号已注册，请直接登录");
            return sendCode(s, r.get("tel"), false);
        });
        b.on("app/login/login", r -> {
            JSONObject user = s.find("users", "tel", r.get("tel"));
            if (user == null) throw new Backend.Reply(2, NOT_CUSTOMER);
            checkCode(s, r);
            return ok(session(s, user, r));
        });
        b.on("app/login/reg", r -> {
            if (s.find("users", "tel", r.get("tel")) != null) throw new Backend.Reply(2, "该手机号已注册，请直接登录");
            if (r.get("name").trim().isEmpty()) throw new Backend.Reply(2, "名字不能为空");
            JSONObject superior = null;
            if (!r.get("superior_tel").isEmpty()) {
                superior = s.find("users", "tel", r.get("superior_tel"));
                if (superior == null) throw new Backend.Reply(2, "推荐人不存在");
            }
            checkCode(s, r);
            JSONObject user = new JSONObject();
            user.put("id", s.nextId("users"));
            user.put("tel", r.get("tel"));
            user.put("username", r.get("name").trim());
            user.put("img", "");
            user.put("identity", 0);
            user.put("identity_name", "普通用户");
            user.put("money", "0.00");
            user.put("integral", 0);
            user.put("up_id", superior == null ? 0 : superior.getIntValue("id"));
            s.list("users").add(user);
            return ok(session(s, user, r));
        });
        b.on("app/base/getToken", r -> {
            JSONObject user = s.find("users", "id", r.get("uid"));
            if (user == null || !devices(user).contains(r.get("uuid"))) throw new Backend.Reply(2, "验证失败");
            newToken(s, user);
            return ok(map("access_token", user.getString("token"), "sign", signFlag(s, user)));
        });
        b.on("app/user/userInfo", r -> ok(profile(s, s.auth(r))));
        b.on("app/activation/signs", r -> {
            JSONObject user = s.auth(r);
            return ok(map("sign", signFlag(s, user)));
        });
        b.on("app/user/popup", r -> {
            JSONObject user = s.auth(r);
            return ok(codes(s, user, 0) > 0 ? 0 : 1);
        });
        b.on("app/update/getVersion", r -> {
            JSONObject v = s.db.getJSONObject("app_version");
            JSONObject reply = new JSONObject(new java.util.LinkedHashMap<>(v));
            reply.put("code", 1);
            reply.put("msg", "版本信息");
            reply.put("updateUrl", b.baseUrl() + v.getString("updateUrl"));
            return reply;
        });
        // the offered version's package (stand-in bytes, not a real APK)
        b.on("app/update/download", r -> "qianji-" + s.db.getJSONObject("app_version").getString("version") + "0".repeat(20000));
        b.on("app/home/banners", r -> ok(map("banners", s.list("banners"), "placard", s.list("placards"))));
        b.on("app/home/news", r -> ok(page(s.list("news"), r)));
    }

    /** One page of a list (fields p, from 1, and limit) with the total count. */
    static Object page(JSONArray all, Backend.Request r) {
        int p = Math.max(1, r.getInt("p", 1));
        int limit = Math.max(1, r.getInt("limit", 10));
        List<Object> list = new ArrayList<>();
        for (int i = (p - 1) * limit; i < Math.min(all.size(), p * limit); i++) list.add(all.get(i));
        return map("list", list, "count", all.size());
    }

    private static Object sendCode(State s, String tel, boolean mustBeCustomer) {
        if (tel.isEmpty()) throw new Backend.Reply(2, "手机号码不能为空！");
        if (!tel.matches("1\\d{10}")) throw new Backend.Reply(2, "手机号码格式不正确");
        if (mustBeCustomer && s.find("users", "tel", tel) == null) throw new Backend.Reply(2, NOT_CUSTOMER);
        JSONObject sms = new JSONObject();
        sms.put("tel", tel);
        sms.put("code", s.randomDigits(6));
        sms.put("num", s.nextId("sms"));
        sms.put("id", sms.get("num"));
        sms.put("expire", s.now() + 300);
        sms.put("used", false);
        s.list("sms").add(sms);
        return new JSONObject(map("code", 1, "msg", "验证码已发送", "data", map("tel", tel, "num", sms.get("num"), "expire", sms.get("expire"))));
    }

    /** A code is good only for the phone it was sent to, once, before it expires. */
    static void checkCode(State s, Backend.Request r) {
        if (r.get("code").isEmpty()) throw new Backend.Reply(2, "请输入验证码");
        JSONObject sms = s.find("sms", "num", r.get("send_code"));
        if (sms == null || !sms.getString("tel").equals(r.get("tel")) || sms.getBooleanValue("used")
                || !sms.getString("code").equals(r.get("code"))) {
            throw new Backend.Reply(2, "验证码错误");
        }
        if (sms.getLongValue("expire") < s.now()) throw new Backend.Reply(2, "验证码已过期");
        sms.put("used", true);
    }

    private static Object session(State s, JSONObject user, Backend.Request r) {
        JSONArray devices = user.getJSONArray("devices");
        if (devices == null) user.put("devices", devices = new JSONArray());
        if (!devices(user).contains(r.get("uuid"))) {
            devices.add(new JSONObject(map("id", s.nextId("device_ids"), "uuid", r.get("uuid"),
                    "device_name", r.get("device_name"), "device", r.get("device"))));
            s.list("device_ids").add(new JSONObject(map("id", s.nextId("device_ids"))));
        }
        newToken(s, user);
        return map("uid", user.getString("id"), "access_token", user.getString("token"), "sign", signFlag(s, user),
                "identity_name", user.getString("identity_name"));
    }

    static List<String> devices(JSONObject user) {
        List<String> ids = new ArrayList<>();
        JSONArray devices = user.getJSONArray("devices");
        if (devices != null) for (Object d : devices) ids.add(((JSONObject) d).getString("uuid"));
        return ids;
    }

    static void newToken(State s, JSONObject user) {
        user.put("token", s.randomToken());
        user.put("token_expire", s.now() + s.db.getIntValue("token_ttl_seconds"));
    }

    /** The notice dot: 1 while the user has unread notices. */
    static int signFlag(State s, JSONObject user) {
        return unreadNotices(s, user) > 0 ? 1 : 0;
    }

    static int unreadNotices(State s, JSONObject user) {
        int n = 0;
        for (Object o : s.list("notices")) {
            JSONArray readBy = ((JSONObject) o).getJSONArray("read_by");
            if (readBy == null || !readBy.contains(user.getIntValue("id"))) n++;
        }
        return n;
    }

    /** The user's activation codes in a state (0 unused, 1 activated). */
    static int codes(State s, JSONObject user, int state) {
        int n = 0;
        for (Object o : s.list("activation_codes")) {
            JSONObject c = (JSONObject) o;
            if (c.getIntValue("uid") == user.getIntValue("id") && c.getIntValue("state") == state) n++;
        }
        return n;
    }

    static Object profile(State s, JSONObject u) {
        return map("id", u.getIntValue("id"), "username", u.getString("username"), "img", u.getString("img"),
                "tel", u.getLongValue("tel"), "identity", u.getIntValue("identity"), "identity_name", u.getString("identity_name"),
                "money", u.getString("money"), "integral", u.getIntValue("integral"), "isPay", u.getString("pay_pwd") != null,
                "alipay", u.getString("alipay_name") != null, "wechat", u.getString("wechat_name") != null,
                "is_card", u.getIntValue("is_card"), "sign", signFlag(s, u), "province_name", u.getString("province_name"),
                "next_num", codes(s, u, 0), "is_enter", codes(s, u, 1) > 0 ? 1 : 0,
                "binding", u.getString("alipay_name") != null || u.getString("wechat_name") != null,
                "city_name", u.getString("city_name"), "area_name", u.getString("area_name"));
    }
}
