package net.ixlelix.qianjiautorenew.util;

import android.os.CountDownTimer;
import android.os.SystemClock;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取验证码按钮的 60 秒倒计时，按类型分开计时（1 注册，2 登录，3 输入框弹窗，4 身份验证，5 添加账号），
 * 页面重新打开时可接着显示剩余秒数
 */
public class SmsCountdown {

    private static final long DURATION = 60_000L;

    private static final Map<Integer, Long> endTimes = new HashMap<>();
    private static final Map<Integer, CountDownTimer> timers = new HashMap<>();
    private static final Map<Integer, CharSequence> texts = new HashMap<>();
    private static int currentType;

    /**
     * 选定类型并返回它是否在倒计时。
     * resume 为 true：页面打开时检查，若仍在计时随后 start 会接着显示剩余时间；
     * resume 为 false：刚发送验证码，随后 start 重新开始 60 秒。
     */
    public static boolean isCounting(int type, boolean resume) {
        currentType = type;
        boolean counting = remaining(type) > 0;
        if (!resume) {
            endTimes.remove(type);
        }
        return counting;
    }

    /** 在 view 上显示当前类型的倒计时，期间不可点击，结束后恢复原文字 */
    public static void start(TextView view) {
        final int type = currentType;
        CountDownTimer old = timers.remove(type);
        if (old != null) {
            old.cancel();
        } else {
            texts.put(type, view.getText());
        }
        long left = remaining(type);
        if (left <= 0) {
            left = DURATION;
            endTimes.put(type, SystemClock.elapsedRealtime() + left);
        }
        final CharSequence text = texts.get(type);
        view.setEnabled(false);
        CountDownTimer timer = new CountDownTimer(left, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                view.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                timers.remove(type);
                endTimes.remove(type);
                texts.remove(type);
                view.setText(text);
                view.setEnabled(true);
            }
        };
        timers.put(type, timer);
        timer.start();
    }

    private static long remaining(int type) {
        Long end = endTimes.get(type);
        return end == null ? 0 : end - SystemClock.elapsedRealtime();
    }
}
