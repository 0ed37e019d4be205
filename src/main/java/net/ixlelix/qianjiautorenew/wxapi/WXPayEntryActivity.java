package net.ixlelix.qianjiautorenew.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.internal.observers.BlockingBaseObserver;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.bean.AppWXPay;
import net.ixlelix.qianjiautorenew.bean.PayStatus;
import net.ixlelix.qianjiautorenew.bean.PayStatusTwo;
import net.ixlelix.qianjiautorenew.bean.WXPayOrder;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付：payType 1 钱包充值（money），2 支付已有订单（Bundle "apply" 的 "applyOrder"）；微信回调支付结果也到这里
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    // 等待微信回调的订单（回调可能落到新的实例上）
    private static String orderNumber, orderId;
    private static int payType;
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, getString(R.string.wx_app_id));
        int type = getIntent().getIntExtra("payType", 0);
        float money = getIntent().getFloatExtra("money", 0f);
        if (type == 1) {
            orderNumber = null;
            orderId = null;
            payType = 0;
            if (api.isWXAppInstalled()) {
                createOrder(money);//微信充值
            } else {
                payCancelled();
            }
        } else if (type == 2) {//支付已有订单
            Bundle bundle = getIntent().getBundleExtra("apply");
            AppWXPay wxPayOrder = (AppWXPay) bundle.getSerializable("applyOrder");
            orderNumber = wxPayOrder.getData().getDanhao();
            orderId = getIntent().getStringExtra("id");
            payType = getIntent().getIntExtra("type", 0);
            AppWXPay.DataBean.ResponseBean response = wxPayOrder.getData().getResponse();
            if (api.isWXAppInstalled() && response != null) {
                startPay(response.getAppid(), response.getMchId(), response.getPrepay_id(), response.getNonceStr(),
                        response.getTimeStamp(), response.getPackageX(), response.getSign());
            } else {
                payCancelled();
            }
        } else if (!api.handleIntent(getIntent(), this)) {//微信返回支付结果；不是微信的就关掉
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d("WXPayEntryActivity", "errCode " + baseResp.errCode);
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                if (payType == 1) {
                    EventBus.getDefault().post(new PayStatusTwo(1, orderId));
                } else {
                    EventBus.getDefault().post(new PayStatus(1, orderId));
                }
            } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                payCancelled();
                return;
            } else {
                ToastUtils.showLong(getString(R.string.pay_failed) + baseResp.errCode);
            }
        }
        finish();
    }

    // 未支付：与支付宝取消支付相同的通知
    private void payCancelled() {
        if (payType == 1) {
            EventBus.getDefault().post(new PayStatusTwo(2, orderNumber, 2, orderId));
        } else {
            EventBus.getDefault().post(new PayStatus(2, orderNumber, 2, orderId));
        }
        finish();
    }

    private void createOrder(float money) {
        new DataLoader().getWXPayOrder(money)
                .subscribe(new BlockingBaseObserver<WXPayOrder>() {
                    @Override
                    public void onNext(WXPayOrder wxPayOrder) {
                        if (wxPayOrder.getCode() == 1 && wxPayOrder.getData() != null && wxPayOrder.getData().getResponse() != null) {
                            WXPayOrder.DataBean.ResponseBean response = wxPayOrder.getData().getResponse();
                            orderNumber = response.getOrderNumber();
                            orderId = wxPayOrder.getData().getOrderId();
                            startPay(response.getAppid(), response.getMchId(), response.getPrepay_id(), String.valueOf(response.getNonceStr()),
                                    String.valueOf(response.getTimeStamp()), response.getPackageX(), response.getSign());
                        } else {
                            ToastUtils.showLong(wxPayOrder.getMsg());
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showLong("网络出错了！");
                        finish();
                    }
                });
    }

    private void startPay(String appId, String partnerId, String prepayId, String nonceStr, String timeStamp, String packageValue, String sign) {
        api = WXAPIFactory.createWXAPI(this, appId);
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.packageValue = packageValue;
        req.sign = sign;
        if (api.sendReq(req)) {
            finish();//支付结果由微信回调
        } else {
            payCancelled();
        }
    }
}
