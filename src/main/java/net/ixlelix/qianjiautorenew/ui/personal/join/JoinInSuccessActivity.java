/*
 * Confirms a successful join with a message built from the team name in the title extra, and lets
 * the user close the screen.
 */
package net.ixlelix.qianjiautorenew.ui.personal.join;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.base.BaseActivity;

public class JoinInSuccessActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    @BindView(R.id.tv_view_details)
    TextView tv_view_details;

    @BindView(R.id.tv_content)
    TextView tv_content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_join_in_success;
    }

    @Override
    protected void initData() {
        String teamName = getIntent().getStringExtra("title");
        tv_content.setText("恭喜你！\n成功加入"+teamName+"团队");
    }

    @Override
    protected void initView() {
        tv_title.setText("成功加盟");
    }

    /**
     * Both bound views call this handler, but only tv_cancel has a case; it finishes the activity.
     */
    @OnClick({R.id.tv_cancel,R.id.tv_view_details})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
        }
    }
}
