/*
 * Shows one bound payout account and lets the user unbind it. initView reads the "type" and "name"
 * extras: type 1 shows the Alipay icon and any other value shows the WeChat icon. The unbind
 * button leads to unbindAccount, which picks the DataLoader request by type and subscribes the
 * shared resultObserver. The server's message is always toasted, and code 1 closes the screen one
 * second later.
 */
package net.ixlelix.qianjiautorenew.ui.personal.integral;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.internal.observers.BlockingBaseObserver;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.bean.InfoData;
import net.ixlelix.qianjiautorenew.util.StatusBarUtil;

public class BindAccountDetailsActivity extends BaseActivity {

    @BindView(R.id.fake_status_bar)
    View fake_status_bar;

    @BindView(R.id.btn_return)
    ImageButton btn_return;

    @BindView(R.id.btn_unbind)
    Button btn_unbind;

    @BindView(R.id.image_view)
    ImageView image_view;

    @BindView(R.id.tv_name)
    TextView tv_name;

    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_account_datails;
    }

    @Override
    protected void initView() {
        String name = getIntent().getStringExtra("name");
        // A missing extra gives 0, which shows the WeChat icon and makes unbindAccount send
        // nothing.
        type = getIntent().getIntExtra("type", 0);

        // For example, type 2 picks ic_bind_wx; only exactly 1 picks the Alipay image.
        int src = type == 1 ? R.mipmap.ic_bind_ali_play : R.mipmap.ic_bind_wx;

        image_view.setImageDrawable(ContextCompat.getDrawable(activity, src));
        tv_name.setText(name);

    }

    @Override
    protected void setStatusBarTranslucent() {
        ViewGroup.LayoutParams layoutParams = fake_status_bar.getLayoutParams();
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(activity);
        if (statusBarHeight > 0) {
            layoutParams.height = statusBarHeight;
            fake_status_bar.setLayoutParams(layoutParams);
        }
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(activity, null);
        setStatusBarStyle();
    }

    @Override
    protected void initData() {

    }

    protected void setStatusBarStyle() {
        com.jaeger.library.StatusBarUtil.setDarkMode(activity);

    }

    @OnClick({R.id.btn_unbind})
    public void onBindClick(View v) {
        if (v.getId() == R.id.btn_unbind) unbindAccount();
    }

    /**
     * One observer is shared by both unbind requests; its onError is empty, so a failed request
     * shows no toast and leaves the screen open.
     */
    private BlockingBaseObserver<InfoData> resultObserver = new BlockingBaseObserver<InfoData>() {
        @Override
        public void onNext(InfoData infoData) {
            com.blankj.utilcode.util.ToastUtils.showShort(infoData.getMsg());
            if (infoData.getCode() == 1) {
                // The Handler is created on the main thread here, so finish runs there one second
                // later, after the toast has appeared.
                new Handler().postDelayed(() -> finish(), 1000);
            }
        }

        @Override
        public void onError(Throwable e) {
        }
    };
    private DataLoader accountApi = new DataLoader();

    private void unbindAccount() {
        // Only types 1 and 2 send a request; any other value makes the button do nothing.
        switch (type) {
            case 1:
                accountApi.relieveAlipay(1).subscribe(resultObserver);
                break;
            case 2:
                accountApi.relieveWechat().subscribe(resultObserver);
                break;
        }
    }


}
