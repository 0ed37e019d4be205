/*
 * Shows whether an Alipay account is bound for payouts and sends taps either to a binding flow or
 * to a details screen. Every onResume shows a loading indicator and, one second later, asks
 * DataLoader for bind data, subscribing a BindAccountObserver built with this activity. EventBus
 * registration in initView and removal in onDestroy bracket the time when onEventPosition can
 * receive an AllAuthorized.DataBean on the main thread. That handler swaps between the bound row
 * and the add row for Alipay. The details screen learns the account type as 1 or 2 plus the shown
 * nickname text.
 */
package net.ixlelix.qianjiautorenew.ui.personal.integral;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.aliapi.AliPayActivity;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.bean.AllAuthorized;
import net.ixlelix.qianjiautorenew.util.StatusBarUtil;
import net.ixlelix.qianjiautorenew.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BindAccountActivity extends BaseActivity {

    @BindView(R.id.fake_status_bar)
    View fake_status_bar;
    @BindView(R.id.btn_return)
    ImageButton btn_return;
    @BindView(R.id.ll_ali_pay)
    LinearLayout ll_ali_pay;
    @BindView(R.id.ll_we_chat)
    LinearLayout ll_we_chat;
    @BindView(R.id.ll_add_ali)
    LinearLayout ll_add_ali;
    @BindView(R.id.ll_add_wx)
    LinearLayout ll_add_wx;
    @BindView(R.id.tv_ali_name)
    TextView tv_ali_name;
    @BindView(R.id.tv_wx_name)
    TextView tv_wx_name;

    @Override
    protected int getLayoutId() {
        return  R.layout.activity_bind_account;
    }

    @Override
    protected void initView() {
        // Registering here is what lets onEventPosition receive beans; it must stay paired with
        // the unregister in onDestroy.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void setStatusBarTranslucent() {
        // The fake view is resized to the real status bar height so content starts below the
        // translucent bar; a reported height of 0 leaves the layout's own height.
        ViewGroup.LayoutParams layoutParams = fake_status_bar.getLayoutParams();
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(activity);
        if (statusBarHeight > 0) {
            layoutParams.height = statusBarHeight;
            fake_status_bar.setLayoutParams(layoutParams);
        }
        // No view is passed for offsetting, so the spacing comes only from the resized fake status
        // bar above.
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(activity, null);
        setStatusBarStyle();
    }

    @Override
    protected void initData() {

    }

    protected void setStatusBarStyle() {
        com.jaeger.library.StatusBarUtil.setDarkMode(activity);

    }

    @OnClick({ R.id.ll_add_ali,R.id.ll_add_wx,R.id.ll_ali_pay,R.id.ll_we_chat})
    public void onBindClick(View v){
        switch (v.getId()){
            case R.id.ll_add_ali:
                // Both bind flows get payType 3; what that value selects is decided inside
                // AliPayActivity and WXEntryActivity.
                startActivity(new Intent(activity, AliPayActivity.class).putExtra("payType",3));
                break;
            case R.id.ll_add_wx:
                startActivity(new Intent(activity, WXEntryActivity.class).putExtra("payType",3));
                break;
            case R.id.ll_ali_pay:
                // Type 1 here and 2 below tell BindAccountDetailsActivity which icon to show and
                // which unbind request to send; the name includes the "昵称：" prefix set in
                // onEventPosition.
                startActivity(new Intent(activity, BindAccountDetailsActivity.class)
                        .putExtra("type",1).putExtra("name",tv_ali_name.getText().toString()));
                break;
            case R.id.ll_we_chat:
                startActivity(new Intent(activity, BindAccountDetailsActivity.class)
                        .putExtra("type",2).putExtra("name",tv_wx_name.getText().toString()));

                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //绑定支付宝
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPosition(AllAuthorized.DataBean dataBean) {
        // A null nickname counts as unbound and shows the add row; an empty but non-null nickname
        // still shows the bound row, with only the prefix.
        if (dataBean.getAlipay_name()!=null){
            tv_ali_name.setText("昵称："+dataBean.getAlipay_name());
            ll_ali_pay.setVisibility(View.VISIBLE);
            ll_add_ali.setVisibility(View.GONE);
        }else {
            ll_ali_pay.setVisibility(View.GONE);
            ll_add_ali.setVisibility(View.VISIBLE);
        }
    }

    private void queryAuthorizedAccounts() {
        showLoading(false);
        // The Handler is created on the main thread from onResume, so the request starts there
        // 1000 ms later.
        new Handler().postDelayed(()-> new DataLoader()
                .getBindData()
                .subscribe(new BindAccountObserver(this)),1000);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-querying on every resume refreshes the rows after the user returns from a bind or
        // unbind screen.
        queryAuthorizedAccounts();
    }
}
