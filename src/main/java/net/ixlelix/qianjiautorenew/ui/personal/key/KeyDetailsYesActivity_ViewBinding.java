/*
 * Connects KeyDetailsYesActivity's three ButterKnife fields to views in a layout and clears them
 * again in unbind.
 */
package net.ixlelix.qianjiautorenew.ui.personal.key;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ixlelix.qianjiautorenew.R;

public class KeyDetailsYesActivity_ViewBinding implements Unbinder{

  private KeyDetailsYesActivity target;

  public KeyDetailsYesActivity_ViewBinding(KeyDetailsYesActivity target, View view) {
    this.target = target;
    // findRequiredViewAsType throws with the given description if the id is missing or the view
    // has a different type.
    target.btn_return = Utils.findRequiredViewAsType(view, R.id.btn_return,
        "field 'btn_return'", ImageButton.class);
    target.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title,
        "field 'tv_title'", TextView.class);
    target.rv_context = Utils.findRequiredViewAsType(view, R.id.rv_context,
        "field 'rv_context'", RecyclerView.class);
  }

  @Override public void unbind() {
    KeyDetailsYesActivity target = this.target;
    // A second unbind throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_return = null;
    target.tv_title = null;
    target.rv_context = null;
  }
}
