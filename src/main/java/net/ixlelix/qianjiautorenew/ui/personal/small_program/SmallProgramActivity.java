/*
 * Shows the user's mini-programs in four tabs, each backed by a SmallProgramFragment built with
 * its tab index, under a fixed title. The tab layout is linked to the pager in initView, and the
 * pager's adapter is supplied later in initData.
 */
package net.ixlelix.qianjiautorenew.ui.personal.small_program;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.adapter.TabPagerAdapter;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.fragment.SmallProgramFragment;

public class SmallProgramActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.vp_content)
    ViewPager vp_content;
    @BindView(R.id.tv_title)
    TextView tv_title;

    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_small_program;
    }

    /**
     * 初始化View以及控件属性
     */
    @Override
    protected void initView() {
        tv_title.setText("我的小程序");
        // Linking before the adapter exists works because the TabLayout rebuilds its tabs from the
        // adapter once setAdapter is called in initData.
        tab_layout.setupWithViewPager(vp_content);
    }

    @Override
    protected void initData() {

        List<String> titlelist = Arrays.asList("全部","已激活","已发布","已审核");
        for (int i = 0; i < titlelist.size(); i++) {
            // Index i matches the position in titlelist, so fragment 0 pairs with 全部 and fragment
            // 3 with 已审核.
            fragments.add(SmallProgramFragment.newInstance(i));
        }
        TabPagerAdapter nAdapter = new TabPagerAdapter(fragments, titlelist, getSupportFragmentManager());
        vp_content.setAdapter(nAdapter);
    }
}
