// Stand-in for Aliyun push 3.x (not served): no network; records registration and aliases and answers onSuccess.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class PushServiceFactory {
    /** What the app asked for (for tests). */
    public static volatile boolean initialized;
    public static volatile boolean registered;
    public static final Set<String> aliases = Collections.synchronizedSet(new LinkedHashSet<>());

    private static final CloudPushService SERVICE = new CloudPushService() {
        @Override
        public void register(Context context, CommonCallback callback) {
            registered = true;
            if (callback != null) {
                callback.onSuccess("registered");
            }
        }

        @Override
        public void addAlias(String alias, CommonCallback callback) {
            aliases.add(alias);
            if (callback != null) {
                callback.onSuccess("addAlias " + alias);
            }
        }

        @Override
        public void removeAlias(String alias, CommonCallback callback) {
            aliases.remove(alias);
            if (callback != null) {
                callback.onSuccess("removeAlias " + alias);
            }
        }
    };

    public static void init(Context context) {
        initialized = true;
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
