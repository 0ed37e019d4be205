/*
 * Shows a paged list of activities in a RecyclerView, with pull-to-refresh and load-more. Refresh
 * clears dataList, sets page back to 1 and calls loadData; load-more raises page first. loadData
 * asks for 10 items of the current page, appends them to dataList (which the adapter shows
 * directly), then switches between the list and the empty view. A response code of 3 goes to
 * checkToken instead, and onTokenReady loads again. Tapping an item child opens one of two coupon
 * screens for that item's id.
 */
package net.ixlelix.qianjiautorenew.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.adapter.ActivityAdapter;
import net.ixlelix.qianjiautorenew.base.BaseFragment;
import net.ixlelix.qianjiautorenew.bean.ActivityData;
import net.ixlelix.qianjiautorenew.ui.home.EnrollCouponActivity;
import net.ixlelix.qianjiautorenew.ui.home.OnlineCouponActivity;

public class ActivityFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Backs the adapter directly; it grows with each page and is cleared only on refresh, so the
     * adapter must be notified after each change.
     */
    private List<ActivityData.DataBean.ListBean> dataList;
    private ActivityAdapter adapter;
    /**
     * 1-based page index sent to getActivities; it is raised before a load-more and lowered again
     * when that request fails.
     */
    private int page = 1;
    private LinearLayout emptyView;

    private void loadData() {
        new DataLoader().getActivities(page, 10).subscribe(new Observer<ActivityData>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ActivityData t) {
                Log.d("code", t.getMsg() + t.getCode());
                // Returns without touching any view while refreshLayout is unset.
                if (refreshLayout == null)
                    return;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                switch (t.getCode()) {
                    case 1:
                        // Evaluated before addAll, so the empty view shows only when nothing was
                        // loaded before and this page is empty too; an empty later page keeps the
                        // list visible.
                        boolean isEmptyData = dataList.isEmpty() && t.getData().getList().size() == 0;
                        emptyView.setVisibility(isEmptyData ? View.VISIBLE : View.GONE);
                        recyclerView.setVisibility(isEmptyData ? View.GONE : View.VISIBLE);
                        dataList.addAll(t.getData().getList());
                        adapter.notifyDataSetChanged();
                        if (refreshLayout == null)
                            return;
                        // Paging stops once dataList holds the server's count, e.g. a count of 23
                        // with pages of 10: after page 3 there are 23 items and load-more is
                        // switched to no more data.
                        if (Integer.valueOf(t.getData().getCount()) <= dataList.size())
                            refreshLayout.finishLoadMoreWithNoMoreData();//全部加载完成
                        break;

                    case 3:
                        // Code 3 leaves the list untouched and hands over to the base class token
                        // check.
                        checkToken();
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.d("onError", e.toString());
                if (refreshLayout == null)
                    return;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Undo the load-more increment so the next attempt asks for the same page; page 1
                // is never lowered.
                if (page > 1)
                    page--;
                // After an error with no items held, the empty view replaces the blank list.
                emptyView.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
                recyclerView.setVisibility(dataList.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void initData() {

        dataList = new ArrayList<>();
        adapter = new ActivityAdapter(dataList);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);

        //刷新
        refreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener((refreshLayout -> {
                // Waits 700 ms after the pull before clearing the list and reloading from page 1.
                refreshLayout.getLayout().postDelayed(() -> {
                    dataList.clear();
                    adapter.notifyDataSetChanged();
                    page = 1;
                    loadData();
                },700);
        }));
        refreshLayout.setOnLoadMoreListener((refreshLayout -> {
                // page is raised before the request; onError lowers it again if the request fails.
                refreshLayout.getLayout().post(() -> {
                    page++;
                    loadData();
                });
        }));

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Type 2 opens the online coupon screen and every other type opens the enroll screen;
            // both get the item's id as the "id" extra.
            if (dataList.get(position).getType()==2){
                //在线领取
                startActivity(new Intent(activity, OnlineCouponActivity.class).putExtra("id", dataList.get(position).getId()));

            }else{
                //实体领取
                startActivity(new Intent(activity, EnrollCouponActivity.class).putExtra("id", dataList.get(position).getId()));

            }
        });

    }

    @Override
    protected void initView() {
        // initData dereferences these views, so they must be found before it runs.
        recyclerView = rootView.findViewById(R.id.recycler);
        refreshLayout = rootView.findViewById(R.id.srl_flush);
        emptyView = rootView.findViewById(R.id.ll_error);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_activity;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onTokenReady(int type) {
        super.onTokenReady(type);
        loadData();
    }
}
