/*
 * Final data step: collects a phone number, user name and email and submits them with the orderId
 * from the earlier steps. All three fields must be non-empty before any request is made. The
 * server's message is always shown as a toast, and only code 1 opens CommodityOrderActivity with
 * the item and order details passed down from the previous screen.
 */
package net.ixlelix.qianjiautorenew.ui.commodity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.internal.observers.BlockingBaseObserver;

import com.blankj.utilcode.util.ToastUtils;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.bean.InfoData;
import net.ixlelix.qianjiautorenew.util.ActivityStack;

public class UploadDataThreeActivity extends BaseActivity
{
    @BindView(R.id.tv_title) TextView     tv_title;
    @BindView(R.id.et_phone_number) EditText et_phone_number;
    @BindView(R.id.et_user) EditText       et_user;
    @BindView(R.id.et_email) EditText       et_email;
    @BindView(R.id.btn_ok) Button       btn_ok;
    
    private String id;
    private String image;
    private String name;
    private float money;
    private int orderId;
    private int type;
    
    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_upload_data_three;
    }
    
    private void submit()
    {
        // Text is compared as-is, so a field holding only spaces passes this check.
        if (et_phone_number.getText().toString().equals("") ||
            et_email.getText().toString().equals("") ||
            et_user.getText().toString().equals(""))
        {
            ToastUtils.showShort("请完善上面选项信息");
        }
        else
        {
            showLoading(false);
            
            // Argument order is orderId, phone, user, email; keep it in step with the parameters
            // of submitWeChatAccount.
            new DataLoader().submitWeChatAccount(orderId, et_phone_number.getText().toString(),
                    et_user.getText().toString(), et_email.getText().toString())
                    .subscribe(new BlockingBaseObserver<InfoData>()
                    {
    
                        @Override
                        public void onNext(InfoData infoData)
                        {
                            hideLoading();
                            // The message is shown for success and failure alike, so the server
                            // text is the only feedback on a rejected submission.
                            ToastUtils.showShort(infoData.getMsg());
                            if (infoData.getCode() == 1)
                            {
                                startActivity(new Intent(activity, CommodityOrderActivity.class)
                                        .putExtra("id", id)
                                        .putExtra("image", image)
                                        .putExtra("money", money)
                                        .putExtra("name", name)
                                        .putExtra("orderId", orderId)
                                        .putExtra("type", type));
                            }
                        }
    
                        @Override
                        public void onError(Throwable e)
                        {
                            Log.e("sss",e.toString());
                            hideLoading();
                            // Network or parsing errors end in showNetworkError rather than a
                            // server message.
                            showNetworkError();
                        }
                    });
        }
    }
    
    @Override
    protected void initData()
    {
        id = getIntent().getStringExtra("id");
        image = getIntent().getStringExtra("image");
        name = getIntent().getStringExtra("name");
        money = getIntent().getFloatExtra("money",0);
        // Defaults to 0 when the previous step passed no order id, and that 0 would then be
        // submitted.
        orderId = getIntent().getIntExtra("orderId",0);
        type = getIntent().getIntExtra("type",0);
        // Joins the same static list the earlier upload steps add themselves to.
        ActivityStack.activities.add(activity);
    }
    
    @Override
    protected void initView()
    {
        tv_title.setText("上传资料");
    }


    @OnClick({ R.id.btn_ok })
    public void onBindClick(View view)
    {
        switch (view.getId())
        {
            case R.id.btn_ok:
                submit();
                break;
        }
    }
}
