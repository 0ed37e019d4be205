/*
 * Is itself a bottom-anchored, full-width AlertDialog that lists text tips in a RecyclerView and
 * forwards a tapped item's text to an ItemSelectListener. The constructor inflates the layout,
 * passes it to setView before any show, and wires a TipsAdapter to the tips list. showTips then
 * shows the dialog, widens it, and refills that same list before notifying the adapter. Only the
 * cancel label closes the dialog; selecting an item leaves it open.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.adapter.TipsAdapter;

public class TipsDialog extends AlertDialog implements View.OnClickListener {
    /**
     * Refers to this instance, so each dialog call below acts on the TipsDialog itself.
     */
    private AlertDialog dialog = this;
    private RecyclerView recyclerView;
    private List<String> tips = new ArrayList<>();
    private Context context;
    private ItemSelectListener itemSelectListener;
    private TipsAdapter adapter;

    public interface ItemSelectListener {
        public void onItemSelected(String text);
    }

    private void bindViews(View v) {
        recyclerView = v.findViewById(R.id.rv_items);
        TextView cancelView = v.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(this);
    }

    public TipsDialog(Context context) {
        super(context, R.style.TipsDialogTheme);
        this.context = context;
        View v = LayoutInflater.from(context).inflate(R.layout.layout_dialog_tips, null);
        dialog.setView(v);
        bindViews(v);
        adapter = new TipsAdapter(tips);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Looks the text up in the tips field by adapter position, so it reports from the list as
        // showTips last filled it.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (itemSelectListener != null) {
                itemSelectListener.onItemSelected(tips.get(position));
            }
        });
    }

    public TipsDialog setListener(ItemSelectListener listener) {
        this.itemSelectListener = listener;
        return this;
    }

    public TipsDialog showTips(List<String> tips) {
        dialog.show();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        Point size = new Point();
        display.getSize(size);
        lp.width = size.x;
        dialog.getWindow().setAttributes(lp);
        // Clears and refills the list object given to the adapter in the constructor instead of
        // replacing it, then notifies the adapter of the change.
        this.tips.clear();
        this.tips.addAll(tips);
        adapter.notifyDataSetChanged();
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dialog.dismiss();
                break;
        }
    }
}
