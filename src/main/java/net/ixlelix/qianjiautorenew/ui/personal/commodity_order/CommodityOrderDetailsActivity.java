/*
 * Shows one commodity order loaded by id, with its state, goods, prices, times and payment method.
 * Depending on the state and rate, the user can cancel the order, pay for it, or upload data for
 * it. loadOrderDetail fills the views and sets orderData and realMoney, which the click handlers
 * and the pay dialog read. It runs at start, after a successful cancel or wallet payment, and on
 * every onRestart. Paying goes from showPayConfirm to submitPay, which hands off to an Alipay or
 * WeChat screen, or continues to payWithWallet. A server code 3 calls checkTokenAndRun with a
 * flag, and onTokenReady maps that flag back to the request to retry.
 */
package net.ixlelix.qianjiautorenew.ui.personal.commodity_order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;

import io.reactivex.internal.observers.BlockingBaseObserver;

import java.util.HashMap;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.aliapi.AliPayActivity;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.bean.AppAliPay;
import net.ixlelix.qianjiautorenew.bean.AppWXPay;
import net.ixlelix.qianjiautorenew.bean.AppWalletPay;
import net.ixlelix.qianjiautorenew.bean.CommodityOrderDetailData;
import net.ixlelix.qianjiautorenew.bean.InfoData;
import net.ixlelix.qianjiautorenew.bean.PayStatusTwo;
import net.ixlelix.qianjiautorenew.dialog.ConfirmDialog;
import net.ixlelix.qianjiautorenew.dialog.PayPasswordDialog;
import net.ixlelix.qianjiautorenew.my_view.SelectableRoundedImageView;
import net.ixlelix.qianjiautorenew.ui.commodity.UploadDataThreeActivity;
import net.ixlelix.qianjiautorenew.ui.commodity.UploadDataTwoActivity;
import net.ixlelix.qianjiautorenew.util.PhoneUtils;
import net.ixlelix.qianjiautorenew.util.PreferenceUtil;
import net.ixlelix.qianjiautorenew.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommodityOrderDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_closing_time)
    TextView tv_closing_time;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nested_scroll_view;
    @BindView(R.id.ll_closing_time)
    LinearLayout ll_closing_time;
    @BindView(R.id.tv_money_start)
    TextView tv_money_start;
    @BindView(R.id.rv_context)
    RecyclerView rv_context;
    @BindView(R.id.ll_coupon)
    LinearLayout ll_coupon;
    @BindView(R.id.tv_coupon_name)
    TextView tv_coupon_name;
    @BindView(R.id.tv_coupon)
    TextView tv_coupon;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.tv_actual_payment)
    TextView tv_actual_payment;
    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;
    @BindView(R.id.tv_pay_way)
    TextView tv_pay_way;
    @BindView(R.id.iv_pay_type)
    ImageView iv_pay_type;
    @BindView(R.id.ll_pay_type)
    LinearLayout ll_pay_type;
    @BindView(R.id.ll_pay_time)
    LinearLayout ll_pay_time;
    @BindView(R.id.ll_btn_type)
    LinearLayout ll_btn_type;
    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
    @BindView(R.id.tv_creation_time)
    TextView tv_creation_time;
    @BindView(R.id.tv_payment_time)
    TextView tv_payment_time;
    @BindView(R.id.iv_business_type)
    SelectableRoundedImageView iv_business_type;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_invoice)
    TextView tv_invoice;
    @BindView(R.id.iv_type)
    ImageView iv_type;
    @BindView(R.id.tv_up)
    TextView tv_up;
    @BindView(R.id.tv_payment)
    TextView tv_payment;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    /**
     * The last order returned by loadOrderDetail. It is null until the first successful response,
     * and the upload button reads it.
     */
    CommodityOrderDetailData.DataBean orderData;

    /**
     * orderId keeps the intent's id and is the only id used to reload details. payOrderId starts
     * with the same value but is replaced by the id in each successful pay response, and cancel
     * and pay requests send its current value. orderSerial and payPassword are used only by the
     * wallet flow.
     */
    private String orderSerial, payPassword, orderId;
    /**
     * 支付方式：0支付宝，1微信，2钱包
     */
    private int payMethodIndex;
    /**
     * 支付id
     */
    private String payOrderId;

    /**
     * The amount to pay. Each load sets it to the order's real money, and each successful pay
     * response overwrites it. A value of 0 makes the pay dialog preselect the wallet tab.
     */
    private float realMoney;

    /**
     * Indexed by order state from 0 to 5, with states 3, 4 and 5 sharing one icon. Any other state
     * throws when indexing, and loadOrderDetail catches the exception, so the views after that
     * point stay unfilled.
     */
    private int[] stateIconIds = new int[]{R.mipmap.orde_icon_paying
            , R.mipmap.orde_icon_to_paid, R.mipmap.orde_icon_no_case
            , R.mipmap.orde_icon_works, R.mipmap.orde_icon_works
            , R.mipmap.orde_icon_works};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_order_details;
    }

    @Override
    protected void initView() {
        tv_title.setText("订单详情");
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(activity);
        // Both ids start from the "id" extra. Later pay responses may change payOrderId but never
        // orderId.
        payOrderId = orderId = getIntent().getStringExtra("id");
        loadOrderDetail();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_payment, R.id.tv_up})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                ConfirmDialog dialog = new ConfirmDialog();
                dialog.show(activity, "是否要取消订单");
                // cancelOrder runs only when the user confirms the dialog.
                dialog.setListener(view1 -> cancelOrder());
                break;
            case R.id.tv_payment:
                showPayConfirm();
                break;
            case R.id.tv_up:
                // Rate 1 opens UploadDataTwoActivity and any other rate opens
                // UploadDataThreeActivity. loadOrderDetail shows tv_up for state 0 orders with
                // rate 1 or 2, and orderData is set by then.
                startActivity(new Intent().setClass(activity, orderData.getRate() == 1 ? UploadDataTwoActivity.class : UploadDataThreeActivity.class)
                        .putExtra("orderId", Integer.valueOf(orderData.getId()))
                        .putExtra("image", orderData.getGoodsImgUrl())
                        .putExtra("id", orderData.getGoodsId())
                        .putExtra("name", orderData.getGoodsName())
                        .putExtra("type", orderData.getType())
                        .putExtra("money", Float.valueOf(orderData.getMoney())));
                break;
        }
    }

    /**
     * 取消订单
     */
    private void cancelOrder() {
        // Cancels by payOrderId, so after a payment has started it sends the id returned by the
        // server. Code 1 reloads the order, code 3 retries through flag 3, and other codes and
        // errors do nothing.
        new DataLoader().recallCommodityOrder(payOrderId).subscribe(new BlockingBaseObserver<InfoData>() {
            @Override
            public void onNext(InfoData info) {
                switch (info.getCode()) {
                    case 1:
                        ToastUtils.showLong("取消成功");
                        loadOrderDetail();
                        break;
                    case 3:
                        checkTokenAndRun(3);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    private void showPayConfirm() {
        payDialog = new PayPasswordDialog();
        // The amount comes from realMoney, so the order details should have loaded first.
        payDialog.showWithTitle(activity, "确认付款",
                PhoneUtils.formatMoney(realMoney));
        payDialog.setTitle("确认付款");
        // The index follows the payMethodIndex convention. The password is stored only for the
        // wallet (index 2), so a password from an earlier wallet attempt stays in payPassword
        // otherwise.
        payDialog.setCallback((index, password, dialog) -> {
            payMethodIndex = index;
            if (index == 2) {
                payPassword = password;
            }

            submitPay();
        });
        // For an order with nothing to pay, the wallet tab is preselected.
        if (realMoney == 0) {
            payDialog.selectWalletTab();
        }
    }

    private PayPasswordDialog payDialog;

    /**
     * 提交支付请求
     */
    private void submitPay() {
        showLoading(false);

        HashMap<String, String> request = new HashMap<>();
        request.put("id", payOrderId);
        // payMethodIndex must be a valid index into PhoneUtils.payMethods.
        request.put("method", PhoneUtils.payMethods[payMethodIndex]);

        // The index is also passed to the loader, and the casts below expect AppAliPay for 0,
        // AppWXPay for 1 and AppWalletPay for 2.
        new DataLoader().payCommodityOrder(request, payMethodIndex).subscribe(new BlockingBaseObserver<Object>() {
            @Override
            public void onNext(Object o) {
                hideLoading();
                // code stays 0 when no case matches, so only a response code of 3 triggers the
                // token retry below.
                int code = 0;
                switch (payMethodIndex) {
                    case 0:
                        AppAliPay aliOrder = (AppAliPay) o;
                        code = aliOrder.getCode();
                        if (code == 1) {
                            realMoney = (float) aliOrder.getData().getMoney();
                            Bundle aliBundle = new Bundle();
                            aliBundle.putSerializable("applyOrder", aliOrder);
                            // The intent is built before payOrderId is replaced on the next line.
                            // The Alipay screen therefore gets the id sent in this request, while
                            // later cancel and pay calls use the new id.
                            startActivity(new Intent(activity, AliPayActivity.class)
                                    .putExtra("apply", aliBundle)
                                    .putExtra("payType", 2)
                                    .putExtra("id", payOrderId)
                                    .putExtra("type", 1));
                            payOrderId = aliOrder.getData().getId();
                        } else {
                            ToastUtils.showLong(aliOrder.getMsg());
                        }
                        break;
                    case 1:
                        AppWXPay wxOrder = (AppWXPay) o;
                        code = wxOrder.getCode();
                        if (code == 1) {
                            realMoney = wxOrder.getData().getMoney();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("applyOrder", wxOrder);
                            // As with Alipay, the WeChat screen receives the id used for this
                            // request, and payOrderId changes afterwards.
                            startActivity(new Intent(activity, WXPayEntryActivity.class)
                                    .putExtra("apply", bundle)
                                    .putExtra("payType", 2)
                                    .putExtra("id", payOrderId)
                                    .putExtra("type", 1));
                            payOrderId = wxOrder.getData().getId();
                        } else {
                            ToastUtils.showLong(wxOrder.getMsg());
                        }
                        break;
                    case 2:
                        AppWalletPay walletOrderData = (AppWalletPay) o;
                        code = walletOrderData.getCode();
                        // The order number, amount and id from this response feed payWithWallet.
                        // Unlike the other branches, a code other than 1 or 3 shows no message
                        // here.
                        if (code == 1) {
                            /*余额支付*/
                            orderSerial = String.valueOf(walletOrderData.getData().getDanhao());
                            realMoney = (float) walletOrderData.getData().getMoney();
                            payOrderId = walletOrderData.getData().getId();
                            payWithWallet();
                        }
                        break;
                }

                if (code == 3) {
                    // Flag 1 makes onTokenReady call submitPay again with the same payMethodIndex.
                    checkTokenAndRun(1);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any network failure hides the loader and shows a generic network error.
                Log.e(" pay-Throwable", e.toString());
                hideLoading();
                showNetworkError();
            }
        });
    }


    /**
     * 用钱包支付
     */
    private void payWithWallet() {
        // The wallet path needs the "isPay" preference to be true. Otherwise it stops before any
        // request, and the dialog stays open.
        boolean isSetPayPassword = (boolean) PreferenceUtil.get(activity, "isPay", Boolean.FALSE);
        if (!isSetPayPassword) {
            ToastUtils.showLong("请设置支付密码");
            return;
        }

        HashMap<String, String> request = new HashMap<>();
        // The amount is sent as the float's text, for example 12.5f becomes "12.5" and 10f becomes
        // "10.0".
        request.put("money", String.valueOf(realMoney));
        request.put("danhao", orderSerial);
        request.put("pwd", payPassword);

        new DataLoader().payGoodsWallet(request)
                .subscribe(new BlockingBaseObserver<InfoData>() {
                    @Override
                    public void onNext(InfoData data) {
                        // The server message is shown for every code, including success.
                        ToastUtils.showLong(data.getMsg());
                        int code = data.getCode();
                        switch (code) {
                            case 1:
                                /*支付成功*/
                                payDialog.dismiss();
                                // Reloading shows the paid state after the dialog closes.
                                loadOrderDetail();
                                break;
                            case 2:
                                /**
                                 * 密码错误
                                 */
                                payDialog.clearPin();
                                // Code 2 means a wrong password, so only the entered PIN is
                                // cleared and the dialog stays open for another attempt.
                                break;
                            case 3:
                                // Flag 2 repeats the wallet payment with the stored serial, amount
                                // and password.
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

    /**
     * 重试请求
     *
     * @param flag
     */
    @Override
    protected void onTokenReady(int flag) {
        super.onTokenReady(flag);
        // Flag 0 reloads details, 1 resubmits the payment, 2 repeats the wallet payment and 3
        // repeats the cancel.
        switch (flag) {
            case 0:
                loadOrderDetail();
                break;
            case 1:
                submitPay();
                break;
            case 2:
                payWithWallet();
                break;
            case 3:
                cancelOrder();
                break;
        }
    }

    /**
     * 加载详情
     */
    private void loadOrderDetail() {
        // Always fetched by orderId, even after payOrderId has changed.
        new DataLoader().getCommodityOrderDetail(orderId)
                .subscribe(new BlockingBaseObserver<CommodityOrderDetailData>() {
                    @Override
                    public void onNext(CommodityOrderDetailData data) {
                        // Any exception while filling the views, such as a state out of range or a
                        // too-short amount text, is swallowed, and the remaining updates are
                        // skipped.
                        try {
                            switch (data.getCode()) {
                                case 1:
                                    orderData = data.getData();

                                    // Each case sets only some rows. Views a case does not touch
                                    // keep the visibility they had from the layout or an earlier
                                    // load.
                                    switch (orderData.getState()) {
                                        // Pending orders show the cancel and pay buttons, but rate
                                        // 1 or 2 replaces both with the upload button.
                                        case 0:
                                            ll_closing_time.setVisibility(View.GONE);
                                            ll_pay_type.setVisibility(View.GONE);
                                            ll_pay_time.setVisibility(View.GONE);
                                            ll_btn_type.setVisibility(View.VISIBLE);
                                            tv_cancel.setVisibility(View.VISIBLE);
                                            tv_payment.setVisibility(View.VISIBLE);
                                            if (orderData.getRate() == 2 || orderData.getRate() == 1) {
                                                tv_cancel.setVisibility(View.GONE);
                                                tv_payment.setVisibility(View.GONE);
                                                tv_up.setVisibility(View.VISIBLE);
                                            }
                                            break;
                                        case 1:
                                            ll_coupon.setVisibility(View.VISIBLE);
                                            ll_btn_type.setVisibility(View.GONE);
                                            break;
                                        case 2:
                                            ll_coupon.setVisibility(View.VISIBLE);
                                            ll_btn_type.setVisibility(View.VISIBLE);
                                            break;
                                        // States 3 to 5 show the closing time and hide the payment
                                        // rows and every action button.
                                        case 3:
                                        case 4:
                                        case 5:
                                            ll_closing_time.setVisibility(View.VISIBLE);
                                            ll_pay_type.setVisibility(View.GONE);
                                            ll_pay_time.setVisibility(View.GONE);
                                            ll_btn_type.setVisibility(View.GONE);
                                            break;
                                    }

                                    Glide.with(activity).load(orderData.getGoodsImgUrl())
                                            .into(iv_business_type);
                                    tv_content.setText(orderData.getGoodsName());
                                    tv_num.setText("数量：" + orderData.getGoodsAmount());

                                    // The span shrinks the last two characters to 12dp, so
                                    // "￥12.50" draws "50" smaller. A text shorter than two
                                    // characters makes setSpan throw, and the catch below takes
                                    // it.
                                    SpannableString goodsMoneyText = new SpannableString("￥" + PhoneUtils.formatMoney(orderData.getGoodsMoney()));
                                    goodsMoneyText.setSpan(new AbsoluteSizeSpan(12, true),
                                            goodsMoneyText.length() - 2, goodsMoneyText.length(),
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    tv_money.setText(goodsMoneyText);
                                    tv_coupon.setText("￥" + orderData.getFoldMoney());

                                    // The same state value indexes the name and color tables in
                                    // PhoneUtils and stateIconIds here, so all three must cover
                                    // every state.
                                    tv_type.setText(PhoneUtils.stateNames[orderData.getState()]);
                                    iv_type.setImageDrawable(ContextCompat.getDrawable(activity, stateIconIds[orderData.getState()]));
                                    tv_type.setTextColor(ContextCompat.getColor(activity, PhoneUtils.stateColors[orderData.getState()]));
                                    // The total and the actual payment shrink their last two
                                    // characters to 10dp in the same way.
                                    SpannableString totalText = new SpannableString("￥" + orderData.getTotal());
                                    totalText.setSpan(new AbsoluteSizeSpan(10, true),
                                            totalText.length() - 2, totalText.length(),
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    tv_total_price.setText(totalText);

                                    SpannableString realMoneyText = new SpannableString("￥" + orderData.getRealMoney());
                                    realMoneyText.setSpan(new AbsoluteSizeSpan(10, true),
                                            realMoneyText.length() - 2, realMoneyText.length(),
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    tv_actual_payment.setText(realMoneyText);
                                    tv_pay_way.setText(orderData.getSource());

                                    // realMoney follows the amount shown as the actual payment. It
                                    // is what the pay dialog shows, and a value of 0 makes the
                                    // dialog preselect the wallet.
                                    realMoney = Float.valueOf(orderData.getRealMoney());

                                    tv_order_number.setText(orderData.getOrderNumber());
                                    tv_creation_time.setText(orderData.getAddTime());
                                    tv_pay_type.setText(orderData.getPay_method());
                                    tv_payment_time.setText(orderData.getPayTime());
                                    // The icon is set only for a non-empty method. Alipay text
                                    // gets the Alipay icon, wallet text gets the money icon, and
                                    // any other text gets the third icon.
                                    if (orderData.getPay_method() != null && !"".equals(orderData.getPay_method())) {
                                        iv_pay_type.setImageDrawable(ContextCompat.getDrawable(activity
                                                , "支付宝支付".equals(orderData.getPay_method()) ? R.mipmap.us_ic_alipay
                                                        : "钱包支付".equals(orderData.getPay_method()) ? R.mipmap.order_icon_money
                                                        : R.mipmap.us_top_menu_xbwj));
                                    }

                                    break;
                                case 3:
                                    // Code 3 calls checkToken rather than checkTokenAndRun.
                                    checkToken();
                                    break;
                            }
                        } catch (Exception ex) {

                        }
                    }

                    // Network errors leave the screen as it was.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayStatusTwo event) {
        // This event only shows a toast. The order state is refreshed by onRestart when the user
        // returns from the payment screen.
        switch (event.getStatus()) {
            case 1:
                ToastUtils.showLong("支付成功");
                break;
            case 2:
                ToastUtils.showLong("取消支付");
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d("onRestart", "onRestart");
        // Reloading on restart shows the new state after returning from the payment or upload
        // screens.
        loadOrderDetail();
    }
}
