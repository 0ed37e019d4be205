/*
 * Lists the user's progress records, looked up by the phone number kept in preferences, under a
 * header showing the cached avatar and phone. loadProgress runs at setup, on pull-to-refresh after
 * the list is cleared, and in onTokenReady. Each successful response appends to the list behind
 * the adapter. An empty view serves as a loading label and as a tap-to-refresh target, and
 * scrolling fades a header view.
 */
package net.ixlelix.qianjiautorenew.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.internal.observers.BlockingBaseObserver;
import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.adapter.ProgressAdapter;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.base.BaseFragment;
import net.ixlelix.qianjiautorenew.bean.SearchProgress;
import net.ixlelix.qianjiautorenew.my_view.SelectableRoundedImageView;
import net.ixlelix.qianjiautorenew.ui.progress.ProgressActivity;
import net.ixlelix.qianjiautorenew.util.PreferenceUtil;
import net.ixlelix.qianjiautorenew.util.StatusBarUtil;

public class ProgressListFragment extends BaseFragment {

    private SelectableRoundedImageView avatarImage;
    private TextView phoneText, loadingText;
    private View fadingView, statusBarView;
    private RecyclerView recyclerView;
    /**
     * Created with the field so the adapter in initData wraps this same list; loadProgress appends
     * to it in place.
     */
    private List<SearchProgress.DataBean> progressList = new ArrayList<>();
    private ProgressAdapter progressAdapter;
    private String phoneNumber;
    private SmartRefreshLayout refreshLayout;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_progress_list;
    }

    @Override
    protected void initData() {
        progressAdapter = new ProgressAdapter(progressList);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(progressAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Alpha falls by 1 for every 100 px of scroll offset: 0 px gives 1, 50 px gives
                // 0.5 and 400 px gives -3, the last value applied. Beyond 400 px the view keeps
                // the alpha it last received.
                float height= (float) ((double)recyclerView.computeVerticalScrollOffset()/100);
                float alpha = 1-height;
                if (-3 <= alpha && alpha < 3) {
                    fadingView.setAlpha(alpha);
                }
            }
        });
        progressAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            startActivity(new Intent(activity, ProgressActivity.class)
                    .putExtra("id", progressList.get(position).getId()));
        });

        loadProgress();
        refreshLayout.setOnRefreshListener(refreshLayout -> refreshLayout.getLayout().post(() -> {
            progressList.clear();
            progressAdapter.notifyDataSetChanged();
            loadProgress();
        }));

        // Shown while the list is empty. Tapping it starts a refresh, and its text reads as a
        // loading label until the first response.
        View emptyView = getLayoutInflater().inflate(R.layout.progress_list_empty,
                (ViewGroup) recyclerView.getParent(), false);
        emptyView.setOnClickListener(v -> refreshLayout.autoRefresh());
        loadingText = emptyView.findViewById(R.id.loadingText);
        loadingText.setText("加载中...");
        progressAdapter.setEmptyView(emptyView);
    }

    @Override
    protected void initView() {
        avatarImage = rootView.findViewById(R.id.avatarImage);
        phoneText = rootView.findViewById(R.id.phoneText);
        fadingView = rootView.findViewById(R.id.fadingView);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);

        statusBarView = rootView.findViewById(R.id.statusBarView);
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        int statusHeight = StatusBarUtil.getStatusBarHeight(activity);
        if (statusHeight > 0) {
            params.height = statusHeight;//动态设置状态栏的高度
            statusBarView.setLayoutParams(params);
        }
    }

    @Override
    protected void onTokenReady(int type) {
        super.onTokenReady(type);

        loadProgress();
    }

    private void loadProgress() {
        // Phone and avatar are read from preferences on every call, so values saved by
        // MineFragment's profile load appear on the next refresh.
        phoneNumber = (String) PreferenceUtil.get(activity, "phoneNumber", "");
        String icon = (String) PreferenceUtil.get(activity, "userIcon", "");
        Glide.with(activity).load(icon).into(avatarImage);
        phoneText.setText(phoneNumber);

        new DataLoader().getSearchProgressByTel(phoneNumber).subscribe(new BlockingBaseObserver<SearchProgress>() {
            @Override
            public void onNext(SearchProgress data) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }

                // Every response, whatever its code, changes the empty-view text from the loading
                // label to the no-projects message.
                loadingText.setText("您在我司暂无项目");
                switch (data.getCode()) {
                    case 1:
                        progressList.addAll(data.getData());
                        progressAdapter.notifyDataSetChanged();
                        break;
                    // Code 3 starts the token check; onTokenReady then calls loadProgress again.
                    case 3:
                        checkToken();
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                // On error, the list and the empty-view text are left as they were.
                showNetworkError();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

}
