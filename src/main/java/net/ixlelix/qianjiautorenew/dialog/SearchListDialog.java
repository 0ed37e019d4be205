/*
 * Declares a dialog holding one RecyclerView field that ButterKnife fills from rv_context.
 */
package net.ixlelix.qianjiautorenew.dialog;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import net.ixlelix.qianjiautorenew.R;

public class SearchListDialog extends AlertDialog {

    @BindView(R.id.rv_context)
    RecyclerView rv_context;

    /**
     * Protected, so only subclasses or this package can construct it.
     */
    protected SearchListDialog() {
        super(null, 0);
    }
}
