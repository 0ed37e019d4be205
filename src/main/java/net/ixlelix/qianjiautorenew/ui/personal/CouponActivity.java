package net.ixlelix.qianjiautorenew.ui.personal;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.internal.observers.BlockingBaseObserver;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.adapter.CouponAdapter;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.bean.CouponListData;
import net.ixlelix.qianjiautorenew.bean.HomePosition;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的优惠券
 */
public class CouponActivity extends BaseActivity {

    private TextView titleText, emptyText;
    private RecyclerView couponRecycler;
    private SmartRefreshLayout refreshLayout;
    private CouponAdapter adapter;
    private List<CouponListData.DataBean.CoutentBean> couponList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void initView() {
        titleText = findViewById(R.id.title_text);
        emptyText = findViewById(R.id.empty_text);
        couponRecycler = findViewById(R.id.rv_content);
        refreshLayout = findViewById(R.id.refresh_layout);
        titleText.setText("优惠券");
    }

    @Override
    protected void initData() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        refreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        adapter = new CouponAdapter(couponList);
        couponRecycler.setLayoutManager(new LinearLayoutManager(activity));
        couponRecycler.setAdapter(adapter);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            Integer type = couponList.get(position).getType();
            if (type != null && type != 3) {//去使用：回到自助续费
                EventBus.getDefault().post(new HomePosition(3));
                finish();
            }
        });
        loadCoupons();
    }

    @Override
    protected void onRefreshData() {
        couponList.clear();
    }

    @Override
    protected void onLoadMore() {
        loadCoupons();
    }

    @Override
    protected void onTokenReady(int data) {
        loadCoupons();
    }

    private void loadCoupons() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("p", String.valueOf(page));
        hashMap.put("limit", "10");
        new DataLoader().loadCoupons(hashMap)
                .subscribe(new BlockingBaseObserver<CouponListData>() {
                    @Override
                    public void onNext(CouponListData couponListData) {
                        finishRefresh();
                        switch (couponListData.getCode()) {
                            case 1:
                                if (couponListData.getData() != null && couponListData.getData().getCoutent() != null) {
                                    couponList.addAll(couponListData.getData().getCoutent());
                                }
                                adapter.notifyDataSetChanged();
                                emptyText.setVisibility(couponList.isEmpty() ? View.VISIBLE : View.GONE);
                                break;
                            case 2:
                                ToastUtils.showLong(couponListData.getMsg());
                                break;
                            case 3:
                                checkToken();
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        finishRefresh();
                        showNetworkError();
                    }
                });
    }
}
