/*
 * Wires a CashTypeDialog to its layout. For each of three rows it fills the check-image and row
 * fields from source, and it sends taps on the row to the dialog's onBindClick via a debouncing
 * listener. unbind is allowed once: it nulls the six dialog fields and removes the three
 * listeners, and a second call throws IllegalStateException.
 */
package net.ixlelix.qianjiautorenew.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ixlelix.qianjiautorenew.R;

public class CashTypeDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private CashTypeDialog target;

  /**
   * The three row views are held here only so unbind can clear their listeners.
   */
  private View aliPayClick;
  private View weChatClick;
  private View walletClick;

  public CashTypeDialog_ViewBinding(final CashTypeDialog target, View source) {
    this.target = target;

    // Writes straight into package-private fields of the dialog, so this class must stay in the
    // dialog's package. A missing id or a wrong view type throws, and the message names the field.
    target.iv_ali_pay = Utils.findRequiredViewAsType(source, R.id.iv_ali_pay, "field 'iv_ali_pay'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_ali_pay, "field 'll_ali_pay' and method 'onBindClick'");
    target.ll_ali_pay = Utils.castView(view, R.id.ll_ali_pay, "field 'll_ali_pay'", LinearLayout.class);
    aliPayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    target.iv_we_chat = Utils.findRequiredViewAsType(source, R.id.iv_we_chat, "field 'iv_we_chat'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_we_chat, "field 'll_we_chat' and method 'onBindClick'");
    target.ll_we_chat = Utils.castView(view, R.id.ll_we_chat, "field 'll_we_chat'", LinearLayout.class);
    weChatClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    target.iv_wallet = Utils.findRequiredViewAsType(source, R.id.iv_wallet, "field 'iv_wallet'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_wallet, "field 'll_wallet' and method 'onBindClick'");
    target.ll_wallet = Utils.castView(view, R.id.ll_wallet, "field 'll_wallet'", LinearLayout.class);
    walletClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CashTypeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_ali_pay = null;
    target.ll_ali_pay = null;
    target.iv_we_chat = null;
    target.ll_we_chat = null;
    target.iv_wallet = null;
    target.ll_wallet = null;

    // Listeners are removed as well as fields nulled, because a row left with a listener would
    // still call into the dialog.
    aliPayClick.setOnClickListener(null);
    aliPayClick = null;
    weChatClick.setOnClickListener(null);
    weChatClick = null;
    walletClick.setOnClickListener(null);
    walletClick = null;
  }
}
