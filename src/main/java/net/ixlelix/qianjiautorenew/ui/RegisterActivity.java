/*
 * Registers a new account with a phone number, SMS code and name. initData resumes a running SMS
 * countdown and enables the register button only when the code has at least four characters and
 * the phone and name fields are non-empty. The keyboard's Go action and the register button both
 * call registerUser. sendVerificationCode keeps the server's VerificationData, whose tel, num and
 * expire values are sent back with the registration. On success the uid and token go to
 * preferences and DataLoader's static fields, MainActivity is started, a push alias is bound to
 * the uid, and ActivityStack.finishAll is called.
 */
package net.ixlelix.qianjiautorenew.ui;

import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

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

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.et_phone_number)
    EditText et_phone_number;
    @BindView(R.id.et_verification_code)
    EditText et_verification_code;
    @BindView(R.id.tv_get_verification)
    TextView tv_get_verification;
    @BindView(R.id.btn_register)
    Button btn_register;
    @BindView(R.id.et_num)
    EditText et_num;//推荐人号码
    @BindView(R.id.et_name)
    EditText et_name; //  用户名字
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Null until a code is sent successfully from this screen; while null, registerUser omits
     * send_tel, send_code and expire.
     */
    private VerificationData verificationData;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_layout;
    }

    @Override
    protected void initData() {
        // When SmsCountdown.isCounting(1, true) returns true, the countdown is restarted on the
        // get-code view.
        if (SmsCountdown.isCounting(1, true)) SmsCountdown.start(tv_get_verification);
        et_verification_code.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Go action registers, using the same field values as the register
                // button; returning true consumes it.
                if (actionId== EditorInfo.IME_ACTION_GO) {
                    //开始注册
                    String number=et_phone_number.getText().toString();
                    String verificationCode=et_verification_code.getText().toString();
                    String name=et_name.getText().toString();
                    registerUser(number,verificationCode,name);
                    return true;
                }
                return false;
            }
        });
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // For example, code "123" keeps the button disabled even with phone and name
                    // filled, while "1234" enables it. The referrer field is not checked.
                    if (et_verification_code.length()>=4&&!et_phone_number.getText().toString().equals("")&&
                    !et_name.getText().toString().equals("")) btn_register.setEnabled(true);
                    else btn_register.setEnabled(false);
                }catch (NumberFormatException e){

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        // One watcher on all three fields, so any edit re-evaluates the button state.
        et_verification_code.addTextChangedListener(watcher);
        et_phone_number.addTextChangedListener(watcher);
        et_name.addTextChangedListener(watcher);
    }

    @Override
    protected void initView() {
        SpannableString text=new SpannableString("已有账号？请登录");
        // Colours the last three characters of the eight-character text, span 5 to 8, which is the
        // "请登录" part.
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.tab_selected)),text.length()-3,text.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_login.setText(text);
    }
