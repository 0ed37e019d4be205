/*
 * Moves points to another user in three steps: search a phone number, pick the single result, then
 * enter an amount and confirm with the payment password. search fills results with at most one row
 * and remembers the searched number; selectReceiver copies that number into receiverTel.
 * updateButton enables the confirm button only when an amount and a receiver both exist. confirm
 * checks the amount and the pay-password flag before opening the password dialog, whose callback
 * calls transfer. A code-3 reply from search or transfer requests a token refresh tagged 1 or 2,
 * and onTokenReady re-runs the matching call.
 */
package net.ixlelix.qianjiautorenew.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import io.reactivex.internal.observers.BlockingBaseObserver;

import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.adapter.SearchAdapter;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.base.BaseFragment;
import net.ixlelix.qianjiautorenew.bean.InfoData;
import net.ixlelix.qianjiautorenew.bean.SearchData;
import net.ixlelix.qianjiautorenew.dialog.ConfirmDialog;
import net.ixlelix.qianjiautorenew.dialog.IsPwdDialog;
import net.ixlelix.qianjiautorenew.ui.personal.integral.IntegralActivity;
import net.ixlelix.qianjiautorenew.ui.personal.pay_manager.SetPwdActivity;
import net.ixlelix.qianjiautorenew.util.KeyboardUtils;
import net.ixlelix.qianjiautorenew.util.PreferenceUtil;

/**
 * 积分转出：按手机号搜索转入用户，输入积分与支付密码后转出
 */
public class PointTransferOutFragment extends BaseFragment {
    @BindView(R.id.rv_context)
    RecyclerView rv_context;

    private EditText et_search, et_num;
    private TextView tv_user;
    private Button btn_ok;
    private SearchAdapter adapter;
    /**
     * Holds at most one row, "number - name", which the search adapter shows.
     */
    private final List<String> results = new ArrayList<>();
    /**
     * Number from the last successful search; it becomes the receiver only when its row is tapped.
     */
    private String searchedTel = "";
    /**
     * Empty means no receiver has been chosen, which keeps the confirm button disabled.
     */
    private String receiverTel = "";
    private String payPassword;
    private IsPwdDialog pwdDialog;

    public static PointTransferOutFragment newInstance(int index) {
        Bundle args = new Bundle();
        // The index is stored in the arguments under a key named after the class.
        args.putInt("PointTransferOutFragment", index);
        PointTransferOutFragment fragment = new PointTransferOutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pointtransferout;
    }

    @Override
    protected void initView() {
        et_search = rootView.findViewById(R.id.et_search);
        et_num = rootView.findViewById(R.id.et_num);
        tv_user = rootView.findViewById(R.id.tv_user);
        btn_ok = rootView.findViewById(R.id.btn_ok);
        adapter = new SearchAdapter(results);
        rv_context.setLayoutManager(new LinearLayoutManager(context));
        rv_context.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter, view, position) -> selectReceiver(position));
        rootView.findViewById(R.id.tv_search).setOnClickListener(v -> search());
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
        // Every edit to the amount re-evaluates whether the confirm button is enabled.
        et_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        btn_ok.setOnClickListener(v -> confirm());
    }

    @Override
    protected void initData() {
        pwdDialog = new IsPwdDialog(context);
        pwdDialog.setTitleText("积分转出");
        // The dialog hands back the entered password, and transfer sends it with the request.
        pwdDialog.setCallback(pwd -> {
            payPassword = pwd;
            transfer();
        });
    }

    private void updateButton() {
        // Checks only that some text exists; confirm validates the value itself.
        btn_ok.setEnabled(et_num.getText().length() > 0 && !receiverTel.isEmpty());
    }

    private void search() {
        String keyword = et_search.getText().toString().trim();
        if (keyword.isEmpty()) {
            ToastUtils.showShort("搜索不能为空");
            return;
        }
        KeyboardUtils.hideKeyboard(context);
        DataLoader.getInstance().searchKeyword(keyword).subscribe(new BlockingBaseObserver<SearchData>() {
            @Override
            public void onNext(SearchData data) {
                // Cleared on every reply, so a failed search also removes an earlier row that was
                // never selected.
                results.clear();
                if (data.getCode() == 1) {
                    // msg 为找到的用户名
                    searchedTel = keyword;
                    results.add(keyword + " - " + data.getMsg());
                } else if (data.getCode() == 3) {
                    checkTokenAndRun(1);
                } else {
                    ToastUtils.showShort(data.getMsg());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                showNetworkError();
            }
        });
    }

    private void selectReceiver(int position) {
        receiverTel = searchedTel;
        // Uses searchedTel rather than the tapped row; the two agree because results never holds
        // more than one entry.
        tv_user.setText("转给：" + results.get(position));
        results.clear();
        adapter.notifyDataSetChanged();
        updateButton();
    }

    private void confirm() {
        float amount;
        try {
            // Unparsable text counts as 0, so "abc" and "0" both stop at the toast below, while
            // "12.5" passes.
            amount = Float.parseFloat(et_num.getText().toString());
        } catch (Exception e) {
            amount = 0;
        }
        if (amount <= 0) {
            ToastUtils.showShort("请输入转出积分");
            return;
        }
        // If the stored isPay flag is not set, the user is offered the password setup screen
        // instead of the dialog.
        if (!(boolean) PreferenceUtil.get(context, "isPay", false)) {
            ConfirmDialog confirmDialog = new ConfirmDialog();
            confirmDialog.show(context, "还末设置支付密码\n是否前往设置？");
            confirmDialog.setListener(v -> startActivity(new Intent(context, SetPwdActivity.class)));
            return;
        }
        pwdDialog.showAmount(amount, false);
    }

    private void transfer() {
        HashMap<String, String> map = new HashMap<>();
        map.put("tel", receiverTel);
        // The raw field text is sent, not the parsed float, e.g. "012" goes out as "012".
        map.put("integral", et_num.getText().toString());
        map.put("pwd", payPassword);
        DataLoader.getInstance().transfer(map).subscribe(new BlockingBaseObserver<InfoData>() {
            @Override
            public void onNext(InfoData data) {
                if (data.getCode() == 1) {
                    pwdDialog.dismiss();
                    ToastUtils.showShort("转出成功");
                    // Cleared before et_num, so the text watcher fired by clearing et_num sees no
                    // receiver and disables the confirm button.
                    receiverTel = "";
                    tv_user.setText("请先搜索并选择转入用户");
                    et_num.getText().clear();
                    et_search.getText().clear();
                    // Refreshes the host screen only when it is an IntegralActivity.
                    if (context instanceof IntegralActivity) {
                        ((IntegralActivity) context).refreshAll();
                    }
                } else if (data.getCode() == 3) {
                    checkTokenAndRun(2);
                } else {
                    ToastUtils.showShort(data.getMsg());
                    // Other codes keep the dialog open and show the server message inside it.
                    pwdDialog.showForgetHint(data.getMsg());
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
        // 1 and 2 are the tags that search and transfer pass to checkTokenAndRun.
        if (data == 1) {
            search();
        } else if (data == 2) {
            transfer();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pwdDialog != null) pwdDialog.dismiss();
    }
}
