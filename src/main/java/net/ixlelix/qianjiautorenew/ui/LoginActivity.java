/*
 * Handles login by phone number and SMS code. It is used for a normal login, or, with the intent
 * extra "type" set to 1, for adding an account. sendVerificationCode stores the server's
 * verification data, and login later sends that data back together with the typed code. A
 * successful login saves the credentials to preferences, sets them on DataLoader's static fields
 * and registers the user id as the push alias. The send-code button's countdown is kept in
 * SmsCountdown, keyed 5 for add-account mode and 2 otherwise, so that a countdown still running is
 * picked up again when the screen reopens.
 */
package net.ixlelix.qianjiautorenew.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.internal.observers.BlockingBaseObserver;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.bean.LoginData;
import net.ixlelix.qianjiautorenew.bean.VerificationData;
import net.ixlelix.qianjiautorenew.dialog.ConfirmDialog;
import net.ixlelix.qianjiautorenew.util.ActivityStack;
import net.ixlelix.qianjiautorenew.util.DeviceIdUtil;
import net.ixlelix.qianjiautorenew.util.PhoneUtils;
import net.ixlelix.qianjiautorenew.util.PreferenceUtil;
import net.ixlelix.qianjiautorenew.util.SmsCountdown;

/**
 * 登录页面
 */

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText phoneInput;
    private EditText codeInput;
    private Button loginButton;
    private ImageView backButton;
    private TextView sendCodeButton;
    private TextView titleText;
    /**
     * Equals 1 in add-account mode and 0 by default. It picks the countdown key and decides
     * whether to finish every tracked activity on success.
     */
    private int loginType;
    private TextView registerText;
    /**
     * Holds the last successful send-code response, or null if no code was sent since this
     * activity was created. login reads it to fill send_tel, send_code and expire.
     */
    private VerificationData verificationData;
    private CheckBox agreeCheckBox;
    /**
     * Mirrors the checkbox and the "isChecked" preference. Login is refused while it is false.
     */
    private boolean agreed = false;
    private TextView agreementText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        phoneInput = (EditText) findViewById(R.id.et_login_phone);
        sendCodeButton = (TextView) findViewById(R.id.tv_login_send_code);
        codeInput = (EditText) findViewById(R.id.et_login_code);
        loginButton = (Button) findViewById(R.id.btn_login);
        titleText = (TextView) findViewById(R.id.tv_title);
        backButton = (ImageView) findViewById(R.id.iv_back);
        registerText = (TextView) findViewById(R.id.tv_login_register);
        sendCodeButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        registerText.setOnClickListener(this);
        agreeCheckBox = findViewById(R.id.checkbox_agree);
        agreementText = findViewById(R.id.tv_agree);
        agreementText.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        String phoneStr = (String) PreferenceUtil.get(mContext, "phoneNumber", "");
        loginType = getIntent().getIntExtra("type", 0);
        backButton.setVisibility(View.VISIBLE);
        if (loginType == 1) {
            titleText.setText("添加账号");
            // Key 5 matches the key that sendVerificationCode uses in add-account mode. If that
            // countdown is still running, it resumes on the button.
            if (SmsCountdown.isCounting(5, true)) {
                SmsCountdown.start(sendCodeButton);
            }
        } else {
            // Key 2 is the normal-login countdown, the same key used after sending a code in this
            // mode.
            if (SmsCountdown.isCounting(2, true)) {
                SmsCountdown.start(sendCodeButton);
            }
        }
        if (!phoneStr.equals("")) {
            phoneInput.setText(phoneStr);
        }
        // The field is prefilled from the SIM line number only when no phone number was saved.
        // getLine1Number needs phone permission and may return null.
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        @SuppressLint("MissingPermission") String phoneNumber = tm.getLine1Number();
        if (phoneInput.getText().toString().equals("") && phoneNumber != null && !phoneNumber.equals("")) {
            // Drops the first three characters. For example, a 14-character value becomes 11
            // characters.
            phoneNumber = phoneNumber.substring(3);
            phoneInput.setText(phoneNumber);
        }
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only edits to the code field run this check, so clearing the phone field
                // afterwards does not disable the button.
                try {
                    // The button is enabled once the code has at least 4 characters and the phone
                    // field is non-empty. For example, "123" leaves it disabled and "1234" enables
                    // it.
                    if (s.length() < 4 || phoneInput.getText().toString().equals("")) {
                        loginButton.setEnabled(false);
                    } else {
                        loginButton.setEnabled(true);
                    }
                } catch (NumberFormatException e) {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The IME Go action goes through onClick, so the agreement check still applies.
        codeInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_GO) {
                onClick(loginButton);
                return true;
            }
            return false;
        });
        // Registers this screen so that a successful add-account login can close every tracked
        // activity through ActivityStack.finishAll.
        ActivityStack.activityList.add(mContext);

        // Restores the saved agreement choice. Every later toggle is written back immediately.
        agreed = (boolean) PreferenceUtil.get(mContext, "isChecked", false);
        agreeCheckBox.setChecked(agreed);
        agreeCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            agreed = isChecked;
            PreferenceUtil.put(mContext, "isChecked", isChecked);
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_login:
                if (agreed) {
                    login(phoneInput.getText().toString(), codeInput.getText().toString());
                } else {
                    ToastUtils.showLong("请先勾选同意《隐私协议》");
                }
                break;
            case R.id.tv_login_send_code:
                sendVerificationCode(phoneInput.getText().toString());
                break;
            case R.id.tv_login_register:
                startActivity(new Intent(mContext, RegisterActivity.class));
                break;
            case R.id.tv_agree:
                startActivity(new Intent(mContext, AgreementActivity.class));
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void sendVerificationCode(String phoneNumber) {

        // A request is sent whenever the phone field holds any text; nothing else about the number
        // is checked here.
        if (TextUtils.isEmpty(phoneNumber) && phoneNumber.equals("")) {
            ToastUtils.showShort("手机号码不能为空！");
        } else {
            new DataLoader().sendVerification(phoneNumber)
                    .subscribe(new BlockingBaseObserver<VerificationData>() {
                        @Override
                        public void onNext(VerificationData data) {
                            // A code of 1 means success. Any other code carries a message to show.
                            if (data.getCode() == 1) {
                                // Restarts the countdown under the key for the current mode, so
                                // reopening the screen can resume it.
                                SmsCountdown.isCounting((loginType == 1) ? 5 : 2, false);
                                SmsCountdown.start(sendCodeButton);
                                // Kept for login, which echoes these fields back to the server.
                                verificationData = data;
                                ToastUtils.showLong(data.getMsg());
                            } else {
                                // This exact server message opens a confirm dialog instead of a
                                // toast.
                                if (data.getMsg().equals("您还未成为我司客户")) {
                                    ConfirmDialog confirmDialog = new ConfirmDialog();
                                    confirmDialog.show(mContext, data.getMsg());
                                } else {
                                    ToastUtils.showLong(data.getMsg());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network errors are only logged. The user gets no feedback, and the
                            // button does not start a countdown.
                            Log.e("Throwable", e.toString());
                        }
                    });
        }
    }

    /**
     * 登录
     */
    @SuppressLint("HardwareIds")
    private void login(String phone, String verificationCode) {
        // The request runs only when both the phone and the code are non-empty.
        if (!TextUtils.isEmpty(phone) && !phone.equals("") && !TextUtils.isEmpty(verificationCode) && !verificationCode.equals("")) {
            String deviceId = DeviceIdUtil.getDeviceId(mContext);
            String release = Build.VERSION.RELEASE;
            Log.d("release", release + "");
            HashMap<String, String> param = new HashMap<>();
            param.put("tel", phone);
            // Without a prior send-code response, the request carries only the typed code and no
            // send_tel, send_code or expire.
            if (verificationData != null) {
                param.put("send_tel", verificationData.getData().getTel());
                param.put("send_code", String.valueOf(verificationData.getData().getNum()));
                param.put("expire", String.valueOf(verificationData.getData().getExpire()));
            }
            param.put("code", verificationCode);
            // Combines the OS release string, for example "Android 10".
            param.put("device", "Android " + release);
            param.put("device_name", PhoneUtils.getDeviceName());
            param.put("uuid", deviceId);
            new DataLoader().loginWithParams(param)
                    .subscribe(new BlockingBaseObserver<LoginData>() {
                        @Override
                        public void onNext(LoginData loginData) {
                            // On success, values are persisted so the splash screen can restore
                            // them on the next launch. They are also put into DataLoader's statics
                            // so that requests in this session are authenticated at once.
                            if (loginData.getCode() == 1) {
                                if (loginType == 1) {
                                    // In add-account mode, every tracked activity, including this
                                    // one, is finished before the new credentials replace the
                                    // stored ones.
                                    ActivityStack.finishAll();
                                }
                                PreferenceUtil.put(mContext, "phoneNumber", phone);
                                PreferenceUtil.put(mContext, "userId", loginData.getData().getUid());
                                PreferenceUtil.put(mContext, "access_token", loginData.getData().getAccess_token());
                                PreferenceUtil.put(mContext, "sign", loginData.getData().getSign());
                                PreferenceUtil.put(mContext, "idName", loginData.getData().getIdentity_name());
                                DataLoader.device = deviceId;
                                DataLoader.token = loginData.getData().getAccess_token();
                                // The uid string must be numeric, or Integer.valueOf throws inside
                                // onNext.
                                DataLoader.uid = Integer.valueOf(loginData.getData().getUid());

                                // 以用户ID设置推送别名
                                PushServiceFactory.getCloudPushService().addAlias(loginData.getData().getUid(), new CommonCallback() {
                                    @Override
                                    public void onSuccess(String response) {
                                        Log.d("addAlias onSuccess", response + "----");
                                    }

                                    @Override
                                    public void onFailed(String code, String errorMessage) {
                                        Log.d("addAlias onFailed", code + "e:" + errorMessage);
                                    }
                                });
                                finish();
                                showActivityDialog(1);
                            } else {
                                // Unlike the send-code path, this message shows both the dialog
                                // and the toast.
                                if (loginData.getMsg().equals("您还未成为我司客户")) {
                                    ConfirmDialog confirmDialog = new ConfirmDialog();
                                    confirmDialog.show(mContext, loginData.getMsg());
                                }
                                ToastUtils.showLong(loginData.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Login failures at the network level are only logged, and the screen
                            // stays as it is.
                            Log.e("Throwable", e.toString());
                        }
                    });
        } else if (!TextUtils.isEmpty(phone) && !phone.equals("")) {
            if (TextUtils.isEmpty(verificationCode) || verificationCode.equals("")) {
                ToastUtils.showShort("请输入验证码");
            }
        } else {
            // Reached whenever the phone field is empty, whatever the code field holds.
            ToastUtils.showShort("手机号码不能为空！");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("onDestroy", "LoginActivity");
    }
}
