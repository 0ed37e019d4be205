/*
 * Lists one type of commodity order, chosen by newInstance's argument, in pages of 10, with
 * pull-to-refresh, load-more and an empty view. Tapping an order stores its id in orderId, and
 * later cancel and pay calls read that field. Paying goes showPayDialog, then payByMethod, which
 * starts Alipay or WeChat or fetches wallet details and then calls payWithWallet. When a reply
 * carries code 3, checkTokenAndRun(n) is called and onTokenReady(n) repeats the step: 0 loads, 1
 * pays, 2 pays from the wallet, 3 cancels. The list reloads from page 1 on every resume once a
 * first load has succeeded.
 */
package net.ixlelix.qianjiautorenew.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.internal.observers.BlockingBaseObserver;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.adapter.CommodityOrderAdapter;
import net.ixlelix.qianjiautorenew.aliapi.AliPayActivity;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.base.BaseFragment;
import net.ixlelix.qianjiautorenew.bean.AppAliPay;
import net.ixlelix.qianjiautorenew.bean.AppWXPay;
import net.ixlelix.qianjiautorenew.bean.AppWalletPay;
import net.ixlelix.qianjiautorenew.bean.CommodityOrderData;
import net.ixlelix.qianjiautorenew.bean.InfoData;
import net.ixlelix.qianjiautorenew.dialog.ConfirmDialog;
import net.ixlelix.qianjiautorenew.dialog.PayPasswordDialog;
import net.ixlelix.qianjiautorenew.ui.commodity.UploadDataThreeActivity;
import net.ixlelix.qianjiautorenew.ui.commodity.UploadDataTwoActivity;
import net.ixlelix.qianjiautorenew.ui.personal.commodity_order.CommodityOrderDetailsActivity;
import net.ixlelix.qianjiautorenew.util.ClickUtils;
import net.ixlelix.qianjiautorenew.util.PhoneUtils;
import net.ixlelix.qianjiautorenew.util.PreferenceUtil;
import net.ixlelix.qianjiautorenew.wxapi.WXPayEntryActivity;

public class CommodityOrderListFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {
    private RecyclerView recyclerView;
    private PayPasswordDialog payDialog;
    private SmartRefreshLayout refreshLayout;
    private CommodityOrderAdapter orderAdapter;
    private List<CommodityOrderData.DataBean.ContentBean> orders = new ArrayList<>();
    private int pageIndex = 1;
    /**
     * Set by the first successful page; until then onResume does not reload, so the first screen
     * is fetched only by initData.
     */
    private boolean hasLoaded = false;
    /**
     * Read from the arguments in initData and sent as the "type" request parameter.
     */
    private int contentType;
    /**
     * 当前选择的支付渠道，0=alipay，1=wxpay，2=钱包余额支付
     */
    private int payMethod;
    private float payMoney;
    /**
     * payPassword comes from the pay dialog, orderNo from the wallet payment reply, and orderId
     * from the tapped order until a payment reply replaces it with the server's id.
     */
    private String payPassword, orderNo, orderId;

    /**
     * On code 1 the list is rebuilt from page 1; code 3 refreshes the token and cancels again.
     * Network errors and other codes show nothing.
     */
    private void cancelOrder() {
        new DataLoader().recallCommodityOrder(orderId)
                .subscribe(new BlockingBaseObserver<InfoData>() {
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(InfoData resp) {
                        switch (resp.getCode()) {
                            case 1:
                                ToastUtils.showLong("取消成功");
                                pageIndex = 1;
                                orders.clear();
                                orderAdapter.notifyDataSetChanged();
                                loadOrders();
                                break;
                            case 3:
                                checkTokenAndRun(3);
                                break;
                        }
                    }
                });
    }

    /**
     * Any tap on the dialog's confirm stores the chosen channel and password, then starts payment
     * for the current orderId.
     */
    private void showPayDialog(String money) {
        payDialog = new PayPasswordDialog();
        payDialog.showWithTitle(activity, "确认付款", money);
        payDialog.setTitle("确认付款");
        payDialog.setCallback((payMethod, payPassword, dialog) -> {
            this.payMethod = payMethod;
            this.payPassword = payPassword;
            if (payMethod == 2) {
                showLoading(false);
            }
            payByMethod();
        });
        // A zero amount such as "0.00" parses to 0.0 and preselects the wallet tab.
        if (Float.valueOf(money) == 0)
            payDialog.selectWalletTab();
    }

