/*
 * Lets the user pick a cloud server configuration for the current activation and pay for it.
 * initData loads an info page into the WebView and starts two requests. loadServerList fills the
 * radio group with one button per server and checks the one matching serverId, and
 * loadPointsVisibility decides whether the points tab is offered. Choosing a radio updates
 * serverId and the price label. The OK button calls checkIsServer, which fetches the amount for
 * that server and opens the pay dialog. submitOrder then creates the order and continues with
 * Alipay, WeChat, wallet or points payment; Alipay and WeChat results arrive as PayStatus events.
 */
package net.ixlelix.qianjiautorenew.ui.personal.key;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.internal.observers.BlockingBaseObserver;

import com.blankj.utilcode.util.ToastUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.aliapi.AliPayActivity;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.bean.AppAliPay;
import net.ixlelix.qianjiautorenew.bean.AppWXPay;
import net.ixlelix.qianjiautorenew.bean.AppWalletPay;
import net.ixlelix.qianjiautorenew.bean.InfoData;
import net.ixlelix.qianjiautorenew.bean.IsServerData;
import net.ixlelix.qianjiautorenew.bean.PayStatus;
import net.ixlelix.qianjiautorenew.bean.PointsPayVisibility;
import net.ixlelix.qianjiautorenew.bean.ServerList;
import net.ixlelix.qianjiautorenew.dialog.ConfirmDialog;
import net.ixlelix.qianjiautorenew.dialog.PayPasswordDialog;
import net.ixlelix.qianjiautorenew.my_view.FlowRadioGroup;
import net.ixlelix.qianjiautorenew.ui.personal.pay_manager.SetPwdActivity;
import net.ixlelix.qianjiautorenew.util.ActivityStack;
import net.ixlelix.qianjiautorenew.util.PhoneUtils;
import net.ixlelix.qianjiautorenew.util.PreferenceUtil;
import net.ixlelix.qianjiautorenew.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ServerConfigurationActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.image_view)
    ImageView image_view;
    @BindView(R.id.weg_view)
    WebView weg_view;

    @BindView(R.id.radio_group)
    FlowRadioGroup radio_group;
    @BindView(R.id.btn_ok)
    Button btn_ok;
    @BindView(R.id.tv_money)
    TextView tv_money;

    private int payMethod = 0; // 0支付宝支付；1微信支付；2平台余额支付；3积分支付
    /**
     * Server selected before the user touches the radio group. loadServerList checks the button
     * whose bean id equals this, so if no listed server has id 2, no button starts checked.
     */
    private int serverId = 2;
    /**
     * Amount returned by checkIsServer and used only for the dialog display; the order request
     * itself carries just id and pay_method.
     */
    private float money;

    private String orderNo;//余额支付返回
    private String orderId;
    private String payPassword;//支付密码
    /**
     * Indexed by payMethod: 0 androidAlipay, 1 androidWx, 2 androidWallet, 3 androidIntegral. The
     * dialog's method numbers must stay in this order.
     */
    private String[] payMethods = {"androidAlipay", "androidWx", "androidWallet", "androidIntegral"};
    private PayPasswordDialog payDialog;
    /**
     * Null until loadServerList gets a code 1 reply; onCheckedChanged ignores selections until
     * then.
     */
    private List<ServerList.DataBean> serverList;
    private DecimalFormat df = new DecimalFormat("0");
    /**
     * Stays 0 unless loadPointsVisibility receives code 1; only the value 1 shows the points tab.
     */
    private int pointsOpen;//积分支付开关

    @Override
    protected int getLayoutId() {
        return R.layout.activity_server_configuration;
    }

    @Override
    protected void initData() {

        // JavaScript is enabled for the page. Setting a plain WebViewClient keeps link navigation
        // inside this WebView instead of handing it to a browser.
        WebSettings webSettings = weg_view.getSettings();
        webSettings.setJavaScriptEnabled(true);
        weg_view.setWebViewClient(new WebViewClient());
        weg_view.loadUrl("https://oa.portal.example/index.php/app/Usejhm/index.html");

        // Registered here and unregistered in onDestroy, so PayStatus events reach onEvent only
        // while the activity exists.
        EventBus.getDefault().register(this);
        radio_group.setOnCheckedChangeListener(this);
        ActivityStack.activities.add(activity);
        // The two requests run independently, and their replies may arrive in either order.
        loadServerList();//查询服务器配置
        loadPointsVisibility();//积分开关
    }


    @Override
    protected void initView() {
        tv_title.setText("选择服务器配置");
    }


    //查询所选服务器并获取价格
    private void checkIsServer() {
        showLoading(false);
        Log.d("UseData.activationId", "" + KeyFlowState.activatedId);
        // The price comes from the server for the pair activatedId and serverId rather than from
        // the list entry, and the dialog shows that amount.
        DataLoader.getInstance().getIsServer(KeyFlowState.activatedId, serverId)
                .subscribe(new BlockingBaseObserver<IsServerData>() {
                    @Override
                    public void onNext(IsServerData data) {
                        // Any code other than 1 only clears the loading state: no message appears
                        // and no dialog opens.
                        if (data.getCode() == 1) {
                            money = data.getMoney();
                            showPayDialog();
                            hideLoading();
                        } else {
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        Log.d("isServer", e.toString());
                    }
                });


    }

    //支付方式选择
    private void showPayDialog() {
        payDialog = new PayPasswordDialog();
        payDialog.showWithTitle(activity, "确认付款", PhoneUtils.formatMoney(money));
        payDialog.setTitle("租用云服务器");
        // Methods 2 (wallet) and 3 (points) both take the password from the dialog; for 0 and 1,
        // payPassword keeps its earlier value.
        payDialog.setCallback((method, password, dialog) -> {
            payMethod = method;
            if (method == 2 || method == 3) {
                payPassword = password;
            }
            submitOrder();
        });
        // The tab is added after the dialog is shown, and only if the visibility reply has already
        // arrived with is_open 1.
        if (pointsOpen == 1) {
            payDialog.showPointsTab();
        }
    }

    //提交订单数据
    private void submitOrder() {
        showLoading(false);
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(KeyFlowState.activatedId));
        params.put("pay_method", payMethods[payMethod]);

        // payMethod picks the response type. For example, method 3 sends androidIntegral and the
        // reply is read as an AppWalletPay, the same type as the wallet case.
        DataLoader.getInstance().addActivationOrder(params, payMethod)
                .subscribe(new BlockingBaseObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        try {
                            int code = 0;
                            hideLoading();
                            switch (payMethod) {
                                case 0: {//支付宝支付
                                    AppAliPay aliPay = (AppAliPay) o;
                                    code = aliPay.getCode();
                                    if (code == 1) {
                                        Intent intent = new Intent(activity, AliPayActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("applyOrder", aliPay);
                                        intent.putExtra("apply", bundle).putExtra("payType", 2);
                                        // payType 2 travels with the order bundle; the payment
                                        // outcome comes back through onEvent.
                                        startActivity(intent);
                                        orderId = aliPay.getData().getId();
                                    } else {
                                        ToastUtils.showLong(aliPay.getMsg());
                                    }
                                    break;
                                }
                                case 1: {//微信支付
                                    AppWXPay wxPay = (AppWXPay) o;
                                    code = wxPay.getCode();
                                    if (code == 1) {
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("applyOrder", wxPay);
                                        Intent intent = new Intent(activity, WXPayEntryActivity.class).putExtra("apply", bundle).putExtra("payType", 2);
                                        startActivity(intent);
                                        orderId = wxPay.getData().getId();
                                    } else {
                                        ToastUtils.showLong(wxPay.getMsg());
                                    }
                                    break;
                                }
                                case 2: {//余额支付
                                    AppWalletPay balancePay = (AppWalletPay) o;
                                    code = balancePay.getCode();
                                    if (code == 1) {
                                        orderNo = String.valueOf(balancePay.getData().getDanhao());
                                        // The order exists, so the balance payment follows
                                        // immediately without another user step.
                                        payWithBalance();
                                    } else {
                                        ToastUtils.showLong(balancePay.getMsg());
                                    }
                                    break;
                                }
                                case 3: {//积分支付
                                    AppWalletPay pointsPay = (AppWalletPay) o;
                                    code = pointsPay.getCode();
                                    if (code == 1) {
                                        orderNo = String.valueOf(pointsPay.getData().getDanhao());
                                        // As with the balance case, a created order is paid
                                        // straight away with the dialog's password.
                                        payWithPoints();
                                    } else {
                                        ToastUtils.showLong(pointsPay.getMsg());
                                    }
                                    break;
                                }
                            }

                            // Code 3 from any method calls checkToken, after the case above has
                            // shown its message.
                            if (code == 3)
                                checkToken();
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(" pay-Throwable", e.toString());
                        hideLoading();
                        showNetworkError();
                    }
                });
    }

    //余额支付
    private void payWithBalance() {
        // isPay defaults to false, so without a stored flag no payment is sent. Instead, a confirm
        // dialog offers the password-setup screen, and confirming opens SetPwdActivity.
        if (!(Boolean) PreferenceUtil.get(activity, "isPay", false)) {
            ConfirmDialog dialog = new ConfirmDialog();
            dialog.show(activity, "还末设置支付密码\n是否前往设置？");
            dialog.setListener((view) -> {
                startActivity(new Intent(activity, SetPwdActivity.class));
            });
        } else {
            DataLoader.getInstance().payActivationWithWallet(KeyFlowState.activatedId, payPassword).subscribe(new BlockingBaseObserver<InfoData>() {
                @Override
                public void onNext(InfoData data) {
                    ToastUtils.showLong(data.getMsg());
                    // Code 1 closes the dialog and opens the success screen. Code 2 shows the
                    // error inside the dialog so the user can retry, and code 3 calls
                    // checkTokenAndRun(1). Other codes only show the toast.
                    switch (data.getCode()) {
                        case 1:
                            payDialog.dismiss();
                            startActivity(new Intent(activity, ReleaseSuccessActivity.class));
                            break;
                        case 2:
                            payDialog.showError(data.getMsg());
                            break;
                        case 3:
                            checkTokenAndRun(1);
                            break;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    showNetworkError();
                }
            });
        }
    }

    //积分支付
    private void payWithPoints() {
        // Points payment uses the same isPay check as payWithBalance and sends the same dialog
        // password.
        if (!(Boolean) PreferenceUtil.get(activity, "isPay", false)) {
            ConfirmDialog dialog = new ConfirmDialog();
            dialog.show(activity, "还末设置支付密码\n是否前往设置？");
            dialog.setListener((view) -> {
                startActivity(new Intent(activity, SetPwdActivity.class));
            });
        } else {
            // Reply codes are handled as in payWithBalance, but the request goes to the integral
            // endpoint.
            DataLoader.getInstance().payActivationWithIntegral(KeyFlowState.activatedId, payPassword).subscribe(new BlockingBaseObserver<InfoData>() {
                @Override
                public void onNext(InfoData rsp) {
                    ToastUtils.showLong(rsp.getMsg());
                    switch (rsp.getCode()) {
                        case 1:
                            payDialog.dismiss();
                            startActivity(new Intent(activity, ReleaseSuccessActivity.class));
                            break;
                        case 2:
                            payDialog.showError(rsp.getMsg());
                            break;
                        case 3:
                            checkTokenAndRun(1);
                            break;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Log.e("t", e.toString());
                    showNetworkError();
                }
            });
        }
    }

    @OnClick({R.id.btn_ok})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                // The click only starts the price query; the pay dialog opens from that query's
                // success callback.
                checkIsServer();
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The lookup by the checked id happens before the null check on serverList.
        RadioButton radioButton = findViewById(checkedId);
        if (serverList == null) return;
        // Matching is by displayed name, not position, and the loop has no break, so with
        // duplicate names the last match sets serverId and the label. Example: a checked button
        // reading the name of a bean with id 5 and price 300 sets serverId to 5 and shows 300￥/年.
        for (ServerList.DataBean bean : serverList) {
            if (radioButton.getText().toString().equals(bean.getName())) {
                serverId = bean.getId();
                tv_money.setText(bean.getPrice() + "￥/年");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //去除注册
        EventBus.getDefault().unregister(this);
    }

    // 在主线程
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayStatus status) {
        // Status 1 opens the success screen and 2 shows a cancel toast; other statuses are
        // ignored. ThreadMode.MAIN runs these UI calls on the main thread.
        switch (status.getStatus()) {
            case 2:
                ToastUtils.showLong("取消支付");
                break;
            case 1:
                ToastUtils.showLong("成功");
                startActivity(new Intent(activity, ReleaseSuccessActivity.class));
                break;
        }
    }

    void loadPointsVisibility() {
        DataLoader.getInstance().getPointsPayVisibility().subscribe(new BlockingBaseObserver<PointsPayVisibility>() {
            @Override
            public void onNext(PointsPayVisibility rsp) {
                // Only a code 1 reply changes pointsOpen; errors are ignored, leaving the points
                // tab hidden.
                if (rsp.getCode() == 1) {
                    pointsOpen = rsp.getData().getIs_open();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    //动态获取服务器列表及价格
    void loadServerList() {
        DataLoader.getInstance().getServerList().subscribe(new BlockingBaseObserver<ServerList>() {
            @Override
            public void onNext(ServerList dataBean) {
                // A non-1 code or an error leaves the radio group empty and serverList null.
                if (dataBean.getCode() == 1) {
                    RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(10, 10, 10, 10);
                    // serverList is assigned before any button is added, because the setChecked
                    // call below fires onCheckedChanged, which returns early while the list is
                    // null.
                    serverList = dataBean.getData();
                    dataBean.getData().forEach((bean) -> {
                        RadioButton radioButton = (RadioButton) LayoutInflater.from(activity).
                                inflate(R.layout.item_server_list_radio_button,
                                        radio_group, false);
                        radioButton.setText(bean.getName());
                        radioButton.setWidth(200);
                        radioButton.setHeight(80);
                        // The default server's price label is written during the build; the later
                        // checked change writes the same text again.
                        if (bean.getId() == serverId) tv_money.setText(bean.getPrice() + "￥/年");

                        radio_group.addView(radioButton, layoutParams);
                        // Checking happens after addView, so the button is already a child of the
                        // group when its listener runs.
                        if (bean.getId() == serverId)
                            ((RadioButton) radio_group.findViewById(radioButton.getId())).setChecked(true);

                    });

                }

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
