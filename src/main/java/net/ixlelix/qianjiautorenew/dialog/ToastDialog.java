/*
 * Shows a centered message in the toast dialog style and closes it by itself after one second.
 * show inflates the layout, shows the dialog and sets the text. It then starts a CountDownTimer
 * whose only job is the dismiss in onFinish.
 */
package net.ixlelix.qianjiautorenew.dialog;

import android.content.Context;
import android.graphics.Point;
import android.os.CountDownTimer;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import net.ixlelix.qianjiautorenew.R;

public class ToastDialog {

    private AlertDialog dialog;
    private TextView messageText;

    private void initViews(View view) {
        messageText = (TextView) view.findViewById(R.id.message);
        ImageView imageView = (ImageView) view.findViewById(R.id.image);

    }


    public ToastDialog show(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.ToastDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_toast, null);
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

        messageText.setText(message);

        // With a total of 1000 ms and an interval of 1000 ms, the timer ticks at most once and
        // onTick does nothing. onFinish closes the dialog about one second after show.
        CountDownTimer countDownTimer = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (dialog != null) dialog.dismiss();
            }
        };

        countDownTimer.start();
        return this;
    }


}
