/*
 * Runs a bottom payment sheet that shows an amount, lets the user switch payment method and
 * collects a six-digit PIN on a keypad. showWithTitle stores the context, the product name and the
 * screen width, shows the dialog, and then calls initViews, which needs all three. The content
 * sits on slidePanel, which is two screen widths wide. slidePanels moves it by one panel width
 * over 400 ms to change which panel is visible. The chosen method is kept in payType and the
 * digits in pin. Both reach the caller through PayCallback.onPay, either from the pay button for
 * payType 0 or 1 or when the sixth digit is entered.
 */
package net.ixlelix.qianjiautorenew.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.ixlelix.qianjiautorenew.R;

public class PayPasswordDialog implements View.OnClickListener {

    private AlertDialog dialog;
    private Context context;
    private PayCallback callback;

    private TextView headerText;
    private ImageButton backspaceButton;
    private TextView subtitleText;
    private TextView payMethodLabel;
    private TextView payButton;
    private TextView amountText;
    private TextView errorText;
    private ImageView payMethodIcon;
    private ImageView closeButton;
    private ImageView backArrow;

    private View dot1;
    private View dot2;
    private View dot3;
    private View dot4;
    private View dot5;
    private View dot6;
    private Button key1;
    private Button key2;
    private Button key3;
    private Button key4;
    private Button key5;
    private Button key6;
    private Button key7;
    private Button key8;
    private Button key9;
    private Button key0;
    private LinearLayout keypadPanel;
    private Button keyExtra;


    /**
     * Digits typed so far, at most six. clearPin and showError reset it to empty.
     */
    private String pin = "";
    private LinearLayout slidePanel;
    private LinearLayout extraPanel;
    private LinearLayout leftPanel;

    private ImageView panelBack;
    private LinearLayout payMethodExpand;
    private LinearLayout alipayTab;
    private LinearLayout wechatTab;
    private LinearLayout walletTab;
    private LinearLayout pointsTab;

    private ImageView alipayCheck;
    private ImageView wechatCheck;
    private ImageView walletCheck;
    private ImageView pointsCheck;

    /**
     * Screen width in pixels, set in showWithTitle before initViews. Every pre-draw width and both
     * slide offsets come from it.
     */
    private int panelWidth;
    /**
     * True while slidePanel is shifted left. The key listener reads it to decide whether a key
     * press should close the panel.
     */
    private boolean isSlide = false;
    /**
     * Decides whether extraPanel is visible the next time slidePanels runs.
     */
    private boolean isShowExtra = false;
    private AnimatorSet animatorSet = new AnimatorSet();
    /**
     * Payment method code: 0 alipayTab, 1 wechatTab, 2 walletTab, 3 pointsTab, as set by the tab
     * clicks. It starts at 0.
     */
    private int payType = 0;

    private void slidePanels(final boolean isShowSlide) {
        // The shown state puts slidePanel at -panelWidth and the hidden state at 0. On a 1080 px
        // screen, opening animates translationX from 0 to -1080.
        float from = isShowSlide ? 0 : -panelWidth;
        float to = isShowSlide ? -panelWidth : 0;
        // extraPanel's visibility is applied before the slide, so callers must set isShowExtra
        // first, as the payMethodExpand and backArrow cases do.
        if (isShowExtra) {
            extraPanel.setVisibility(View.VISIBLE);
        } else {
            extraPanel.setVisibility(View.GONE);
        }
        ObjectAnimator slideAnim = ObjectAnimator.ofFloat(slidePanel, "translationX", from, to)
                .setDuration(400);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(slideAnim);
        animatorSet.start();
        isSlide = isShowSlide;
    }


