/*
 * Binds the views of an IdentityOkActivity layout to that activity's fields, and later clears
 * them, under ButterKnife's Unbinder contract. The constructor looks up each view by id in the
 * source view and casts it to the field's type. unbind nulls the same fields and drops the target,
 * so it can succeed only once per binding.
 */
package net.ixlelix.qianjiautorenew.ui.personal.identity_authentication;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.my_view.SelectableRoundedImageView;

public class IdentityOkActivity_ViewBinding implements Unbinder {
    /**
     * Kept until unbind so the fields can be cleared; after unbind it is null, which marks the
     * binding as spent.
     */
    private IdentityOkActivity target;

    public IdentityOkActivity_ViewBinding(IdentityOkActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is not the
        // given class; the quoted text names the field in that error message.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv_personal = Utils.findRequiredViewAsType(source, R.id.iv_personal, "field 'iv_personal'", SelectableRoundedImageView.class);
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.iv_lv = Utils.findRequiredViewAsType(source, R.id.iv_lv, "field 'iv_lv'", ImageView.class);
        target.ll_user = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'll_user'", LinearLayout.class);
        target.ll_btn_type = Utils.findRequiredViewAsType(source, R.id.ll_btn_type, "field 'll_btn_type'", LinearLayout.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
        target.tv_id_num = Utils.findRequiredViewAsType(source, R.id.tv_id_num, "field 'tv_id_num'", TextView.class);
        target.iv_up = Utils.findRequiredViewAsType(source, R.id.iv_up, "field 'iv_up'", ImageView.class);
        target.iv_up_t = Utils.findRequiredViewAsType(source, R.id.iv_up_t, "field 'iv_up_t'", ImageView.class);


    }

    @Override
    public void unbind() {
        IdentityOkActivity target = this.target;
        // A second unbind call ends here, because the first call set target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_title = null;
        target.iv_personal = null;
        target.tv_user_name = null;
        target.tv_num = null;
        target.iv_lv = null;
        target.ll_user = null;
        target.ll_btn_type = null;

        target.tv_name = null;
        target.tv_gender = null;
        target.tv_id_num = null;

        target.iv_up = null;
        target.iv_up_t = null;

        // Releases the activity so this binding no longer holds a reference to it.
        this.target = null;
    }
}
