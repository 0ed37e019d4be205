/*
 * Starts the key flow. It resets the shared activity list, sizes the header image to 40% of the
 * screen width, and records the user's choices from three radio groups through one shared handler.
 * On next, the choices are written to KeyFlowState as scene, role and user type, and the template
 * selection screen opens. If no role has been picked, a toast asks for the choices first.
 */
package net.ixlelix.qianjiautorenew.ui.personal.key;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.util.ActivityStack;
import net.ixlelix.qianjiautorenew.util.PhoneUtils;

public class UseActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.tv_title)
    TextView   tv_title;
    @BindView(R.id.image_view)
    ImageView  image_view;
    @BindView(R.id.btn_next)
    Button     btn_next;
    @BindView(R.id.rg_user)
    RadioGroup rg_user;
    @BindView(R.id.rg_purpose)
    RadioGroup rg_purpose;
    @BindView(R.id.radio_group)
    RadioGroup radio_group;

    /**
     * scene and userType start at a usable value of 0, while role starts at -1 so that next stays
     * blocked until a role button is checked.
     */
    private int scene = 0;
    private int role = -1;
    private int userType = 0;

    @Override
    protected void initData() {
        // Clearing makes this screen the first entry; later screens in the flow append to the list
        // after it.
        ActivityStack.activities.clear();
        ActivityStack.activities.add(context);
    }

    @Override
    protected void initView() {
        int sw = PhoneUtils.getScreenSize(context).x;

        ViewGroup.LayoutParams layoutParams = image_view.getLayoutParams();
        // For example, a screen 1080 pixels wide gives an image 432 pixels high.
        layoutParams.height = (int) (sw * 0.4);
        image_view.setLayoutParams(layoutParams);

        rg_user.setOnCheckedChangeListener(this);
        rg_purpose.setOnCheckedChangeListener(this);
        radio_group.setOnCheckedChangeListener(this);

        tv_title.setText("使用");
    }

    @OnClick({R.id.btn_next})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // userType is only ever set to 0 or 1 in this class, so role alone decides this
                // check.
                if (role >= 0 && userType >= 0) {
                    // Order matters: scene goes to problemOne, role to problemTwo and userType to
                    // problemThree.
                    KeyFlowState.setProblemAnswers(scene, role, userType);
                    startActivity(new Intent(context, TemplateSelectActivity.class));
                } else {
                    ToastUtils.showShort("请先完成上面选项");
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_use;
    }

    /**
     * One handler serves all three groups, switching on button ids from all of them, so every id
     * must be distinct. An id with no case, such as -1 after a group is cleared, leaves all three
     * values unchanged.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (group.getCheckedRadioButtonId()) {
            case R.id.radio_button_private:
                userType = 0;
                break;
            case R.id.radio_button_company:
                userType = 1;
                break;
            case R.id.radio_button_sell:
                role = 0;
                break;
            case R.id.radio_button_recharge:
                role = 1;
                break;
            case R.id.radio_button_mobile:
                role = 2;
                break;
            case R.id.radio_button_group_buy:
                role = 3;
                break;
            case R.id.radio_button_sell_goods:
                role = 4;
                break;
            case R.id.radio_button_delivery_customer:
                role = 5;
                break;
            case R.id.radio_button_other:
                role = 6;
                break;
            case R.id.radio_button_order:
                scene = 0;
                break;
            case R.id.radio_button_finance:
                scene = 1;
                break;
            case R.id.radio_button_work:
                scene = 2;
                break;
            case R.id.radio_button_travel:
                scene = 3;
                break;
            case R.id.radio_button_income:
                scene = 4;
                break;
        }
    }
}
