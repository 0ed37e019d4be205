/*
 * Collects official-account and merchant credentials for the key in KeyFlowState.activatedId and
 * submits them. initView registers the screen in ActivityStack, builds the account picker and
 * starts loadWxAccounts, which fills accountNames. Tapping ll_item shows those names. Choosing a
 * saved account copies it into read-only fields, and choosing manual entry clears them instead;
 * either choice sets bindType. btn_ok then sends everything through submitAccount, and success
 * finishes every activity in ActivityStack.
 */
package net.ixlelix.qianjiautorenew.ui.personal.key;

import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.internal.observers.BlockingBaseObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.bean.InfoData;
import net.ixlelix.qianjiautorenew.bean.WXAccountData;
import net.ixlelix.qianjiautorenew.dialog.TipsDialog;
import net.ixlelix.qianjiautorenew.util.ActivityStack;

public class OfficialAccountActivity extends BaseActivity{

  @BindView(R.id.tv_title) TextView tv_title;
  @BindView(R.id.et_account) EditText et_account;
  @BindView(R.id.et_pwd) EditText et_pwd;
  @BindView(R.id.et_wx_account) EditText et_wx_account;
  @BindView(R.id.et_wx_pwd) EditText et_wx_pwd;
  @BindView(R.id.ll_item) LinearLayout ll_item;
  @BindView(R.id.tv_search) TextView tv_search;
  @BindView(R.id.btn_ok) Button btn_ok;

  private WXAccountData wxAccountData;
  private WXAccountData.DataBean selectedAccount;
  /**
   * Names shown by the picker; the manual-entry item is appended last once a load returns code 1
   * or fails.
   */
  private List<String> accountNames = new ArrayList<>();
  /**
   * 1 after manual entry, 0 after a saved account is chosen, and 0 before any choice; sent as the
   * wechat field.
   */
  private int bindType;
  private TipsDialog accountDialog;

  @Override protected int getLayoutId() {
    return R.layout.activity_official_account;
  }

  /**
   * 加载微信账号
   */
  private void loadWxAccounts(){
    // With two saved accounts A and B and code 1, accountNames becomes A, B, manual entry; any
    // other code adds nothing, and an error adds only the manual item.
    try{
      new DataLoader()
          .getWeChatAccount()
          .subscribe(new BlockingBaseObserver<WXAccountData>(){

            @Override public void onNext(WXAccountData wxAccountData) {
              OfficialAccountActivity.this.wxAccountData = wxAccountData;
              if (wxAccountData.getCode() == 1){
                for (int i = 0;i < wxAccountData.getData().size();i++)
                  accountNames.add(wxAccountData.getData().get(i).getAccount());
                accountNames.add("手动输入");
              }
            }

            @Override public void onError(Throwable e) {
              accountNames.add("手动输入");
            }
          });
    }catch (Exception ignored){
    }
  }

  private void submitAccount(){
    HashMap<String,String> map = new HashMap<>();
    map.put("oid", String.valueOf(KeyFlowState.activatedId));
    map.put("wechat",String.valueOf(bindType));
    // "0" until a saved account has been picked, and that account's id afterwards; the four
    // credential fields are sent as typed or as copied from the saved account.
    map.put("wechat_id", selectedAccount == null ? "0" : String.valueOf(selectedAccount.getId()));
    map.put("official_account", et_account.getText().toString());//公众号
    map.put("official_pwd",et_pwd.getText().toString());//公众号密码
    map.put("merchant",et_wx_account.getText().toString());//商户号
    map.put("merchant_pwd",et_wx_pwd.getText().toString());//商户号密码
    //提交信息
    new DataLoader()
        .bind(map)
        .subscribe(new BlockingBaseObserver<InfoData>(){
          @Override public void onNext(InfoData infoData) {
            com.blankj.utilcode.util.ToastUtils.showShort(infoData.getMsg());
            // The server message is toasted either way; on code 1, pendingFlag in KeyFlowState is
            // cleared and every activity registered in ActivityStack is finished.
            if (infoData.getCode() == 1){
              KeyFlowState.pendingFlag = 0;
              ActivityStack.finishAll();
            }
          }

          @Override public void onError(Throwable e) {
            Log.e("Throwable",e.toString());
          }
        });
  }

