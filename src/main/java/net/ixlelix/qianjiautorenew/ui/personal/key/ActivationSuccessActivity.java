package net.ixlelix.qianjiautorenew.ui.personal.key;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.util.ActivityStack;

/**
 * 激活成功：可立即发布小程序（KeyFlowState.activatedId）
 */
public class ActivationSuccessActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.btn_ok)
    Button btn_ok;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activation_success;
    }

    @Override
    protected void initView() {
        tv_title.setText("激活成功");
        tv_tips.setText("恭喜你！\n小程序“" + KeyFlowState.productName + "”激活成功\n发布后可在个人中心--我的小程序中查看");
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.btn_ok, R.id.tv_cancel})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                startActivity(new Intent(context, IsServerActivity.class));
                break;
            case R.id.tv_cancel:
                ActivityStack.finishAll();
                break;
        }
    }

    // 已激活，返回时结束整个激活流程
    @Override
    public void onBackPressed() {
        ActivityStack.finishAll();
    }
}
