/*
 * Connects the views of ServerParametersActivity's layout to its fields and routes clicks on six
 * views (the five picker rows and btn_ok) to onBindClick. The constructor looks up each view by
 * id. findRequiredView and findRequiredViewAsType throw if an id is missing or the view has the
 * wrong type, so a layout change surfaces at bind time. The six clickable views are also kept in
 * fields of their own so that unbind can detach their listeners, and unbind then clears every
 * activity field.
 */
package net.ixlelix.qianjiautorenew.ui.personal.key;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ixlelix.qianjiautorenew.R;

public class ServerParametersActivity_ViewBinding implements Unbinder {
  /**
   * The target is held until unbind. Setting it to null there is what marks the bindings as
   * cleared.
   */
  private ServerParametersActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their click listeners.
   */
  private View bandwidthView;

  private View cpuView;

  private View okView;

  private View ramView;

  private View systemView;

  private View hardDiskTypeView;

  public ServerParametersActivity_ViewBinding(final ServerParametersActivity target, View source) {
    this.target = target;

    // This one local is reused for each clickable view: find it, cast it into the field, keep it,
    // then attach the click handler.
    View view;
    target.fake_status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
    target.btn_return = Utils.findRequiredViewAsType(source, R.id.btn_return, "field 'btn_return'", ImageButton.class);
    target.tv_cpu = Utils.findRequiredViewAsType(source, R.id.tv_cpu, "field 'tv_cpu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_cpu, "field 'll_cpu' and method 'onBindClick'");
    target.ll_cpu = Utils.castView(view, R.id.ll_cpu, "field 'll_cpu'", LinearLayout.class);
    cpuView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding to onBindClick,
    // which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    target.tv_ram = Utils.findRequiredViewAsType(source, R.id.tv_ram, "field 'tv_ram'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_ram, "field 'll_ram' and method 'onBindClick'");
    target.ll_ram = Utils.castView(view, R.id.ll_ram, "field 'll_ram'", LinearLayout.class);
    ramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    target.tv_system = Utils.findRequiredViewAsType(source, R.id.tv_system, "field 'tv_system'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_system, "field 'll_system' and method 'onBindClick'");
    target.ll_system = Utils.castView(view, R.id.ll_system, "field 'll_system'", LinearLayout.class);
    systemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    target.et_domain_name = Utils.findRequiredViewAsType(source, R.id.et_domain_name, "field 'et_domain_name'", EditText.class);
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    target.et_ip = Utils.findRequiredViewAsType(source, R.id.et_ip, "field 'et_ip'", EditText.class);
    target.tv_bandwidth = Utils.findRequiredViewAsType(source, R.id.tv_bandwidth, "field 'tv_bandwidth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bandwidth, "field 'll_bandwidth' and method 'onBindClick'");
    target.ll_bandwidth = Utils.castView(view, R.id.ll_bandwidth, "field 'll_bandwidth'", LinearLayout.class);
    bandwidthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    target.et_parser = Utils.findRequiredViewAsType(source, R.id.et_parser, "field 'et_parser'", EditText.class);
    target.tv_hard_disk_type = Utils.findRequiredViewAsType(source, R.id.tv_hard_disk_type, "field 'tv_hard_disk_type'", TextView.class);
    // ll_hard_disk_size is bound as a plain field with no click handler, unlike the other picker
    // rows.
    target.ll_hard_disk_size = Utils.findRequiredViewAsType(source, R.id.ll_hard_disk_size, "field 'll_hard_disk_size'", LinearLayout.class);
    target.et_port_number = Utils.findRequiredViewAsType(source, R.id.et_port_number, "field 'et_port_number'", EditText.class);
    target.et_key = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'et_key'", EditText.class);
    // btn_ok shares the same handler as the picker rows, and onBindClick branches on its id to
    // submit.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onBindClick'");
    target.btn_ok = Utils.castView(view, R.id.btn_ok, "field 'btn_ok'", Button.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hard_disk_type, "field 'll_hard_disk_type' and method 'onBindClick'");
    target.ll_hard_disk_type = Utils.castView(view, R.id.ll_hard_disk_type, "field 'll_hard_disk_type'", LinearLayout.class);
    hardDiskTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    target.et_hard_disk_size = Utils.findRequiredViewAsType(source, R.id.et_hard_disk_size, "field 'et_hard_disk_size'", EditText.class);
  }

  /**
   * A second call throws because target is already null. target is cleared before the fields so
   * any later call fails fast.
   */
  @Override
  public void unbind() {
    ServerParametersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field on the activity is nulled so it no longer holds views after unbind.
    target.fake_status_bar = null;
    target.btn_return = null;
    target.tv_cpu = null;
    target.ll_cpu = null;
    target.tv_ram = null;
    target.ll_ram = null;
    target.tv_system = null;
    target.ll_system = null;
    target.et_domain_name = null;
    target.et_account = null;
    target.et_pwd = null;
    target.et_ip = null;
    target.tv_bandwidth = null;
    target.ll_bandwidth = null;
    target.et_parser = null;
    target.tv_hard_disk_type = null;
    target.ll_hard_disk_size = null;
    target.et_port_number = null;
    target.et_key = null;
    target.btn_ok = null;
    target.ll_hard_disk_type = null;
    target.et_hard_disk_size = null;

    // The listeners are removed from the kept views so they can no longer call onBindClick on the
    // old activity.
    cpuView.setOnClickListener(null);
    cpuView = null;
    ramView.setOnClickListener(null);
    ramView = null;
    systemView.setOnClickListener(null);
    systemView = null;
    bandwidthView.setOnClickListener(null);
    bandwidthView = null;
    okView.setOnClickListener(null);
    okView = null;
    hardDiskTypeView.setOnClickListener(null);
    hardDiskTypeView = null;
  }
}
