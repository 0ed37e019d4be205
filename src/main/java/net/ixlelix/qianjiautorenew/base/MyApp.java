/*
 * Sets up process-wide services when the app starts: first the JShare sharing SDK, then the
 * Alibaba cloud push service. The notification channel is created before push registration, so
 * notifications posted on Android 8.0 and later have a channel to use. Registration reports its
 * result only through log lines.
 */
package net.ixlelix.qianjiautorenew.base;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import cn.jiguang.share.android.api.JShareInterface;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

public class MyApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        JShareInterface.init(this);
        initPush(this);
    }

    /**
     * 创建消息通知渠道
     */
    private void createNotificationChannel() {
        // 创建 NotificationChannel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Channel id "1": a notification must name this id to be shown in this channel.
            String id = "1";
            String description = "notification description";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(id, "notification channel", importance);
            mChannel.setDescription(description);
            // 是否应为此渠道显示闪光灯。
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            // 是否应为此渠道上的通知显示振动。
            mChannel.enableVibration(true);
            // The values alternate between off and on durations in milliseconds, starting with a
            // 100 ms wait; the nine values add up to 2800 ms for one pass of the pattern.
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            // 向系统注册渠道，注册后不能改变重要性以及其他通知行为。
            notificationManager.createNotificationChannel(mChannel);
        }
    }

    /**
     * 阿里推送云
     */
    private void initPush(Context context){
        //Note: 适配8.0通知渠道需要，否则无通知
        createNotificationChannel();
        PushServiceFactory.init(context);
        // The registration result is only logged, so a failure leaves the app running without
        // push.
        PushServiceFactory.getCloudPushService().register(context, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.i("TAG", "init cloudchannel success");
            }
            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.e("TAG", "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
    }
}
