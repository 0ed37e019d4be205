/*
 * Shows one activated key's details, fetched by the id passed as the "id" extra, and lets the user
 * open its address, call the support line, or go on to bind an official account. loadKeyInfo runs
 * on every onResume, so the page refreshes when the user returns from the binding screens.
 */
package net.ixlelix.qianjiautorenew.ui.personal.key;

import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.internal.observers.BlockingBaseObserver;

import com.bumptech.glide.Glide;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.bean.KeyInfoData;
import net.ixlelix.qianjiautorenew.util.PhoneUtils;

/**
 * 这是一个已激活码详情的页面
 */
public class KeyYesActivity extends BaseActivity {

  @BindView(R.id.btn_return) ImageButton btn_return;
  @BindView(R.id.tv_title) TextView tv_title;
  @BindView(R.id.image_view) ImageView image_view;
  @BindView(R.id.tv_html) TextView tv_html;
  @BindView(R.id.tv_account) TextView tv_account;
  @BindView(R.id.tv_pwd) TextView tv_pwd;
  @BindView(R.id.tv_time) TextView tv_time;
  @BindView(R.id.ll_html) LinearLayout ll_html;
  @BindView(R.id.tv_call_phone) TextView tv_call_phone;
  @BindView(R.id.btn_ok) Button btn_ok;

  private String keyId;

  @Override protected int getLayoutId() {
    return R.layout.activity_key_yes;
  }

  /**
   * Only code 1 updates the views. btn_ok becomes visible when is_select is above zero and is
   * never hidden here; wechat 0 leaves it enabled as a bind button, and any other value disables
   * it and shows the bound account.
   */
  private void loadKeyInfo(){
    new DataLoader()
        .getKeyInfo(keyId)
        .subscribe(new BlockingBaseObserver<KeyInfoData>(){

          @Override public void onNext(KeyInfoData keyInfoData) {
            if (keyInfoData.getCode() == 1){
              KeyInfoData.DataBean data = keyInfoData.getData();
              Glide.with(context).load(data.getImg()).into(image_view);
              tv_html.setText(data.getDizhi());
              tv_account.setText(data.getZhanghao());
              tv_pwd.setText(data.getPwd());
              tv_time.setText(data.getAdd_time());
              if (data.getIs_select() > 0)
                btn_ok.setVisibility(View.VISIBLE);
              if (data.getWechat() == 0){
                btn_ok.setText("去绑定");
                btn_ok.setEnabled(true);
              }else{
                btn_ok.setText("已绑定" + data.getAccount());
                btn_ok.setEnabled(false);
              }
            }
          }

          @Override public void onError(Throwable e) {

          }
        });
  }

  @Override protected void initView() {
    keyId = getIntent().getStringExtra("id");
    // The color span covers the last 12 characters, which is exactly the dashed phone number at
    // the end of the text.
    Spannable span = new SpannableString("如使用中有疑问\n请联系客服：4000-123-456");
    span.setSpan(
        new ForegroundColorSpan(ContextCompat.getColor(context, R.color.btn_background)),
        span.length() - 12,
        span.length(),
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    tv_call_phone.setText(span);
  }

  @Override protected void initData() {
    tv_title.setText("小程序详情");
  }

  @OnClick({R.id.ll_html, R.id.tv_call_phone, R.id.btn_ok}) public void onBindClick(View view) {
    switch (view.getId()) {
      case R.id.ll_html:
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // The address comes from tv_html, which loadKeyInfo fills from the server data.
        Uri content_url = Uri.parse(tv_html.getText().toString());
        intent.setData(content_url);
        startActivity(intent);
        break;
      case R.id.tv_call_phone:
        PhoneUtils.callPhone(context,"4000123456");
        break;
      case R.id.btn_ok:
        // Clears the shared flow state before storing this key for OfficialAccountIsActivity;
        // keyId must be a decimal integer string, or parseInt throws NumberFormatException.
        KeyFlowState.reset();
        KeyFlowState.activatedId = Integer.parseInt(keyId);
        startActivity(new Intent(context,OfficialAccountIsActivity.class));
        break;
    }
  }

  /**
   * Reloading here, not once in initView, keeps btn_ok's bound state current after returning from
   * the binding flow.
   */
  @Override protected void onResume() {
    super.onResume();
    loadKeyInfo();
  }
}
