// Stand-in backend: home content (news and Q&A details, comments with likes and replies, notices) and activities
// (online coupons to receive, offline coupons to enrol for).
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import static backend.Backend.map;
import static backend.Backend.ok;
import static backend.Orders.fail;

class HomeApi {
    /** Activity type whose coupon is received online; other types are enrolled for. */
    private static final int ONLINE = 2;

    static void register(Backend b) {
        State s = b.state;
        b.on("app/home/problem", r -> {
            List<Object> rows = new ArrayList<>();
            for (Object o : s.list("problems")) {
                JSONObject p = (JSONObject) o;
                rows.add(map("id", p.getIntValue("id"), "title", p.getString("title"), "content", p.getString("summary")));
            }
            return ok(map("list", Orders.slice(rows, r), "count", rows.size()));
        });
        b.on("app/home/news_details", r -> ok(news(s, r.get("id"))));
        // The news screen asks this path too, with a news id: a problem first, else the news item.
        b.on("app/home/problem_details", r -> {
            JSONObject p = s.find("problems", "id", r.get("id"));
            if (p == null) return ok(news(s, r.get("id")));
            return ok(map("title", p.getString("title"), "publisher", p.getString("publisher"), "countdown", p.getString("add_time"),
                    "banner", p.getString("banner"), "avatar", p.getString("avatar"), "content", p.getString("content")));
        });
        b.on("app/push/pushlist", r -> {
            JSONObject user = s.auth(r);
            List<Object> rows = new ArrayList<>();
            for (Object o : s.list("notices")) {
                JSONObject n = (JSONObject) o;
                // id: what the notice opens (news, activity) by type; notice_id: the notice itself (read marks)
                rows.add(0, map("id", n.getIntValue("target_id"), "type", n.getIntValue("type"), "notice_id", n.getIntValue("id"),
                        "content", n.getString("content"), "add_time", n.getString("add_time"), "img", n.getString("img")));
                JSONArray readBy = n.getJSONArray("read_by");
                if (readBy == null) n.put("read_by", readBy = new JSONArray());
                if (!readBy.contains(user.getIntValue("id"))) readBy.add(user.getIntValue("id"));
            }
            return ok(rows);
        });
        b.on("app/comment/commentList", r -> {
            JSONObject user = s.auth(r);
            List<Object> rows = new ArrayList<>();
            JSONArray all = s.list("comments");
            for (int i = all.size() - 1; i >= 0; i--) {
                JSONObject c = all.getJSONObject(i);
                if (!onTarget(c, r) || c.getIntValue("parent") != 0) continue;
                List<Object> replies = new ArrayList<>();
                for (Object o : all) {
                    JSONObject rc = (JSONObject) o;
                    if (rc.getIntValue("parent") != c.getIntValue("id")) continue;
                    JSONObject to = s.find("comments", "id", rc.getIntValue("reply"));
                    JSONObject row = comment(s, rc, user);
                    row.put("be_user", to == null ? null : map("username", author(s, to).getString("username")));
                    replies.add(row);
                }
                JSONObject row = comment(s, c, user);
                row.put("reply", replies);
                rows.add(row);
            }
            return ok(map("count", rows.size(), "list", Orders.slice(rows, r)));
        });
        b.on("app/comment/addComment", r -> {
            JSONObject user = s.auth(r);
            if (r.get("content").trim().isEmpty()) throw fail("发送内容不能为空");
            if (s.find("problems", "id", r.get("t_id")) == null && s.find("news", "id", r.get("t_id")) == null) throw fail("内容不存在");
            int parent = 0, reply = 0;
            if ("2".equals(r.get("style"))) {
                JSONObject main = s.find("comments", "id", r.get("parent"));
                if (main == null || main.getIntValue("parent") != 0 || !onTarget(main, r)) throw fail("评论不存在");
                parent = main.getIntValue("id");
                JSONObject to = r.get("reply").isEmpty() ? null : s.find("comments", "id", r.get("reply"));
                if (!r.get("reply").isEmpty() && (to == null || to.getIntValue("parent") != parent)) throw fail("评论不存在");
                reply = to == null ? 0 : to.getIntValue("id");
            }
            JSONObject c = new JSONObject(map("id", s.nextId("comments"), "type", r.getInt("type", 1), "t_id", r.getInt("t_id", 0),
                    "uid", user.getIntValue("id"), "parent", parent, "reply", reply, "content", r.get("content").trim(),
                    "add_time", Orders.time(s.now()), "likes", new JSONArray(), "is_show", false));
            s.list("comments").add(c);
            return new JSONObject(map("code", 1, "msg", "评论成功", "data", map("comment_id", c.getString("id"))));
        });
        b.on("app/comment/like", r -> {
            JSONObject user = s.auth(r);
            JSONObject c = s.find("comments", "id", r.get("comment_id"));
            if (c == null) throw fail("评论不存在");
            JSONArray likes = c.getJSONArray("likes");
            Integer uid = user.getIntValue("id");
            boolean liked = likes.contains(uid);
            if (liked) likes.remove(uid);
            else likes.add(uid);
            return new JSONObject(map("code", 1, "msg", liked ? "已取消点赞" : "点赞成功"));
        });
        b.on("app/activity/activityList", r -> {
            s.auth(r);
            List<Object> rows = new ArrayList<>();
            for (Object o : s.list("activities")) {
                JSONObject a = (JSONObject) o;
                rows.add(map("id", a.getIntValue("id"), "type", a.getIntValue("type"), "title", a.getString("title"),
                        "publisher", a.getString("publisher"), "avatar", a.getString("avatar"), "banner", a.getString("banner"),
                        "countdown", countdown(s, a), "add_time", a.getString("add_time")));
            }
            return ok(map("count", rows.size(), "list", Orders.slice(rows, r)));
        });
        b.on("app/activity/activityInfo", r -> {
            JSONObject user = s.auth(r);
            JSONObject a = activity(s, r.get("id"));
            return ok(map("content", a.getString("content"), "use", joined(a, user) || ended(s, a)));
        });
        b.on("app/activity/receive", r -> {
            JSONObject user = s.auth(r);
            JSONObject a = open(s, r.get("id"), user);
            if (a.getIntValue("type") != ONLINE) throw fail("该活动需报名领取");
            JSONObject t = a.getJSONObject("coupon");
            JSONObject c = (JSONObject) t.clone();
            c.remove("days");
            c.put("id", s.nextId("coupons"));
            c.put("uid", user.getIntValue("id"));
            c.put("state", 0);
            c.put("start_time", Orders.today(s));
            c.put("end_time", Orders.time(s.now() + t.getLongValue("days") * 86400).substring(0, 10));
            s.list("coupons").add(c);
            a.getJSONArray("joined").add(new JSONObject(map("uid", user.getIntValue("id"), "coupon_id", c.getIntValue("id"),
                    "add_time", Orders.time(s.now()))));
            return new JSONObject(map("code", 1, "msg", "领取成功"));
        });
        b.on("app/activity/apply", r -> {
            JSONObject user = s.auth(r);
            JSONObject a = open(s, r.get("id"), user);
            if (a.getIntValue("type") == ONLINE) throw fail("该活动请在线领取");
            if (!r.get("tel").trim().matches("1\\d{10}")) throw fail("请输入正确的手机号码");
            a.getJSONArray("joined").add(new JSONObject(map("uid", user.getIntValue("id"), "tel", r.get("tel").trim(),
                    "add_time", Orders.time(s.now()))));
            return new JSONObject(map("code", 1, "msg", "报名成功"));
        });
    }

