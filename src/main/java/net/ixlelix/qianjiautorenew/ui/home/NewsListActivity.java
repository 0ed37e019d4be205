/*
 * Shows a paged news list, 20 items per request, with pull-to-refresh and load-more. Refresh
 * resets to page 1 and clears the list before fetching; load-more raises the page and appends.
 * Tapping an item opens NewsDetailsActivity and raises that item's local view number.
 */
package net.ixlelix.qianjiautorenew.ui.home;

import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observer;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.adapter.HomeNewsAdapter;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.bean.NewsListData;

public class NewsListActivity extends BaseActivity {


    private TextView titleText;
    private RecyclerView newsRecycler;
    private HomeNewsAdapter newsAdapter;
    /**
     * Every loaded page accumulates here. The adapter shows this same list, so changes become
     * visible on notify.
     */
    private List<NewsListData.DataBean.ListBean> news =new ArrayList<>();
    private SmartRefreshLayout refreshLayout;


    private int page=1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_list;
    }

    @Override
    protected void initData() {

        refreshLayout.autoRefresh();
        // Runs as a post on the layout. It resets to page 1 and empties the list before the fetch,
        // so a refresh never keeps old items.
        refreshLayout.setOnRefreshListener(refreshLayout -> refreshLayout.getLayout().post(() -> {
            page=1;
            news.clear();
            newsAdapter.notifyDataSetChanged();
            loadNews();
        }));

        refreshLayout.setOnLoadMoreListener(refreshLayout -> refreshLayout.getLayout().post(() -> {
            page++;
            loadNews();
        }));

        newsAdapter=new HomeNewsAdapter(news);
        newsRecycler.setLayoutManager(new LinearLayoutManager(activity));
        newsRecycler.setAdapter(newsAdapter);

        newsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The item id is parsed from a String into the int "id" extra that NewsDetailsActivity
            // reads.
            startActivity(new Intent(activity, NewsDetailsActivity.class).putExtra("id",Integer.valueOf(news.get(position).getId())));

            // Raised locally only, to show the visit at once.
            news.get(position).setNumber(news.get(position).getNumber()+1);
            newsAdapter.notifyDataSetChanged();
        });


    }

    private void loadNews(){

        new DataLoader().getNewsList(
                page, 20
        ).subscribe(new Observer<NewsListData>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {

            }

            @Override
            public void onNext(NewsListData newsListData) {

                int code = newsListData.getCode();
                if(code==1) {
                    news.addAll(newsListData.getData().getList());
                    newsAdapter.notifyDataSetChanged();
                    // Stops load-more once the loaded count reaches the server total. Example:
                    // count 45 is reached on page 3, after 20+20+5.
                    if(news.size()>=newsListData.getData().getCount()){
                        if(refreshLayout!=null){
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                } else if (code==3){
                    checkToken();
                }
                Log.d("log",newsListData.getMsg());

                // Both finish calls run whichever action started the load. Finishing an action
                // that is not running is handled by the layout.
                if(refreshLayout!=null){
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }

            }

            @Override
            public void onError(Throwable e) {
                // Undoes the page raised by load-more, so retrying asks for the same page.
                if(page>1){
                    page--;
                }
                if(refreshLayout!=null){
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore(false);
                }
                showNetworkError();
            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    protected void initView() {

        titleText=findViewById(R.id.titleText);
        newsRecycler=findViewById(R.id.recyclerView);
        refreshLayout=findViewById(R.id.refreshLayout);
        titleText.setText("示例动态");

    }

    /**
     * Any token retry reloads the current page, whatever its type.
     */
    @Override
    protected void onTokenReady(int type) {

        loadNews();

    }



}
