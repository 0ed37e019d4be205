package net.ixlelix.qianjiautorenew.util;

import android.content.Context;

public class ScreenUtil {

    public static int getStatusBarHeight(Context context) {
        return StatusBarUtil.getStatusBarHeight(context);
    }
}
