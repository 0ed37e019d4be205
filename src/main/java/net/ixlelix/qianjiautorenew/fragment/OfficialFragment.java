package net.ixlelix.qianjiautorenew.fragment;

import android.content.Intent;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.internal.observers.BlockingBaseObserver;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.adapter.BannerAdapter;
import net.ixlelix.qianjiautorenew.adapter.BannerTwoAdapter;
import net.ixlelix.qianjiautorenew.adapter.CommunityAdapter;
import net.ixlelix.qianjiautorenew.adapter.HomeNewsAdapter;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.base.BaseFragment;
import net.ixlelix.qianjiautorenew.bean.BannersData;
import net.ixlelix.qianjiautorenew.bean.CommunityData;
import net.ixlelix.qianjiautorenew.bean.NewsListData;
import net.ixlelix.qianjiautorenew.ui.AppActivity;
import net.ixlelix.qianjiautorenew.ui.community.CommunityActivity;
import net.ixlelix.qianjiautorenew.ui.home.NewsDetailsActivity;
import net.ixlelix.qianjiautorenew.ui.home.NewsListActivity;
import net.ixlelix.qianjiautorenew.ui.home.ProblemListActivity;

/**
 * 首页 官方：轮播图、公告、示例动态、社区
 */
public class OfficialFragment extends BaseFragment {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView bannerRecycler, placardRecycler, newsRecycler, communityRecycler;
    private List<BannersData.DataBean.BannersBean> banners = new ArrayList<>();
    private List<BannersData.DataBean.PlacardBean> placards = new ArrayList<>();
    private List<NewsListData.DataBean.ListBean> news = new ArrayList<>();
    private List<CommunityData> posts = new ArrayList<>();
    private BannerAdapter bannerAdapter;
    private BannerTwoAdapter placardAdapter;
    private HomeNewsAdapter newsAdapter;
    private CommunityAdapter communityAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_official;
    }

    @Override
    protected void initView() {
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        bannerRecycler = rootView.findViewById(R.id.rv_banner);
        placardRecycler = rootView.findViewById(R.id.rv_placard);
        newsRecycler = rootView.findViewById(R.id.rv_news);
        communityRecycler = rootView.findViewById(R.id.rv_community);
        rootView.findViewById(R.id.tv_news_more).setOnClickListener(v -> startActivity(new Intent(activity, NewsListActivity.class)));
        rootView.findViewById(R.id.tv_problem_more).setOnClickListener(v -> startActivity(new Intent(activity, ProblemListActivity.class)));
    }

    @Override
    protected void initData() {
        refreshLayout.setEnableLoadMore(false);

        bannerAdapter = new BannerAdapter(banners);
        bannerRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        bannerRecycler.setAdapter(bannerAdapter);

        placardAdapter = new BannerTwoAdapter(placards);
        placardRecycler.setLayoutManager(new LinearLayoutManager(activity));
        placardRecycler.setNestedScrollingEnabled(false);
        placardRecycler.setAdapter(placardAdapter);

        newsAdapter = new HomeNewsAdapter(news);
        newsRecycler.setLayoutManager(new LinearLayoutManager(activity));
        newsRecycler.setNestedScrollingEnabled(false);
        newsRecycler.setAdapter(newsAdapter);
        newsAdapter.setOnItemChildClickListener((adapter, view, position) ->
                startActivity(new Intent(activity, NewsDetailsActivity.class).putExtra("id", news.get(position).getId())));

        // 社区没有接口：CommunityAdapter、CommunityActivity 只认 id 0/1/2（一、二、三张固定图片）
        for (int i = 0; i < 3; i++) {
            CommunityData post = new CommunityData();
            post.setId(i);
            posts.add(post);
        }
        communityAdapter = new CommunityAdapter(posts);
        communityRecycler.setLayoutManager(new LinearLayoutManager(activity));
        communityRecycler.setNestedScrollingEnabled(false);
        communityRecycler.setAdapter(communityAdapter);
        communityAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.like) {
                posts.get(position).setLike(!posts.get(position).isLike());
                adapter.notifyDataSetChanged();
            } else {
                startActivity(new Intent(activity, CommunityActivity.class).putExtra("id", posts.get(position).getId()));
            }
        });

        // 启动页已准备好请求，直接订阅；没经过启动页时重新请求
        if (AppActivity.banners != null && AppActivity.newsList != null) {
            loadBanners(AppActivity.banners);
            loadNews(AppActivity.newsList);
        } else {
            onRefreshData();
        }
    }

    @Override
    protected void onRefreshData() {
        loadBanners(new DataLoader().getBanners());
        loadNews(new DataLoader().getNewsList(1, 10));
    }

    @Override
    protected void onTokenReady(int data) {
        onRefreshData();
    }

    private void loadBanners(Observable<BannersData> observable) {
        observable.subscribe(new BlockingBaseObserver<BannersData>() {
            @Override
            public void onNext(BannersData bannersData) {
                if (bannersData.getCode() == 1 && bannersData.getData() != null) {
                    banners.clear();
                    placards.clear();
                    if (bannersData.getData().getBanners() != null)
                        banners.addAll(bannersData.getData().getBanners());
                    if (bannersData.getData().getPlacard() != null)
                        placards.addAll(bannersData.getData().getPlacard());
                    bannerAdapter.notifyDataSetChanged();
                    placardAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("OfficialFragment", e.toString());
            }
        });
    }

    private void loadNews(Observable<NewsListData> observable) {
        observable.subscribe(new BlockingBaseObserver<NewsListData>() {
            @Override
            public void onNext(NewsListData newsListData) {
                refreshLayout.finishRefresh();
                switch (newsListData.getCode()) {
                    case 1:
                        news.clear();
                        news.addAll(newsListData.getData().getList());
                        newsAdapter.notifyDataSetChanged();
                        break;
                    case 3:
                        checkToken();
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                refreshLayout.finishRefresh();
                showNetworkError();
            }
        });
    }
}
