/*
 * Shows the signed-in user's avatar, name and phone number from preferences, and opens the screens
 * that change the avatar, change the nickname or switch accounts. The values are read again in
 * every onResume, so changes saved on those screens appear when the user comes back.
 */
package net.ixlelix.qianjiautorenew.ui.personal.info;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.my_view.SelectableRoundedImageView;
import net.ixlelix.qianjiautorenew.util.PhoneUtils;
import net.ixlelix.qianjiautorenew.util.PreferenceUtil;

/**
 * //个人信息
 */

public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * URL last loaded into the avatar view. It starts empty, so the first resume loads any
     * non-empty stored URL. If the stored URL is also empty, nothing is loaded and the layout's
     * own image stays.
     */
    private String lastIconUrl = "";

    private SelectableRoundedImageView avatarView;
    private TextView titleText, nameText, phoneText;
    private LinearLayout avatarRow, setNameRow, switchAccountRow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void initView() {
        titleText = findViewById(R.id.title_text);
        avatarView = findViewById(R.id.iv_personal);
        avatarRow = findViewById(R.id.avatar_row);
        setNameRow = findViewById(R.id.set_name_row);
        switchAccountRow = findViewById(R.id.switch_account_row);

        avatarRow.setOnClickListener(this);
        setNameRow.setOnClickListener(this);
        switchAccountRow.setOnClickListener(this);

        titleText.setText("个人信息");

        nameText = findViewById(R.id.name_text);
        phoneText = findViewById(R.id.phone_text);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatar_row:
                startActivity(new Intent(activity, EditPicturesActivity.class));
                break;
            case R.id.set_name_row:
                startActivity(new Intent(activity, SetNameActivity.class));
                break;
            case R.id.switch_account_row:
                startActivity(new Intent(activity, SwitchAccountActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String photoUrl = (String) PreferenceUtil.get(activity, "userIcon", "");
        String name = (String) PreferenceUtil.get(activity, "userName", "");
        String phone = (String) PreferenceUtil.get(activity, "phoneNumber", "");
        // Glide reloads only when the URL differs from the last one. For example, after
        // EditPicturesActivity saves a new "userIcon", the next resume fetches it, while an
        // unchanged URL causes no refetch.
        if (!lastIconUrl.equals(photoUrl)) {
            Glide.with(activity).load(photoUrl).error(ContextCompat.getDrawable(activity, R.drawable.corner_22gray)).into(avatarView);
            lastIconUrl = photoUrl;
        }
        nameText.setText(name);
        // The stored number is passed to PhoneUtils.saveTel on every resume, before it is
        // displayed.
        PhoneUtils.saveTel(phone);
        phoneText.setText(phone);
    }
}
