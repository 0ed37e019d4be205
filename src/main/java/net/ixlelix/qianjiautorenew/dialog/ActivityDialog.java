/*
 * Shows an activity styled as a dialog that asks whether to use an unused activation code now. On
 * creation it also adds itself to ActivityStack and stores the login flag. Either button, or any
 * touch not handled by a child view, closes every activity tracked by ActivityStack. The OK button
 * then also opens KeyActivity.
 */
package net.ixlelix.qianjiautorenew.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.ui.personal.key.KeyActivity;
import net.ixlelix.qianjiautorenew.util.ActivityStack;
import net.ixlelix.qianjiautorenew.util.PreferenceUtil;

public class ActivityDialog extends Activity {

    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_ok)
    TextView tv_ok;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_activity);
        // Sizes the window to its content so the activity appears as a compact dialog rather than
        // full screen.
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // Must run after setContentView so the bound views exist; tv_content is used right after
        // this.
        ButterKnife.bind(this);
        showActivationTip();
    }

    private void showActivationTip(){
        tv_content.setText("您有小程序激活码未使用\n现在使用吗？");
        // Adding itself here lets ActivityStack.finishAll() in the click and touch handlers close
        // this dialog too.
        ActivityStack.activities.add(this);
        PreferenceUtil.put(this, "isLogin", true);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_ok})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                ActivityStack.finishAll();
                break;
            case R.id.tv_ok:
                // finishAll runs first, so KeyActivity starts after the tracked activities,
                // including this one, have been told to finish, and it is not closed by this call.
                ActivityStack.finishAll();
                Intent intent = new Intent(this,KeyActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reached for touches no child view consumed, such as taps off the buttons; returning true
        // marks the event as handled.
        ActivityStack.finishAll();
        return true;        //返回false：事件会向下传递，直到被处理
    }
}
