/*
 * Wraps every subclass screen in a shared container layout. onCreate installs the container
 * through the parent setContentView, finds its views, requests runtime permissions, hides the
 * action bar and darkens the status bar. The overridden setContentView then inflates a subclass
 * layout and adds it into the container's ViewFlipper, so subclasses must call it only after
 * super.onCreate. setBackOnClick wires up the container's back area.
 */
package net.ixlelix.qianjiautorenew.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.util.StatusBarUtil;

public class MyBaseActivity extends AppCompatActivity {

    private ViewFlipper viewFlipper;
    private LinearLayout backLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super is needed here because the override below would try to add the container into a
        // flipper that has not been found yet.
        super.setContentView(R.layout.activity_container);
        initViews();
        requestPermissions();
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        StatusBarUtil.setDarkStatusBar(this);
    }

    @SuppressLint("CheckResult")
    private void requestPermissions() {
        // Each of the four permissions is reported separately; every branch of the callback is
        // empty, so no outcome changes anything on this screen.
        new RxPermissions(this)
                .requestEach(Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_WIFI_STATE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // 用户已经同意该权限
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』
                        }
                    }
                });
    }

    private void initViews() {
        TextView title = findViewById(R.id.public_tv_title);
        TextView rightText = findViewById(R.id.public_tv_right_text);
        // Both views come from activity_container and stay null if that layout lacks them, which
        // would break setBackOnClick and setContentView.
        backLayout = findViewById(R.id.public_ll_back);
        viewFlipper = findViewById(R.id.container_flipper);
    }

    public void setBackOnClick(View.OnClickListener backClickListener) {
        // A null listener falls back to closing the screen.
        if (backClickListener == null) {
            backLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            backLayout.setOnClickListener(backClickListener);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent drops the layout's own root params, so full-size
        // LinearLayout params are supplied when adding it. Each call adds another child to the
        // flipper rather than replacing the earlier one.
        View view = getLayoutInflater().inflate(layoutResID, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        viewFlipper.addView(view, params);
    }
}
