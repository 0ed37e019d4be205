/*
 * Connects an AppUpdateDialog to its inflated layout. The constructor finds four required views by
 * id and stores them in the dialog's fields. Taps on tv_cancel and tv_update go to the dialog's
 * onBindClick through debouncing listeners. unbind reverses this once, nulling the dialog's view
 * fields and detaching both listeners.
 */
package net.ixlelix.qianjiautorenew.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ixlelix.qianjiautorenew.R;

public class AppUpdateDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as already cleared, so a second unbind
   * throws.
   */
  private AppUpdateDialog target;

  /**
   * Kept only so unbind can remove the listener from the same view that received it.
   */
  private View cancelClick;
  private View updateClick;

  public AppUpdateDialog_ViewBinding(final AppUpdateDialog target, View source) {
    this.target = target;

    // Writes straight into package-private fields of the dialog, so this class must stay in its
    // package. Each lookup throws if the id is missing from source or the view has the wrong type,
    // and the quoted text names the field in that error.
    target.tv_version_name = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tv_version_name'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onBindClick'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    cancelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update, "field 'tv_update' and method 'onBindClick'");
    target.tv_update = Utils.castView(view, R.id.tv_update, "field 'tv_update'", TextView.class);
    updateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  public void unbind() {
    AppUpdateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_version_name = null;
    target.tv_cancel = null;
    target.tv_update = null;
    target.tv_content = null;

    cancelClick.setOnClickListener(null);
    cancelClick = null;
    updateClick.setOnClickListener(null);
    updateClick = null;
  }
}
