/*
 * Connects PartnerNewActivity to its inflated layout. The constructor looks up every annotated id
 * in the source view and stores each view in the matching activity field. For the eleven ids named
 * in @OnClick, it also attaches a listener that forwards the click to onBindClick. Those eleven
 * views are kept in private fields so that unbind can detach their listeners later. unbind
 * reverses the constructor: it drops the activity reference, nulls the activity's view fields and
 * clears the listeners, after which a second call throws.
 */
package net.ixlelix.qianjiautorenew.ui.personal.partner;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.my_view.SelectableRoundedImageView;

public class PartnerNewActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null marks the binding as cleared, and the guard in
   * unbind checks exactly that.
   */
  private PartnerNewActivity target;

  /**
   * Each of these eleven fields keeps a clickable view so that unbind can still reach it to remove
   * the listener after the activity's own field has been nulled.
   */
  private View rlLvView;
  private View llKeyAllView;
  private View llKeySurplusView;
  private View llIntegralView;
  private View llIntegralCumulativeView;
  private View llExtractView;
  private View llMyClientsView;
  private View llMyClientsJView;
  private View llQuotaView;
  private View llKeyView;
  private View llIdManagerView;

  /**
   * target is final because each anonymous listener below captures it. source must already contain
   * every id looked up here.
   */
  public PartnerNewActivity_ViewBinding(final PartnerNewActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup. It holds the raw view long enough to cast it into
    // the activity field, keep it for unbind and attach the listener.
    View view;
    // findRequiredView throws when the id is missing from source, and the quoted text names the
    // field in that error. No cast is needed because fake_status_bar is a plain View.
    target.fake_status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
    // findRequiredViewAsType finds and casts in one step, and fails with an error naming the field
    // if the view is not a SelectableRoundedImageView.
    target.iv_personal = Utils.findRequiredViewAsType(source, R.id.iv_personal, "field 'iv_personal'", SelectableRoundedImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.btn_return = Utils.findRequiredViewAsType(source, R.id.btn_return, "field 'btn_return'", ImageButton.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.iv_lv = Utils.findRequiredViewAsType(source, R.id.iv_lv, "field 'iv_lv'", ImageView.class);
    target.tv_lv = Utils.findRequiredViewAsType(source, R.id.tv_lv, "field 'tv_lv'", TextView.class);
    // Clickable ids are found first and cast separately, so the message for a missing id mentions
    // both the field and onBindClick.
    view = Utils.findRequiredView(source, R.id.rl_lv, "field 'rl_lv' and method 'onBindClick'");
    target.rl_lv = Utils.castView(view, R.id.rl_lv, "field 'rl_lv'", RelativeLayout.class);
    rlLvView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives right after another, so a
    // quick double tap on a row starts its activity once rather than twice. doClick passes the
    // clicked view on, so onBindClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    // Views without a handler, such as ll_user and the total and surplus rows, are only assigned.
    // Their clicks never reach onBindClick; ll_integral_all gets its listener from initView
    // instead.
    target.ll_user = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'll_user'", LinearLayout.class);
    target.tv_integral_all = Utils.findRequiredViewAsType(source, R.id.tv_integral_all, "field 'tv_integral_all'", TextView.class);
    target.ll_integral_all = Utils.findRequiredViewAsType(source, R.id.ll_integral_all, "field 'll_integral_all'", LinearLayout.class);
    target.tv_integral_surplus = Utils.findRequiredViewAsType(source, R.id.tv_integral_surplus, "field 'tv_integral_surplus'", TextView.class);
    target.ll_integral_surplus = Utils.findRequiredViewAsType(source, R.id.ll_integral_surplus, "field 'll_integral_surplus'", LinearLayout.class);
    target.tv_key_all = Utils.findRequiredViewAsType(source, R.id.tv_key_all, "field 'tv_key_all'", TextView.class);
    // ll_key_all and ll_key_surplus each get their own listener, although onBindClick sends both
    // to the same screen.
    view = Utils.findRequiredView(source, R.id.ll_key_all, "field 'll_key_all' and method 'onBindClick'");
    target.ll_key_all = Utils.castView(view, R.id.ll_key_all, "field 'll_key_all'", LinearLayout.class);
    llKeyAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    target.tv_key_surplus = Utils.findRequiredViewAsType(source, R.id.tv_key_surplus, "field 'tv_key_surplus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_key_surplus, "field 'll_key_surplus' and method 'onBindClick'");
    target.ll_key_surplus = Utils.castView(view, R.id.ll_key_surplus, "field 'll_key_surplus'", LinearLayout.class);
    llKeySurplusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    // ll_btn_type is only assigned; onBindClick has no case for it.
    target.ll_btn_type = Utils.findRequiredViewAsType(source, R.id.ll_btn_type, "field 'll_btn_type'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_integral, "field 'll_integral' and method 'onBindClick'");
    target.ll_integral = Utils.castView(view, R.id.ll_integral, "field 'll_integral'", LinearLayout.class);
    llIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_integral_cumulative, "field 'll_integral_cumulative' and method 'onBindClick'");
    target.ll_integral_cumulative = Utils.castView(view, R.id.ll_integral_cumulative, "field 'll_integral_cumulative'", LinearLayout.class);
    llIntegralCumulativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    target.ll_roll_out = Utils.findRequiredViewAsType(source, R.id.ll_roll_out, "field 'll_roll_out'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_extract, "field 'll_extract' and method 'onBindClick'");
    target.ll_extract = Utils.castView(view, R.id.ll_extract, "field 'll_extract'", LinearLayout.class);
    llExtractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_clients, "field 'll_my_clients' and method 'onBindClick'");
    target.ll_my_clients = Utils.castView(view, R.id.ll_my_clients, "field 'll_my_clients'", LinearLayout.class);
    llMyClientsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_clients_j, "field 'll_my_clients_j' and method 'onBindClick'");
    target.ll_my_clients_j = Utils.castView(view, R.id.ll_my_clients_j, "field 'll_my_clients_j'", LinearLayout.class);
    llMyClientsJView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    // ll_order is bound without a handler, so tapping it does nothing through this class.
    target.ll_order = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'll_order'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_quota, "field 'll_quota' and method 'onBindClick'");
    target.ll_quota = Utils.castView(view, R.id.ll_quota, "field 'll_quota'", LinearLayout.class);
    llQuotaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_key, "field 'll_key' and method 'onBindClick'");
    target.ll_key = Utils.castView(view, R.id.ll_key, "field 'll_key'", LinearLayout.class);
    llKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_id_manager, "field 'll_id_manager' and method 'onBindClick'");
    target.ll_id_manager = Utils.castView(view, R.id.ll_id_manager, "field 'll_id_manager'", LinearLayout.class);
    llIdManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PartnerNewActivity target = this.target;
    // Calling unbind twice throws here, because the first call set target to null before clearing
    // anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields stay null until it is bound again, so
    // nothing in the activity should touch them in between.
    target.fake_status_bar = null;
    target.iv_personal = null;
    target.tv_user_name = null;
    target.btn_return = null;
    target.tv_phone = null;
    target.iv_lv = null;
    target.tv_lv = null;
    target.rl_lv = null;
    target.ll_user = null;
    target.tv_integral_all = null;
    target.ll_integral_all = null;
    target.tv_integral_surplus = null;
    target.ll_integral_surplus = null;
    target.tv_key_all = null;
    target.ll_key_all = null;
    target.tv_key_surplus = null;
    target.ll_key_surplus = null;
    target.ll_btn_type = null;
    target.ll_integral = null;
    target.ll_integral_cumulative = null;
    target.ll_roll_out = null;
    target.ll_extract = null;
    target.ll_my_clients = null;
    target.ll_my_clients_j = null;
    target.ll_order = null;
    target.ll_quota = null;
    target.ll_key = null;
    target.ll_id_manager = null;

    // Listeners are cleared through the stored views because the activity's fields are already
    // null at this point. This also releases the anonymous listeners that capture target.
    rlLvView.setOnClickListener(null);
    rlLvView = null;
    llKeyAllView.setOnClickListener(null);
    llKeyAllView = null;
    llKeySurplusView.setOnClickListener(null);
    llKeySurplusView = null;
    llIntegralView.setOnClickListener(null);
    llIntegralView = null;
    llIntegralCumulativeView.setOnClickListener(null);
    llIntegralCumulativeView = null;
    llExtractView.setOnClickListener(null);
    llExtractView = null;
    llMyClientsView.setOnClickListener(null);
    llMyClientsView = null;
    llMyClientsJView.setOnClickListener(null);
    llMyClientsJView = null;
    llQuotaView.setOnClickListener(null);
    llQuotaView = null;
    llKeyView.setOnClickListener(null);
    llKeyView = null;
    llIdManagerView.setOnClickListener(null);
    llIdManagerView = null;
  }
}
