/*
 * Shows the result of a paid self-service order. initData reads the "money", "payType" and "id"
 * extras and fills the type and amount labels. From there the user can open
 * BusinessOrderDetailsActivity for that order id or close the screen.
 */
package net.ixlelix.qianjiautorenew.ui.self_help;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.ui.personal.business_order.BusinessOrderDetailsActivity;
import net.ixlelix.qianjiautorenew.util.PhoneUtils;

public class OrderPaySuccessActivity extends BaseActivity implements View.OnClickListener{
    private TextView tvPayType;
    private TextView tvPayMoney;
    private TextView tvOrderDetails;
    private TextView tvContinueOrder;
    /**
     * Indexed directly by the payType extra, so it must follow the 0 Alipay, 1 WeChat, 2 wallet
     * order. The leading spaces are displayed as part of each label.
     */
    private String[] payTypeNames = {"支付宝","  微信支付","   钱包支付"};
    private String orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_pay_success;
    }

    @Override
    protected void initData() {
        float money = getIntent().getFloatExtra("money", 0f);
        int payType = getIntent().getIntExtra("payType", 0);
        orderId = getIntent().getStringExtra("id");

        // A payType outside 0–2 would throw ArrayIndexOutOfBoundsException here.
        tvPayType.setText(payTypeNames[payType]);
        tvPayMoney.setText(PhoneUtils.formatMoney(money));
    }

    @Override
    protected void initView() {
        TextView tvTitle = findViewById(R.id.tv_toolbar_title);
        ImageView toolbarArrowIv = findViewById(R.id.toolbar_arrow_iv);

        tvPayType = findViewById(R.id.tv_pay_type);
        tvPayMoney = findViewById(R.id.tv_pay);
        tvOrderDetails = findViewById(R.id.tv_order_details);
        tvContinueOrder = findViewById(R.id.tv_continue_order);

        tvOrderDetails.setOnClickListener(this);
        tvContinueOrder.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_order_details:
                // Passes the order id so that the details screen opens this order.
                startActivity(new Intent(context, BusinessOrderDetailsActivity.class).putExtra("id",orderId));

                break;
            case R.id.tv_continue_order:
                finish();
                break;
        }
    }
}
