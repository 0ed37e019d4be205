/*
 * Builds a centered code-entry dialog from a layout and routes its three buttons through one click
 * handler to a caller-supplied ActionListener. Callers chain setListener, then show(context),
 * which inflates the view and binds the fields. setMessage and dismiss use fields that show sets,
 * so they must be called after it. Submit passes the typed text with action 1 and closes the
 * dialog; get-code starts SmsCountdown on its label and passes action 2 with an empty string while
 * the dialog stays open; cancel only closes it.
 */
package net.ixlelix.qianjiautorenew.dialog;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.util.SmsCountdown;

public class InputDialog implements View.OnClickListener {
    private AlertDialog dialog;
    private TextView closeView, confirmView, getCodeView;
    private EditText inputField;
    private TextView messageView;
    private ActionListener listener;

    private void bindViews(View v) {
        getCodeView = v.findViewById(R.id.tv_get_code);
        closeView = v.findViewById(R.id.tv_cancel);
        confirmView = v.findViewById(R.id.tv_submit);
        closeView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        getCodeView.setOnClickListener(this);
        messageView = v.findViewById(R.id.tv_message);
        inputField = v.findViewById(R.id.et_verify_code);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public InputDialog setListener(ActionListener listener) {
        this.listener = listener;
        return this;
    }

    public InputDialog setMessage(String message) {
        messageView.setText(message);
        return this;
    }

    /**
     * Creates a new AlertDialog on every call and rebinds the views, so the fields point at the
     * most recently shown dialog.
     */
    public InputDialog show(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.InputDialogTheme);
        View v = LayoutInflater.from(context).inflate(R.layout.layout_dialog_input, null);
        builder.setView(v);
        dialog = builder.show();
        dialog.getWindow().setGravity(Gravity.CENTER);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        Point size = new Point();
        display.getSize(size);
        dialog.getWindow().setAttributes(lp);
        bindViews(v);
        if (SmsCountdown.isCounting(3, true)) {
            SmsCountdown.start(getCodeView);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // The listener runs before dismiss, so it still gets a showing dialog, with action 1
            // and the entered text, which may be empty.
            case R.id.tv_submit:
                if (listener != null) {
                    listener.onAction(dialog, 1, inputField.getText().toString());
                }
                dialog.dismiss();
                break;
            // The dialog stays open so the user can type the code that follows; the listener gets
            // action 2 and an empty string.
            case R.id.tv_get_code:
                SmsCountdown.isCounting(3, false);
                SmsCountdown.start(getCodeView);
                if (listener != null) {
                    listener.onAction(dialog, 2, "");
                }
                break;
            case R.id.tv_cancel:
                dialog.dismiss();
                break;
        }
    }

    public interface ActionListener {
        public void onAction(AlertDialog dialog, int action, String inputValue);
    }
}
