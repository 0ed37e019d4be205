/*
 * Lets a partner send activation codes to a user. It shows the partner's remaining quota, offers
 * preset or custom amounts, searches users by keyword and, after a confirmation dialog, posts the
 * amount for the chosen user. Fields carry the state between callbacks: selectedUserId (0 means
 * none) and the et_num text together decide whether btn_ok is enabled, and searchResults holds the
 * last search so dialog positions map back to users. Each request answers server code 3 by calling
 * checkTokenAndRun with its own number, and onTokenReady maps that number back to the same
 * request. initView must build numList before the adapter, and initData measures ll_top, whose
 * height is passed to the search dialog.
 */
package net.ixlelix.qianjiautorenew.ui.personal.partner;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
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
import net.ixlelix.qianjiautorenew.bean.PartnerSearchData;
import net.ixlelix.qianjiautorenew.bean.PartnerTotalData;
import net.ixlelix.qianjiautorenew.dialog.SearchDialog;
import net.ixlelix.qianjiautorenew.dialog.ConfirmDialog;
import net.ixlelix.qianjiautorenew.util.PhoneUtils;

public class KeySendDetailsActivity extends BaseActivity {
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.et_num)
    EditText et_num;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.rv_context)
    RecyclerView rv_context;
    @BindView(R.id.btn_ok)
    Button btn_ok;
    @BindView(R.id.tv_call_phone)
    TextView tv_call_phone;
    @BindView(R.id.tv_record)
    TextView tv_record;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_province)
    TextView tv_province;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.ll_city)
    LinearLayout ll_city;
    @BindView(R.id.tv_region)
    TextView tv_region;
    @BindView(R.id.ll_region)
    LinearLayout ll_region;
    @BindView(R.id.tv_recommend)
    TextView tv_recommend;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.ll_item)
    LinearLayout ll_item;
    /**
     * Height of ll_top, measured on the first pre-draw in initData; it stays 0 until then, and the
     * search dialog reads it only once, when it is created.
     */
    private int topHeight;
    private SearchDialog searchDialog;
    private KeyNumAdapter numAdapter;
    private List<KeyNumData> numList;
    /**
     * selectedNumIndex of -1 means no amount chip is highlighted; selectedUserId of 0 means no
     * user is picked, which keeps btn_ok disabled.
     */
    private int selectedNumIndex = -1, selectedIndex, selectedUserId;
    /**
     * Users from the latest search, in the same order as the strings shown in the dialog, so an
     * item position indexes straight into this list.
     */
    private List<PartnerSearchData.DataBean> searchResults = new ArrayList<>();

    @Override
    protected void initView() {
        // initNumList must run before the adapter is built on numList below; loadQuota fills
        // tv_num asynchronously.
        initNumList();
        loadQuota();

        numAdapter = new KeyNumAdapter(numList);
        et_num.setFocusableInTouchMode(false);
        // Four columns lay the eight amounts out in two rows.
        rv_context.setLayoutManager(new GridLayoutManager(context, 4));
        rv_context.setAdapter(numAdapter);
        numAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            //最后一项为自定义数量
            if (position != 7) {
                // For a preset amount, et_num is made non-focusable and the keyboard is hidden so
                // the field only shows the chosen value; setText fires the TextWatcher, which
                // re-evaluates btn_ok.
                et_num.setFocusableInTouchMode(false);
                et_num.setInputType(InputType.TYPE_CLASS_PHONE);
                et_num.setFocusableInTouchMode(false);
                et_num.clearFocus();
                et_num.setText(numList.get(position).getText());
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            } else {
                // In the custom slot, clearing the text disables btn_ok through the watcher until
                // the user types, and the keyboard is forced open on the now-focusable field.
                et_num.setFocusableInTouchMode(true);
                et_num.setText("");
                et_num.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
            }
            // Moves the highlight: unmarks the previous chip, if any, then marks this one,
            // refreshing only those two items.
            if (selectedNumIndex >= 0) {
                numList.get(selectedNumIndex).setSelect(false);
                adapter.notifyItemChanged(selectedNumIndex);
            }
            selectedNumIndex = position;
            numList.get(position).setSelect(true);
            adapter.notifyItemChanged(position);
        });

        et_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Sending is enabled only when an amount is present and a user has been
                    // picked; for example, "20" with selectedUserId 0 still leaves the button off.
                    if (s.length() > 0 && selectedUserId != 0) {
                        btn_ok.setEnabled(true);
                    } else {
                        btn_ok.setEnabled(false);
                    }
                } catch (NumberFormatException ignored) {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The keyboard's search action runs searchUser for non-empty input and returns true to
        // consume the action; other actions fall through.
        et_search.setOnEditorActionListener((v, actionId, event) -> {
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

        //提示居中显示
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
    }

    @Override
    protected void initData() {
        tv_call_phone.setText(PhoneUtils.getServicePhone(context));

        //监听控件是否加载完成
        ll_top.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public boolean onPreDraw() {
                // Removing the listener on its first call means topHeight is captured once, on the
                // first draw after layout.
                ll_top.getViewTreeObserver().removeOnPreDrawListener(this);
                topHeight = ll_top.getHeight();//获取高度
                return true;
            }
        });
    }

    @Override
    protected void onTokenReady(int type) {
        super.onTokenReady(type);
        switch (type) {
            case 0:
                loadQuota();
                break;
            case 1:
                searchUser();
                break;
            case 2:
                sendActivationCode();
                break;
        }
    }

    @OnClick({R.id.iv_delete, R.id.btn_ok, R.id.tv_call_phone, R.id.tv_record, R.id.tv_search})
    public void onBindClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete:
                et_search.getText().clear();
                break;
            case R.id.btn_ok:
                // Span indices: the prefix is 3 characters, so 3..14 colors an 11-character phone;
                // the 5 characters after it (two characters, a newline, two more) bring the
                // amount's start to 19, so amount "20" colors 19..21. These indices assume
                // tv_phone holds exactly 11 characters.
                Spannable spannable = new SpannableString("是否给" + tv_phone.getText() + "用户\n发送" + et_num.getText().toString() + "张激活码?");
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_main_blue)), 3, 14, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_main_blue)), 19, et_num.getText().toString().length() + 19, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                ConfirmDialog dialog = new ConfirmDialog();
                dialog.showSpannable(context, spannable);
                // Codes are sent only from the dialog's confirm callback, not from the button
                // itself.
                dialog.setListener(i -> sendActivationCode());
                break;
            case R.id.tv_call_phone:
                PhoneUtils.callPhone(context, "4001234567");
                break;
            case R.id.tv_record:
                startActivity(new Intent(context, DistributionRecordActivity.class));
                break;
            case R.id.tv_search:
                // showSearchDialog runs first so the dialog exists before searchUser tries to show
                // results in it.
                showSearchDialog();
                if (et_search.getText().toString().equals("")) {
                    ToastUtils.showShort("搜索不能为空");
                } else {
                    searchUser();
                }
                break;
        }
    }

    private void initNumList() {
        // Arrays.asList gives a fixed-size list; its order defines the adapter positions, with the
        // custom entry last at index 7.
        numList = Arrays.asList(
                new KeyNumData("5"),
                new KeyNumData("10"),
                new KeyNumData("20"),
                new KeyNumData("30"),
                new KeyNumData("50"),
                new KeyNumData("100"),
                new KeyNumData("200"),
                new KeyNumData("自定义"));
    }

    private void loadQuota() {
        new DataLoader().getPartnerTotal().subscribe(new BlockingBaseObserver<PartnerTotalData>() {
            @Override
            public void onNext(PartnerTotalData bean) {
                // Code 1 shows remaining over total; for example, quota 3 and allquota 10 render
                // as "3/10". Codes other than 1 and 3 are ignored.
                switch (bean.getCode()) {
                    case 1:
                        tv_num.setText(bean.getData().getQuota() + "/" + bean.getData().getAllquota());
                        break;
                    case 3:
                        checkTokenAndRun(0);
                        break;
                }
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    private void searchUser() {
        HashMap<String, String> map = new HashMap<>();
        map.put("keyword", et_search.getText().toString());
        new DataLoader().getPartnerSearch(map).subscribe(new BlockingBaseObserver<PartnerSearchData>() {
            @Override
            public void onNext(PartnerSearchData bean) {
                try {
                    switch (bean.getCode()) {
                        case 1:
                            // Each row reads "tel - username" and is built in the order of
                            // bean.getData(), so dialog positions line up with searchResults.
                            List<String> lists = new ArrayList<>();
                            for (int i = 0; i < bean.getData().size(); i++) {
                                lists.add(bean.getData().get(i).getTel() + " - " + bean.getData().get(i).getUsername());
                            }
                            // An empty result only shows a toast; either way, searchResults is
                            // replaced by the new list below.
                            showSearchDialog();
                            if (lists.size() == 0) {
                                ToastUtils.showShort("搜索不到该用户");
                            } else {
                                searchDialog.showItems(lists);
                            }
                            searchResults.clear();
                            searchResults.addAll(bean.getData());
                            break;
                        case 3:
                            checkTokenAndRun(1);
                            break;
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    private void showSearchDialog() {
        // The dialog is created lazily and reused, so the item listener is attached once and
        // topHeight is read at that moment.
        if (searchDialog == null) {
            searchDialog = new SearchDialog(context, topHeight);
            searchDialog.setItemListener(position -> {
                // position indexes searchResults from the latest search.
                PartnerSearchData.DataBean bean = searchResults.get(position);
                selectedIndex = position;
                if (searchResults.get(position) != null) {
                    selectedUserId = bean.getId();
                    // An empty username is displayed as "无".
                    String username = "".equals(bean.getUsername()) ? "无" : bean.getUsername();
                    ll_item.setVisibility(View.VISIBLE);
                    tv_name.setText(username);
                    tv_phone.setText(String.valueOf(bean.getTel()));
                    tv_province.setText(bean.getProvince_name());
                    tv_city.setText(bean.getCity_name());
                    tv_region.setText(bean.getArea_name());
                    // The city and area rows are hidden when their names are empty strings.
                    if ("".equals(bean.getCity_name())) {
                        ll_city.setVisibility(View.GONE);
                    } else {
                        ll_city.setVisibility(View.VISIBLE);
                    }
                    if ("".equals(bean.getArea_name())) {
                        ll_region.setVisibility(View.GONE);
                    } else {
                        ll_region.setVisibility(View.VISIBLE);
                    }
                    tv_recommend.setText(bean.getUp_tel());
                    tv_time.setText(bean.getAdd_time());

                    InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager.isActive()) {
                        inputMethodManager.hideSoftInputFromWindow(et_search.getApplicationWindowToken(), 0);
                    }
                }
                searchDialog.dismiss();
                // Same rule as the TextWatcher: picking a user enables sending only if an amount
                // is already entered.
                if (et_num.getText().toString().length() > 0 && selectedUserId != 0) {
                    btn_ok.setEnabled(true);
                } else {
                    btn_ok.setEnabled(false);
                }
            });
        }
    }

    private void sendActivationCode() {
        // Sends the picked user id as a string and the raw et_num text as the amount.
        HashMap map = new HashMap();
        map.put("appuser_id", selectedUserId + "");
        map.put("num", et_num.getText().toString());
        new DataLoader().sendActivationCodes(map).subscribe(new BlockingBaseObserver<InfoData>() {
            @Override
            public void onNext(InfoData bean) {
                // The server message is toasted for every response code.
                ToastUtils.showShort(bean.getMsg());
                if (bean.getCode() == 1) {
                    // On success the quota is refreshed and the form reset; because selectedUserId
                    // was just set to 0, the check below always disables btn_ok.
                    loadQuota();
                    ll_item.setVisibility(View.GONE);
                    selectedUserId = 0;
                    et_search.getText().clear();
                    if (et_num.getText().toString().length() > 0 && selectedUserId != 0) {
                        btn_ok.setEnabled(true);
                    } else {
                        btn_ok.setEnabled(false);
                    }
                } else if (bean.getCode() == 3) {
                    checkTokenAndRun(2);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Log.e("Throwable", throwable.toString());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.key_send_details;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //恢复默认提示位置
        ToastUtils.getDefaultMaker().setGravity(-1, -1, -1);
    }
}
