/*
 * Lets the user pick a template. It fetches the categories from the server, builds one
 * TemplateSelectFragment tab per category in a ViewPager, and enables the next button when a
 * template item with a positive id arrives on the default EventBus. On next, the last accepted
 * item goes into KeyFlowState.selectedTemplate and SetAppletNameActivity opens. When the server
 * answers with code 3, checkToken is called, and onTokenReady reloads the categories.
 */
package net.ixlelix.qianjiautorenew.ui.personal.key;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.internal.observers.BlockingBaseObserver;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.adapter.TabPagerAdapter;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.bean.AppletClassify;
import net.ixlelix.qianjiautorenew.bean.TemplateSelectData;
import net.ixlelix.qianjiautorenew.fragment.TemplateSelectFragment;
import net.ixlelix.qianjiautorenew.util.ActivityStack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TemplateSelectActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tab_layout)
    TabLayout          tab_layout;
    @BindView(R.id.vp_content)
    ViewPager          vp_content;
    @BindView(R.id.btn_next)
    Button btn_next;

    private List<Fragment> fragments;
    private List<String>   titles;
    private int currentPosition = 0;
    private TemplateSelectData.DataBean.ListBean selectedListItem;

    @Override
    protected void initData() {
        // Adds this screen to the shared activity list, which UseActivity clears at the start of
        // the flow.
        ActivityStack.activities.add(context);
        // Registration lets onEvent receive the template items posted on the default bus.
        EventBus.getDefault().register(this);
        loadTemplates();
    }

    @Override
    protected void initView() {
        tv_title.setText("选模板");
        tab_layout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    /**
     * Reruns the category fetch when the base class calls this hook; loadTemplates calls
     * checkToken on a code-3 reply.
     */
    @Override
    protected void onTokenReady(int id) {
        super.onTokenReady(id);
        loadTemplates();
    }

    @OnClick({R.id.btn_next})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Copies whatever item onEvent last accepted; if none has arrived yet, null is
                // stored.
                KeyFlowState.selectedTemplate = selectedListItem;
                startActivity(new Intent(context, SetAppletNameActivity.class));
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_template_select;
    }

    private void loadTemplates() {
        showLoading(false);

        new DataLoader().getAppletClassify().subscribe(new BlockingBaseObserver<AppletClassify>() {
            @Override
            public void onNext(AppletClassify selectData) {
                hideLoading();
                // Code 1 builds the tabs and code 3 starts a token check; any other code only
                // hides the loading view.
                switch (selectData.getCode()) {
                    case 1:
                        // Fresh lists replace any from an earlier load, so pageListener's index
                        // lookups use the fragments of the current adapter.
                        fragments = new ArrayList<>();
                        titles = new ArrayList<>();

                        // Titles and fragments are added in the same order, so tab i shows
                        // category i's name and holds a fragment built with that category's id.
                        for (int i = 0; i < selectData.getData().size(); i++) {
                            AppletClassify.DataBean dataBean = selectData.getData().get(i);
                            titles.add(dataBean.getName());
                            fragments.add(TemplateSelectFragment.newInstance(dataBean.getId()));
                        }

                        TabPagerAdapter adapter = new TabPagerAdapter(fragments, titles, TemplateSelectActivity.this.getSupportFragmentManager());
                        vp_content.setAdapter(adapter);
                        tab_layout.setupWithViewPager(vp_content);

                        vp_content.addOnPageChangeListener(pageListener);
                        break;
                    case 3:
                        checkToken();
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                // On a failed request the loading view is hidden and the screen is left without
                // tabs.
                Log.e("Throwable", e.toString());
                hideLoading();
            }
        });
    }

    /**
     * Tracks the visible page so that, once a swipe settles on a different page, the fragment that
     * was on screen is released. For example, swiping from tab 0 to tab 2 makes onPageSelected set
     * selectedPosition to 2. At idle, fragment 0 is released and currentPosition becomes 2.
     */
    ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        int selectedPosition;

        //如果使用ViewPager+Fragment这种组合形式，要在ViewPager的onPageScrollStateChanged方法中使得Fragment停止刷新等操作，
        // 判断state的状态，在滑动结束时，执行停止操作
        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE:
                    Log.d("测试代码", "onPageScrolled" + currentPosition + ";positionOffsetPixels:" + selectedPosition);
                    if (currentPosition != selectedPosition) {//在ViewPager滑动结束时，如果放上个fragment不是当前选中的fragment，那么停止这个fragment的一系列操作。
                        TemplateSelectFragment fragment = (TemplateSelectFragment) fragments.get(currentPosition);
                        fragment.release();
                        currentPosition = selectedPosition;
                    }
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING:
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    break;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TemplateSelectData.DataBean.ListBean dataBean) {
        // Only an item with a positive id counts as a selection. An id of 0 or less disables next
        // but leaves selectedListItem as it was.
        if (dataBean.getId() > 0) {
            Log.d("onEvent", dataBean.toString());

            selectedListItem = dataBean;
            // The null check covers events arriving after unbind, which sets btn_next to null.
            if (btn_next != null) {
                btn_next.setEnabled(true);
            }
        } else {
            Log.d("onEvent", "null");
            if (btn_next != null) {
                btn_next.setEnabled(false);
            }
        }
    }
}
