// Stand-in for Aliyun push 3.x (not served): turns push broadcasts into the hook calls below.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Broadcasts and their String extras:
 * NOTIFICATION_OPENED (title, summary, extraMap as JSON, openType): openType "4" (no action) ->
 * onNotificationClickedWithNoAction, else onNotificationOpened;
 * NOTIFICATION_REMOVED (messageId) -> onNotificationRemoved;
 * RECEIVE with type "message" (title, content) -> onMessage, type "notification" (title, summary, extraMap) ->
 * onNotification, type "notification_in_app" (also openType, openActivity, openUrl) -> onNotificationReceivedInApp.
 */
public abstract class MessageReceiver extends BroadcastReceiver {
    public static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.push2.action.NOTIFICATION_OPENED";
    public static final String ACTION_NOTIFICATION_REMOVED = "com.alibaba.push2.action.NOTIFICATION_REMOVED";
    public static final String ACTION_RECEIVE = "com.alibaba.sdk.android.push.RECEIVE";
    public static final String OPEN_TYPE_NO_ACTION = "4";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String title = intent.getStringExtra("title");
        String summary = intent.getStringExtra("summary");
        String extraMap = intent.getStringExtra("extraMap");
        String openType = intent.getStringExtra("openType");
        if (ACTION_NOTIFICATION_OPENED.equals(action)) {
            if (OPEN_TYPE_NO_ACTION.equals(openType)) {
                onNotificationClickedWithNoAction(context, title, summary, extraMap);
            } else {
                onNotificationOpened(context, title, summary, extraMap);
            }
        } else if (ACTION_NOTIFICATION_REMOVED.equals(action)) {
            onNotificationRemoved(context, intent.getStringExtra("messageId"));
        } else if (ACTION_RECEIVE.equals(action)) {
            String type = intent.getStringExtra("type");
            if ("message".equals(type)) {
                CPushMessage message = new CPushMessage();
                message.setTitle(title);
                message.setContent(intent.getStringExtra("content"));
                onMessage(context, message);
            } else if ("notification".equals(type)) {
                onNotification(context, title, summary, toMap(extraMap));
            } else if ("notification_in_app".equals(type)) {
                int open = openType == null ? 1 : Integer.parseInt(openType);
                onNotificationReceivedInApp(context, title, summary, toMap(extraMap), open,
                        intent.getStringExtra("openActivity"), intent.getStringExtra("openUrl"));
            }
        }
    }

    private static Map<String, String> toMap(String json) {
        if (json == null) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
        } catch (JSONException ignored) {
        }
        return map;
    }

    protected void onMessage(Context context, CPushMessage message) {
    }

    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }

    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
    }

    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
    }

    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
                                               int openType, String openActivity, String openUrl) {
    }

    protected void onNotificationRemoved(Context context, String messageId) {
    }
}
