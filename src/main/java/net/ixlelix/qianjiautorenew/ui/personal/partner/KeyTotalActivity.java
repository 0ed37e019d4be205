/*
 * Lets a partner find a user by search and send that user a chosen number of activation codes from
 * the partner's quota. A keyword goes to searchUser, which fills searchResults and the lazily
 * created SearchDialog. Picking a result fills the user card and sets selectedUserId. The count
 * comes from an eight-cell grid of presets or from free entry in et_num, and btn_ok is enabled
 * only while et_num is non-empty and selectedUserId is non-zero. Confirming calls
 * sendActivationCodes, which on success reloads the quota and resets the selection; any request
 * answered with code 3 passes its request number to checkTokenAndRun, and onTokenReady re-runs the
 * request that matches that number.
 */
package net.ixlelix.qianjiautorenew.ui.personal.partner;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.internal.observers.BlockingBaseObserver;

import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.adapter.KeyNumAdapter;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.bean.InfoData;
import net.ixlelix.qianjiautorenew.bean.KeyNumData;
import net.ixlelix.qianjiautorenew.bean.PartnerTotalData;
import net.ixlelix.qianjiautorenew.bean.PartnerUserData;
import net.ixlelix.qianjiautorenew.dialog.SearchDialog;
import net.ixlelix.qianjiautorenew.dialog.ConfirmDialog;
import net.ixlelix.qianjiautorenew.util.PhoneUtils;

/**
 * 发送激活码
 */
