/*
 * Lists dividend records of one kind, chosen by the "type" extra, in a RecyclerView and shows
 * their total. initView sets the title from the type, builds the adapter on the records list,
 * requests the first page and installs an empty view that retries the request when tapped. Each
 * successful response from DataLoader appends its records and replaces the shown total.
 * onRefreshData empties the list before another load, and tapping a record's phone copies it
 * unless it is masked.
 */
package net.ixlelix.qianjiautorenew.ui.personal.partner;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import io.reactivex.internal.observers.BlockingBaseObserver;

import java.util.ArrayList;
import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.adapter.PointRecordAdapter;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.bean.PartnerIntegralData;
import net.ixlelix.qianjiautorenew.util.PhoneUtils;
import net.ixlelix.qianjiautorenew.util.LoadingView;
import net.ixlelix.qianjiautorenew.util.StatusBarUtil;

public class PointRecordActivity extends BaseActivity {
    @BindView(R.id.fake_status_bar)
    View fake_status_bar;
    @BindView(R.id.rv_context)
    RecyclerView rv_context;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_money_all)
    TextView tv_money_all;

    /**
     * Passed to PointRecordAdapter at construction. It grows by one response per successful
     * onLoadMore and is emptied only by onRefreshData.
     */
    private List<PartnerIntegralData.DataBean> records = new ArrayList<>();
    private PointRecordAdapter adapter;
    private LoadingView emptyHelper;
    /**
     * 0 means cumulative records and any other value today's; the value is sent unchanged to
     * getPartnerIntegral.
     */
    private int pointType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_point_record_layout;
    }

    @Override
    protected void initView() {
        pointType = getIntent().getIntExtra("type",0);
        // The title text also feeds the empty-view message in onLoadMore, so changing it changes
        // that message too.
        tv_title.setText(pointType == 0 ? "累计分红" : "今日分红");
        adapter = new PointRecordAdapter(records);
        rv_context.setLayoutManager(new LinearLayoutManager(mContext));
        rv_context.setAdapter(adapter);

        onLoadMore();
        adapter.setOnItemChildClickListener((adapter, view, position) -> {

            try {
                if(view.getId() == R.id.phone){
                    String phone=records.get(position).getPhone();
                    // The loop examines only index 3, so a number shorter than four characters is
                    // never copied. "13812345678" has '1' there and is copied once; "138****5678"
                    // has '*' and is not. Any exception, such as from a null phone, is swallowed
                    // by the catch and the tap does nothing.
                    char[] phoneChars = phone.toCharArray();
                    char mask="*".charAt(0);
                    // masked numbers (with '*' in the fourth position) are not copied
                    for(int i=0;i<phoneChars.length;i++)
                    {
                        if(i==3 && phoneChars[i]!=mask)
                        {
                            PhoneUtils.copyToClipboard(mContext,records.get(position).getPhone());
                        }
                    }
                }
            } catch (Exception e) {

            }
        });

        emptyHelper = new LoadingView(mContext);
        View empty = emptyHelper.getView();
        // Tapping the empty view calls onLoadMore again, which is the only retry on this screen
        // after an error.
        empty.setOnClickListener(v -> onLoadMore());
        adapter.setEmptyView(empty);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setStatusBarTranslucent() {
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(mContext, null);
        ViewGroup.LayoutParams layoutParams = fake_status_bar.getLayoutParams();
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(mContext);
        if (statusBarHeight > 0){
            layoutParams.height = statusBarHeight;
            fake_status_bar.setLayoutParams(layoutParams);
        }
        setStatusBarStyle();
    }

    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        // The list is cleared after the base refresh handling, so rows loaded afterwards are not
        // appended to the old ones.
        records.clear();
    }

    protected void setStatusBarStyle() {
        com.jaeger.library.StatusBarUtil.setDarkMode(mContext);
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        // The request sends page, which comes from BaseActivity, together with pointType.
        DataLoader.getInstance()
                .getPartnerIntegral(page,pointType,30)
                .subscribe(new BlockingBaseObserver<PartnerIntegralData>(){
                    @Override
                    public void onNext(PartnerIntegralData partnerIntegralData) {
                        hideLoading();
                        // The empty message is set on every response, whether it succeeds or not,
                        // and reads "暂无" followed by the current title.
                        emptyHelper.setMessage("暂无" + tv_title.getText().toString());
                        // Only code 1 appends rows and replaces the total; other codes only hide
                        // the loading state.
                        if(partnerIntegralData.getCode() == 1){
                            records.addAll(partnerIntegralData.getData());
                            adapter.notifyDataSetChanged();
                            tv_money_all.setText(String.valueOf(partnerIntegralData.getSum()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error, the loading state is hidden and the exception logged; the list
                        // and total keep their previous content.
                        hideLoading();
                        Log.e("onError",e.toString());
                    }
                });
    }
}
