/*
 * Confirms the user's identity by SMS before the payment password can be reset. The phone number
 * saved in preferences is shown and used for both steps. Tapping send-code asks the server to send
 * a code and keeps the returned VerificationData. Tapping next posts the typed code together with
 * that stored data for checking. initData relies on the views found in initView, and submitVerify
 * relies on an earlier successful send having set verificationData; a passed check opens
 * SetPwdActivity and closes this screen.
 */
package net.ixlelix.qianjiautorenew.ui.personal.pay_manager;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.bean.InfoData;
import net.ixlelix.qianjiautorenew.bean.VerificationData;
import net.ixlelix.qianjiautorenew.util.ClickUtils;
import net.ixlelix.qianjiautorenew.util.PhoneUtils;
import net.ixlelix.qianjiautorenew.util.PreferenceUtil;
import net.ixlelix.qianjiautorenew.util.SmsCountdown;

public class VerifyIdentityActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Only set when the send request answers with code 1. submitVerify refuses to run while it is
     * still null, and its tel, num and expire values are echoed back in the verify request.
     */
    private VerificationData verificationData;//一组验证码激活成功后返回的数据
    private TextView phoneTextView;//手机号文本框
    private TextView sendCodeButton;//获取验证码
    private TextView nextButton;//下一步
    private EditText codeEditText;//验证码输入框
    /**
     * Read from preferences in initData and used as the displayed number and as the target for
     * both sending and verifying; an absent key yields the empty string default.
     */
    String phoneNumber;//本地保存的手机号

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_verify_identity;
    }

    /**
     *初始化一些东西
     */
    @Override
    protected void initData()
    {
        // Only when SmsCountdown.isCounting reports true here is the countdown attached to the
        // send-code button as the screen opens.
        if(SmsCountdown.isCounting(4, true))
        {
            SmsCountdown.start(sendCodeButton);
        }
        phoneNumber = (String) PreferenceUtil.get(context, "phoneNumber", "");
        PhoneUtils.checkPhone(phoneNumber);
        phoneTextView.setText(phoneNumber);
        // Enables next once the code box holds at least four characters: "123" keeps it disabled
        // and "1234" enables it, and deleting back below four disables it again.
        codeEditText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                try
                {
                    if (s.length() >= 4)
                    {
                        nextButton.setEnabled(true);
                    }
                    else
                    {
                        nextButton.setEnabled(false);
                    }
                }
                catch (NumberFormatException e)
                {}
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });
    }

    /**
     *初始化视图
     */
    @Override
    protected void initView()
    {
        TextView backButton = (TextView) findViewById(R.id.title_bar_back);//返回
        phoneTextView = (TextView) findViewById(R.id.verify_phone_text);//手机号文本框
        sendCodeButton = (TextView) findViewById(R.id.send_code);//获取验证码
        codeEditText = (EditText) findViewById(R.id.code_text);//验证码输入框
        nextButton = (TextView) findViewById(R.id.next_btn);//下一步

        nextButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);

        setStatusBarColor(ContextCompat.getColor(context, R.color.main_color));//状态栏变色
    }

    /**
     *发送验证码
     */
    private void sendVerifyCode(String phoneNumber)
    {
        if(!(TextUtils.isEmpty(phoneNumber) && phoneNumber.equals("")))
        {
            // The countdown is started on the button before the request is sent, so it runs
            // whether or not the send then succeeds.
            SmsCountdown.isCounting(4, false);
            SmsCountdown.start(sendCodeButton);
            new DataLoader().sendVerification(phoneNumber) .subscribe(new Observer<VerificationData>()
            {
                @Override
                public void onSubscribe(Disposable d)
                {}

                @Override
                public void onNext(VerificationData verificationBean)//一组验证码激活成功后返回的数据
                {
                    com.blankj.utilcode.util.ToastUtils.showLong(verificationBean.getMsg());
                    // The server message is shown for every answer, but only code 1 stores the
                    // data; any other code leaves an earlier verificationData in place.
                    if(verificationBean.getCode() == 1)
                    {
                        verificationData = verificationBean;
                    }
                }

                @Override
                public void onError(Throwable e)
                {
                    com.blankj.utilcode.util.ToastUtils.showLong("网络出错了!");
                }

                @Override
                public void onComplete()
                {}
            });
        }
        else
        {
            com.blankj.utilcode.util.ToastUtils.showShort("手机号码不能为空！");
        }
    }

    private void submitVerify()
    {
        // Guards the reads of verificationData below, which would otherwise throw when next is
        // tapped before any code was sent successfully.
        if (verificationData == null) {
            com.blankj.utilcode.util.ToastUtils.showShort("请先获取验证码");
            return;
        }
        // hideLoading is called on both the success and the error path below, so the loading
        // indicator is taken down either way.
        showLoading(false);
        HashMap<String, String> postBody = new HashMap<>();
        // tel and code come from this screen, while send_tel, send_code and expire are copied from
        // the earlier send response, so the verify call pairs the typed code with that particular
        // send.
        postBody.put("tel", phoneNumber);
        postBody.put("send_tel", verificationData.getData().getTel());
        postBody.put("code", codeEditText.getText().toString());
        postBody.put("send_code", String.valueOf(verificationData.getData().getNum()));
        postBody.put("expire", String.valueOf(verificationData.getData().getExpire()));

        new DataLoader().verifyIDCode(postBody).subscribe(new Observer<InfoData>()
        {
            @Override
            public void onSubscribe(Disposable d)
            {}

            @Override
            public void onNext(InfoData infoData)
            {
                hideLoading();
                if (infoData.getCode() == 1)
                {
                    // finish removes this screen so going back from SetPwdActivity does not return
                    // to the verification step.
                    Intent intent = new Intent().setClass(context, SetPwdActivity.class).putExtra("name", "重新设置支付密码");
                    startActivity(intent);
                    finish();
                }
                else
                {
                    com.blankj.utilcode.util.ToastUtils.showLong(infoData.getMsg());
                }
            }

            @Override
            public void onError(Throwable e)
            {
                hideLoading();
                com.blankj.utilcode.util.ToastUtils.showLong("网络出错了!");
            }

            @Override
            public void onComplete()
            {}
        });

    }

    @Override
    public void onClick(View v)
    {
        // Taps arriving within ClickUtils' fast-click window, keyed by this activity's class name,
        // are ignored for both buttons, so one quick double tap cannot send two requests.
        if(ClickUtils.isFastClick(context.getLocalClassName()))//双击屏蔽
        {
            return;
        }
        switch(v.getId())
        {
            case R.id.send_code://获取验证码
                sendVerifyCode(phoneNumber);
                break;
            case R.id.next_btn://下一步
                submitVerify();
                break;
        }
    }
}