    private void initViews(View view) {

        closeButton = (ImageView) view.findViewById(R.id.closeButton);

        headerText = (TextView) view.findViewById(R.id.headerText);

        payMethodLabel = (TextView) view.findViewById(R.id.payMethodLabel);

        payMethodExpand = (LinearLayout) view.findViewById(R.id.payMethodExpand);

        payButton = view.findViewById(R.id.okBtn);

        slidePanel = view.findViewById(R.id.slidePanel);

        panelBack = view.findViewById(R.id.panelBack);

        alipayCheck = view.findViewById(R.id.alipayCheck);

        alipayTab = view.findViewById(R.id.alipayTab);

        wechatCheck = view.findViewById(R.id.wechatCheck);

        wechatTab = view.findViewById(R.id.wechatTab);


        extraPanel = view.findViewById(R.id.extraPanel);

        leftPanel = view.findViewById(R.id.leftPanel);

        payMethodExpand.setOnClickListener(this);
        panelBack.setOnClickListener(this);


        subtitleText = view.findViewById(R.id.subtitleText);
        walletCheck = view.findViewById(R.id.walletCheck);
        walletTab = view.findViewById(R.id.walletTab);
        walletTab.setOnClickListener(this);


        // These pre-draw listeners run once at the first layout pass and then remove themselves.
        // They set slidePanel to two panel widths and each child panel to one, so a translation of
        // panelWidth moves exactly one panel out of view.
        slidePanel.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                slidePanel.getViewTreeObserver().removeOnPreDrawListener(this);
                ViewGroup.LayoutParams params = slidePanel.getLayoutParams();
                params.width = panelWidth * 2;//将slidePanel的初始宽度设为两个面板的宽度之和,默认为自适应
                slidePanel.setLayoutParams(params);
                return true;
            }
        });

        leftPanel.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                leftPanel.getViewTreeObserver().removeOnPreDrawListener(this);
                ViewGroup.LayoutParams params = leftPanel.getLayoutParams();
                params.width = panelWidth;
                leftPanel.setLayoutParams(params);
                return true;
            }
        });

        extraPanel.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                extraPanel.getViewTreeObserver().removeOnPreDrawListener(this);
                ViewGroup.LayoutParams params = extraPanel.getLayoutParams();
                params.width = panelWidth;
                extraPanel.setLayoutParams(params);
                // alipayTab and wechatTab get their click listener only at this first draw, so
                // they cannot react before the panel has its width.
                alipayTab.setOnClickListener(PayPasswordDialog.this);
                wechatTab.setOnClickListener(PayPasswordDialog.this);
                return true;
            }
        });

        closeButton.setOnClickListener(this);
        payButton.setOnClickListener(this);


        payMethodIcon = view.findViewById(R.id.payMethodIcon);
        amountText = view.findViewById(R.id.amountText);

        keypadPanel = view.findViewById(R.id.keypadPanel);
        //业务续费

        if (productName != null) {
            // A product name changes the pay button caption. productName must already be set,
            // which showWithTitle does before it calls initViews.
            payButton.setText("立即付款");
        }
        {
            // The keypad views, the error text and the dots are looked up and wired only at the
            // keypad's first draw. Until then key taps do nothing, and dotViews stays empty, so
            // refreshDots only checks the length.
            keypadPanel.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    keypadPanel.getViewTreeObserver().removeOnPreDrawListener(this);
                    ViewGroup.LayoutParams params = keypadPanel.getLayoutParams();
                    params.width = panelWidth;
                    keypadPanel.setLayoutParams(params);
                    backArrow = view.findViewById(R.id.backArrow);
                    dot1 = view.findViewById(R.id.dot1);
                    dot2 = view.findViewById(R.id.dot2);
                    dot3 = view.findViewById(R.id.dot3);
                    dot4 = view.findViewById(R.id.dot4);
                    dot5 = view.findViewById(R.id.dot5);
                    dot6 = view.findViewById(R.id.dot6);

                    errorText = view.findViewById(R.id.errorText);

                    key1 = view.findViewById(R.id.key1);
                    key2 = view.findViewById(R.id.key2);
                    key3 = view.findViewById(R.id.key3);
                    key4 = view.findViewById(R.id.key4);
                    key5 = view.findViewById(R.id.key5);
                    key6 = view.findViewById(R.id.key6);
                    key7 = view.findViewById(R.id.key7);
                    key8 = view.findViewById(R.id.key8);
                    key9 = view.findViewById(R.id.key9);
                    keyExtra = view.findViewById(R.id.keyExtra);
                    key0 = view.findViewById(R.id.key0);
                    backspaceButton = view.findViewById(R.id.backspaceButton);


                    backArrow.setOnClickListener(PayPasswordDialog.this);
                    errorText.setOnClickListener(PayPasswordDialog.this);
                    key1.setOnClickListener(PayPasswordDialog.this);
                    key2.setOnClickListener(PayPasswordDialog.this);
                    key3.setOnClickListener(PayPasswordDialog.this);
                    key4.setOnClickListener(PayPasswordDialog.this);
                    key5.setOnClickListener(PayPasswordDialog.this);
                    key6.setOnClickListener(PayPasswordDialog.this);
                    key7.setOnClickListener(PayPasswordDialog.this);
                    key8.setOnClickListener(PayPasswordDialog.this);
                    key9.setOnClickListener(PayPasswordDialog.this);
                    keyExtra.setOnClickListener(PayPasswordDialog.this);
                    key0.setOnClickListener(PayPasswordDialog.this);
                    backspaceButton.setOnClickListener(PayPasswordDialog.this);

                    // The dots are in order, so dot i shows exactly when the PIN has more than i
                    // digits.
                    dotViews = Arrays.asList(dot1, dot2, dot3, dot4, dot5, dot6);
                    return true;
                }
            });
        }
        if (productName != null) {
            subtitleText.setText(productName);
            // With a product name, walletTab is shown and the header text is replaced.
            walletTab.setVisibility(View.VISIBLE);
            headerText.setText("业务续费");
        }

        pointsTab = view.findViewById(R.id.pointsTab);
        pointsTab.setOnClickListener(this);
        pointsCheck = view.findViewById(R.id.pointsCheck);

        // The order matches payType, so selectTab(payType) shows that method's check mark; for
        // example, index 2 is walletCheck.
        tabIcons = Arrays.asList(alipayCheck, wechatCheck, walletCheck, pointsCheck);


    }

    private void appendDigit(View view) {
        String digit = ((Button) view).getText().toString();
        // Digits after the sixth are ignored. The sixth digit starts payment through refreshDots.
        if (pin.length() < 6) {
            pin += digit;
            refreshDots();
        }
    }

    private List<View> dotViews = new ArrayList<>();
    private List<ImageView> tabIcons = new ArrayList<>();

    private String productName;

    /**
     * Example: with pin "123", dots 1 to 3 are visible and dots 4 to 6 are gone. Reaching six
     * digits, as with "123456", calls onPay with the current payType and PIN, so a callback must
     * be set before the last digit is typed. Deleting a digit and typing it again calls onPay
     * again.
     */
    private void refreshDots() {
        for (int i = 0; i < dotViews.size(); i++) {
            if (pin != null && pin.length() > i) {
                dotViews.get(i).setVisibility(View.VISIBLE);

            } else {
                dotViews.get(i).setVisibility(View.GONE);
            }
        }

        if (pin.length() == 6) {
            //请求付款
            callback.onPay(payType, pin, dialog);
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * pointsTab is found in initViews, so this works only after a show call.
     */
    public PayPasswordDialog showPointsTab() {
        pointsTab.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Shows only the check icon at index and hides the others. An index outside 0 to 3 hides all
     * of them.
     */
    void selectTab(int index) {
        for (int i = 0; i < tabIcons.size(); i++) {
            if (index == i) {
                tabIcons.get(i).setVisibility(View.VISIBLE);
            } else {
                tabIcons.get(i).setVisibility(View.GONE);
            }
        }
    }

    public PayPasswordDialog setCallback(PayCallback payCallback) {
        callback = payCallback;
        return this;
    }

    /**
     * Like showPointsTab, this needs an earlier show call, because headerText comes from
     * initViews.
     */
    public PayPasswordDialog setTitle(String title) {
        headerText.setText(title);
        return this;
    }

    /**
     * Sets the same state as tapping walletTab, but sets the check icons directly instead of
     * through selectTab. It needs show first, for the views and the context.
     */
    public void selectWalletTab() {
        //模拟点击钱包
        walletCheck.setVisibility(View.VISIBLE);
        wechatCheck.setVisibility(View.GONE);
        alipayCheck.setVisibility(View.GONE);
        slidePanels(false);
        payMethodLabel.setText("钱包支付");
        Drawable payTypeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_wallet);
        payMethodIcon.setImageDrawable(payTypeDrawable);
        payType = 2;
    }

    /**
     * Without a product name, the header and pay button keep their layout text and walletTab keeps
     * its layout visibility.
     */
    public PayPasswordDialog show(Context context, String amount) {
        return showWithTitle(context, null, amount);
    }

    public PayPasswordDialog showDialog(Context context, String amount) {
        return show(context, amount);
    }

    public PayPasswordDialog setOnPayListener(PayCallback payCallback) {
        return setCallback(payCallback);
    }

    public PayPasswordDialog showWithTitle(Context context, String productName, String amount) {

        this.context = context;
        this.productName = productName;
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Dialog_TransParent);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_paypass, null);
        builder.setView(view);
        dialog = builder.show();
        // While the slide panel is open, any key except search is consumed and slides the panel
        // back, so back closes the panel rather than the dialog. With the panel closed, keys pass
        // through unchanged.
        dialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                return false;
            }
            boolean result = false;
            if (isSlide) {
                result = true;
                //关闭面板
                slidePanels(false);
            }
            return result;
        });
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

        Point outSize = new Point();
        display.getSize(outSize);

        // The same width is used for the window and for panelWidth, so one panel is as wide as the
        // whole dialog.
        lp.width = outSize.x;
        panelWidth = lp.width;

        dialog.getWindow().setAttributes(lp);

        // initViews must come after the assignments above, because it reads productName and its
        // pre-draw listeners read panelWidth.
        initViews(view);

        // The amount string is shown as given after a yuan sign; it is not formatted or parsed
        // here.
        amountText.setText("￥" + amount);

        return this;
    }


    /**
     * Both reset paths clear pin and redraw the dots, and at length 0 the six-digit payment call
     * is never reached. clearPin shows errorText with the text it already has, while showError
     * replaces that text.
     */
    public void clearPin() {
        errorText.setVisibility(View.VISIBLE);
        pin = "";
        refreshDots();
    }

    public void showError(String message) {
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(message);
        pin = "";
        refreshDots();
    }


    @Override
    public void onClick(View v) {
        // All digit keys share one case, because appendDigit reads the digit from the button's own
        // label.
        switch (v.getId()) {

            // ---- 面板1: 数字键盘 ----
            case R.id.key0:
            case R.id.key1:
            case R.id.key2:
            case R.id.key3:
            case R.id.key4:
            case R.id.key5:
            case R.id.key6:
            case R.id.key7:
            case R.id.key8:
            case R.id.key9:
                appendDigit(v);
                break;
            case R.id.closeButton:
                dialog.dismiss();
                break;
            case R.id.payMethodExpand:
                //显示支付方式面板
                isShowExtra = true;
                slidePanels(true);
                break;
            case R.id.backArrow:
                //关闭支付方式面板
                isShowExtra = false;
                slidePanels(false);
                break;
            case R.id.backspaceButton:
                // An empty pin is skipped so that substring never gets a negative end. Otherwise
                // the last digit is dropped and the dots are redrawn; for example, "1234" becomes
                // "123".
                if (pin != null && pin.length() != 0) {
                    pin = pin.substring(0, pin.length() - 1);
                    refreshDots();
                }
                break;

            // Wallet and points need a PIN: isShowExtra is cleared so slidePanels keeps extraPanel
            // hidden while it slides, and the PIN later goes out from refreshDots. Other methods
            // pay at once with an empty PIN, and only if a callback is set.
            case R.id.okBtn:
                //立即支付按钮，请求支付
                //判断类型
                if (payType == 2 || payType == 3) {
                    isShowExtra = false;
                    extraPanel.setVisibility(View.GONE);
                    slidePanels(true);
                } else {
                    if (callback != null) {
                        callback.onPay(payType, "", dialog);
                        dialog.dismiss();
                    }
                }


                break;
            case R.id.panelBack:
                // panelBack slides back without changing isShowExtra, so extraPanel keeps its last
                // visibility.
                slidePanels(false);
                break;
            case R.id.walletTab:
                // Each tab case picks its check mark, slides back to the first panel, updates the
                // label and icon, and stores its payType. The index passed to selectTab equals
                // that payType.
                selectTab(2);
                slidePanels(false);
                payMethodLabel.setText("钱包支付");
                Drawable payTypeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_wallet);
                payMethodIcon.setImageDrawable(payTypeDrawable);
                payType = 2;
                break;
            case R.id.alipayTab:
                selectTab(0);
                slidePanels(false);
                payMethodLabel.setText("支付宝");
                payTypeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_alipay);
                payMethodIcon.setImageDrawable(payTypeDrawable);
                payType = 0;
                break;
            case R.id.wechatTab:
                selectTab(1);
                slidePanels(false);
                payMethodLabel.setText("微信");
                payTypeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_weixin);
                payMethodIcon.setImageDrawable(payTypeDrawable);
                payType = 1;
                break;
            case R.id.pointsTab:
                selectTab(3);
                slidePanels(false);
                payMethodLabel.setText("积分支付");
                payTypeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_points);
                payMethodIcon.setImageDrawable(payTypeDrawable);
                payType = 3;
                break;
        }
    }

    /**
     * pin is empty when the pay button fires for payType 0 or 1, and holds six digits when it
     * comes from the keypad. On the keypad path this class does not dismiss the passed dialog
     * itself.
     */
    public interface PayCallback {
        void onPay(int payType, String pin, AlertDialog dialog);
    }
}
