/*
 * Shows a paged list of problems and opens ProblemDetailsActivity for the tapped one. initView
 * sets the title; initData starts a refresh, wires refresh and load more (each posted to the
 * layout) and attaches the adapter. loadProblems fetches pages of 10 into problems, the list the
 * adapter shares, ends the refresh indicators and marks the end when all items are loaded. Refresh
 * resets page to 1 and clears the list before loading, and failed loads step page back.
 */
package net.ixlelix.qianjiautorenew.ui.home;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.adapter.ProblemAdapter;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.bean.ProblemData;

public class ProblemListActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private TextView titleText;
    private SmartRefreshLayout refreshLayout;
    /**
     * Shared with problemAdapter; each load appends here, so notify after every change.
     */
    private List<ProblemData.DataBean.ListBean> problems = new ArrayList<>();
    private ProblemAdapter problemAdapter;
    private int page = 1;

    /**
     * Any token type just reloads the current page.
     */
    @Override
    protected void onTokenReady(int type) {
        loadProblems();
    }

    @Override
    protected void initView() {
        titleText = (TextView) findViewById(R.id.title_text);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        titleText.setText("常见问题");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_problem_list;
    }

    @Override
    protected void initData() {
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(refreshLayout -> refreshLayout.getLayout().post(() -> {
            // Restart from page 1 with an empty list so the appended result replaces the old one.
            page = 1;
            problems.clear();
            problemAdapter.notifyDataSetChanged();
            loadProblems();
        }));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> refreshLayout.getLayout().post(() -> {
            page++;
            loadProblems();
        }));
        problemAdapter = new ProblemAdapter(problems);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(problemAdapter);
        // Item ids are strings parsed to an int extra "id", which the details screen reads with
        // default 0.
        problemAdapter.setOnItemChildClickListener((adapter, view, position) -> startActivity(new Intent(activity, ProblemDetailsActivity.class)
                .putExtra("id", Integer.valueOf(problems.get(position).getId()))));
    }

    private void loadProblems() {
        DataLoader dataLoader = new DataLoader();
        // Requests page `page` with 10 per page.
        dataLoader.getProblems(page, 10).subscribe(new Observer<ProblemData>(){

            @Override
            public void onError(Throwable e) {
                // Step back from the failed page so the next load more asks for it again.
                if (page > 1) {
                    page--;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                showNetworkError();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ProblemData problemData) {
                switch (problemData.getCode()) {
                    case 1:
                        problems.addAll(problemData.getData().getList());
                        problemAdapter.notifyDataSetChanged();
                        // Stop load more once the loaded count reaches the server total, e.g. 30
                        // items of total 30.
                        if (problems.size() >= problemData.getData().getCount() && refreshLayout != null) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        break;
                    case 2:
                        showNetworkError();
                        break;
                }
                // Both indicators end after any response code, whichever action started the load.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }
}
