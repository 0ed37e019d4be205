/*
 * Builds the personal-center tab. initView binds the widgets and routes their taps to onClick.
 * initData shows the cached avatar and the version, and sends users without a token to login.
 * onResume refreshes a login flag, requests the profile and may start location. loadUserInfo fills
 * the views from the profile and writes its fields to preferences, where ProgressListFragment
 * reads the phone and avatar back. onClick sends logged-out users to login, drops rapid repeat
 * taps, then opens the page for the tapped view; some targets depend on state kept from the last
 * profile load.
 */
package net.ixlelix.qianjiautorenew.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.observers.BlockingBaseObserver;
import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.base.BaseFragment;
import net.ixlelix.qianjiautorenew.bean.UserInfoData;
import net.ixlelix.qianjiautorenew.dialog.ConfirmDialog;
import net.ixlelix.qianjiautorenew.dialog.TipsDialog;
import net.ixlelix.qianjiautorenew.my_view.SelectableRoundedImageView;
import net.ixlelix.qianjiautorenew.ui.LoginActivity;
import net.ixlelix.qianjiautorenew.ui.MainActivity;
import net.ixlelix.qianjiautorenew.ui.personal.CouponActivity;
import net.ixlelix.qianjiautorenew.ui.personal.DeviceManagementActivity;
import net.ixlelix.qianjiautorenew.ui.personal.InvitationActivity;
import net.ixlelix.qianjiautorenew.ui.personal.business_order.BusinessOrderActivity;
import net.ixlelix.qianjiautorenew.ui.personal.commodity_order.CommodityOrderActivity;
import net.ixlelix.qianjiautorenew.ui.personal.identity_authentication.IdentityAuthenticationActivity;
import net.ixlelix.qianjiautorenew.ui.personal.identity_authentication.IdentityOkActivity;
import net.ixlelix.qianjiautorenew.ui.personal.info.PersonalInfoActivity;
import net.ixlelix.qianjiautorenew.ui.personal.integral.IntegralActivity;
import net.ixlelix.qianjiautorenew.ui.personal.join.JoinInActivity;
import net.ixlelix.qianjiautorenew.ui.personal.key.KeyActivity;
import net.ixlelix.qianjiautorenew.ui.personal.partner.PartnerNewActivity;
import net.ixlelix.qianjiautorenew.ui.personal.pay_manager.PayManagerActivity;
import net.ixlelix.qianjiautorenew.ui.personal.pay_manager.SetPwdActivity;
import net.ixlelix.qianjiautorenew.ui.personal.small_program.SmallProgramActivity;
import net.ixlelix.qianjiautorenew.ui.personal.wallet.WalletActivity;
import net.ixlelix.qianjiautorenew.util.AppUtils;
import net.ixlelix.qianjiautorenew.util.ClickUtils;
import net.ixlelix.qianjiautorenew.util.LocationUtils;
import net.ixlelix.qianjiautorenew.util.PhoneUtils;
import net.ixlelix.qianjiautorenew.util.PreferenceUtil;
import net.ixlelix.qianjiautorenew.util.StatusBarUtil;

public class MineFragment extends BaseFragment implements View.OnClickListener {

    private View statusBarView;

    private RelativeLayout infoLayout;
    private TextView nicknameText, usernameText, phoneText, versionText;
    private LinearLayout businessOrderLayout, walletLayoutA, couponLayout, deviceLayout, payManagerLayout, logoutLayout;
    private LinearLayout commodityOrderLayout, keyLayout, invitationLayout, cardLayout, identityLayout, smallProgramLayout,
            integralLayout, integralEntryLayout, walletLayoutB, checkUpdateLayout, bindingLayout, joinInLayout;
    private LinearLayout partnerLayoutA, partnerLayoutB, partnerLayoutC;
    private TextView nextNumText, integralText, moneyText, partnerText, partnerHintText, identityNameText;
    private SelectableRoundedImageView avatarImage;
    private View signIcon;
    private TextView servicePhoneText;

    /**
     * Identity label from the last profile load; a null or empty value hides identityNameText.
     */
    private String identityName;
    /**
     * Activation status from the profile. Only 1 lets the join-in entry open; any other value,
     * including 0 before any load, shows the refusal dialog.
     */
    private int enterStatus;

