/*
 * Runs one Alipay flow, chosen by the "payType" intent extra, and closes itself when that flow
 * ends. Type 1 asks the server for a new order of the given amount and pays it, type 2 pays an
 * order already carried in the "apply" bundle, and type 3 fetches the authorization string and
 * runs account authorization. The SDK calls run on worker threads and pass their result maps to
 * the handler. The handler runs on the thread that built the activity and turns each outcome into
 * an EventBus post or a toast. The order fields are filled around the pay call and are read only
 * when the result message is handled.
 */
package net.ixlelix.qianjiautorenew.aliapi;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;

import java.util.Map;

import io.reactivex.internal.observers.BlockingBaseObserver;

import com.blankj.utilcode.util.ToastUtils;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.base.MyBaseActivity;
import net.ixlelix.qianjiautorenew.bean.AliInfo;
import net.ixlelix.qianjiautorenew.bean.AliPayOrderData;
import net.ixlelix.qianjiautorenew.bean.AllAuthorized;
import net.ixlelix.qianjiautorenew.bean.AppAliPay;
import net.ixlelix.qianjiautorenew.bean.PayStatus;
import net.ixlelix.qianjiautorenew.bean.PayStatusTwo;

import org.greenrobot.eventbus.EventBus;

public class AliPayActivity extends MyBaseActivity {

    /**
     * orderNumber and orderId are set by createOrder or by the type 2 path and are sent with the
     * cancel event; authCode is filled from a successful authorization result before
     * uploadAuthCode reads it.
     */
    private String orderNumber, orderId, authCode;
    /**
     * Only the type 2 path sets this; otherwise it stays 0, so results are posted as PayStatus
     * rather than PayStatusTwo.
     */
    private int payType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay);
        // A missing or unknown type, such as the default 0, starts no flow and leaves the activity
        // open.
        int type = getIntent().getIntExtra("payType",0);
        float money = getIntent().getFloatExtra("money",0f);
        if (type==1){
            createOrder(money);//调用支付宝支付
        } else if (type==2){//支付已有订单
            Bundle bundle = getIntent().getBundleExtra("apply");
            // Assumes the "apply" bundle is present and holds an AppAliPay under "applyOrder"; if
            // it is absent this line throws.
            AppAliPay appAliPay = (AppAliPay) bundle.getSerializable("applyOrder");
            orderNumber = String.valueOf(appAliPay.getData().getDanhao());
            orderId = getIntent().getStringExtra("id");
            payType = getIntent().getIntExtra("type",0);
            startPay(appAliPay.getData().getResponse());
        } else if (type==3) {
            queryAliInfo();//查询授权信息
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {// 支付结果
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.parseResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Example: a type 2 launch with extra "type" 1 and status "9000" posts
                        // PayStatusTwo(1, orderId), while a type 1 order leaves payType at 0 and
                        // posts PayStatus(1, orderId).
                        if (payType==1){
                            EventBus.getDefault().post(new PayStatusTwo(1,orderId));
                        }else {
                            EventBus.getDefault().post(new PayStatus(1,orderId));
                        }
                        finish();
                    } else if (TextUtils.equals(resultStatus, "6001")) {//取消支付
                        if (payType==1){
                            EventBus.getDefault().post(new PayStatusTwo(2,orderNumber,2,orderId));
                        }else {
                            EventBus.getDefault().post(new PayStatus(2,orderNumber,2,orderId));
                        }
                        finish();
                    } else {
                        // 其他值判断为支付失败
                        ToastUtils.showLong(getString(R.string.pay_failed) + payResult);
                        finish();
                    }
                    break;
                }
                case 2:// 授权结果
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        ToastUtils.showLong("授权成功");
                        Log.d("SDK_AUTH_FLAG", authResult.toString());
                        // The code is kept in a field because uploadAuthCode takes no argument;
                        // finish follows at once, so the upload's toast and event arrive after the
                        // activity has begun closing.
                        authCode = authResult.getAuthCode();
                        uploadAuthCode();
                        finish();
                    } else {
                        // 其他状态值则为授权失败
                        ToastUtils.showLong(getString(R.string.pay_failed));
                        Log.d("SDK_AUTH_FLAG", authResult.toString());
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    //支付宝开放平台授权
    private void uploadAuthCode() {
        DataLoader dataLoader = new DataLoader();
        // Sends the auth code to the server; only reply code 1 posts the returned data on
        // EventBus, and any other code just shows the server's message.
        dataLoader.getAlipayAuthorized(authCode)
                .subscribe(new BlockingBaseObserver<AllAuthorized>() {
                    @Override
                    public void onNext(AllAuthorized allAuthorized) {
                        Log.d("aliAuthorized",allAuthorized.toString());
                        ToastUtils.showLong(allAuthorized.getMsg() + "!");
                        if (allAuthorized.getCode()==1){
                            EventBus.getDefault().post(allAuthorized.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showLong("网络出错了！");
                    }
                });
    }

    /**
     * 查询授权信息
     */
    private void queryAliInfo() {
        DataLoader dataLoader = new DataLoader();
        dataLoader.getAliInfo()
                .subscribe(new BlockingBaseObserver<AliInfo>() {
                    @Override
                    public void onNext(AliInfo aliInfo) {
                        if (aliInfo.getCode()!=1) { ToastUtils.showLong(aliInfo.getMsg()); finish(); }
                        // The first branch does not return, so this second check is what keeps
                        // startAuth from running after a non-1 code.
                        if (aliInfo.getCode()==1){
                            Log.d("aliInfo",aliInfo.getData().getInfoString());
                            startAuth(aliInfo.getData().getInfoString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError",e.toString());
                        ToastUtils.showLong("网络出错了！");
                        finish();
                    }
                });
    }

    /**
     * 支付宝账户授权业务
     */
    private void startAuth(String info) {
        Runnable authRunnable = () -> {
            // authV2 blocks until the user finishes, which is why it runs on its own thread; its
            // map goes to the handler's case 2.
            Map<String, String> result = new AuthTask(AliPayActivity.this).authV2(info, true);
            Message msg = new Message();
            msg.what = 2;
            msg.obj = result;
            handler.sendMessage(msg);
        };
        // 必须异步调用
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    private void createOrder(float money) {
        DataLoader dataLoader = new DataLoader();
        dataLoader.getAliPayOrder(money)
                .subscribe(new BlockingBaseObserver<AliPayOrderData>() {
                    @Override
                    public void onNext(AliPayOrderData aliPayOrderData) {
                        // The return keeps startPay from running on a failed order response.
                        if (aliPayOrderData.getCode()!=1) { ToastUtils.showLong(aliPayOrderData.getMsg()); finish(); return; }
                        // The two fields below are read only when the handler processes the pay
                        // result message.
                        startPay(aliPayOrderData.getData().getResponse());//请求支付宝支付
                        orderNumber=String.valueOf(aliPayOrderData.getData().getOrderNumber());
                        orderId=aliPayOrderData.getData().getOrderId();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure closes the activity without any payment attempt.
                        ToastUtils.showLong("网络出错了！");
                        finish();
                    }
                });
    }

    private void startPay(String info) {
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(AliPayActivity.this);
            // payV2 blocks while the Alipay checkout is shown and returns the result map that the
            // handler's case 1 parses.
            Map<String, String> result = alipay.payV2(info, true);
            Log.i("msp", result.toString());
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            handler.sendMessage(msg);
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
