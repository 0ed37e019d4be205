/*
 * Withdraws points to the chosen payout method. Typing an amount runs moneyWatcher, which caps it
 * at usableIntegral and enables btn_ok. btn_ok opens IsPwdDialog; its callback stores the password
 * and calls withdraw. withdraw checks the "isPay" preference and then sends payType, amount and
 * password through DataLoader.setIntegral. Result code 1 opens SuccessActivity, code 2 shows a
 * password hint, and code 3 runs checkTokenAndRun(1), whose onTokenReady(1) calls withdraw again
 * with the stored password.
 */
package net.ixlelix.qianjiautorenew.ui.personal.integral;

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

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.internal.observers.BlockingBaseObserver;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.bean.InfoData;
import net.ixlelix.qianjiautorenew.dialog.CashTypeDialog;
import net.ixlelix.qianjiautorenew.dialog.ConfirmDialog;
import net.ixlelix.qianjiautorenew.dialog.IsPwdDialog;
import net.ixlelix.qianjiautorenew.ui.personal.pay_manager.SetPwdActivity;
import net.ixlelix.qianjiautorenew.util.PhoneUtils;
import net.ixlelix.qianjiautorenew.util.PreferenceUtil;

/**
 * 现金提现
 */
public class CashWithdrawalActivity extends BaseActivity {

    @BindView(R.id.btn_return)
    ImageButton btn_return;