    /**
     * Last logout dialog shown. The logout callback dismisses it through this field, and
     * onDestroyView dismisses it if it is still set.
     */
    private TipsDialog logoutDialog;
    /**
     * Avatar address, taken first from the cached "userIcon" preference and then from each profile
     * that carries a non-null image.
     */
    private String avatarUrl = "";
    /**
     * Real-name status from the profile: 0 routes the identity entry to authentication and any
     * other value to the completed page. It stays 0 until a profile load succeeds.
     */
    private int cardStatus;

    /**
     * true opens payment management and false opens SetPwdActivity; it is false until a profile
     * load sets it.
     */
    private boolean isPaid;
    /**
     * Recomputed from the token in each onResume; onClick gates on this cached flag rather than
     * checking the token again.
     */
    private boolean isLoggedIn = false;
    /**
     * Handle of the profile request, disposed in onDestroyView. Each loadUserInfo call overwrites
     * it, so it always holds the latest request.
     */
    private Disposable userInfoRequest;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initData() {
        // Shows the cached avatar before the network profile arrives; if the load fails, Glide
        // shows the portrait resource. This relies on initView having already bound avatarImage
        // and versionText.
        avatarUrl = (String) PreferenceUtil.get(activity, "userIcon", "");
        Glide.with(activity).load(avatarUrl).error(R.mipmap.portrait).into(avatarImage);

        // Opens the login screen at once when no token is held; the rest of this setup still runs
        // behind it.
        checkLoginState();
        versionText.setText("版本" + AppUtils.getVersionName(activity));
    }

    @Override
    protected void initView() {
        nicknameText = (TextView) rootView.findViewById(R.id.nicknameText);

        avatarImage = rootView.findViewById(R.id.avatarImage);

        usernameText = rootView.findViewById(R.id.usernameText);
        versionText = rootView.findViewById(R.id.versionText);
        phoneText = rootView.findViewById(R.id.phoneText);
        nicknameText.setOnClickListener(this);
        avatarImage.setOnClickListener(this);

        businessOrderLayout = rootView.findViewById(R.id.businessOrderLayout);
        walletLayoutA = rootView.findViewById(R.id.walletLayoutA);
        couponLayout = rootView.findViewById(R.id.couponLayout);
        deviceLayout = rootView.findViewById(R.id.deviceLayout);
        payManagerLayout = rootView.findViewById(R.id.payManagerLayout);
        logoutLayout = rootView.findViewById(R.id.logoutLayout);

        businessOrderLayout.setOnClickListener(this);
        walletLayoutA.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        deviceLayout.setOnClickListener(this);
        payManagerLayout.setOnClickListener(this);
        logoutLayout.setOnClickListener(this);

        statusBarView = rootView.findViewById(R.id.statusBarView);
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        int statusHeight = StatusBarUtil.getStatusBarHeight(activity);
        // A height of zero or less keeps the spacer's layout height, so the spacer is resized only
        // when the status bar height is known.
        if (statusHeight > 0) {
            params.height = statusHeight;//动态设置状态栏的高度
            statusBarView.setLayoutParams(params);
        }

        servicePhoneText = rootView.findViewById(R.id.servicePhoneText);
        servicePhoneText.setText(PhoneUtils.getServicePhone(activity));
        servicePhoneText.setOnClickListener(this);

        commodityOrderLayout = rootView.findViewById(R.id.commodityOrderLayout);
        commodityOrderLayout.setOnClickListener(this);
        keyLayout = rootView.findViewById(R.id.keyLayout);
        keyLayout.setOnClickListener(this);
        invitationLayout = rootView.findViewById(R.id.invitationLayout);
        smallProgramLayout = rootView.findViewById(R.id.smallProgramLayout);
        invitationLayout.setOnClickListener(this);
        smallProgramLayout.setOnClickListener(this);
        signIcon = rootView.findViewById(R.id.signIcon);

        integralLayout = rootView.findViewById(R.id.integralLayout);
        integralLayout.setOnClickListener(this);
        nextNumText = rootView.findViewById(R.id.nextNumText);
        integralText = rootView.findViewById(R.id.integralText);
        moneyText = rootView.findViewById(R.id.moneyText);

        bindingLayout = rootView.findViewById(R.id.bindingLayout);

        infoLayout = rootView.findViewById(R.id.infoLayout);
        infoLayout.setOnClickListener(this);
        identityNameText = rootView.findViewById(R.id.identityNameText);
        partnerHintText = rootView.findViewById(R.id.partnerHintText);
        identityNameText.setOnClickListener(this);
        partnerHintText.setOnClickListener(this);

        partnerText = rootView.findViewById(R.id.partnerText);
        partnerText.setOnClickListener(this);

        partnerLayoutA = rootView.findViewById(R.id.partnerLayoutA);
        partnerLayoutB = rootView.findViewById(R.id.partnerLayoutB);
        partnerLayoutC = rootView.findViewById(R.id.partnerLayoutC);
        partnerLayoutA.setOnClickListener(this);
        partnerLayoutB.setOnClickListener(this);
        partnerLayoutC.setOnClickListener(this);

        // The update-check entry is bound from the walletEntryLayout id, which onClick handles as
        // the app-update action.
        checkUpdateLayout = rootView.findViewById(R.id.walletEntryLayout);
        checkUpdateLayout.setOnClickListener(this);
        integralEntryLayout = rootView.findViewById(R.id.integralEntryLayout);
        walletLayoutB = rootView.findViewById(R.id.walletLayoutB);
        integralEntryLayout.setOnClickListener(this);
        walletLayoutB.setOnClickListener(this);

        joinInLayout = rootView.findViewById(R.id.joinInLayout);
        joinInLayout.setOnClickListener(this);

        // 提示居中显示
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);

