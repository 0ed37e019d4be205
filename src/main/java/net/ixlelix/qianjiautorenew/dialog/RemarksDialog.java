/*
 * A centered dialog with one text field and cancel/OK buttons that hands the typed text to a
 * listener. The constructor inflates the layout and binds its views with ButterKnife.
 * setConfirmListener is chained before showCentered. A click on either button ends in onBindClick,
 * which reports only OK and then dismisses.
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.ixlelix.qianjiautorenew.R;

public class RemarksDialog extends AlertDialog {

    private AlertDialog dialog;
    private Context context;
    /**
     * Optional; if left null, an OK click only dismisses the dialog.
     */
    private ConfirmListener listener;

    public RemarksDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
        this.context = context;
        dialog = this;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_get_name, null);
        ButterKnife.bind(this,view);
        dialog.setView(view);
    }

    public RemarksDialog setConfirmListener(ConfirmListener confirmListener) {
        this.listener = confirmListener;
        return this;
    }
    @BindView(R.id.et_name)
    EditText et_name;

    /**
     * Shows the dialog first, then sets the window gravity to center, and returns this so it can
     * be chained after setConfirmListener.
     */
    public RemarksDialog showCentered() {
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        Point size = new Point();
        display.getSize(size);
        window.setAttributes(lp);
        return this;
    }

    public interface ConfirmListener {
        void onConfirm(String name);
    }


    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_ok)
    TextView tv_ok;

    @OnClick({R.id.tv_cancel, R.id.tv_ok})
    public void onBindClick(View v) {
        // Cancel skips the listener; OK passes the field's current text, which is an empty string
        // if nothing was typed.
        if (v.getId()==R.id.tv_ok){
           if (listener!=null){
               listener.onConfirm(et_name.getText().toString());
           }
        }
        // Reached for both buttons, so the dialog closes after every click.
        dismiss();
    }
}
