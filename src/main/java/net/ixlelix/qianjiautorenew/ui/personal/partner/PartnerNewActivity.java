/*
 * Shows the partner's own dashboard. initView loads the avatar stored in preferences and wires the
 * total-dividends row. onResume fetches partner figures through DataLoader each time the screen
 * returns to the foreground, then writes the name, dividend totals and key counts into the bound
 * text views. Clicks are split between a lambda for ll_integral_all and onBindClick, which the
 * binding class calls for eleven other rows and which maps each row id to an activity to start.
 * The status-bar methods make the bar translucent and size a placeholder view to match it.
 */
package net.ixlelix.qianjiautorenew.ui.personal.partner;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.internal.observers.BlockingBaseObserver;

import com.bumptech.glide.Glide;

import java.text.DecimalFormat;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.bean.PartnerInfoData;
import net.ixlelix.qianjiautorenew.my_view.SelectableRoundedImageView;
import net.ixlelix.qianjiautorenew.util.PreferenceUtil;
import net.ixlelix.qianjiautorenew.util.StatusBarUtil;

/**
 * PartnerNewActivity_ViewBinding fills these fields from activity_partner_new_layout, so every id
 * used here must exist in that layout or binding throws.
 */
public class PartnerNewActivity extends BaseActivity {
    @BindView(R.id.fake_status_bar)
    View fake_status_bar;
    @BindView(R.id.iv_personal)
    SelectableRoundedImageView iv_personal;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.btn_return)
    ImageButton btn_return;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.iv_lv)
    ImageView iv_lv;
    @BindView(R.id.tv_lv)
    TextView tv_lv;
    @BindView(R.id.rl_lv)
    RelativeLayout rl_lv;
    @BindView(R.id.ll_user)
    LinearLayout ll_user;
    @BindView(R.id.tv_integral_all)
    TextView tv_integral_all;
    @BindView(R.id.ll_integral_all)
    LinearLayout ll_integral_all;
    @BindView(R.id.tv_integral_surplus)
    TextView tv_integral_surplus;
    @BindView(R.id.ll_integral_surplus)
    LinearLayout ll_integral_surplus;
    @BindView(R.id.tv_key_all)
    TextView tv_key_all;
    @BindView(R.id.ll_key_all)
    LinearLayout ll_key_all;
    @BindView(R.id.tv_key_surplus)
    TextView tv_key_surplus;
    @BindView(R.id.ll_key_surplus)
    LinearLayout ll_key_surplus;
    @BindView(R.id.ll_btn_type)
    LinearLayout ll_btn_type;
    @BindView(R.id.ll_integral)
    LinearLayout ll_integral;
    @BindView(R.id.ll_integral_cumulative)
    LinearLayout ll_integral_cumulative;
    @BindView(R.id.ll_roll_out)
    LinearLayout ll_roll_out;
    @BindView(R.id.ll_extract)
    LinearLayout ll_extract;
    @BindView(R.id.ll_my_clients)
    LinearLayout ll_my_clients;
    @BindView(R.id.ll_my_clients_j)
    LinearLayout ll_my_clients_j;
    @BindView(R.id.ll_order)
    LinearLayout ll_order;
    @BindView(R.id.ll_quota)
    LinearLayout ll_quota;
    @BindView(R.id.ll_key)
    LinearLayout ll_key;
    @BindView(R.id.ll_id_manager)
    LinearLayout ll_id_manager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_partner_new_layout;
    }

    @Override
    protected void initView() {
        // The avatar address comes from the "userIcon" preference, which defaults to an empty
        // string when unset; Glide shows default_head whenever the load fails.
        String userIcon = (String) PreferenceUtil.get(mContext, "userIcon", "");
        Glide.with(mContext).load(userIcon).error(R.drawable.default_head).into(iv_personal);
        // This row is wired here rather than through onBindClick, so it is absent from the
        // @OnClick list and gets no debouncing from the binding class.
        ll_integral_all.setOnClickListener(v -> startActivity(new Intent(mContext, PartnerActivity.class)));//分红明细、区域极客
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setStatusBarTranslucent() {
        // After the bar is made translucent, fake_status_bar is stretched to the status bar height
        // so the header starts below the system bar; when the reported height is 0 or less, the
        // layout's declared height is kept.
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(mContext, null);
        ViewGroup.LayoutParams layoutParams = fake_status_bar.getLayoutParams();
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(mContext);
        if (statusBarHeight > 0){
            layoutParams.height = statusBarHeight;
            fake_status_bar.setLayoutParams(layoutParams);
        }
        setStatusBarStyle();
    }

    protected void setStatusBarStyle() {
        com.jaeger.library.StatusBarUtil.setDarkMode(mContext);
    }

    /**
     * The binding class attaches a listener that calls this method for each id listed here, so a
     * new case also needs its id added to the list. rl_lv is routed here, but its case does
     * nothing. ll_key_all and ll_key_surplus fall through to the same KeySendActivity.
     */
    @OnClick({R.id.rl_lv, R.id.ll_key, R.id.ll_integral, R.id.ll_key_all, R.id.ll_key_surplus,
            R.id.ll_integral_cumulative, R.id.ll_my_clients, R.id.ll_my_clients_j, R.id.ll_quota,
            R.id.ll_id_manager, R.id.ll_extract})
    public void onBindClick(View view){
        switch (view.getId()){
            case R.id.rl_lv:

                break;
            case R.id.ll_quota:
                startActivity(new Intent(mContext, KeyTotalActivity.class));
                break;
            case R.id.ll_key://密钥分销记录
                startActivity(new Intent(mContext, KeySendDetailsActivity.class));
                break;
            case R.id.ll_integral://今日分红
                // PointRecordActivity reads "type": 0 selects the cumulative title and any other
                // value the today title; a missing extra counts as 0.
                startActivity(new Intent(mContext, PointRecordActivity.class).putExtra("type",1));
                break;
            case R.id.ll_integral_cumulative://累计分红
                startActivity(new Intent(mContext, PointRecordActivity.class).putExtra("type",0));
                break;
            case R.id.ll_extract://分红兑换
                startActivity(new Intent(mContext, DividendExchangeActivity.class));
                break;
            case R.id.ll_key_all://分销
            case R.id.ll_key_surplus://分销密钥
                startActivity(new Intent(mContext, KeySendActivity.class));
                break;
            case R.id.ll_my_clients://一级用户
                startActivity(new Intent(mContext, PartnerClientsOneActivity.class));
                break;
            case R.id.ll_my_clients_j://客户
                startActivity(new Intent(mContext, PartnerClientsActivity.class));
                break;
            case R.id.ll_id_manager://身份管理
                startActivity(new Intent(mContext, IdentityManagerActivity.class));
                break;
        }
    }

    private void loadPartnerInfo(){
        // Only a response with code 1 updates the views; other codes and errors leave the text
        // already shown. Dividend values go through formatIntegral, and key counts are shown as
        // plain numbers.
        new DataLoader().getPartnerInfo().subscribe(new BlockingBaseObserver<PartnerInfoData>() {
            @Override
            public void onNext(PartnerInfoData data) {
                if(data.getCode() == 1){
                    PartnerInfoData.DataBean partnerInfo = data.getData();
                    tv_user_name.setText(partnerInfo.getName());
                    tv_integral_all.setText(formatIntegral(partnerInfo.getAllintegral()));
                    tv_integral_surplus.setText(formatIntegral(partnerInfo.getIntegral()));
                    tv_key_all.setText(String.valueOf(partnerInfo.getActivation()));
                    tv_key_surplus.setText(String.valueOf(partnerInfo.getUseactivation()));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }


    /**
     * DecimalFormat("0") drops the fraction using its default half-even rounding: 12.6f gives
     * "13", 12.5f gives "12" and 13.5f gives "14".
     */
    public static String formatIntegral(float data){
       return  new DecimalFormat("0").format(data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initData refreshes the figures each time the user comes back
        // from one of the screens started above.
        loadPartnerInfo();
    }
}
