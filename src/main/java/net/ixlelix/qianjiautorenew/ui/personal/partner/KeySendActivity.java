package net.ixlelix.qianjiautorenew.ui.personal.partner;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.internal.observers.BlockingBaseObserver;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.adapter.KeySendAdapter;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.bean.PartnerAmountData;

/**
 * 分销密钥：各产品可发送的激活码数量，去发送或查看发放记录
 */
public class KeySendActivity extends BaseActivity {

    private TextView tv_num;
    private final List<PartnerAmountData.DataBean> amounts = new ArrayList<>();
    private KeySendAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_key_send;
    }

    @Override
    protected void initView() {
        tv_num = findViewById(R.id.tv_num);
        adapter = new KeySendAdapter(amounts);
        adapter.setOnItemClickListener((adapter, view, position) -> toSend());
        RecyclerView rv_context = findViewById(R.id.rv_context);
        rv_context.setLayoutManager(new LinearLayoutManager(activity));
        rv_context.setAdapter(adapter);
        ((SmartRefreshLayout) findViewById(R.id.refresh_layout)).setEnableLoadMore(false);
        findViewById(R.id.btn_ok).setOnClickListener(v -> toSend());
        findViewById(R.id.tv_record).setOnClickListener(v ->
                startActivity(new Intent(activity, DistributionRecordActivity.class).putExtra("type", 0)));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        onLoadMore();
    }

    private void toSend() {
        startActivity(new Intent(activity, KeySendDetailsActivity.class));
    }

    /** 下拉刷新与进入页面都重新加载 */
    @Override
    protected void onLoadMore() {
        new DataLoader().getPartnerAmount().subscribe(new BlockingBaseObserver<PartnerAmountData>() {
            @Override
            public void onNext(PartnerAmountData data) {
                finishRefresh();
                if (data.getCode() == 1) {
                    amounts.clear();
                    int total = 0;
                    if (data.getData() != null) {
                        amounts.addAll(data.getData());
                        for (PartnerAmountData.DataBean bean : data.getData()) total += bean.getNum();
                    }
                    adapter.notifyDataSetChanged();
                    tv_num.setText("持有激活码 " + total + "张");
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
        onLoadMore();
    }
}
