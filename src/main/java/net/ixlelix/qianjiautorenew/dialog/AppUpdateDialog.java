/*
 * Shows an app update prompt with a version name and release text, and reports cancel or update
 * taps to listeners the caller sets. The constructor stores the text. onCreate inflates the
 * layout, binds the views, fills them and sets the layout as content. Neither tap dismisses the
 * dialog here, so each listener gets the dialog and decides what to do.
 */
package net.ixlelix.qianjiautorenew.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.ixlelix.qianjiautorenew.R;

public class AppUpdateDialog extends Dialog {

    @BindView(R.id.tv_version_name)
    TextView tv_version_name;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_update)
    TextView tv_update;

    /**
     * Kept so onCreate can inflate the layout with the context the caller passed in.
     */
    private Context context;
    private String versionName;
    private String content;
    private OnCancelClickListener cancelListener;
    private OnUpdateClickListener updateListener;

    public AppUpdateDialog(Context context, int themeResId, String versionName, String content) {
        super(context, themeResId);
        this.context = context;
        this.versionName = versionName;
        this.content = content;
    }

    /**
     * Prefixes "V" to the version name, so 1.2.0 shows as V1.2.0; content is shown as given.
     */
    private void showVersionInfo(View view) {
        tv_version_name.setText("V" + versionName);
        tv_content.setText(content);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_update})
    void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Listeners are optional; with none set, a tap does nothing.
                if (cancelListener != null) {
                    cancelListener.onCancel(this);
                }
                break;
            case R.id.tv_update:
                if (updateListener != null) {
                    updateListener.onUpdate(this);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_app_update, null);
        // Binding to the inflated view lets the fields be filled before setContentView. It must
        // come before showVersionInfo, which writes to the bound TextViews.
        ButterKnife.bind(this, view);
        showVersionInfo(view);
        setContentView(view);
    }

    /**
     * The listener is read at tap time, so it can be set before or after the dialog is shown.
     */
    public void setOnCancelClickListener(OnCancelClickListener cancelClickListener) {
        this.cancelListener = cancelClickListener;
    }

    public void setOnUpdateClickListener(OnUpdateClickListener updateClickListener) {
        this.updateListener = updateClickListener;
    }

    public interface OnCancelClickListener {

        void onCancel(AppUpdateDialog dialog);
    }

    public interface OnUpdateClickListener {

        void onUpdate(AppUpdateDialog dialog);
    }
}
