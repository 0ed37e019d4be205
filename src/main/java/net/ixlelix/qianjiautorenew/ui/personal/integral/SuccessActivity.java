package net.ixlelix.qianjiautorenew.ui.personal.integral;

import android.widget.TextView;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.util.PhoneUtils;

/**
 * 提取成功（积分提现、分红兑换之后）
 */
public class SuccessActivity extends BaseActivity {

    private TextView tv_content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_success;
    }

    @Override
    protected void initView() {
        tv_content = findViewById(R.id.tv_content);
        findViewById(R.id.btn_ok).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        // 0 支付宝 1 微信 2 钱包
        int type = getIntent().getIntExtra("type", 2);
        if (type < 0 || type >= PhoneUtils.payTypeNames.length) type = 2;
        tv_content.setText(type == 2 ? "立即到账" : "预计2小时内到账" + PhoneUtils.payTypeNames[type]);
    }
}
