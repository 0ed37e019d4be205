/*
 * Bottom-aligned six-digit PIN pad that shows an amount with an optional fee and hands the
 * completed PIN to a PasswordDialog.PasswordListener. Digit taps append to the password buffer and
 * the delete button trims it. Each change goes through refreshDots, which shows one dot per
 * entered digit and fires the callback whenever the buffer holds six characters. showAmount clears
 * the buffer, shows the dialog full width at the bottom and fills the money fields. showForgetHint
 * shows a message and clears the buffer for another try.
 */
package net.ixlelix.qianjiautorenew.dialog;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Arrays;
import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.util.PhoneUtils;

public class IsPwdDialog extends AlertDialog {
    private AlertDialog dialog;
    private Context context;
    private PasswordDialog.PasswordListener callback;
    /**
     * Entered digits, never longer than six; reset to empty by showAmount and showForgetHint.
     */
    private String password = "";
    /**
     * The six dot views in order; dot i is shown when the buffer holds more than i digits.
     */
    private List<View> dots;
    @BindView(R.id.iv_return_three)
    ImageView iv_return_three;
    @BindView(R.id.tv_forget_password)
    TextView tv_forget_password;
    @BindView(R.id.view_1)
    View view_1;
    @BindView(R.id.view_2)
    View view_2;
    @BindView(R.id.view_3)
    View view_3;
    @BindView(R.id.view_4)
    View view_4;
    @BindView(R.id.view_5)
    View view_5;
    @BindView(R.id.view_6)
    View view_6;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.imageButton)
    ImageButton imageButton;
    @BindView(R.id.tv_money_min)
    TextView tv_money_min;
    @BindView(R.id.tv_money_all)
    TextView tv_money_all;
    @BindView(R.id.ll_info)
    LinearLayout ll_info;
    @BindView(R.id.tv_title)
    TextView tv_title;

    public IsPwdDialog(Context context) {
        super(context, R.style.BottomDialogStyle);
        this.context = context;
        this.dialog = this;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_is_pwd, null);
        ButterKnife.bind(this, view);
        dialog.setView(view);
        // Must run after ButterKnife.bind, because the list captures the view fields as they are
        // at this moment and would otherwise hold nulls.
        initDots();
    }

    private void initDots() {
        dots = Arrays.asList(view_1, view_2, view_3, view_4, view_5, view_6);
    }

    private void appendDigit(View view) {
        // Every digit id is read as a Button, and its label text is what gets appended.
        String digit = ((Button) view).getText().toString();
        // A seventh tap is ignored without a refresh, so extra digits do not fire the callback
        // again.
        if (password.length() < 6) {
            password += digit;
            refreshDots();
        }
    }

    private void refreshDots() {
        for (int i = 0; i < dots.size(); i++) {
            if (password == null || password.length() <= i) {
                dots.get(i).setVisibility(View.GONE);
            } else {
                dots.get(i).setVisibility(View.VISIBLE);
            }
        }
        // Runs on every refresh at length six, so deleting a digit and typing it again reports the
        // PIN a second time.
        if (password.length() == 6) {
            if (callback != null) {
                callback.onPasswordEntered(password);
            }
        }
    }

    public IsPwdDialog setCallback(PasswordDialog.PasswordListener callback) {
        this.callback = callback;
        return this;
    }

    public IsPwdDialog setTitleText(String text) {
        tv_title.setText(text);
        return this;
    }

    public IsPwdDialog showAmount(float amount, boolean isRenew) {
        password = "";
        refreshDots();
        dialog.show();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        Point outSize = new Point();
        display.getSize(outSize);
        lp.width = outSize.x;
        dialog.getWindow().setAttributes(lp);

        // Extra fee: 18% of the amount, at least 5, only when isRenew is set
        float feeRate = isRenew ? 0.18f : 0;
        int minFee = isRenew ? 5 : 0;
        ll_info.setVisibility(isRenew ? View.VISIBLE : View.GONE);
        // The int/float conditional yields a float. For example, amount 20 gives 0.18*20 = 3.6,
        // which is below 5 and is shown as ￥5.0, while amount 100 gives ￥18.0. Without isRenew
        // both values are 0 and the fee reads ￥0.0.
        tv_money_min.setText("￥" + (feeRate * amount < minFee ? minFee : feeRate * amount));
        tv_money.setText(PhoneUtils.formatMoney(amount));
        // The total repeats the fee formula, so both lines must change together; amount 20 totals
        // formatMoney(25.0).
        tv_money_all.setText("￥" + PhoneUtils.formatMoney(amount + (feeRate * amount < minFee ? minFee : feeRate * amount)));
        return this;
    }

    public void showForgetHint(String hint) {
        tv_forget_password.setVisibility(View.VISIBLE);
        tv_forget_password.setText(hint);
        password = "";
        refreshDots();
    }

    @OnClick({R.id.iv_return_three, R.id.digit_1, R.id.digit_2, R.id.digit_3, R.id.digit_4, R.id.digit_5, R.id.digit_6, R.id.digit_7, R.id.digit_8, R.id.digit_9, R.id.digit_0, R.id.iv_dismiss, R.id.tv_confirm, R.id.imageButton})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return_three:
                dismiss();
                break;
            case R.id.digit_1:
            case R.id.digit_2:
            case R.id.digit_3:
            case R.id.digit_4:
            case R.id.digit_5:
            case R.id.digit_6:
            case R.id.digit_7:
            case R.id.digit_8:
            case R.id.digit_9:
            case R.id.digit_0:
                appendDigit(view);
                break;
            case R.id.imageButton:
                // Delete on an empty buffer does nothing; otherwise it drops the last digit and
                // refreshes the dots.
                if (password != null && password.length() != 0) {
                    password = password.substring(0, password.length() - 1);
                    refreshDots();
                }
                break;
            // tv_confirm only closes the dialog; the PIN is reported solely from refreshDots.
            case R.id.iv_dismiss:
            case R.id.tv_confirm:
                dismiss();
                break;
        }
    }
}
