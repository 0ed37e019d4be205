/*
 * Shows the user's commodity orders in four tabs and reacts to payment results posted on the
 * default EventBus. Each tab holds a list fragment built with that tab's index. initData registers
 * the activity on the bus and onDestroy unregisters it, so events arrive only while the screen
 * exists. A status 1 result opens the detail screen for the paid order, and a status 2 result only
 * shows a toast.
 */
package net.ixlelix.qianjiautorenew.ui.personal.commodity_order;

import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.adapter.TabPagerAdapter;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.bean.PayStatus;
import net.ixlelix.qianjiautorenew.fragment.CommodityOrderListFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 商品订单
 */
public class CommodityOrderActivity extends BaseActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TextView titleView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_order_list;
    }

    @Override
    protected void initView() {
        titleView = findViewById(R.id.tv_title);
        titleView.setText("商品订单");
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(activity);

        tabLayout.setupWithViewPager(viewPager);
        // The tabs are all, paid, pending and cancelled. A title's position is the index given to
        // the fragment on the same tab, so the titles and the fragments must stay in the same
        // order and have the same count.
        List<String> titles = Arrays.asList("全部", "已支付", "待支付", "已取消");
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            fragmentList.add(CommodityOrderListFragment.newInstance(i));
        }
        TabPagerAdapter adapter = new TabPagerAdapter(fragmentList, titles, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(activity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayStatus event) {
        // Only status 1 (paid) and status 2 (cancelled) are handled. Any other status is ignored.
        switch (event.getStatus()) {
            case 1:
                Log.d("id", event.getOrder() + "");
                ToastUtils.showLong("支付成功");
                // CommodityOrderDetailsActivity reads only the "id" extra to load the order. The
                // "type" and "state" extras are sent along with it.
                Intent intent = new Intent(activity, CommodityOrderDetailsActivity.class)
                        .putExtra("type", "支付成功")
                        .putExtra("id", event.getOrder())
                        .putExtra("state", 1000);
                startActivity(intent);
                break;
            case 2:
                ToastUtils.showLong("取消支付");
                break;
        }
    }
}