    @BindView(R.id.btn_ok)
    Button btn_ok;
    @BindView(R.id.et_money)
    EditText et_money;
    @BindView(R.id.ll_pay_type)
    LinearLayout ll_pay_type;
    @BindView(R.id.iv_pay_type)
    ImageView iv_pay_type;
    @BindView(R.id.tv_pay_title)
    TextView tv_pay_title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_money_all)
    TextView tv_money_all;
    @BindView(R.id.tv_money_not)
    TextView tv_money_not;
    @BindView(R.id.iv_question)
    ImageView iv_question;
    @BindView(R.id.tv_money_min)
    TextView tv_money_min;

    /**
     * Used as an index into PhoneUtils.payTypeIcons and payTypeNames, sent to setIntegral and
     * SuccessActivity; 2 is the case shown as instant arrival.
     */
    private int payType = 2;//提现类型

    CashTypeDialog cashTypeDialog;

    private IsPwdDialog pwdDialog;

    /**
     * Kept after the dialog callback so the token-refresh retry can resend it without asking
     * again.
     */
    private String payPassword;
    /**
     * Both default to 0 when their extras are missing; with a limit of 0, any positive whole
     * number typed is cut back.
     */
    private Float usableIntegral, notUsableIntegral;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdtawal;
    }

    @Override
    protected void initView() {
        pwdDialog = new IsPwdDialog(activity);
        // The dialog callback is what triggers the first withdraw; setting payPassword before that
        // call is required because withdraw reads it.
        pwdDialog.setCallback(pwd -> {
            payPassword = pwd;
            withdraw();
        });
        et_money.addTextChangedListener(moneyWatcher);
        cashTypeDialog = new CashTypeDialog(activity);
        cashTypeDialog.setListener(type -> {
            payType = type;
            // The type from the dialog must be a valid index into both PhoneUtils arrays.
            iv_pay_type.setImageDrawable(ContextCompat.getDrawable(activity, PhoneUtils.payTypeIcons[type]));
            tv_pay_title.setText(PhoneUtils.payTypeNames[type]);

            if (payType == 2){
                tv_content.setText("立即到账");
            }else {
                tv_content.setText("2小时内到账");
            }
        });
        String integral = getIntent().getStringExtra("integral");//总积分
        // The extra keys must match the sender's keys character for character, or the 0 default is
        // used.
        usableIntegral = getIntent().getFloatExtra("uesIntegral", 0);//提现可用
        notUsableIntegral = getIntent().getFloatExtra("notIntegral", 0);//不可用
        tv_money_all.setText("总积分余额"+" "+integral);
        tv_money_min.setText("可用积分余额"+" "+PhoneUtils.formatMoneyValue(usableIntegral));
        tv_money_not.setText("不可用积分余额"+" "+PhoneUtils.formatMoneyValue(notUsableIntegral));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onTokenReady(int reqCode) {
        super.onTokenReady(reqCode);
        // reqCode 1 is the value withdraw passes to checkTokenAndRun when the server answers code
        // 3, so this retries the same withdrawal.
        if (reqCode == 1) withdraw();
    }

    public void withdraw() {
        // Without a payment password set, this offers a jump to SetPwdActivity and returns without
        // any request.
        if (!(boolean)PreferenceUtil.get(activity, "isPay", false)) {
            ConfirmDialog confirmDialog = new ConfirmDialog();
            confirmDialog.show(activity, "还末设置支付密码\n是否前往设置？");
            confirmDialog.setListener((n) -> startActivity(new Intent(activity, SetPwdActivity.class)));
            return;
        }
        DataLoader.getInstance()
                .setIntegral(payType, Float.parseFloat(et_money.getText().toString()),payPassword)
                .subscribe(new BlockingBaseObserver<InfoData>() {
                    @Override
                    public void onNext(InfoData infoData) {
                        if (infoData.getCode() == 1) {
                            com.blankj.utilcode.util.ToastUtils.showShort("提取成功");
                            // finish comes before startActivity, so back from the success screen
                            // does not return here; SuccessActivity still receives payType.
                            finish();
                            startActivity(new Intent(activity, SuccessActivity.class)
                                    .putExtra("type",payType));

                        } else if (infoData.getCode() == 2) {
                            com.blankj.utilcode.util.ToastUtils.showShort(infoData.getMsg());
                            // Code 2 is shown both as a toast and as a hint inside the password
                            // dialog.
                            pwdDialog.showForgetHint(infoData.getMsg());
                        } else if (infoData.getCode() == 3){
                            // Code 3 leads to a token check; its retry goes through onTokenReady.
                            checkTokenAndRun(1);
                        }
                        Log.d("onNext", infoData.getMsg());
                    }


                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    TextWatcher moneyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Example: with usableIntegral 100.0, typing "150" fails the check, the last character
            // is dropped to "15", and the re-entered call accepts it. Input such as "12.5" makes
            // Integer.parseInt throw, so the catch skips the size and enable steps and btn_ok
            // keeps its previous state.
            if (s.length() > 0) {
                try {
                    if (Integer.parseInt(s.toString()) > usableIntegral) {
                        com.blankj.utilcode.util.ToastUtils.showShort("提取不能大于" + String.valueOf(usableIntegral));
                        et_money.setText(s.subSequence(0, s.length() - 1));
                        // setText puts the cursor at the start, so it is moved back to the end
                        // after trimming.
                        et_money.setSelection(et_money.getText().length());
                    }
                    // Non-empty input uses size 36 text, and clearing the field goes back to 18
                    // and disables btn_ok.
                    et_money.setTextSize(36);
                    btn_ok.setEnabled(true);
                } catch (Exception e) {
                }
            } else {
                btn_ok.setEnabled(false);
                et_money.setTextSize(18);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    @OnClick({R.id.btn_ok, R.id.ll_pay_type, R.id.iv_question})
    public void onBindClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                try {
                    // An amount that does not parse is silently ignored, so no dialog opens; the
                    // second argument is whether payType differs from 2.
                    float integral = Float.parseFloat(et_money.getText().toString());
                    pwdDialog.showAmount(integral, payType != 2);
                } catch (Exception ignored) {

                }
                break;
            case R.id.ll_pay_type:
                cashTypeDialog.showBottomFullWidth();
                break;
            case R.id.iv_question:
                new ConfirmDialog().show(activity, "按照国家三包政策规定15天内不可提取积分");
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed here so it is not left attached to a destroyed activity's
        // window.
        pwdDialog.dismiss();
    }
}
