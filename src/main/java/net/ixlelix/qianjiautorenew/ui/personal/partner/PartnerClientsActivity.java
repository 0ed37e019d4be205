package net.ixlelix.qianjiautorenew.ui.personal.partner;

import android.content.Intent;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.internal.observers.BlockingBaseObserver;

import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.adapter.PartnerClientsAdapter;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.bean.PartnerRegionData;
import net.ixlelix.qianjiautorenew.util.KeyboardUtils;
import net.ixlelix.qianjiautorenew.util.PhoneUtils;

/**
 * 客户：区域内的全部用户（含下级推荐的），点开看用户信息与备注
 */
public class PartnerClientsActivity extends BaseActivity {

    private EditText et_search;
    private TextView tv_num;
    private final List<PartnerRegionData.DataBean> clients = new ArrayList<>();
    private PartnerClientsAdapter adapter;

    /** 1 只看直接推荐的一级用户 */
    protected int isOwn() {
        return 0;
    }

    protected String title() {
        return "客户";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_partner_clients;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(title());
        et_search = findViewById(R.id.et_search);
        tv_num = findViewById(R.id.tv_num);
        adapter = new PartnerClientsAdapter(clients);
        RecyclerView rv_context = findViewById(R.id.rv_context);
        rv_context.setLayoutManager(new LinearLayoutManager(activity));
        rv_context.setAdapter(adapter);
        TextView empty = new TextView(activity);
        empty.setGravity(Gravity.CENTER);
        empty.setPadding(0, 48, 0, 48);
        empty.setText("暂无" + title());
        adapter.setEmptyView(empty);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            PartnerRegionData.DataBean item = clients.get(position);
            switch (view.getId()) {
                case R.id.bg:
                case R.id.get:
                    startActivity(new Intent(activity, RemarksActivity.class).putExtra("id", item.getId()));
                    break;
                case R.id.phone:
                    PhoneUtils.callPhone(activity, item.getPhone());
                    break;
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(v -> search());
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
    }

    @Override
    protected void initData() {
        onLoadMore();
    }

    private void search() {
        KeyboardUtils.hideKeyboard(activity);
        page = 1;
        onRefreshData();
        onLoadMore();
    }

    @Override
    protected void onRefreshData() {
        clients.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onLoadMore() {
        DataLoader.getInstance().getPartnerRegionsPage(page, 30, 0, et_search.getText().toString().trim(), isOwn())
                .subscribe(new BlockingBaseObserver<PartnerRegionData>() {
                    @Override
                    public void onNext(PartnerRegionData data) {
                        finishRefresh();
                        if (data.getCode() == 1) {
                            if (data.getData() != null) clients.addAll(data.getData());
                            adapter.setTotal(data.getCount());
                            adapter.notifyDataSetChanged();
                            tv_num.setText("共 " + data.getCount() + " 人");
                        } else if (data.getCode() == 3) {
                            checkTokenAndRun(0);
                        } else {
                            ToastUtils.showShort(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        finishRefresh();
                        showNetworkError();
                    }
                });
    }

    @Override
    protected void onTokenReady(int data) {
        search();
    }
}
