package net.ixlelix.qianjiautorenew.ui.personal.key;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import io.reactivex.internal.observers.BlockingBaseObserver;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.adapter.KeyAdapter;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.bean.KeyListData;
import net.ixlelix.qianjiautorenew.dialog.ActivityShareDialog;

/**
 * 我的激活码（按商品分组）
 */
public class KeyActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_context)
    RecyclerView rv_context;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;

    private KeyAdapter adapter;
    private TextView emptyText;
    private List<KeyListData.DataBean.ListBean> keyList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_key;
    }

    @Override
    protected void initView() {
        tv_title.setText("我的激活码");
        adapter = new KeyAdapter(keyList);
        rv_context.setLayoutManager(new LinearLayoutManager(context));
        rv_context.setAdapter(adapter);
        View view = getLayoutInflater().inflate(R.layout.load, (ViewGroup) rv_context.getParent(), false);
        view.setOnClickListener(v -> refresh_layout.autoRefresh());
        emptyText = view.findViewById(R.id.emptyText);
        emptyText.setText("加载中...");
        adapter.setEmptyView(view);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void initData() {
        loadKeyList();
    }

    private void loadKeyList() {
        new DataLoader().getKeyList(page, 0).subscribe(new BlockingBaseObserver<KeyListData>() {
            @Override
            public void onNext(KeyListData keyListData) {
                finishRefresh();
                emptyText.setText("暂无激活码");
                switch (keyListData.getCode()) {
                    case 1:
                        List<KeyListData.DataBean.ListBean> list = keyListData.getData().getList();
                        if (list != null) keyList.addAll(list);
                        adapter.notifyDataSetChanged();
                        if (list == null || list.size() < 10) {
                            refresh_layout.finishLoadMoreWithNoMoreData();
                        }
                        break;
                    case 2:
                        ToastUtils.showShort(keyListData.getMsg());
                        break;
                    case 3:
                        checkToken();
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("KeyActivity", e.toString());
                finishRefresh();
                emptyText.setText("暂无激活码");
            }
        });
    }

    @Override
    protected void onRefreshData() {
        keyList.clear();
        refresh_layout.resetNoMoreData();
    }

    @Override
    protected void onLoadMore() {
        loadKeyList();
    }

    @Override
    protected void onTokenReady(int data) {
        super.onTokenReady(data);
        loadKeyList();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        page = 1;
        onRefreshData();
        loadKeyList();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.bg:
            case R.id.look:
                startActivity(new Intent(context, KeyDetailsYesActivity.class));
                break;
            case R.id.send:
                startActivity(new Intent(context, ActivityShareDialog.class));
                break;
        }
    }
}
