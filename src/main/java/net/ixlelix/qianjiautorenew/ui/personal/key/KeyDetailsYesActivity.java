/*
 * Lists the user's used activation keys and acts on each row. initView builds the adapter over
 * keyList and starts loadKeyDetails, which appends the server list to that same list; onRestart
 * empties and reloads it. Row buttons open a key's details, open UseActivity after storing the id
 * in KeyFlowState, or open a ShareDialog whose first item shares a registration link carrying
 * userId and the chosen key id. Share results are posted to handler, which closes the dialogs,
 * relaunches this screen and removes the platform's authorization.
 */
package net.ixlelix.qianjiautorenew.ui.personal.key;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import io.reactivex.internal.observers.BlockingBaseObserver;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.adapter.KeyDetailsAdapter;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.bean.KeyDetailsData;
import net.ixlelix.qianjiautorenew.dialog.ShareDialog;
import net.ixlelix.qianjiautorenew.util.PreferenceUtil;

/**
 * 系统激活码已使用页面
 */
public class KeyDetailsYesActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, ShareDialog.ShareClickListener{

  @BindView(R.id.btn_return) ImageButton btn_return;
  @BindView(R.id.tv_title) TextView tv_title;
  @BindView(R.id.rv_context) RecyclerView rv_context;

  /**
   * Built in initView over keyList itself, so changes to that list appear after
   * notifyDataSetChanged.
   */
  private KeyDetailsAdapter adapter;
  private List<KeyDetailsData.DataBean.ListBean> keyList = new ArrayList<>();

  private ShareDialog shareDialog;

  private String userId;
  /**
   * Id of the row whose send button was tapped last; shareRegistrationLink puts it in the link, so
   * it must be set before the dialog's first item is clicked.
   */
  private String selectedKeyId;

  @Override protected int getLayoutId() {
    return R.layout.activity_key_details_yes;
  }

  /**
   * Appends rather than replaces: a response with code 1 adds its list to keyList, so a caller
   * wanting a fresh list must clear keyList first, as onRestart does. Other codes leave the list
   * unchanged, and errors are only logged.
   */
  private void loadKeyDetails(){
    new DataLoader()
        .getKeyDetailsList()
        .subscribe(new BlockingBaseObserver<KeyDetailsData>(){

          @Override public void onNext(KeyDetailsData keyDetailsData) {
            if (keyDetailsData.getCode() == 1){
              keyList.addAll(keyDetailsData.getData().getList());
              adapter.notifyDataSetChanged();
            }
          }

          @Override public void onError(Throwable e) {
            Log.e("TAG",e.toString());
          }
        });
  }

  private ProgressDialog progressDialog;

  /**
   * Shares through the first platform JShareInterface reports, authorizing it first if needed. The
   * share is a webpage card with fixed title and text, a registration link built from userId and
   * selectedKeyId, and the key icon as its image.
   */
  private void shareRegistrationLink(){

    progressDialog = new ProgressDialog(this);
    progressDialog.setTitle("请稍候");
    List<String> platformList = JShareInterface.getPlatformList();
    for (int i = 0; i < platformList.size(); i++){
      Log.d("keyActivity",platformList.get(i));
    }
    if (!JShareInterface.isAuthorize(platformList.get(0))) {
        JShareInterface.authorize(platformList.get(0), null);
    }
    Log.d("keyActivity",JShareInterface.isClientValid(platformList.get(0))+"");//客户端是否有效
    Log.d("keyActivity",JShareInterface.isSupportAuthorize(platformList.get(0))+"");//平台是否支持授权登录
    ShareParams shareParams = new ShareParams();
    shareParams.setTitle("你的好友赠送给你了一个免费制作小程序的激活码，快快来点击注册领取吧");
    shareParams.setText("小程序也可以不花钱制作了，你知道吗？");
    shareParams.setShareType(Platform.SHARE_WEBPAGE);
    shareParams.setUrl("http://oa.example/app/login/regView?uid=" + userId + "&id="
        + selectedKeyId);//网页url
    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),R.drawable.icon_key);
    shareParams.setImageData(bitmap);
    // Each of the three outcomes posts one message whose obj is a status string; handleMessage
    // casts obj to String, so any other message sent to handler must carry a String too.
    JShareInterface.share(platformList.get(0), shareParams, new PlatActionListener() {
      @Override
      public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
        Log.d("keyActivity","onComplete");
        Message message = handler.obtainMessage();
        message.obj = "分享成功";
        handler.sendMessage(message);
      }

      @Override
      public void onError(Platform platform, int action, int errorCode, Throwable error) {
        Log.d("keyActivity","onError");
        Message message = handler.obtainMessage();
        message.obj = "分享失败";
        handler.sendMessage(message);
      }

      @Override
      public void onCancel(Platform platform, int action) {
        Log.d("keyActivity","onCancel");
        Message message = handler.obtainMessage();
        message.obj = "分享取消";
        handler.sendMessage(message);
      }
    });
  }

  /**
   * Created on the main thread at field initialization, so its messages are handled there; the
   * share callbacks go through it for their UI work.
   */
  private Handler handler = new Handler(){
    @Override public void handleMessage(Message msg) {
      Log.d("keyActivity",(String)msg.obj);
      if (shareDialog != null)
        shareDialog.dismiss();
      if (progressDialog != null && progressDialog.isShowing())
        progressDialog.dismiss();

      // CLEAR_TOP finishes any activities above an existing instance of this screen in the task,
      // and NO_ANIMATION suppresses the transition.
      Intent intent = new Intent(context,KeyDetailsYesActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
      startActivity(intent);
      JShareInterface.removeAuthorize(JShareInterface.getPlatformList().get(0),null);
    }
  };

  @Override protected void initView() {
    loadKeyDetails();
    adapter = new KeyDetailsAdapter(keyList);
    rv_context.setLayoutManager(new LinearLayoutManager(context));
    rv_context.setAdapter(adapter);
    adapter.setOnItemChildClickListener(this);
    // Falls back to an empty string when nothing is stored, which leaves uid empty in the share
    // link.
    userId = (String)PreferenceUtil.get(context,"userId","");
  }

  @Override protected void initData() {
    setStatusBarColor(ContextCompat.getColor(context, R.color.main_color));
    tv_title.setText("已使用激活码");
  }

  /**
   * Runs when the user comes back to this screen; clearing and notifying before reloading keeps
   * the append in loadKeyDetails from duplicating rows.
   */
  @Override protected void onRestart() {
    super.onRestart();
    keyList.clear();
    adapter.notifyDataSetChanged();
    loadKeyDetails();
  }

  /**
   * position indexes keyList, the adapter's backing list, so each case reads the tapped row's id
   * from it.
   */
  @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    switch (view.getId()){
      case R.id.bg:
        startActivity(new Intent(context,KeyYesActivity.class).putExtra("id",keyList.get(position).getId()));
        break;
      case R.id.send:
        // Kept in shareDialog so handler can dismiss it once sharing finishes.
        ShareDialog dialog = new ShareDialog();
        dialog.showDialog(context);
        dialog.setListener(this);
        shareDialog = dialog;
        selectedKeyId = keyList.get(position).getId();
        break;
      case R.id.look:
        // UseActivity receives the id through the shared KeyFlowState field, not an intent extra.
        KeyFlowState.applicantId = keyList.get(position).getId();
        startActivity(new Intent(context, UseActivity.class));
        break;
    }
  }

  @Override public void onDialogClick(View view) {
    if (view.getId() == R.id.first_item){
      shareRegistrationLink();
    }
  }
}
