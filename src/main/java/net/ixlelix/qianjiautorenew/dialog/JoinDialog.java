/*
 * Centered confirm/cancel dialog that shows a title and a formatted amount and reports only the
 * confirm tap. The constructor inflates dialog_join and binds it to this instance. setListener,
 * setAmount and setTitleText fill it and showCentered displays it, each returning the dialog for
 * chaining. Both buttons close the dialog, and tv_ok first calls ActionListener.onConfirm.
 */
package net.ixlelix.qianjiautorenew.dialog;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.util.PhoneUtils;

public class JoinDialog extends AlertDialog {
    private AlertDialog dialog;
    private Context context;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_ok)
    TextView tv_ok;

    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_title)
    TextView tv_title;

    private ActionListener listener;

    public JoinDialog(Context context) {
        super(context, R.style.CommonDialogStyle);

        this.context = context;
        this.dialog = this;

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_join, null);

        ButterKnife.bind(this, view);

        dialog.setView(view);

    }

    /**
     * onConfirm always receives the id of tv_ok, the only view that triggers it.
     */
    public interface ActionListener {
        void onConfirm(int viewId);
    }

    /**
     * set回调
     */
    public JoinDialog setListener(ActionListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Needs the constructor's binding to have run, since it writes to tv_money; it works before or
     * after showCentered.
     */
    public JoinDialog setAmount(float amount) {
        tv_money.setText(PhoneUtils.formatMoney(amount));
        return this;
    }

    public JoinDialog setTitleText(String text) {
        tv_title.setText(text);
        return this;
    }

    public JoinDialog showCentered() {
        dialog.show();
        dialog.getWindow().setGravity(Gravity.CENTER);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        Point outSize = new Point();
        display.getSize(outSize);
        dialog.getWindow().setAttributes(lp);
        return this;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_ok})
    public void onBindClick(View view) {
        int id = view.getId();
        // Cancel skips the listener but still reaches dismiss; a null listener only skips the
        // report.
        if (id == R.id.tv_ok) {
            if (listener != null) listener.onConfirm(view.getId());
        }
        dialog.dismiss();
    }
}
