/*
 * Provides a bottom-anchored six-digit PIN keypad whose dots mirror how many digits are typed, and
 * passes the finished PIN to a PasswordListener. show(context) inflates the keypad and wires all
 * twelve keys plus the close icon to one click handler. Digit keys append their button text to
 * input, delete trims it, and every change goes through refreshDots, which redraws the dots and
 * fires the listener when the length reaches six. The dialog does not close or clear itself on a
 * full PIN, so the caller decides by calling dismiss, or showError, which shows a message and
 * empties the input.
 */
package net.ixlelix.qianjiautorenew.dialog;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import net.ixlelix.qianjiautorenew.R;

public class PasswordDialog implements View.OnClickListener {
    private AlertDialog dialog;
    private ImageView closeIcon;
    private View pinDot1, pinDot2, pinDot3, pinDot4, pinDot5, pinDot6;
    private TextView messageView;
    private Button key1, key2, key3, key4, key5, key6, key7, key8, key9, spareButton, key0;
    private ImageButton backspaceButton;
    private PasswordListener listener;
    /**
     * Digits typed so far, kept between 0 and 6 characters by the length check in onClick; it
     * starts empty so the length checks never meet null.
     */
    private String input = "";
    /**
     * The six dot views in order, so dot i stands for the i-th typed digit.
     */
    private List<View> dotViews = new ArrayList<>();

    private void bindViews(View v) {
        closeIcon = v.findViewById(R.id.iv_keypad_close);
        pinDot1 = v.findViewById(R.id.pin_dot1);
        pinDot2 = v.findViewById(R.id.pin_dot2);
        pinDot3 = v.findViewById(R.id.pin_dot3);
        pinDot4 = v.findViewById(R.id.pin_dot4);
        pinDot5 = v.findViewById(R.id.pin_dot5);
        pinDot6 = v.findViewById(R.id.pin_dot6);
        messageView = v.findViewById(R.id.tv_password_tip);

        key1 = v.findViewById(R.id.btn_key_1);
        key2 = v.findViewById(R.id.btn_key_2);
        key3 = v.findViewById(R.id.btn_key_3);
        key4 = v.findViewById(R.id.btn_key_4);
        key5 = v.findViewById(R.id.btn_key_5);
        key6 = v.findViewById(R.id.btn_key_6);
        key7 = v.findViewById(R.id.btn_key_7);
        key8 = v.findViewById(R.id.btn_key_8);
        key9 = v.findViewById(R.id.btn_key_9);
        spareButton = v.findViewById(R.id.btn_key_stub);
        key0 = v.findViewById(R.id.btn_key_0);
        backspaceButton = v.findViewById(R.id.btn_key_delete);
        LinearLayout keypadLayout = v.findViewById(R.id.ll_keypad);

        // 给按键添加对应的点击监听器
        key1.setOnClickListener(this);
        key2.setOnClickListener(this);
        key3.setOnClickListener(this);
        key4.setOnClickListener(this);
        key5.setOnClickListener(this);
        key6.setOnClickListener(this);
        key7.setOnClickListener(this);
        key8.setOnClickListener(this);
        key9.setOnClickListener(this);
        spareButton.setOnClickListener(this);
        key0.setOnClickListener(this);
        backspaceButton.setOnClickListener(this);
        closeIcon.setOnClickListener(this);

        dotViews.add(pinDot1);
        dotViews.add(pinDot2);
        dotViews.add(pinDot3);
        dotViews.add(pinDot4);
        dotViews.add(pinDot5);
        dotViews.add(pinDot6);
    }

    /**
     * 刷新密码点信息
     */
    private void refreshDots() {
        // A dot is visible when input is longer than its index: with three digits, dots 0 to 2
        // show and dots 3 to 5 are gone.
        for (int i = 0; i < dotViews.size(); i++) {
            if (input != null && input.length() > i) {
                dotViews.get(i).setVisibility(View.VISIBLE);
            } else {
                dotViews.get(i).setVisibility(View.GONE);
            }
        }
        // Fires on each change that leaves exactly six digits, such as typing the sixth digit; a
        // delete from six leaves five and does not fire, and the reset to empty in showError never
        // fires.
        if (input.length() == 6) {
            if (listener != null) {
                listener.onPasswordEntered(input);
            }
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public PasswordDialog setListener(PasswordListener listener) {
        this.listener = listener;
        return this;
    }

    public PasswordDialog show(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogTheme);
        final View v = LayoutInflater.from(context).inflate(R.layout.keypad_layout, null);
        builder.setView(v);
        dialog = builder.show();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        Point size = new Point();
        display.getSize(size);
        lp.width = size.x;
        dialog.getWindow().setAttributes(lp);
        bindViews(v);
        return this;
    }

    /**
     * Clears the typed digits and hides all dots so the user starts over, while the message stays
     * visible.
     */
    public void showError(String message) {
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(message);
        input = "";
        refreshDots();
    }

    @Override
    public void onClick(View v) {
        String digit;
        int vId = v.getId();
        switch (vId) {
            case R.id.btn_key_delete:
                if (input != null && input.length() != 0) {
                    input = input.substring(0, input.length() - 1);
                    refreshDots();
                }
                break;
            case R.id.btn_key_stub:
                break;
            case R.id.iv_keypad_close:
                dialog.dismiss();
                break;
            // Every other clicked view is a digit key, so its label text is the digit to append:
            // input 12345 plus a tap on 7 becomes 123457, fills all dots and is reported, and
            // later taps return early until a delete or showError.
            default:
                digit = ((Button) v).getText().toString();
                if (input.length() >= 6) {     //输入最大数量限制为6
                    return;
                }
                input = input + digit;
                refreshDots();
                break;
        }
    }

    public interface PasswordListener {
        public void onPasswordEntered(String input);
    }
}
