/*
 * Shows one business order and lets the user pay for it or cancel it. The order id comes in as the
 * "id" string extra; loadOrderDetail fetches the order, sets view visibility by its state, and
 * keeps the amount due in payAmount. Either pay button sets payMode and opens a password dialog
 * whose callback records the chosen pay method, then calls payBusinessOrder or
 * retryBusinessOrderPay. handlePayResult sends an Alipay or WeChat reply to that payment screen,
 * or for the wallet runs payByBalance with the returned order number. A server code of 3 leads to
 * a token check, and onTokenReady reruns a request chosen by a type number; payment events from
 * EventBus then open the success screen or show a cancel toast.
 */
package net.ixlelix.qianjiautorenew.ui.personal.business_order;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.adapter.BusinessOrderDetailsAdapter;
import net.ixlelix.qianjiautorenew.aliapi.AliPayActivity;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.bean.AppAliPay;
import net.ixlelix.qianjiautorenew.bean.AppWXPay;
import net.ixlelix.qianjiautorenew.bean.AppWalletPay;
import net.ixlelix.qianjiautorenew.bean.BusinessOrderDetailData;
import net.ixlelix.qianjiautorenew.bean.InfoData;
import net.ixlelix.qianjiautorenew.bean.PayStatusTwo;
import net.ixlelix.qianjiautorenew.dialog.ConfirmDialog;
import net.ixlelix.qianjiautorenew.dialog.PayPasswordDialog;
import net.ixlelix.qianjiautorenew.ui.personal.wallet.RechargeSuccessActivity;
import net.ixlelix.qianjiautorenew.util.PhoneUtils;
import net.ixlelix.qianjiautorenew.util.PreferenceUtil;
import net.ixlelix.qianjiautorenew.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BusinessOrderDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Indexed by the order state from the server, so states 0 to 5 each get an icon and states 3,
     * 4 and 5 share one; a state outside 0 to 5 throws an index error.
     */
    private int[] stateIcons = new int[]{
            R.mipmap.orde_icon_paying,
            R.mipmap.orde_icon_to_paid,
            R.mipmap.orde_icon_no_case,
            R.mipmap.orde_icon_works,
            R.mipmap.orde_icon_works,
            R.mipmap.orde_icon_works
    };
    /**
     * Set from the pay dialog's callback; it indexes payMethods for the request and also decides
     * how handlePayResult casts the reply: 0 Alipay, 1 WeChat, 2 wallet.
     */
    private int payMethodIndex = 0;
    private String[] payMethods = {"androidAlipay", "androidWx", "androidWallet"};

    //订单详情
    private TextView titleText;
    private ImageView stateIcon;
    private TextView stateText;
    private RecyclerView infoRecycler;
    private TextView actualPriceText;
    private TextView invoiceText;
    private TextView couponText;
    private TextView totalText;
    private TextView payAmountText;
    private TextView payWayText;
    private TextView companyText;
    private TextView nameText;
    private TextView telText;
    private TextView expireTimeText;
    private TextView orderNumberText;
    private ImageView payMethodIcon;
    private TextView payMethodText;
    private TextView addTimeText;
    private TextView payTimeText;
    private TextView successTimeText;
    private NestedScrollView scrollView;
    private TextView payButton;
    private TextView cancelOrderButton;
    private TextView walletPayButton;
    private LinearLayout buttonLayout;
    private LinearLayout waitPayLayout;
    private LinearLayout refundLayout;
    private LinearLayout confirmLayout;
    private TextView receiveTimeText;
    private LinearLayout shippingLayout;
    private LinearLayout cancelLayout;
    private TextView couponLabel;
    /**
     * Parsed form of orderIdText; the string goes to the detail request and the integer to the pay
     * requests and the success screen.
     */
    private int orderId;
    private String orderIdText;
    /**
     * Kept so payByBalance can dismiss it on success or clear the typed PIN on a wrong password.
     */
    private PayPasswordDialog payDialog;
    /**
     * Taken from the loaded order's totals; shown in the dialog and sent as the money for a
     * balance payment.
     */
    private float payAmount;
    /**
     * Filled from the wallet reply's order number in handlePayResult before payByBalance sends it.
     */
    private String orderNo;
    /**
     * Only written when the chosen method is 2 (wallet), the only case in which payByBalance runs
     * and sends it.
     */
    private String payPassword;
    /**
     * 1 when the wallet pay button opened the dialog, 2 for the pay button; it picks which request
     * the dialog callback sends.
     */
    private int payMode;

    @Override
    protected void initData() {
        // Integer.valueOf throws NumberFormatException if the extra is missing or not a whole
        // number, so the caller must always pass a numeric id.
        orderIdText = getIntent().getStringExtra("id");
        orderId = Integer.valueOf(orderIdText);
        loadOrderDetail();
        // Registration lasts until onDestroy, which unregisters; PayStatusTwo events are only
        // received in between.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        waitPayLayout = findViewById(R.id.wait_pay_layout);
        refundLayout = findViewById(R.id.refund_layout);
        confirmLayout = findViewById(R.id.confirm_layout);
        receiveTimeText = findViewById(R.id.receive_time_text);
        shippingLayout = findViewById(R.id.shipping_layout);
        cancelLayout = findViewById(R.id.cancel_layout);
        couponLabel = findViewById(R.id.coupon_label);

        titleText = findViewById(R.id.title_text);
        titleText.setText("订单详情");

        stateIcon = findViewById(R.id.back);
        stateText = findViewById(R.id.state_text);
        infoRecycler = findViewById(R.id.info_recycler);
        actualPriceText = findViewById(R.id.actual_price_text);
        invoiceText = findViewById(R.id.invoice_text);
        couponText = findViewById(R.id.coupon_text);
        totalText = findViewById(R.id.total_text);
        payAmountText = findViewById(R.id.pay_amount_text);
        companyText = findViewById(R.id.company_text);
        nameText = findViewById(R.id.name_text);
        telText = findViewById(R.id.tel_text);
        expireTimeText = findViewById(R.id.expire_time_text);
        orderNumberText = findViewById(R.id.order_number_text);
        payMethodIcon = findViewById(R.id.pay_method_icon);
        payMethodText = findViewById(R.id.pay_method_text);
        addTimeText = findViewById(R.id.add_time_text);
        payTimeText = findViewById(R.id.pay_time_text);
        successTimeText = findViewById(R.id.success_time_text);
        scrollView = findViewById(R.id.scroll_view);

        payButton = findViewById(R.id.pay_button);
        cancelOrderButton = findViewById(R.id.cancel_order_button);
        walletPayButton = findViewById(R.id.wallet_pay_button);
        buttonLayout = findViewById(R.id.button_layout);

        // All three buttons share this activity's onClick, which tells them apart by view id.
        payButton.setOnClickListener(this);
        cancelOrderButton.setOnClickListener(this);
        walletPayButton.setOnClickListener(this);


        payWayText = findViewById(R.id.pay_way_text);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buniness_order_details;
    }

    /**
     * The type matches the number a request passed to checkTokenAndRun: 1 cancel, 2
     * payBusinessOrder request, 3 balance payment, 4 retryBusinessOrderPay request; 0 reloads the
     * detail.
     */
    @Override
    protected void onTokenReady(int type) {
        switch (type) {
            case 0:
                loadOrderDetail();
                break;

            case 1:
                cancelOrder();
                break;

            case 2:
                requestWalletPay();
                break;

            case 3:
                payByBalance();
                break;

            case 4:
                requestOnlinePay();
                break;
        }
    }


    /**
     * Sends the order id and the method name to retryBusinessOrderPay; the reply is handled with
     * retry type 4, so a token failure reruns this method.
     */
    private void requestOnlinePay() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(orderId));
        params.put("pay_method", payMethods[payMethodIndex]);
        new DataLoader().retryBusinessOrderPay(params, payMethodIndex).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object o) {
                handlePayResult(o, 4);
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                Log.e("onError", e.toString());
            }

            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * Sends the same parameters to payBusinessOrder for any pay method, not just the wallet; the
     * reply is handled with retry type 2 so a token failure reruns this request.
     */
    private void requestWalletPay() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(orderId));
        params.put("pay_method", payMethods[payMethodIndex]);
        new DataLoader().payBusinessOrder(params, payMethodIndex).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                handlePayResult(o, 2);
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Cancel asks for confirmation first; both pay buttons open the same dialog and differ
        // only in payMode, which sends the pay button to requestOnlinePay and the wallet button to
        // requestWalletPay.
        switch (v.getId()) {
            case R.id.cancel_order_button:
                ConfirmDialog confirmDialog = new ConfirmDialog();
                confirmDialog.show(context, "是否要取消订单");
                // The listener's argument is ignored; any confirmation cancels the order.
                confirmDialog.setListener(i -> cancelOrder());
                break;
            case R.id.pay_button:
                payMode = 2;
                showPayDialog();
                break;
            case R.id.wallet_pay_button:
                payMode = 1;
                showPayDialog();
                break;
        }
    }

    /**
     * Code 1 shows a toast and closes the screen, code 2 does nothing, and code 3 asks for a token
     * check with type 1 so onTokenReady reruns the cancel.
     */
    private void cancelOrder() {
        new DataLoader().recallBusinessOrder(Integer.valueOf(orderIdText)).subscribe(new Observer<InfoData>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(InfoData data) {
                switch (data.getCode()) {
                    case 1:
                        ToastUtils.showLong("取消成功");
                        finish();
                        break;

                    case 2:
                        break;

                    case 3:
                        checkTokenAndRun(1);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * A new dialog replaces the stored one on each tap; its callback runs the request, and the
     * order number for a wallet payment comes only from that request's reply.
     */
    private void showPayDialog() {
        payDialog = new PayPasswordDialog();
        payDialog.showWithTitle(context, "确认付款", PhoneUtils.formatMoney(payAmount));
        payDialog.setCallback((method, pass, dialog) -> {
            payMethodIndex = method;
            if (payMethodIndex == 2) {
                payPassword = pass;
            }
            if (payMode == 1) {
                requestWalletPay();
            } else {
                requestOnlinePay();
            }
        });
    }

    /**
     * Each call rebuilds the screen from the server; on code 3 it calls checkToken, and
     * onTokenReady type 0 also comes back here.
     */
    private void loadOrderDetail() {
        new DataLoader().getBusinessOrderDetail(orderIdText).subscribe(new Observer<BusinessOrderDetailData>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BusinessOrderDetailData data) {
                switch (data.getCode()) {
                    case 1:
                        BusinessOrderDetailData.DataBean d = data.getData();
                        // The state indexes three parallel arrays (names, icons, colours), so it
                        // must be in range for each of them.
                        stateText.setText(PhoneUtils.stateNames[d.getState()]);
                        stateIcon.setImageDrawable(ContextCompat.getDrawable(context, stateIcons[d.getState()]));
                        stateText.setTextColor(ContextCompat.getColor(context, PhoneUtils.stateColors[d.getState()]));

                        // Only some views are changed per state and the rest keep their layout
                        // defaults: state 0 shows the cancel and wallet-pay buttons, state 2 the
                        // pay button, and states 3 to 5 the cancel section.
                        switch (d.getState()) {
                            case 0:
                                cancelLayout.setVisibility(View.GONE);
                                refundLayout.setVisibility(View.GONE);
                                shippingLayout.setVisibility(View.GONE);
                                confirmLayout.setVisibility(View.GONE);

                                buttonLayout.setVisibility(View.VISIBLE);
                                cancelOrderButton.setVisibility(View.VISIBLE);
                                walletPayButton.setVisibility(View.VISIBLE);
                                break;

                            case 1:
                                waitPayLayout.setVisibility(View.VISIBLE);
                                break;

                            case 2:
                                waitPayLayout.setVisibility(View.VISIBLE);
                                buttonLayout.setVisibility(View.VISIBLE);
                                payButton.setVisibility(View.VISIBLE);
                                break;

                            case 3:
                            case 4:
                            case 5:
                                cancelLayout.setVisibility(View.VISIBLE);
                                refundLayout.setVisibility(View.GONE);
                                shippingLayout.setVisibility(View.GONE);
                                confirmLayout.setVisibility(View.GONE);
                                break;
                        }

                        couponText.setText(d.getCoupon() + "");
                        actualPriceText.setText("￥" + PhoneUtils.formatMoney(d.getActual()));
                        invoiceText.setText("￥" + PhoneUtils.formatMoney(d.getInvoice()));

                        couponLabel.setText("优惠金额");
                        couponText.setText("￥" + PhoneUtils.formatMoney(d.getCoupon()));
                        totalText.setText("￥" + PhoneUtils.formatMoney(d.getTotal()));


                        // The size span covers the last two characters of the text: if it reads
                        // "￥12.50", the "50" is drawn at 10dp while the rest keeps the view's
                        // size.
                        SpannableString spannableString = new SpannableString("￥" + PhoneUtils.formatMoney(d.getTotals()));
                        spannableString.setSpan(new AbsoluteSizeSpan(10, true), spannableString.length() - 2, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        payAmountText.setText(spannableString);
                        payWayText.setText(d.getPay_way());
                        // Saved here because the dialog and payByBalance read it later, not from
                        // the views.
                        payAmount = d.getTotals();
                        companyText.setText(d.getCompanyName());
                        nameText.setText(d.getName());
                        String tel = d.getTel();
                        PhoneUtils.formatPhone(tel);
                        telText.setText(tel);
                        expireTimeText.setText(d.getDaoqishijian());
                        orderNumberText.setText(d.getOrderNumbre());
                        addTimeText.setText(d.getAddTime());
                        payMethodText.setText(d.getPay_method());
                        payTimeText.setText(d.getPay_time());
                        receiveTimeText.setText(d.getSuccess_time());
                        successTimeText.setText(d.getSuccess_time());

                        // The icon is only set when a method name is present; the Alipay name
                        // gives the Alipay icon, the wallet name the money icon, and any other
                        // name a third icon.
                        if (d.getPay_method() != null && !"".equals(d.getPay_method())) {
                            payMethodIcon.setImageDrawable(ContextCompat.getDrawable(context, "支付宝支付".equals(d.getPay_method()) ? R.mipmap.us_ic_alipay : ("钱包支付".equals(d.getPay_method()) ? R.mipmap.order_icon_money : R.mipmap.us_top_menu_xbwj)));
                        }
                        List<BusinessOrderDetailData.DataBean.InfoBean> infos = d.getInfo();

                        // A new layout manager and adapter are set on each load, so a reload
                        // replaces the item list.
                        infoRecycler.setLayoutManager(new LinearLayoutManager(context));
                        BusinessOrderDetailsAdapter adapter = new BusinessOrderDetailsAdapter(infos);
                        infoRecycler.setAdapter(adapter);
                        break;

                    case 2:
                        break;

                    case 3:
                        checkToken();
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The cast follows payMethodIndex, so the reply type must match the method picked in the
     * dialog; code stays 0 for an index outside 0 to 2. On code 1, Alipay and WeChat open their
     * pay screen with the order in a Bundle plus payType 2 and type 1, while the wallet stores the
     * order number and pays at once with payByBalance; on any other code the message is shown.
     */
    private void handlePayResult(Object result, int retryType) {
        int code = 0;
        switch (payMethodIndex) {
            case 0:
                AppAliPay aliPayOrder = (AppAliPay) result;
                code = aliPayOrder.getCode();
                if (code == 1) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("applyOrder", aliPayOrder);
                    startActivity(new Intent(context, AliPayActivity.class).putExtra("apply", bundle1).putExtra("payType", 2).putExtra("type", 1));
                } else {
                    ToastUtils.showLong(aliPayOrder.getMsg());
                }

                break;

            case 1:
                AppWXPay wxPayOrder = (AppWXPay) result;
                code = wxPayOrder.getCode();
                if (code == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("applyOrder", wxPayOrder);
                    startActivity(new Intent(context, WXPayEntryActivity.class).putExtra("apply", bundle).putExtra("payType", 2).putExtra("type", 1));
                } else {
                    ToastUtils.showLong(wxPayOrder.getMsg());
                }
                break;

            case 2:
                AppWalletPay appWalletPay = (AppWalletPay) result;
                code = appWalletPay.getCode();
                if (code == 1) {
                    orderNo = String.valueOf(appWalletPay.getData().getDanhao());
                    payByBalance();
                } else {
                    ToastUtils.showLong(appWalletPay.getMsg());
                }
                break;
        }
        // For example, a payBusinessOrder reply with code 3 first shows its message, then
        // checkTokenAndRun(2) leads to onTokenReady type 2 and requestWalletPay runs again.
        if (code == 3) {
            checkTokenAndRun(retryType);
        }
    }

    /**
     * Returns before any request when the "isPay" preference is not true. payAmount is sent as
     * String.valueOf of a float, so 12.5 goes as "12.5".
     */
    private void payByBalance() {
        boolean isPay = (boolean) PreferenceUtil.get(context, "isPay", false);
        if (!isPay) {
            ToastUtils.showLong("请设置支付密码");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("money", String.valueOf(payAmount));
        params.put("danhao", orderNo);
        params.put("pwd", payPassword);
        new DataLoader().walletPay(params).subscribe(new Observer<InfoData>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(InfoData data) {
                // The server message is shown for every code, before branching on it.
                ToastUtils.showLong(data.getMsg());
                hideLoading();
                // Code 1 closes the dialog and opens the success screen with the order id, code 2
                // clears the PIN so it can be typed again, and code 3 reruns this payment through
                // token type 3.
                switch (data.getCode()) {
                    case 1:
                        payDialog.dismiss();
                        startActivity(new Intent(context, RechargeSuccessActivity.class).putExtra("type", "支付成功").putExtra("id", orderId));
                        break;

                    case 2:
                        payDialog.clearPin();
                        break;

                    case 3:
                        checkTokenAndRun(3);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread; status 1 opens the success screen and closes this one, status 2
     * shows a cancel toast, and other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayStatusTwo status) {
        switch (status.getStatus()) {
            case 1:
                startActivity(new Intent(context, RechargeSuccessActivity.class).putExtra("type", "支付成功").putExtra("id", orderId));
                finish();
                break;

            case 2:
                ToastUtils.showLong("取消支付");
                break;
        }
    }
}
