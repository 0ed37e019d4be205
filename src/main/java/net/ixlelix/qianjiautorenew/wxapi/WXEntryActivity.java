package net.ixlelix.qianjiautorenew.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.internal.observers.BlockingBaseObserver;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.bean.AllAuthorized;

/**
 * 微信授权：payType 3 绑定微信账户（BindAccountActivity）；微信回调授权结果也到这里
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String appId = getString(R.string.wx_app_id);
        api = WXAPIFactory.createWXAPI(this, appId);
        if (getIntent().getIntExtra("payType", 0) == 3) {
            if (!api.isWXAppInstalled()) {
                ToastUtils.showLong("授权失败");
                finish();
                return;
            }
            api.registerApp(appId);
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "bind";
            if (!api.sendReq(req)) {
                ToastUtils.showLong("授权失败");
            }
            finish();
        } else if (!api.handleIntent(getIntent(), this)) {//微信返回授权结果；不是微信的就关掉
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
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            ToastUtils.showLong("授权成功");
            uploadAuthCode(((SendAuth.Resp) baseResp).code);
        } else {
            ToastUtils.showLong("授权失败");
        }
        finish();
    }

    //微信授权码交给后台绑定
    private void uploadAuthCode(String code) {
        new DataLoader().getWechatAuthorized(code)
                .subscribe(new BlockingBaseObserver<AllAuthorized>() {
                    @Override
                    public void onNext(AllAuthorized allAuthorized) {
                        Log.d("wxAuthorized", allAuthorized.toString());
                        ToastUtils.showLong(allAuthorized.getMsg() + "!");//绑定页回到前台时重新加载两行
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showLong("网络出错了！");
                    }
                });
    }
}
