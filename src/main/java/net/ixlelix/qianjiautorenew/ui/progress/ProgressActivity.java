/*
 * Shows the progress steps of the record whose id arrives in the launching intent, with the
 * contact fields filled in from the same response. `initData` reads the id, builds the adapter
 * over `items` with inflated header and footer views, and starts one request. A successful
 * response fills the text views from `initView` and copies the step list into `progressList` and
 * then `items`. The subscription is kept in `progressRequest` and disposed in `onDestroy`.
 */
package net.ixlelix.qianjiautorenew.ui.progress;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.observers.BlockingBaseObserver;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.adapter.ProgressDialogAdapter;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.bean.ProgressAil;
import net.ixlelix.qianjiautorenew.my_view.SelectableRoundedImageView;

public class ProgressActivity extends BaseActivity {

    /**
     * List the adapter displays; it receives the steps only after they are collected in
     * `progressList`.
     */
    private List<MultiItemEntity> items = new ArrayList<>();
    private List<MultiItemEntity> progressList = new ArrayList<>();
    private TextView title_tv,name_tv,tel_tv,company_name_tv,address_tv,tv_surname;
    private RecyclerView rv_content;
    private ProgressDialogAdapter adapter;
    private int id;
    private Disposable progressRequest;

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Defaults to 0 when the intent carries no "id" extra, and 0 is then sent as the id in the
        // request.
        id = intent.getIntExtra("id",0);
        adapter = new ProgressDialogAdapter(items);
        rv_content.setLayoutManager(new LinearLayoutManager(context));
        rv_content.setAdapter(adapter);

        // Inflated with `rv_content` as parent but not attached, so the views get RecyclerView
        // layout params while the adapter does the adding.
        View headerView = LayoutInflater.from(context).inflate(R.layout.head_progress, rv_content, false);
        View footerView = LayoutInflater.from(context).inflate(R.layout.foot_progress, rv_content, false);

        adapter.setHeaderView(headerView);
        adapter.setFooterView(footerView);
        loadProgress();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_progress;
    }

    @Override
    protected void initView() {
        ImageButton btnLeft = (ImageButton)findViewById(R.id.btnLeft);
        title_tv = (TextView) findViewById(R.id.title_tv);
        SelectableRoundedImageView goods_img =  findViewById(R.id.goods_img);

        name_tv = findViewById(R.id.name_tv);
        tel_tv = findViewById(R.id.tel_tv);
        company_name_tv = findViewById(R.id.company_name_tv);
        address_tv = findViewById(R.id.address_tv);
        rv_content = (RecyclerView)findViewById(R.id.rv_content);

        title_tv.setText("进度详情");
        tv_surname = findViewById(R.id.tv_surname);

    }

    private void loadProgress(){
        // The returned Disposable is kept so `onDestroy` can stop the callback from touching views
        // after the activity is gone.
        progressRequest = new DataLoader().getProgressByCrmId(id).subscribeWith(new BlockingBaseObserver<ProgressAil>() {
            @Override
            public void onNext(ProgressAil progressAil) {
                switch (progressAil.getCode()){
                    case 1:
                        // Assumes `getData()` is present on a code 1 response; the contact fields
                        // and step list all come from it.
                        List<ProgressAil.DataBean.ProgressArrayBean> progressArray = progressAil.getData().getProgressArray();
                        company_name_tv.setText(progressAil.getData().getCompany_name());
                        address_tv.setText(progressAil.getData().getAddress());
                        tel_tv.setText(progressAil.getData().getTel());
                        name_tv.setText(progressAil.getData().getName());
                        tv_surname.setText(progressAil.getData().getSurname());
                        progressList.addAll(progressArray);
                        items.addAll(progressList);
                        // Both calls receive the number of steps; e.g. a response with 4 steps
                        // passes 4 to each.
                        adapter.onPositionUpdate(progressList.size());
                        adapter.setHighlightPosition(progressList.size());
                        adapter.notifyDataSetChanged();
                        break;
                    case 2:
                        ToastUtils.showShort(progressAil.getMsg());
                        break;
                    case 3:
                        // Code 3 hands control to the base class token check; this screen sets up
                        // no retry of its own.
                        checkToken();
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ProgressActivity", e.toString());
                // Network failures leave the lists and text views as they were and only show the
                // shared error message.
                showNetworkError();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressRequest != null) progressRequest.dispose();
    }
}
