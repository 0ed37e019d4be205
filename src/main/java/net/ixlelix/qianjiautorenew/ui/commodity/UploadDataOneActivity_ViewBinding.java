/*
 * Connects UploadDataOneActivity's fields to views in the inflated layout and routes clicks on the
 * image and the next button to onBindClick; unbind reverses all of it.
 */
package net.ixlelix.qianjiautorenew.ui.commodity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ixlelix.qianjiautorenew.R;

public class UploadDataOneActivity_ViewBinding implements Unbinder
{
    private UploadDataOneActivity target;
    
    /**
     * Each lookup throws with the field name in its message if the layout lacks the id or the view
     * has the wrong type, so the layout and fields must stay in step.
     */
    public UploadDataOneActivity_ViewBinding(UploadDataOneActivity target, View source)
    {
        this.target = target;
        
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_up, "field 'iv_up' and method 'onBindClick'");
        target.iv_up = Utils.castView(view, R.id.iv_up, "field 'iv_up'", ImageView.class);
        viewIvUp = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // does not open two dialogs or submit twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.onBindClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onBindClick'");
        target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
        viewBtnNext = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.onBindClick(view);
            }
        });
        
    }
    
    /**
     * A second call throws because target is already null. The listeners are removed so the views
     * no longer call into the activity.
     */
    @Override
    public void unbind()
    {
        UploadDataOneActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        
        target.tv_title = null;
        target.iv_up = null;
        target.btn_next = null;
        
        viewIvUp.setOnClickListener(null);
        viewIvUp = null;
        viewBtnNext.setOnClickListener(null);
        viewBtnNext = null;
        
    }
    
    /**
     * Kept only so unbind can detach the click listeners.
     */
    private View viewIvUp;
    private View viewBtnNext;
}
