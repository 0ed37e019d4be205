/*
 * Shows a paged list of problems with pull-to-refresh and load-more. Refresh resets to page 1 and
 * empties the list; load-more moves on to the next page. loadProblems appends each page of up to
 * 25 items to the list the adapter shows. Tapping an item child opens its detail screen with the
 * item id.
 */
package net.ixlelix.qianjiautorenew.fragment;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.adapter.ProblemAdapter;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.base.BaseFragment;
import net.ixlelix.qianjiautorenew.bean.ProblemData;
import net.ixlelix.qianjiautorenew.ui.home.ProblemDetailsActivity;

public class ProblemListFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private List<ProblemData.DataBean.ListBean> problemList;

    private ProblemAdapter problemAdapter;
    /**
     * Page to request, starting at 1. It is raised before each load-more and lowered again on
     * error, so a retry asks for the same page.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_problem_list;
    }

    private void loadProblems() {
        new DataLoader().getProblems(pageIndex, 25).subscribe(new Observer<ProblemData>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ProblemData data) {
                switch (data.getCode()) {
                    case 1:
                        // Appends rather than replaces, since refresh has already cleared the
                        // list. Paging stops once the list holds count items; with count 60, pages
                        // of 25, 25 and 10 reach 60 >= 60.
                        problemList.addAll(data.getData().getList());
                        problemAdapter.notifyDataSetChanged();
                        if (problemList.size() >= data.getData().getCount()) {
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                        break;
                    case 2:
                        // Code 2 starts the base token check; onTokenReady then reloads the
                        // current page.
                        checkToken();
                        break;
                }
                // Both the refresh and load-more indicators are ended for every code, so neither
                // keeps spinning.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // Undoes the load-more increment; page 1 is never lowered.
                if (pageIndex > 1) {
                    --pageIndex;
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void initData() {
        // The list must exist before the adapter is built, because the adapter is given this same
        // list.
        problemList = new ArrayList<>();

        refreshLayout.autoRefresh();//自动刷新
        // Each handler runs later through post. Refresh restarts at page 1 and clears the adapter
        // before requesting.
        refreshLayout.setOnRefreshListener(refreshLayout -> refreshLayout.getLayout().post(() -> {
            pageIndex = 1;
            problemList.clear();
            problemAdapter.notifyDataSetChanged();
            loadProblems();
        }));

        refreshLayout.setOnLoadMoreListener(refreshLayout -> refreshLayout.getLayout().post(() -> {
            ++pageIndex;
            loadProblems();
        }));

        problemAdapter = new ProblemAdapter(problemList);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(problemAdapter);

        problemAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            startActivity(new Intent(activity, ProblemDetailsActivity.class)
                    .putExtra("id", Integer.valueOf(problemList.get(position).getId())));
        });
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
    }

    @Override
    protected void onTokenReady(int type) {
        loadProblems();
    }
}
