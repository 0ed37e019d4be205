// Stand-in backend: the user's own data (nickname, avatar, pay PIN, real-name identity, Alipay/WeChat binding),
// accounts and devices on this phone, and uploaded pictures.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Backend.map;
import static backend.Backend.ok;
import static backend.Orders.fail;

class UserApi {
    /** Seconds a verified identity (old PIN or SMS code) allows setting a new pay PIN. */
    private static final int PIN_RESET_SECONDS = 600;

    static void register(Backend b) {
        State s = b.state;
        b.on("app/user/saveInfo", r -> {
            JSONObject user = s.auth(r);
            if (!r.fields.containsKey("username")) {
                user.put("img", upload(s, user, r, "img"));
                return new JSONObject(map("code", 1, "msg", "头像修改成功", "data", map("imgUrl", user.getString("img"))));
            }
            String name = r.get("username").trim();
            if (name.isEmpty()) throw fail("昵称不能为空");
            if (name.length() > 16) throw fail("昵称不能超过16个字");
            user.put("username", name);
            return done("昵称修改成功");
        });
        b.on("app/user/verifypwd", r -> {
            JSONObject user = s.auth(r);
            if (user.getString("pay_pwd") == null) throw fail("请设置支付密码");
            if (!user.getString("pay_pwd").equals(r.get("pwd"))) throw fail("支付密码错误");
            user.put("pin_reset_until", s.now() + PIN_RESET_SECONDS);
            return done("验证成功");
        });
        b.on("app/user/verify", r -> {
            JSONObject user = s.find("users", "tel", r.get("tel"));
            if (user == null) throw fail(SessionApi.NOT_CUSTOMER);
            SessionApi.checkCode(s, r);
            user.put("pin_reset_until", s.now() + PIN_RESET_SECONDS);
            return done("验证成功");
        });
        b.on("app/user/setpwd", r -> {
            JSONObject user = s.auth(r);
            if (!r.get("pwd").matches("\\d{6}")) throw fail("支付密码为6位数字");
            if (user.getString("pay_pwd") != null && user.getLongValue("pin_reset_until") < s.now()) throw fail("请先验证身份");
            user.put("pay_pwd", r.get("pwd"));
            user.remove("pin_reset_until");
            return done("设置成功");
        });
        b.on("app/user/userList", r -> {
            JSONObject user = s.auth(r);
            List<Object> list = new ArrayList<>();
            for (Object o : s.list("users")) {
                JSONObject u = (JSONObject) o;
                if (u == user || (!r.get("device").isEmpty() && SessionApi.devices(u).contains(r.get("device")))) {
                    list.add(map("id", u.getIntValue("id"), "username", u.getString("username"), "img", u.getString("img")));
                }
            }
            return ok(list);
        });
        b.on("app/user/switchuser", r -> {
            JSONObject user = s.auth(r);
            JSONObject other = s.find("users", "id", r.get("newUid"));
            if (other == null) throw fail("账号不存在");
            if (!SessionApi.devices(other).contains(r.get("device")) || !SessionApi.devices(user).contains(r.get("device"))) {
                throw fail("该账号未在本设备登录，请先添加账号");
            }
            SessionApi.newToken(s, other);
            return new JSONObject(map("code", 1, "msg", "切换账号成功", "data", map("uid", other.getString("id"),
                    "access_token", other.getString("token"), "identity_name", other.getString("identity_name"))));
        });
        b.on("app/device/deviceList", r -> {
            JSONObject user = s.auth(r);
            List<Object> list = new ArrayList<>();
            JSONArray devices = devices(user);
            for (int i = 0; i < devices.size(); i++) {
                JSONObject d = devices.getJSONObject(i);
                list.add(map("id", d.getIntValue("id"), "device_name", d.getString("device_name")));
            }
            return ok(list);
        });
        b.on("app/device/relieve", r -> {
            JSONObject user = s.auth(r);
            JSONArray devices = devices(user);
            for (int i = 0; i < devices.size(); i++) {
                JSONObject d = devices.getJSONObject(i);
                if (!d.getString("id").equals(r.get("id"))) continue;
                if (d.getString("uuid").equals(r.get("device"))) throw fail("不能解除当前设备");
                devices.remove(i);
                return done("解除成功");
            }
            throw fail("设备不存在");
        });
        b.on("app/user/is_card", r -> ok(map("is_card", s.auth(r).getIntValue("is_card"))));
        b.on("app/user/realcard", r -> {
            JSONObject user = s.auth(r);
            JSONObject c = s.find("realnames", "uid", user.getIntValue("id"));
            if (c == null) throw fail("未提交实名认证");
            return ok(map("realname", c.getString("realname"), "sex", c.getIntValue("sex") == 1 ? "男" : "女", "card", c.getString("card"),
                    "card_front", c.getString("card_front"), "card_other", c.getString("card_other")));
        });
        b.on("app/user/realname", r -> {
            JSONObject user = s.auth(r);
            if (user.getIntValue("is_card") == 1) throw fail("您已完成实名认证");
            if (r.get("realname").trim().isEmpty()) throw fail("请输入真实姓名");
            if (!r.get("sex").equals("1") && !r.get("sex").equals("2")) throw fail("请选择性别");
            if (!r.get("card").trim().matches("\\d{17}[\\dXx]")) throw fail("身份证号码格式不正确");
            if (!r.files.containsKey("card_front") || !r.files.containsKey("card_other")) throw fail("请上传身份证正反面照片");
            JSONObject c = s.find("realnames", "uid", user.getIntValue("id"));
            if (c == null) s.list("realnames").add(c = new JSONObject(map("uid", user.getIntValue("id"))));
            c.put("realname", r.get("realname").trim());
            c.put("sex", r.getInt("sex", 1));
            c.put("card", r.get("card").trim().toUpperCase());
            c.put("card_front", upload(s, user, r, "card_front"));
            c.put("card_other", upload(s, user, r, "card_other"));
            user.put("is_card", 1);
            return done("认证成功");
        });
        b.on("app/user/up_count", r -> {
            JSONObject user = s.auth(r);
            int n = 0;
            for (Object o : Orders.ofUser(s, "goods_orders", user)) if (((JSONObject) o).getString("permit_img") != null) n++;
            return new JSONObject(map("code", 1, "msg", "成功", "data", n));
        });
        b.on("app/user/bind_alipay", r -> {
            JSONObject user = s.auth(r);
            if (user.getString("alipay_name") != null) throw fail("已绑定支付宝");
            return ok(map("infoString", "apiname=com.alipay.account.auth&app_id=stand-in&auth_type=AUTHACCOUNT"
                    + "&method=alipay.open.auth.sdk.code.get&scope=kuaijie&target_id=" + user.getIntValue("id") + s.randomDigits(8)));
        });
        b.on("app/user/user_alipay", r -> ok(map("alipay_name", bind(s.auth(r), r, "alipay_name", "支付宝用户"))));
        b.on("app/user/user_wechat", r -> ok(map("wechat_name", bind(s.auth(r), r, "wechat_name", "微信用户"))));
        b.on("app/user/relieve_alipay", r -> unbind(s.auth(r), r.getInt("type", 1) == 2 ? "wechat_name" : "alipay_name"));
        b.on("app/user/relieve_wechat", r -> unbind(s.auth(r), "wechat_name"));
    }

