/*
 * Payment settings menu with two entries. Change password opens SetPwdActivity with the name extra
 * that starts it in verify-current-password mode, and identity verification opens
 * VerifyIdentityActivity. initView finds the views and wires both clicks to onClick; initData does
 * nothing.
 */
package net.ixlelix.qianjiautorenew.ui.personal.pay_manager;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.util.ActivityStack;
import net.ixlelix.qianjiautorenew.util.ClickUtils;

public class PayManagerActivity extends BaseActivity implements View.OnClickListener{

    private TextView titleView;
    private LinearLayout changePwdItem,verifyIdentityItem;

    @Override
    protected void initData() {


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_manager;
    }

    @Override
    protected void initView() {
        titleView = findViewById(R.id.tv_title);
        changePwdItem = findViewById(R.id.ll_change_pwd);
        verifyIdentityItem = findViewById(R.id.ll_verify_identity);
        changePwdItem.setOnClickListener(this);
        verifyIdentityItem.setOnClickListener(this);
        titleView.setText("支付管理");
    }

    @Override
    public void onClick(View v) {
        // Fast repeat clicks are dropped before any navigation, keyed by this activity's class
        // name.
        if (ClickUtils.isFastClick(activity.getLocalClassName())) return;
        switch (v.getId()){
            // The "修改密码" value must match the string SetPwdActivity compares against, or that
            // screen starts at the set-new-password stage.
            case R.id.ll_change_pwd:startActivity(new Intent().putExtra("name","修改密码").setClass(activity, SetPwdActivity.class));break;
            case R.id.ll_verify_identity:startActivity(new Intent(activity,VerifyIdentityActivity.class));break;
            default:break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the app's activity stack after the normal teardown.
        ActivityStack.remove(activity);
    }

}
