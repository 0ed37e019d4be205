package net.ixlelix.qianjiautorenew.ui.commodity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.internal.observers.BlockingBaseObserver;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.aliapi.AliPayActivity;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.bean.AppAliPay;
import net.ixlelix.qianjiautorenew.bean.AppWXPay;
import net.ixlelix.qianjiautorenew.bean.AppWalletPay;
import net.ixlelix.qianjiautorenew.bean.CouponData;
import net.ixlelix.qianjiautorenew.bean.InfoData;
import net.ixlelix.qianjiautorenew.bean.PayStatus;
import net.ixlelix.qianjiautorenew.dialog.CouponDialog;
import net.ixlelix.qianjiautorenew.dialog.PayPasswordDialog;
import net.ixlelix.qianjiautorenew.ui.personal.commodity_order.CommodityOrderDetailsActivity;
import net.ixlelix.qianjiautorenew.util.ActivityStack;
import net.ixlelix.qianjiautorenew.util.PhoneUtils;
import net.ixlelix.qianjiautorenew.util.PreferenceUtil;
import net.ixlelix.qianjiautorenew.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品下单：选择优惠券和支付方式，生成商品订单并支付
 */
public class CommodityOrderActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivGoods;
    private TextView tvName;
    private TextView tvMoney;
    private LinearLayout llCoupon;
    private TextView tvCoupon;
    private TextView tvActualPay;
    private CouponDialog couponDialog = new CouponDialog();
    private PayPasswordDialog payDialog;
    private List<CouponData.DataBean> coupons = new ArrayList<>();
    private String goodsId;
    // 上传资料后已生成的订单（0 表示直接下单）
    private int orderId;
    // 已生成的订单，再次付款时直接支付它
    private String payOrderId, orderNo, payPassword;
    // 支付方式：0支付宝，1微信，2钱包
    private int payMethod;
    private int selectedCouponIndex = -1;
    private float money, payMoney;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_confirm;
    }

    @Override
    protected void initView() {
        TextView tvTitle = findViewById(R.id.tv_title);
        ivGoods = findViewById(R.id.iv_goods);
        tvName = findViewById(R.id.tv_name);
        tvMoney = findViewById(R.id.tv_money);
        llCoupon = findViewById(R.id.ll_coupon);
        tvCoupon = findViewById(R.id.tv_coupon);
        tvActualPay = findViewById(R.id.tv_actual_payment);
        Button btnPay = findViewById(R.id.btn_pay);
        tvTitle.setText("确认订单");
        llCoupon.setOnClickListener(this);
        btnPay.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        goodsId = intent.getStringExtra("id");
        orderId = intent.getIntExtra("orderId", 0);
        money = intent.getFloatExtra("money", 0f);
        Glide.with(context).load(intent.getStringExtra("image")).into(ivGoods);
        tvName.setText(intent.getStringExtra("name"));
        tvMoney.setText("￥" + PhoneUtils.formatMoney(money));
        llCoupon.setClickable(false);
        tvCoupon.setText("暂无可用优惠券");
        updatePayMoney();
        loadCoupons();
        EventBus.getDefault().register(this);
    }

    private void loadCoupons() {
        new DataLoader().buyCoupon(goodsId == null ? "" : goodsId, money)
                .subscribe(new BlockingBaseObserver<CouponData>() {
                    @Override
                    public void onNext(CouponData data) {
                        switch (data.getCode()) {
                            case 1:
                                coupons.clear();
                                if (data.getData() != null) {
                                    coupons.addAll(data.getData());
                                }
                                if (coupons.size() > 0) {
                                    llCoupon.setClickable(true);
                                    tvCoupon.setText("请选择优惠券");
                                }
                                break;
                            case 3:
                                checkTokenAndRun(0);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("loadCoupons", e.toString());
                        showNetworkError();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_coupon:
                // 订单生成后优惠券不能再换
                if (coupons.isEmpty() || payOrderId != null) {
                    return;
                }
                couponDialog.showCoupons(context, coupons, true);
                couponDialog.setCallback(index -> {
                    selectedCouponIndex = index;
                    if (index < 0) {
                        tvCoupon.setText("请选择优惠券");
                    } else {
                        CouponData.DataBean coupon = coupons.get(index);
                        tvCoupon.setText(coupon.getType() == 2 ? coupon.getDiscount() + "折" : "- ￥" + coupon.getMoney());
                    }
                    updatePayMoney();
                });
                break;
            case R.id.btn_pay:
                showPayDialog();
                break;
        }
    }

    private void updatePayMoney() {
        float off = selectedCouponIndex >= 0 ? Float.parseFloat(coupons.get(selectedCouponIndex).getMoney()) : 0;
        payMoney = Math.max(0, money - off);
        tvActualPay.setText("实付：￥" + PhoneUtils.formatMoney(payMoney));
    }

    private void showPayDialog() {
        payDialog = new PayPasswordDialog();
        payDialog.showWithTitle(context, "确认付款", PhoneUtils.formatMoney(payMoney));
        payDialog.setTitle("确认付款");
        payDialog.setCallback((method, password, dialog) -> {
            payMethod = method;
            payPassword = password;
            if (method == 2 && !(boolean) PreferenceUtil.get(context, "isPay", false)) {
                ToastUtils.showLong("请设置支付密码");
                payDialog.dismiss();
                return;
            }
            if (method == 2 && orderNo != null) {
                payWithWallet();
            } else {
                submitPay();
            }
        });
        // 免费或仅限钱包的优惠券：钱包支付
        if (payMoney == 0 || (selectedCouponIndex >= 0 && coupons.get(selectedCouponIndex).getType() == 3)) {
            payDialog.selectWalletTab();
        }
    }

    /**
     * 生成订单（已生成则支付该订单），拿到支付信息
     */
    private void submitPay() {
        showLoading(false);
        HashMap<String, String> map = new HashMap<>();
        map.put("method", PhoneUtils.payMethods[payMethod]);
        Observable<Object> request;
        if (payOrderId != null) {
            map.put("id", payOrderId);
            request = new DataLoader().payCommodityOrder(map, payMethod);
        } else {
            map.put("coupon_id", String.valueOf(selectedCouponIndex >= 0 ? coupons.get(selectedCouponIndex).getId() : 0));
            if (orderId != 0) {
                map.put("order_id", String.valueOf(orderId));
            } else {
                map.put("goods_id", goodsId);
                map.put("spec", String.valueOf(getIntent().getIntExtra("type", 0)));
                map.put("years", String.valueOf(getIntent().getIntExtra("years", 1)));
                map.put("num", "1");
            }
            request = new DataLoader().createCommodityOrder(map, payMethod, orderId != 0);
        }
        request.subscribe(new BlockingBaseObserver<Object>() {
            @Override
            public void onNext(Object response) {
                hideLoading();
                int code = 0;
                switch (payMethod) {
                    case 0:
                        AppAliPay aliPay = (AppAliPay) response;
                        code = aliPay.getCode();
                        if (code == 1) {
                            payOrderId = aliPay.getData().getId();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("applyOrder", aliPay);
                            startActivity(new Intent(context, AliPayActivity.class).putExtra("apply", bundle).putExtra("payType", 2).putExtra("id", payOrderId));
                        } else if (code != 3) {
                            ToastUtils.showLong(aliPay.getMsg());
                        }
                        break;
                    case 1:
                        AppWXPay wxPay = (AppWXPay) response;
                        code = wxPay.getCode();
                        if (code == 1) {
                            payOrderId = wxPay.getData().getId();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("applyOrder", wxPay);
                            startActivity(new Intent(context, WXPayEntryActivity.class).putExtra("apply", bundle).putExtra("payType", 2).putExtra("id", payOrderId));
                        } else if (code != 3) {
                            ToastUtils.showLong(wxPay.getMsg());
                        }
                        break;
                    case 2:
                        AppWalletPay walletPay = (AppWalletPay) response;
                        code = walletPay.getCode();
                        if (code == 1) {
                            payOrderId = walletPay.getData().getId();
                            orderNo = walletPay.getData().getDanhao();
                            payMoney = (float) walletPay.getData().getMoney();
                            payWithWallet();
                        } else if (code != 3) {
                            ToastUtils.showLong(walletPay.getMsg());
                            payDialog.dismiss();
                        }
                        break;
                }
                if (code == 3) {
                    checkTokenAndRun(1);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("submitPay", e.toString());
                hideLoading();
                showNetworkError();
            }
        });
    }

    private void payWithWallet() {
        HashMap<String, String> map = new HashMap<>();
        map.put("money", String.valueOf(payMoney));
        map.put("danhao", orderNo);
        map.put("pwd", payPassword);
        new DataLoader().payGoods(map)
                .subscribe(new BlockingBaseObserver<InfoData>() {
                    @Override
                    public void onNext(InfoData data) {
                        ToastUtils.showLong(data.getMsg());
                        switch (data.getCode()) {
                            case 1:
                                payDialog.dismiss();
                                onPaySuccess();
                                break;
                            case 2:
                                payDialog.clearPin();
                                break;
                            case 3:
                                checkTokenAndRun(2);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showNetworkError();
                    }
                });
    }

    // 支付完成：关闭购买流程，打开订单详情
    private void onPaySuccess() {
        startActivity(new Intent(context, CommodityOrderDetailsActivity.class)
                .putExtra("type", "支付成功")
                .putExtra("id", payOrderId)
                .putExtra("state", 1000));
        ActivityStack.finishAll();
        finish();
    }

    @Override
    protected void onTokenReady(int type) {
        switch (type) {
            case 0:
                loadCoupons();
                break;
            case 1:
                submitPay();
                break;
            case 2:
                payWithWallet();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayStatus status) {
        switch (status.getStatus()) {
            case 1:
                ToastUtils.showLong("支付成功");
                onPaySuccess();
                break;
            case 2:
                ToastUtils.showLong("取消支付");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