    /**
     * Sends type, page number p and a fixed limit of 10. The outer try wraps only building and
     * subscribing to the request.
     */
    private void loadOrders() {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("type", String.valueOf(contentType));
            params.put("p", String.valueOf(pageIndex));
            params.put("limit", "10");

            new DataLoader().getCommodityOrders(params).subscribe(new BlockingBaseObserver<CommodityOrderData>() {
                @Override
                public void onError(Throwable e) {
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                    // Rolls back the load-more increment so the next load-more asks for the same
                    // page again.
                    if (pageIndex > 1)
                        pageIndex--;
                    showNetworkError();
                }

                @Override
                public void onNext(CommodityOrderData resp) {
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                    if (resp.getCode() == 1) {
                        if (resp.getData().getContent() != null)
                            orders.addAll(resp.getData().getContent());
                        hasLoaded = true;
                        try {
                            orderAdapter.notifyDataSetChanged();
                            // The total arrives as a string. With count "23", the third page
                            // brings orders to 23 and load-more is shut off. A parse failure lands
                            // in the empty catch, so load-more stays on.
                            if (Integer.parseInt(resp.getData().getCount()) <= orders.size()) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                                refreshLayout.finishLoadMore();
                            }
                        } catch (Exception e) {

                        }
                    } else if (resp.getCode() == 3) {
                        checkToken();
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Stores the order type under the key initData reads back, where 0 is used if the key is
     * absent.
     */
    public static CommodityOrderListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("CommodityOrderListFragment", type);
        CommodityOrderListFragment fragment = new CommodityOrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        orderAdapter = new CommodityOrderAdapter(orders);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(orderAdapter);
        View footer = LayoutInflater.from(activity).inflate(R.layout.footer, recyclerView, false);
        orderAdapter.setFooterView(footer);
        // Read before the first loadOrders below so that request already carries the type.
        contentType = getArguments().getInt("CommodityOrderListFragment", 0);
        loadOrders();
        refreshLayout.setOnRefreshListener(refreshLayout -> refreshLayout.getLayout().post(() -> {
            pageIndex = 1;
            orders.clear();
            orderAdapter.notifyDataSetChanged();
            loadOrders();
        }));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> refreshLayout.getLayout().post(() -> {
            pageIndex++;
            loadOrders();
        }));
        orderAdapter.setOnItemChildClickListener(this);
        View view_no_data = getLayoutInflater().inflate(R.layout.view_no_data, (ViewGroup) recyclerView.getParent(), false);
        // Tapping the empty view starts a refresh, which runs the refresh listener above and
        // reloads page 1.
        view_no_data.setOnClickListener(v -> refreshLayout.autoRefresh());
        orderAdapter.setEmptyView(view_no_data);
    }

    @Override
    protected void initView() {
        recyclerView = rootView.findViewById(R.id.recycler_view);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // One throttle key covers every button in the list, so a quick second tap on any button is
        // dropped.
        if (ClickUtils.isFastClick(activity.getLocalClassName() + "item"))
            return;
        if (orders == null || orders.size() <= 0)
            return;
        CommodityOrderData.DataBean.ContentBean order = orders.get(position);
        // Stored before the switch because cancelOrder and payByMethod take the id from this
        // field, not from a parameter.
        orderId = order.getId();
        switch (view.getId()) {
            case R.id.layout_item:
                startActivity(new Intent().setClass(activity, CommodityOrderDetailsActivity.class).putExtra("id", order.getId()).putExtra("state", order.getState()));
                break;
            case R.id.btn_pay:
                showPayDialog(order.getMoney());
                break;
            case R.id.btn_upload:
                // Rate 1 opens the second upload step and any other rate the third. The string id
                // and money are parsed to Integer and Float for the extras.
                Intent intent = new Intent().setClass(activity, order.getRate() == 1 ? UploadDataTwoActivity.class : UploadDataThreeActivity.class);
                startActivity(intent.putExtra("orderId", Integer.valueOf(order.getId())).putExtra("image", order.getImgUrl()).putExtra("name", order.getGoodsName()).putExtra("type", order.getType()).putExtra("money", Float.valueOf(order.getMoney())));
                break;
            case R.id.btn_cancel:
                ConfirmDialog confirmDialog = new ConfirmDialog();
                confirmDialog.show(activity, "是否要取消订单");
                confirmDialog.setListener(confirmed -> cancelOrder());
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hasLoaded) {
            pageIndex = 1;
            orders.clear();
            orderAdapter.notifyDataSetChanged();
            loadOrders();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_commodity_order_list;
    }

    @Override
    protected void onTokenReady(int type) {
        super.onTokenReady(type);
        switch (type) {
            case 0:
                loadOrders();
                break;
            case 1:
                payByMethod();
                break;
            case 2:
                payWithWallet();
                break;
            case 3:
                cancelOrder();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the order id and the channel name found at index payMethod in PhoneUtils.payMethods.
     * The reply's class depends on the channel, so each case casts it. Alipay and WeChat hand the
     * reply to their pay screen with the old orderId, then replace orderId with the server's id.
     * The wallet case saves the order number, amount and id, then calls payWithWallet.
     */
    private void payByMethod() {
        showLoading(false);
        HashMap<String, String> map = new HashMap<>();
        map.put("id", orderId);
        map.put("method", PhoneUtils.payMethods[payMethod]);
        new DataLoader().payCommodityOrder(map, payMethod)
                .subscribe(new BlockingBaseObserver<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        Log.e(" pay-Throwable", e.toString());
                        hideLoading();
                        showNetworkError();
                    }

                    @Override
                    public void onNext(Object response) {
                        hideLoading();
                        // Starts at 0 so a payMethod outside 0 to 2 neither succeeds nor triggers
                        // a token refresh.
                        int code = 0;
                        switch (payMethod) {
                            case 0:
                                AppAliPay aliPay = (AppAliPay) response;
                                code = aliPay.getCode();
                                if (code == 1) {
                                    payMoney = (float) aliPay.getData().getMoney();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("applyOrder", aliPay);
                                    startActivity(new Intent(activity, AliPayActivity.class).putExtra("apply", bundle).putExtra("payType", 2).putExtra("id", orderId));
                                    orderId = aliPay.getData().getId();
                                } else {
                                    ToastUtils.showLong(aliPay.getMsg());
                                }
                                break;
                            case 1:
                                AppWXPay wxPay = (AppWXPay) response;
                                code = wxPay.getCode();
                                if (code == 1) {
                                    payMoney = wxPay.getData().getMoney();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("applyOrder", wxPay);
                                    startActivity(new Intent(activity, WXPayEntryActivity.class).putExtra("apply", bundle).putExtra("payType", 2).putExtra("id", orderId));
                                    orderId = wxPay.getData().getId();
                                } else {
                                    ToastUtils.showLong(wxPay.getMsg());
                                }
                                break;
                            case 2:
                                AppWalletPay walletPay = (AppWalletPay) response;
                                code = walletPay.getCode();
                                if (code == 1) {
                                    orderNo = String.valueOf(walletPay.getData().getDanhao());
                                    payMoney = (float) walletPay.getData().getMoney();
                                    orderId = walletPay.getData().getId();
                                    payWithWallet();
                                }
                                break;
                        }
                        if (code == 3) {
                            checkTokenAndRun(1);
                        }
                    }
                });
    }

    /**
     * Refuses to send a request unless the stored "isPay" flag is true, which is false by default.
     * It then sends the amount, order number and password saved by payByMethod and the dialog.
     */
    private void payWithWallet() {
        Object isPay = PreferenceUtil.get(activity, "isPay", false);
        if (!(Boolean) isPay) {
            ToastUtils.showLong("请设置支付密码");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("money", String.valueOf(payMoney));
        map.put("danhao", orderNo);
        map.put("pwd", payPassword);
        new DataLoader().walletPay(map).subscribe(new BlockingBaseObserver<InfoData>() {
            @Override
            public void onError(Throwable e) {
                showNetworkError();
            }

            @Override
            public void onNext(InfoData resp) {
                // The server message is shown for every code. Code 1 closes the dialog and opens
                // the order details with state 1000, code 2 clears the entered PIN so it can be
                // typed again, and code 3 refreshes the token and runs the wallet payment again.
                ToastUtils.showLong(resp.getMsg());
                switch (resp.getCode()) {
                    case 1:
                        payDialog.dismiss();
                        ToastUtils.showShort("支付成功");
                        startActivity(new Intent(activity, CommodityOrderDetailsActivity.class).putExtra("type", "支付成功").putExtra("id", orderId).putExtra("state", 1000));
                        break;
                    case 2:
                        payDialog.clearPin();
                        break;
                    case 3:
                        checkTokenAndRun(2);
                        break;
                }
            }
        });
    }
}