/**
 * 获取验证码
 */
    private void sendVerificationCode(String tel) {
        // An empty number shows a toast and returns before any request is made.
        if (TextUtils.isEmpty(tel)&&tel.equals("")) {
            ToastUtils.showShort("手机号码不能为空！");
            return;
        }
        new DataLoader().getRegisterVerificationCode(tel).subscribe(new BlockingBaseObserver<VerificationData>() {
            @Override
            public void onNext(VerificationData verificationData) {
                // On code 1 the countdown restarts and the response is kept for registerUser. One
                // specific server message opens a ConfirmDialog; any other message is shown as a
                // toast.
                if (verificationData.getCode() == 1) {
                    SmsCountdown.isCounting(1,false);
                    SmsCountdown.start(tv_get_verification);
                    RegisterActivity.this.verificationData=verificationData;
                    ToastUtils.showLong(verificationData.getMsg());
                }else if (verificationData.getMsg().equals("您还未成为我司客户")){
                    ConfirmDialog confirmDialog=new ConfirmDialog();
                    confirmDialog.show(context,verificationData.getMsg());
                }
                else {
                    ToastUtils.showLong(verificationData.getMsg());
                }
            }
            @Override
            public void onError(Throwable e) {
                Log.e("Throwable",e.toString());
            }
        });
    }
    /**
     * 注册用户
     */
    private void registerUser(String phoneNumber,String verificationCode,String name){
        // Checks run in order: phone, then code, then name. The first empty field shows its toast
        // and stops the call.
        if (phoneNumber==null||phoneNumber.equals("")){
            ToastUtils.showShort("手机号码不能为空！");
            return;
        }
        if (verificationCode==null||verificationCode.equals("")){
            ToastUtils.showShort("请输入验证码");
            return;
        }
        if (name==null||name.equals("")){
            ToastUtils.showShort("名字不能为空");
            return;
        }
        // This device id is sent as uuid and, on success, becomes DataLoader.device.
        String device=DeviceIdUtil.getDeviceId(context);
        String release=Build.VERSION.RELEASE;
        Log.d("release",release+"");
        final HashMap<String,String> map=new HashMap<>();
        map.put("tel",phoneNumber);
        // These three fields echo the values from the last successful code request.
        if (verificationData!=null){map.put("send_tel",verificationData.getData().getTel());map.put("send_code",String.valueOf(verificationData.getData().getNum()));
            map.put("expire",String.valueOf(verificationData.getData().getExpire()));}
        map.put("code",verificationCode);
        map.put("device","Android "+release);
        map.put("device_name", PhoneUtils.getDeviceName());
        map.put("uuid",device);
        // The referrer number is sent as typed and may be empty.
        map.put("superior_tel",et_num.getText().toString());
        map.put("name",name);
        Log.d("register",map.keySet().toString());
        new DataLoader().register(map).subscribe(new BlockingBaseObserver<LoginData>() {
            @Override
            public void onNext(LoginData loginData) {
                // On code 1 the phone number, uid and token are stored in preferences and
                // DataLoader's static fields before MainActivity starts.
                if (loginData.getCode() == 1) {
                    PreferenceUtil.put(context,"phoneNumber",phoneNumber);//存手机
                    PreferenceUtil.put(context,"userId",loginData.getData().getUid());
                    PreferenceUtil.put(context,"access_token",loginData.getData().getAccess_token());
                    DataLoader.device=device;
                    DataLoader.token=loginData.getData().getAccess_token();
                    DataLoader.uid=Integer.valueOf(loginData.getData().getUid());

                    Intent intent=new Intent(context,MainActivity.class);
                    startActivity(intent);

                    // Alias binding is asynchronous, and its outcome is only logged.
                    PushServiceFactory.getCloudPushService().addAlias(loginData.getData().getUid(), new CommonCallback() {
                        @Override
                        public void onFailed(String code, String errorMessage) {
                            Log.d("addAlias onFailed",code+"e:"+errorMessage);
                        }
                        @Override
                        public void onSuccess(String response) {
                            Log.d("addAlias onSuccess",response);
                        }
                    });
                    ActivityStack.finishAll();
                } else{
                    ToastUtils.showLong(loginData.getMsg());
                }
            }
            @Override
            public void onError(Throwable e) {
                Log.e("Throwable",e.toString());
                // Network failures are reported through BaseActivity's showNetworkError.
                showNetworkError();
            }
        });
    }

    @OnClick({R.id.btn_register, R.id.tv_login,R.id.iv_close,R.id.tv_get_verification})
    public void onBindClick(View v) {
        // The login link and the close icon both just finish this screen.
        switch (v.getId()) {
            case R.id.btn_register:
                String number=et_phone_number.getText().toString();
                String verificationCode=et_verification_code.getText().toString();
                String name=et_name.getText().toString();
                registerUser(number,verificationCode,name);
                break;
            case R.id.tv_get_verification:
                sendVerificationCode(et_phone_number.getText().toString());
                break;
            case R.id.tv_login:
            case R.id.iv_close:
                finish();
                break;
        }
    }
}
