/*
 * Shows the wallet balance and lets the user pick or type a recharge amount, then pay through
 * Alipay or WeChat. A grid of nine options writes its amount into the input box, and the box's
 * text watcher decides whether the pay button is enabled. Pay or the keyboard's go action opens a
 * PayPasswordDialog, and choosing a channel starts that payment activity and sets awaitingPay. The
 * result arrives as a PayStatus event on EventBus, which is registered in initData and
 * unregistered in onDestroy, and a success opens RechargeSuccessActivity; the balance reloads on
 * every resume and after a token refresh.
 */
package net.ixlelix.qianjiautorenew.ui.personal.wallet;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.adapter.WalletAdapter;
import net.ixlelix.qianjiautorenew.aliapi.AliPayActivity;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.bean.MoneyData;
import net.ixlelix.qianjiautorenew.bean.PayStatus;
import net.ixlelix.qianjiautorenew.bean.WalletData;
import net.ixlelix.qianjiautorenew.dialog.PayPasswordDialog;
import net.ixlelix.qianjiautorenew.my_view.SelectableRoundedImageView;
import net.ixlelix.qianjiautorenew.util.ClickUtils;
import net.ixlelix.qianjiautorenew.util.PhoneUtils;
import net.ixlelix.qianjiautorenew.util.PreferenceUtil;
import net.ixlelix.qianjiautorenew.util.StatusBarUtil;
import net.ixlelix.qianjiautorenew.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *钱包界面
 */
