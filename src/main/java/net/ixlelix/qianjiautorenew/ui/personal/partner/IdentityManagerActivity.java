package net.ixlelix.qianjiautorenew.ui.personal.partner;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import io.reactivex.internal.observers.BlockingBaseObserver;

import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.bean.InfoData;
import net.ixlelix.qianjiautorenew.bean.LVData;
import net.ixlelix.qianjiautorenew.bean.PartnerUserData;
import net.ixlelix.qianjiautorenew.dialog.ConfirmDialog;
import net.ixlelix.qianjiautorenew.dialog.SearchDialog;
import net.ixlelix.qianjiautorenew.util.KeyboardUtils;

/**
 * 身份管理：用剩余的代理名额把区域内的用户设为某一代理等级
 */
public class IdentityManagerActivity extends BaseActivity {

    private EditText et_search;
    private View ll_top, ll_item;
    private TextView tv_name, tv_phone;
    private RadioGroup radio_group;
    private RadioButton rb_two, rb_three, rb_five;
    private Button btn_ok;
    private SearchDialog searchDialog;
    private final List<PartnerUserData.DataBean> searchResults = new ArrayList<>();
    private PartnerUserData.DataBean selectedUser;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identity_manager;
    }

    @Override
    protected void initView() {
        et_search = findViewById(R.id.et_search);
        ll_top = findViewById(R.id.ll_top);
        ll_item = findViewById(R.id.ll_item);
        tv_name = findViewById(R.id.tv_name);
        tv_phone = findViewById(R.id.tv_phone);
        radio_group = findViewById(R.id.radio_group);
        rb_two = findViewById(R.id.rb_two);
        rb_three = findViewById(R.id.rb_three);
        rb_five = findViewById(R.id.rb_five);
        btn_ok = findViewById(R.id.btn_ok);
        findViewById(R.id.tv_search).setOnClickListener(v -> searchUser());
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchUser();
                return true;
            }
            return false;
        });
        radio_group.setOnCheckedChangeListener((group, checkedId) -> updateButton());
        btn_ok.setOnClickListener(v -> confirm());
    }

    @Override
    protected void initData() {
        loadPower();
    }

    private void updateButton() {
        btn_ok.setEnabled(selectedUser != null && radio_group.getCheckedRadioButtonId() != -1);
    }

    /** 各代理等级剩余名额 */
    private void loadPower() {
        new DataLoader().getPower(selectedUser == null ? 0 : selectedUser.getId())
                .subscribe(new BlockingBaseObserver<LVData>() {
                    @Override
                    public void onNext(LVData data) {
                        if (data.getCode() == 1) {
                            LVData.DataBean power = data.getData();
                            showLevel(rb_two, power.getTwo_title(), power.getTwo());
                            showLevel(rb_three, power.getThree_title(), power.getThree());
                            showLevel(rb_five, power.getFive_title(), power.getFive());
                        } else if (data.getCode() == 3) {
                            checkTokenAndRun(0);
                        } else {
                            ToastUtils.showShort(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showNetworkError();
                    }
                });
    }

    private void showLevel(RadioButton button, String title, int count) {
        button.setText(title + "（剩余名额 " + count + "）");
        button.setEnabled(count > 0);
        if (count <= 0 && button.isChecked()) radio_group.clearCheck();
    }

    private void searchUser() {
        if (et_search.getText().toString().trim().isEmpty()) {
            ToastUtils.showShort("搜索不能为空");
            return;
        }
        KeyboardUtils.hideKeyboard(activity);
        HashMap<String, String> map = new HashMap<>();
        map.put("keyword", et_search.getText().toString().trim());
        new DataLoader().getPartnerUsers(map)
                .subscribe(new BlockingBaseObserver<PartnerUserData>() {
                    @Override
                    public void onNext(PartnerUserData data) {
                        if (data.getCode() == 1) {
                            searchResults.clear();
                            searchResults.addAll(data.getData());
                            List<String> searchText = new ArrayList<>();
                            for (PartnerUserData.DataBean item : searchResults) {
                                searchText.add(item.getTel() + " - " + item.getUsername());
                            }
                            if (searchText.isEmpty()) {
                                ToastUtils.showShort("搜索不到该用户");
                            } else {
                                showSearchDialog(searchText);
                            }
                        } else if (data.getCode() == 3) {
                            checkTokenAndRun(1);
                        } else {
                            ToastUtils.showShort(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showNetworkError();
                    }
                });
    }

    private void showSearchDialog(List<String> searchText) {
        if (searchDialog == null) {
            searchDialog = new SearchDialog(activity, ll_top.getBottom());
            searchDialog.setItemListener(position -> {
                selectedUser = searchResults.get(position);
                ll_item.setVisibility(View.VISIBLE);
                tv_name.setText("".equals(selectedUser.getUsername()) ? "无" : selectedUser.getUsername());
                tv_phone.setText(selectedUser.getTel());
                searchDialog.dismiss();
                loadPower();
                updateButton();
            });
        }
        searchDialog.showItems(searchText);
    }

    private void confirm() {
        if (selectedUser == null) return;
        int checkedId = radio_group.getCheckedRadioButtonId();
        RadioButton checked = findViewById(checkedId);
        if (checked == null) return;
        String title = checked.getText().toString();
        int cut = title.indexOf('（');
        ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.show(activity, "是否将" + selectedUser.getTel() + "用户\n设为" + (cut > 0 ? title.substring(0, cut) : title) + "?");
        confirmDialog.setListener(n -> giveCapacity());
    }

    private void giveCapacity() {
        int checkedId = radio_group.getCheckedRadioButtonId();
        // 代理等级：2、3、5
        int level = checkedId == R.id.rb_two ? 2 : checkedId == R.id.rb_three ? 3 : 5;
        HashMap<String, String> map = new HashMap<>();
        map.put("appuser_id", String.valueOf(selectedUser.getId()));
        map.put("num", String.valueOf(level));
        new DataLoader().giveCapacity(map).subscribe(new BlockingBaseObserver<InfoData>() {
            @Override
            public void onNext(InfoData data) {
                if (data.getCode() == 3) {
                    checkTokenAndRun(2);
                    return;
                }
                ToastUtils.showShort(data.getMsg());
                if (data.getCode() == 1) {
                    radio_group.clearCheck();
                    loadPower();
                }
            }

            @Override
            public void onError(Throwable e) {
                showNetworkError();
            }
        });
    }

    @Override
    protected void onTokenReady(int data) {
        switch (data) {
            case 0:
                loadPower();
                break;
            case 1:
                searchUser();
                break;
            case 2:
                giveCapacity();
                break;
        }
    }
}
