/*
 * Builds the home screen: a status-bar spacer, a scrollable tab strip over a ViewPager with three
 * child fragments, and a top-right icon that opens the notice list. Destroying this fragment also
 * finishes its host activity.
 */
package net.ixlelix.qianjiautorenew.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;
import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.adapter.TabPagerAdapter;
import net.ixlelix.qianjiautorenew.base.BaseFragment;
import net.ixlelix.qianjiautorenew.ui.home.NoticeListActivity;
import net.ixlelix.qianjiautorenew.util.StatusBarUtil;

public class HomeFragment extends BaseFragment implements View.OnClickListener {
    private List<Fragment> fragments;
    private List<String> titles;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private View statusBarView;
    private ImageView topLeftIcon, noticeIcon;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData() {
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        titles = Arrays.asList("官方", "活动", "问答");
        // Titles and fragments pair by index. The pages use the child fragment manager so they
        // belong to this fragment, not to the activity.
        fragments = Arrays.asList(new OfficialFragment(), new ActivityFragment(), new ProblemListFragment());
        TabPagerAdapter adapter = new TabPagerAdapter(fragments, titles, getChildFragmentManager());
        // Linking the tabs first lets TabLayout pick up the titles when the adapter is set. Both
        // steps are posted to run once the pager has been laid out.
        viewPager.post(() -> {
            tabLayout.setupWithViewPager(viewPager);
            viewPager.setAdapter(adapter);
        });
    }

    @Override
    protected void initView() {
        statusBarView = rootView.findViewById(R.id.status_bar_view);
        tabLayout = rootView.findViewById(R.id.tab_layout);
        viewPager = rootView.findViewById(R.id.view_pager);
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(activity);
        // The spacer keeps its layout height unless a positive status bar height is found.
        if (statusBarHeight > 0) {
            layoutParams.height = statusBarHeight;
            statusBarView.setLayoutParams(layoutParams);
        }
        topLeftIcon = rootView.findViewById(R.id.top_left_icon);
        noticeIcon = rootView.findViewById(R.id.top_right_icon);
        topLeftIcon.setOnClickListener(this);
        noticeIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The top-left icon has a listener but does nothing when tapped.
            case R.id.top_left_icon:
                break;
            case R.id.top_right_icon:
                startActivity(new Intent(activity, NoticeListActivity.class));
                break;
            default:
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the host activity whenever this fragment is destroyed.
        activity.finish();
    }
}
