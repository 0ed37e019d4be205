/*
 * Shows one category of business orders as a paged, pull-to-refresh list, and lets the user cancel
 * an order, open its details, or pay it by Alipay, WX pay or wallet. loadOrders appends each
 * fetched page to the orders list that the adapter renders. Click and dialog callbacks write the
 * fields page, orderId, payMethod, payType and payPassword, and the network calls read them later.
 * Payment runs showPayConfirm, then submitPay or retryPay, then handlePayResult, and walletPay for
 * the wallet. A response code of 3 starts a token check whose type number tells onTokenReady which
 * step to repeat.
 */
package net.ixlelix.qianjiautorenew.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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
import java.util.HashMap;
import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.adapter.BusinessOrderAdapter;
import net.ixlelix.qianjiautorenew.aliapi.AliPayActivity;
import net.ixlelix.qianjiautorenew.base.BaseFragment;
import net.ixlelix.qianjiautorenew.bean.AppAliPay;
import net.ixlelix.qianjiautorenew.bean.AppWXPay;
import net.ixlelix.qianjiautorenew.bean.AppWalletPay;
import net.ixlelix.qianjiautorenew.bean.BusinessOrderData;
import net.ixlelix.qianjiautorenew.bean.InfoData;
import net.ixlelix.qianjiautorenew.bean.PayStatus;
import net.ixlelix.qianjiautorenew.dialog.ConfirmDialog;
import net.ixlelix.qianjiautorenew.dialog.PayPasswordDialog;
import net.ixlelix.qianjiautorenew.ui.personal.business_order.BusinessOrderDetailsActivity;
import net.ixlelix.qianjiautorenew.ui.personal.wallet.RechargeSuccessActivity;
import net.ixlelix.qianjiautorenew.util.ClickUtils;
import net.ixlelix.qianjiautorenew.util.PhoneUtils;
import net.ixlelix.qianjiautorenew.util.PreferenceUtil;
import net.ixlelix.qianjiautorenew.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BusinessOrderFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private int orderType;
    private TextView emptyText;
    private BusinessOrderAdapter adapter;
    /**
     * The adapter holds this same list instance, so it is cleared and appended to but never
     * reassigned.
     */
    private List<BusinessOrderData.DataBean.CoutentBean> orders=new ArrayList<>();//订单列表
    private SmartRefreshLayout refreshLayout;//刷新
    /**
     * This is the 1-based page to request. Load more increments it before the call, and a failed
     * load steps it back.
     */
    private int page=1;//页数
    /**
     * This is an index into payMethods, set from the dialog callback. Its values 0, 1 and 2 also
     * choose the response class that handlePayResult casts to.
     */
    private int payMethod =0;//支付方式
    /**
     * This is the id of the row tapped last. Cancel, pay, retry and wallet calls read it when they
     * run.
     */
    private int orderId;//订单id
    private String orderNo;//订单号
    /**
     * It stays true until the first onResume, so the load started in initData is not repeated by
     * that first resume.
     */
    private boolean firstLoad=true;
    private float money=0;
    private String[] payMethods=new String[]{"androidAlipay","androidWx","androidWallet"};
    private PayPasswordDialog payDialog;//密码输入对话框
    /**
     * A value of 1 sends a first payment through submitPay and 2 sends a repeat through retryPay.
     * Which button was tapped decides it.
     */
    private int payType;
    /**
     * It is set when a pay screen is launched, so onEvent opens the success screen only in the
     * fragment that started the payment.
     */
    private boolean paying=false;
    private String payPassword;

    /**
     * The position is stored as the order category, and the new fragment registers with the
     * default EventBus so onEvent receives PayStatus posts.
     */
    public static BusinessOrderFragment newInstance(int position){
        Bundle bundle=new Bundle();
        bundle.putInt("businessOrderContent",position);
        BusinessOrderFragment fragment=new BusinessOrderFragment();
        fragment.setArguments(bundle);
        EventBus.getDefault().register(fragment);
        return fragment;
    }





    @Override
    protected int getLayoutId() {
        return R.layout.fragment_business_order;
    }

    @Override
    protected void initData() {
        orderType=getArguments().getInt("businessOrderContent",0);
        // After a 50 ms delay, refresh restarts from page 1 with an emptied list, while load more
        // requests the next page and appends it.
        refreshLayout.setOnRefreshListener(refreshLayout -> refreshLayout.getLayout().postDelayed(() -> {
            page=1;
            orders.clear();adapter.notifyDataSetChanged();
            loadOrders();
        },50));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> refreshLayout.getLayout().postDelayed(() -> {
            page++;
            loadOrders();
        },50));
        // This relies on initView having already found refreshLayout and recyclerView.
        adapter=new BusinessOrderAdapter(orders);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Repeated taps are dropped when they come too quickly, judged under the activity
            // class name plus "item".
            if (ClickUtils.isFastClick(context.getLocalClassName() + "item")) {
                return;
            }
            if (orders!=null && orders.size()>0) {
                // The row id arrives as a string and is parsed, so a non-numeric id throws
                // NumberFormatException here.
                orderId = Integer.valueOf(orders.get(position).getId());
                switch (view.getId()){
                    // btn_pay and pay_now both open the pay dialog with the formatted amount of
                    // the row. Only payType differs between them.
                    case R.id.btn_pay:
                        payType = 1;
                        showPayConfirm(PhoneUtils.formatMoney(orders.get(position).getMoney()));
                        break;
                    case R.id.btn_cancel:
                        // Cancelling needs confirmation, because cancelOrder runs only from the
                        // dialog listener.
                        ConfirmDialog confirmDialog=new ConfirmDialog();
                        confirmDialog.show(context,"是否要取消订单");
                        confirmDialog.setListener(dialog -> cancelOrder());
                        break;
                    case R.id.pay_now:
                        payType = 2;
                        showPayConfirm(PhoneUtils.formatMoney(orders.get(position).getMoney()));
                        break;
                    case R.id.layout_item:
                        startActivity(new Intent().setClass(context, BusinessOrderDetailsActivity.class).putExtra("id", orders.get(position).getId()).putExtra("state", orders.get(position).getState()).putExtra("type",orders.get(position).getType()));
                        break;
                }
            }
        });

        View view= LayoutInflater.from(context).inflate(R.layout.load_not, recyclerView,false);
        adapter.setFooterView(view);

        // Once onResume has cleared firstLoad, loading is left to onResume.
        if (firstLoad) {
            loadOrders();
        }
    }

    @Override
    protected void initView() {
        recyclerView=rootView.findViewById(R.id.rv_context);
        emptyText=rootView.findViewById(R.id.emptyText);
        refreshLayout=rootView.findViewById(R.id.refresh_layout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayStatus event) {
        switch (event.getStatus()){
            case 1:
                if (paying){
                    Log.d("id",""+event.getOrder());
                    startActivity(new Intent(context, RechargeSuccessActivity.class).putExtra("type","支付成功").putExtra("id",Integer.valueOf(event.getOrder())));
                    paying=false;
                }
                break;
            case 2:
                ToastUtils.showLong("取消支付");
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume only clears the flag. Each later resume reloads from page 1, for
        // example after returning from the details or pay screen.
        if (firstLoad){
            firstLoad=false;
        } else {
            page=1;
            orders.clear();adapter.notifyDataSetChanged();
            loadOrders();
        }
    }

    /**
     * Fetches the current page of category orderType and appends it. Callers reset page and clear
     * orders first when they need a fresh list.
     */
    private void loadOrders(){
        try {
            new DataLoader().getBusinessOrders(orderType,page).subscribe(new Observer<BusinessOrderData>() {
                @Override
                public void onSubscribe(Disposable d) {
    
                }

                @Override
                public void onNext(BusinessOrderData businessOrderData) {


                    switch (businessOrderData.getCode()){
                        case 1:
                            // A null content list hides the list and shows emptyText, even when it
                            // comes from a later page.
                            if (businessOrderData.getData().getCoutent()!=null) {
                                orders.addAll(businessOrderData.getData().getCoutent());
                                emptyText.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            } else {
                                emptyText.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                            new Handler().post(() -> {
                                if (adapter!=null) {
                                    adapter.notifyDataSetChanged();
                                }
                            });
                            break;
                        case 3:
                            // Code 3 starts the token check and adds no rows.
                            checkToken();
                            break;
                    }
                    try {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // Spinners stop first. The footer switches to no-more-data when the server
                        // total equals the number of rows held, for example a count of 25 with 25
                        // rows loaded. Any exception in this block is swallowed.
                        if (businessOrderData.getData().getCount() == orders.size()) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            refreshLayout.finishLoadMore();
                        }
                    } catch (Exception ignored){

                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A failure stops both spinners as unsuccessful. The page number steps back,
                    // never below 1, so the next load more asks for the same page.
                    if (refreshLayout!=null) {
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }
                    if (page>1) {
                        page--;
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        } catch (Exception ignored){ }
    }

    /**
     * 取消订单
     */
    private void cancelOrder() {
        // On success this reloads from page 1. Code 3 runs the token check with type 1, which
        // onTokenReady answers with cancelOrder.
        new DataLoader().recallBusinessOrder(orderId).subscribe(new Observer<InfoData>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(InfoData infoData) {
                switch (infoData.getCode()) {
                    case 1:
                        ToastUtils.showLong("取消成功");
                        page=1;
                        orders.clear();adapter.notifyDataSetChanged();
                        loadOrders();
                        break;
                    case 3:
                        checkTokenAndRun(1);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {


            }
        });
    }

    /**
     * 再次发起支付
     */
    private void retryPay(){
        // Sends the same id and pay_method body as submitPay but to the retry endpoint. Token type
        // 4 makes a token retry repeat retryPay.
        HashMap<String,String> hashMap=new HashMap<>();
        hashMap.put("id", String.valueOf(orderId));
        hashMap.put("pay_method", payMethods[payMethod]);
        new DataLoader().retryBusinessOrderPay(hashMap,payMethod).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object response) {
                handlePayResult(response,4);
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                Log.e("again",e.toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 请求支付
     */
    private void submitPay(){
        HashMap<String,String> hashMap=new HashMap<>();
        hashMap.put("id", String.valueOf(orderId));
        hashMap.put("pay_method", payMethods[payMethod]);
        // payMethod goes with the body so the loader can build the matching response type. Token
        // type 2 repeats submitPay.
        new DataLoader().payBusinessOrder(hashMap,payMethod).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object response) {
                handlePayResult(response,2);
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Casts the response by payMethod, so any other value leaves code at 0 and nothing happens.
     * For Alipay and WX, code 1 launches the pay screen with the response bundled, payType 2 and
     * the response id. For the wallet, code 1 stores danhao and money and calls walletPay. Any
     * other code shows the message, and code 3 also runs the token check with type.
     */
    private void handlePayResult(Object response,int type){
        int code=0;
        switch (payMethod){
            case 0:
                AppAliPay appAliPay= (AppAliPay) response;
                code=appAliPay.getCode();
                switch (code){
                    case 1:
                        paying=true;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("applyOrder", appAliPay);
                        startActivity(new Intent(context,AliPayActivity.class).putExtra("apply", bundle).putExtra("payType",2).putExtra("id",appAliPay.getData().getId()));
                        break;
                    default:
                        ToastUtils.showLong(appAliPay.getMsg());
                        break;
                }
                break;
            case 1:
                // Unlike the Alipay branch, this sets paying before the code is read.
                paying=true;
                AppWXPay appWXPay= (AppWXPay) response;
                code=appWXPay.getCode();
                switch (code){
                    case 1:
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("applyOrder", appWXPay);
                        startActivity(new Intent(context, WXPayEntryActivity.class).putExtra("apply", bundle).putExtra("payType",2).putExtra("id",appWXPay.getData().getId()));
                        break;
                    default:
                        ToastUtils.showLong(appWXPay.getMsg());
                        break;
                }
                break;
            case 2:
                AppWalletPay appWalletPay= (AppWalletPay) response;
                code=appWalletPay.getCode();
                switch (code){
                    case 1:
                        // danhao becomes a string and money is narrowed to float before walletPay
                        // sends them.
                        orderNo= String.valueOf(appWalletPay.getData().getDanhao());
                        money= (float) appWalletPay.getData().getMoney();
                        walletPay();
                        break;
                    default:
                        ToastUtils.showLong(appWalletPay.getMsg());
                        hideLoading();
                        break;
                }
                break;
        }
        if (code==3){
            checkTokenAndRun(type);
        }
    }

    /**
     * The callback parameter shadows the payMethod field, hence the qualified assignment. A
     * loading indicator is shown only for the wallet (2), and payType decides between submit and
     * retry.
     */
    private void showPayConfirm(String price){
        payDialog=new PayPasswordDialog();
        payDialog.showWithTitle(context,"确认付款",price);
        payDialog.setCallback((payMethod, password, dialog) -> {
            BusinessOrderFragment.this.payMethod =payMethod;
            payPassword=password;
            if (payMethod==2){
                showLoading(false);
            }
            if (payType==1) {
                submitPay();
            } else {
                retryPay();
            }
        });
    }

    /**
     * 发起钱包支付
     */
    private void walletPay() {
        // Stops when the "isPay" preference is false, and hides the loading shown for the wallet
        // path.
        if (!(boolean) PreferenceUtil.get(context, "isPay", false)) {
            ToastUtils.showLong("请设置支付密码");
            hideLoading();
            return;
        }
        HashMap<String,String> hashMap=new HashMap<>();
        hashMap.put("money", String.valueOf(money));//支付金额
        hashMap.put("danhao", orderNo);//支付单号
        hashMap.put("pwd",payPassword);
        new DataLoader().walletPay(hashMap).subscribe(new io.reactivex.internal.observers.BlockingBaseObserver<InfoData>() {
            @Override
            public void onNext(InfoData infoData) {
                ToastUtils.showLong(infoData.getMsg());
                hideLoading();
                // Each code's message is shown. Code 1 closes the dialog and opens the success
                // screen with orderId, 2 clears the PIN for another try, and 3 runs the token
                // check with type 3, which repeats walletPay.
                switch (infoData.getCode()) {
                    case 1:
                        payDialog.dismiss();
                        startActivity(new Intent(context, RechargeSuccessActivity.class).putExtra("type", "支付成功").putExtra("id", orderId));
                        break;
                    case 2:
                        payDialog.clearPin();
                        break;
                    case 3:
                        checkTokenAndRun(3);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
            }
        });
    }

    @Override
    protected void onTokenReady(int type) {
        switch (type){
            case 0:
                loadOrders();
                break;
            case 1:
                cancelOrder();
                break;
            case 2:
                submitPay();
                break;
            case 3:
                walletPay();
                break;
            case 4:
                retryPay();
                break;
        }
    }
}
