/*
 * Links UploadDataThreeActivity's title, three input fields and confirm button to the layout and
 * forwards confirm clicks to onBindClick; unbind clears every field and the listener.
 */
package net.ixlelix.qianjiautorenew.ui.commodity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ixlelix.qianjiautorenew.R;

public class UploadDataThreeActivity_ViewBinding implements Unbinder
{
    private UploadDataThreeActivity target;
    
    public UploadDataThreeActivity_ViewBinding(UploadDataThreeActivity target, View source)
    {
        this.target = target;

        // Required lookups throw if an id is missing from the layout or its view has another type,
        // naming the field in the message.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.et_phone_number = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'et_phone_number'", EditText.class);
        target.et_user = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'et_user'", EditText.class);
        target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onBindClick'");
        target.btn_ok = Utils.castView(view, R.id.btn_ok, "field 'btn_ok'", Button.class);
        viewBtnOk = view;
        // Debounced, so rapid repeated taps on confirm do not call onBindClick again before the
        // first click is handled.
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
     * Throws on a second call; setting target to null first is what marks the bindings as cleared.
     */
    @Override
    public void unbind()
    {
        UploadDataThreeActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        
        target.tv_title = null;
        target.et_phone_number = null;
        target.et_user = null;
        target.et_email = null;
        target.btn_ok = null;
        
        viewBtnOk.setOnClickListener(null);
        viewBtnOk = null;
        
        
    }
    
    /**
     * Held only so unbind can remove its click listener.
     */
    private View viewBtnOk;
}
