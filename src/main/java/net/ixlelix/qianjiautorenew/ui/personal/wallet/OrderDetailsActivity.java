/*
 * Shows one payment or recharge order. The intent supplies the order id, order type, source and an
 * optional title, and loadOrderDetail fetches the details and fills the text views. initView reads
 * source, so it must run before initData starts the load. When the server answers code 3 the token
 * is checked, and onTokenReady repeats the same request.
 */
package net.ixlelix.qianjiautorenew.ui.personal.wallet;

import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.bean.DetailInfoData;
import net.ixlelix.qianjiautorenew.util.PhoneUtils;

/**
 *订单详情界面
 */
public class OrderDetailsActivity extends BaseActivity
{
    /**
     * payIcons and payNames are indexed by the order's pay type: 0 is Alipay, 1 WeChat, 2 wallet
     * and 3 manual. Indexes 2 and 3 share the balance icon.
     */
    private int[] payIcons = {R.mipmap.ic_alipay, R.mipmap.ic_wechat, R.mipmap.ic_blance, R.mipmap.ic_blance};//支付图标
    private String[] payNames = {"支付宝", "微信", "钱包支付","人工"};//支付类型
    private TextView titleText;
    private TextView payTypeText;
    private TextView infoText;
    private TextView moneyText;
    private TextView orderNumberText;
    private TextView addTimeText;
    private TextView payTimeText;
    private TextView clinchTimeText;
    private ImageView payIcon;
    private TextView payWayText;
    private TextView titleBarText;
    private TextView amountText;
    private int orderType;
    private String orderId;
    private int source;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_order_details;
    }

    @Override
    protected void initData()
    {
        orderId = getIntent().getStringExtra("id");
        // With no type extra, the fallback is the field's initial value, 0;
        // RechargeSuccessActivity passes its payType under this key.
        orderType = getIntent().getIntExtra("type", orderType);
        loadOrderDetail();//加载订单详情
    }

    @Override
    protected void initView()
    {
        titleBarText = (TextView) findViewById(R.id.tv_title);//标题文本框
        amountText = (TextView) findViewById(R.id.amount_text);//金额
        titleText = (TextView) findViewById(R.id.title);
        payTypeText = (TextView) findViewById(R.id.pay_type_text);//支付方式
        infoText = (TextView) findViewById(R.id.info_text);//商品信息
        moneyText = (TextView) findViewById(R.id.money_text);//商品金额
        orderNumberText = (TextView) findViewById(R.id.order_number_text);//订单号
        addTimeText = (TextView) findViewById(R.id.add_time_text);//下单时间
        payTimeText = (TextView) findViewById(R.id.pay_time_text);//支付时间
        clinchTimeText = (TextView) findViewById(R.id.clinch_time_text);//成交时间

        String businessTitle = getIntent().getStringExtra("businessTitle");
        // source is read here rather than in initData and is sent with the detail request.
        source = getIntent().getIntExtra("source", 0);
        // Callers such as RechargeSuccessActivity may pass a null businessTitle, and then the
        // generic 订单详情 title is used.
        if (businessTitle != null)
        {
            titleBarText.setText(businessTitle);
        }
        else
        {
            titleBarText.setText("订单详情");
        }
        payIcon = (ImageView) findViewById(R.id.pay_icon);//支付图标
        payWayText = (TextView) findViewById(R.id.pay_way_text);
    }

    /**
     *加载交费详情
     */
    private void loadOrderDetail()
    {
        new DataLoader().getDetailInfo(orderId, orderType,source).subscribe(new Observer<DetailInfoData>()
        {
            @Override
            public void onSubscribe(Disposable d)
            {
            }

            @Override
            public void onNext(DetailInfoData detailInfoData)
            {
                try
                {
                    switch(detailInfoData.getCode())
                    {
                        case 1:
                            DetailInfoData.DataBean data = detailInfoData.getData();
                            titleText.setText(data.getTitle());
                            // A pay type outside 0 to 3 throws from the array lookup. The catch
                            // below logs it, and the fields after this line stay unfilled.
                            payIcon.setImageDrawable(ContextCompat.getDrawable(context, payIcons[data.getPayType()]));
                            payTypeText.setText(payNames[data.getPayType()]);
                            infoText.setText(data.getInfo());
                            moneyText.setText(PhoneUtils.formatMoney(data.getMoney()));
                            // Type 0 counts as incoming money and is shown with a plus sign in
                            // green; any other type gets a minus sign in red, so type 1 with money
                            // 50 shows a minus before the formatted 50.
                            String symbol = data.getType() == 0 ? "+" : "-";
                            amountText.setText(symbol + PhoneUtils.formatMoney(data.getMoney()));
                            amountText.setTextColor(ContextCompat.getColor(context, data.getType() == 0 ? R.color.green_35C97C : R.color.red_EF1D1D));
                            payWayText.setText(data.getPay_way());
                            orderNumberText.setText(data.getOrder_number());
                            addTimeText.setText(data.getAdd_time());
                            payTimeText.setText(data.getPay_time());
                            clinchTimeText.setText(data.getClinch_time());
                            break;
                        case 3:
                            // Code 3 only starts the token check, and the reload then comes
                            // through onTokenReady; codes other than 1 and 3 leave the screen
                            // empty.
                            checkToken();
                            break;
                    }
                }
                catch(Exception e)
                {
                    Log.e("Exception", e.toString());
                }
            }

            @Override
            public void onError(Throwable e)
            {
                Log.e("Throwable", e.toString());
            }

            @Override
            public void onComplete()
            {

            }
        });
    }

    @Override
    protected void onTokenReady(int retryId)
    {
        // Whatever retryId is, the whole detail request is sent again with the same id, type and
        // source.
        loadOrderDetail();
    }
}
