package net.ixlelix.qianjiautorenew.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 防止重复点击：距上次点击不足 500 毫秒返回 true
 */
public class ClickUtils {

    private static final long MIN_INTERVAL = 500;
    private static final Map<String, Long> lastClicks = new HashMap<>();

    public static boolean isFastClick() {
        return isFastClick("");
    }

    /** 按 tag（一般是页面类名）分别计时 */
    public static synchronized boolean isFastClick(String tag) {
        long now = System.currentTimeMillis();
        Long last = lastClicks.get(tag);
        if (last != null && now - last < MIN_INTERVAL) {
            return true;
        }
        lastClicks.put(tag, now);
        return false;
    }
}