  /**
   * 设置输入框是否可编辑
   */
  private void setInputsEnabled(boolean enabled) {
    // Sets touch focusability of all four fields to enabled, resets their input types (text,
    // password, phone, password) and clears focus, so a picked account is shown read-only and
    // manual entry is editable.
    et_account.setFocusableInTouchMode(enabled);
    et_account.setInputType(InputType.TYPE_CLASS_TEXT);
    et_account.setFocusableInTouchMode(enabled);
    et_account.clearFocus();

    et_pwd.setFocusableInTouchMode(enabled);
    et_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    et_pwd.setFocusableInTouchMode(enabled);
    et_pwd.clearFocus();

    et_wx_account.setFocusableInTouchMode(enabled);
    et_wx_account.setInputType(InputType.TYPE_CLASS_PHONE);
    et_wx_account.setFocusableInTouchMode(enabled);
    et_wx_account.clearFocus();

    et_wx_pwd.setFocusableInTouchMode(enabled);
    et_wx_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    et_wx_pwd.setFocusableInTouchMode(enabled);
    et_wx_pwd.clearFocus();
  }

  @Override protected void initView() {
    // Registered so that ActivityStack.finishAll in submitAccount also closes this screen.
    ActivityStack.activities.add(context);

    setInputsEnabled(true);

    TipsDialog tipsDialog = new TipsDialog(context);
    tipsDialog.setListener(text -> {
      try{
        // Manual entry returns early after clearing the fields, dismissing the dialog and toggling
        // the keyboard on the account field, so the label and dismissal after the loop do not run
        // twice.
        if ("手动输入".equals(text)){//选择了手动输入的条目
          setInputsEnabled(true);
          tv_search.setText("手动输入");
          accountDialog.dismiss();
          bindType = 1;
          et_account.setText("");
          et_pwd.setText("");
          et_wx_account.setText("");
          et_wx_pwd.setText("");
          et_account.requestFocus();
          ((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
          return;
        }
        // There is no break, so if several saved accounts share the tapped name, the last one
        // wins. An exception during the lookup skips the label update and dismissal below.
        for (int i = 0;i < wxAccountData.getData().size();i++)
          if (text.equals(wxAccountData.getData().get(i).getAccount())){
            selectedAccount = wxAccountData.getData().get(i);
            setInputsEnabled(false);
            et_account.setText(selectedAccount.getOfficial_account());
            et_pwd.setText(selectedAccount.getOfficial_pwd());
            et_wx_account.setText(selectedAccount.getMerchant());
            et_wx_pwd.setText(selectedAccount.getMerchant_pwd());
            bindType = 0;
            ((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(et_account.getWindowToken(),0);
          }
        tv_search.setText(text);
        accountDialog.dismiss();
      }catch (Exception ignored){
      }
    });
    // The listener reads accountDialog only when an item is tapped, and this field is set by then.
    accountDialog = tipsDialog;
    loadWxAccounts();
  }

  @Override protected void initData() {
    tv_title.setText("公众号信息");
  }

  @OnClick({R.id.ll_item, R.id.btn_ok}) public void onBindClick(View view) {
    switch (view.getId()) {
      case R.id.ll_item:
        // Shows accountNames as it is now, which stays empty until loadWxAccounts adds to it.
        accountDialog.showTips(accountNames);
        break;
      case R.id.btn_ok:
        // Submits when at least one of the four fields is non-empty; the completion toast appears
        // only when all four are empty.
        if (!"".equals(et_account.getText().toString())//公众号
            || !"".equals(et_pwd.getText().toString())//公众号密码
            || !"".equals(et_wx_account.getText().toString())//商户号
            || !"".equals(et_wx_pwd.getText().toString()))//商户号密码
          submitAccount();
        else
          com.blankj.utilcode.util.ToastUtils.showShort("请完善上面选项信息");
        break;
    }
  }
}
