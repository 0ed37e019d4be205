/*
 * Lets the user convert part of their usable dividend balance into points. loadBonusInfo fills in
 * the total, usable and unusable balances and keeps the usable amount in useBonus, which the text
 * watcher uses to cap typed input. Pressing btn_ok shows the password dialog with the entered
 * amount. The dialog's callback stores the password and calls exchange. exchange first requires
 * the "isPay" preference, otherwise it offers to open SetPwdActivity. A server code 3 calls
 * checkTokenAndRun(1), and onTokenReady with 1 runs exchange again with the same field text and
 * stored password.
 */
package net.ixlelix.qianjiautorenew.ui.personal.partner;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.internal.observers.BlockingBaseObserver;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.bean.InfoData;
import net.ixlelix.qianjiautorenew.bean.MoneyData;
import net.ixlelix.qianjiautorenew.dialog.IsPwdDialog;
import net.ixlelix.qianjiautorenew.dialog.ConfirmDialog;
import net.ixlelix.qianjiautorenew.ui.personal.integral.SuccessActivity;
import net.ixlelix.qianjiautorenew.ui.personal.pay_manager.SetPwdActivity;
import net.ixlelix.qianjiautorenew.util.PhoneUtils;
import net.ixlelix.qianjiautorenew.util.PreferenceUtil;

public class DividendExchangeActivity extends BaseActivity {
    @BindView(R.id.btn_return)
    ImageButton btn_return;
    @BindView(R.id.iv_question)
    ImageView iv_question;
    @BindView(R.id.tv_money_min)
    TextView tv_money_min;
    @BindView(R.id.tv_money_all)
    TextView tv_money_all;
    @BindView(R.id.tv_money_not)
    TextView tv_money_not;
    @BindView(R.id.btn_ok)
    Button btn_ok;
    @BindView(R.id.ll_pay_type)
    LinearLayout ll_pay_type;
    @BindView(R.id.et_money)
    EditText et_money;
    @BindView(R.id.iv_pay_type)
    ImageView iv_pay_type;
    @BindView(R.id.tv_pay_title)
    TextView tv_pay_title;
    /**
     * Stays null until the first successful loadBonusInfo response.
     */
    private Float useBonus;//可用分红余额
    private Float notBonus;//不可用分红余额
    /**
     * Nothing in this class changes it; it is passed to SuccessActivity as "type", and because it
     * equals 2 it sends false as showAmount's second argument.
     */
    private int payType = 2;
    /**
     * Set only by the password dialog's callback, then reused when exchange is retried after a
     * token refresh.
     */
    private String payPassword;
    private IsPwdDialog payPwdDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dividend_exchange;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        IsPwdDialog pwdDialog = new IsPwdDialog(context);
        pwdDialog.setTitleText("分红兑换积分");
        // The callback runs exchange right away, so the request goes out as soon as the password
        // is entered.
        pwdDialog.setCallback(pwd -> {
            payPassword = pwd;
            exchange();
        });
        payPwdDialog = pwdDialog;
        et_money.addTextChangedListener(amountWatcher);
        loadBonusInfo();
    }

    /**
     * 加载分红信息
     */
    private void loadBonusInfo() {
        DataLoader.getInstance().getMoney().subscribe(new BlockingBaseObserver<MoneyData>() {
            @Override
            public void onNext(MoneyData data) {
                try {
                    switch (data.getCode()) {
                        case 1:
                            useBonus = data.getData().getUse_bonus();
                            notBonus = data.getData().getNot_bonus();
                            tv_money_all.setText("总分红余额 " + PhoneUtils.formatMoney(data.getData().getBonus()));
                            tv_money_min.setText("可用分红余额 " + PhoneUtils.formatMoneyValue(useBonus));
                            tv_money_not.setText("不可用分红余额 " + PhoneUtils.formatMoneyValue(notBonus));
                            break;
                        case 3:
                            checkToken();
                            break;
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
            }
        });
    }

    @Override
    protected void onTokenReady(int data) {
        super.onTokenReady(data);
        // Request code 1 comes from checkTokenAndRun(1) in exchange, so a refreshed token repeats
        // the exchange.
        switch (data) {
            case 1:
                exchange();
                break;
        }
    }

    /**
     * 兑换积分
     */
    public void exchange() {
        // The preference defaults to false, so a device with no stored value is sent to set a
        // payment password first.
        if (!(boolean) PreferenceUtil.get(context, "isPay", false)) {
            ConfirmDialog confirmDialog = new ConfirmDialog();
            confirmDialog.show(context, "还末设置支付密码\n是否前往设置？");
            confirmDialog.setListener(v -> startActivity(new Intent(context, SetPwdActivity.class)));
            return;
        }
        // The amount is read again from et_money at call time, not from the value shown in the
        // dialog.
        DataLoader.getInstance().giveBonus(Float.parseFloat(et_money.getText().toString()), payPassword).subscribe(new BlockingBaseObserver<InfoData>() {
            @Override
            public void onNext(InfoData data) {
                if (data.getCode() == 1) {
                    com.blankj.utilcode.util.ToastUtils.showShort(data.getMsg());
                    finish();
                    startActivity(new Intent(context, SuccessActivity.class).putExtra("type", payType));
                } else if (data.getCode() == 2) {
                    com.blankj.utilcode.util.ToastUtils.showShort(data.getMsg());
                    payPwdDialog.showForgetHint(data.getMsg());
                } else if (data.getCode() == 3) {
                    checkTokenAndRun(1);
                }
                Log.d("onNext", data.getMsg());
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @OnClick({R.id.btn_ok, R.id.ll_pay_type, R.id.iv_question})
    public void onBindClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                try {
                    // Text that cannot be parsed, such as an empty field, is swallowed here, so
                    // the dialog does not open.
                    float amount = Float.parseFloat(et_money.getText().toString());
                    payPwdDialog.showAmount(amount, payType != 2);
                } catch (Exception e) {
                }
                break;
        }
    }

    //监听输入的数值
    TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                if (s.length() > 0) {
                    // Example: with useBonus 50, typing "501" exceeds it, so the last character is
                    // removed. The setText call fires this watcher again with "50", which passes.
                    // Decimal text makes parseInt throw, and the catch then skips the size and
                    // button updates.
                    if (Integer.parseInt(s.toString()) > useBonus) {
                        com.blankj.utilcode.util.ToastUtils.showShort("提取不能大于" + String.valueOf(useBonus));
                        et_money.setText(s.subSequence(0, s.length() - 1));
                        et_money.setSelection(et_money.getText().length());
                    }
                    // A large font with the button enabled for any non-empty text; empty text
                    // disables the button and shrinks the font back to 18.
                    et_money.setTextSize(36);
                    btn_ok.setEnabled(true);
                } else {
                    btn_ok.setEnabled(false);
                    et_money.setTextSize(18);
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the password dialog so its window is not left attached after the activity is
        // destroyed.
        payPwdDialog.dismiss();
    }
}
