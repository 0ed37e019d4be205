/*
 * A full-width dialog pinned near the top of the screen that lists strings and reports which row
 * was clicked. The constructor inflates the layout, binds rv_context and attaches an adapter built
 * over the items list. showItems shows and positions the window and then refills that same list. A
 * row click reaches the listener as a position index.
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

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.adapter.SearchAdapter;

public class SearchDialog extends AlertDialog {

    @BindView(R.id.rv_context)
    RecyclerView rv_context;
    private Context context;
    private SearchAdapter adapter;
    private AlertDialog dialog;
    /**
     * Handed to the adapter once in setupList; showItems only clears and refills this list and
     * never replaces it.
     */
    private List<String> items = new ArrayList<>();
    private ItemSelectListener listener;
    /**
     * Vertical offset from the top of the screen, applied as the window's y in showItems.
     */
    private int anchorY;

    public SearchDialog(Context context, int anchorY) {
        super(context, R.style.AnotherStyle);
        this.context = context;
        this.anchorY = anchorY;
        dialog = this;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_record, null);
        ButterKnife.bind(this, view);
        dialog.setView(view);
        // Must follow ButterKnife.bind, since setupList uses rv_context.
        setupList();
    }

    private void setupList() {
        adapter = new SearchAdapter(items);
        rv_context.setLayoutManager(new LinearLayoutManager(context));
        rv_context.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (listener != null) {
                // The position is an index into items as last filled by showItems.
                listener.onItemSelected(position);
            }
        });
    }

    public SearchDialog setItemListener(ItemSelectListener itemSelectListener) {
        this.listener = itemSelectListener;
        return this;
    }

    public SearchDialog showItems(List<String> dataList) {
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.TOP);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // With gravity TOP, y is measured down from the top edge, and the width is stretched to
        // the display's full width.
        layoutParams.width = size.x;
        layoutParams.y = anchorY;
        window.setAttributes(layoutParams);
        // Old entries are dropped before the new ones are copied in, so an empty dataList leaves
        // an empty list.
        items.clear();
        items.addAll(dataList);
        adapter.notifyDataSetChanged();

        return this;
    }

    public interface ItemSelectListener {
        void onItemSelected(int position);
    }
}
