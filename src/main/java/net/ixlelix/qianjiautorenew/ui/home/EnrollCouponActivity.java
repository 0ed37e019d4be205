/*
 * Lets the user enter a phone number and enroll in an activity identified by the "id" extra.
 * initData pre-fills the saved phone, wires the length check, the keyboard "go" action and a
 * scroll-on-keyboard listener, then loads the activity's HTML into the WebView. Submitting hides
 * the keyboard, shows loading and calls bindPhone. The reply code decides between success, a
 * server message or a token check. Enrollment is retried through onTokenReady, which re-uses the
 * id and phone fields, and the views found in initView must exist before initData runs.
 */
package net.ixlelix.qianjiautorenew.ui.home;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.blankj.utilcode.util.ToastUtils;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.bean.ActivityInfoData;
import net.ixlelix.qianjiautorenew.bean.InfoData;
import net.ixlelix.qianjiautorenew.dialog.ToastDialog;
import net.ixlelix.qianjiautorenew.util.PhoneUtils;
import net.ixlelix.qianjiautorenew.util.PreferenceUtil;

/**
 * 报名领券
 */
public class EnrollCouponActivity extends BaseActivity implements View.OnClickListener {
    private EditText phone_view;

    private Button btn_submit;
    private String phone;
    private TextView tv_title;
    private NestedScrollView sc_view;

    /**
     * Read from the intent in initData and sent by both loadActivityInfo and enroll.
     */
    private int id;
    private WebView webView;

    /**
     * Stores the typed number in phone, where enroll and any later onTokenReady retry read it.
     */
    private void submitPhone() {
        phone = phone_view.getText().toString();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(phone_view, InputMethodManager.SHOW_FORCED);
        //隐藏软键盘
        imm.hideSoftInputFromWindow(phone_view.getWindowToken(), 0);
        // Loading stays visible until onNext or onError calls hideLoading.
        showLoading(false);
        enroll();
    }

    private void enroll() {
        new DataLoader().bindPhone(id, phone).subscribe(new Observer<InfoData>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(InfoData data) {
                hideLoading();
                Log.d("1111", "" + data.getCode());
                // Code 1 is success: a dialog appears and submit is disabled to block repeat
                // enrollment. Code 2 shows the server's message, and code 3 calls
                // checkTokenAndRun(2). Any other code only hides the loading indicator.
                int code = data.getCode();
                if (code == 1) {
                    new ToastDialog().show(context, "报名成功");
                    btn_submit.setEnabled(false);
                } else if (code == 2) {
                    ToastUtils.showLong(data.getMsg());
                } else if (code == 3) {
                    checkTokenAndRun(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors only hide the loading indicator; the user sees no message.
                hideLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void loadActivityInfo() {
        new DataLoader().getActivityInfo(id).subscribe(new Observer<ActivityInfoData>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ActivityInfoData data) {
                // Only code 1 fills the page; other codes leave the WebView empty and the button
                // as it was.
                if (data.getCode() == 1) {
                    String html = data.getData().getContent();
                    // Null base URL; the raw content is wrapped by PhoneUtils.getHtmlData before
                    // it is loaded as UTF-8 HTML.
                    webView.loadDataWithBaseURL(null, PhoneUtils.getHtmlData(html), "text/html", "utf-8", null);
                    // Submit is disabled when the server reports isUse as true.
                    btn_submit.setEnabled(!data.getData().isUse());
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void initData() {
        // Pre-fills from the saved "phoneNumber" preference, which defaults to an empty string.
        phone = (String) PreferenceUtil.get(context, "phoneNumber", "");
        if (phone != null) {
            phone_view.setText(phone);
            btn_submit.setEnabled(true);
        }
        // 当布局的状态或者控件的可见性发生改变回调的接口
        sc_view.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // 获取root在窗体的可视区域
            Rect rect = new Rect();
            // When the keyboard is up, the visible frame ends above the decor view's bottom. For
            // example, a decor height of 2000 and rect.bottom of 1200 give 800 > 0, so the scroll
            // view moves to btn_submit's bottom minus 300 px.
            getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            // 获取root在窗体的不可视区域高度(被其他View遮挡的区域高度)
            int rootInvisibleHeight = getWindow().getDecorView().getHeight() - rect.bottom;
            // 若不可视区域高度大于0，则键盘显示
            if (rootInvisibleHeight > 0) {
                // 滑动布局到底部
                sc_view.scrollTo(0, btn_submit.getBottom() - 300);
            }
        });
        phone_view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Only length is checked. Eleven or more characters enable submit, and ten or
                    // fewer disable it.
                    int inputLength = s.length();
                    if (inputLength >= 11) {
                        btn_submit.setEnabled(true);
                    } else {
                        btn_submit.setEnabled(false);
                    }
                } catch (NumberFormatException e) {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //键盘前往键提交
        phone_view.setOnEditorActionListener((v, actionId, event) -> {
            // The "go" key submits only at exactly 11 characters. Returning false in the other
            // cases leaves the key's default handling in place.
            if (actionId == EditorInfo.IME_ACTION_GO) {
                if (v.getText().toString().length() != 11) {
                    ToastUtils.showLong("请车输入正确的手机号码");
                } else {
                    submitPhone();
                    return true;

                }

            }
            return false;
        });
        // Must be set before loadActivityInfo, which sends it.
        id = getIntent().getIntExtra("id", 0);
        loadActivityInfo();

    }

    @Override
    protected void initView() {
        // Assigns the views that initData later uses.
        tv_title = findViewById(R.id.tv_title);
        phone_view = findViewById(R.id.phone_view);
        btn_submit = findViewById(R.id.btn_submit);
        tv_title.setText("报名领券");
        btn_submit.setOnClickListener(this);
        sc_view = findViewById(R.id.sc_view);
        webView = findViewById(R.id.webView);
        webView.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
    }

    @Override
    protected void onTokenReady(int type) {
        super.onTokenReady(type);
        enroll();
    }

    @Override
    public void onClick(View v) {
        // Tapping the button takes the same path as the keyboard "go" action, but without the
        // 11-character check.
        switch (v.getId()) {
            case R.id.btn_submit:
                submitPhone();
                break;

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_enroll;

    }
}
