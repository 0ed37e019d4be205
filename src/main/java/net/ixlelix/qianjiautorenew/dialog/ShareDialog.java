/*
 * A bottom sheet of five share targets plus cancel, built as a plain helper that owns an
 * AlertDialog rather than being one. showDialog builds the dialog, shows it, stretches it to full
 * width and then binds the inflated view. Clicks and dismiss therefore work only after showDialog
 * has run. Each item click goes to the listener with the clicked view, while cancel just closes.
 */
package net.ixlelix.qianjiautorenew.dialog;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.ixlelix.qianjiautorenew.R;

public class ShareDialog {

    @BindView(R.id.ll_item)
    RelativeLayout ll_item;
    private ShareClickListener listener;
    private AlertDialog dialog;

    @OnClick({R.id.first_item, R.id.second_item, R.id.fifth_item, R.id.third_item, R.id.fourth_item, R.id.tv_cancel})
    public void onBindClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.first_item:
            case R.id.second_item:
            case R.id.third_item:
            case R.id.fourth_item:
            case R.id.fifth_item:
                // Items leave the dialog open; the listener tells them apart by v.getId() and must
                // call dismiss itself to close the sheet.
                if (listener != null) {
                    listener.onDialogClick(v);
                }
                break;
        }
    }

    public void dismiss() {
        // dialog is set only by showDialog, so calling this earlier dereferences null.
        dialog.dismiss();
    }

    public interface ShareClickListener {
        void onDialogClick(View v);
    }

    public ShareDialog setListener(ShareClickListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareDialog showDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.BottomDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        builder.setView(view);
        dialog = builder.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        Point size = new Point();
        display.getSize(size);
        lp.width = size.x;
        dialog.getWindow().setAttributes(lp);
        // Binding happens after show, against the view passed to the builder; every call builds a
        // new dialog and replaces the one dismiss acts on.
        ButterKnife.bind(this, view);
        return this;
    }

}
