/*
 * Connects the widget fields of CommodityOrderDetailsActivity to views in its inflated layout, and
 * later disconnects them. The constructor finds each view by id and assigns it to the matching
 * field on the activity. The cancel, payment and up buttons are also kept in fields of this
 * binder, and each gets a click listener that forwards to the activity's onBindClick. unbind
 * reverses all of this once: it nulls the activity's fields, then detaches the three listeners. A
 * second call fails because target is already null.
 */
package net.ixlelix.qianjiautorenew.ui.personal.commodity_order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.my_view.SelectableRoundedImageView;

/**
 * Holds references from construction until unbind, so the activity and the three clickable views
 * stay reachable through this object until it is unbound.
 */
public class CommodityOrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from the constructor until unbind; unbind treats null here as "already unbound" and
     * throws instead of clearing twice.
     */
    private CommodityOrderDetailsActivity target;
    /**
     * Kept separately from the activity's own tv_cancel, tv_payment and tv_up fields so unbind can
     * still remove the listeners after those fields have been set to null.
     */
    private View viewTvCancel;
    private View viewTvPayment;
    private View viewTvUp;

    public CommodityOrderDetailsActivity_ViewBinding(final CommodityOrderDetailsActivity commodityOrderDetailsActivity, View view) {
        this.target = commodityOrderDetailsActivity;
        // findRequiredViewAsType looks the id up under the root view and casts it. If the view is
        // absent or of another class, it throws IllegalStateException quoting the description
        // string, so a layout missing any of these ids fails here rather than later with a null
        // field.
        commodityOrderDetailsActivity.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", TextView.class);
        commodityOrderDetailsActivity.iv_type = Utils.findRequiredViewAsType(view, R.id.iv_type, "field 'iv_type'", ImageView.class);
        commodityOrderDetailsActivity.tv_type = Utils.findRequiredViewAsType(view, R.id.tv_type, "field 'tv_type'", TextView.class);
        commodityOrderDetailsActivity.tv_name = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tv_name'", TextView.class);
        commodityOrderDetailsActivity.rv_context = Utils.findRequiredViewAsType(view, R.id.rv_context, "field 'rv_context'", RecyclerView.class);
        // Cast to the custom rounded image class, so the layout must declare this exact view type
        // (or a subclass) under iv_business_type, or binding throws.
        commodityOrderDetailsActivity.iv_business_type = Utils.findRequiredViewAsType(view, R.id.iv_business_type, "field 'iv_business_type'", SelectableRoundedImageView.class);
        commodityOrderDetailsActivity.tv_content = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'tv_content'", TextView.class);
        commodityOrderDetailsActivity.tv_num = Utils.findRequiredViewAsType(view, R.id.tv_num, "field 'tv_num'", TextView.class);
        commodityOrderDetailsActivity.tv_money = Utils.findRequiredViewAsType(view, R.id.tv_money, "field 'tv_money'", TextView.class);
        commodityOrderDetailsActivity.tv_money_start = Utils.findRequiredViewAsType(view, R.id.tv_money_start, "field 'tv_money_start'", TextView.class);
        commodityOrderDetailsActivity.tv_invoice = Utils.findRequiredViewAsType(view, R.id.tv_invoice, "field 'tv_invoice'", TextView.class);
        commodityOrderDetailsActivity.tv_coupon_name = Utils.findRequiredViewAsType(view, R.id.tv_coupon_name, "field 'tv_coupon_name'", TextView.class);
        commodityOrderDetailsActivity.tv_coupon = Utils.findRequiredViewAsType(view, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
        commodityOrderDetailsActivity.ll_coupon = Utils.findRequiredViewAsType(view, R.id.ll_coupon, "field 'll_coupon'", LinearLayout.class);
        commodityOrderDetailsActivity.tv_total_price = Utils.findRequiredViewAsType(view, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
        commodityOrderDetailsActivity.tv_actual_payment = Utils.findRequiredViewAsType(view, R.id.tv_actual_payment, "field 'tv_actual_payment'", TextView.class);
        commodityOrderDetailsActivity.tv_order_number = Utils.findRequiredViewAsType(view, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
        commodityOrderDetailsActivity.iv_pay_type = Utils.findRequiredViewAsType(view, R.id.iv_pay_type, "field 'iv_pay_type'", ImageView.class);
        commodityOrderDetailsActivity.tv_pay_type = Utils.findRequiredViewAsType(view, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
        commodityOrderDetailsActivity.ll_pay_type = Utils.findRequiredViewAsType(view, R.id.ll_pay_type, "field 'll_pay_type'", LinearLayout.class);
        commodityOrderDetailsActivity.tv_pay_way = Utils.findRequiredViewAsType(view, R.id.tv_pay_way, "field 'tv_pay_way'", TextView.class);
        commodityOrderDetailsActivity.tv_creation_time = Utils.findRequiredViewAsType(view, R.id.tv_creation_time, "field 'tv_creation_time'", TextView.class);
        commodityOrderDetailsActivity.tv_payment_time = Utils.findRequiredViewAsType(view, R.id.tv_payment_time, "field 'tv_payment_time'", TextView.class);
        commodityOrderDetailsActivity.ll_pay_time = Utils.findRequiredViewAsType(view, R.id.ll_pay_time, "field 'll_pay_time'", LinearLayout.class);
        commodityOrderDetailsActivity.tv_closing_time = Utils.findRequiredViewAsType(view, R.id.tv_closing_time, "field 'tv_closing_time'", TextView.class);
        commodityOrderDetailsActivity.ll_closing_time = Utils.findRequiredViewAsType(view, R.id.ll_closing_time, "field 'll_closing_time'", LinearLayout.class);
        commodityOrderDetailsActivity.nested_scroll_view = Utils.findRequiredViewAsType(view, R.id.nested_scroll_view, "field 'nested_scroll_view'", NestedScrollView.class);
        // Views that also take a click handler are first fetched as plain View so the same
        // instance can be cast into the activity field and stored for listener removal. The
        // description names both the field and the method for the error message.
        View findRequiredView = Utils.findRequiredView(view, R.id.tv_cancel, "field 'tv_cancel' and method 'onBindClick'");
        commodityOrderDetailsActivity.tv_cancel = Utils.castView(findRequiredView, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        this.viewTvCancel = findRequiredView;
        // The debouncing listener ignores a second click that arrives before the main thread has
        // re-enabled clicks. This stops a quick double tap on cancel from calling onBindClick
        // twice.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // All three buttons forward to the same onBindClick with the clicked view, so the
                // activity must tell them apart by view id.
                commodityOrderDetailsActivity.onBindClick(view2);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.tv_payment, "field 'tv_payment' and method 'onBindClick'");
        commodityOrderDetailsActivity.tv_payment = Utils.castView(findRequiredView2, R.id.tv_payment, "field 'tv_payment'", TextView.class);
        this.viewTvPayment = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                commodityOrderDetailsActivity.onBindClick(view2);
            }
        });
        // ll_btn_type sits between the button lookups. If any lookup throws, the fields assigned
        // before it stay set and those after it stay unassigned.
        commodityOrderDetailsActivity.ll_btn_type = Utils.findRequiredViewAsType(view, R.id.ll_btn_type, "field 'll_btn_type'", LinearLayout.class);
        View findRequiredView3 = Utils.findRequiredView(view, R.id.tv_up, "field 'tv_up' and method 'onBindClick'");
        commodityOrderDetailsActivity.tv_up = Utils.castView(findRequiredView3, R.id.tv_up, "field 'tv_up'", TextView.class);
        this.viewTvUp = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                commodityOrderDetailsActivity.onBindClick(view2);
            }
        });
    }

    /**
     * Must be called at most once per binder; a second call throws because target was nulled by
     * the first.
     */
    @Override
    public void unbind() {
        CommodityOrderDetailsActivity commodityOrderDetailsActivity = this.target;
        if (commodityOrderDetailsActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that any later call sees the binder as already released,
        // even if a step below were to fail.
        this.target = null;
        // After this point the activity's view fields are null, so activity code that runs later,
        // such as async callbacks, must check them before use.
        commodityOrderDetailsActivity.tv_title = null;
        commodityOrderDetailsActivity.iv_type = null;
        commodityOrderDetailsActivity.tv_type = null;
        commodityOrderDetailsActivity.tv_name = null;
        commodityOrderDetailsActivity.rv_context = null;
        commodityOrderDetailsActivity.iv_business_type = null;
        commodityOrderDetailsActivity.tv_content = null;
        commodityOrderDetailsActivity.tv_num = null;
        commodityOrderDetailsActivity.tv_money = null;
        commodityOrderDetailsActivity.tv_money_start = null;
        commodityOrderDetailsActivity.tv_invoice = null;
        commodityOrderDetailsActivity.tv_coupon_name = null;
        commodityOrderDetailsActivity.tv_coupon = null;
        commodityOrderDetailsActivity.ll_coupon = null;
        commodityOrderDetailsActivity.tv_total_price = null;
        commodityOrderDetailsActivity.tv_actual_payment = null;
        commodityOrderDetailsActivity.tv_order_number = null;
        commodityOrderDetailsActivity.iv_pay_type = null;
        commodityOrderDetailsActivity.tv_pay_type = null;
        commodityOrderDetailsActivity.ll_pay_type = null;
        commodityOrderDetailsActivity.tv_pay_way = null;
        commodityOrderDetailsActivity.tv_creation_time = null;
        commodityOrderDetailsActivity.tv_payment_time = null;
        commodityOrderDetailsActivity.ll_pay_time = null;
        commodityOrderDetailsActivity.tv_closing_time = null;
        commodityOrderDetailsActivity.ll_closing_time = null;
        commodityOrderDetailsActivity.nested_scroll_view = null;
        commodityOrderDetailsActivity.tv_cancel = null;
        commodityOrderDetailsActivity.tv_payment = null;
        commodityOrderDetailsActivity.ll_btn_type = null;
        commodityOrderDetailsActivity.tv_up = null;
        // The stored views still hold anonymous listeners that capture the activity; replacing
        // them with null breaks that link.
        this.viewTvCancel.setOnClickListener(null);
        this.viewTvCancel = null;
        this.viewTvPayment.setOnClickListener(null);
        this.viewTvPayment = null;
        this.viewTvUp.setOnClickListener(null);
        this.viewTvUp = null;
    }
}
