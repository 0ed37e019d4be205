/*
 * Shows the franchise-agent screen: the cached profile from preferences, level names and
 * descriptions from one request, and the user's current level, card counts and highlighted level
 * badges from a second request. onResume fires both requests each time the screen comes to the
 * front, and onTokenReady re-runs one of them by code. The names response fills joinNameData,
 * outLevel and outTitle, and the info response fills identity. Clicks on the level rows or the
 * update link go through onLevelClick, which uses all four fields to decide whether to open
 * JoinInLvActivity and with which level id and title.
 */
package net.ixlelix.qianjiautorenew.ui.personal.join;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;

import io.reactivex.internal.observers.BlockingBaseObserver;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.bean.JoinInfoThis;
import net.ixlelix.qianjiautorenew.bean.JoinNameData;
import net.ixlelix.qianjiautorenew.my_view.SelectableRoundedImageView;
import net.ixlelix.qianjiautorenew.util.PreferenceUtil;

public class JoinInActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_personal)
    SelectableRoundedImageView iv_personal;//头像
    @BindView(R.id.tv_name)
    TextView tv_name;//姓名
    @BindView(R.id.tv_phone)
    TextView tv_phone;//手机号
    @BindView(R.id.tv_lv)
    TextView tv_lv;//等级
    @BindView(R.id.tv_update)
    LinearLayout tv_update;
    @BindView(R.id.tv_code_num)
    TextView tv_code_num;
    @BindView(R.id.tv_use_num)
    TextView tv_use_num;//已使用
    @BindView(R.id.tv_not_used_num)
    TextView tv_not_used_num;//未使用
    @BindView(R.id.btn_ok)
    Button btn_ok;
    @BindView(R.id.tv_lv_1_name)
    TextView tv_lv_1_name;
    @BindView(R.id.tv_lv_1_content)
    TextView tv_lv_1_content;//描述
    @BindView(R.id.rl_lv_1)
    RelativeLayout rl_lv_1;
    @BindView(R.id.tv_lv_2_name)
    TextView tv_lv_2_name;
    @BindView(R.id.tv_lv_2_content)
    TextView tv_lv_2_content;//描述
    @BindView(R.id.rl_lv_2)
    RelativeLayout rl_lv_2;
    @BindView(R.id.tv_lv_3_name)
    TextView tv_lv_3_name;
    @BindView(R.id.tv_lv_3_content)
    TextView tv_lv_3_content;//描述
    @BindView(R.id.rl_lv_3)
    RelativeLayout rl_lv_3;
    @BindView(R.id.tv_lv_4_name)
    TextView tv_lv_4_name;
    @BindView(R.id.tv_lv_4_content)
    TextView tv_lv_4_content;//描述
    @BindView(R.id.rl_lv_4)
    RelativeLayout rl_lv_4;
    @BindView(R.id.btn_lv_1)
    TextView btn_lv_1;
    @BindView(R.id.btn_lv_2)
    TextView btn_lv_2;
    @BindView(R.id.btn_lv_3)
    TextView btn_lv_3;
    @BindView(R.id.btn_lv_4)
    TextView btn_lv_4;


    /**
     * Whole names response, kept so a level click can pick a title; it stays null until a names
     * load returns code 1, and level clicks are ignored while it is null.
     */
    private JoinNameData joinNameData;
    /**
     * Level code from the info response, 0 until that loads; it drives badge highlighting and the
     * update link's target, and is forwarded to JoinInLvActivity.
     */
    private int identity;
    /**
     * When it equals 1, every level click only shows outTitle as a toast and never opens the level
     * page.
     */
    private int outLevel;
    private String outTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_join_in;
    }

    @Override
    protected void initView() {
        tv_title.setText("加盟代理");
    }

    @Override
    protected void onTokenReady(int data) {
        super.onTokenReady(data);
        if (data == 0) {
            loadJoinNames();
        } else if (data == 1) {
            loadJoinInfo();
        }
    }

    @Override
    protected void initData() {
        // Empty-string defaults mean the text views and Glide receive "" when a preference was
        // never stored.
        String phone = (String) PreferenceUtil.get(activity, "phoneNumber", "");
        String avatar = (String) PreferenceUtil.get(activity, "userIcon", "");
        String nickname = (String) PreferenceUtil.get(activity, "userName", "");
        Glide.with(activity).load(avatar).into(iv_personal);
        tv_phone.setText(phone);
        tv_name.setText(nickname);
    }

    private void loadJoinNames() {
        new DataLoader().getJoinName()
                .subscribe(new BlockingBaseObserver<JoinNameData>() {
                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(JoinNameData data) {
                        // Code 1 is success and code 3 calls checkToken; any other code leaves the
                        // screen unchanged.
                        if (data.getCode() == 1) {
                            final JoinNameData.DataBean bean = data.getData();
                            tv_lv_1_name.setText(bean.getOne());
                            tv_lv_1_content.setText(bean.getOne_content());
                            tv_lv_2_name.setText(bean.getTwo());
                            tv_lv_2_content.setText(bean.getTwo_content());
                            tv_lv_3_name.setText(bean.getThree());
                            tv_lv_3_content.setText(bean.getThree_content());
                            // The fourth row shows the "five" fields, matching the id 5 that the
                            // fourth row sends from onBindClick.
                            tv_lv_4_name.setText(bean.getFive());
                            tv_lv_4_content.setText(bean.getFive_content());
                            // Stored only on code 1 and after the texts are set, so clicks stay
                            // ignored until a successful load.
                            joinNameData = data;
                            outLevel = bean.getOut();
                            outTitle = bean.getOut_title();
                        } else if (data.getCode() == 3)
                            checkToken();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadJoinNames();
        loadJoinInfo();
    }

    private void loadJoinInfo() {
        new DataLoader().getJoinInfoThis()
                .subscribe(new BlockingBaseObserver<JoinInfoThis>() {
                    @Override
                    public void onError(Throwable throwable) {
                        Log.e("Throwable", throwable.toString());
                    }

                    @Override
                    public void onNext(JoinInfoThis joinInfo) {
                        if (joinInfo.getCode() == 1) {
                            final JoinInfoThis.DataBean dataBean = joinInfo.getData();
                            tv_lv.setText(dataBean.getName());

                            Log.d("name", dataBean.getName());
                            identity = dataBean.getIdentity();
                            tv_code_num.setText(dataBean.getUse_num() + dataBean.getNou_use() + "张");
                            tv_use_num.setText(dataBean.getUse_num() + "张");
                            tv_not_used_num.setText(dataBean.getNou_use() + "张");
                            // A termination value of 0 hides the OK button; any other value shows
                            // it.
                            if (dataBean.getTermination() == 0) {
                                btn_ok.setVisibility(View.GONE);
                            } else {
                                btn_ok.setVisibility(View.VISIBLE);
                            }
                            // A lower identity highlights more badges: 1 lights all four, 2 lights
                            // badges 2 to 4, 3 lights 3 and 4, and 5 lights only the fourth. Any
                            // other value, such as 0 or 4, lights none, and styles are only
                            // applied here, never reset.
                            switch (identity) {
                                case 1:
                                    highlightLevels(btn_lv_4, btn_lv_3, btn_lv_2, btn_lv_1);
                                    break;
                                case 2:
                                    highlightLevels(btn_lv_4, btn_lv_3, btn_lv_2);
                                    break;
                                case 3:
                                    highlightLevels(btn_lv_4, btn_lv_3);
                                    break;
                                case 5:
                                    highlightLevels(btn_lv_4);
                                    break;
                            }

                        } else if (joinInfo.getCode() == 3) {
                            // Passes 1, the same code that onTokenReady maps to loadJoinInfo.
                            checkTokenAndRun(1);
                        }
                    }
                });
    }

    /**
     * Gives each passed badge white text and the selected background; with no arguments it does
     * nothing.
     */
    private void highlightLevels(TextView... views) {
        for (TextView view : views) {
            view.setTextColor(ContextCompat.getColor(activity, R.color.white));
            view.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_lv_selected));
        }
    }

    /**
     * The outLevel check runs first, so the toast appears even before names have loaded.
     */
    private void onLevelClick(int id) {
        if (outLevel == 1) {
            ToastUtils.showShort(outTitle);
            return;
        }
        if (joinNameData == null) return;
        startJoinInLvActivity(id, joinNameData.getData());
    }

    @OnClick({R.id.btn_ok, R.id.tv_update, R.id.rl_lv_1, R.id.rl_lv_2
            , R.id.rl_lv_3, R.id.rl_lv_4})
    public void onBindClick(View v) {
        switch (v.getId()) {
            // Worked values for the update link: identity 3 gives 2; identity 5 gives 4, which
            // becomes 3; identity 1, or the unloaded 0, gives 5.
            case R.id.tv_update:
                // identity - 1, with 4 mapped to 3 and non-positive values mapped to 5
                onLevelClick(identity - 1 == 4 ? 3 : identity - 1 <= 0 ? 5 : identity - 1);
                break;
            case R.id.rl_lv_1:
                onLevelClick(1);
                break;
            case R.id.rl_lv_2:
                onLevelClick(2);
                break;
            case R.id.rl_lv_3:
                onLevelClick(3);
                break;
            // The fourth row sends 5, not 4, which is the id startJoinInLvActivity maps to the
            // "five" title.
            case R.id.rl_lv_4:
                onLevelClick(5);
                break;
        }
    }

    /**
     * Opens the level page with the level id, a title taken from the names bean (one for 1, two
     * for 2, three for 3, five for any other id) and the current identity.
     */
    private void startJoinInLvActivity(int id, JoinNameData.DataBean bean) {
        startActivity(new Intent(activity, JoinInLvActivity.class)
                .putExtra("id", id)
                .putExtra("title", id == 1
                        ? bean.getOne() : id == 2
                        ? bean.getTwo() : id == 3
                        ? bean.getThree() : bean.getFive())
                .putExtra("identity", identity));
    }
}