    /** A news item as NewsDetailsData; each view counts. */
    private static Object news(State s, String id) {
        JSONObject n = s.find("news", "id", id);
        if (n == null) throw fail("内容不存在");
        n.put("number", n.getIntValue("number") + 1);
        JSONObject body = s.find("news_bodies", "id", id);
        return map("title", n.getString("title"), "publisher", n.getString("publisher"), "countdown", n.getString("time"),
                "banner", body == null ? n.getString("imageUrl") : body.getString("banner"), "avatar", n.getString("avatar"),
                "content", body == null ? "" : body.getString("content"));
    }

    private static boolean onTarget(JSONObject c, Backend.Request r) {
        return c.getString("type").equals(r.get("type")) && c.getString("t_id").equals(r.get("t_id"));
    }

    private static JSONObject author(State s, JSONObject c) {
        JSONObject u = s.find("users", "id", c.getIntValue("uid"));
        return u != null ? u : new JSONObject(map("username", "匿名用户", "img", ""));
    }

    private static JSONObject comment(State s, JSONObject c, JSONObject user) {
        JSONObject u = author(s, c);
        JSONArray likes = c.getJSONArray("likes");
        return new JSONObject(map("id", c.getString("id"), "content", c.getString("content"), "addTime", c.getString("add_time"),
                "like", String.valueOf(likes.size()), "isLike", likes.contains(user.getIntValue("id")), "is_show", c.getBooleanValue("is_show"),
                "user", map("username", u.getString("username"), "img", u.getString("img"))));
    }

    private static JSONObject activity(State s, String id) {
        JSONObject a = s.find("activities", "id", id);
        if (a == null) throw fail("活动不存在");
        return a;
    }

    /** An activity the user can still join: not ended, not joined yet. */
    private static JSONObject open(State s, String id, JSONObject user) {
        JSONObject a = activity(s, id);
        if (ended(s, a)) throw fail("活动已结束");
        if (joined(a, user)) throw fail(a.getIntValue("type") == ONLINE ? "您已领取过了" : "您已报名过了");
        return a;
    }

    private static boolean joined(JSONObject a, JSONObject user) {
        for (Object o : a.getJSONArray("joined")) if (((JSONObject) o).getIntValue("uid") == user.getIntValue("id")) return true;
        return false;
    }

    private static boolean ended(State s, JSONObject a) {
        return a.getString("end_time").compareTo(Orders.today(s)) < 0;
    }

    private static String countdown(State s, JSONObject a) {
        if (ended(s, a)) return "已结束";
        long days = ChronoUnit.DAYS.between(LocalDate.parse(Orders.today(s)), LocalDate.parse(a.getString("end_time")));
        return days == 0 ? "今天结束" : "剩余" + days + "天";
    }
}