public class WalletActivity extends BaseActivity implements View.OnClickListener
{
    private View statusBarSpace;//状态栏位置，占位符
    private SelectableRoundedImageView avatarImage;//用户头像
    private TextView balanceText;//余额
    private TextView recordsText;//交易记录
    private TextView inputHintText;//输入提示
    private EditText amountInput;//输入其他金额
    private RecyclerView optionList;//充值盒子列表
    private Button payButton;//确定充值
    private WalletAdapter optionAdapter;//充值的盒子的适配器
    private List<WalletData> rechargeOptions = new ArrayList<>();//充值盒子的数据
    /**
     * -1 means nothing is selected yet, so the first click has no earlier option to deselect.
     */
    private int selectedIndex = -1;//哪一个盒子被选中
    /**
     * Holds the last PayStatus value received; only 1 and 2 trigger anything.
     */
    private int payStatus;//用于更新支付状态
    /**
     * Set just before a payment activity starts and cleared once a success event is handled, so a
     * success event arriving when this screen started no payment opens nothing.
     */
    private boolean awaitingPay = false;//是否正在支付

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_wallet;
    }

    /**
     *初始化一些东西
     */
    @Override
    protected void initData()
    {
        String userIcon = (String) PreferenceUtil.get(context, "userIcon", "");
        // Falls back to the ic_head image when loading the saved userIcon fails.
        com.bumptech.glide.Glide.with(context).load(userIcon).error(R.mipmap.ic_head).into(avatarImage);//用户头像
        optionAdapter = new WalletAdapter(buildRechargeOptions());
        // The box starts non-focusable so the keyboard stays closed until the custom option is
        // picked.
        amountInput.setFocusableInTouchMode(false);//焦点不可用
        amountInput.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                try
                {
                    // Pay is enabled only when the text parses to a float above zero. "50" enables
                    // it, "0" or empty text disables it, and text that fails to parse lands in the
                    // catch and also disables it.
                    if (s.length() > 0 && Float.valueOf(s.toString()) > 0)
                    {
                        inputHintText.setTextColor(ContextCompat.getColor(context, R.color.red_EF1D1D));
                        payButton.setEnabled(true);
                    }
                    else
                    {
                        inputHintText.setTextColor(ContextCompat.getColor(context, R.color.muted));
                        payButton.setEnabled(false);
                    }
                }
                catch (NumberFormatException e)
                { payButton.setEnabled(false); }
            }

            @Override
            public void afterTextChanged(Editable s)
            {}
        });
        // Three columns, so the nine options form a three by three grid.
        optionList.setLayoutManager(new GridLayoutManager(context, 3));
        optionList.setAdapter(optionAdapter);
        optionAdapter.setOnItemChildClickListener((adapter, view, position) ->
        {
            // Position 8 is the last option, 自定义, from buildRechargeOptions. It clears the box and
            // opens the keyboard for free entry instead of filling in an amount.
            if (position == 8)
            {
                amountInput.setFocusableInTouchMode(true);//获取焦点
                amountInput.setText("");
                amountInput.requestFocus();
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);//开软键盘
            }
            else
            {
                amountInput.setFocusableInTouchMode(false);//获取不到焦点
                amountInput.setInputType(InputType.TYPE_CLASS_PHONE);//输入框数字
                amountInput.setFocusableInTouchMode(false);//获取不到焦点
                amountInput.clearFocus();
                // Setting a preset amount such as "200" fires the text watcher, which enables pay.
                amountInput.setText(rechargeOptions.get(position).getMoney());
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);//关闭软键盘
            }
            // The previous option is deselected and both rows are refreshed, so only one option
            // shows as selected; clicking the same option again deselects it and then reselects
            // it.
            if (selectedIndex >= 0)
            {
                rechargeOptions.get(selectedIndex).setSelect(false);
                adapter.notifyItemChanged(selectedIndex);
            }
            selectedIndex = position;
            rechargeOptions.get(position).setSelect(true);
            adapter.notifyItemChanged(position);
        });
        //当输入完毕之后
        amountInput.setOnEditorActionListener((v, actionId, event) ->
        {
            // Only the go action is consumed here; other actions return false and keep their
            // default handling.
            if (actionId == EditorInfo.IME_ACTION_GO)
            {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive())
                {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                // Reuses the watcher's verdict, so only an amount it accepted reaches
                // Float.valueOf in startRecharge.
                if (payButton.isEnabled())//输入框的金额有效
                {
                    startRecharge(amountInput.getText().toString());
                }
                return true;
            }
            return false;
        });
        // Pairs with the unregister in onDestroy; onEvent receives PayStatus events only while
        // this screen is registered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setStatusBarTranslucent()
    {
        com.jaeger.library.StatusBarUtil.setDarkMode(context);
        initStatusBar();
    }

    protected void initStatusBar()
    {}

    /**
     *初始化界面
     */
    @Override
    protected void initView()
    {
        // Makes the status bar translucent over the content, which is why the spacer below is
        // sized to the status bar height.
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(context, null);
        recordsText = (TextView) findViewById(R.id.records_text);
        avatarImage = (SelectableRoundedImageView) findViewById(R.id.avatar_image);
        amountInput = (EditText) findViewById(R.id.amount_input);
        optionList = (RecyclerView) findViewById(R.id.option_list);
        balanceText = (TextView) findViewById(R.id.amount_text);
        inputHintText = (TextView) findViewById(R.id.input_hint_text);
        payButton = (Button) findViewById(R.id.pay_btn);

        recordsText.setOnClickListener(this);
        payButton.setOnClickListener(this);

        statusBarSpace = findViewById(R.id.status_bar_space);//占位符，用于适配状态栏
        ViewGroup.LayoutParams params = statusBarSpace.getLayoutParams();
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(context);//获取状态栏高度
        // If the height comes back as 0 or less, the spacer keeps its layout height.
        if (statusBarHeight > 0)
        {
            params.height = statusBarHeight;
            statusBarSpace.setLayoutParams(params);
        }
    }

    /**
     *加载帐号余额
     */
    private void loadBalance()
    {
        new DataLoader().getMoney().subscribe(new Observer<MoneyData>()
        {
            @Override
            public void onSubscribe(Disposable d)
            {}

            @Override
            public void onNext(MoneyData moneyData)
            {
                Log.d("msg", moneyData.getMsg());
                switch (moneyData.getCode())
                {
                    case 1:
                        // Code 1 formats the balance with two decimals, so 12.5 becomes ￥12.50.
                        // Code 2 shows the server message, and code 3 starts a token check whose
                        // retry reloads the balance through onTokenReady.
                        balanceText.setText("￥" + new DecimalFormat("0.00").format(moneyData.getData().getMoney()));
                        break;
                    case 2:
                        com.blankj.utilcode.util.ToastUtils.showLong(moneyData.getMsg());
                        break;
                    case 3:
                        checkTokenAndRun(1);
                        break;
                }
            }

            @Override
            public void onError(Throwable e)
            {
                Log.e("Throwable", e.toString());
            }

            @Override
            public void onComplete()
            {}
        });
    }

    /**
     *构建充值盒子选项
     */
    private List<WalletData> buildRechargeOptions()
    {
        // Appends to the shared rechargeOptions list that both the adapter and the click handler
        // use, so it must be called only once. The click handler's positions follow the order
        // here.
        rechargeOptions.add(new WalletData("100", "售价100.00元"));
        rechargeOptions.add(new WalletData("200", "售价200.00元"));
        rechargeOptions.add(new WalletData("300", "售价300.00元"));
        rechargeOptions.add(new WalletData("500", "售价500.00元"));
        rechargeOptions.add(new WalletData("1000", "售价1000.00元"));
        rechargeOptions.add(new WalletData("1500", "售价1500.00元"));
        rechargeOptions.add(new WalletData("2000", "售价2000.00元"));
        rechargeOptions.add(new WalletData("2500", "售价2500.00元"));
        rechargeOptions.add(new WalletData("自定义", "输入充值金额"));
        return rechargeOptions;
    }

    /**
     *重试时重新加载余额
     */
    @Override
    protected void onTokenReady(int retryId)
    {
        super.onTokenReady(retryId);
        loadBalance();
    }

    /**
     *开始充值
     */
    private void startRecharge(String money)
    {
        PayPasswordDialog payPasswordDialog = new PayPasswordDialog();
        // money must parse as a float. Both callers reach here only with the pay button enabled,
        // and the watcher enables it only for a positive number.
        payPasswordDialog.showDialog(WalletActivity.this.context, PhoneUtils.formatMoney(Float.valueOf(money)));
        payPasswordDialog.setOnPayListener((type, password, dialog) ->
        {
            // Type 0 opens Alipay and type 1 WeChat, each with payType 1 and the amount as a
            // float; any other type starts nothing and leaves awaitingPay unchanged.
            switch (type)
            {
                case 0:
                    Intent alipayIntent = new Intent(context, AliPayActivity.class).putExtra("payType", 1).putExtra("money", Float.valueOf(money));
                    // Set before the payment screen starts, so the later success event is
                    // recognised as belonging to this screen.
                    awaitingPay = true;
                    startActivity(alipayIntent);
                    break;
                case 1:
                    Intent wxpayIntent = new Intent(context, WXPayEntryActivity.class).putExtra("payType", 1).putExtra("money", Float.valueOf(money));
                    awaitingPay = true;
                    startActivity(wxpayIntent);
                    break;
            }
        });
    }

    /**
     *点击事件
     */
    @Override
    public void onClick(View v)
    {
        // Taps arriving too soon after a previous one, as judged by ClickUtils keyed by class
        // name, are dropped so one quick double tap cannot open two dialogs.
        if(ClickUtils.isFastClick(context.getLocalClassName()))
        {
            return;
        }
        switch(v.getId())
        {
            case R.id.records_text://记录文本框，用于跳转到交易记录界面
                Intent intent = new Intent(context, WalletRecordsActivity.class); //跳转到交易记录界面
                startActivity(intent);
                break;
            case R.id.pay_btn://点击支付（充值）
                startRecharge(amountInput.getText().toString());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayStatus status)
    {
        // Status 1 means success and 2 cancellation; other values do nothing.
        payStatus = status.getStatus();
        switch (payStatus)
        {
            case 1:
                if(awaitingPay)
                {
                    Log.d("id", status.getOrder() + "");
                    // The event's order becomes the id, sent with source 1, so the success screen
                    // can open this order's details.
                    Intent intent = new Intent(context, RechargeSuccessActivity.class).putExtra("type", "充值成功").putExtra("source", 1).putExtra("id", Integer.valueOf(status.getOrder()));
                    startActivity(intent);
                    // Clearing the flag stops a repeated success event from opening the success
                    // screen twice.
                    awaitingPay = false;
                }
                break;
            case 2:
                com.blankj.utilcode.util.ToastUtils.showLong("取消支付");
                break;
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     *刷新余额
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        // Reloading here refreshes the balance when the user comes back from a payment or the
        // success screen.
        loadBalance();
    }
}
