/*
 * Takes payment for a server purchase on the activation whose id is in KeyFlowState.activatedId.
 * Tapping the OK button opens a PayPasswordDialog that shows the fixed price. The method chosen
 * there, and for the wallet method the password, go to submitOrder, which creates an order on the
 * server. A created Alipay or WeChat order is handed to its payment activity, and the outcome
 * comes back as a PayStatus event to onEvent. A wallet order is paid at once by payWithPassword.
 * payMethod and payPassword are shared between these steps, so each callback reads the values set
 * by the latest dialog choice.
 */
package net.ixlelix.qianjiautorenew.ui.personal.key;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.internal.observers.BlockingBaseObserver;

import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.aliapi.AliPayActivity;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.bean.AppAliPay;
import net.ixlelix.qianjiautorenew.bean.AppWXPay;
import net.ixlelix.qianjiautorenew.bean.AppWalletPay;
import net.ixlelix.qianjiautorenew.bean.InfoData;
import net.ixlelix.qianjiautorenew.bean.PayStatus;
import net.ixlelix.qianjiautorenew.dialog.PayPasswordDialog;
import net.ixlelix.qianjiautorenew.util.ActivityStack;
import net.ixlelix.qianjiautorenew.util.PhoneUtils;
import net.ixlelix.qianjiautorenew.util.PreferenceUtil;
import net.ixlelix.qianjiautorenew.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ServerChargeActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_ok)
    Button btn_ok;

    private int payMethod; // 0支付宝支付；1微信支付；2平台余额支付
    /**
     * Only used for the dialog display; the order request carries just id and pay_method, so
     * changing this alters the shown figure, not the request.
     */
    private float price = 300;
    private String orderId;
    private String payPassword;//支付密码
    /**
     * Indexed by payMethod, so the order must match the dialog's method numbers: 0 gives
     * androidAlipay, 1 androidWx and 2 androidWallet.
     */
    private String[] payMethods = {"androidAlipay", "androidWx", "androidWallet"};

    private String orderNo;//余额支付返回
    /**
     * Kept as a field so the wallet step can dismiss it or show an error inside it; it is null
     * until the button is first tapped.
     */
    private PayPasswordDialog payDialog;

    //支付方式选择
    private void showPayDialog() {
        payDialog = new PayPasswordDialog();
        payDialog.showWithTitle(activity, "确认付款", PhoneUtils.formatMoney(price));
        payDialog.setTitle("购买服务器");
        // payPassword is set only for method 2; other methods leave it holding whatever it had
        // before.
        payDialog.setCallback((method, password, dialog) -> {
            payMethod = method;
            if (method == 2) {
                payPassword = password;
            }
            submitOrder();
        });

    }

    //提交订单数据
    private void submitOrder() {
        showLoading(false);
        HashMap<String, String> params = new HashMap<>();
        // activatedId is static shared state read at call time, so it must already hold the
        // activation being paid for; payWithPassword reads it again.
        params.put("id", String.valueOf(KeyFlowState.activatedId));
        params.put("pay_method", payMethods[payMethod]);

        // The second argument selects the response type, and onNext casts by the same payMethod.
        // For example, payMethod 1 sends pay_method androidWx and the reply is read as an
        // AppWXPay.
        new DataLoader().addActivationOrder(params, payMethod)
                .subscribe(new BlockingBaseObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        try {
                            int code = 0;
                            hideLoading();
                            // In every case, code 1 means the order was created; any other code
                            // shows the server's message as a toast.
                            switch (payMethod) {
                                case 0: {//支付宝支付
                                    AppAliPay aliPay = (AppAliPay) o;
                                    code = aliPay.getCode();
                                    if (code == 1) {
                                        Intent intent = new Intent(activity, AliPayActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("applyOrder", aliPay);
                                        intent.putExtra("apply", bundle).putExtra("payType", 2);
                                        // payType 2 is passed with the order bundle to the payment
                                        // screen; the result arrives later through onEvent, not
                                        // here.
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
                                    AppWalletPay walletPay = (AppWalletPay) o;
                                    code = walletPay.getCode();
                                    if (code == 1) {
                                        orderNo = String.valueOf(walletPay.getData().getDanhao());
                                        // The order now exists, so the wallet payment request
                                        // follows at once with the password taken from the dialog.
                                        payWithPassword();
                                    } else {
                                        ToastUtils.showLong(walletPay.getMsg());
                                    }
                                    break;
                                }
                            }

                            // Code 3 from any method triggers checkToken, after that case has
                            // already shown its message.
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

    //密码余额支付
    private void payWithPassword() {
        // The isPay preference defaults to false, so a user with no stored flag sees the
        // set-password message in the dialog and no payment request is sent.
        if (!(Boolean) PreferenceUtil.get(activity, "isPay", false)) {
            ToastUtils.showLong("请设置支付密码");
            payDialog.showError("请设置支付密码");
        } else {
            new DataLoader().payActivationWithWallet(KeyFlowState.activatedId, payPassword).subscribe(new BlockingBaseObserver<InfoData>() {
                @Override
                public void onNext(InfoData data) {
                    ToastUtils.showLong(data.getMsg());
                    // Code 1 ends the flow on the success screen, 2 keeps the dialog open with the
                    // error text, and 3 runs checkTokenAndRun(1); any other code only shows the
                    // toast above.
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
                    // No loading indicator is active at this point, because submitOrder's onNext
                    // already hid it before calling here.
                    showNetworkError();
                }
            });
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_server_charge;
    }

    @Override
    protected void initData() {
        // Registering here lets PayStatus events reach onEvent; onDestroy unregisters, otherwise
        // the bus would keep a reference to the finished activity.
        ActivityStack.activities.add(activity);
        //EventBus 订阅者注册
        EventBus.getDefault().register(this);

    }


    @Override
    protected void initView() {
        tv_title.setText("激活成功");
    }

    @OnClick({R.id.btn_ok})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                showPayDialog();
                break;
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
        // Status 1 opens ReleaseSuccessActivity and status 2 only shows a cancel toast; other
        // values are ignored. ThreadMode.MAIN lets these UI calls run even when the event is
        // posted from another thread.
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
}
