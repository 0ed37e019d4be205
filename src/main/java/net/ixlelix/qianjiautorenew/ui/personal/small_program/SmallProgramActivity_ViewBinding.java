/*
 * Fills and later clears the three @BindView fields of SmallProgramActivity, looking each one up
 * by id in the given root view.
 */
package net.ixlelix.qianjiautorenew.ui.personal.small_program;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import net.ixlelix.qianjiautorenew.R;

public class SmallProgramActivity_ViewBinding implements Unbinder {
  private SmallProgramActivity target;

  public SmallProgramActivity_ViewBinding(SmallProgramActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, and
    // the field name appears in that message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SmallProgramActivity target = this.target;
    // A second unbind call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tab_layout = null;
    target.vp_content = null;
  }
}
