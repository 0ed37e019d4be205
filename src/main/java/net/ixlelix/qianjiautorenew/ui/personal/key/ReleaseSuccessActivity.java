/*
 * Confirmation screen. initData builds text that ends in a highlighted phone number, and three
 * tappable texts call that number, close the flow, or close it and start
 * OfficialAccountIsActivity. initView sizes a placeholder to the status bar's height under a
 * translucent status bar that uses dark mode.
 */
package net.ixlelix.qianjiautorenew.ui.personal.key;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.util.ActivityStack;
import net.ixlelix.qianjiautorenew.util.PhoneUtils;
import net.ixlelix.qianjiautorenew.util.StatusBarUtil;

public class ReleaseSuccessActivity extends BaseActivity {
    @BindView(R.id.btn_return)
    ImageButton btn_return;
    @BindView(R.id.fake_status_bar)
    View fake_status_bar;
    @BindView(R.id.tv_call_phone)
    TextView tv_call_phone;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_view_details)
    TextView tv_view_details;

    @Override
    protected void initData() {
        ActivityStack.activities.add(this.activity);
        // The span start is the text's length minus 12, so it only covers the number while the
        // number stays exactly 12 characters long at the end. Changing the number's length means
        // changing the 12 as well.
        Spannable spannable = new SpannableString("具体进度请到个人中心--我的小程序去查看。\n有任何问题，请联系客服 4000-123-456");
        // colour the trailing 12-character phone number
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this.activity, R.color.btn_background)), spannable.length() - 12, spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        this.tv_call_phone.setText(spannable);
    }


    protected void initListeners() {
    }

    @Override
    protected void initView() {
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this.activity, null);
        // Gives the placeholder the status bar's height. A height of zero or less keeps the
        // layout's value.
        this.fake_status_bar = findViewById(R.id.fake_status_bar);
        ViewGroup.LayoutParams layoutParams = this.fake_status_bar.getLayoutParams();
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(this.activity);
        if (statusBarHeight > 0) {
            layoutParams.height = statusBarHeight;
            this.fake_status_bar.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void setStatusBarTranslucent() {
        com.jaeger.library.StatusBarUtil.setDarkMode(this.activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_success;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_view_details, R.id.tv_call_phone})
    public void onBindClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_call_phone) {
            // The digits called here are written apart from the text shown in initData, so a new
            // number has to be changed in both places.
            PhoneUtils.callPhone(this.activity, "4000123456");
        } else if (id == R.id.tv_cancel) {
            ActivityStack.finishAll();
        } else if (id == R.id.tv_view_details) {
            // finishAll runs first and OfficialAccountIsActivity is started after it; that
            // activity adds itself to ActivityStack.activities in its own initData.
            ActivityStack.finishAll();
            startActivity(new Intent(this.activity, OfficialAccountIsActivity.class));
        }
    }
}
