/*
 * Shows a partner's header, with the avatar URL saved in preferences, the name, rounded integral
 * totals and activation counts, above two tabs backed by their own fragments. initView loads the
 * avatar, attaches the tabs to the pager, starts loadPartnerInfo and picks the starting tab from
 * the intent's id extra. initData makes the status bar translucent and sizes a placeholder view to
 * the status bar's height. A click on ll_key opens KeySendActivity, and a click on tv_call_phone
 * goes to PhoneUtils.callPhone.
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

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.internal.observers.BlockingBaseObserver;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.jaeger.library.StatusBarUtil;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.adapter.TabPagerAdapter;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.bean.PartnerInfoData;
import net.ixlelix.qianjiautorenew.fragment.PartnerIntegralFragment;
import net.ixlelix.qianjiautorenew.fragment.PartnerRegionFragment;
import net.ixlelix.qianjiautorenew.my_view.SelectableRoundedImageView;
import net.ixlelix.qianjiautorenew.util.PhoneUtils;
import net.ixlelix.qianjiautorenew.util.PreferenceUtil;
import net.ixlelix.qianjiautorenew.util.ScreenUtil;

public class PartnerActivity extends BaseActivity {
    @BindView(R.id.btn_return)
    ImageButton btn_return;
    @BindView(R.id.fake_status_bar)
    View fake_status_bar;
    @BindView(R.id.iv_personal)
    SelectableRoundedImageView iv_personal;
    @BindView(R.id.rl_lv)
    RelativeLayout rl_lv;
    @BindView(R.id.iv_lv)
    ImageView iv_lv;
    @BindView(R.id.tv_lv)
    TextView tv_lv;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.ll_user)
    LinearLayout ll_user;
    @BindView(R.id.ll_key)
    LinearLayout ll_key;
    @BindView(R.id.ll_btn_type)
    LinearLayout ll_btn_type;
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.vp_content)
    ViewPager vp_content;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_integral)
    TextView tv_integral;
    @BindView(R.id.tv_key_num)
    TextView tv_key_num;
    @BindView(R.id.ll_integral)
    LinearLayout ll_integral;
    @BindView(R.id.tv_call_phone)
    TextView tv_call_phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_partner;
    }

    @Override
    protected void initView() {
        // Glide shows icon_default_head whenever loading this URL fails.
        String userIcon = (String) PreferenceUtil.get(context, "userIcon", "");
        Glide.with(context).load(userIcon).error(R.mipmap.icon_default_head)
                .into(iv_personal);

        //关联TabLayout和ViewPager
        tab_layout.setupWithViewPager(vp_content);
        // Titles and fragments are paired by index: tab 0 is 分红明细 with PartnerIntegralFragment,
        // and tab 1 is 区域极客 with PartnerRegionFragment.
        List<String> titles = Arrays.asList("分红明细", "区域极客");
        List<Fragment> fragmentList = Arrays.asList(new PartnerIntegralFragment(), new
                PartnerRegionFragment());
        TabPagerAdapter adapter = new TabPagerAdapter(fragmentList, titles, getSupportFragmentManager());
        vp_content.setAdapter(adapter);

        loadPartnerInfo();

        // Runs after the adapter is set, so both tabs exist; an id extra of 1 opens the second
        // tab, and any other value, or no extra, opens the first.
        if (getIntent().getIntExtra("id", 0) == 1) {
            tab_layout.getTabAt(1).select();
        } else {
            tab_layout.getTabAt(0).select();
        }
    }

    protected void initListener() {

    }

    @Override
    protected void initData() {
        StatusBarUtil.setTranslucentForImageView(context, null);

        ViewGroup.LayoutParams param = fake_status_bar.getLayoutParams();
        int statusBarHeight = ScreenUtil.getStatusBarHeight(context);
        // If no height is reported, the placeholder keeps its layout height.
        if (statusBarHeight > 0) {
            param.height = statusBarHeight;
            fake_status_bar.setLayoutParams(param);
        }

        tv_call_phone.setText(PhoneUtils.getServicePhone(context));
    }

    private void loadPartnerInfo() {
        new DataLoader().getPartnerInfo()
                .subscribe(new BlockingBaseObserver<PartnerInfoData>() {
                    @Override
                    public void onNext(PartnerInfoData partnerInfoData) {
                        // Only code 1 fills the header fields.
                        if (partnerInfoData.getCode() == 1) {
                            PartnerInfoData.DataBean partnerInfo = partnerInfoData.getData();
                            tv_user_name.setText(partnerInfo.getName());
                            // Integral is shown as two rounded numbers, e.g. 12.7 and 300.0 give
                            // "13/300".
                            tv_integral.setText(PartnerActivity.formatNumber(partnerInfo
                                    .getIntegral()) + "/" + PartnerActivity.formatNumber(partnerInfo
                                    .getAllintegral()));
                            // Counts are shown as useactivation over activation as returned, e.g.
                            // 3 and 10 give "3/10".
                            tv_key_num.setText(partnerInfo.getUseactivation() + "/" + partnerInfo
                                    .getActivation());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * 取整格式化
     */
    public static String formatNumber(float value) {
        // The pattern 0 keeps no decimals, and DecimalFormat rounds half-even by default, so 2.5
        // gives "2", 3.5 gives "4" and 12.7 gives "13".
        DecimalFormat decimalFormat = new DecimalFormat("0");
        return decimalFormat.format(value);
    }

    @OnClick({R.id.rl_lv, R.id.ll_key, R.id.ll_integral, R.id.tv_call_phone})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.ll_key:
                startActivity(new Intent(context, KeySendActivity.class));
                break;
            case R.id.tv_call_phone: //联系客服
                PhoneUtils.callPhone(context, "4001234567");
                break;
        }
    }

    @Override
    protected void setStatusBarTranslucent() {
        // Overrides the base hook to call StatusBarUtil.setDarkMode for this screen.
        StatusBarUtil.setDarkMode(context);
    }
}
