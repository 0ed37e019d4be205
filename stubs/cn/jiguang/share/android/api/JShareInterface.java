// Stand-in for JShare 1.x (not served): shares succeed without leaving the app; authorization is never granted.
package cn.jiguang.share.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class JShareInterface {
    /** Last share asked for (for tests). */
    public static volatile String lastSharePlatform;
    public static volatile ShareParams lastShareParams;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void init(Context context) {
    }

    public static List<String> getPlatformList() {
        return new ArrayList<>(Arrays.asList("Wechat", "WechatMoments"));
    }

    public static boolean isClientValid(String name) {
        return true;
    }

    public static boolean isSupportAuthorize(String name) {
        return true;
    }

    public static boolean isAuthorize(String name) {
        return false;
    }

    /** Answers onCancel: this stand-in never authorizes. */
    public static void authorize(String name, AuthListener listener) {
        if (listener != null) {
            MAIN.post(() -> listener.onCancel(new Platform(name), Platform.ACTION_AUTHORIZING));
        }
    }

    public static void removeAuthorize(String name, AuthListener listener) {
        if (listener != null) {
            MAIN.post(() -> listener.onComplete(new Platform(name), Platform.ACTION_REMOVE_AUTHORIZING, null));
        }
    }

    /** Records the share and reports onComplete on the main thread. */
    public static void share(String name, ShareParams params, PlatActionListener listener) {
        lastSharePlatform = name;
        lastShareParams = params;
        if (listener != null) {
            MAIN.post(() -> listener.onComplete(new Platform(name), Platform.ACTION_SHARE, new HashMap<>()));
        }
    }
}
