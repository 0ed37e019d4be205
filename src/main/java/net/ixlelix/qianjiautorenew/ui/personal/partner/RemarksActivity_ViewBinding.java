/*
 * Connects RemarksActivity's annotated fields to views inside a root view and sends clicks on five
 * of them to onBindClick. The constructor finds each required view by id and casts it to the
 * field's type. For clickable views, it also keeps the view in its own field and installs a
 * debouncing listener. unbind clears the target's view fields and detaches those listeners, and it
 * may be called only once.
 */
package net.ixlelix.qianjiautorenew.ui.personal.partner;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.my_view.SelectableRoundedImageView;

public class RemarksActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind; null afterward marks the binding as cleared.
   */
  private RemarksActivity target;

  /**
   * Clickable views are also held here, because unbind nulls the target's fields first and still
   * needs these references to detach their listeners.
   */
  private View viewTvId1;

  private View viewBtnOk;

  private View viewTvLv;

  private View viewTvId2;

  private View viewTvId3;

  public RemarksActivity_ViewBinding(final RemarksActivity target, View source) {
    this.target = target;

    // Reused holder for each clickable view from lookup through cast to listener setup.
    View view;
    // Throws, naming the quoted field, when the id is not in the layout or the view has another
    // type, so a layout mismatch shows up at bind time.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_personal = Utils.findRequiredViewAsType(source, R.id.iv_personal, "field 'iv_personal'", SelectableRoundedImageView.class);
    // Clickable views are found untyped first, because the same view is needed both for the cast
    // field and for the listener.
    view = Utils.findRequiredView(source, R.id.tv_id_1, "field 'tv_id_1' and method 'onBindClick'");
    target.tv_id_1 = Utils.castView(view, R.id.tv_id_1, "field 'tv_id_1'", TextView.class);
    viewTvId1 = view;
    // The debouncing wrapper lets a quick double tap reach onBindClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    target.rv_context = Utils.findRequiredViewAsType(source, R.id.rv_context, "field 'rv_context'", RecyclerView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    // The confirm button follows the same lookup, cast, store and listener pattern as the other
    // clickable views.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onBindClick'");
    target.btn_ok = Utils.castView(view, R.id.btn_ok, "field 'btn_ok'", Button.class);
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_lv, "field 'tv_lv' and method 'onBindClick'");
    target.tv_lv = Utils.castView(view, R.id.tv_lv, "field 'tv_lv'", TextView.class);
    viewTvLv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_id_2, "field 'tv_id_2' and method 'onBindClick'");
    target.tv_id_2 = Utils.castView(view, R.id.tv_id_2, "field 'tv_id_2'", TextView.class);
    viewTvId2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_id_3, "field 'tv_id_3' and method 'onBindClick'");
    target.tv_id_3 = Utils.castView(view, R.id.tv_id_3, "field 'tv_id_3'", TextView.class);
    viewTvId3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    target.iv_state = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'iv_state'", ImageView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
  }

  @Override
  public void unbind() {
    RemarksActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before teardown, so from here on the target is reached only through the local copy.
    this.target = null;

    target.tv_title = null;
    target.iv_personal = null;
    target.tv_id_1 = null;
    target.rv_context = null;
    target.refresh_layout = null;
    target.btn_ok = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_lv = null;
    target.tv_id_2 = null;
    target.tv_id_3 = null;
    target.iv_state = null;
    target.tv_type = null;

    // Detaching each listener drops the anonymous click classes that hold the target.
    viewTvId1.setOnClickListener(null);
    viewTvId1 = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
    viewTvLv.setOnClickListener(null);
    viewTvLv = null;
    viewTvId2.setOnClickListener(null);
    viewTvId2 = null;
    viewTvId3.setOnClickListener(null);
    viewTvId3 = null;
  }
}
