/*
 * Self-service renewal screen that loads the user's grouped renewal items, lets them pick items,
 * shows a running total and starts checkout. loadData flattens the grouped response into items,
 * each title entry followed by its children, and works out per-group and overall selection counts
 * and the starting total, which it passes to SelfHelpAdapter. The adapter reports later changes
 * through the amount and select listeners, which update the total text and the select-all icon. On
 * submit, the selected children and their titles are copied into the static selectedItems and
 * ConfirmationOfOrderActivity is started with the total money and quantity. When no phone number
 * is stored, the login screen is opened instead.
 */
package net.ixlelix.qianjiautorenew.fragment;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.header.FalsifyFooter;

import java.util.ArrayList;
import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.adapter.SelfHelpAdapter;
import net.ixlelix.qianjiautorenew.base.BaseFragment;
import net.ixlelix.qianjiautorenew.bean.SelfHelpData;
import net.ixlelix.qianjiautorenew.bean.SelfHelpListData;
import net.ixlelix.qianjiautorenew.bean.SelfHelpTitleData;
import net.ixlelix.qianjiautorenew.ui.LoginActivity;
import net.ixlelix.qianjiautorenew.ui.self_help.ConfirmationOfOrderActivity;
import net.ixlelix.qianjiautorenew.util.ClickUtils;
import net.ixlelix.qianjiautorenew.util.PhoneUtils;
import net.ixlelix.qianjiautorenew.util.PreferenceUtil;
import net.ixlelix.qianjiautorenew.util.StatusBarUtil;

public class SelfHelpFragment extends BaseFragment implements View.OnClickListener {

    private RecyclerView recyclerView;
    private TextView totalText;
    private TextView submitButton;
    private SmartRefreshLayout refreshLayout;
    /**
     * Flat adapter list in which each SelfHelpTitleData is followed by exactly its count of
     * SelfHelpListData children; onClick finds children by that layout.
     */
    private List<MultiItemEntity> items = new ArrayList<>();
    private SelfHelpAdapter adapter;
    private ImageView selectAllIcon;
    private View paddingView;
    /**
     * Mirrors the select-all icon; toggled by the icon and overwritten by the adapter's select
     * listener.
     */
    private boolean allSelected = false;
    /**
     * Rebuilt on each accepted submit and kept public and static so code outside this fragment can
     * read the chosen lines; only money and num travel in the intent.
     */
    public static List<MultiItemEntity > selectedItems;
    /**
     * Last amount passed to updateTotal; submit is refused while it is 0.
     */
    private float totalMoney = 0;
    private int totalNum = 0;

