/*
 * Shows a centered message dialog with confirm and cancel buttons and tells a listener when
 * confirm is tapped. show wraps a plain string in a SpannableString and passes it to
 * showSpannable, which inflates the layout, looks up the views and sets the message.
 * setConfirmText and setFontSize change views found by initViews, so they work only after a show
 * call. Either button closes the dialog, and only confirm calls the listener, always with 1.
 */
package net.ixlelix.qianjiautorenew.dialog;

import android.content.Context;
import android.graphics.Point;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import net.ixlelix.qianjiautorenew.R;

public class ConfirmDialog implements View.OnClickListener {

    private AlertDialog dialog;
    private OnConfirmListener listener;

    private TextView cancelButton;
    private TextView confirmButton;

    private TextView titleText;

    private void initViews(View view) {
        titleText = (TextView) view.findViewById(R.id.message);
        cancelButton = (TextView) view.findViewById(R.id.cancelBtn);
        confirmButton = (TextView) view.findViewById(R.id.okBtn);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    public ConfirmDialog setConfirmText(String confirmText) {
        confirmButton.setText(confirmText);
        return this;
    }

    /**
     * The message gets fontSize and both buttons get one less, so fontSize 16 gives buttons of 15.
     * The line height stays at 50 whatever the size.
     */
    public ConfirmDialog setFontSize(int fontSize) {
        titleText.setTextSize(fontSize);
        titleText.setGravity(Gravity.CENTER_VERTICAL);
        titleText.setLineHeight(50);
        confirmButton.setTextSize(fontSize - 1);
        cancelButton.setTextSize(fontSize - 1);
        return this;
    }

    /**
     * Any spans in message are kept because it goes straight to setText. The plain-string show
     * path wraps its text so it can share this code.
     */
    public ConfirmDialog showSpannable(Context context, Spannable message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_confirm, null);
        builder.setView(view);
        dialog = builder.show();
        dialog.getWindow().setGravity(Gravity.CENTER);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

        Point outSize = new Point();
        display.getSize(outSize);

        dialog.getWindow().setAttributes(lp);

        initViews(view);

        titleText.setText(message);
        return this;
    }

    public ConfirmDialog show(Context context, String message) {
        showSpannable(context, new SpannableString(message));
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.okBtn:
                if (listener != null) listener.onConfirm(1);
                break;
            case R.id.cancelBtn:
                break;
        }
        dialog.dismiss();
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm(int isConfirm);
    }
}
