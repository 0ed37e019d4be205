/*
 * Lists the user's accounts and switches the session to another one. loadAccounts fills
 * accountsList, which the adapter shows along with a footer row that opens AddAccountActivity.
 * Tapping an entry other than DataLoader.uid calls switchAccount. On success, switchAccount wipes
 * preferences, stores the new uid and token, and updates DataLoader's static session. loadUserInfo
 * then refills the profile preferences and moves the push alias from the old account to the new
 * one. onTokenReady routes token retries: type 0 reloads the list, type 1 reloads user info.
 */
package net.ixlelix.qianjiautorenew.ui.personal.info;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observer;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.adapter.SwitchAccountAdapter;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.bean.SwitchUserData;
import net.ixlelix.qianjiautorenew.bean.UserInfoData;
import net.ixlelix.qianjiautorenew.bean.UserListData;
import net.ixlelix.qianjiautorenew.util.PreferenceUtil;

/**
 * //切换账号
 */

public class SwitchAccountActivity extends BaseActivity implements View.OnClickListener {
    private SwitchAccountAdapter adapter;

    private RecyclerView recycler;

    private TextView titleText;
    /**
     * The adapter shares this list by reference, so adding to it and calling notifyDataSetChanged
     * is how rows appear; entries are only ever appended.
     */
    private List<UserListData.DataBean> accountsList = new ArrayList<>();
    // uid before the switch, used to remove the old push alias
    private int userId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_switch_account;
    }

    @Override
    protected void initView() {
        titleText = findViewById(R.id.title_text);
        recycler = findViewById(R.id.recycler);
        titleText.setText("切换账号");
    }

    @Override
    protected void initData() {

        recycler.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new SwitchAccountAdapter(accountsList);
        recycler.setAdapter(adapter);
        //添加新账号
        View footer = LayoutInflater.from(activity).inflate(R.layout.item_switch_account_add, recycler, false);
        footer.setOnClickListener(v -> {
            // Empties the stored phone number first; AddAccountActivity writes the new one when
            // the user saves.
            PreferenceUtil.put(activity, "phoneNumber", "");
            startActivity(new Intent(activity, AddAccountActivity.class)
                    .putExtra("type",1));
        });
        // The footer sits outside accountsList, so list positions still index accountsList
        // directly.
        adapter.setFooterView(footer);

        loadAccounts();


        // A tap on the entry whose id equals DataLoader.uid is ignored, so choosing the signed-in
        // account sends no request.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (accountsList.get(position).getId() != DataLoader.uid) {
                switchAccount(accountsList.get(position).getId());
            }
        });
    }

    @Override
    protected void onTokenReady(int type) {
        super.onTokenReady(type);
        // Type 1 matches the checkTokenAndRun(1) calls in this class; type 0 repeats the list
        // request.
        if (type == 0) {
            loadAccounts();
        }
        if (type == 1) {
            loadUserInfo();
        }
    }

    private void loadAccounts() {
        new DataLoader().getUserList()
                .subscribe(new Observer<UserListData>() {
                    // Errors are dropped silently; the list stays as it was.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onNext(UserListData body) {
                        // Code 1 with data appends the accounts. Code 3 calls checkToken. Any
                        // other code, or code 1 with null data, changes nothing.
                        if (body.getCode() == 1 && body.getData() != null) {
                            accountsList.addAll(body.getData());
                            adapter.notifyDataSetChanged();
                        }
                        if (body.getCode() == 3) {
                            checkToken();
                        }
                    }
                });
    }

    private void switchAccount(int id) {
        new DataLoader().switchUser(id)
                .subscribe(new Observer<SwitchUserData>() {
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onNext(SwitchUserData body) {
                        if (body.getCode() == 1) {
                            // Preferences are wiped first, so no keys from the previous account
                            // survive. Only the keys below are set now; the profile keys return
                            // once loadUserInfo succeeds.
                            PreferenceUtil.clearAll(activity);
                            PreferenceUtil.put(activity, "userId", body.getData().getUid());
                            PreferenceUtil.put(activity, "access_token", body.getData().getAccess_token());
                            // isPay and locatingTime are reset to defaults here; loadUserInfo
                            // later overwrites isPay with the server's value.
                            PreferenceUtil.put(activity, "isPay", false);
                            PreferenceUtil.put(activity, "idName", body.getData().getIdentity_name());
                            PreferenceUtil.put(activity, "locatingTime",0L);
                            // The old uid must be taken before DataLoader.uid is overwritten on
                            // the next lines; loadUserInfo uses it to remove the previous push
                            // alias.
                            userId = DataLoader.uid;
                            // The new token and uid are placed on DataLoader before loadUserInfo
                            // is called below.
                            DataLoader.token = body.getData().getAccess_token();
                            DataLoader.uid = Integer.valueOf(body.getData().getUid());
                            loadUserInfo();
                            adapter.notifyDataSetChanged();
                            ToastUtils.showLong("切换账号成功");
                            // Passing 1 ties any resulting onTokenReady call to loadUserInfo
                            // rather than to the list reload.
                            checkTokenAndRun(1);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {

    }

    //获取用户信息
    public void loadUserInfo() {
        new DataLoader().getUserInfo()
                .subscribe(new Observer<UserInfoData>() {
                    @Override
                    public void onError(Throwable e) {
                        // Any failure shows a generic network-error toast, and the preferences
                        // keep their current values.
                        ToastUtils.showLong("网络出错了！");
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onNext(UserInfoData body) {
                        switch (body.getCode()) {
                            case 1:
                                UserInfoData.DataBean data = body.getData();
                                PreferenceUtil.put(activity, "userIcon", data.getImg());
                                PreferenceUtil.put(activity, "userName", data.getUsername());
                                PreferenceUtil.put(activity, "phoneNumber", String.valueOf(data.getTel()));
                                PreferenceUtil.put(activity, "isPay", data.isIsPay());
                                PreferenceUtil.put(activity, "idName", data.getIdentity_name());
                                // Removal runs only while a uid is set, and it uses userId, the
                                // value captured before the switch. For example, switching from 12
                                // to 34 removes the alias "12"; the alias added below is
                                // data.getId() as text.
                                if (DataLoader.uid != 0) {
                                    PushServiceFactory.getCloudPushService().removeAlias(String.valueOf(userId), new CommonCallback() {
                                        @Override
                                        public void onSuccess(String response) {
                                            Log.d("removeAlias onSuccess", response);
                                        }

                                        @Override
                                        public void onFailed(String errorCode, String errorMessage) {
                                            Log.d("removeAlias onFailed", errorCode + "e:" + errorMessage);
                                        }
                                    });
                                }
                                // The new alias is added whether or not the removal succeeded;
                                // both callbacks only log their result.
                                PushServiceFactory.getCloudPushService().addAlias(String.valueOf(data.getId()), new CommonCallback() {
                                    @Override
                                    public void onSuccess(String response) {
                                        Log.d("addAlias onSuccess", response + "----");
                                    }

                                    @Override
                                    public void onFailed(String errorCode, String errorMessage) {
                                        Log.d("addAlias onFailed", errorCode + "e:" + errorMessage);
                                    }
                                });
                                break;
                            // Code 2 only shows the server message; code 3 retries through
                            // checkTokenAndRun(1), which routes back here through onTokenReady.
                            case 2:
                                ToastUtils.showLong(body.getMsg());
                                break;
                            case 3:
                                checkTokenAndRun(1);
                                break;
                        }
                    }
                });
    }


}
