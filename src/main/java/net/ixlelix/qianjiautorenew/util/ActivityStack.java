package net.ixlelix.qianjiautorenew.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开中的页面，用于一次关闭整个流程
 */
public class ActivityStack {

    public static final List<Activity> activities = new ArrayList<>();
    public static final List<Activity> activityList = activities;

    public static void add(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
