/*
 * Provides the shared screen lifecycle for activities. onCreate sets the getLayoutId layout, binds
 * views, then calls initRefresh, initView, initData and the window setup in that order, and
 * registers the activity in ActivityStack; onDestroy undoes the binding and the registration.
 * checkTokenAndRun restores the user id from preferences and sends the user to login when none is
 * found. Otherwise it fetches an access token into DataLoader.token and then calls the
 * onTokenReady hook. Pull-to-refresh and load-more drive the shared page counter and the
 * onRefreshData and onLoadMore hooks, and a single loading dialog is created lazily and dropped on
 * hide.
 */
package net.ixlelix.qianjiautorenew.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.internal.observers.BlockingBaseObserver;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.bean.IsDialog;
import net.ixlelix.qianjiautorenew.bean.TokenData;
import net.ixlelix.qianjiautorenew.dialog.ActivityDialog;
import net.ixlelix.qianjiautorenew.dialog.DialogFactory;
import net.ixlelix.qianjiautorenew.dialog.LoadingDialog;
import net.ixlelix.qianjiautorenew.ui.LoginActivity;
import net.ixlelix.qianjiautorenew.util.ActivityStack;
import net.ixlelix.qianjiautorenew.util.PreferenceUtil;

/**
 * 活动基类
 */

public abstract class BaseActivity extends FragmentActivity {

    protected Activity activity;
    // the same activity under the names the screens use
    protected Activity context, mContext;
    private LoadingDialog loadingDialog;
    private Unbinder unbinder;
    private SmartRefreshLayout refreshLayout;
    /**
     * Page number for paged loads: a refresh resets it to 1 and each load-more adds 1, so two
     * load-mores after a refresh request page 3.
     */
    protected int page = 1;
    /**
     * Set back to true after every successful token fetch, so a later failure can prompt again.
     */
    private boolean loginPrompted = true;// 仅提示一次登录

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected void onRefreshData() {
    }

    private void showLoadingDialog(boolean cancellable, String message) {
        // When a dialog already exists only its message changes; the cancellable flag chosen at
        // creation stays until hideLoading drops the dialog.
        if (loadingDialog == null) {
            loadingDialog = DialogFactory.createDialog(this, message, cancellable);
        } else {
            loadingDialog.setMessage(message);
        }
        loadingDialog.show();
    }

    public void checkToken() {
        checkTokenAndRun(0);
    }

    /**
     * data is passed unchanged to onTokenReady, so a subclass can tell which action asked for the
     * token.
     */
    public void checkTokenAndRun(final int data) {
        if (DataLoader.uid == 0) {
            // The saved default is an empty string, which parseInt rejects; the exception is
            // ignored, and the uid still at zero sends the user to login below.
            try {
                DataLoader.uid = Integer.parseInt(getSavedUserId());
            } catch (Exception ignored) {
            }
        }
        if (DataLoader.uid == 0) {
            Intent intent = new Intent(activity, LoginActivity.class);
            startActivity(intent);
            return;
        }
        DataLoader dataLoader = new DataLoader();
        dataLoader.getTokenData()
                .subscribe(new BlockingBaseObserver<TokenData>() {
                    @Override
                    public void onNext(TokenData tokenData) {
                        if (tokenData.getCode() == 1) {
                            // The token is stored in a static field of DataLoader, so every screen
                            // shares it after one successful check.
                            DataLoader.token = tokenData.getData().getAccess_token();
                            onTokenReady(data);

                            loginPrompted = true;
                        } else {
                            // Repeated failures open the login screen only once, until a fetch
                            // succeeds again.
                            if (loginPrompted) {
                                startActivity(new Intent(activity, LoginActivity.class));
                                ToastUtils.showLong("验证失败，请重新登录");
                                loginPrompted = false;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showNetworkError();
                    }
                });
    }

    public String getSavedUserId() {
        return (String) PreferenceUtil.get(activity, "userId", "");
    }

    protected void onTokenReady(int data) {

    }

    public void hideLoading() {
        // Clearing the field makes the next showLoading build a new dialog with its own
        // cancellable flag.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void showActivityDialog(int id) {
        new DataLoader().getIsDialog(id)
                .subscribe(new BlockingBaseObserver<IsDialog>() {
                    @Override
                    public void onNext(IsDialog isDialog) {
                        // Only code 1 together with data 0 opens the dialog screen; a network
                        // error is ignored.
                        if (isDialog.getCode()==1&&isDialog.getData()==0)
                            startActivity(new Intent(activity, ActivityDialog.class));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    public void finishRefresh() {
        // If the layout has no refresh_layout the field is null, and the resulting exception is
        // swallowed, so screens without a refresh view can still call this.
        try {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        } catch (Exception ignored) {
        }
    }

    protected void initBackButton() {
        ImageButton ib = findViewById(R.id.btn_back);
        if (ib == null) {
            return;
        }
        ib.setOnClickListener(view -> {
            finish();
        });
    }

    protected void fitSystemWindows() {
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View fullScreenChild = viewGroup.getChildAt(0);
        if (fullScreenChild == null) return;
        // setFitsSystemWindows is used only from API 14, the level this check tests.
        if (Build.VERSION.SDK_INT >= 14) {
            fullScreenChild.setFitsSystemWindows(true);
        }
    }

    protected void initRefresh() {
        refreshLayout = findViewById(R.id.refresh_layout);
        if (refreshLayout != null) {
            // Posting to the layout runs the work after the listener returns; a refresh resets
            // page to 1 before both onRefreshData and onLoadMore run.
            refreshLayout.setOnRefreshListener(refresh -> refresh.getLayout().post(() -> {
                BaseActivity.this.page = 1;
                BaseActivity.this.onRefreshData();
                onLoadMore();
            }));
            refreshLayout.setOnLoadMoreListener(refresh -> refresh.getLayout().post(() -> {
                BaseActivity.this.page++;
                onLoadMore();
            }));
        }
    }

    protected void onLoadMore() {
    }

    protected void setStatusBarColor(int color) {
        setStatusBarColorWithAlpha(color, 0);
    }

    /**
     * statusBarAlpha goes to the library unchanged; setStatusBarColor passes 0.
     */
    public void setStatusBarColorWithAlpha(int color, int statusBarAlpha) {
        com.jaeger.library.StatusBarUtil.setColor(this, color, statusBarAlpha);
    }

    protected void setStatusBarTranslucent() {
        // Applies the library's light mode to the status bar.
        com.jaeger.library.StatusBarUtil.setLightMode(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before binding so ButterKnife can find the views, and initRefresh runs
        // before initView and initData so any hooks they trigger can already use the refresh
        // layout.
        setContentView(getLayoutId());
        activity = context = mContext = this;
        unbinder = ButterKnife.bind(this);
        initRefresh();
        initView();
        initData();
        initBackButton();
        setStatusBarTranslucent();
        fitSystemWindows();
        ActivityStack.add(activity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Runtime.getRuntime().gc();
        unbinder.unbind();
        ActivityStack.remove(activity);
    }

    public void showLoading(boolean cancelable) {
        showLoadingDialog(cancelable, getResources().getString(R.string.text_loading_txt));
    }

    public void stopLoadMore() {
        // Requires that initRefresh found a refresh_layout; no exception is caught here.
        refreshLayout.finishLoadMore();
    }

    public void showNetworkError() {
        ToastUtils.showLong("网络出错了！");
    }

}
