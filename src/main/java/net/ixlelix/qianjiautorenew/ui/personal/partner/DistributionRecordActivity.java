/*
 * Shows a paged list of distribution records and lets the user recall one through a confirmation
 * dialog. The record type comes from the "type" intent extra, and the list can be filtered by year
 * and month. loadRecords builds its query from the shared fields page, year and month, then
 * appends each returned page into records, which the adapter displays. Pull-to-refresh and picking
 * a month reset page to 1, clear the list and reload. Load-more advances page, and a failed load
 * rolls page back so the next load-more asks for the same page again. Server code 3 hands control
 * to checkToken, and onTokenReady reloads.
 */
package net.ixlelix.qianjiautorenew.ui.personal.partner;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.internal.observers.BlockingBaseObserver;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.adapter.DistributionRecordAdapter;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.bean.DistributionRecordData;
import net.ixlelix.qianjiautorenew.bean.InfoData;
import net.ixlelix.qianjiautorenew.dialog.TimeDialog;
import net.ixlelix.qianjiautorenew.dialog.WithdrawDialog;
import net.ixlelix.qianjiautorenew.util.DateUtils;

public class DistributionRecordActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_context)
    RecyclerView rv_context;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.ll_item)
    LinearLayout ll_item;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_num)
    TextView tv_num;

    /**
     * -1 means no filter: loadRecords only sends year and month when they are above zero, so until
     * a month is picked the query carries no date filter.
     */
    private int year = -1;
    private int month = -1;
    /**
     * One-based page index, sent as "p"; every request asks for 20 records per page.
     */
    private int page = 1;
    /**
     * Taken from the "type" extra in initView, 0 when absent, and passed to both the list request
     * and the recall request.
     */
    private int recordType;
    /**
     * Shared with the adapter by reference, so position in the adapter indexes this list directly;
     * pages are appended here and resets clear it.
     */
    private List<DistributionRecordData.DataBean.ListBean> records = new ArrayList<>();
    private DistributionRecordAdapter adapter;
    private TimeDialog timeDialog;//筛选记录
    private WithdrawDialog withdrawDialog;
    /**
     * Id of the record last tapped, stored before the dialog opens so requestWithdraw can send it
     * once the user confirms.
     */
    private int selectedId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_distribution_record;
    }

    @Override
    protected void initData() {
        tv_title.setText("发放记录");
    }

    @Override
    protected void initView() {
        recordType = getIntent().getIntExtra("type", 0);
        adapter = new DistributionRecordAdapter(records);
        // The dialog is built on the first tap and reused; its listener starts a recall only when
        // the tv_ok button was pressed.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (withdrawDialog == null) {
                withdrawDialog = new WithdrawDialog(context);
                withdrawDialog.setWithdrawListener(viewId -> {
                    if (viewId == R.id.tv_ok) {
                        requestWithdraw();
                    }
                });
            }
            DistributionRecordData.DataBean.ListBean bean = records.get(position);
            selectedId = bean.getId();
            // The label is "tel/name", with "无" in place of an empty name string, followed by the
            // record's total, used and unused counts.
            withdrawDialog.showWithdrawInfo(bean.getTel() + "/" + (("".equals(bean.getName())) ? "无" : bean.getName()), bean.getNum(), bean.getUse_num(), bean.getNot_use());
        });
        rv_context.setLayoutManager(new LinearLayoutManager(context));
        rv_context.setAdapter(adapter);
        // Placeholder shown until a month is picked in the time dialog.
        tv_time.setText("-年-月");
        loadRecords();
        // Work is posted to the layout so it runs on the UI thread; page 1 is reloaded from an
        // empty list, and the adapter is notified so no stale rows remain.
        refresh_layout.setOnRefreshListener(refreshLayout ->
                refreshLayout.getLayout().post(() -> {
                    page = 1;
                    records.clear();
                    adapter.notifyDataSetChanged();
                    loadRecords();
                })
        );
        refresh_layout.setOnLoadMoreListener(refreshLayout ->
                refreshLayout.getLayout().post(() -> {
                    // page is advanced before the request is sent; onError steps it back if the
                    // request fails.
                    page++;
                    loadRecords();
                })
        );
    }


    @Override
    protected void onTokenReady(int data) {
        super.onTokenReady(data);
        loadRecords();
    }

    @OnClick({R.id.ll_item})
    public void onBindClick(View v) {
        if (v.getId() == R.id.ll_item) {
            // The current year and month only seed the dialog when it is first built; later
            // openings reuse the same dialog.
            List<Integer> yearAndMonth = DateUtils.getYearAndMonth();
            if (timeDialog == null) {
                timeDialog = new TimeDialog(context, yearAndMonth.get(0), yearAndMonth.get(1));
                // Picking a month sets both filters, shows them in tv_time, and restarts from page
                // 1 with an empty list.
                timeDialog.setTimeListener((year, month) -> {
                    this.year = year;
                    this.month = month;
                    page = 1;
                    tv_time.setText(this.year + "年" + this.month + "月");
                    records.clear();
                    adapter.notifyDataSetChanged();
                    loadRecords();
                });
            }
            timeDialog.showAtBottom();
        }
    }

    /**
     * 加载记录
     */
    private void loadRecords() {
        HashMap<String, String> params = new HashMap<>();
        // Example: page 3 with no month picked sends only limit=20 and p=3; after picking month 5
        // of some year, both year and month are added as decimal strings.
        params.put("limit", "20");
        params.put("p", page + "");
        if (year > 0) {
            params.put("year", year + "");
        }
        if (month > 0) {
            params.put("month", month + "");
        }
        DataLoader.getInstance().getDistributionRecords(params, recordType).subscribe(new BlockingBaseObserver<DistributionRecordData>() {
            @Override
            public void onNext(DistributionRecordData data) {
                try {
                    Log.d("onNext", data.getMsg());
                    // Code 1 is a page of data and code 3 asks for a token check; any other code
                    // just stops the refresh and load-more indicators below.
                    switch (data.getCode()) {
                        case 1:
                            if (data.getData().getList() != null) {
                                Log.d("onNext", data.getData().getList().size() + "");
                                records.addAll(data.getData().getList());
                            }
                            adapter.notifyDataSetChanged();
                            tv_num.setText("总发放 " + data.getData().getAll() + "张");
                            // getCount() is compared with the number of rows loaded so far. For
                            // example, with a count of 45, the third page brings 5 rows, making 45
                            // rows in total, so load-more is closed off.
                            if (data.getData().getCount() <= records.size()) {
                                refresh_layout.finishLoadMoreWithNoMoreData();
                                refresh_layout.finishLoadMore();
                            }
                            break;
                        case 3:
                            checkToken();
                            break;
                    }
                    // Runs after every handled response so neither the refresh nor the load-more
                    // spinner stays visible.
                    refresh_layout.finishRefresh();
                    refresh_layout.finishLoadMore();
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Throwable e) {
                if (refresh_layout != null) {
                    refresh_layout.finishRefresh();
                    refresh_layout.finishLoadMore();
                }
                // Undoes the increment made by load-more, so the failed page is requested again
                // next time. Page 1 is never rolled back below 1.
                if (page > 1) {
                    page--;
                }
                showNetworkError();
            }
        });
    }

    private void requestWithdraw() {
        // The server message is always toasted; on code 1 the list restarts from page 1 so the
        // recalled record's new state is fetched.
        DataLoader.getInstance().recallCodeOrQuota(selectedId, recordType).subscribe(new BlockingBaseObserver<InfoData>() {
            @Override
            public void onNext(InfoData data) {
                com.blankj.utilcode.util.ToastUtils.showShort(data.getMsg());
                if (data.getCode() == 1) {
                    page = 1;
                    records.clear();
                    loadRecords();
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }
}
