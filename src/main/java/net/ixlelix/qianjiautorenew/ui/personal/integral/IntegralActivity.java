package net.ixlelix.qianjiautorenew.ui.personal.integral;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.internal.observers.BlockingBaseObserver;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.adapter.IntegralDetailsAdapter;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.bean.IntegralDetails;
import net.ixlelix.qianjiautorenew.bean.MoneyData;
import net.ixlelix.qianjiautorenew.dialog.TimeDialog;
import net.ixlelix.qianjiautorenew.fragment.PointTransferOutFragment;
import net.ixlelix.qianjiautorenew.util.DateUtils;
import net.ixlelix.qianjiautorenew.util.PhoneUtils;

/**
 * 我的积分：余额、按月的积分明细、积分转出、提现与提现账户
 */
public class IntegralActivity extends BaseActivity {

    private TextView tv_integral, tv_use_integral, tv_not_integral, tv_time;
    private View ll_details, fl_transfer;
    private final List<IntegralDetails.DataBean.ListBean> details = new ArrayList<>();
    private IntegralDetailsAdapter adapter;
    private TimeDialog timeDialog;
    private PointTransferOutFragment transferFragment;
    private int year, month;
    private String integral = "0";
    private float useIntegral, notIntegral;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral;
    }

    @Override
    protected void initView() {
        tv_integral = findViewById(R.id.tv_integral);
        tv_use_integral = findViewById(R.id.tv_use_integral);
        tv_not_integral = findViewById(R.id.tv_not_integral);
        tv_time = findViewById(R.id.tv_time);
        ll_details = findViewById(R.id.ll_details);
        fl_transfer = findViewById(R.id.fl_transfer);

        adapter = new IntegralDetailsAdapter(details);
        RecyclerView rv_context = findViewById(R.id.rv_context);
        rv_context.setLayoutManager(new LinearLayoutManager(activity));
        rv_context.setAdapter(adapter);
        TextView empty = new TextView(activity);
        empty.setGravity(Gravity.CENTER);
        empty.setPadding(0, 48, 0, 48);
        empty.setText("暂无积分明细");
        adapter.setEmptyView(empty);

        List<Integer> yearAndMonth = DateUtils.getYearAndMonth();
        year = yearAndMonth.get(0);
        month = yearAndMonth.get(1);
        tv_time.setText(year + "年" + month + "月");
        findViewById(R.id.ll_time).setOnClickListener(v -> showTimeDialog());

        findViewById(R.id.tv_withdraw).setOnClickListener(v -> startActivity(new Intent(activity, CashWithdrawalActivity.class)
                .putExtra("integral", integral).putExtra("uesIntegral", useIntegral).putExtra("notIntegral", notIntegral)));
        findViewById(R.id.tv_bind).setOnClickListener(v -> startActivity(new Intent(activity, BindAccountActivity.class)));

        TabLayout tab_layout = findViewById(R.id.tab_layout);
        tab_layout.addTab(tab_layout.newTab().setText("积分明细"));
        tab_layout.addTab(tab_layout.newTab().setText("积分转出"));
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected void initData() {
        onLoadMore();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadIntegral();
    }

    /** 0 明细，1 转出 */
    private void showTab(int position) {
        ll_details.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        fl_transfer.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        if (position == 1 && transferFragment == null) {
            transferFragment = PointTransferOutFragment.newInstance(1);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_transfer, transferFragment).commit();
        }
    }

    private void showTimeDialog() {
        if (timeDialog == null) {
            List<Integer> yearAndMonth = DateUtils.getYearAndMonth();
            timeDialog = new TimeDialog(activity, yearAndMonth.get(0), yearAndMonth.get(1));
            timeDialog.setTimeListener((year, month) -> {
                this.year = year;
                this.month = month;
                tv_time.setText(year + "年" + month + "月");
                reloadDetails();
            });
        }
        timeDialog.showAtBottom();
    }

    /** 积分余额 */
    private void loadIntegral() {
        DataLoader.getInstance().getMoney().subscribe(new BlockingBaseObserver<MoneyData>() {
            @Override
            public void onNext(MoneyData data) {
                if (data.getCode() == 1) {
                    integral = PhoneUtils.formatMoneyValue(data.getData().getIntegral());
                    useIntegral = data.getData().getUse_integral();
                    notIntegral = data.getData().getNot_integral();
                    tv_integral.setText(integral);
                    tv_use_integral.setText("可用积分 " + PhoneUtils.formatMoneyValue(useIntegral));
                    tv_not_integral.setText("不可用积分 " + PhoneUtils.formatMoneyValue(notIntegral));
                } else if (data.getCode() == 3) {
                    checkTokenAndRun(0);
                }
            }

            @Override
            public void onError(Throwable e) {
                showNetworkError();
            }
        });
    }

    private void reloadDetails() {
        page = 1;
        onRefreshData();
        onLoadMore();
    }

    /** 转出成功后刷新余额和明细 */
    public void refreshAll() {
        loadIntegral();
        reloadDetails();
    }

    @Override
    protected void onRefreshData() {
        details.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onLoadMore() {
        DataLoader.getInstance().getIntegralDetails(year, month, page).subscribe(new BlockingBaseObserver<IntegralDetails>() {
            @Override
            public void onNext(IntegralDetails data) {
                finishRefresh();
                if (data.getCode() == 1) {
                    if (data.getData() != null && data.getData().getList() != null) {
                        details.addAll(data.getData().getList());
                    }
                    adapter.notifyDataSetChanged();
                } else if (data.getCode() == 3) {
                    checkTokenAndRun(1);
                } else {
                    ToastUtils.showShort(data.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                finishRefresh();
                showNetworkError();
            }
        });
    }

    @Override
    protected void onTokenReady(int data) {
        if (data == 0) {
            loadIntegral();
        } else {
            reloadDetails();
        }
    }
}
