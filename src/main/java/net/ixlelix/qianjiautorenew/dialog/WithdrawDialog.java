/*
 * A centered confirmation dialog showing a user name and three counts, with cancel and OK buttons.
 * The constructor inflates and binds the layout. showWithdrawInfo shows the window and then writes
 * the texts. Either button reports its view id to the listener before the dialog closes.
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
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.ixlelix.qianjiautorenew.R;

public class WithdrawDialog extends AlertDialog {

    @BindView(R.id.tv_user)
    TextView tv_user;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_use_num)
    TextView tv_use_num;
    @BindView(R.id.tv_no_ues)
    TextView tv_no_ues;

    public interface WithdrawClickListener {
        void onWithdrawClick(int id);
    }

    private AlertDialog dialog;
    private Context context;
    /**
     * Receives both button clicks, so it must compare the id with R.id.tv_ok or R.id.tv_cancel to
     * know which button was pressed.
     */
    private WithdrawClickListener listener;

    public WithdrawDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
        this.context = context;
        dialog = this;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_withdraw, null);
        ButterKnife.bind(this, view);
        dialog.setView(view);
    }

    public WithdrawDialog setWithdrawListener(WithdrawClickListener withdrawListener) {
        this.listener = withdrawListener;
        return this;
    }

    /**
     * Needs the constructor's binding to have run, since it writes to the bound TextViews. The
     * code does not relate the counts to each other, so totalCount 5, usedCount 2 and noUseCount 3
     * are shown exactly as given.
     */
    public WithdrawDialog showWithdrawInfo(String username, int totalCount, int usedCount, int noUseCount) {
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        Point size = new Point();
        display.getSize(size);
        window.setAttributes(lp);
        // The username is concatenated into the prompt as is; a null username would print as
        // "null".
        tv_user.setText("您将撤回" + username +"剩余的激活码\n操作立即生效，是否继续操作？");
        tv_num.setText("激活码："+totalCount+"张");
        tv_use_num.setText("已使用："+usedCount+"张");
        tv_no_ues.setText("可撤回："+noUseCount+"张");
        return this;
    }


    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_ok)
    TextView tv_ok;

    @OnClick({R.id.tv_cancel, R.id.tv_ok})
    public void onBindClick(View v) {
        // Both bound ids pass this test, so the listener hears every button click.
        if (v.getId() == R.id.tv_cancel || v.getId() == R.id.tv_ok) {
            if (listener != null) {
                listener.onWithdrawClick(v.getId());
            }
        }
        // Dismisses after the callback, for either button.
        dismiss();
    }


}
