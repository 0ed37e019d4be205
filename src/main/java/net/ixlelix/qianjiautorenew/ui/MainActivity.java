/*
 * Hosts the five-tab home screen by building five fragments, swapping them in one container and
 * recolouring the tab bar to match. onCreate registers with EventBus, requests permissions, wires
 * the views and fetches user info. onResume then replays deferred work in order: a pending tab
 * return, resuming the download, a one-time update check, a static pending jump set through
 * setPendingJump, a sign-status refresh and a one-time login prompt. Network calls go through
 * DataLoader's shared static uid and token. A sign response with code 3 triggers fetchAccessToken,
 * which calls loadSignStatus again once a token is obtained. EventBus messages from fragments
 * change the selected tab either at once or on the next resume.
 */
package net.ixlelix.qianjiautorenew.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import io.reactivex.internal.observers.BlockingBaseObserver;
import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.bean.HomeImgPosition;
import net.ixlelix.qianjiautorenew.bean.HomePosition;
import net.ixlelix.qianjiautorenew.bean.IsDialog;
import net.ixlelix.qianjiautorenew.bean.SignsData;
import net.ixlelix.qianjiautorenew.bean.TokenData;
import net.ixlelix.qianjiautorenew.bean.UpdateData;
import net.ixlelix.qianjiautorenew.bean.UserInfoData;
import net.ixlelix.qianjiautorenew.dialog.ActivityDialog;
import net.ixlelix.qianjiautorenew.dialog.AppUpdateDialog;
import net.ixlelix.qianjiautorenew.dialog.DownloadProgressDialog;
import net.ixlelix.qianjiautorenew.fragment.CommodityFragment;
import net.ixlelix.qianjiautorenew.fragment.HomeFragment;
import net.ixlelix.qianjiautorenew.fragment.MineFragment;
import net.ixlelix.qianjiautorenew.fragment.ProgressListFragment;
import net.ixlelix.qianjiautorenew.fragment.SelfHelpFragment;
import net.ixlelix.qianjiautorenew.ui.home.EnrollCouponActivity;
import net.ixlelix.qianjiautorenew.ui.home.NewsDetailsActivity;
import net.ixlelix.qianjiautorenew.ui.home.OnlineCouponActivity;
import net.ixlelix.qianjiautorenew.util.ApkDownloader;
import net.ixlelix.qianjiautorenew.util.AppUtils;
import net.ixlelix.qianjiautorenew.util.ClickUtils;
import net.ixlelix.qianjiautorenew.util.PreferenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener{
    /**
     * Set to this in onCreate before anything else runs; the network callbacks, updateTabStyle and
     * switchFragment all read it.
     */
    private Context context;
    /**
     * Null until the first switchFragment call; afterwards it is the fragment that the next switch
     * hides.
     */
    private Fragment currentFragment;
    /**
     * Index i here matches tab i in tabTexts, tabIcons and both icon arrays: home, commodity,
     * progress list, self help, mine.
     */
    private List<Fragment> fragments;
    private TextView firstTabText,thirdTabText, fourthTabText, fifthTabText,secondTabText;
    private ImageView firstTabIcon, thirdTabIcon, fourthTabIcon, fifthTabIcon,secondTabIcon;
    private List<TextView> tabTexts;
    private List<ImageView> tabIcons;
    private LinearLayout firstTabLayout, thirdTabLayout, fourthTabLayout, fifthTabLayout,secondTabLayout;
    /**
     * Cleared by the first click that lands within one second of launchTime, so at most one early
     * click is dropped.
     */
    private boolean ignoreEarlyClick = true;
    private long launchTime; // 应用启动时间，用于过滤启动瞬间的异常点击
    private ApkDownloader apkDownloader;
    private long lastBackPressTime; // 上次点击back的时间



    private View signIndicator; // 签到状态指示
    /**
     * Set by onEventChange and consumed by the next onResume, which switches to pendingPosition
     * and clears it.
     */
    private boolean pendingReturnToTab=false;
    private int pendingPosition;

    // 待跳转的页面
    public static boolean hasPendingJump = false;
    public static int jumpId;
    /**
     * Read in onResume: 5 opens enroll coupon, 4 opens online coupon, 3 selects tab index 3, 2
     * selects tab index 1, 0 opens news details, and any other value does nothing.
     */
    public static int jumpType; // 待处理的activity

    /**
     * Lets checkAppUpdate run automatically at most once per instance, on the first resume that
     * finds the screen interactive.
     */
    private boolean updateCheckPending=true;
    /**
     * False until the first update response, so the "already latest" toast is skipped for that
     * first automatic check and shown only on later calls.
     */
    private boolean updateChecked=false;
    /**
     * Lets the login screen be opened at most once per instance from onResume.
     */
    private boolean loginPromptPending=true;

    /**
     * Five entries, one per tab, in the same order as fragments; updateTabStyle indexes this array
     * and selectedIconIds by tab position.
     */
    private int[] unselectedIconIds = { // 未选中时图标
            R.mipmap.icon_tab_index_gray, R.mipmap.icon_tab_commodity_gray,
            R.mipmap.icon_tab_progress_gray, R.mipmap.icon_tab_help_gray,
            R.mipmap.icon_tab_mine_gray};
    private int[] selectedIconIds = { // 选中时图标
            R.mipmap.icon_tab_index, R.mipmap.icon_tab_commodity_icon,
            R.mipmap.icon_tab_progress_icon, R.mipmap.icon_tab_help_icon,
            R.mipmap.icon_tab_mine_icon};

    // 网络请求对签到状态进行显示
    private void loadSignStatus() {
        // Code 1 stores the sign value under "sign" and shows the indicator only when it equals 1.
        // Code 3 asks for a new token, and fetchAccessToken calls this method again when the token
        // request succeeds. Any other code changes nothing.
        new DataLoader().getSigns().subscribe(new BlockingBaseObserver<SignsData>() {
            @Override
            public void onNext(SignsData signsData) {
                if (signsData.getCode() == 1) {
                    PreferenceUtil.put(context,"sign",signsData.getData().getSign());
                    if (signsData.getData().getSign() == 1) {
                        signIndicator.setVisibility(View.VISIBLE);
                    } else {
                        signIndicator.setVisibility(View.GONE);
                    }
                }else if (signsData.getCode() == 3) {
                    fetchAccessToken();
                }
            }
            @Override
            public void onError(Throwable e) {
                Log.e("onError", e.toString());
            }
        });
    }

    private void initViews(){
        // Views are looked up before updateTabStyle(0) runs below, because it walks tabTexts and
        // tabIcons. fragments must exist before switchFragment(0).
        FrameLayout mainLayout = (FrameLayout) findViewById(R.id.main_layout);
        firstTabLayout = (LinearLayout) findViewById(R.id.first_tab);
        thirdTabLayout = (LinearLayout) findViewById(R.id.third_tab);
        fourthTabLayout = (LinearLayout) findViewById(R.id.fourth_tab);
        fifthTabLayout = (LinearLayout) findViewById(R.id.fifth_tab);

        firstTabLayout.setOnClickListener(this);
        thirdTabLayout.setOnClickListener(this);
        fourthTabLayout.setOnClickListener(this);
        fifthTabLayout.setOnClickListener(this);

        firstTabText = (TextView) findViewById(R.id.first_tab_text);
        thirdTabText = (TextView) findViewById(R.id.third_tab_text);
        fourthTabText = (TextView) findViewById(R.id.fourth_tab_text);
        fifthTabText = (TextView) findViewById(R.id.fifth_tab_text);

        firstTabIcon = (ImageView) findViewById(R.id.first_tab_icon);
        thirdTabIcon = (ImageView) findViewById(R.id.third_tab_icon);
        fourthTabIcon = (ImageView) findViewById(R.id.fourth_tab_icon);
        fifthTabIcon = (ImageView) findViewById(R.id.fifth_tab_icon);
        secondTabIcon = (ImageView) findViewById(R.id.second_tab_icon);
        secondTabText = (TextView) findViewById(R.id.second_tab_text);

        secondTabLayout = (LinearLayout) findViewById(R.id.second_tab);
        secondTabLayout.setOnClickListener(this);
        fragments = Arrays.asList(new HomeFragment(),new CommodityFragment(), new ProgressListFragment(), new SelfHelpFragment(), new MineFragment());

        // Start time for onClick's one-second early-click filter.
        launchTime=System.currentTimeMillis();

        // Both lists run first to fifth to match the icon arrays, so position i styles tab i.
        tabIcons = Arrays.asList(firstTabIcon, secondTabIcon,thirdTabIcon, fourthTabIcon, fifthTabIcon);
        tabTexts = Arrays.asList(firstTabText, secondTabText,thirdTabText, fourthTabText, fifthTabText);

        updateTabStyle(0);
        switchFragment(0);
        // onPause and onResume null-check this downloader.
        apkDownloader = new ApkDownloader(this);

        // Assigned here so it is ready before onResume calls loadSignStatus.
        signIndicator = findViewById(R.id.sign_indicator);
    }
    /**
     * 屏幕是否处于可交互状态
     */
    private boolean isScreenOn() {
        try {
            // Returns true only when the API level is at least 20 and the device is interactive.
            // Lower API levels and any exception give false, and then onResume never starts the
            // automatic update check.
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                return powerManager.isInteractive();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * 记录待跳转的页面
     */
    public static void setPendingJump(int id, int type) {
        // Only records the target. MainActivity acts on it in its next onResume and clears the
        // flag there.
        jumpId = id;
        jumpType = type;
        hasPendingJump = true;
    }
    //版本更新 弹窗
    private void showUpdateDialog(UpdateData data) {
        // 下载进度弹窗
        final DownloadProgressDialog downloadDialog = new DownloadProgressDialog(this, R.style.ActionSheetDialogStyle);
        // The server content carries literal backslash-n pairs, which are turned into real line
        // breaks before display.
        AppUpdateDialog dialog = new AppUpdateDialog(context, R.style.ActionSheetDialogStyle,
                data.getVersion(), data.getContent().replace("\\n", "\n"));
        dialog.setOnUpdateClickListener(new AppUpdateDialog.OnUpdateClickListener() {
            @Override
            public void onUpdate(AppUpdateDialog dialog) {
                // The progress listener is attached only when the user chooses to update; each
                // reported byte count is forwarded to downloadDialog.
                apkDownloader.setUpdateListener(new ApkDownloader.DownloadProgressListener() {
                    @Override
                    public void onProgress(int currentByte, int totalByte) {
                        Log.e("update", "currentByte==" + currentByte + "totalByte" + totalByte);
                        downloadDialog.updateProgress(currentByte,totalByte);
                    }
                });
                apkDownloader.download(data.getUpdateUrl(), "app_qj", "版本更新");
                dialog.dismiss();
            }
        });
        dialog.setOnCancelClickListener(new AppUpdateDialog.OnCancelClickListener() {
            @Override
            public void onCancel(AppUpdateDialog dialog) {
                // For a required update, cancel keeps the dialog open with a toast. Because
                // outside touches and back are disabled below, updating is the only way out.
                if(data.isMust()){
                    com.blankj.utilcode.util.ToastUtils.showShort("当前版本必须更新");
                }else{
                    dialog.dismiss();
                }
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }
//切换导航栏
    private void updateTabStyle(int index) {
        // For example, index 2 gives the third tab tab_selected text and selectedIconIds[2], and
        // the other four get the grey style. An index outside 0 to 4 matches no tab and leaves all
        // five unselected.
        for(int i=0; i < tabTexts.size(); i++) {
            tabTexts.get(i).setTextColor(ContextCompat.getColor(context,
                    index == i ? R.color.tab_selected : R.color.tab_normal));
            tabIcons.get(i).setImageResource(index ==
                    i ? selectedIconIds[i] : unselectedIconIds[i]);
        }
    }

    /**
     * 权限请求
     */
    @SuppressLint("CheckResult")
    private void requestPermissions(){
            com.tbruyelle.rxpermissions2.RxPermissions rxPermissions=new com.tbruyelle.rxpermissions2.RxPermissions(this);
            // requestEach emits one Permission result for each name listed, in the consumer below.
            rxPermissions.requestEach(Manifest.permission.MODIFY_AUDIO_SETTINGS,
                   Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.INTERNET).subscribe(new Consumer<com.tbruyelle.rxpermissions2.Permission>() {
                @Override
                public void accept(com.tbruyelle.rxpermissions2.Permission permission) throws Exception {
                    if (permission.granted) {
                    } else if (permission.shouldShowRequestPermissionRationale) {

                    } else {
                    }
                }
            });
    }



    /**
     * 获取access token
     */
    public void fetchAccessToken(){
        // When no uid is set yet, it is restored from the stored "userId" string; for example
        // "123" becomes 123. A missing value gives "0", and any parse or cast failure leaves uid
        // at 0.
        if (DataLoader.uid==0){
            try {
                DataLoader.uid= Integer.parseInt((String) PreferenceUtil.get(context,"userId","0"));
            }catch (Exception e){

            }
        }
        // On code 1 the token is stored in DataLoader's static field and the sign status is
        // reloaded with it; other codes are only logged.
        new DataLoader().getTokenData().subscribe(new BlockingBaseObserver<TokenData>() {
            @Override
            public void onNext(TokenData tokenData) {
                if (tokenData.getCode() ==1){
                    DataLoader.token=tokenData.getData().getAccess_token();
                    loadSignStatus();
                }else {
                    Log.d("MainActivity",tokenData.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("MainActivity",e.toString());
            }
        });
    }
    //检测app版本更新
    public void checkAppUpdate(){
        new DataLoader().checkUpdate().subscribe(new BlockingBaseObserver<UpdateData>() {
            @Override
            public void onNext(UpdateData updateData) {
                Log.d("update",updateData.getMsg());
                // Compares the server's version number with the installed version code. For
                // example, server 12 against installed 11 shows the update dialog; 11 against 11
                // does not.
                if (updateData.getVersionNum() > AppUtils.getVersionCode(context)){
                    showUpdateDialog(updateData);
                }else {
                    if(updateChecked){
                        com.blankj.utilcode.util.ToastUtils.showShort("已是最新版本");
                    }
                }
                // Set after every response, whichever branch ran, so the toast above only appears
                // from the second check onward.
                updateChecked=true;
            }
            @Override
            public void onError(Throwable e) {
                Log.e("update",e.toString());
            }
        });
    }



    /**
     * 检测用户信息接口
     */
    public void fetchUserInfo(){
        new DataLoader().getUserInfo().subscribe(new BlockingBaseObserver<UserInfoData>() {
            @Override
            public void onNext(UserInfoData userInfoData) {
                // Code 1 caches the profile fields in preferences; code 2 shows the server
                // message; other codes are ignored.
                switch (userInfoData.getCode()) {
                    case 1://成功
                        UserInfoData.DataBean data=userInfoData.getData();
                        PreferenceUtil.put(context, "userIcon",data.getImg());
                        PreferenceUtil.put(context, "userName",data.getUsername());
                        PreferenceUtil.put(context, "phoneNumber",String.valueOf(data.getTel()));
                        PreferenceUtil.put(context, "isPay",data.isIsPay());
                        // If the stored value is not a Boolean, the cast throws and isLogin stays
                        // false, so no activity dialog check is made.
                        Boolean isLogin=false;
                        try{
                            isLogin=(Boolean) PreferenceUtil.get(context,"isLogin",false);
                        }catch (Exception e){

                        }
                        // Only logged-in users get the type-2 dialog check.
                        if (isLogin) checkActivityDialog(2);
                        break;
                    case 2:           //错误消息
                        com.blankj.utilcode.util.ToastUtils.showLong(userInfoData.getMsg());
                        break;
                }
            }
            @Override
            public void onError(Throwable e) {
            }
        });
    }
    /**
     * 弹窗检查接口
     */
    public void checkActivityDialog(int type){
        new DataLoader().getIsDialog(type).subscribe(new BlockingBaseObserver<IsDialog>() {
            @Override
            public void onNext(IsDialog isDialog) {
                try {
                    // ActivityDialog opens only for code 1 with data 0. Any exception while
                    // reading the response is swallowed, and nothing opens.
                    if(isDialog.getCode()==1&&isDialog.getData()==0){
                        startActivity(new Intent(context,ActivityDialog.class));
                    }
                }catch (Exception e){}
            }
            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * fragment切换
     */
    protected void switchFragment(int position) {
        // The first visit adds the fragment to main_layout; later visits only show it. The
        // previous fragment is hidden, not removed, so each tab keeps its fragment instance.
        Fragment targetFragment = fragments.get(position);
        if (targetFragment != null) {
            // The cast holds because context is this activity, which is a FragmentActivity.
            FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
            if (targetFragment.isAdded()) {
                if (currentFragment!=null){
                    transaction.hide(currentFragment);
                    transaction.show(targetFragment);
                }else {
                    transaction.show(targetFragment);
                }
            } else {
                if (currentFragment!=null){
                    transaction.hide(currentFragment);
                    transaction.add(R.id.main_layout, targetFragment);
                }else {
                    transaction.add(R.id.main_layout, targetFragment);
                }
            }
            // Recorded before commit so the next switch hides this fragment.
            currentFragment = targetFragment;
            transaction.commit();
        }
    }


    /**
     * 双击返回功能
     */
    @Override
    public void onBackPressed() {
        // A second press within 2000 ms exits. For presses at 0 and 1500 ms the activity exits; at
        // 0 and 2500 ms the second press shows the toast again and restarts the window.
        if ((System.currentTimeMillis() - lastBackPressTime) < 2000) {
            super.onBackPressed();
        } else {
            Toast.makeText(getApplicationContext(), "再点一次退出", Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        }
    }

    /**
     * tab 布局切换点击
     */
    @Override
    public void onClick(View v) {
        // Only the first click within one second of launch is dropped; later clicks pass to
        // ClickUtils.isFastClick, which can still drop rapid repeats.
        if (ignoreEarlyClick && System.currentTimeMillis() - launchTime < 1000) {
            ignoreEarlyClick = false;
            return; } else if (ClickUtils.isFastClick()) {
            return;
        }
        // Each tab switches its fragment and styles the bar with the same index; only the third
        // tab uses a dark status bar.
        switch (v.getId()) {
            case R.id.first_tab:
                switchFragment(0);
                updateTabStyle(0);
                com.jaeger.library.StatusBarUtil.setLightMode(this);
                break;
            case R.id.second_tab:
                switchFragment(1);
                updateTabStyle(1);
                com.jaeger.library.StatusBarUtil.setLightMode(this);
                break;
            case R.id.third_tab:
                switchFragment(2);
                updateTabStyle(2);
                com.jaeger.library.StatusBarUtil.setDarkMode(this);
                break;
            case R.id.fourth_tab:
                switchFragment(3);
                updateTabStyle(3);
                com.jaeger.library.StatusBarUtil.setLightMode(this);
                break;
            case R.id.fifth_tab:
                switchFragment(4);
                updateTabStyle(4);
                com.jaeger.library.StatusBarUtil.setLightMode(this);
                break;
        }
    }

    /**
     * activity生命周期方法
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_layout);
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this,null);
        com.jaeger.library.StatusBarUtil.setLightMode(this);
        // Must be set before initViews, because updateTabStyle and switchFragment use context.
        this.context = this;
        // Registered before any fragment is created, so their HomeImgPosition and HomePosition
        // posts reach this activity; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        //获取权限
        requestPermissions();
        initViews();
        fetchUserInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
        if(unselectedIconIds != null){
            unselectedIconIds.clone();
            unselectedIconIds = null;
        }

        if(selectedIconIds != null){
            selectedIconIds.clone();
            selectedIconIds = null;
        }
    }
//接收HomeImgPosition消息
    @Subscribe(threadMode = ThreadMode.MAIN)
     public void onEventChange(HomeImgPosition message){
        // Only the tab colours change now. A non-zero position defers the fragment switch to the
        // next onResume; position 0 only recolours.
        updateTabStyle(message.getPosition());
        if (message.getPosition() != 0) {
            pendingPosition = message.getPosition();
            pendingReturnToTab = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPosition(HomePosition message){
        // Unlike onEventChange, both the tab style and the fragment change at once.
        updateTabStyle(message.getPosition());
        switchFragment(message.getPosition());
    }


    @Override
    protected void onPause() {
        super.onPause();
            // The download is paused in the background and resumed in onResume.
            if (apkDownloader!=null) apkDownloader.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Completes a tab change deferred by onEventChange.
        if (pendingReturnToTab){
            switchFragment(pendingPosition);
            pendingReturnToTab = false;
        }
        if (apkDownloader!=null) apkDownloader.resume();
        // Runs the update check once, and only when isScreenOn is true.
        if(isScreenOn()&&updateCheckPending){checkAppUpdate();updateCheckPending=false;}
        if (hasPendingJump){
            // Cleared before dispatching so the jump runs only once even if the started activity
            // returns here.
            hasPendingJump = false;
            switch (jumpType) {
                case 5:
                    startActivity(new Intent(context, EnrollCouponActivity.class).putExtra("id", jumpId));
                    break;
                case 4:
                    startActivity(new Intent(context, OnlineCouponActivity.class).putExtra("id", jumpId));
                    break;
                case 3:
                    // Jump type 3 selects tab index 3, and type 2 selects tab index 1.
                    updateTabStyle(3);
                    switchFragment(3);
                    break;
                case 2:
                    updateTabStyle(1);
                    switchFragment(1);
                    break;
                case 0:
                    startActivity(new Intent(context, NewsDetailsActivity.class).putExtra("id", jumpId));
                    break;
                default:
                    break;
            }
        }
        // Runs on every resume, so the sign indicator is refreshed each time the screen returns.
        loadSignStatus();// 每次加载都检查签到状态
        // Opens LoginActivity only while DataLoader.uid is still 0, and at most once per instance.
        if(DataLoader.uid == 0&&loginPromptPending) {
            startActivity(new Intent(context, LoginActivity.class));
            loginPromptPending = false;
        }
    }
}
