/*
 * Screen for adding another account by phone number. On save, a non-blank number is written to
 * preferences under "phoneNumber", LoginActivity is started with extra type 1, and this screen
 * closes. The back icon only closes it.
 */
package net.ixlelix.qianjiautorenew.ui.personal.info;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.ui.LoginActivity;
import net.ixlelix.qianjiautorenew.util.PreferenceUtil;

/**
 * //添加账号
 */

public class AddAccountActivity extends BaseActivity implements View.OnClickListener{
    private TextView titleText;
    private ImageView backIcon;
    private Button saveButton;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_account;
    }

    @Override
    protected void initView() {
        titleText = findViewById(R.id.title_text);
        EditText accountInput = findViewById(R.id.account_input);
        TextView accountNumber = findViewById(R.id.account_number);
        EditText passwordInput = findViewById(R.id.password_input);
        saveButton = findViewById(R.id.save_button);
        backIcon = findViewById(R.id.back_icon);

        saveButton.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        titleText.setText("添加账号");
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_icon:
                finish();
                break;
            case R.id.save_button:
                // 新账号用短信验证码登录
                String phone = ((EditText) findViewById(R.id.account_input)).getText().toString().trim();
                if (phone.isEmpty()) {
                    ToastUtils.showShort("手机号码不能为空！");
                    break;
                }
                // Written before the login screen starts, so the number is already in preferences
                // when that screen opens.
                PreferenceUtil.put(activity, "phoneNumber", phone);
                startActivity(new Intent(activity, LoginActivity.class).putExtra("type", 1));
                // Because this screen closes here, pressing back on the login screen does not
                // return to this form.
                finish();
                break;
        }
    }
}