    /** Stores an uploaded picture (a file part of the request) and gives its URL. */
    static String upload(State s, JSONObject user, Backend.Request r, String part) {
        Integer size = r.files.get(part);
        if (size == null || size == 0) throw fail("请选择图片");
        int id = s.nextId("uploads");
        String url = "http://127.0.0.1/uploads/" + user.getIntValue("id") + "/" + id + "-" + part + ".jpg";
        s.list("uploads").add(new JSONObject(map("id", id, "uid", user.getIntValue("id"), "part", part, "size", size,
                "url", url, "add_time", Orders.time(s.now()))));
        return url;
    }

    private static JSONObject done(String msg) {
        return new JSONObject(map("code", 1, "msg", msg));
    }

    private static JSONArray devices(JSONObject user) {
        JSONArray devices = user.getJSONArray("devices");
        return devices == null ? new JSONArray() : devices;
    }

    /** Binds the Alipay or WeChat account the authorization code stands for; gives the account's name. */
    private static String bind(JSONObject user, Backend.Request r, String field, String prefix) {
        String code = r.get("code").trim();
        if (code.isEmpty()) throw fail("授权失败");
        String name = prefix + code.substring(Math.max(0, code.length() - 4));
        user.put(field, name);
        return name;
    }

    private static Object unbind(JSONObject user, String field) {
        if (user.getString(field) == null) throw fail("未绑定该账号");
        user.remove(field);
        return done("解绑成功");
    }
}