        cardLayout = rootView.findViewById(R.id.cardLayout);
        identityLayout = rootView.findViewById(R.id.identityLayout);

        identityLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Logout and the service phone are exempt from the login gate, so both work without a
        // token. isLoggedIn comes from onResume, so a login made elsewhere counts only after this
        // fragment resumes.
        if (v.getId() != R.id.logoutLayout && v.getId() != R.id.servicePhoneText && redirectToLoginIfNeeded())
            return;

        // Rapid repeat taps are dropped, keyed on the host activity's class name. This check runs
        // after the login gate, so a logged-out tap still opens login.
        if (ClickUtils.isFastClick(activity.getLocalClassName())) return;

        switch (v.getId()) {
            case R.id.servicePhoneText: {
                PhoneUtils.callPhone(activity, "4001234567");
                break;
            }
            case R.id.keyLayout: {//密钥
                startActivity(new Intent(activity, KeyActivity.class));
                break;
            }
            case R.id.smallProgramLayout: {//官方小程序
                startActivity(new Intent(activity, SmallProgramActivity.class));
                break;
            }
            case R.id.integralLayout:
            case R.id.integralEntryLayout: {//我的积分
                startActivity(new Intent(activity, IntegralActivity.class));
                break;
            }
            case R.id.joinInLayout: {//申请代理
                // Only enterStatus 1 opens the application page; any other value, including 0
                // before the profile has loaded, shows the explanatory dialog at font size 14.
                if (enterStatus == 1) {
                    startActivity(new Intent(activity, JoinInActivity.class));
                } else {
                    ConfirmDialog dialog = new ConfirmDialog();
                    dialog.show(activity, "未成功激活小程序的用户无法申请代理！\n\n我们坚信，只有您自己觉得好用，才会推荐您身边的朋友使用。期待您在真实体验后，再决定加入我们的代理商队伍。我们随时欢迎您！");
                    dialog.setFontSize(14);
                }
                break;
            }
            case R.id.invitationLayout: {//好友邀请
                startActivity(new Intent(activity, InvitationActivity.class));
                break;
            }
            case R.id.businessOrderLayout: {//业务订单
                startActivity(new Intent(activity, BusinessOrderActivity.class));
                break;
            }
            case R.id.payManagerLayout: {//支付管理
                if (isPaid) {
                    startActivity(new Intent(activity, PayManagerActivity.class));
                } else {
                    startActivity(new Intent(activity, SetPwdActivity.class));
                }
                break;
            }
            case R.id.deviceLayout: {//设备管理
                startActivity(new Intent(activity, DeviceManagementActivity.class));
                break;
            }
            case R.id.couponLayout: {
                startActivity(new Intent(activity, CouponActivity.class));
                break;
            }
            case R.id.commodityOrderLayout: {//商品订单
                startActivity(new Intent(activity, CommodityOrderActivity.class));
                break;
            }

            case R.id.nicknameText:
            case R.id.avatarImage: {//个人信息
                startActivity(new Intent(activity, PersonalInfoActivity.class));
                break;
            }

            // Casts the host to MainActivity, so this entry works only while the fragment sits in
            // MainActivity; any other host would throw ClassCastException.
            case R.id.walletEntryLayout: {//app升级
                //版本更新
                ((MainActivity) activity).checkAppUpdate();
                break;
            }
            case R.id.logoutLayout: {
                // The tips dialog lists a single item, and picking it runs the logout steps in the
                // listener.
                ArrayList<String> data = new ArrayList<>();
                data.add("退出");
                TipsDialog tipsDialog = new TipsDialog(activity);
                tipsDialog.showTips(data);
                tipsDialog.setListener(tips -> {
                    // The push alias is removed only for a non-zero uid, and before uid is
                    // cleared, because the alias is the uid written as a string.
                    if (DataLoader.uid != 0) {
                        PushServiceFactory.getCloudPushService().removeAlias(String.valueOf(DataLoader.uid), new AliasRemoveCallback());
                    }
                    DataLoader.uid = 0;
                    DataLoader.token = "";
                    // Clearing every preference also drops the cached avatar, phone and sign flag
                    // that initData, onResume and ProgressListFragment read.
                    PreferenceUtil.clearAll(activity);
                    usernameText.setText("");
                    phoneText.setText("");
                    avatarImage.setImageDrawable(null);
                    // logoutDialog is assigned right after setListener returns, before any item
                    // can be picked, so here it refers to this same dialog.
                    logoutDialog.dismiss();
                    startActivity(new Intent(activity, LoginActivity.class));
                });
                logoutDialog = tipsDialog;
                break;
            }
            case R.id.identityLayout:{//实名认证
                if (0 == cardStatus) {//未实名
                    startActivity(new Intent(activity, IdentityAuthenticationActivity.class));
                } else {
                    startActivity(new Intent(activity, IdentityOkActivity.class));
                }
                break;
            }
            case R.id.walletLayoutA:
            case R.id.walletLayoutB: {//钱包
                startActivity(new Intent(activity, WalletActivity.class));
                break;
            }
            case R.id.partnerText:
            case R.id.partnerLayoutA:
            case R.id.partnerLayoutB:
            case R.id.partnerLayoutC:
            case R.id.identityNameText:
            case R.id.partnerHintText: {//合作商
                startActivity(new Intent(activity, PartnerNewActivity.class));
                break;
            }
        }
    }

    /**
     * Requests the profile and acts on its code. Code 1 fills the views and preferences, code 2
     * shows the server message in a centred toast, and code 3 calls checkTokenAndRun(1); other
     * codes are ignored. onTokenReady below reloads the profile whatever type it gets. A network
     * failure only shows a toast and logs the error.
     */
    public void loadUserInfo() {
        userInfoRequest = DataLoader.getInstance().getUserInfo().subscribeWith(new BlockingBaseObserver<UserInfoData>() {
            @Override
            public void onNext(UserInfoData data) {
                switch (data.getCode()) {
                    case 1:
                        UserInfoData.DataBean user = data.getData();
                        // The tel value is turned into a string, so a numeric type prints as
                        // digits. It is stored through PhoneUtils and under "phoneNumber".
                        String tel = String.valueOf(user.getTel());
                        PhoneUtils.saveTel(tel);
                        phoneText.setText(tel);
                        usernameText.setText(user.getUsername());

                        // A null image keeps the current avatar and avatarUrl, but the null is
                        // still written to "userIcon" on the next line.
                        if (user.getImg() != null) {
                            Glide.with(activity).load(user.getImg()).error(R.mipmap.portrait).into(avatarImage);
                            avatarUrl = user.getImg();
                        }

                        PreferenceUtil.put(activity, "userIcon", user.getImg());
                        PreferenceUtil.put(activity, "userName", user.getUsername());
                        PreferenceUtil.put(activity, "phoneNumber", String.valueOf(user.getTel()));
                        PreferenceUtil.put(activity, "isPay", user.isIsPay());
                        PreferenceUtil.put(activity, "sign", user.getSign());
                        // sign 1 shows the sign icon. onResume makes the same choice from the
                        // stored value before a fresh response arrives.
                        if (user.getSign() == 1) {
                            signIcon.setVisibility(View.VISIBLE);
                        } else {
                            signIcon.setVisibility(View.GONE);
                        }

                        isPaid = user.isIsPay();
                        nextNumText.setText("" + user.getNext_num());
                        integralText.setText("" + user.getIntegral());
                        moneyText.setText(user.getMoney());
                        // The binding prompt is shown only while the account is not bound.
                        bindingLayout.setVisibility(user.isBinding() ? View.GONE : View.VISIBLE);

                        identityName = user.getIdentity_name();
                        PreferenceUtil.put(activity, "idName", identityName);
                        if (null == identityName || "".equals(identityName)) {
                            identityNameText.setVisibility(View.GONE);
                        } else {
                            identityNameText.setVisibility(View.VISIBLE);
                            identityNameText.setText(identityName);
                        }
                        // Both partner hints are hidden after every successful load, whatever the
                        // profile holds.
                        partnerText.setVisibility(View.GONE);
                        partnerHintText.setVisibility(View.GONE);

                        enterStatus = user.getIs_enter();

                        cardStatus = user.getIs_card();
                        PreferenceUtil.put(activity, "isCard", cardStatus);
                        // The card prompt hides only when is_card is 1; any other value keeps it
                        // visible.
                        cardLayout.setVisibility(user.getIs_card() == 1 ? View.GONE : View.VISIBLE);
                        break;
                    case 2:
                        // Re-centres the shared default toast maker, which onDestroyView sets back
                        // to -1 values.
                        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                        ToastUtils.showLong(data.getMsg());
                        break;
                    case 3:
                        checkTokenAndRun(1);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showLong("网络出错了！");
                Log.e("onError", e.toString());
            }
        });

    }

    /**
     * A null token is returned as an empty string, so callers can call equals on the result
     * without a null check.
     */
    private String getToken() {
        return DataLoader.token == null ? "" : DataLoader.token;
    }

    // 判断是否登录
    private void checkLoginState() {
        // Unlike redirectToLoginIfNeeded, this reads the token directly, so a logout is seen at
        // once.
        if (getToken().equals("")) {
            startActivity(new Intent(activity, LoginActivity.class));
        }
    }

    /**
     * 如果没有登录则跳转到登录界面
     *
     * @return 未登录时返回 true
     */
    private boolean redirectToLoginIfNeeded() {
        // Depends on isLoggedIn from the last onResume, not on the current token.
        if (!isLoggedIn) {
            startActivity(new Intent(activity, LoginActivity.class));
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a pending profile response from updating views that are being torn down.
        if (userInfoRequest != null) {
            userInfoRequest.dispose();
        }
        if (logoutDialog != null) {
            logoutDialog.dismiss();
        }
        // Undoes the centring from initView on the shared default toast maker by setting it back
        // to -1 values.
        ToastUtils.getDefaultMaker().setGravity(-1, -1, -1);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the tab again re-runs the login check; hiding it does nothing.
        if (!hidden) {
            checkLoginState();
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the flag that onClick uses, and loads the profile only when a token is held.
        isLoggedIn = !getToken().equals("");
        if (isLoggedIn) {
            loadUserInfo();
        }// 加载用户信息
        // Sets the sign icon from the stored flag at once, before the profile response updates it.
        if ((int) PreferenceUtil.get(activity, "sign", 0) == 1) {
            signIcon.setVisibility(View.VISIBLE);
        } else {
            signIcon.setVisibility(View.GONE);
        }

        // 定位
        Long lastTime = 0L;
        try {
            // If the stored value is not a Long, the cast throws and is ignored, leaving 0, so a
            // new location is forced.
            lastTime = (Long) PreferenceUtil.get(activity, "locatingTime", 0L);
        } catch (Exception e) {
        }
        // Locates again once more than 14,400,000 ms (4 h × 3,600,000 ms) have passed. For
        // example, a last fix 5 h ago gives 18,000,000 > 14,400,000. Nothing in this file writes
        // locatingTime.
        if (System.currentTimeMillis() - lastTime > 14400000/*4小时*/) {
            LocationUtils.getInstance().startLocation(activity);
        }
    }

    @Override
    protected void onTokenReady(int type) {
        super.onTokenReady(type);
        // Reloads the profile for any token-ready type, including the type 1 that loadUserInfo
        // requests on code 3.
        loadUserInfo();
    }
}
