/*
 * Shows a ProgressDialog whose content is replaced by a custom loading layout, sized to wrap its
 * content, with an optional message.
 */
package net.ixlelix.qianjiautorenew.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.TextView;

import net.ixlelix.qianjiautorenew.R;

public class LoadingDialog extends ProgressDialog {
    public TextView messageView;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    public void showMessage(boolean cancelable, String message) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        show();
        // This is set after show() so it replaces the content ProgressDialog installs while it is
        // created; the message view is looked up only after the swap, and a null message leaves
        // the layout's own text.
        setContentView(R.layout.layout_loading_dialog);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        messageView = findViewById(R.id.tv_loading);
        if (message != null) {
            messageView.setText(message);
        }
    }
}
