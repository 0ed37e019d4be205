/*
 * Shows one user's profile and a paged list of remarks about them, and lets the viewer add a
 * remark or open a linked user. initData reads the user id from the "id" extra, wires the adapter
 * and the refresh and load-more listeners, then calls loadRemarks. Each loadRemarks reply appends
 * a page to the shared list and also fills the header views and the four linked ids. The confirm
 * button opens a dialog whose text saveRemark posts; on success paging restarts at page one.
 * Clicking the recommender or one of the three linked entries opens this same screen for that
 * user.
 */
package net.ixlelix.qianjiautorenew.ui.personal.partner;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.internal.observers.BlockingBaseObserver;

import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.adapter.RemarksAdapter;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.bean.InfoData;
import net.ixlelix.qianjiautorenew.bean.RemarksData;
import net.ixlelix.qianjiautorenew.dialog.RemarksDialog;
import net.ixlelix.qianjiautorenew.my_view.SelectableRoundedImageView;

public class RemarksActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.iv_personal)
    SelectableRoundedImageView iv_personal;

    @BindView(R.id.tv_id_1)
    TextView tv_id_1;

    @BindView(R.id.rv_context)
    RecyclerView rv_context;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;

    @BindView(R.id.btn_ok)
    Button btn_ok;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @BindView(R.id.tv_lv)
    TextView tv_lv;

    @BindView(R.id.tv_id_2)
    TextView tv_id_2;

    @BindView(R.id.tv_id_3)
    TextView tv_id_3;

    @BindView(R.id.iv_state)
    ImageView iv_state;

    @BindView(R.id.tv_type)
    TextView tv_type;

    private RemarksAdapter remarksAdapter;

    /**
     * One-based page counter. Refresh resets it to 1, load more increments it before fetching, and
     * onError steps it back so a failed page is asked for again.
     */
    private int pageNo = 1;
    /**
     * User whose profile and remarks are shown; 0 when the intent has no "id" extra, and that 0 is
     * still sent to the server.
     */
    private int userId;

    /**
     * Linked user ids copied from each successful reply. They stay 0 until then, and openActivity
     * ignores 0, so clicks before the first load open nothing.
     */
    private int upId;
    private int oneId;
    private int twoId;
    private int threeId;

    /**
     * Indexed by the reply's user type, in step with stringsType: type 2 picks the third icon and
     * the third label. Both arrays have four entries, so types 0 to 3 work; any other type throws
     * inside onNext and is caught there.
     */
    private int[] ivState = new int[]{R.mipmap.icon_region_status_3, R.mipmap.icon_region_status_2, R.mipmap.icon_region_status_1, R.mipmap.icon_region_status_4};
    private String[] stringsType = new String[]{"未领取", "已领取", "已激活", "已发布"};

    private String remarksContext;

    /**
     * The adapter gets this same list instance, so every change is made in place and followed by
     * notifyDataSetChanged.
     */
    private List<RemarksData.DataBean.RemarksBean> list = new ArrayList<>();

    @Override
    protected void initData() {
        userId = getIntent().getIntExtra("id", 0);

        remarksAdapter = new RemarksAdapter(list);

        rv_context.setLayoutManager(new LinearLayoutManager(activity));
        rv_context.setAdapter(remarksAdapter);

        // The list is cleared before page 1 is requested, so a refresh does not show page one
        // twice.
        refresh_layout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.getLayout().post(() -> {
                pageNo = 1;
                list.clear();
                remarksAdapter.notifyDataSetChanged();
                loadRemarks();
            });
        });

        refresh_layout.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.getLayout().post(() -> {
                // For example, after pages 1 and 2 have loaded, load more asks for page 3 and
                // appends it.
                ++pageNo;
                loadRemarks();
            });
        });

        loadRemarks();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remarks;
    }

    @Override
    protected void initView() {
        tv_title.setText("用户信息");
    }

    @OnClick(value = {R.id.btn_ok, R.id.tv_lv, R.id.tv_id_1, R.id.tv_id_2, R.id.tv_id_3})
    public void onBindClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                RemarksDialog remarksDialog = new RemarksDialog(activity);
                remarksDialog.showCentered();
                // The dialog text goes into remarksContext because saveRemark reads it from that
                // field and takes no arguments.
                remarksDialog.setConfirmListener((content) -> {
                    remarksContext = content;
                    saveRemark();
                });
                break;
            case R.id.tv_lv:
                openActivity(upId);
                break;
            case R.id.tv_id_1:
                openActivity(oneId);
                break;
            case R.id.tv_id_2:
                openActivity(twoId);
                break;
            case R.id.tv_id_3:
                openActivity(threeId);
                break;
        }
    }

    private void loadRemarks() {
        // Asks for 10 remarks of pageNo for userId. Both finish calls run on every reply, so
        // whichever spinner is active stops.
        DataLoader.getInstance().getRemarksList(pageNo, 10, userId).subscribe(new BlockingBaseObserver<RemarksData>() {
            @Override
            public void onNext(RemarksData remarksData) {
                try {
                    refresh_layout.finishRefresh();
                    refresh_layout.finishLoadMore();
                    // Only code 1 counts as success; any other code just stops the spinners.
                    if (remarksData.getCode() == 1) {
                        // Appends; callers clear the list before asking for page 1.
                        list.addAll(remarksData.getData().getRemarks());
                        remarksAdapter.notifyDataSetChanged();

                        // Every successful page, load more included, rewrites the whole header
                        // from the reply's user.
                        RemarksData.DataBean.UserBean user = remarksData.getData().getUser();
                        tv_name.setText(user.getUsername());
                        tv_phone.setText(user.getTel());
                        tv_lv.setText("推荐人 " + user.getUp_name());
                        tv_id_1.setText(user.getOne_name() + "\n" + user.getOne_title());
                        tv_id_2.setText(user.getTwo_name() + "\n" + user.getTwo_title());
                        tv_id_3.setText(user.getThree_name() + "\n" + user.getThree_title());
                        Glide.with(activity)
                                .load(user.getImg())
                                .error(R.mipmap.icon_head)
                                .into(iv_personal);

                        iv_state.setImageResource(ivState[user.getType()]);
                        tv_type.setText(stringsType[user.getType()]);

                        // The ids are stored last, so if an earlier step throws (for example, an
                        // out-of-range type), they keep their previous values.
                        upId = user.getUp_id();
                        oneId = user.getOne_id();
                        twoId = user.getTwo_id();
                        threeId = user.getThree_id();
                    }

                } catch (Exception e) {
                    Log.e("Exception", e.toString());
                    // The binding's unbind sets this field to null, and the check keeps a reply
                    // that arrives after that from throwing.
                    if (refresh_layout != null) {
                        refresh_layout.finishRefresh();
                        refresh_layout.finishLoadMore();
                    }
                }
            }


            @Override
            public void onError(Throwable t) {
                Log.e("Throwable", t.toString());
                if (refresh_layout != null) {
                    refresh_layout.finishRefresh();
                    refresh_layout.finishLoadMore();
                }
                // Undoes the load-more increment so the same page is requested next time; page 1
                // is never decremented.
                if (pageNo > 1) {
                    pageNo--;
                }
                showNetworkError();
            }
        });
    }

    /**
     * Sends the user id and the remark text as strings. On code 1 it resets to page 1, clears the
     * list and reloads; other codes and errors are ignored apart from logging the message.
     */
    private void saveRemark() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(userId));
        params.put("content", remarksContext);
        DataLoader.getInstance().saveRemarks(params)
                .subscribe(new BlockingBaseObserver<InfoData>() {
                    @Override
                    public void onNext(InfoData infoData) {
                        Log.d("remarks", infoData.getMsg());
                        try {
                            if (infoData.getCode() == 1) {
                                pageNo = 1;
                                list.clear();
                                loadRemarks();
                                remarksAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                    }
                });
    }

    /**
     * A 0 id means no linked user, and the shown user's own id is skipped. For example, with
     * userId 5, an id of 5 does nothing and an id of 8 opens a new RemarksActivity with extra id
     * 8.
     */
    private void openActivity(int id) {
        if (id != 0) {
            if (userId != id)
                startActivity(new Intent(activity, RemarksActivity.class)
                        .putExtra("id", id));
        }
    }
}
