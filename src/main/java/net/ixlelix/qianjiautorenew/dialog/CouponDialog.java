/*
 * Shows a full-width bottom dialog that lists coupons, lets the user pick one or the no-coupon
 * footer row, and reports the choice as an index on confirm. showCoupons gives the caller's list
 * to the adapter and sets each item's select flag directly, so the marks stay in that list after
 * the dialog closes. selectedIndex is shared by the two click handlers and onClick. It holds a
 * list position for a coupon, -1 for the footer, and -2 if nothing was tapped.
 */
package net.ixlelix.qianjiautorenew.dialog;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.adapter.CouponDialogAdapter;
import net.ixlelix.qianjiautorenew.bean.CouponData;

public class CouponDialog implements View.OnClickListener {

    private AlertDialog dialog;
    private OnCouponSelectListener listener;

    private RecyclerView recyclerView;

    private CouponDialogAdapter adapter;
    private ImageView closeButton;
    private TextView confirmButton;

    /**
     * Starts at -2, meaning no choice yet, so confirming without a tap passes -2 to the listener.
     */
    private int selectedIndex = -2;
    private ImageView noUseIcon;

    private void initViews(View view) {

        closeButton = view.findViewById(R.id.panelBack);
        TextView headerView = view.findViewById(R.id.title);

        recyclerView = view.findViewById(R.id.couponList);

        confirmButton = view.findViewById(R.id.okBtn);

        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

    }

    public CouponDialog setCallback(OnCouponSelectListener confirmCallback) {
        listener = confirmCallback;
        return this;
    }


    public CouponDialog show(Context context, List<CouponData.DataBean> couponList) {
        return showCoupons(context, couponList, false);
    }

    public CouponDialog showCoupons(Context context, List<CouponData.DataBean> couponList, boolean isNoUse) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Dialog_TransParent);

        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_coupons, null);
        builder.setView(view);
        dialog = builder.show();
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

        Point outSize = new Point();
        display.getSize(outSize);
        lp.width = outSize.x;

        dialog.getWindow().setAttributes(lp);

        initViews(view);

        // The click handlers below change the caller's list items directly and then ask the
        // adapter to redraw from them.
        adapter = new CouponDialogAdapter(couponList, isNoUse);
        //设置列表样式
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        //设置列表adapter
        recyclerView.setAdapter(adapter);

        // This handler uses noUseIcon, which is assigned only further down from the footer. That
        // works because taps can arrive only after showCoupons returns. Example: tapping position
        // 2 of a four-item list marks item 2, clears items 0, 1 and 3, switches the footer icon to
        // unselected and sets selectedIndex to 2.
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            couponList.get(position).setSelect(true);
            //设置不使用图标
            Drawable nosel= ContextCompat.getDrawable(context, R.drawable.ic_nosel);
            noUseIcon.setImageDrawable(nosel);

            for (int i = 0; i < couponList.size(); i++) {
                if (i != position) {
                    couponList.get(i).setSelect(false);
                } else {
                    couponList.get(i).setSelect(true);
                }
            }
            selectedIndex = position;

            adapter.notifyDataSetChanged();

        });

        View footerView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_coupondialog_footer, recyclerView, false);

        noUseIcon = footerView.findViewById(R.id.itemNoUse);
        footerView.setOnClickListener(v -> {

            for (int i = 0; i < couponList.size(); i++) {
                couponList.get(i).setSelect(false);
            }
            adapter.notifyDataSetChanged();

            // -1 marks the footer choice. Every coupon is unmarked first, so only the footer shows
            // as selected.
            selectedIndex = -1;
            Drawable sel=ContextCompat.getDrawable(context, R.drawable.ic_sel);
            noUseIcon.setImageDrawable(sel);
        });

        // If this instance already had the footer chosen, the selected icon is restored, because
        // noUseIcon now points at a newly inflated footer.
        if (selectedIndex == -1) {
            //设置不使用图标
            Drawable sel= ContextCompat.getDrawable(context, R.drawable.ic_sel);
            noUseIcon.setImageDrawable(sel);
        }

        adapter.setFooterView(footerView);

        return this;
    }


    @Override
    public void onClick(View v) {
        // Only the confirm button reports selectedIndex. The close button just dismisses, so the
        // listener hears nothing.
        switch (v.getId()) {
            case R.id.okBtn:
                if (listener != null) listener.onCouponSelect(selectedIndex);
                dialog.dismiss();
                break;
            case R.id.panelBack:
                dialog.dismiss();
                break;

        }
    }

    public interface OnCouponSelectListener {
        void onCouponSelect(int couponIndex);
    }
}
