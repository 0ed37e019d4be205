/*
 * Asks for a name, stores it in KeyFlowState.productName, and opens TemplateSelectDetailsActivity.
 * A TextWatcher on the input keeps btn_next enabled only while the box holds at least one
 * character. The click handler reads the same box through text_input.getEditText() at the moment
 * of the click.
 */
package net.ixlelix.qianjiautorenew.ui.personal.key;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.util.ActivityStack;

public class SetAppletNameActivity extends BaseActivity {

    @BindView(R.id.btn_return)
    ImageButton btn_return;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.text_input)
    TextInputLayout text_input;
    @BindView(R.id.et_name)
    TextInputEditText et_name;
    @BindView(R.id.btn_next)
    Button btn_next;

    @Override
    protected void initView() {
        tv_title.setText("小程序名称");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_applet_name;
    }

    @Override
    protected void initData() {
        ActivityStack.activities.add(activity);
        // getEditText returns the edit box inside the TextInputLayout, and that is the box the
        // watcher follows.
        text_input.getEditText().addTextChangedListener(nameWatcher);
    }

    TextWatcher nameWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Typing one character enables btn_next, and deleting back to empty disables it. Spaces
        // count as characters.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                if (s.length() > 0) {
                    btn_next.setEnabled(true);
                } else {
                    btn_next.setEnabled(false);
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @OnClick(R.id.btn_next)
    public void onBindClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // The name is read when the button is clicked, so the last edit before the click
                // is what gets stored.
                KeyFlowState.productName = text_input.getEditText().getText().toString();
                startActivity(new Intent(activity, TemplateSelectDetailsActivity.class));
                break;
        }
    }
}
