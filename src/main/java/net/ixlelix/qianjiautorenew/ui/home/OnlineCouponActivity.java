/*
 * Shows a coupon activity's HTML content in a WebView and lets the user claim it. initData reads
 * the coupon id from the intent extra "id", which is 0 if absent, and fetches the activity info.
 * That fills the WebView and enables the claim button only when the data is not marked used.
 * Pressing the button sends a claim request with the same id. Success shows a toast dialog and
 * disables the button, code 2 shows the server message, and code 3 calls checkToken.
 */
package net.ixlelix.qianjiautorenew.ui.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.internal.observers.BlockingBaseObserver;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.bean.ActivityInfoData;
import net.ixlelix.qianjiautorenew.bean.InfoData;
import net.ixlelix.qianjiautorenew.dialog.ToastDialog;
import net.ixlelix.qianjiautorenew.util.PhoneUtils;

public class OnlineCouponActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleView;
    private WebView webView;
    private Button receiveButton;
    /**
     * Set once in initData and reused by both the info fetch and the claim request.
     */
    private int couponId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_online_coupon;
    }

    @Override
    protected void initData() {
        couponId = getIntent().getIntExtra("id", 0);
        loadActivityInfo();
    }

    private void receiveCoupon() {
        // The loading indicator shown here is hidden in both onNext and onError, so it is cleared
        // on a response and on a failure.
        showLoading(false);
        new DataLoader().receiveActivity(couponId).subscribe(new Observer<InfoData>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(InfoData infoData) {
                hideLoading();
                switch (infoData.getCode()) {
                    case 1:
                        ToastDialog dialog = new ToastDialog();
                        dialog.show(context, "领取成功");
                        // Disabling the button stops a second claim from this screen after
                        // success.
                        receiveButton.setEnabled(false);
                        break;
                    case 2:
                        com.blankj.utilcode.util.ToastUtils.showLong(infoData.getMsg());
                        break;
                    case 3:
                        checkToken();
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                com.blankj.utilcode.util.ToastUtils.showLong("网络出错了");
                hideLoading();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void loadActivityInfo() {
        DataLoader loader = new DataLoader();
        loader.getActivityInfo(couponId).subscribe(new BlockingBaseObserver<ActivityInfoData>() {
            @Override
            public void onNext(ActivityInfoData activityInfoData) {
                int code = activityInfoData.getCode();
                // Any code other than 1 leaves the WebView and the button unchanged.
                if (code == 1) {
                    String content = activityInfoData.getData().getContent();
                    // Content is wrapped by PhoneUtils.getHtmlData and loaded with a null base
                    // URL.
                    webView.loadDataWithBaseURL(null, PhoneUtils.getHtmlData(content), "text/html", "utf-8",
                            null);
                    // A used coupon keeps the button disabled: isUse true gives setEnabled(false).
                    receiveButton.setEnabled(!activityInfoData.getData().isUse());
                }
            }

            @Override
            public void onError(Throwable e) {
                com.blankj.utilcode.util.ToastUtils.showLong("网络出错了");
            }
        });
    }

    @Override
    protected void initView() {
        titleView = findViewById(R.id.tv_title);

        ImageView backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(v -> finish());

        webView = (WebView) findViewById(R.id.coupon_web_view);
        webView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.red_f0));

        receiveButton = (Button) findViewById(R.id.btn_ok);
        receiveButton.setOnClickListener(this);

        titleView.setText("在线领券");
    }

    @Override
    protected void onTokenReady(int type) {
        // Refetches the coupon info when the base class reports that a token is ready.
        loadActivityInfo();
    }

    @Override
    public void onClick(View view) {
        // Only btn_ok is handled; clicks from other views using this listener do nothing.
        switch (view.getId()) {
            case R.id.btn_ok:
                receiveCoupon();
                break;
        }
    }
}
