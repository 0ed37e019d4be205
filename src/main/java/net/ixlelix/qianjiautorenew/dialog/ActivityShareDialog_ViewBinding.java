/*
 * Links ActivityShareDialog's annotated view fields to views under a given root view. Taps on the
 * five platform buttons and on the cancel text all go to onBindClick, which tells them apart by
 * view id. The constructor looks up each view by id and throws if one is missing or has the wrong
 * type. It keeps each clickable view in its own field so unbind() can remove the listener later.
 * tab_layout and vp_content are bound but get no listener. unbind() clears everything once;
 * calling it again throws.
 */
package net.ixlelix.qianjiautorenew.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import net.ixlelix.qianjiautorenew.R;

public class ActivityShareDialog_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and cleared in unbind; null marks the bindings as already released.
     */
    private ActivityShareDialog target;
    /**
     * These views are kept apart from target's fields because unbind sets those to null first and
     * still needs the views to detach their listeners.
     */
    private View llWeChatView;
    private View llWeChatMomentsView;
    private View llCommunityView;
    private View llQqView;
    private View llQqZoneView;
    private View tvCancelView;

    public ActivityShareDialog_ViewBinding(ActivityShareDialog target, View view) {
        this.target = target;
        // The type-checked lookup throws if the view is missing or is not a TabLayout, so the
        // layout must contain this id.
        target.tab_layout = Utils.findRequiredViewAsType(view, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
        target.vp_content = Utils.findRequiredViewAsType(view, R.id.vp_content, "field 'vp_content'", ViewPager.class);
        // findRequiredView throws when the id is absent. The description string names the field
        // and method in that error.
        View llWeChatCache = Utils.findRequiredView(view, R.id.ll_we_chat, "field 'll_we_chat' and method 'onBindClick'");
        // castView checks the type and fails if the view found is not a LinearLayout.
        target.ll_we_chat = Utils.castView(llWeChatCache, R.id.ll_we_chat, "field 'll_we_chat'", LinearLayout.class);
        llWeChatView = llWeChatCache;
        // Each listener is debounced, so a rapid second tap is ignored until the first has been
        // dispatched. This keeps a double tap from starting two shares.
        llWeChatCache.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        View llWeChatMomentsCache = Utils.findRequiredView(view, R.id.ll_we_chat_moments, "field 'll_we_chat_moments' and method 'onBindClick'");
        target.ll_we_chat_moments = Utils.castView(llWeChatMomentsCache, R.id.ll_we_chat_moments, "field 'll_we_chat_moments'", LinearLayout.class);
        llWeChatMomentsView = llWeChatMomentsCache;
        llWeChatMomentsCache.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        View llCommunityCache = Utils.findRequiredView(view, R.id.ll_community, "field 'll_community' and method 'onBindClick'");
        target.ll_community = Utils.castView(llCommunityCache, R.id.ll_community, "field 'll_community'", LinearLayout.class);
        llCommunityView = llCommunityCache;
        llCommunityCache.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        View llQqCache = Utils.findRequiredView(view, R.id.ll_qq, "field 'll_qq' and method 'onBindClick'");
        target.ll_qq = Utils.castView(llQqCache, R.id.ll_qq, "field 'll_qq'", LinearLayout.class);
        llQqView = llQqCache;
        llQqCache.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        View llQqZoneCache = Utils.findRequiredView(view, R.id.ll_qq_zone, "field 'll_qq_zone' and method 'onBindClick'");
        target.ll_qq_zone = Utils.castView(llQqZoneCache, R.id.ll_qq_zone, "field 'll_qq_zone'", LinearLayout.class);
        llQqZoneView = llQqZoneCache;
        llQqZoneCache.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        // Cancel uses the same onBindClick, where this id simply finishes the activity.
        View tvCancelCache = Utils.findRequiredView(view, R.id.tv_cancel, "field 'tv_cancel' and method 'onBindClick'");
        target.tv_cancel = Utils.castView(tvCancelCache, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        tvCancelView = tvCancelCache;
        tvCancelCache.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ActivityShareDialog target = this.target;
        // Guards against a second unbind, since the fields and views below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tab_layout = null;
        target.vp_content = null;
        target.ll_we_chat = null;
        target.ll_we_chat_moments = null;
        target.ll_community = null;
        target.ll_qq = null;
        target.ll_qq_zone = null;
        target.tv_cancel = null;
        llWeChatView.setOnClickListener(null);
        llWeChatView = null;
        llWeChatMomentsView.setOnClickListener(null);
        llWeChatMomentsView = null;
        llCommunityView.setOnClickListener(null);
        llCommunityView = null;
        llQqView.setOnClickListener(null);
        llQqView = null;
        llQqZoneView.setOnClickListener(null);
        llQqZoneView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
    }
}
