/*
 * Shows a full-width dialog pinned to the bottom of the screen with two option buttons and a
 * cancel button, and reports which option was tapped. show inflates the layout, sizes the window
 * and wires the buttons. Every tap then goes through onClick, which passes 1 or 2 to the listener
 * and closes the dialog. The listener can be set before or after show, because it is read only
 * when a button is tapped.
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

import net.ixlelix.qianjiautorenew.R;

public class BottomChoiceDialog implements View.OnClickListener {

    private AlertDialog dialog;
    private OnChoiceListener listener;

    private TextView cancelButton;
    private TextView option1Button;
    private TextView option2Button;


    private void initViews(View view) {

        option1Button = (TextView) view.findViewById(R.id.option1Btn);

        option2Button = (TextView) view.findViewById(R.id.option2Btn);

        cancelButton = (TextView) view.findViewById(R.id.cancelBtn);

        option1Button.setOnClickListener(this);
        option2Button.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }


    /**
     * Must run before any tap can arrive, because it assigns the dialog and the buttons that
     * onClick uses. Returns this so calls can be chained.
     */
    public BottomChoiceDialog show(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Dialog_TransParent);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_bottom_choice, null);
        builder.setView(view);
        dialog = builder.show();
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        Point outSize = new Point();
        display.getSize(outSize);
        // Setting the width to the display's pixel width makes the bottom sheet span the whole
        // screen instead of the theme's default dialog width.
        lp.width = outSize.x;

        dialog.getWindow().setAttributes(lp);


        initViews(view);

        return this;
    }


    @Override
    public void onClick(View v) {
        // Option taps report 1 or 2 and cancel reports nothing, but every path reaches the dismiss
        // below, so any tap closes the dialog.
        switch (v.getId()) {
            case R.id.option1Btn:
                if (listener != null) listener.onChoice(1);
                break;
            case R.id.option2Btn:
                if (listener != null) listener.onChoice(2);
                break;
            case R.id.cancelBtn:
                dialog.dismiss();
                break;
        }
        dialog.dismiss();
    }

    public void setListener(OnChoiceListener listener) {
        this.listener = listener;
    }

    public interface OnChoiceListener {
        void onChoice(int choiceId);
    }
}
