/*
 * Butter Knife binding that fills the share fragment's ten @BindView fields from the inflated view
 * and nulls them all on unbind. Every lookup is required: a missing id, or a view of another type,
 * makes the constructor throw with the field named, before the fragment can use any of them.
 */
package net.ixlelix.qianjiautorenew.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ixlelix.qianjiautorenew.R;

public class ShareImageFragment_ViewBinding implements Unbinder {
    private ShareImageFragment target;

    public ShareImageFragment_ViewBinding(ShareImageFragment target, View source) {
        // Keeps the fragment so unbind can null its fields; unbind also drops this reference.
        this.target = target;

        target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
        target.iv_user = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'iv_user'", ImageView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.image_view = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image_view'", ImageView.class);
        // ll_item must be a RelativeLayout here, matching the field type that initView and the
        // capture code use.
        target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", RelativeLayout.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
        target.ll_iv = Utils.findRequiredViewAsType(source, R.id.ll_iv, "field 'll_iv'", LinearLayout.class);
        target.image_view_2 = Utils.findRequiredViewAsType(source, R.id.image_view_2, "field 'image_view_2'", ImageView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    }

    @Override
    public void unbind() {
        ShareImageFragment target = this.target;
        // A binding may be cleared once; a second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_text = null;
        target.iv_user = null;
        target.tv_content = null;
        target.image_view = null;
        target.ll_item = null;
        target.tv_name = null;
        target.tv_tips = null;
        target.ll_iv = null;
        target.image_view_2 = null;
        target.tv_time = null;
    }
}
