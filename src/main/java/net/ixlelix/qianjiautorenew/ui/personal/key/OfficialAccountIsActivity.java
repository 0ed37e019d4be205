/*
 * Asks whether the user already has an official account and opens one of two screens. initData
 * installs the radio listener, joins ActivityStack.activities, resets KeyFlowState.pendingFlag to
 * 0 and calls loadStatus, whose server reply can preselect the "yes" answer and show a tip.
 * accountChoice is changed both by that reply and by onCheckedChanged, and onBindClick reads it to
 * decide which activity btn_next starts.
 */
package net.ixlelix.qianjiautorenew.ui.personal.key;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.internal.observers.BlockingBaseObserver;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.bean.WXUPData;
import net.ixlelix.qianjiautorenew.util.ActivityStack;
import net.ixlelix.qianjiautorenew.util.StatusBarUtil;

public class OfficialAccountIsActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.btn_return)
    ImageButton btn_return;
    @BindView(R.id.fake_status_bar)
    View fake_status_bar;
    @BindView(R.id.radio_group)
    RadioGroup radio_group;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    // 1 leads to the registration guide, 0 to the account binding screen
    private int accountChoice = 1;

    /**
     * Fetches WXUPData. Code 1 uses the data value, code 3 calls checkToken(), and any other code
     * is ignored. For example, code 1 with data 1 shows tv_tips, sets accountChoice to 0 and
     * checks radio_yes, while code 1 with data 0 hides tv_tips and keeps the current choice.
     */
    private void loadStatus() {
        new DataLoader().getWXUPData().subscribe(new BlockingBaseObserver<WXUPData>() {
            @Override
            public void onNext(WXUPData data) {
                if (data.getCode() == 1) {
                    OfficialAccountIsActivity.this.tv_tips.setVisibility(data.getData() == 1 ? View.VISIBLE : View.GONE);
                    if (data.getData() == 1) {
                        OfficialAccountIsActivity.this.accountChoice = 0;
                        // initData installs the listener before loadStatus runs, so this check
                        // also calls onCheckedChanged, which sets the same value, 0.
                        OfficialAccountIsActivity.this.radio_group.check(R.id.radio_yes);
                    }
                } else if (data.getCode() == 3) {
                    OfficialAccountIsActivity.this.checkToken();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged: the choice stays at its default of 1 and tv_tips keeps
                // its layout visibility.
                Log.e("Throwable", e.toString());
            }
        });
    }

    @Override
    protected void initData() {
        this.radio_group.setOnCheckedChangeListener(this);
        ActivityStack.activities.add(this.activity);
        KeyFlowState.pendingFlag = 0;
        loadStatus();
    }


    protected void initListeners() {
    }

    @Override
    protected void initView() {
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this.activity, null);
        // Fetches the placeholder again and gives it the status bar's height so content sits below
        // the translucent bar. A height of zero or less leaves the layout's own value.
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
    protected void onTokenReady(int data) {
        super.onTokenReady(data);
        // Runs loadStatus again each time the base class reports a token.
        loadStatus();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_openkey_is;
    }

    @OnClick({R.id.btn_next})
    public void onBindClick(View view) {
        if (view.getId() == R.id.btn_next) {
            if (this.accountChoice == 1) {
                startActivity(new Intent(this.activity, OfficialAccountNotActivity.class));
            } else {
                startActivity(new Intent(this.activity, OfficialAccountActivity.class));
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Only the two known ids change the choice. Any other id, such as -1 when the group is
        // cleared, keeps the previous value.
        if (checkedId != R.id.radio_no) {
            if (checkedId == R.id.radio_yes) {
                this.accountChoice = 0;
            }
        } else {
            this.accountChoice = 1;
        }
    }
}
