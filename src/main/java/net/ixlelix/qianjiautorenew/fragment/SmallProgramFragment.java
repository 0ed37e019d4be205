/*
 * Shows a paged, pull-to-refresh list of applets of one type, taken from the fragment arguments,
 * and appends each page to the applets list the adapter renders. Every onResume reloads from page
 * 1, so the first load happens there. Row buttons open either the key activation flow or the key
 * view screen.
 */
package net.ixlelix.qianjiautorenew.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.adapter.SmallProgramAdapter;
import net.ixlelix.qianjiautorenew.base.BaseFragment;
import net.ixlelix.qianjiautorenew.bean.AppletList;
import net.ixlelix.qianjiautorenew.ui.personal.key.IsServerActivity;
import net.ixlelix.qianjiautorenew.ui.personal.key.KeyFlowState;
import net.ixlelix.qianjiautorenew.ui.personal.key.KeyYesActivity;

public class SmallProgramFragment extends BaseFragment {

    private SmallProgramAdapter adapter;
    private int type;
    /**
     * SmallProgramFragment_ViewBinding assigns rv_context and refresh_layout, so both are null
     * until that binding runs.
     */
    @BindView(R.id.rv_context)
    RecyclerView rv_context;
    private TextView emptyText;
    private List<AppletList.DataBean.ContentBean> applets=new ArrayList<>();
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    private int page=1;

    public static SmallProgramFragment newInstance(int type){
        Bundle bundle=new Bundle();
        bundle.putInt("SmallProgramFragment",type);
        SmallProgramFragment smallProgramFragment=new SmallProgramFragment();
        smallProgramFragment.setArguments(bundle);
        return smallProgramFragment;
    }

    private void loadData(){
        // Spinners stop before the code is read. The footer switches to no-more-data once the list
        // holds at least count rows, for example 20 held with a count of 20. Exceptions in this
        // handling are ignored.
        new DataLoader().getAppletList(type,page).subscribe(new io.reactivex.internal.observers.BlockingBaseObserver<AppletList>() {
            @Override
            public void onNext(AppletList appletList) {
                try {
                    refresh_layout.finishRefresh();
                    refresh_layout.finishLoadMore();
                    switch (appletList.getCode()){
                        case 1:
                            applets.addAll(appletList.getData().getContent());
                            adapter.notifyDataSetChanged();
                            if (applets.size()>=appletList.getData().getCount()){
                                refresh_layout.finishLoadMoreWithNoMoreData();
                                refresh_layout.finishLoadMore();
                            }
                            break;
                        case 3:
                            checkToken();
                            break;
                    }
                    // After any handled response, this replaces the loading text set in initView.
                    emptyText.setText("暂无数据");
                } catch (Exception ignored){ }

            }

            @Override
            public void onError(Throwable e) {
                if (emptyText!=null) {
                    emptyText.setText("暂无数据");
                }
            }
        });
    }

    @Override
    protected void initData() {
        type=getArguments().getInt("SmallProgramFragment",0);
        // Refresh clears the list and restarts at page 1. Load more increments page and appends.
        refresh_layout.setOnRefreshListener(refreshLayout ->
        refreshLayout.getLayout().post(() -> {
            page=1;
            applets.clear();
            loadData();
        }));
        refresh_layout.setOnLoadMoreListener(refreshLayout -> refreshLayout.getLayout().post(()->{
            page++;
            loadData();
        }));
    }

    @Override
    protected void initView() {
        adapter=new SmallProgramAdapter(applets);
        rv_context.setLayoutManager(new LinearLayoutManager(context));
        rv_context.setAdapter(adapter);
        // Tapping the empty view starts a refresh.
        View emptyView= getLayoutInflater().inflate(R.layout.load,(ViewGroup) rv_context.getParent(),false);
        emptyView.setOnClickListener(v->
                refresh_layout.autoRefresh());
        emptyText=emptyView.findViewById(R.id.emptyText);
        emptyText.setText("加载中...");
        adapter.setEmptyView(emptyView);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()){
                case R.id.rechrage:
                    // The shared KeyFlowState is reset and then given this row's parsed id before
                    // IsServerActivity opens.
                    KeyFlowState.reset();
                    KeyFlowState.activatedId = Integer.parseInt(applets.get(position).getId());
                    startActivity(new Intent(context, IsServerActivity.class));
                    break;
                case R.id.see:
                    startActivity(new Intent(context, KeyYesActivity.class).putExtra("id",applets.get(position).getId()));
                    break;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        page=1;
        applets.clear();
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_small_program;
    }

    @Override
    protected void onTokenReady(int type) {
        super.onTokenReady(type);
        loadData();
    }


}
