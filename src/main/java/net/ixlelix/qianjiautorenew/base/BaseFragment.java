/*
 * Gives fragments the same setup as BaseActivity. onCreateView inflates the layout once, binds it
 * and runs initRefresh, initView and initData, then returns the cached view on later calls. Token
 * checks follow the same path from the saved user id to DataLoader.token and onTokenReady, and
 * they also save the returned sign in preferences. Refresh, load-more and the loading dialog share
 * the page counter and the lazy dialog in the same way, using the host activity as context.
 */
package net.ixlelix.qianjiautorenew.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.internal.observers.BlockingBaseObserver;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.bean.TokenData;
import net.ixlelix.qianjiautorenew.dialog.DialogFactory;
import net.ixlelix.qianjiautorenew.dialog.LoadingDialog;
import net.ixlelix.qianjiautorenew.ui.LoginActivity;
import net.ixlelix.qianjiautorenew.util.PreferenceUtil;

public abstract class BaseFragment extends Fragment {


    protected View view;
    protected Activity activity;
    // the same view and activity under the names the screens use
    protected View rootView;
    protected Activity context;
    private LoadingDialog loadingDialog;
    private Unbinder unbinder;
    private SmartRefreshLayout refreshLayout;
    protected int page = 1;
    private boolean loginPrompted = true;// 仅提示一次登录

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected void onRefreshData() {
    }

    private void showLoadingDialog(boolean cancellable, String message) {
        if (loadingDialog == null) {
            // Uses activity, so showLoading needs onCreateView to have run first.
            loadingDialog = DialogFactory.createDialog(activity, message, cancellable);
        } else {
            loadingDialog.setMessage(message);
        }
        loadingDialog.show();
    }

    public void showNetworkError() {
        ToastUtils.showLong("网络出错了！");
    }

    public void checkToken() {
        checkTokenAndRun(0);
    }

    public void checkTokenAndRun(final int data) {
        if (DataLoader.uid == 0) {
            try {
                // An empty saved id makes valueOf throw; the error is logged, uid stays 0, and the
                // login screen opens.
                DataLoader.uid = Integer.valueOf(getUserId());
            } catch (final Exception e) {
                Log.e("getToken", e.toString());
            }
        }
        if (DataLoader.uid == 0) {
            startActivity(new Intent(activity, LoginActivity.class));
            return;
        }
        DataLoader dataLoader = new DataLoader();
        dataLoader.getTokenData()
                .subscribe(new BlockingBaseObserver<TokenData>() {
                    @Override
                    public void onNext(TokenData userToken) {
                        if (userToken.getCode() == 1) {
                            DataLoader.token = userToken.getData().getAccess_token();
                            onTokenReady(data);

                            loginPrompted = true;
                            // The sign is saved after onTokenReady has run, so the hook cannot yet
                            // read the new sign from preferences.
                            PreferenceUtil.put(activity, "sign", userToken.getData().getSign());
                        } else {
                            // Repeated failures open login only once, until a successful fetch
                            // sets the flag back to true.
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

    protected void onTokenReady(int data) {

    }

    public String getUserId() {
        return (String) PreferenceUtil.get(activity, "userId", "");
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set on every call, even when the cached view is returned, so these fields always follow
        // the current host.
        activity = context = getActivity();
        // The view is kept for the life of the fragment instance, so initView and initData run
        // once per instance, not on each onCreateView call.
        if (view == null) {
            rootView = view = inflater.inflate(getLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, view);
            initRefresh();
            initView();
            initData();
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binder is null when no view was ever inflated; clearing it stops a later call from
        // unbinding twice.
        if (unbinder != null)
            unbinder.unbind();
        unbinder = null;
    }

    protected void initRefresh() {
        // Searches the inflated view, so this must run after inflation, as it does in
        // onCreateView.
        refreshLayout = view.findViewById(R.id.refresh_layout);
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(refresh -> refresh.getLayout().post(() -> {
                BaseFragment.this.page = 1;
                BaseFragment.this.onRefreshData();
                onLoadMore();
            }));
            refreshLayout.setOnLoadMoreListener(refresh -> refresh.getLayout().post(() -> {
                BaseFragment.this.page++;
                onLoadMore();
            }));
        }
    }

    protected void onLoadMore() {

    }

    public void showLoading(boolean cancelable) {
        showLoadingDialog(cancelable, getResources().getString(R.string.text_loading_txt));
    }

}
