/*
 * Handles events from the Alibaba cloud push SDK. Every callback logs what it receives, and only a
 * tap on a notification that has no preset action does more. In that case it reads the
 * notification's JSON extras, passes any numeric "id" and "type" to MainActivity as a pending
 * jump, and brings MainActivity to the front. No state is kept between callbacks.
 */
package net.ixlelix.qianjiautorenew.push;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import net.ixlelix.qianjiautorenew.ui.MainActivity;

public class MyMessageReceiver extends MessageReceiver {
    // 消息接收部分的LOG_TAG
    public static final String REC_TAG = "receiver";

    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        Log.i(REC_TAG, "收到一条推送消息 ： " + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
    }

    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {

        if (extraMap != null) {
            for (Map.Entry<String, String> entry : extraMap.entrySet()) {
                Log.i(REC_TAG, "@Get diy param : Key=" + entry.getKey() + " , Value=" + entry.getValue());
            }
            Log.i(REC_TAG, "@收到通知 id:" + extraMap.get("id") + " type:" + extraMap.get("type"));
        } else {
            Log.i(REC_TAG, "@收到通知" + " && 自定义消息为空");
        }
        Log.i(REC_TAG, "收到一条推送通知 ： " + title + ", summary:" + summary);
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extra) {
        Log.i(REC_TAG, "onNotificationClickedWithNoAction ： " + " : " + title + " : " + summary + " : " + extra);
        // Gson returns null for a null or empty extra string, so the next line swaps in an empty
        // map and the lookups below cannot fail on null.
        Map<String,String> map = new Gson().fromJson(extra, new HashMap<String, String>().getClass());
        if (map == null) map = new HashMap<>();
        String id = map.get("id");
        String type = map.get("type");
        // Both keys must be present and must be decimal integer strings; Integer.parseInt throws
        // NumberFormatException otherwise, and the activity is then never started.
        if (id != null && type != null) {
            MainActivity.setPendingJump(Integer.parseInt(id), Integer.parseInt(type));
        }
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK is required because a receiver context is not an Activity. CLEAR_TOP reuses an
        // existing MainActivity and drops any screens stacked above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        Log.i(REC_TAG, "onNotificationOpened ： " + " : " + title + " : " + summary + " : " + extraMap);
    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        Log.i(REC_TAG, "onNotificationReceivedInApp ： " + " : " + title + " : " + summary + "  " + extraMap + " : " + openType + " : " + openActivity + " : " + openUrl);
    }

    @Override
    public void onNotificationRemoved(Context context, String messageId) {
        Log.i(REC_TAG, "onNotificationRemoved ： " + messageId);
    }

}
