/*
 * Shows a refreshable list of notices fetched through DataLoader and flags the ones whose ids were
 * stored as read. initData wires the adapter and pull-to-refresh, then loads. A refresh clears the
 * shared notices list before reloading, and a token-ready callback also reloads. Each successful
 * load reads the persisted "records" id set, flags matching items and appends them to notices,
 * which the adapter displays. Tapping an item passes its id and type to MainActivity, adds its
 * notice id to the read set, saves the set and closes the screen.
 */
package net.ixlelix.qianjiautorenew.ui.home;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import io.reactivex.internal.observers.BlockingBaseObserver;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.adapter.NoticeAdapter;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.bean.InfoList;
import net.ixlelix.qianjiautorenew.ui.MainActivity;
import net.ixlelix.qianjiautorenew.util.PreferenceUtil;

public class NoticeListActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_context)
    RecyclerView rv_context;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;

    private NoticeAdapter adapter;

    /**
     * Passed to the adapter at construction and only changed in place (clear, addAll), with each
     * change followed by notifyDataSetChanged.
     */
    private List<InfoList.DataBean> notices = new ArrayList<>();
    /**
     * Ids are strings because they round-trip through PreferenceUtil under the "records" key; the
     * field is replaced by the stored set on every successful load, so clicks add to the latest
     * loaded copy.
     */
    private Set<String> readNoticeIds = new HashSet<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_list;
    }

    @Override
    protected void initData() {
        adapter = new NoticeAdapter(notices);
        rv_context.setLayoutManager(new LinearLayoutManager(context));
        rv_context.setAdapter(adapter);
        //消息栏点击事件
        adapter.setOnItemChildClickListener(this);

        // The work is posted to the layout's queue, and the list is cleared and the adapter
        // notified before reloading, so new data does not pile onto old items.
        refresh_layout.setOnRefreshListener(refreshLayout -> refreshLayout.getLayout().post(() -> {
            notices.clear();
            adapter.notifyDataSetChanged();
            loadNotices();
        }));
        loadNotices();
    }

    @Override
    protected void initView() {
        tv_title.setText("通知");
    }

    @Override
    protected void onTokenReady(int type) {
        super.onTokenReady(type);
        loadNotices();
    }

    private void loadNotices() {
        new DataLoader().getInfoList().subscribe(new BlockingBaseObserver<InfoList>() {
            @Override
            public void onNext(InfoList infoList) {
                // The refresh indicator stops for any response code, before the code is checked.
                refresh_layout.finishRefresh();
                switch (infoList.getCode()) {
                    case 1://成功
                        //得到跳过的id(已读的id)
                        readNoticeIds = PreferenceUtil.getSet(context, "records");
                        //循环判断已读的id
                        if (readNoticeIds != null) {
                            Iterator<String> iterator = readNoticeIds.iterator();
                            while (iterator.hasNext()) {
                                String next = iterator.next();
                                // Stored ids must be numeric strings; each parsed id is compared
                                // with every item's notice id, so 3 read ids and 10 items make 30
                                // comparisons.
                                int readId = Integer.parseInt(next);
                                for (int i = 0; i < infoList.getData().size(); i++) {
                                    if (readId == infoList.getData().get(i).getNotice_id()) {
                                        // Matching items get setGone(false); items with no stored
                                        // id keep the value the response gave them.
                                        infoList.getData().get(i).setGone(false);
                                    }
                                }
                            }
                        }
                        // Data is appended, not replaced, so a fresh list needs notices cleared
                        // first, as the refresh listener does.
                        notices.addAll(infoList.getData());
                        adapter.notifyDataSetChanged();
                        break;
                    // Code 3 hands off to checkToken; any code other than 1 or 3 leaves the list
                    // untouched.
                    case 3://登陆过期
                        checkToken();
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                //加载失败
                Log.d(context.getLocalClassName(), e.toString());
                refresh_layout.finishRefresh();
            }
        });

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        //把跳转标志传给主页面
        MainActivity.setPendingJump(notices.get(position).getId(), notices.get(position).getType());

        if (readNoticeIds != null) {
            readNoticeIds.add(String.valueOf(notices.get(position).getNotice_id()));
        }

        // The whole set is written back under "records", the key loadNotices reads, so the tapped
        // notice is flagged on the next load.
        PreferenceUtil.putSet(context, "records", readNoticeIds);

        finish();
    }

}
