/*
 * Acts as the splash screen. It restores the saved login into DataLoader, starts the banner and
 * news requests, and after two seconds replaces itself with MainActivity.
 */
package net.ixlelix.qianjiautorenew.ui;

import android.content.Intent;
import android.os.Handler;

import io.reactivex.Observable;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.bean.BannersData;
import net.ixlelix.qianjiautorenew.bean.NewsListData;
import net.ixlelix.qianjiautorenew.util.DeviceIdUtil;
import net.ixlelix.qianjiautorenew.util.PreferenceUtil;

/**
 * 启动页
 */
public class AppActivity extends BaseActivity {

    /**
     * These are public static, so the request observables outlive this activity. Each run of
     * initData overwrites them.
     */
    public static Observable<BannersData> banners = null;
    public static Observable<NewsListData> newsList = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        String token = (String) PreferenceUtil.get(mContext, "access_token", "");
        String userId = (String) PreferenceUtil.get(mContext, "userId", "");
        String deviceId = DeviceIdUtil.getDeviceId(mContext);

        // Credentials are restored only when a token is stored. Integer.valueOf throws if userId
        // is empty or not numeric while a token exists.
        if (!"".equals(token)) {
            DataLoader.device = deviceId;
            DataLoader.token = token;
            DataLoader.uid = Integer.valueOf(userId);
        }

        banners = DataLoader.getInstance().getBanners();
        // Requests page 1 with 10 items per page.
        newsList = DataLoader.getInstance().getNewsList(1, 10);
        // Runs 2000 ms later on the main thread. The finish() call removes the splash screen from
        // the back stack.
        new Handler().postDelayed(() -> {
            startActivity(new Intent(mContext, MainActivity.class));
            finish();
        }, 2000);

    }
}
