/*
 * Shows the user's wallet transaction records as a paged list with pull-to-refresh and load-more.
 * The one list `recordsList` is shared by the adapter and the network callback: refresh empties it
 * and reloads page 1, load-more bumps `refreshPage` and appends, and every response is added to
 * the same list. `loadRecords` always requests whatever `refreshPage` holds, so failed or rejected
 * pages roll the counter back through `revertPage`. When the server reports an expired token, the
 * page is handed to `checkTokenAndRun`, and `onTokenReady` resumes from it.
 */
package net.ixlelix.qianjiautorenew.ui.personal.wallet;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.adapter.WalletRecordsAdapter;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.bean.DetailData;

public class WalletRecordsActivity extends BaseActivity {

    private TextView title_tv;
    private RecyclerView rv_content;
    private WalletRecordsAdapter walletRecordsAdapter;
    /**
     * Backing list handed to the adapter by reference, so it must be changed in place
     * (clear/addAll) followed by a notify call rather than replaced.
     */
    private List<DetailData.DataBean.ContentBean> recordsList = new ArrayList<>();
    private SmartRefreshLayout woundDetailSR;
    /**
     * One-based page number of the most recent request; it is never left below 1.
     */
    private int refreshPage = 1;

    /**
     * Relies on `rv_content` and `woundDetailSR` having been found in `initView` first; otherwise
     * the adapter and listener calls here hit null views.
     */
    @Override
    protected void initData() {
        walletRecordsAdapter = new WalletRecordsAdapter(recordsList);
        rv_content.setLayoutManager(new LinearLayoutManager(context));
        rv_content.setAdapter(walletRecordsAdapter);
        woundDetailSR.setRefreshHeader(new ClassicsHeader(context));
        woundDetailSR.setRefreshFooter(new ClassicsFooter(context));
        // A pull-down restarts at page 1 and empties the list, notifying the adapter before the
        // request so the old rows disappear at once.
        woundDetailSR.setOnRefreshListener(refreshlayout -> refreshlayout.getLayout().postDelayed(() -> {
            refreshPage = 1;
            recordsList.clear();
            walletRecordsAdapter.notifyDataSetChanged();
            loadRecords();
        }, 50));
        // Load-more optimistically advances the page; if that page fails, the callbacks in
        // `loadRecords` step it back.
        woundDetailSR.setOnLoadMoreListener(refreshlayout -> refreshlayout.getLayout().postDelayed(() -> {
            refreshPage += 1;
            loadRecords();
        }, 50));

        walletRecordsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Reads id and type from the tapped row's position in `recordsList`, which lines up
            // with adapter positions because the adapter is built on this same list.
            startActivity(new Intent(context, OrderDetailsActivity.class).putExtra("id", recordsList.get(position).getId()).putExtra("type", recordsList.get(position).getType()));
        });
        loadRecords();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_records;
    }

    @Override
    protected void initView() {

        title_tv = (TextView) findViewById(R.id.title_tv);
        rv_content = (RecyclerView)findViewById(R.id.rv_content);
        title_tv.setText("钱包明细");

        woundDetailSR = (SmartRefreshLayout)findViewById(R.id.woundDetailSR);

    }

    /**
     * Fetches `refreshPage` and appends the result; because it appends, a refresh only shows fresh
     * data thanks to the clear done in the refresh listener.
     */
    private void loadRecords() {

        new DataLoader().getDetail(refreshPage)
                .subscribe(new Observer<DetailData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(DetailData detailData) {
                        switch (detailData.getCode()) {
                            // Success: appends the page's content; a missing data or content block
                            // adds nothing but still ends the spinners below.
                            case 1:
                                if (detailData.getData() != null && detailData.getData().getContent() != null) {
                                    recordsList.addAll(detailData.getData().getContent());
                                    walletRecordsAdapter.notifyDataSetChanged();
                                }
                                break;
                            case 2:
                                ToastUtils.showShort(detailData.getMsg());
                                revertPage();
                                break;
                            case 3:
                                // The current page is passed before it is rolled back, so after
                                // the token is renewed `onTokenReady` asks for the same page
                                // again; e.g. page 3 is passed, `refreshPage` drops to 2, and the
                                // retry sets it back to 3.
                                checkTokenAndRun(refreshPage);
                                revertPage();
                                break;
                            default:
                                break;
                        }
                        // The same callback serves both gestures, so both the refresh and the
                        // load-more indicators are finished.
                        if (woundDetailSR != null) {
                            woundDetailSR.finishRefresh();
                            woundDetailSR.finishLoadMore();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (woundDetailSR == null) {
                            return;
                        }
                        woundDetailSR.finishRefresh(false);
                        woundDetailSR.finishLoadMore(false);
                        revertPage();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Undoes a load-more step after a failure so the next load-more asks for the same page again;
     * on page 1 nothing changes, e.g. a failed page 3 leaves 2, and the next load-more requests 3.
     */
    private void revertPage() {
        if (refreshPage > 1) {
            refreshPage -= 1;
        }
    }

    @Override
    protected void onTokenReady(int retryPage) {
        super.onTokenReady(retryPage);
        refreshPage = retryPage;
        loadRecords();
    }
}
