/*
 * Edits the user's nickname. The field starts with the stored "userName", the confirm button is
 * enabled only while the text is non-empty, and confirm sends the name to the server. On success
 * the name is written to preferences and the screen closes. An expired-token reply calls
 * checkToken, and onTokenReady resends whatever the field then holds.
 */
package net.ixlelix.qianjiautorenew.ui.personal.info;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.Observer;

import com.blankj.utilcode.util.ToastUtils;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.bean.InfoData;
import net.ixlelix.qianjiautorenew.util.ClickUtils;
import net.ixlelix.qianjiautorenew.util.PreferenceUtil;

/**
 * //设置昵称
 */

public class SetNameActivity extends BaseActivity implements View.OnClickListener {
    private EditText nameInput;
    private ImageView clearButton;
    private TextView confirmButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_name;
    }

    @Override
    protected void initView() {
        confirmButton = findViewById(R.id.confirm_button);
        ImageButton backButton = findViewById(R.id.back_button);
        nameInput = findViewById(R.id.name_input);
        clearButton = findViewById(R.id.clear_button);

        confirmButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The text is set before the watcher is attached, so this first fill does not run the
        // enable logic; the button keeps its layout state until the first edit.
        String name = (String) PreferenceUtil.get(activity, "userName", "");
        nameInput.setText(name);
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Example: deleting the last character gives length 0 and disables confirm,
                    // and typing one character enables it again.
                    if (s.length() > 0) {
                        confirmButton.setEnabled(true);
                    } else {
                        confirmButton.setEnabled(false);
                    }
                } catch (NumberFormatException e) {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onTokenReady(int type) {
        saveName(nameInput.getText().toString());
    }

    @Override
    public void onClick(View v) {
        // When ClickUtils.isFastClick reports a fast click for this activity's class name, the tap
        // is ignored; this applies to both clear and confirm.
        if (ClickUtils.isFastClick(activity.getLocalClassName())) {
            return;
        }
        switch (v.getId()) {
            case R.id.clear_button:
                nameInput.getText().clear();
                break;
            case R.id.confirm_button:
                saveName(nameInput.getText().toString());
                break;
        }
    }

    /**
     * name is captured by the success lambda, so the value saved locally is exactly the one sent,
     * even if the field changes while the request runs.
     */
    private void saveName(String name) {
        new DataLoader().updateUsername(name)
                .subscribe(new Observer<InfoData>() {
                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; the screen stays open and shows no message.
                        Log.e("Throwable", e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onNext(InfoData body) {
                        ToastUtils.showLong(body.getMsg());
                        // For codes other than 1 and 3, only the server message is shown and the
                        // screen stays open.
                        switch (body.getCode()) {
                            case 1:
                                // The write is queued on a Handler bound to the thread running
                                // onNext, so it runs after finish() has returned.
                                new Handler().post(() -> PreferenceUtil.put(activity, "userName", name));
                                finish();
                                break;
                            case 3:
                                checkToken();
                                break;
                        }
                    }
                });
    }

}
