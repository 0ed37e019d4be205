/*
 * Confirmation screen for a self-service order. It lists the items picked in SelfHelpFragment,
 * lets the user add an invoice, apply a coupon and choose Alipay, WeChat or wallet payment, then
 * submits the order and hands off to the payment step. initData builds the xfid key from the
 * shared static selection, which loadCoupons needs, and then loads coupons and the saved email.
 * payMoney is a running total that the invoice checkbox and the coupon dialog each adjust through
 * updatePayMoney, while submitOrder computes its own total from orderMoney. A server answer of
 * code 3 goes through checkTokenAndRun with a number that onTokenReady maps back to the same call.
 * Success, from the wallet path or a PayStatus event, opens OrderPaySuccessActivity and then mails
 * the order or finishes.
 */
package net.ixlelix.qianjiautorenew.ui.self_help;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.internal.observers.BlockingBaseObserver;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.adapter.ConfirmationOfOrderAdapter;
import net.ixlelix.qianjiautorenew.aliapi.AliPayActivity;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.bean.AppAliPay;
import net.ixlelix.qianjiautorenew.bean.AppWXPay;
import net.ixlelix.qianjiautorenew.bean.AppWalletPay;
import net.ixlelix.qianjiautorenew.bean.CouponData;
import net.ixlelix.qianjiautorenew.bean.EmailData;
import net.ixlelix.qianjiautorenew.bean.InfoData;
import net.ixlelix.qianjiautorenew.bean.PayStatus;
import net.ixlelix.qianjiautorenew.bean.SelfHelpListData;
import net.ixlelix.qianjiautorenew.bean.SelfHelpTitleData;
import net.ixlelix.qianjiautorenew.dialog.CouponDialog;
import net.ixlelix.qianjiautorenew.dialog.OptionDialog;
import net.ixlelix.qianjiautorenew.dialog.PasswordDialog;
import net.ixlelix.qianjiautorenew.fragment.SelfHelpFragment;
import net.ixlelix.qianjiautorenew.util.PhoneUtils;
import net.ixlelix.qianjiautorenew.util.PreferenceUtil;
import net.ixlelix.qianjiautorenew.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ConfirmationOfOrderActivity extends BaseActivity implements View.OnClickListener {

    private TextView                           tvTitle;
    private EditText                           etEmail;
    private Switch                             switchDefaultEmail;
    private RecyclerView                       rvOrder;
    private CheckBox                           cbInvoice;
    private TextView                           tvOrderPrice;
    private TextView                           tvTaxMoney;
    private LinearLayout                       llChooseCoupon;
    private TextView                           tvActualPay;
    private ImageView                          ivPayIcon;
    private LinearLayout                       llChoosePay;
    private Button                             btnConfirmPay;
    private TextView                           tvCouponTitle;
    private TextView                           tvCouponMoney;
    private TextView                           tvTaxLabel;
    /**
     * A single dialog is reused each time the coupon row is tapped, and its callback is replaced
     * on every tap.
     */
    private CouponDialog                       couponDialog = new CouponDialog();
    private TextView                           tvPayTitle;
    private TextView                           tvTotal;
    /**
     * Filled by loadCoupons. selectedCouponIndex indexes into this list.
     */
    private List<CouponData.DataBean>          coupons = new ArrayList<>();
    /**
     * Comma-separated key of the selected items, built by buildXfid. It is sent both to the coupon
     * query and with the order.
     */
    private String                             xfid = "";
    /**
     * Order id from the server's submit response. It is passed to the success screen and to
     * sendMail.
     */
    private String                             orderId = "";
    // 支付方式：0：支付宝；1：微信；2：钱包
    private int                                payType = 0;
    /**
     * 1 when the default-email switch is on and 2 when it is off. setDefaultEmail sends it as is.
     */
    private int                                emailDefaultFlag = 2;
    /**
     * 1 when an invoice is requested and 2 otherwise. It is sent as "fp" and also selects the 1.06
     * multiplier in submitOrder.
     */
    private int                                invoiceFlag = 2;
    /**
     * Index into coupons of the coupon last picked in the dialog, and -1 at start. It takes the
     * dialog's -1 or -2 when the coupon is cleared, so any negative value means no coupon.
     */
    private int                                selectedCouponIndex = -1;
    /**
     * Invoice amount, 6% of orderMoney, set when the checkbox is ticked. Unticking subtracts it
     * from the total but leaves the value in place.
     */
    private double                             taxMoney;
    /**
     * Order total before invoice and coupon, read from the "money" intent extra. It is the basis
     * for the tax, the submitted totals and the wallet payment request.
     */
    private float                              orderMoney;
    /**
     * Scaling factor read by updatePayMoney. The coupon-clear path resets it to 0, which turns the
     * scaling off.
     */
    private float discountRate;
    /**
     * Amount shown to the user. It starts at orderMoney, is moved by updatePayMoney, and is
     * overwritten with the server's amount once an order is created; that value is what the
     * success screen shows.
     */
    private float                              payMoney;
    /**
     * True while a coupon's money has been subtracted from payMoney. The clear path uses it to
     * decide whether to add that money back.
     */
    private boolean couponApplied              = false;
    /**
     * Indexed by payType, so its order must match the 0/1/2 codes above. The chosen entry is sent
     * as "fangshi".
     */
    private String[] payMethods = {"androidAlipay", "androidWx", "androidWallet"};
    /**
     * Created for each wallet order in submitOrder. walletPay reports errors into it and dismisses
     * it on success.
     */
    private PasswordDialog passwordDialog;
    /**
     * Wallet order number ("danhao") from the submit response, which walletPay needs.
     */
    private String                             orderNo;
    /**
     * Password captured from the dialog. It is kept so that a token retry of walletPay can resend
     * it.
     */
    private String                             payPassword                 = "";


    @Override
    protected void initData() {
        // The coupon row stays inert until loadCoupons finds at least one coupon.
        llChooseCoupon.setClickable(false);
        orderMoney = getIntent().getFloatExtra("money", 0f);
        // Number of years, shown only in the list footer.
        int num = getIntent().getIntExtra("num", 0);

        // Toggling adds or removes the 6% invoice amount from payMoney. For example, orderMoney
        // 100 gives taxMoney 6.0, so payMoney goes from 100 to 106 on tick and back to 100 on
        // untick while no scaling is active.
        cbInvoice.setOnCheckedChangeListener((buttonView, isChecked) -> {
            invoiceFlag = isChecked ? 1 : 2;
            if (isChecked) {
                tvTaxLabel.setTextColor(ContextCompat.getColor(context, R.color.subject));
                tvTaxMoney.setTextColor(ContextCompat.getColor(context, R.color.subject));
                taxMoney = orderMoney * 0.06;
                updatePayMoney((float) taxMoney, true);
                tvTaxMoney.setText(PhoneUtils.formatMoney((float) taxMoney));
            } else {
                tvTaxLabel.setTextColor(ContextCompat.getColor(context, R.color.subtitle));
                tvTaxMoney.setTextColor(ContextCompat.getColor(context, R.color.subtitle));
                // Subtracts the value computed on the last tick, so each tick and untick pair
                // cancels out.
                updatePayMoney((float) taxMoney, false);
                tvTaxMoney.setText("0");
            }
        });
        tvOrderPrice.setText(PhoneUtils.formatMoney(orderMoney) + "元");
        payMoney = orderMoney;
        tvActualPay.setText(PhoneUtils.formatMoney(payMoney) + "元");
        tvTotal.setText("总计：¥" + PhoneUtils.formatMoney(payMoney));
        // Each toggle immediately saves the current email text with the new flag on the server.
        switchDefaultEmail.setOnCheckedChangeListener((buttonView, isChecked) -> {
            emailDefaultFlag = isChecked ? 1 : 2;
            setDefaultEmail();
        });

        // Must run before loadCoupons, which queries by the xfid this call builds.
        buildXfid();
        loadCoupons();

        // Static list shared with SelfHelpFragment, in which each SelfHelpTitleData header is
        // followed by its item rows. onDestroy clears it.
        List<MultiItemEntity> orderList = SelfHelpFragment.selectedItems;
        DecimalFormat df = new DecimalFormat("0.00");
        String pay = df.format(orderMoney);

        BaseQuickAdapter<MultiItemEntity, BaseViewHolder> adapter = new ConfirmationOfOrderAdapter(orderList);
        // Expands every header so that its item rows show.
        adapter.expandAll();
        rvOrder.setLayoutManager(new LinearLayoutManager(context));
        rvOrder.setAdapter(adapter);

        // Footer with the year count and the total. It is inflated against rvOrder for layout
        // params but not attached, because the adapter attaches it.
        View view = LayoutInflater.from(context).inflate(R.layout.list_order_footer, rvOrder, false);
        TextView tvCal = view.findViewById(R.id.tv_cal);
        TextView tvPay = view.findViewById(R.id.tv_pay);

        tvCal.setText("共" + num + "年");
        // For example, orderMoney 99.5 formats as "￥99.50", and formatPrice shrinks the trailing
        // "50".
        tvPay.setText(formatPrice("￥" + pay));
        adapter.setFooterView(view);

        loadEmail();
        // Registered last, so PayStatus events arrive only after the views are set up. onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
    }

    /**
     * Fetches the coupons valid for xfid. Code 1 with a non-empty list enables the coupon row and
     * appends the coupons; code 3 refreshes the token and retries via onTokenReady(1).
     */
    private void loadCoupons() {
        new DataLoader()
                .getCouponByXfid(xfid)
                .subscribe(new BlockingBaseObserver<CouponData>() {

                    @Override
                    public void onNext(CouponData data) {
                        switch (data.getCode()) {
                            case 1:
                                if (data.getData().size() > 0) {
                                    llChooseCoupon.setClickable(true);
                                    tvCouponTitle.setTextColor(ContextCompat.getColor(context, R.color.subject));
                                    tvCouponMoney.setTextColor(ContextCompat.getColor(context, R.color.subtitle));
                                    tvCouponMoney.setText("请选择优惠券");
                                    coupons.addAll(data.getData());
                                }
                                break;
                            case 3:
                                checkTokenAndRun(1);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showNetworkError();
                        Log.d("onError", e.toString());
                    }
                });
    }

    /**
     * Sends the order with the invoice, coupon and payment choices. The response type depends on
     * payType, so each branch casts to its own bean.
     */
    private void submitOrder() {
        showLoading(false);
        HashMap<String, String> map = new HashMap<>();

        map.put("fp", String.valueOf(invoiceFlag));
        map.put("fpje", String.valueOf(taxMoney));

        // Total the server receives as "zong". With an invoice, orderMoney 100 is widened and
        // multiplied by 1.06 to give about 106; with a coupon of 10 this becomes about 96.
        double fpMoney = invoiceFlag == 1 ? orderMoney * 1.06 : orderMoney;
        // The coupon amount counts only when a coupon index is selected. A negative index or an
        // empty list counts as 0.
        double couponMoney = selectedCouponIndex >= 0 && coupons.size() > 0 ? Float.valueOf(coupons.get(selectedCouponIndex).getMoney()) : 0;
        String minMoney = String.valueOf(fpMoney - couponMoney);
        map.put("zong", minMoney);
        Log.d("minMoney", minMoney);

        map.put("money", String.valueOf(orderMoney));
        map.put("xfid", xfid);
        // Coupon id, or 0 when no coupon is selected.
        map.put("jid", String.valueOf((selectedCouponIndex >= 0 && coupons.size() > 0) ? coupons.get(selectedCouponIndex).getId() : 0));
        map.put("fangshi", payMethods[payType]);

        new DataLoader()
                .addSelfHelpOrder(map, payType)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object response) {
                        // Stays 0 if payType is outside 0–2, so neither switch acts.
                        int code = 0;
                        hideLoading();

                        // Code 1 in each branch records the server's amount and order id and
                        // starts that payment path. Any other code shows the server message.
                        switch (payType) {
                            case 0:
                                AppAliPay aliPay = (AppAliPay) response;
                                code = aliPay.getCode();
                                switch (code) {
                                    case 1:
                                        payMoney = (float) aliPay.getData().getMoney();
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("applyOrder", aliPay);
                                        // Hands the whole response to AliPayActivity in a bundle
                                        // under "apply", together with a payType extra of 2.
                                        Intent aliPayIntent = new Intent(context, AliPayActivity.class).putExtra("apply", bundle).putExtra("payType", 2);
                                        startActivity(aliPayIntent);
                                        orderId = aliPay.getData().getId();
                                        break;
                                    default:
                                        ToastUtils.showLong(aliPay.getMsg());
                                        break;
                                }
                                break;
                            case 1:
                                AppWXPay appWXPay = (AppWXPay) response;
                                code = appWXPay.getCode();
                                switch (code) {
                                    case 1:
                                        payMoney = appWXPay.getData().getMoney();
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("applyOrder", appWXPay);
                                        Intent wxIntent = new Intent(context, WXPayEntryActivity.class).putExtra("apply", bundle).putExtra("payType", 2);
                                        startActivity(wxIntent);
                                        orderId = appWXPay.getData().getId();
                                        break;
                                    default:
                                        ToastUtils.showLong(appWXPay.getMsg());
                                        break;
                                }
                                break;
                            case 2:
                                AppWalletPay walletPay = (AppWalletPay) response;
                                code = walletPay.getCode();
                                switch (code) {
                                    case 1:
                                        orderNo = String.valueOf(walletPay.getData().getDanhao());
                                        payMoney = (float) walletPay.getData().getMoney();
                                        // The wallet path has no external screen. A password
                                        // dialog collects the password, and walletPay completes
                                        // the payment.
                                        passwordDialog = new PasswordDialog();
                                        passwordDialog.show(context);
                                        passwordDialog.setListener(password -> {
                                            payPassword = password;
                                            walletPay();
                                        });
                                        orderId = walletPay.getData().getId();
                                        break;
                                    default:
                                        ToastUtils.showLong(walletPay.getMsg());
                                        break;
                                }
                                break;
                        }

                        // Code 3 from any branch means the token needs refreshing. onTokenReady(3)
                        // then resubmits the whole order.
                        switch (code) {
                            case 3:
                                checkTokenAndRun(3);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(" pay-Throwable", e.toString());
                        hideLoading();
                        showNetworkError();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Joins every item row into "crmId-businessType-money-num" entries separated by commas. It
     * relies on each header being directly followed by getCount() SelfHelpListData rows. For
     * example, a header with count 2 at index 0 reads indexes 1 and 2, giving "a-b-c-d,e-f-g-h".
     */
    private void buildXfid() {
        List<MultiItemEntity> orderList = SelfHelpFragment.selectedItems;
        for (int i = 0; i < orderList.size(); i++) {
            MultiItemEntity multiItemEntity = orderList.get(i);
            if (multiItemEntity instanceof SelfHelpTitleData) {
                SelfHelpTitleData data = (SelfHelpTitleData) multiItemEntity;

                for (int j = 0; j < data.getCount(); j++) {
                    SelfHelpListData shData = (SelfHelpListData) orderList.get(i + j + 1);
                    // The first entry gets no leading comma. xfid is never reset here, so a second
                    // call would append to the existing key.
                    if (xfid.length() > 0) {
                        xfid += String.format(",%s-%s-%s-%s", shData.getCrmId(), shData.getBusinessType(), shData.getMoney(), shData.getNum());
                    } else {
                        xfid = String.format("%s-%s-%s-%s", shData.getCrmId(), shData.getBusinessType(), shData.getMoney(), shData.getNum());
                    }
                }
            }
        }
        Log.d("xfid", xfid);
    }

    /**
     * Sends the entered email with the order id. Codes 1 and 2 close the screen, and code 3
     * retries via onTokenReady(4).
     */
    private void sendMail() {
        HashMap<String, String> emailMap = new HashMap<>();

        emailMap.put("email", etEmail.getText().toString());
        emailMap.put("id", orderId);

        new DataLoader()
                .uploadSuggestionsAndEmail(emailMap)
                .subscribe(new Observer<InfoData>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(InfoData data) {
                        // The server message is shown for every code.
                        ToastUtils.showLong(data.getMsg());
                        int code = data.getCode();
                        switch (code) {
                            case 2:
                                finish();
                                break;
                            case 3:
                                checkTokenAndRun(4);
                                break;
                            case 1:
                                finish();
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("sendMail-Throwable", e.toString());
                        ToastUtils.showLong("发送出错");
                        // A network error also closes the screen, after a toast.
                        finish();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Fills the email field and the default switch from the saved settings.
     */
    private void loadEmail() {
        new DataLoader()
                .getEmail()
                .subscribe(new BlockingBaseObserver<EmailData>() {

                    @Override
                    public void onNext(EmailData data) {
                        switch (data.getCode()) {
                            case 1:
                                // A defaultX of 0 means the saved email is the default.
                                boolean isDefault = data.getData().getDefaultX() == 0;
                                Log.d("getDefaultX", data.getData().getDefaultX() + " b" + isDefault);
                                etEmail.setText(data.getData().getEmail());
                                // setChecked fires the listener set in initData when the state
                                // changes. That listener then calls setDefaultEmail with this
                                // email.
                                switchDefaultEmail.setChecked(isDefault);
                                break;
                            case 3:
                                checkToken();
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
     * Saves the current text of etEmail with emailDefaultFlag. Only code 1 shows a message, and
     * code 3 retries via onTokenReady(2).
     */
    private void setDefaultEmail() {
        new DataLoader()
                .setDefaultEmail(etEmail.getText().toString(), emailDefaultFlag)
                .subscribe(new BlockingBaseObserver<InfoData>() {

                    @Override
                    public void onNext(InfoData data) {
                        switch (data.getCode()) {
                            case 1:
                                ToastUtils.showLong(data.getMsg());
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

    /**
     * Second step of wallet payment, run with the password from the dialog. It needs orderNo from
     * submitOrder.
     */
    private void walletPay() {
        // The "isPay" preference must be true before any request is made. Otherwise the error
        // shows in the open dialog and nothing is sent.
        boolean isPay = (boolean) PreferenceUtil.get(context, "isPay", false);
        if (!isPay) {
            passwordDialog.showError("请设置支付密码");
            ToastUtils.showLong("请设置支付密码");
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        // Sends orderMoney, the amount before invoice and coupon, together with the order number
        // and the password.
        map.put("money", String.valueOf(orderMoney));
        map.put("danhao", orderNo);
        map.put("pwd", payPassword);

        new DataLoader()
                .walletPay(map)
                .subscribe(new Observer<InfoData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(InfoData data) {
                        ToastUtils.showLong(data.getMsg());
                        switch (data.getCode()) {
                            case 1:
                                passwordDialog.dismiss();
                                onPaySuccess();
                                break;
                            // Code 2 keeps the dialog open with the server message so that the
                            // user can enter the password again.
                            case 2:
                                passwordDialog.showError(data.getMsg());
                                break;
                            case 3:
                                // The token retry reuses the stored payPassword.
                                checkTokenAndRun(5);
                                break;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        showNetworkError();
                        passwordDialog.showError("网络出错了！");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Reached from walletPay code 1 or from a PayStatus 1 event. It opens the success screen with
     * payType, payMoney and orderId.
     */
    private void onPaySuccess() {
        startActivity(new Intent(context, OrderPaySuccessActivity.class).putExtra("payType", payType).putExtra("money", payMoney).putExtra("id", orderId));
        // With an email present, sendMail closes this screen once its response or error arrives.
        // Without one, the screen closes now.
        if (!etEmail.getText().toString().equals("")) {
            sendMail();
        } else {
            finish();
        }
    }

    /**
     * Moves the running total by money, adding when increase is true, then refreshes both total
     * labels. For example, payMoney 106 with money 10 and increase false gives 96. When
     * discountRate r is non-zero, an increase then multiplies the total by 1 - r and a decrease
     * multiplies it by r.
     */
    private void updatePayMoney(float money, boolean increase) {
        payMoney += increase ? money : -money;
        if (discountRate != 0) {
            payMoney *= increase ? (1 - discountRate) : discountRate;
        }
        tvActualPay.setText(PhoneUtils.formatMoney(payMoney) + "元");
        tvTotal.setText("总计：¥" + PhoneUtils.formatMoney(payMoney));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirmation_of_order;
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tv_toolbar_title);
        etEmail = findViewById(R.id.et_email);
        switchDefaultEmail = findViewById(R.id.switch_default);
        rvOrder = findViewById(R.id.rv_confirmation_order);
        cbInvoice = findViewById(R.id.cb_order_cancellation_service);
        tvOrderPrice = findViewById(R.id.tv_order_price);
        tvTaxMoney = findViewById(R.id.tv_tax_pay);
        llChooseCoupon = findViewById(R.id.ll_choose_coupon);
        tvActualPay = findViewById(R.id.tv_confirmation_order_pay);
        ivPayIcon = findViewById(R.id.iv_pay_icon);
        llChoosePay = findViewById(R.id.ll_choose_pay);
        btnConfirmPay = findViewById(R.id.btn_confirm_pay);
        TextView tvInvoiceTip = findViewById(R.id.tv_invoice_tip);
        LinearLayout llOrderCancellation = findViewById(R.id.ll_order_cancellation);
        tvTitle.setText("确认订单");
        llChooseCoupon.setOnClickListener(this);
        llChoosePay.setOnClickListener(this);
        btnConfirmPay.setOnClickListener(this);

        tvCouponTitle = findViewById(R.id.tv_coupon_title);
        tvCouponMoney = findViewById(R.id.tv_coupon_money);
        tvTaxLabel = findViewById(R.id.tv_tax_label);
        tvPayTitle = findViewById(R.id.tv_pay_title);
        tvTotal = findViewById(R.id.tv_confirmation_order_pay_label);
    }

    /**
     * Retry table for checkTokenAndRun, where each number maps to the call that hit code 3: 0
     * email load, 1 coupons, 2 default email, 3 order, 4 mail, 5 wallet payment.
     */
    @Override
    protected void onTokenReady(int type) {
        switch (type) {
            case 0:
                loadEmail();
                break;
            case 1:
                loadCoupons();
                break;
            case 2:
                setDefaultEmail();
                break;
            case 3:
                submitOrder();
                break;
            case 4:
                sendMail();
                break;
            case 5:
                walletPay();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm_pay:
                // Each tap sends a new order request.
                submitOrder();
                break;
            case R.id.ll_choose_pay:
                // Opens the payment dialog on the current payType. The picked index becomes
                // payType and updates the icon and label.
                OptionDialog dialog = new OptionDialog();
                dialog.show(context, payType);
                dialog.setListener(index -> {
                    payType = index;
                    switch (index) {
                        case 0:
                            ivPayIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.logo_alipay_round));
                            tvPayTitle.setText("支付宝");
                            break;
                        case 1:
                            ivPayIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.logo_wechat_round));
                            tvPayTitle.setText("微信支付");
                            break;
                        case 2:
                            ivPayIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.logo_wallet));
                            tvPayTitle.setText("钱包支付");
                            break;
                    }
                });
                break;
            case R.id.ll_choose_coupon:
                couponDialog.showCoupons(context, coupons, true);
                couponDialog.setCallback(index -> {
                    switch (index) {
                        // Both -1 and -2 mean no coupon. The last coupon's money is added back
                        // only if it was applied.
                        case -1:
                        case -2:
                            if (couponApplied && selectedCouponIndex >= 0) {
                                discountRate = 0;
                                updatePayMoney(Float.valueOf(coupons.get(selectedCouponIndex).getMoney()), true);
                                couponApplied = false;
                            }
                            tvCouponTitle.setTextColor(ContextCompat.getColor(context, R.color.subject));
                            tvCouponMoney.setTextColor(ContextCompat.getColor(context, R.color.subtitle));
                            tvCouponMoney.setText("请选择优惠券");
                            break;
                        default:
                            // Picking the same coupon again changes only the colour. Switching
                            // first restores the old coupon, then subtracts the new one. For
                            // example, payMoney 100 with a coupon of 10 gives 90; switching to a
                            // coupon of 20 goes back to 100 and then to 80.
                            if (index != selectedCouponIndex) {
                                if (selectedCouponIndex >= 0) {
                                    updatePayMoney(Float.parseFloat(coupons.get(selectedCouponIndex).getMoney()), true);
                                }
                                // Type 2 shows its discount in the label, but payMoney still drops
                                // by the coupon's money field.
                                if (coupons.get(index).getType() == 2) {
                                    tvCouponMoney.setText(coupons.get(index).getDiscount() + "折");
                                } else {
                                    tvCouponMoney.setText("- ¥" + coupons.get(index).getMoney());
                                }
                                updatePayMoney(Float.parseFloat(coupons.get(index).getMoney()), false);

                                // A type 3 coupon switches payment to the wallet.
                                if (coupons.get(index).getType() == 3) {
                                    payType = 2;
                                    ivPayIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.logo_wallet));
                                    tvPayTitle.setText("钱包支付");
                                }
                                couponApplied = true;
                            }
                            tvCouponMoney.setTextColor(ContextCompat.getColor(context, R.color.blue));
                            break;
                    }
                    // Stored for every outcome, so clearing leaves a negative index and
                    // submitOrder then sends no coupon.
                    selectedCouponIndex = index;
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (SelfHelpFragment.selectedItems != null) {
            // Clears the static list so that this order's items are not carried over.
            SelfHelpFragment.selectedItems.clear();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. Status 1 completes the payment through onPaySuccess, status 2
     * shows a cancel toast, and other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayStatus status) {
        switch (status.getStatus()) {
            case 1:
                onPaySuccess();
                break;
            case 2:
                ToastUtils.showLong("取消支付");
                break;
        }

    }

    // Shrinks the last two characters of the price text
    private SpannableString formatPrice(CharSequence price) {
        SpannableString spannable = new SpannableString(price);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
        // The text needs at least two characters. A "￥" prefix plus the "0.00" format always
        // provides them, and the true flag makes 12 a dp size.
        spannable.setSpan(sizeSpan, spannable.length() - 2, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
