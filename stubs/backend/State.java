// Stand-in backend's in-memory state: collections of JSON records, seeded from seed.json.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

public class State {
    public final JSONObject db = new JSONObject();
    private final SecureRandom random = new SecureRandom();
    /** Seconds added to the clock; tests move time forward with it. */
    public long clockOffset;

    /** Puts the state back to the seed. */
    public void reset() {
        db.clear();
        clockOffset = 0;
        try (InputStream in = State.class.getResourceAsStream("/backend/seed.json")) {
            if (in != null) db.putAll(JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public long now() {
        return System.currentTimeMillis() / 1000 + clockOffset;
    }

    public JSONArray list(String name) {
        JSONArray a = db.getJSONArray(name);
        if (a == null) {
            a = new JSONArray();
            db.put(name, a);
        }
        return a;
    }

    public JSONObject find(String list, String key, Object value) {
        for (Object o : list(list)) {
            JSONObject r = (JSONObject) o;
            if (String.valueOf(value).equals(r.getString(key))) return r;
        }
        return null;
    }

    public int nextId(String list) {
        int max = 0;
        for (Object o : list(list)) max = Math.max(max, ((JSONObject) o).getIntValue("id"));
        return max + 1;
    }

    public String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    public String randomToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    /** The user whose uid and token the request carries, or code 3 when the token is unknown or expired. */
    public JSONObject auth(Backend.Request r) {
        JSONObject user = find("users", "id", r.get("uid"));
        if (user == null || !r.get("token").equals(user.getString("token")) || user.getLongValue("token_expire") < now()) {
            throw new Backend.Reply(3, "登录已过期，请重新登录");
        }
        return user;
    }

    /** Makes the user's current token expire (as time passing would). */
    public void expireToken(int uid) {
        JSONObject user = find("users", "id", uid);
        if (user != null) user.put("token_expire", 0);
    }
}
