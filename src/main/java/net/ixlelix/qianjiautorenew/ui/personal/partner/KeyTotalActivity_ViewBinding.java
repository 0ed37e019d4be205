/*
 * Connects KeyTotalActivity's annotated view fields to the inflated layout and routes clicks to
 * its onBindClick. For each id, the constructor looks it up in source and assigns it to the
 * matching field. For the five clickable views it also installs a debouncing listener and keeps
 * the view so the listener can be removed later. unbind clears every field and listener and may
 * run only once, because target doubles as the bound flag.
 */
package net.ixlelix.qianjiautorenew.ui.personal.partner;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ixlelix.qianjiautorenew.R;

public class KeyTotalActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, and a second unbind then throws.
     */
    private KeyTotalActivity target;

    /**
     * Clickable views are kept only so unbind can remove their listeners.
     */
    private View viewBtnOk;
    private View viewCallPhone;
    private View viewDelete;
    private View viewSearch;
    private View viewRecord;

    /**
     * findRequiredView and findRequiredViewAsType throw if an id is missing from source, and
     * castView throws if the view has another type, so a layout mismatch fails here rather than
     * later in the activity.
     */
    public KeyTotalActivity_ViewBinding(final KeyTotalActivity target, View source) {
        this.target = target;

        View view;
        target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
        target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
        target.et_num = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'et_num'", EditText.class);
        target.rv_context = Utils.findRequiredViewAsType(source, R.id.rv_context, "field 'rv_context'", RecyclerView.class);
        // The description names both the field and the method, so a missing view reports every use
        // of it.
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onBindClick'");
        target.btn_ok = Utils.castView(view, R.id.btn_ok, "field 'btn_ok'", Button.class);
        viewBtnOk = view;
        // DebouncingOnClickListener drops a further click that arrives before the current one has
        // been handled, so a quick double tap does not run onBindClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Each listener passes the clicked view, and onBindClick picks its action by the
                // view's id.
                target.onBindClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_call_phone, "field 'tv_call_phone' and method 'onBindClick'");
        target.tv_call_phone = Utils.castView(view, R.id.tv_call_phone, "field 'tv_call_phone'", TextView.class);
        viewCallPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_province = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tv_province'", TextView.class);
        target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
        target.tv_region = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tv_region'", TextView.class);
        target.tv_recommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tv_recommend'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.ll_city = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'll_city'", LinearLayout.class);
        target.ll_region = Utils.findRequiredViewAsType(source, R.id.ll_region, "field 'll_region'", LinearLayout.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onBindClick'");
        target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
        viewDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onBindClick'");
        target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_record, "field 'tv_record' and method 'onBindClick'");
        target.tv_record = Utils.castView(view, R.id.tv_record, "field 'tv_record'", TextView.class);
        viewRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared before the activity's fields are.
        KeyTotalActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the view tree.
        target.ll_search = null;
        target.ll_top = null;
        target.et_num = null;
        target.rv_context = null;
        target.btn_ok = null;
        target.tv_call_phone = null;
        target.tv_name = null;
        target.tv_phone = null;
        target.tv_province = null;
        target.tv_city = null;
        target.tv_region = null;
        target.tv_recommend = null;
        target.tv_time = null;
        target.ll_item = null;
        target.tv_num = null;
        target.ll_city = null;
        target.ll_region = null;
        target.et_search = null;
        target.iv_delete = null;
        target.tv_search = null;
        target.tv_record = null;

        // Listeners are removed through the views kept in the constructor, since the activity's
        // fields are already null at this point.
        viewBtnOk.setOnClickListener(null);
        viewBtnOk = null;
        viewCallPhone.setOnClickListener(null);
        viewCallPhone = null;
        viewDelete.setOnClickListener(null);
        viewDelete = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewRecord.setOnClickListener(null);
        viewRecord = null;
    }
}
