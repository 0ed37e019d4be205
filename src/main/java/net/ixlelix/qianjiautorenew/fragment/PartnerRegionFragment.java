/*
 * Lists partner regions page by page, filtered by a status chosen in a radio group and by a
 * keyword typed into the search field, and opens a remarks screen or dials a number from a row.
 * Each filter change (status, keyboard search, search button, delete button) resets pageNum to 1,
 * clears dataList and calls loadData. Pull-to-refresh does the same, while load-more only advances
 * the page. loadData reads status and the current search text on every call, so the two filters
 * combine. A code-3 reply triggers checkToken, and onTokenReady then reloads.
 */
package net.ixlelix.qianjiautorenew.fragment;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.adapter.PartnerRegionAdapter;
import net.ixlelix.qianjiautorenew.base.BaseFragment;
import net.ixlelix.qianjiautorenew.bean.PartnerRegionData;
import net.ixlelix.qianjiautorenew.ui.personal.partner.RemarksActivity;
import net.ixlelix.qianjiautorenew.util.PhoneUtils;
import net.ixlelix.qianjiautorenew.util.KeyboardUtils;

public class PartnerRegionFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.rv_context)
    RecyclerView rv_context;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.radio_group)
    RadioGroup radio_group;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    private PartnerRegionAdapter adapter;
    private int pageNum = 1;
    /**
     * Status filter sent with each request: 0 for all; rb_verified, rb_waiting, rb_accepted and
     * rb_rejected set 1 to 4 in that order.
     */
    private int status = 0;
    private List<PartnerRegionData.DataBean> dataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_partner_region;
    }

    @Override
    protected void initView() {
    }

    private void loadData() {
        try {
            // The keyword is read from et_search at request time, so an empty field sends an empty
            // string.
            DataLoader.getInstance().getPartnerRegions(pageNum, 30, status, et_search.getText().toString()).subscribe(new io.reactivex.internal.observers.BlockingBaseObserver<PartnerRegionData>() {
                @Override
                public void onNext(PartnerRegionData data) {
                    refresh_layout.finishRefresh();
                    refresh_layout.finishLoadMore();
                    if (data.getCode() == 1) {
                        dataList.addAll(data.getData());
                        // Passes the server's count to the adapter along with the appended page.
                        adapter.setTotalCount(data.getCount());
                        adapter.notifyDataSetChanged();
                    }else if(data.getCode()==3){
                        // Token path: the list is untouched here, and the reload comes later from
                        // onTokenReady.
                        checkToken();
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    if (refresh_layout != null) {
                        refresh_layout.finishRefresh();
                        refresh_layout.finishLoadMore();
                    }
                    // Undoes a failed load-more so the same page is requested again; page 1 is
                    // never decremented.
                    if (pageNum > 1) {
                        pageNum--;
                    }
                }
            });
        }catch (Exception e){

        }
    }

    @Override
    protected void initData() {
        // All list wiring lives here rather than in the empty initView; the adapter must exist
        // before loadData's callbacks run.
        adapter = new PartnerRegionAdapter(dataList);
        rv_context.setLayoutManager(new LinearLayoutManager(context));
        rv_context.setAdapter(adapter);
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
        // First load, with status 0 and whatever text the search field holds.
        loadData();
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.background:
                case R.id.add_prize:
                    try {
                    // Both the row background and the add_prize child open RemarksActivity with
                    // the row's id under "id"; the try drops failures such as a stale position.
                    startActivity(new Intent(context,RemarksActivity.class).putExtra("id",dataList.get(position).getId()));
                }catch (Exception e){

                }
                    break;
                case R.id.phone:
                    try {
                    // Dials only when a fourth character exists and it is not '*'.
                    char[] phoneChars = dataList.get(position).getPhone().toCharArray();
                    char mask = "*".charAt(0);
                    // Only call when the number is not masked at position 3
                    for (int j = 0; j < phoneChars.length; j++) {
                        if (j == 3) {
                            if (phoneChars[j] != (mask)) {
                                PhoneUtils.callPhone(context, dataList.get(position).getPhone());
                            }
                        }
                    }
                    }catch (Exception e){

                    }

                    break;

                default:
                    break;
            }

        });
        radio_group.setOnCheckedChangeListener(this);
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // An empty field gets a toast instead of a reload; the method returns true in both
                // cases, so the search action is consumed.
                if (et_search.getText().toString().length() > 0) {
                    pageNum = 1;
                    dataList.clear();
                    adapter.notifyDataSetChanged();
                    loadData();
                    KeyboardUtils.hideKeyboard(context);
                } else {
                    ToastUtils.showShort("搜索不能为空");
                }
                return true;
            }
            return false;
        });
    }

    @OnClick({R.id.tv_search, R.id.iv_delete})
    public void onBindClick(View view) {
        // Reset on every click, including ids not handled below.
        pageNum = 1;
        switch (view.getId()) {
            case R.id.iv_delete:
                // The text is cleared first, so the reload fetches the unfiltered list for the
                // current status.
                et_search.getText().clear();
                dataList.clear();
                adapter.notifyDataSetChanged();
                loadData();
                break;
            case R.id.tv_search:
                // Unlike the keyboard action, the button searches even when the field is empty.
                dataList.clear();
                adapter.notifyDataSetChanged();
                loadData();
                KeyboardUtils.hideKeyboard(context);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        pageNum = 1;
        // Each branch sets its status code, then clears and reloads; an unknown id only resets
        // pageNum.
        switch (checkedId) {
            case R.id.rb_all:
                status = 0;
                dataList.clear();
                adapter.notifyDataSetChanged();
                loadData();
                break;
            case R.id.rb_verified:
                status = 1;
                dataList.clear();
                adapter.notifyDataSetChanged();
                loadData();
                break;
            case R.id.rb_waiting:
                status = 2;
                dataList.clear();
                adapter.notifyDataSetChanged();
                loadData();
                break;
            case R.id.rb_accepted:
                status = 3;
                dataList.clear();
                adapter.notifyDataSetChanged();
                loadData();
                break;
            case R.id.rb_rejected:
                status = 4;
                dataList.clear();
                adapter.notifyDataSetChanged();
                loadData();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onTokenReady(int type) {
        super.onTokenReady(type);
        // Reloads the current page after a token refresh, appending into dataList without clearing
        // it.
        loadData();
    }
}
