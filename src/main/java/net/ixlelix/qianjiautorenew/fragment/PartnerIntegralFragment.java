/*
 * Shows a paged, pull-to-refresh list of partner integral records, and dials the phone number on a
 * row when its phone field is tapped. initView wires up the adapter, the refresh and load-more
 * listeners, and the phone click. initData starts the first load. Every load goes through
 * loadData, which appends the returned page to dataList, so a refresh must clear the list and
 * reset pageNum to 1 before it loads.
 */
package net.ixlelix.qianjiautorenew.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.adapter.PartnerIntegralAdapter;
import net.ixlelix.qianjiautorenew.base.BaseFragment;
import net.ixlelix.qianjiautorenew.bean.PartnerIntegralData;
import net.ixlelix.qianjiautorenew.util.PhoneUtils;

public class PartnerIntegralFragment extends BaseFragment {
    /**
     * Created in initView, and loadData's callbacks use it, so initView must run before any load.
     */
    private PartnerIntegralAdapter adapter;
    @BindView(R.id.rv_context)
    RecyclerView rv_context;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;

    /**
     * Backing list shared with the adapter; each page is appended here in the order it arrives.
     */
    private List<PartnerIntegralData.DataBean> dataList = new ArrayList<>();
    /**
     * One-based page to request next; load-more increments it and a failed load steps it back.
     */
    private int pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_partner_integral;
    }

    @Override
    protected void initView() {
        adapter = new PartnerIntegralAdapter(dataList);
        rv_context.setLayoutManager(new LinearLayoutManager(context));
        rv_context.setAdapter(adapter);
        // Posted to the layout's message queue; the rows are cleared and the adapter notified
        // before loading, so stale rows don't mix with page 1.
        refresh_layout.setOnRefreshListener(refreshLayout -> refreshLayout.getLayout().post(() -> {
            pageNum = 1;
            dataList.clear();
            adapter.notifyDataSetChanged();
            loadData();
        }));
        refresh_layout.setOnLoadMoreListener(refreshLayout -> refreshLayout.getLayout().post(() -> {
            pageNum++;
            loadData();
        }));
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            switch (view.getId()) {
                case R.id.phone:
                    // The call happens only when the number has at least four characters and the
                    // fourth is not '*'; e.g. "138****0000" is skipped and "13800000000" is
                    // dialled.
                    char[] phoneChars = dataList.get(i).getPhone().toCharArray();
                    char mask = "*".charAt(0);
                    // Only call when the number is not masked at position 3
                    for (int j = 0; j < phoneChars.length; j++) {
                        if (j == 3) {
                            if (phoneChars[j] != (mask)) {
                                PhoneUtils.callPhone(context, dataList.get(i).getPhone());
                            }
                        }
                    }
                    break;

                default:
                    break;
            }

        });
    }

    private void loadData() {
        DataLoader.getInstance().getPartnerIntegral(pageNum, 0, 30).subscribe(new io.reactivex.internal.observers.BlockingBaseObserver<PartnerIntegralData>() {
            @Override
            public void onNext(PartnerIntegralData data) {
                try {
                    refresh_layout.finishRefresh();
                    refresh_layout.finishLoadMore();
                    // Only code 1 appends rows; any other code leaves both the list and the page
                    // number unchanged.
                    if (data.getCode() == 1) {
                        dataList.addAll(data.getData());
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (refresh_layout != null) {
                    refresh_layout.finishRefresh();
                    refresh_layout.finishLoadMore();
                }
                // Rolls back the increment from load-more so the next attempt asks for the same
                // page, e.g. a failed page 3 leaves pageNum at 2; it never drops below 1.
                if (pageNum > 1) {
                    pageNum--;
                }
            }
        });
    }

    @Override
    protected void initData() {
        loadData();
    }
}