public class KeyTotalActivity extends BaseActivity{

    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.et_num)
    EditText et_num;
    @BindView(R.id.rv_context)
    RecyclerView rv_context;
    @BindView(R.id.btn_ok)
    Button btn_ok;
    @BindView(R.id.tv_call_phone)
    TextView tv_call_phone;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_province)
    TextView tv_province;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_region)
    TextView tv_region;
    @BindView(R.id.tv_recommend)
    TextView tv_recommend;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.ll_item)
    LinearLayout ll_item;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.ll_city)
    LinearLayout ll_city;
    @BindView(R.id.ll_region)
    LinearLayout ll_region;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;

    /**
     * Created once by showSearchDialog and reused for every later search.
     */
    private SearchDialog searchDialog;
    //顶部布局的高度
    private int topHeight;
    //选择的激活码索引
    private int selectedKeyNumIndex = -1;

    /**
     * Fixed-size list from initKeyNumList; index 7 is the custom-entry cell and the other indices
     * hold preset counts.
     */
    private List<KeyNumData> keyNumList;

    private KeyNumAdapter keyNumAdapter;

    /**
     * Users from the latest successful search, in the same order as the strings given to the
     * dialog, so a dialog position indexes straight into this list.
     */
    private List<PartnerUserData.DataBean> searchResults = new ArrayList<>();

    private int selectedPosition;

    /**
     * Id of the picked user, where 0 means none; every btn_ok check and the reset after sending
     * depend on that.
     */
    private int selectedUserId;

    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.tv_record)
    TextView tv_record;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_key_total;
    }

    /**
     * 搜索用户
     */
    private void searchUser() {
        // The keyword is sent exactly as typed; both UI entry points refuse an empty box, but the
        // retry from onTokenReady sends whatever the box holds.
        HashMap<String, String> map = new HashMap<>();
        map.put("keyword", et_search.getText().toString());
        new DataLoader().getPartnerUsers(map)
                .subscribe(new BlockingBaseObserver<PartnerUserData>() {
                    @Override
                    public void onNext(PartnerUserData partnerUserData) {
                        if (partnerUserData.getCode() == 1) {
                            // Each match becomes one line of the form tel - username, e.g. tel 123
                            // and name Li become "123 - Li".
                            List<String> searchText = new ArrayList<>();
                            for (int i = 0; i < partnerUserData.getData().size(); i++) {
                                searchText.add(partnerUserData.getData().get(i).getTel() + " - " + partnerUserData.getData().get(i).getUsername());
                            }

                            // Only makes sure the dialog exists with its item listener; the list
                            // itself is handed over by showItems.
                            showSearchDialog();
                            if (searchText.size() == 0) {
                                ToastUtils.showShort("搜索不到该用户");
                            } else {
                                searchDialog.showItems(searchText);
                            }
                            // Old results are dropped so dialog positions refer only to this
                            // search.
                            searchResults.clear();
                            searchResults.addAll(partnerUserData.getData());
                        } else if (partnerUserData.getCode() == 3) {
                            // Request number 1 is mapped back to searchUser in onTokenReady.
                            checkTokenAndRun(1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * 获取配额
     */
    private void loadQuota() {
        new DataLoader().getPartnerTotal()
                .subscribe(new BlockingBaseObserver<PartnerTotalData>() {
                    @Override
                    public void onNext(PartnerTotalData partnerTotalData) {
                        if (partnerTotalData.getCode() == 1) {
                            // Shown as quota over allquota, e.g. 40 and 100 give "40/100".
                            tv_num.setText(partnerTotalData.getData().getQuota() + "/" + partnerTotalData.getData().getAllquota());
                        } else if (partnerTotalData.getCode() == 3) {
                            // Request number 0 is mapped back to loadQuota in onTokenReady.
                            checkTokenAndRun(0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * 显示搜索弹窗
     */
    private void showSearchDialog() {
        // topHeight is read only here, when the dialog is first created, so the dialog keeps the
        // header height measured at that moment, which is 0 if the pre-draw pass in initData has
        // not run yet.
        if (searchDialog == null) {
            searchDialog = new SearchDialog(context, topHeight);
            searchDialog.setItemListener(position -> {
                // The position indexes searchResults, which has the same order as the strings
                // shown.
                PartnerUserData.DataBean item = searchResults.get(position);
                selectedPosition = position;
                if (searchResults.get(position) != null) {

                    selectedUserId = item.getId();
                    // An empty username is shown as 无 instead of a blank field.
                    String username = "".equals(item.getUsername()) ? "无" : item.getUsername();
                    //获取搜索结果显示布局
                    ll_item.setVisibility(View.VISIBLE);
                    tv_name.setText(username);
                    tv_phone.setText(String.valueOf(item.getTel()));
                    tv_province.setText(item.getProvince_name());
                    tv_city.setText(item.getCity_name());
                    tv_region.setText(item.getArea_name());


                    // Rows with an empty city or area name are hidden, e.g. a result with only a
                    // province shows neither row.
                    if ("".equals(item.getCity_name())) {
                        ll_city.setVisibility(View.GONE);
                    } else {
                        ll_city.setVisibility(View.VISIBLE);
                    }

                    if ("".equals(item.getArea_name())) {
                        ll_region.setVisibility(View.GONE);
                    } else {
                        ll_region.setVisibility(View.VISIBLE);
                    }

                    tv_recommend.setText(item.getUp_tel());
                    tv_time.setText(item.getAdd_time());

                    //点击搜索后隐藏软键盘
                    InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager.isActive()) {
                        inputMethodManager.hideSoftInputFromWindow(et_search.getApplicationWindowToken(), 0);
                    }
                }
                // The dialog closes on every pick, even when the entry was null and the card was
                // left unchanged.
                searchDialog.dismiss();

                //搜索到用户或者激活码变化都再次判断激活按钮是否可用
                if (et_num.getText().toString().length() > 0 && selectedUserId != 0) {
                    btn_ok.setEnabled(true);
                } else {
                    btn_ok.setEnabled(false);
                }
            });
        }
    }

    @Override
    protected void initView() {
        // Must run before the adapter is built, since the adapter receives keyNumList.
        initKeyNumList();

        //获取配额
        loadQuota();

        keyNumAdapter = new KeyNumAdapter(keyNumList);

        //设置焦点不变
        et_num.setFocusableInTouchMode(false);

        // Four columns lay the eight cells out as two rows of four.
        rv_context.setLayoutManager(new GridLayoutManager(context, 4));

        rv_context.setAdapter(keyNumAdapter);

        keyNumAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Index 7 is the 自定义 cell; every other index copies its preset text into et_num and
            // keeps the field closed to typing.
            if (position != 7) {
                et_num.setFocusableInTouchMode(false);
                et_num.setInputType(InputType.TYPE_CLASS_PHONE);
                et_num.setFocusableInTouchMode(false);
                et_num.clearFocus();
                // Setting the text fires the TextWatcher below, which re-evaluates btn_ok.
                et_num.setText(keyNumList.get(position).getText());
                //隐藏软键盘
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            } else {
                // The custom cell makes et_num editable by touch, empties it and opens the
                // keyboard so the count can be typed.
                et_num.setFocusableInTouchMode(true);
                et_num.setText("");
                et_num.requestFocus();
                //显示软键盘
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }

            //取消之前的选中项
            if (selectedKeyNumIndex >= 0) {
                keyNumList.get(selectedKeyNumIndex).setSelect(false);
                adapter.notifyItemChanged(selectedKeyNumIndex);
            }
            selectedKeyNumIndex = position;
            //选中当前项
            keyNumList.get(position).setSelect(true);
            adapter.notifyItemChanged(position);
        });

        // Runs on every change to et_num, whether typed or set from a preset, applying the same
        // enable rule as the dialog pick.
        et_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (s.length() > 0 && selectedUserId != 0) {
                        btn_ok.setEnabled(true);
                    } else {
                        btn_ok.setEnabled(false);
                    }
                } catch (NumberFormatException e) {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Returning true for the search action consumes it; other actions fall through to default
        // handling.
        et_search.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (et_search.getText().toString().length() > 0) {
                    searchUser();
                } else {
                    ToastUtils.showShort("搜索不能为空");
                }
                return true;
            }
            return false;
        });

        //Toast居中显示
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
    }

    @Override
    protected void initData() {
        //顶部布局高度监听
        ll_top.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removes itself on the first pass so the height is recorded once, and returning
                // true lets that frame draw.
                ll_top.getViewTreeObserver().removeOnPreDrawListener(this);
                topHeight = ll_top.getHeight();
                return true;
            }
        });
        tv_call_phone.setText(PhoneUtils.getServicePhone(context));
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.tv_search, R.id.btn_ok, R.id.tv_call_phone, R.id.iv_delete, R.id.tv_record})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search: //搜索按钮
                // Only ensures the dialog exists; when the box is empty the search is skipped and
                // a toast is shown.
                showSearchDialog();
                if (!et_search.getText().toString().equals("")) {
                    searchUser();
                } else {
                    ToastUtils.showShort("搜索不能为空");
                }
                break;
            case R.id.btn_ok: //确定按钮
                // Span offsets: 是否给 is 3 chars, so the first span runs from 3 to 14 over the 11
                // chars that follow; 用户, the newline and 发送 add 5 more, so the count starts at 19
                // (3 + 16) and runs for the length of et_num's text.
                final Spannable message = new SpannableString("是否给" + tv_phone.getText() + "用户" + "\n发送" + et_num.getText().toString() + "张激活码?");

                message.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color
                        .tintColor)), 3, 3 + 11, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                message.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color
                        .tintColor)), 3 + 16, 3 + 16 + et_num.getText().toString().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                ConfirmDialog confirmDialog = new ConfirmDialog();
                confirmDialog.showSpannable(context, message);
                // sendActivationCodes runs only when the dialog invokes this listener.
                confirmDialog.setListener(view1 -> sendActivationCodes());
                break;

            case R.id.tv_call_phone: //联系客服
                PhoneUtils.callPhone(context, "4001234567");
                break;

            case R.id.iv_delete:
                et_search.getText().clear();
                break;
            case R.id.tv_record:
                startActivity(new Intent(context, DistributionRecordActivity.class).putExtra("type", 1));
                break;
        }
    }

    private void initKeyNumList() {
        // Eight cells, seven presets followed by the custom entry at index 7, which the grid click
        // handler checks by position; Arrays.asList gives a fixed-size list, so cells can be
        // changed but not added or removed.
        keyNumList = Arrays.asList(new KeyNumData("5"), new KeyNumData
                ("10"), new KeyNumData
                ("20"), new KeyNumData("30"), new KeyNumData
                ("50"), new KeyNumData("100"), new KeyNumData
                ("200"), new KeyNumData("自定义"));
    }


    /**
     * 赠送激活码
     */
    private void sendActivationCodes() {
        HashMap map = new HashMap();
        // Both values go as strings, and quota is et_num's text unparsed, e.g. the 20 preset sends
        // "20".
        map.put("appuser_id", "" + selectedUserId);
        map.put("quota", et_num.getText().toString());
        new DataLoader().grantQuota(map)
                .subscribe(new BlockingBaseObserver<InfoData>() {
                    @Override
                    public void onNext(InfoData infoData) {
                        // The server message is shown for every reply, whether it succeeded or
                        // not.
                        ToastUtils.showShort(infoData.getMsg());
                        if (infoData.getCode() == 1) {
                            // Reloads tv_num; the steps below hide the card, zero selectedUserId
                            // and clear the search, so the check that follows always leaves btn_ok
                            // disabled until another user is picked.
                            loadQuota();
                            //清空信息
                            ll_item.setVisibility(View.GONE);
                            //清空搜索用户id
                            selectedUserId = 0;

                            //清除搜索内容
                            et_search.getText().clear();

                            //再次判断激活按钮是否可用
                            if (et_num.getText().toString().length() > 0 && selectedUserId != 0) {
                                btn_ok.setEnabled(true);
                            } else {
                                btn_ok.setEnabled(false);
                            }
                        } else if (infoData.getCode() == 3) {
                            // Request number 2 is mapped back to sendActivationCodes in
                            // onTokenReady, which resends using the current selectedUserId and
                            // et_num.
                            checkTokenAndRun(2);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Throwable", e.toString());
                    }
                });
    }

    @Override
    protected void onTokenReady(int requestType) {
        super.onTokenReady(requestType);
        // The numbers match those given to checkTokenAndRun: 0 for quota, 1 for search, 2 for
        // send; any other value does nothing here.
        switch (requestType) {
            case 0:
                loadQuota();
                break;
            case 1:
                searchUser();
                break;
            case 2:
                sendActivationCodes();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The Toast default maker is shared across the app, so the centred gravity set in initView
        // is undone here with -1 values.
        super.onDestroy();
        //重置Toast位置
        ToastUtils.getDefaultMaker().setGravity(-1, -1, -1);
    }

}
