/*
 * Connects ServerConfigurationActivity's layout to its fields. The constructor looks up tv_title,
 * image_view, weg_view, radio_group, btn_ok and tv_money in source. Each lookup throws with a
 * message naming the field if the view is absent or of another type. btn_ok clicks reach
 * onBindClick through Butter Knife's DebouncingOnClickListener, which drops rapid repeat taps.
 * unbind nulls these fields and the click listener and may run only once.
 */
package net.ixlelix.qianjiautorenew.ui.personal.key;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.my_view.FlowRadioGroup;

public class ServerConfigurationActivity_ViewBinding implements Unbinder {
  private ServerConfigurationActivity target;

  private View viewBtnOk;

  public ServerConfigurationActivity_ViewBinding(final ServerConfigurationActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.image_view = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image_view'", ImageView.class);
    target.weg_view = Utils.findRequiredViewAsType(source, R.id.weg_view, "field 'weg_view'", WebView.class);
    target.radio_group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", FlowRadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onBindClick'");
    target.btn_ok = Utils.castView(view, R.id.btn_ok, "field 'btn_ok'", Button.class);
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
  }

  @Override
  public void unbind() {
    ServerConfigurationActivity target = this.target;
    // target doubles as the bound flag; once it is nulled, another unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.image_view = null;
    target.weg_view = null;
    target.radio_group = null;
    target.btn_ok = null;
    target.tv_money = null;

    // The listener is removed through viewBtnOk because target.btn_ok has just been nulled and can
    // no longer reach the button.
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
