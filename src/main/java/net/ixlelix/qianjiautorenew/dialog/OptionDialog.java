/*
 * Presents a full-width bottom sheet with three mutually exclusive options and reports the chosen
 * index to an OptionListener on confirm. show(context, index) inflates the layout, binds the rows
 * and checkboxes, and checks the initial index. Tapping a row moves both the check mark and
 * selectedIndex, so the screen and the reported value stay in step. Confirm calls the listener
 * with selectedIndex and closes the dialog, while the close icon closes it without a callback.
 */
package net.ixlelix.qianjiautorenew.dialog;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import net.ixlelix.qianjiautorenew.R;

public class OptionDialog implements View.OnClickListener {
    private AlertDialog dialog;
    private ImageView closeIcon;
    private TextView confirmView;
    private LinearLayout firstLayout, secondLayout, thirdLayout;
    private CheckBox firstCheckBox, secondCheckBox, thirdCheckBox;
    /**
     * Index 0 to 2 of the checked option; show and row taps set it, and confirm reads it.
     */
    private int selectedIndex;
    private OptionListener listener;
    /**
     * Holds the three checkboxes in row order, so a list index equals the option index used by
     * selectDialog and the callbacks.
     */
    private List<CheckBox> checkBoxes = new ArrayList<>();

    private void bindViews(View v) {
        firstCheckBox = v.findViewById(R.id.cb_one);
        firstLayout = v.findViewById(R.id.ll_one);
        secondCheckBox = v.findViewById(R.id.cb_two);
        secondLayout = v.findViewById(R.id.ll_two);
        firstLayout.setOnClickListener(this);
        secondLayout.setOnClickListener(this);

        closeIcon = v.findViewById(R.id.iv_close);
        thirdCheckBox = v.findViewById(R.id.cb_three);
        thirdLayout = v.findViewById(R.id.ll_three);
        confirmView = v.findViewById(R.id.tv_confirm);
        closeIcon.setOnClickListener(this);
        thirdLayout.setOnClickListener(this);
        confirmView.setOnClickListener(this);

        checkBoxes.add(firstCheckBox);
        checkBoxes.add(secondCheckBox);
        checkBoxes.add(thirdCheckBox);

        TextView title = v.findViewById(R.id.tv_title);
    }

    /**
     * 选择状态
     */
    private void selectDialog(int index) {
        // Checks only the box at index and clears the rest: for index 1 the first and third are
        // cleared and the second is checked, and an index outside 0 to 2 clears all three.
        for (int i = 0; i < checkBoxes.size(); i++) {
            if (i == index) {
                checkBoxes.get(i).setChecked(true);
            } else {
                checkBoxes.get(i).setChecked(false);
            }
        }
    }

    public OptionDialog setListener(OptionListener listener) {
        this.listener = listener;
        return this;
    }

    public OptionDialog show(Context context, int selectedIndex) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogTheme);
        View v = LayoutInflater.from(context).inflate(R.layout.layout_dialog_option, null);
        builder.setView(v);
        dialog = builder.show();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        Point size = new Point();
        display.getSize(size);
        // Stretches the window to the display width read through Display.getSize; the attributes
        // are changed after builder.show() so they apply to the created window.
        lp.width = size.x;
        dialog.getWindow().setAttributes(lp);
        bindViews(v);
        selectDialog(selectedIndex);
        this.selectedIndex = selectedIndex;
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dialog.dismiss();
                break;
            case R.id.tv_confirm:
                if (listener != null) {
                    // Reports the last tapped row or, if no row was tapped, the index passed to
                    // show.
                    listener.onOptionSelected(selectedIndex);
                }
                dialog.dismiss();
                break;
            case R.id.ll_one:
                selectedIndex = 0;
                selectDialog(0);
                break;
            case R.id.ll_two:
                selectedIndex = 1;
                selectDialog(1);
                break;
            case R.id.ll_three:
                selectedIndex = 2;
                selectDialog(2);
                break;
        }
    }

    public interface OptionListener {
        public void onOptionSelected(int position);
    }
}
