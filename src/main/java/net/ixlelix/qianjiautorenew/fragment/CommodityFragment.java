/*
 * Shows a two-column product grid under a banner header that scrolls with the list, with
 * pull-to-refresh and paged load-more. A refresh clears the banner URLs and product rows, inserts
 * a title row, then loads banners and page 1 in parallel; load-more bumps pageIndex and appends
 * the next page. The items list is the one the adapter holds, so each change must be followed by
 * notifyDataSetChanged. initData reads headerView and recyclerView, which initView assigns, so
 * initView has to run first. Banner auto-play follows the fragment's start and stop.
 */
package net.ixlelix.qianjiautorenew.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.adapter.CommodityAdapter;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.base.BaseFragment;
import net.ixlelix.qianjiautorenew.bean.CommodityBannerData;
import net.ixlelix.qianjiautorenew.bean.CommodityListData;
import net.ixlelix.qianjiautorenew.bean.CommodityTitleData;
import net.ixlelix.qianjiautorenew.ui.commodity.CommodityActivity;
import net.ixlelix.qianjiautorenew.ui.commodity.CommodityOrderActivity;
import net.ixlelix.qianjiautorenew.ui.commodity.UploadDataOneActivity;
import net.ixlelix.qianjiautorenew.util.GridSpacingItemDecoration;
import net.ixlelix.qianjiautorenew.util.PhoneUtils;
import net.ixlelix.qianjiautorenew.util.StatusBarUtil;

public class CommodityFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {
    private View statusBarView, headerView;
    private RecyclerView recyclerView;
    private Banner bannerView;
    private SmartRefreshLayout refreshLayout;
    private CommodityAdapter adapter;
    /**
     * Index 0 holds the title row after a refresh and product rows follow, which is why the
     * end-of-data check subtracts one.
     */
    private List<MultiItemEntity> items = new ArrayList<>();
    /**
     * 1-based page to request next; load-more increments it before the request and a failed
     * request rolls it back.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Cleared at the start of every refresh because loadBanners only appends, so old URLs would
     * otherwise pile up.
     */
    private List<String> bannerUrls = new ArrayList<>();

