/*
 * Shows business orders as a swipeable pager under a tab strip, with one page per status title.
 * initView binds the title, the tab strip and the pager, and links the tabs to the pager. initData
 * then builds one BusinessOrderFragment per title and hands fragments and titles to a
 * TabPagerAdapter set on the pager. initData uses the viewPager bound in initView, so it must run
 * after it.
 */
package net.ixlelix.qianjiautorenew.ui.personal.business_order;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.adapter.TabPagerAdapter;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.fragment.BusinessOrderFragment;

public class BusinessOrderActivity extends BaseActivity {

    private List<String> titles;
    private TextView titleText;
    private ViewPager viewPager;
    private List<Fragment> fragments;
    private TabPagerAdapter tabPagerAdapter;
    private TabLayout tabLayout;

    @Override
    protected void initData() {
        titles = Arrays.asList("全部","待支付","待确认","交易完成");
        fragments = new ArrayList<>();

        // The loop index is both the tab position and the argument to newInstance, so fragment i
        // sits under title i; the four titles give pages 0 to 3.
        for (int i = 0; i < titles.size(); i++) {
            BusinessOrderFragment orderFragment = BusinessOrderFragment.newInstance(i);
            fragments.add(orderFragment);
        }

        tabPagerAdapter = new TabPagerAdapter(fragments, titles, getSupportFragmentManager());
        viewPager.setAdapter(tabPagerAdapter);
    }

    @Override
    protected void initView() {
        titleText = findViewById(R.id.title_text);
        tabLayout = findViewById(R.id.tab);
        viewPager = findViewById(R.id.viewPager);
        titleText.setText("业务订单");
        // The adapter is set later in initData; the tab strip follows adapter changes on a pager
        // it is set up with, so it still picks up the titles then.
        tabLayout.setupWithViewPager(viewPager);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_order2;
    }
}
