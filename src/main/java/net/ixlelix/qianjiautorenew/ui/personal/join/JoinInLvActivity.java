/*
 * Shows a screen for joining a team at a given level and runs its payment flow. initData reads the
 * target level and the user's current level from the intent, fills the profile header from stored
 * preferences and loads the level's texts and price, which sets money. A confirm click passes
 * level checks, opens JoinDialog and then PayPasswordDialog, whose callback records the pay method
 * and calls submitPay to create an order. Alipay and WeChat orders continue in their own
 * activities, while wallet orders continue in payByWallet. A wallet code of 1, or a PayStatusTwo
 * event with status 1, opens JoinInSuccessActivity with the team name and finishes this screen.
 */
package net.ixlelix.qianjiautorenew.ui.personal.join;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.internal.observers.BlockingBaseObserver;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;

import java.util.HashMap;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.aliapi.AliPayActivity;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.bean.AppAliPay;
import net.ixlelix.qianjiautorenew.bean.AppWXPay;
import net.ixlelix.qianjiautorenew.bean.AppWalletPay;
import net.ixlelix.qianjiautorenew.bean.InfoData;
import net.ixlelix.qianjiautorenew.bean.JoinInfoData;
import net.ixlelix.qianjiautorenew.bean.PayStatusTwo;
import net.ixlelix.qianjiautorenew.dialog.JoinDialog;
import net.ixlelix.qianjiautorenew.dialog.PayPasswordDialog;
import net.ixlelix.qianjiautorenew.my_view.SelectableRoundedImageView;
import net.ixlelix.qianjiautorenew.util.PhoneUtils;
import net.ixlelix.qianjiautorenew.util.PreferenceUtil;
import net.ixlelix.qianjiautorenew.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JoinInLvActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.iv_personal)
    SelectableRoundedImageView iv_personal;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @BindView(R.id.tv_lv)
    TextView tv_lv;

    @BindView(R.id.tv_update)
    LinearLayout tv_update;

    @BindView(R.id.btn_ok)
    Button btn_ok;

    @BindView(R.id.tv_title_one)
    TextView tv_title_one;

    @BindView(R.id.tv_content_one)
    TextView tv_content_one;

    @BindView(R.id.tv_tv_title_two)
    TextView tv_tv_title_two;

    @BindView(R.id.tv_content_two)
    TextView tv_content_two;

    @BindView(R.id.tv_title_three)
    TextView tv_title_three;

    @BindView(R.id.tv_content_three)
    TextView tv_content_three;

    @BindView(R.id.tv_original_price)
    TextView tv_original_price;

    @BindView(R.id.tv_money)
    TextView tv_money;

    @BindView(R.id.tv_content)
    TextView tv_content;

    @BindView(R.id.tv_money_max)
    TextView tv_money_max;

    /**
     * Price of the level, 0 until loadJoinInfo succeeds. It is sent as the amount in both order
     * requests and shown in both dialogs. A value of exactly 0 makes showPayConfirm start on the
     * wallet tab.
     */
    private float money;
    /**
     * Id of the order created by submitPay; payByWallet sends it as the id of the order to pay.
     */
    private String orderId;
    /**
     * Pay method picked in PayPasswordDialog: the switch in submitPay reads 0 as Alipay, 1 as
     * WeChat and 2 as wallet, and the value also indexes PhoneUtils.payMethods.
     */
    private int payType;
    private String orderNo;
    private String teamName;

    /**
     * Level to join, from the intent extra id (default 0); sent to getJoinInfo and joinOrder and
     * compared with currentIdentity on click.
     */
    private int targetId;

    /**
     * Last payment dialog opened; payByWallet dismisses it on success and shows server or network
     * errors inside it.
     */
    private PayPasswordDialog payDialog;
    private JoinDialog joinDialog;

    /**
     * Set only when the wallet method is chosen, then sent as pwd by payByWallet.
     */
    private String payPassword;

    /**
     * User's current level from the intent extra identity (default 0), checked in onBindClick.
     */
    private int currentIdentity;

    /**
     * The callback stores the chosen method, plus the password for the wallet, before calling
     * submitPay, because submitPay and payByWallet read those fields rather than parameters.
     * Keeping the dialog in payDialog lets payByWallet close it or show errors in it later.
     */
    private void showPayConfirm() {
        PayPasswordDialog payPasswordDialog = new PayPasswordDialog();
        payPasswordDialog.showWithTitle(context, "确认付款", PhoneUtils.formatMoney(money));
        payPasswordDialog.setTitle("确认付款");
        payPasswordDialog.setCallback((payType, password, dialog) -> {
            this.payType = payType;
            if (payType == 2) {
                payPassword = password;
            }
            submitPay();
        });
        this.payDialog = payPasswordDialog;
        if (money == 0) {
            this.payDialog.selectWalletTab();
        }
    }

    /**
     * Only a response with code 1 updates the views and money; any other code, or an error, leaves
     * them and money as they were.
     */
    private void loadJoinInfo() {
        new DataLoader().getJoinInfo(targetId).subscribe(new BlockingBaseObserver<JoinInfoData>() {
            @Override
            public void onNext(JoinInfoData infoData) {
                if (infoData.getCode() == 1) {
                    JoinInfoData.DataBean data = infoData.getData();
                    // Server texts carry line breaks as the two characters backslash and n, so
                    // each one is unescaped before display.
                    tv_title_one.setText(unescapeNewlines(data.getTitle_one()));
                    tv_content_one.setText(unescapeNewlines(data.getContent_one()));
                    tv_tv_title_two.setText(unescapeNewlines(data.getTitle_two()));
                    tv_content_two.setText(unescapeNewlines(data.getContent_two()));
                    tv_title_three.setText(unescapeNewlines(data.getTitle_three()));
                    tv_content_three.setText(unescapeNewlines(data.getContent_three()));

                    tv_content.setText(unescapeNewlines(data.getContent()));

                    tv_lv.setText(data.getName());

                    money = data.getMoney();

                    // Original price, then on the next line its label inside full-width
                    // parentheses.
                    tv_original_price.setText(data.getOriginal_price()+"元\n（"+data.getOriginal_title()+"）");

                    // Colour the part between the parentheses after the price
                    Spannable span = new SpannableString(data.getMoney()+"元\n（"+data.getToday_title()+"）");
                    // The prefix before the label is the money string plus three characters (元, a
                    // newline and （), so the span starts at the label's first character and ends
                    // before the closing ）. For money 99.0 and label 限时 the text is 99.0元,
                    // newline, （限时）, length 10, so indexes 7 to 8 are coloured.
                    span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.btn_background)),
                            3+String.valueOf(data.getMoney()).length(),span.length()-1,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tv_money.setText(span);

                    tv_money_max.setText(unescapeNewlines(data.getNew_price()));
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    /**
     * Creates the join order with amount, pay method name and level. The response is cast to the
     * type that matches payType, so payType must be 0, 1 or 2 here. Loading is shown first and
     * hidden in both callbacks.
     */
    private void submitPay() {
        showLoading(false);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("money", String.valueOf(money));
        hashMap.put("pay_method", PhoneUtils.payMethods[payType]);
        hashMap.put("identity", String.valueOf(targetId));
        new DataLoader().joinOrder(hashMap,payType).subscribe(new BlockingBaseObserver<Object>() {
            @Override
            public void onError(Throwable throwable) {
                Log.e(" pay-Throwable", throwable.toString());
                hideLoading();
                showNetworkError();
            }

            @Override
            public void onNext(Object object) {
                hideLoading();
                int code = 0;
                switch (payType) {
                    case 0:
                        AppAliPay aliPay = (AppAliPay) object;
                        code = aliPay.getCode();
                        if (code == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("applyOrder", aliPay);
                            // The payment activity receives the order response as the serializable
                            // applyOrder inside a bundle, along with payType 2 and type 1.
                            startActivity(new Intent(context, AliPayActivity.class).putExtra("apply", bundle)
                                    .putExtra("payType", 2).putExtra("id",orderId).putExtra("type",1));
                            orderId = aliPay.getData().getId();
                        } else {
                            ToastUtils.showLong(aliPay.getMsg());
                        }
                        break;
                    case 1:
                        AppWXPay wxPay = (AppWXPay) object;
                        code = wxPay.getCode();
                        if (code == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("applyOrder", wxPay);
                            startActivity(new Intent(context, WXPayEntryActivity.class).putExtra("apply", bundle)
                                    .putExtra("payType", 2).putExtra("id",orderId).putExtra("type",1));
                            orderId = wxPay.getData().getId();
                        } else {
                            ToastUtils.showLong(wxPay.getMsg());
                        }
                        break;
                    case 2:
                        // For the wallet the order is created first and then paid in payByWallet
                        // with the stored password; a code other than 1 or 3 shows nothing.
                        AppWalletPay walletPay = (AppWalletPay) object;
                        code = walletPay.getCode();
                        if (code == 1) {
                            orderNo = String.valueOf(walletPay.getData().getDanhao());
                            orderId = walletPay.getData().getId();
                            payByWallet();
                        }
                        break;
                }
                // code stays 0 when payType is outside 0 to 2. A code of 3 from any of the three
                // methods leads to checkTokenAndRun(1).
                if (code == 3) {
                    checkTokenAndRun(1);
                }
            }
        });
    }

    /**
     * Replaces every backslash-n pair with a real newline, so one-backslash-n-two becomes two
     * lines; input must not be null, or replace throws NullPointerException.
     */
    private String unescapeNewlines(String input) {
        return input.replace("\\n", "\n");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_join_in_lv;
    }

    /**
     * targetId is read before loadJoinInfo, which needs it. The header's phone, avatar and name
     * come from stored preferences, each defaulting to an empty string.
     */
    @Override
    protected void initData() {
        targetId = getIntent().getIntExtra("id",0);
        currentIdentity = getIntent().getIntExtra("identity",0);
        loadJoinInfo();
        // Registration lets onEvent receive PayStatusTwo posts until onDestroy unregisters.
        EventBus.getDefault().register(context);

        String phone = (String) PreferenceUtil.get(context, "phoneNumber", "");
        String avatar = (String) PreferenceUtil.get(context, "userIcon", "");
        String name = (String) PreferenceUtil.get(context, "userName", "");

        Glide.with(context).load(avatar).into(iv_personal);

        tv_phone.setText(phone);
        tv_name.setText(name);
    }

    /**
     * The team name cached here is reused in the join dialog title and passed on by goToSuccess.
     */
    @Override
    protected void initView() {
        teamName = getIntent().getStringExtra("title");
        tv_title.setText(teamName+ "团队");
    }

    /**
     * Passes the team name on so the success screen can build its message.
     */
    private void goToSuccess() {
        startActivity(new Intent(context,JoinInSuccessActivity.class).putExtra("title",teamName));
    }

    /**
     * Pays an order already created by submitPay. When the isPay preference is not true it only
     * shows a toast and sends nothing. The request uses money, orderId and payPassword as set
     * earlier by submitPay and the dialog callback.
     */
    private void payByWallet() {
        boolean hasPayPassword = (Boolean) PreferenceUtil.get(context, "isPay", Boolean.FALSE);
        if (!hasPayPassword) {
            ToastUtils.showLong("请设置支付密码");
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("money", String.valueOf(money));
        hashMap.put("id", orderId);
        hashMap.put("pwd", payPassword);
        new DataLoader().joinWalletPwd(hashMap).subscribe(new BlockingBaseObserver<InfoData>() {
            @Override
            public void onNext(InfoData infoData) {
                // Every response's msg is toasted first. Then code 1 closes the dialog and moves
                // to the success screen, code 2 shows msg inside the dialog, code 3 leads to
                // checkTokenAndRun(2), and other codes do nothing more.
                ToastUtils.showLong(infoData.getMsg());
                switch (infoData.getCode()) {
                    case 1:
                        payDialog.dismiss();
                        ToastUtils.showLong("支付成功");
                        goToSuccess();
                        finish();
                        break;
                    case 2:
                        payDialog.showError(infoData.getMsg());
                        break;
                    case 3:
                        checkTokenAndRun(2);
                        break;
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Log.e("walletPay-Throwable", throwable.toString());
                payDialog.showError("网络出错了！");
                showNetworkError();
            }
        });
    }

    /**
     * Gates joining on the current level. A level of 1 is refused outright. A level of 0, or any
     * level greater than targetId, opens the join dialog; equal or smaller levels only show a
     * toast. With targetId 3, a current level of 5 may join while 2 may not. The dialog listener
     * ignores its argument and goes straight to showPayConfirm.
     */
    @OnClick({R.id.btn_ok})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                if (currentIdentity == 1) {
                    ToastUtils.showLong("您已经是最高级加盟商！");
                    return;
                }
                if (currentIdentity == 0) {
                    JoinDialog joinDialog = new JoinDialog(context);
                    joinDialog.showCentered();
                    joinDialog.setAmount(money);
                    joinDialog.setTitleText("申请加入"+teamName+"团队");
                    joinDialog.setListener(which -> showPayConfirm());
                    // Kept so onDestroy can dismiss it if it is still open.
                    this.joinDialog = joinDialog;
                } else {
                    if (currentIdentity > targetId) {
                        JoinDialog joinDialog = new JoinDialog(context);
                        joinDialog.showCentered();
                        joinDialog.setAmount(money);
                        joinDialog.setTitleText("申请加入"+teamName+"团队");
                        joinDialog.setListener(which -> showPayConfirm());
                        this.joinDialog = joinDialog;
                    } else if (currentIdentity == targetId){
                        ToastUtils.showLong("您的等级已经是该等级\n申请升级吧");
                    } else {
                        ToastUtils.showLong("您的等级已经大于该等级\n申请升级吧");
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (joinDialog != null) {
            joinDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. Status 1 shows success, opens the success screen and finishes;
     * status 2 only reports cancellation; other statuses are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayStatusTwo statusTwo) {
        switch (statusTwo.getStatus()) {
            case 1:
                ToastUtils.showLong("支付成功");
                goToSuccess();
                finish();
                break;
            case 2:
                ToastUtils.showLong("取消支付");
                break;
        }
    }
}
