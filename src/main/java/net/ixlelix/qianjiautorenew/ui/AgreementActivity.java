/*
 * Shows the privacy agreement screen with a fixed title. Back leads to the login page rather than
 * simply popping the stack.
 */
package net.ixlelix.qianjiautorenew.ui;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.base.BaseActivity;

public class AgreementActivity extends BaseActivity {

    /**
     * Assigned by AgreementActivity_ViewBinding when the layout is bound.
     */
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void initView() {
        tv_title.setText("隐私协议");
    }

    @Override
    protected void initData() {

    }

    /**
     * 捕获返回键
     */
    @Override
    public void onBackPressed() {
        // Starts a new LoginActivity and finishes this one, so back always lands on login whatever
        // screen opened the agreement.
        startActivity(new Intent(mContext, LoginActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
