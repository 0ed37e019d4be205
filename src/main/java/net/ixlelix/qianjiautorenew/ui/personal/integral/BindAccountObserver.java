package net.ixlelix.qianjiautorenew.ui.personal.integral;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.reactivex.internal.observers.BlockingBaseObserver;

import com.blankj.utilcode.util.ToastUtils;

import net.ixlelix.qianjiautorenew.bean.BindData;

/**
 * 已绑定的提现账户：刷新支付宝/微信两行
 */
public class BindAccountObserver extends BlockingBaseObserver<BindData> {

    private final BindAccountActivity activity;

    public BindAccountObserver(BindAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(BindData bindData) {
        activity.hideLoading();
        if (activity.isFinishing() || activity.tv_ali_name == null) return;
        switch (bindData.getCode()) {
            case 1:
                BindData.DataBean data = bindData.getData();
                showRow(data == null ? null : data.getAlipay_name(), activity.tv_ali_name, activity.ll_ali_pay, activity.ll_add_ali);
                showRow(data == null ? null : data.getWechat_name(), activity.tv_wx_name, activity.ll_we_chat, activity.ll_add_wx);
                break;
            case 3:
                activity.checkToken();
                break;
            default:
                ToastUtils.showShort(bindData.getMsg());
                break;
        }
    }

    @Override
    public void onError(Throwable e) {
        activity.hideLoading();
        activity.showNetworkError();
    }

    /** 已绑定显示昵称行，未绑定显示添加行 */
    private void showRow(String name, TextView nameText, LinearLayout boundRow, LinearLayout addRow) {
        boolean bound = name != null && !name.isEmpty();
        if (bound) nameText.setText("昵称：" + name);
        boundRow.setVisibility(bound ? View.VISIBLE : View.GONE);
        addRow.setVisibility(bound ? View.GONE : View.VISIBLE);
    }
}
