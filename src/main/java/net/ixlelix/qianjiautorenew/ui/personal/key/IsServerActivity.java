package net.ixlelix.qianjiautorenew.ui.personal.key;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.base.BaseActivity;

/**
 * 发布小程序：是否有自己的服务器（KeyFlowState.activatedId 为要发布的小程序）
 */
public class IsServerActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.radio_group)
    RadioGroup radio_group;
    @BindView(R.id.btn_next)
    Button btn_next;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_is_server;
    }

    @Override
    protected void initView() {
        tv_title.setText("服务器");
        radio_group.check(R.id.radio_no);
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.btn_next})
    public void onBindClick(View view) {
        if (view.getId() == R.id.btn_next) {
            if (radio_group.getCheckedRadioButtonId() == R.id.radio_yes) {
                startActivity(new Intent(context, ServerParametersActivity.class));
            } else {
                startActivity(new Intent(context, ServerConfigurationActivity.class));
            }
        }
    }
}
