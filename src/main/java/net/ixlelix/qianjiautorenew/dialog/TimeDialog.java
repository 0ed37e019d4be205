/*
 * A bottom dialog with two scroll wheels for picking a year and a month and reporting them as
 * ints. The constructor binds the views, then setupWheels fills the year wheel from the given year
 * back to 1990 and the month wheel with 1 to 12, preselecting the given year and month.
 * showAtBottom shows the dialog at full width along the bottom of the screen. OK parses the two
 * selected strings and passes them to the listener before dismissing.
 */
package net.ixlelix.qianjiautorenew.dialog;

import android.content.Context;
import android.graphics.Color;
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

import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.adapter.StringArrayAdapter;

public class TimeDialog extends AlertDialog {

    @BindView(R.id.wv_time_year)
    WheelView wv_time_year;
    @BindView(R.id.wv_time_month)
    WheelView wv_time_month;
    private Context context;
    private AlertDialog dialog;
    /**
     * Newest year on the wheel, which is also index 0 and the initial selection.
     */
    private int year;
    /**
     * Month from 1 to 12 to preselect; it is used as an index after subtracting one.
     */
    private int month;
    private TimeSelectListener listener;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_ok)
    TextView tv_ok;

    @OnClick({R.id.tv_cancel, R.id.tv_ok})
    public void onBindClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ok:
                // The values come from the wheels, not the fields. Each item is a decimal string
                // from the build methods, so parseInt succeeds; for example, month wheel index 2
                // holds "3", which gives 3.
                int year = Integer.parseInt((String) wv_time_year.getSelectionItem());
                int month = Integer.parseInt((String) wv_time_month.getSelectionItem());
                if (listener != null) {
                    listener.onTimeSelected(year, month);
                }
                dismiss();
                break;
        }
    }

    public interface TimeSelectListener {
        void onTimeSelected(int year, int month);
    }


    public TimeDialog(Context context, int year, int month) {
        super(context, R.style.MiddleStyle);
        this.context = context;
        this.year = year;
        this.month = month;
        dialog = this;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_time, null);
        ButterKnife.bind(this, view);
        dialog.setView(view);
        // Runs after bind so both wheel fields are already set.
        setupWheels();
    }

    private ArrayList<String> buildMonthList() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    private ArrayList<String> buildYearList() {
        ArrayList<String> list = new ArrayList<>();
        // Counts down, so year 1992 gives "1992", "1991", "1990"; a year below 1990 gives an empty
        // list.
        for (int i = year; i >= 1990; i -= 1) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    private void setupWheels() {
        WheelView.WheelViewStyle wheelViewStyle = new WheelView.WheelViewStyle();//新建一个样式类
        wheelViewStyle.selectedTextColor = Color.parseColor("#1A1A1A");
        wheelViewStyle.textColor = Color.parseColor("#ABABAB");
        wv_time_year.setStyle(wheelViewStyle);
        wv_time_year.setWheelAdapter(new StringArrayAdapter(context));//设置文字数据适配器
        ArrayList<String> yearList = buildYearList();
        wv_time_year.setWheelData(yearList);
        // Index 0 is the constructor's year because the list starts there.
        wv_time_year.setSelection(0);
        wv_time_month.setStyle(wheelViewStyle);
        wv_time_month.setWheelAdapter(new StringArrayAdapter(context));//设置文字数据适配器
        ArrayList<String> monthList = buildMonthList();
        wv_time_month.setWheelData(monthList);
        // month is expected in 1 to 12, which makes the index 0 to 11; month 3 selects "3".
        wv_time_month.setSelection(month - 1);
    }

    public TimeDialog setTimeListener(TimeSelectListener timeSelectListener) {
        this.listener = timeSelectListener;
        return this;
    }

    public TimeDialog showAtBottom() {
        // Shown first; the window is then moved to the bottom and widened to the display width.
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        Point size = new Point();
        display.getSize(size);
        lp.width = size.x;
        dialog.getWindow().setAttributes(lp);
        return this;
    }

}
