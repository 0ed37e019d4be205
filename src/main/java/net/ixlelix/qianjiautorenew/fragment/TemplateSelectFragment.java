/*
 * Two-column grid of templates for one type, paged with pull-to-refresh and load-more. The type
 * comes from the arguments set by newInstance and is sent with each page request. Each successful
 * page is appended to dataList, and loadedCount tracks how many rows the adapter already knows
 * about, so later pages are announced as an inserted range. A template picked in the adapter is
 * posted on the default EventBus, and release clears the adapter's selection.
 */
package net.ixlelix.qianjiautorenew.fragment;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.internal.observers.BlockingBaseObserver;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.adapter.TemplateSelectAdapter;
import net.ixlelix.qianjiautorenew.base.BaseFragment;
import net.ixlelix.qianjiautorenew.bean.TemplateSelectData;
import net.ixlelix.qianjiautorenew.util.GridSpacingItemDecoration;

import org.greenrobot.eventbus.EventBus;

public class TemplateSelectFragment extends BaseFragment implements TemplateSelectAdapter.OnTemplateSelectListener {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private int type;
    private int page = 1;
    private TemplateSelectAdapter adapter;
    /**
     * Number of dataList rows already reported to the adapter; 0 means the next result triggers a
     * full redraw.
     */
    private int loadedCount = 0;
    private List<TemplateSelectData.DataBean.ListBean> dataList = new ArrayList<>();

    private void loadData() {
        new DataLoader().getTemplateList(page, type).subscribe(new BlockingBaseObserver<TemplateSelectData>() {
            @Override
            public void onNext(TemplateSelectData templateSelectData) {
                // Any exception thrown in this handler is caught and dropped.
                try {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (templateSelectData.getCode() == 1) {
                        dataList.addAll(templateSelectData.getData().getList());
                        // For a later page, e.g. with 10 rows shown and 8 new, the range inserted
                        // starts at position 10 with 8 items and loadedCount becomes 18.
                        if (loadedCount == 0) {
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.notifyItemRangeInserted(loadedCount, dataList.size() - loadedCount);
                        }
                        loadedCount = dataList.size();
                    }


                    // Runs whatever the code was; once dataList holds at least getCount items,
                    // load-more is switched to no more data.
                    if (dataList.size() >= templateSelectData.getData().getCount()) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        refreshLayout.finishLoadMore();
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onError(Throwable e) {
                Log.e("TemplateSelectFragment", e.toString());
                try {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                } catch (Exception ignored) {

                }
                // Undo the load-more increment so the next attempt fetches the same page; page 1
                // is never lowered.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    public static TemplateSelectFragment newInstance(int type) {

        Bundle bundle = new Bundle();
        // The class name is the argument key; initData reads it back with a default of 0.
        bundle.putInt("TemplateSelectFragment", type);

        TemplateSelectFragment templateSelectFragment = new TemplateSelectFragment();

        templateSelectFragment.setArguments(bundle);

        return templateSelectFragment;

    }

    public void release() {
        // adapter is created in initData, so this must not be called before initData has run.
        adapter.clearSelection();
    }

    @Override
    public void onTemplateSelect(TemplateSelectData.DataBean.ListBean item) {
        // Posts the item object itself, so subscribers receive it by its ListBean type.
        EventBus.getDefault().post(item);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        type = bundle.getInt("TemplateSelectFragment", 0);
        int space = getResources().getDimensionPixelOffset(R.dimen.space);
        // Spacing of R.dimen.space for two columns, matching the span count of the layout manager
        // below.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, space, true, false));

        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TemplateSelectAdapter(dataList);

        recyclerView.setAdapter(adapter);

        //加载数据
        loadData();

        //刷新界面
        refreshLayout.setOnRefreshListener((refreshLayout -> {
            refreshLayout.getLayout().post(() -> {
                dataList.clear();
                adapter.notifyDataSetChanged();
                // loadedCount and page are reset together with the list, so the next result
                // redraws fully from page 1.
                loadedCount = 0;
                page = 1;
                loadData();
            });

        }));
        refreshLayout.setOnLoadMoreListener((refreshLayout -> {
            refreshLayout.getLayout().post(() -> {
                // page is raised before the request; onError lowers it again if the request fails.
                page++;
                loadData();
            });

        }));

        adapter.setOnTemplateSelectListener(this::onTemplateSelect);
    }

    @Override
    protected void initView() {
        recyclerView = rootView.findViewById(R.id.recycler);
        refreshLayout = rootView.findViewById(R.id.srl_flush);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_template_select;
    }
}
