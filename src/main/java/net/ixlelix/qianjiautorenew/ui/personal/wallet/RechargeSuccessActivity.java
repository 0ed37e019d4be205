/*
 * Shows the outcome text of a payment and, on tapping back, opens the matching order details
 * screen before closing itself. initData reads the type text, order id, source and state from the
 * intent, and the click handler forwards them.
 */
package net.ixlelix.qianjiautorenew.ui.personal.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.ui.personal.commodity_order.CommodityOrderDetailsActivity;

public class RechargeSuccessActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleView;
    private TextView backButton;
    private TextView subTitleView;
    private int payType = 0;
    private int orderId;
    private int state = 0;
    private int source = 0;
    private String businessTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_success;
    }

    /**
     *初始化一些索引
     */
    @Override
    protected void initData() {
        // Only the exact text 支付成功 sets payType 1 and a title. WalletActivity sends 充值成功, so on
        // that route payType stays 0 and businessTitle stays null.
        String type = getIntent().getStringExtra("type");
        if(type.equals("支付成功")) {
            payType = 1;
            businessTitle = "充值详情";
        }
        orderId = getIntent().getIntExtra("id", 0);
        source = getIntent().getIntExtra("source", 0);
        state = getIntent().getIntExtra("state",0);
        if(type != null && !type.equals("")) {
            titleView.setText(type);
            subTitleView.setText(type);
        }
    }

    /**
     *初始化视图
     */
    @Override
    protected void initView() {
        titleView = (TextView) findViewById(R.id.tv_title);//标题
        backButton = (TextView) findViewById(R.id.back_btn);
        backButton.setOnClickListener(this);
        subTitleView = (TextView) findViewById(R.id.title);//副标题
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                // state 1000 routes to CommodityOrderDetailsActivity and any other value to
                // OrderDetailsActivity. The id is sent as a String because OrderDetailsActivity
                // reads it with getStringExtra.
                startActivity(new Intent().setClass(context, state==1000 ?CommodityOrderDetailsActivity.class :OrderDetailsActivity.class).putExtra("businessTitle", businessTitle).putExtra("id", String.valueOf(orderId)).putExtra("type", payType).putExtra("source", source));
                finish();
                break;
        }
    }
}
