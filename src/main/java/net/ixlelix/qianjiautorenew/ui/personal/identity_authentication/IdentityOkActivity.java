/*
 * Shows the verified identity record. It reads the cached user icon and name from preferences and
 * requests the stored identity data from DataLoader. On a successful response it fills the name,
 * sex and card number fields and loads both card images. A failed request shows the shared network
 * error, and onDestroy disposes the pending request.
 */
package net.ixlelix.qianjiautorenew.ui.personal.identity_authentication;

import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.observers.BlockingBaseObserver;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.bean.IdInfoData;
import net.ixlelix.qianjiautorenew.my_view.SelectableRoundedImageView;
import net.ixlelix.qianjiautorenew.util.PreferenceUtil;

public class IdentityOkActivity extends BaseActivity {
    @BindView(R.id.iv_lv)
    ImageView iv_lv;
    @BindView(R.id.iv_personal)
    SelectableRoundedImageView iv_personal;
    @BindView(R.id.iv_up)
    ImageView iv_up;
    @BindView(R.id.iv_up_t)
    ImageView iv_up_t;
    @BindView(R.id.ll_btn_type)
    LinearLayout ll_btn_type;
    @BindView(R.id.ll_user)
    LinearLayout ll_user;
    @BindView(R.id.tv_gender)
    TextView tv_gender;
    @BindView(R.id.tv_id_num)
    TextView tv_id_num;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    /**
     * Assigned in initView through loadIdInfo, and disposed in onDestroy so a late response does
     * not update views of a finished activity.
     */
    private Disposable idInfoRequest;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identity_ok;
    }

    @Override
    protected void initData() {
        this.tv_title.setText("身份认证");
    }

    @Override
    protected void initView() {
        // The request starts before the cached profile is shown. Its result arrives through the
        // observer, so the order here does not affect what appears.
        loadIdInfo();
        String userIcon = (String) PreferenceUtil.get(this.context, "userIcon", "");
        String userName = (String) PreferenceUtil.get(this.context, "userName", "");
        // If the cached icon is empty or cannot be loaded, Glide shows the bundled default head
        // icon instead.
        com.bumptech.glide.Glide.with(this.context).load(userIcon).error(ContextCompat.getDrawable(this.context, R.mipmap.icon_head)).into(this.iv_personal);
        this.tv_user_name.setText(userName);
    }

    private void loadIdInfo() {
        idInfoRequest = DataLoader.getInstance().getIdentity().subscribeWith(new BlockingBaseObserver<IdInfoData>() {
            @Override
            public void onNext(IdInfoData idInfoData) {
                // Fields are filled only when the code is 1. Any other code leaves the layout's
                // default contents and only logs the message.
                if (idInfoData.getCode() == 1) {
                    IdInfoData.DataBean data = idInfoData.getData();
                    IdentityOkActivity.this.tv_name.setText(data.getRealname());
                    IdentityOkActivity.this.tv_gender.setText(data.getSex());
                    IdentityOkActivity.this.tv_num.setText(data.getCard());
                    // The same card number fills both tv_num and tv_id_num.
                    IdentityOkActivity.this.tv_id_num.setText(data.getCard());
                    com.bumptech.glide.Glide.with(IdentityOkActivity.this.context).load(data.getCard_front()).into(IdentityOkActivity.this.iv_up);
                    com.bumptech.glide.Glide.with(IdentityOkActivity.this.context).load(data.getCard_other()).into(IdentityOkActivity.this.iv_up_t);
                }
                Log.d("IdentityOkActivity", idInfoData.getMsg());
            }

            @Override
            public void onError(Throwable th) {
                // Errors go to the base class's network-error display, and the fields stay
                // unfilled.
                showNetworkError();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        idInfoRequest.dispose();
    }
}