    /**
     * Appends each returned image URL in order and rebuilds the banner. Both this call and
     * loadCommodities stop the refresh spinner, so whichever returns first ends it.
     */
    private void loadBanners() {
        //获取banner数据
        new DataLoader().getCommodityBanners().subscribe(new Observer<CommodityBannerData>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommodityBannerData resp) {
                // Only code 1 counts as success; any other code leaves the banner as it was but
                // still ends the refresh below.
                if (resp.getCode() == 1) {
                    for (int i = 0; i < resp.getData().size(); i++) {
                        bannerUrls.add(resp.getData().get(i).getImageUrl());
                    }
                    setupBanner();
                }
                if (refreshLayout != null)
                    refreshLayout.finishRefresh();
            }

            @Override
            public void onError(Throwable e) {
                if (refreshLayout != null)
                    refreshLayout.finishRefresh();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Appends one page to items without clearing, so the refresh listener clears the list itself
     * before asking for page 1.
     */
    private void loadCommodities() {
        //获取商品列表
        new DataLoader().getCommodityList(pageIndex, pageSize).subscribe(new Observer<CommodityListData>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommodityListData resp) {
                if (resp.getCode() == 1) {
                    items.addAll(resp.getData().getList());
                    adapter.notifyDataSetChanged();
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // items.size() - 1 leaves out the title row. With count 25 and 10 per page,
                    // page 2 gives 21 rows (20 < 25, keep paging) and page 3 gives 26 (25 <= 25),
                    // so load-more is shut off.
                    if (resp.getCode() == 1 && resp.getData().getCount() <= items.size() - 1) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // Undoes the increment so the next load-more retries the failed page; the first
                // page is never taken below 1.
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_commodity;
    }

    /**
     * Runs again after every successful banner load, so a refresh re-applies the new URL list.
     * start() has to come after all the setters. Images are loaded from each URL with Glide and
     * stretched to fill the view, and slides change every 5000 ms.
     */
    private void setupBanner() {
        //设置banner样式
        bannerView.setBannerStyle(1);
        //设置图片加载器
        bannerView.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                com.bumptech.glide.Glide.with(context).load(path).into(imageView);
            }
        });
        //设置图片集合
        bannerView.setImages(bannerUrls);
        //设置banner动画效果
        bannerView.setBannerAnimation(com.youth.banner.Transformer.Default);
        //设置自动轮播
        bannerView.isAutoPlay(true);
        //设置轮播时间
        bannerView.setDelayTime(5000);
        //设置指示器位置
        bannerView.setIndicatorGravity(4);
        //banner设置方法全部调用完毕时最后调用
        bannerView.start();

        //设置Banner的item的监听
        bannerView.setOnBannerListener(position -> {
        });
    }

    @Override
    protected void initData() {
        // The adapter gets the same list object, so later changes to items show up once it is
        // notified.
        adapter = new CommodityAdapter(items);
        adapter.setHeaderView(headerView);
        int px = this.getResources().getDimensionPixelOffset(R.dimen._10dp);
        // The first argument matches the two-column span count set on the layout manager below.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, px, true));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Title rows (item type 1) span both columns, while product rows take one column each,
        // giving two products per row.
        adapter.setSpanSizeLookup((layoutManager, position) -> {
            //如果是标题行，则占据两列
            if (items.get(position).getItemType() == 1) {
                return 2;
            }
            return 1;
        });
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void initView() {
        statusBarView = rootView.findViewById(R.id.status_bar_view);
        TextView title = rootView.findViewById(R.id.title);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(activity);
        // The spacer keeps its layout height unless a positive status bar height is found.
        if (statusBarHeight > 0) {
            layoutParams.height = statusBarHeight;
            statusBarView.setLayoutParams(layoutParams);
        }
        // Inflated without a parent because the adapter adds it as a header row and does not place
        // it in the fragment layout.
        headerView = LayoutInflater.from(activity).inflate(R.layout.view_banner_header, null, false);
        bannerView = headerView.findViewById(R.id.banner);
        //banner高度为屏幕宽度的0.75倍
        double width = PhoneUtils.getScreenSize(activity).x * 0.75;
        ViewGroup.LayoutParams params = bannerView.getLayoutParams();
        params.height = (int) width;
        bannerView.setLayoutParams(params);

        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        // Starts a refresh at once so the screen fills without a pull from the user.
        refreshLayout.autoRefresh();
        // The title row is added before page 1 is requested, so it stays at index 0 and the minus
        // one in the end-of-data check stays valid.
        refreshLayout.setOnRefreshListener(refreshLayout -> refreshLayout.getLayout().post(() -> {
            bannerUrls.clear();
            loadBanners();
            items.clear();
            items.add(new CommodityTitleData("精品推荐"));
            adapter.notifyDataSetChanged();

            pageIndex = 1;
            loadCommodities();
        }));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> refreshLayout.getLayout().post(() -> {
            pageIndex++;
            loadCommodities();
        }));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.btn_buy:
                if (items.get(position) instanceof CommodityListData.DataBean.ListBean) {
                    CommodityListData.DataBean.ListBean bean = (CommodityListData.DataBean.ListBean) items.get(position);
                    Class clz;
                    if (bean.getType() == 4) {
                        clz = UploadDataOneActivity.class;
                    } else {
                        clz = CommodityOrderActivity.class;
                    }
                    Intent intent = new Intent(activity, clz);
                    startActivity(intent.putExtra("id", bean.getId()).putExtra("image", bean.getImageUrl()).putExtra("money", bean.getMoney()).putExtra("type2", bean.getType()).putExtra("name", bean.getTitle()));
                }
                break;
            case R.id.layout_item:
                if (items.get(position) instanceof CommodityListData.DataBean.ListBean) {
                    CommodityListData.DataBean.ListBean bean = (CommodityListData.DataBean.ListBean) items.get(position);
                    Intent intent = new Intent(activity, CommodityActivity.class);
                    startActivity(intent.putExtra("id", bean.getId()));
                }
                break;
            default:
        }
    }

    @Override
    public void onStart() {
        // Auto-play runs only while the fragment is started and is halted again in onStop.
        super.onStart();
        //开始轮播
        bannerView.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        bannerView.stopAutoPlay();
    }
}
