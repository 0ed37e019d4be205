/*
 * Bottom-aligned chooser with three rows; a tap on a row reports a numeric type to a listener and
 * closes the dialog. The constructor inflates dialog_cash_type, binds its views and clicks onto
 * this instance, and installs it as the dialog content. setListener and showBottomFullWidth return
 * the dialog, so a caller can chain them. A row tap makes that row's check image visible, hides
 * the other two, calls SelectListener.onSelect with 0, 1 or 2, and dismisses.
 */
package net.ixlelix.qianjiautorenew.dialog;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.ixlelix.qianjiautorenew.R;

public class CashTypeDialog extends AlertDialog {
    /**
     * Always this same object; show, getWindow and setView are called through it.
     */
    private AlertDialog dialog;
    private Context context;
    @BindView(R.id.iv_ali_pay)
    ImageView iv_ali_pay;
    @BindView(R.id.ll_ali_pay)
    LinearLayout ll_ali_pay;
    @BindView(R.id.iv_we_chat)
    ImageView iv_we_chat;
    @BindView(R.id.ll_we_chat)
    LinearLayout ll_we_chat;
    @BindView(R.id.iv_wallet)
    ImageView iv_wallet;
    @BindView(R.id.ll_wallet)
    LinearLayout ll_wallet;
    private SelectListener listener;

    public CashTypeDialog(Context context) {
        super(context, R.style.BottomDialogStyle);

        this.context = context;
        this.dialog =  this;

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_cash_type, null);

        // Binding must happen before any click, since onBindClick reads the image fields this call
        // fills.
        ButterKnife.bind(this, view);

        dialog.setView(view);
    }

    /**
     * Receives 0 for ll_ali_pay, 1 for ll_we_chat and 2 for ll_wallet.
     */
    public interface SelectListener {
        void onSelect(int type);
    }

    /**
     * set回调
     */
    public CashTypeDialog setListener(SelectListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 底部全屏展示
     */
    public CashTypeDialog showBottomFullWidth() {
        dialog.show();
        // After show, the window is pinned to the bottom and its width set to the default
        // display's width in pixels, e.g. 1080 on a 1080x1920 screen.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        Point outSize = new Point();
        display.getSize(outSize);
        lp.width = outSize.x;
        dialog.getWindow().setAttributes(lp);
        return this;
    }

    @OnClick({R.id.ll_ali_pay, R.id.ll_we_chat, R.id.ll_wallet})
    public void onBindClick(View view) {
        // The check marks stay as set after dismiss, so reopening this same instance shows the
        // last choice. A null listener only skips the report.
        switch (view.getId()) {
            case R.id.ll_ali_pay:
                iv_ali_pay.setVisibility(View.VISIBLE);
                iv_we_chat.setVisibility(View.INVISIBLE);
                iv_wallet.setVisibility(View.INVISIBLE);
                if (listener != null) {
                    listener.onSelect(0);
                }
                dismiss();
                break;
            case R.id.ll_we_chat:
                iv_ali_pay.setVisibility(View.INVISIBLE);
                iv_we_chat.setVisibility(View.VISIBLE);
                iv_wallet.setVisibility(View.INVISIBLE);
                if (listener != null) {
                    listener.onSelect(1);
                }
                dismiss();
                break;
            case R.id.ll_wallet:
                iv_ali_pay.setVisibility(View.INVISIBLE);
                iv_we_chat.setVisibility(View.INVISIBLE);
                iv_wallet.setVisibility(View.VISIBLE);
                if (listener != null) {
                    listener.onSelect(2);
                }
                dismiss();
                break;
        }
    }
}