    private void loadData() {
        // Requests with the stored phone number, or the empty string when none is stored.
        String phone = (String) PreferenceUtil.get(activity, "phoneNumber", "");
        new DataLoader().getSelfHelp(phone).subscribe(new Observer<SelfHelpData>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SelfHelpData t) {
                switch (t.getCode()) {
                    case 1:
                        List<SelfHelpData.DataBean> data = t.getData();
                        // With null data nothing is added, but the adapter is still notified and
                        // refreshing still ends below.
                        if (data != null) {
                            float totalAmount = 0;
                            int totalSelectable = 0;
                            int selectedCount = 0;
                            for (int i = 0; i < data.size(); i++) {
                                int dataSize = data.get(i).getContent().size();
                                // totalSelectable counts children across all groups, so it can be
                                // compared with selectedCount for the select-all state.
                                totalSelectable += dataSize;

                                //小标题
                                SelfHelpTitleData selfHelpTitleData = new SelfHelpTitleData(data.get(i).getTitle(), dataSize);
                                items.add(selfHelpTitleData);

                                for (int j = 0; j < dataSize; j++) {
                                    //克隆新对象取出列表数据
                                    SelfHelpListData selfHelpListData = data.get(i).getContent().get(j).clone();
                                    // Only the last child of each group gets bg 1, marking where
                                    // that group's block ends.
                                    if (j == dataSize - 1) {
                                        selfHelpListData.setBg(1);
                                    }
                                    if (selfHelpListData.isSelect()) {
                                        //如果是选中的
                                        //选中操作，选中数量加自己
                                        selfHelpTitleData.setSelectNum(selfHelpTitleData.getSelectNum() + 1);
                                        // Each selected line adds money times num, e.g. one child
                                        // at 50 with num 2 and another at 30 with num 1 give 130.
                                        totalAmount += selfHelpListData.getMoney() * selfHelpListData.getNum();
                                        selectedCount++;
                                    }
                                    items.add(selfHelpListData);
                                }
                                // A group with no content has count and selectNum both 0, so it is
                                // marked as all selected too.
                                if (selfHelpTitleData.getCount() == selfHelpTitleData.getSelectNum()) {
                                    //设置全部变量的值，单个标题栏全选
                                    selfHelpTitleData.setAll(true);
                                }
                            }
                            updateTotal( totalAmount);
                            adapter.setTotalAmount(totalAmount);
                            adapter.setTotalSelectable(totalSelectable);//总共可以选中的数量
                            adapter.setSelectedCount(selectedCount);
                            // The icon is only switched to selected here; otherwise it keeps its
                            // current image, which refresh and onResume set to blank.
                            if (totalSelectable == selectedCount && totalSelectable != 0) {
                                selectAllIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_check_selected));
                            }
                        }
                        break;
                    case 3:
                        checkToken();
                        break;
                }
                // Runs for every code, including 3 and codes with no case.
                adapter.notifyDataSetChanged();
                if (refreshLayout != null)
                    refreshLayout.finishRefresh();

            }

            @Override
            public void onError(Throwable e) {
                Log.e("Throwable",e.toString());
                if (refreshLayout != null)
                    refreshLayout.finishRefresh();
                adapter.notifyDataSetChanged();
                com.blankj.utilcode.util.ToastUtils.showLong("网络出错了！");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void initData() {

        adapter = new SelfHelpAdapter(items);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);

        adapter.expandAll();

        View footerView = LayoutInflater.from(activity).inflate(R.layout.item_footer, recyclerView, false);

        adapter.setFooterView(footerView);

        // The adapter reports new totals through this, keeping totalMoney and the text in step
        // with the selections.
        adapter.setAmountListener(this::updateTotal);

        updateTotal( 0);

        selectAllIcon.setOnClickListener((v)->{
            // Flip the local flag first, then push it to the adapter and set the matching icon.
            allSelected = !allSelected;
            adapter.selectAll(allSelected);
            selectAllIcon.setImageDrawable(ContextCompat.getDrawable(activity, allSelected ? R.mipmap.ic_check_selected : R.mipmap.ic_check_blank));
        });

        // The select-all state reported by the adapter overrides the local flag, so the next icon
        // tap toggles from the right value.
        adapter.setSelectListener( allSelect -> {
            allSelected = allSelect;
            selectAllIcon.setImageDrawable(ContextCompat.getDrawable(activity, allSelected ?R.mipmap.ic_check_selected:R.mipmap.ic_check_blank));
        });

        //刷新
        refreshLayout.setRefreshFooter(new FalsifyFooter(activity));
        // Refresh starts over: items is emptied and the adapter's count and amount are zeroed
        // before reloading, because loadData only appends.
        refreshLayout.setOnRefreshListener((v ->
                v.getLayout().post(() -> {
                    items.clear();
                    adapter.setSelectedCount(0);
                    adapter.setTotalAmount(0);
                    loadData();
                    updateTotal( 0);
                    selectAllIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_check_blank));
                })
        ));
        // All items come in one request, so only pull-to-refresh is enabled.
        refreshLayout.setEnableLoadMore(false);

        // With no stored phone number the user is sent to login.
        if (getPhoneNumber().equals("")) {
            startActivity(new Intent(activity, LoginActivity.class));
        }

    }

    /**
     * Builds "合计：" plus the formatted amount; the prefix is 3 characters, so index 3 starts the
     * amount. For a 5-character amount the string has length 8: the colour covers 3 to 8, 15dp
     * covers 3 to 6 and the last two characters, 6 to 8, are 12dp.
     */
    private void updateTotal( float totalAmount) {
        totalMoney = totalAmount;
        String amountText = PhoneUtils.formatMoney(totalAmount);

        SpannableString spannableString = new SpannableString("合计：" + amountText);

        //最后两位字体
        spannableString.setSpan(new AbsoluteSizeSpan(12, true), spannableString.length() - 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Zero shows in the default text colour and any other amount in the theme colour.
        if (totalAmount == 0) {
            //默认文字颜色
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.text_black)), 3, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            //主题色
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.theme)), 3, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        //除最后两位外的数字字体
        spannableString.setSpan(new AbsoluteSizeSpan(15, true), 3, spannableString.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        totalText.setText(spannableString);

    }


    @Override
    protected void initView() {
        TextView titleText = rootView.findViewById(R.id.tv_title);
        recyclerView = rootView.findViewById(R.id.recycler);
        totalText = rootView.findViewById(R.id.tv_total_money);
        submitButton = rootView.findViewById(R.id.tv_pay);
        selectAllIcon = rootView.findViewById(R.id.iv_item_select);
        LinearLayout outerContainer = rootView.findViewById(R.id.ll_bottom_container);
        submitButton.setOnClickListener(this);
        refreshLayout = rootView.findViewById(R.id.srl_flush);
        paddingView = rootView.findViewById(R.id.view_padding);
        ViewGroup.LayoutParams layoutParams = paddingView.getLayoutParams();

        // The padding view takes the status bar height; a height that is not positive leaves the
        // layout's own height.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(activity);
        if (statusBarHeight > 0) {
            layoutParams.height = statusBarHeight;
            paddingView.setLayoutParams(layoutParams);
        }

    }

    @Override
    public void onClick(View v) {

        // Repeated taps within the ClickUtils interval, keyed by this activity's class name, are
        // ignored.
        if (ClickUtils.isFastClick(activity.getLocalClassName()))
            return;

        if (v.getId() == R.id.tv_pay) {
            if (getPhoneNumber().equals("")) {
                startActivity(new Intent(activity, LoginActivity.class));
            } else {
                // totalMoney comes from the last updateTotal call, so with nothing selected it is
                // 0 and a prompt is shown instead of checkout.
                if (totalMoney == 0) {
                    com.blankj.utilcode.util.ToastUtils.showLong("请选择您的续费业务");
                } else {
                    selectedItems = new ArrayList<>();
                    totalNum = 0;
                    // Walks items by index and acts only on title entries; children are reached
                    // through their title.
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i) instanceof SelfHelpTitleData) {
                            //标题栏
                            SelfHelpTitleData parent = (SelfHelpTitleData) items.get(i);
                            SelfHelpTitleData parentNew = parent.cloneThis();
                            selectedItems.add(parentNew);
                            boolean noneSelected = true;//标题栏下全没有选中

                            for (int j = 0; j < parent.getCount(); j++) {
                                // Relies on the title-then-children layout built in loadData:
                                // child j of the title at index i sits at i + 1 + j.
                                SelfHelpListData child = (SelfHelpListData) items.get(j + 1 + i);
                                SelfHelpListData childNew = child.cloneThis();
                                if (child.isSelect()) {
                                    //标题栏下有选中
                                    noneSelected = false;
                                    parentNew.setCount(parentNew.getCount() + 1);


                                    if (parentNew.getCount() == parent.getSelectNum()) {
                                        //如果该列表是最后一个子列表，则设置为线断
                                        childNew.setBg(1);
                                    }

                                    // totalNum adds up num over the selected children, e.g. nums 1
                                    // and 2 give 3.
                                    totalNum += (childNew.getNum());
                                    selectedItems.add(childNew);

                                }

                            }
                            // A title is added before its children are checked, so a title with no
                            // selected child is removed again.
                            if (noneSelected) {
                                //如果标题栏下为空，则直接去掉这一段标题
                                selectedItems.remove(parentNew);
                            }
                        }
                    }

                    startActivity(new Intent(activity, ConfirmationOfOrderActivity.class)
                            .putExtra("money", totalMoney)
                            .putExtra("num", totalNum));

                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Coming back into view with no stored phone number opens login.
        if (!hidden) {
            if (getPhoneNumber().equals("")) {
                startActivity(new Intent(activity, LoginActivity.class));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // For a logged-in user each resume reloads the list and resets the total and the
        // select-all icon; with no phone number nothing is refreshed.
        if (!getPhoneNumber().equals("")) {
            refreshLayout.autoRefresh();
            updateTotal( 0);
            selectAllIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_check_blank));
        }
    }

    @Override
    protected void onTokenReady(int type) {
        // Loads the list once the base class reports a token.
        loadData();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_self_help;
    }

    private String getPhoneNumber() {
        // The empty string is the default, and callers treat it as not logged in.
        return (String) PreferenceUtil.get(activity, "phoneNumber", "");
    }


}
