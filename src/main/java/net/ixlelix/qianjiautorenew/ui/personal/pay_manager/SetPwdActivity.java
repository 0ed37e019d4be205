/*
 * A six-digit payment PIN pad with three stages held in pageStage. Stage 3 checks the current
 * password with the server; on success it moves to stage 1. In stage 1, the sixth digit saves the
 * entry as firstPayPwd and moves to stage 2 for a repeat entry. In stage 2, the confirm button
 * sends the new password if both entries match. showAddPwd redraws the dots after each change and
 * acts on the stage at six digits. Server code 3 leads to checkTokenAndRun, and onTokenReady then
 * repeats the verify call (type 1) or the submit call (type 2).
 */
package net.ixlelix.qianjiautorenew.ui.personal.pay_manager;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import io.reactivex.Observer;

import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.bean.InfoData;
import net.ixlelix.qianjiautorenew.dialog.ConfirmDialog;
import net.ixlelix.qianjiautorenew.util.PreferenceUtil;

public class SetPwdActivity extends BaseActivity implements View.OnClickListener {

    private TextView backText, titleText, tipText;
    private View pinDot1, pinDot2, pinDot3, pinDot4, pinDot5, pinDot6;
    private Button confirmButton;
    private Button key1, key2, key3;
    private Button key4, key5, key6;
    private Button key7, key8, key9;
    private Button key0;
    private ImageButton deleteKey;
    /**
     * Dots in order; dot i is visible while the password has more than i digits. The pinDot fields
     * must already be set when initData fills this list.
     */
    private List<View> pinDotViews = new ArrayList<>();
    private String password = "";
    /**
     * Empty until confirmFirstInput runs, so before stage 2 the match check in submitNewPassword
     * succeeds only when the password is also empty.
     */
    private String firstPayPwd = "";
    /**
     * 1 means enter a new PIN, 2 means repeat it, 3 means verify the current PIN; it starts at 1
     * unless the name extra selects 3.
     */
    private int pageStage = 1;
    @Override
    protected void initData() {


        pinDotViews.add(pinDot1);
        pinDotViews.add(pinDot2);
        pinDotViews.add(pinDot3);
        pinDotViews.add(pinDot4);
        pinDotViews.add(pinDot5);
        pinDotViews.add(pinDot6);

        String title = getIntent().getStringExtra("name");
        // Only the exact "修改密码" title starts stage 3. "重新设置支付密码" changes only the title, and any
        // other value keeps the layout's text and stage 1.
        if ("修改密码".equals(title)) {
            titleText.setText(title);
            tipText.setText("请输入支付密码，以验证身份");
            pageStage = 3;
        }else if("重新设置支付密码".equals(title)){
            titleText.setText(title);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_pwd;
    }

    @Override
    protected void initView() {
        backText = findViewById(R.id.tv_back);
        titleText = findViewById(R.id.tv_name);
        tipText = findViewById(R.id.tv_tip);

        pinDot1 = findViewById(R.id.view_pinDot1);
        pinDot2 = findViewById(R.id.view_pinDot2);
        pinDot3 = findViewById(R.id.view_pinDot3);
        pinDot4 = findViewById(R.id.view_pinDot4);
        pinDot5 = findViewById(R.id.view_pinDot5);
        pinDot6 = findViewById(R.id.view_pinDot6);

        confirmButton = findViewById(R.id.btn_ok);

        key1 = findViewById(R.id.btn_key1);
        key2 = findViewById(R.id.btn_key2);
        key3 = findViewById(R.id.btn_key3);
        key4 = findViewById(R.id.btn_key4);
        key5 = findViewById(R.id.btn_key5);
        key6 = findViewById(R.id.btn_key6);
        key7 = findViewById(R.id.btn_key7);
        key8 = findViewById(R.id.btn_key8);
        key9 = findViewById(R.id.btn_key9);
        Button blankKey = findViewById(R.id.btn_key_blank);
        key0 = findViewById(R.id.btn_key0);

        deleteKey = findViewById(R.id.btn_delete);

        backText.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        key1.setOnClickListener(this);
        key2.setOnClickListener(this);
        key3.setOnClickListener(this);
        key4.setOnClickListener(this);
        key5.setOnClickListener(this);
        key6.setOnClickListener(this);
        key7.setOnClickListener(this);
        key8.setOnClickListener(this);
        key9.setOnClickListener(this);
        key0.setOnClickListener(this);
        deleteKey.setOnClickListener(this);

        setStatusBarColor(ContextCompat.getColor(activity, R.color.main_color));
    }

    @Override
    protected void onTokenReady(int type) {
        super.onTokenReady(type);
        if (1 == type) {
            verifyOldPassword();
        } else {
            submitNewPassword();
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:handleBack();break;
            // The confirm button becomes visible only when stage 2 is entered, so a press normally
            // submits the repeat entry.
            case R.id.btn_ok:submitNewPassword();break;
            case R.id.btn_key1:
            case R.id.btn_key2:
            case R.id.btn_key3:
            case R.id.btn_key4:
            case R.id.btn_key5:
            case R.id.btn_key6:
            case R.id.btn_key7:
            case R.id.btn_key8:
            case R.id.btn_key9:
            // The digit is read from the button's label, so each key's text must be exactly its
            // digit.
            case R.id.btn_key0:appendDigit(v);break;
            case R.id.btn_delete:
                // Removes the last digit and redraws; on an empty entry nothing happens.
                if (password != null && password.length() != 0) {
                    password = password.substring(0, password.length() - 1);
                    showAddPwd();
                }
            default:break;
        }
    }


    /**
     * 返回逻辑
     */
    private void handleBack() {
        // Stages 1 and 3 close the screen. Stage 2 returns to stage 1 and discards the partial
        // repeat, while firstPayPwd keeps its value until the next six digits overwrite it.
        if (pageStage == 1 || pageStage == 3) {
            finish();
        } else {
            pageStage = 1;
            password = "";
            showAddPwd();
            tipText.setText("请设置支付密码，用于支付验证");
            confirmButton.setVisibility(View.GONE);
        }
    }

    /**
     * 输入第一次密码，并且确定第一次密码,准备进入确认密码页面
     */
    private void confirmFirstInput() {
        // The password must be cleared before showAddPwd: with six digits still present in stage
        // 1, that call would come straight back here. pageStage changes last.
        firstPayPwd = password;
        password = "";
        tipText.setText("请再次填写以确认");
        confirmButton.setVisibility(View.VISIBLE);
        showAddPwd();
        pageStage = 2;
    }

    /**
     * 输入密码，并且确认密码一致
     */
    private void submitNewPassword() {
        // For example, a first entry of 123456 and a repeat of 123456 send the request, while a
        // repeat of 123455 only shows a toast and keeps the entry. Code 1 records success and
        // closes, 2 shows the server's message, 3 refreshes the token and resends, and other codes
        // are ignored.
        if (password.equals(firstPayPwd)) {
            new DataLoader().changePassword(password).subscribe(new Observer<InfoData>() {
                @Override
                public void onSubscribe(io.reactivex.disposables.Disposable d) {
                }

                @Override
                public void onNext(InfoData bean) {

                    switch (bean.getCode()) {
                        case 2:
                            ToastUtils.showLong(bean.getMsg());
                            break;
                        case 3:
                            checkTokenAndRun(2);
                            break;
                        case 1:
                            new Handler().post(() -> ToastUtils.showLong("设置成功"));
                            // Stores true under "isPay" in preferences before the screen closes.
                            PreferenceUtil.put(activity, "isPay", Boolean.TRUE);
                            finish();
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

        } else {
            ToastUtils.showLong("两次密码不一致");
        }
    }


    private void verifyOldPassword() {
        // Both onNext and onError hide this loading indicator.
        showLoading(false);
        new DataLoader().verifyPassword(password).subscribe(new Observer<InfoData>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
            }

            @Override
            public void onNext(InfoData bean) {
                hideLoading();
                switch (bean.getCode()) {
                    case 2:
                        // Cleared before showAddPwd, so the dots empty and no stage action fires.
                        // The dialog's confirm leads to identity verification and closes this
                        // screen.
                        password = "";
                        showAddPwd();
                        ConfirmDialog dialog = new ConfirmDialog();
                        dialog.show(activity, "支付密码错误，请重试");
                        dialog.setConfirmText("忘记密码");
                        dialog.setListener(which -> {
                            startActivity(new Intent(activity, VerifyIdentityActivity.class));
                            finish();
                        });
                        break;
                    case 1:
                        // After a successful check, the screen switches to setting a new password.
                        // With the entry already empty, setting pageStage after showAddPwd
                        // triggers nothing in between.
                        password = "";
                        titleText.setText("设置支付密码");
                        tipText.setText("请设置支付密码，用于支付验证");
                        showAddPwd();
                        pageStage = 1;
                        break;
                    case 3:
                        checkTokenAndRun(1);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                ToastUtils.showLong("网络出错了!");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 添加密码
     *
     * @param view 键盘
     */
    private void appendDigit(View view) {
        String digit = ((Button) view).getText().toString();
        // Digits past the sixth are ignored. For example, with "12345", pressing 7 gives "123457"
        // and showAddPwd then runs the stage action.
        if (password.length() < 6) {
            password += digit;
            showAddPwd();
        }
    }

    /**
     * 展示密码点
     */
    private void showAddPwd() {
        // For example, with 4 digits, dots 0 to 3 are visible and dots 4 and 5 are gone.
        for (int i = 0; i < pinDotViews.size(); i++) {
            if (password != null && password.length() > i) {
                pinDotViews.get(i).setVisibility(View.VISIBLE);
            } else {
                pinDotViews.get(i).setVisibility(View.GONE);
            }
        }

        // Acts only at exactly six digits. Stages 1 and 3 advance on their own, while stage 2 only
        // enables confirm so the user submits with the button.
        if (password.length() == 6) {
            switch (pageStage) {
                case 1:
                    confirmFirstInput();
                    break;
                case 2:
                    confirmButton.setEnabled(true);
                    break;
                case 3:
                    verifyOldPassword();
                    break;
                default:break;
            }
        }
    }

}
