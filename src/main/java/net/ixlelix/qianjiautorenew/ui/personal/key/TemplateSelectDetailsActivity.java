/*
 * Shows the template chosen earlier and submits the activation request. initData reads
 * KeyFlowState.selectedTemplate, fills the image, the product name, the template id and the
 * template name, and copies the id into KeyFlowState.templateId. submitActivation sends that id
 * together with the applicant id, the three answers and the product name. On code 1 the returned
 * id is saved as KeyFlowState.activatedId before ActivationSuccessActivity opens; on code 2 the
 * server message is toasted; on code 3 a token check runs, after which onTokenReady submits again.
 */
package net.ixlelix.qianjiautorenew.ui.personal.key;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.internal.observers.BlockingBaseObserver;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;

import java.util.HashMap;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.bean.TemplateActivationData;
import net.ixlelix.qianjiautorenew.bean.TemplateSelectData;
import net.ixlelix.qianjiautorenew.util.ActivityStack;

public class TemplateSelectDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.image_view)
    ImageView image_view;
    @BindView(R.id.tv_name)
    TextView  tv_name;
    @BindView(R.id.tv_num)
    TextView  tv_num;
    @BindView(R.id.tv_app_name)
    TextView  tv_app_name;
    @BindView(R.id.btn_ok)
    Button    btn_ok;

    @Override
    protected void initData() {
        // Requires TemplateSelectActivity to have stored a template; if it is null, the next line
        // fails.
        TemplateSelectData.DataBean.ListBean dataBean = KeyFlowState.selectedTemplate;
        Glide.with(context).load(dataBean.getImage()).into(image_view);
        tv_name.setText(KeyFlowState.productName);
        tv_num.setText(String.valueOf(dataBean.getId()));
        tv_app_name.setText(dataBean.getName());
        // Stored here because submitActivation reads only KeyFlowState, so the request carries the
        // same id that tv_num shows.
        KeyFlowState.templateId = dataBean.getId();

        ActivityStack.activities.add(context);
    }

    @Override
    protected void initView() {
        tv_title.setText("已选模板");
    }

    private void submitActivation() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(KeyFlowState.templateId));
        params.put("aid", KeyFlowState.applicantId);
        // The answers are the integers UseActivity stored. For example, scene 2, role 4 and user
        // type 1 go out as "2", "4" and "1".
        params.put("problem_one", String.valueOf(KeyFlowState.problemOne));
        params.put("problem_two", String.valueOf(KeyFlowState.problemTwo));
        params.put("problem_three", String.valueOf(KeyFlowState.problemThree));
        params.put("productName", KeyFlowState.productName);

        new DataLoader().activateTemplate(params).subscribe(new BlockingBaseObserver<TemplateActivationData>() {
            @Override
            public void onNext(TemplateActivationData activationData) {
                switch (activationData.getCode()) {
                    case 1:
                        KeyFlowState.activatedId = activationData.getData().getId();
                        startActivity(new Intent(context, ActivationSuccessActivity.class));
                        break;
                    case 2:
                        ToastUtils.showShort(activationData.getMsg());
                        break;
                    case 3:
                        checkToken();
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                // Request errors are only logged; the user sees nothing and no retry is made.
                Log.e("onError", e.toString());
            }
        });
    }

    @Override
    protected void onTokenReady(int id) {
        super.onTokenReady(id);
        // Resubmits when the base class calls this hook, which is the path taken after checkToken
        // on a code-3 reply.
        submitActivation();
    }

    @OnClick({R.id.btn_ok})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                submitActivation();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_template_show_details;
    }
}
