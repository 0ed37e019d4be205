/*
 * Shows a post detail screen: a header with author info, a like toggle and one to three images,
 * followed by a comment list. initView inflates the header, reads the "id" extra to choose how
 * many images to show, and schedules image loading for just before the first draw. initData then
 * attaches that header, plus a footer, to a CommentAdapter over the shared list. Because initData
 * uses headerView, initView must run first. The like state lives only in isZan.
 */
package net.ixlelix.qianjiautorenew.ui.community;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.adapter.CommentAdapter;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.my_view.SelectableRoundedImageView;
import net.ixlelix.qianjiautorenew.util.PhoneUtils;

/**
 * 社区 内容详情
 */
public class CommunityActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Adapter over list, carrying headerView as its header and a footer inflated in initData.
     */
    private CommentAdapter commentAdapter;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.rv_context)
    RecyclerView rv_context;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;

    @BindView(R.id.et_comment)
    EditText et_comment;

    @BindView(R.id.tv_ok)
    TextView tv_ok;
    private View headerView;

    //当前文章 id
    private int id;

    /**
     * Like icon from the header; onClick swaps its image according to isZan.
     */
    private ImageView iv_zan;

    //图片高度与宽度之比
    private double aspectRatio = 360.0 / 465.0;

    /**
     * Up to three post images in the header; how many stay visible depends on id.
     */
    private SelectableRoundedImageView image1, image2, image3;

    private List<MultiItemEntity> list = new ArrayList<>();

    private boolean isZan = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community;

    }

    /**
     * Sets the view's height from its current width times aspectRatio (height to width). For
     * example, a width of 930 px gives (int)(930 × 360/465) = 720 px. It then applies the top
     * margin and loads the url with Glide. The cast to MarginLayoutParams requires the parent to
     * supply margin-capable layout params.
     */
    private void loadWithGlide(View v, int top, String url) {
        ViewGroup.LayoutParams params = v.getLayoutParams();
        // 按宽度和比例设置高度（像素）
        params.height = (int) ((double) v.getWidth() * aspectRatio);
        v.setLayoutParams(params);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        layoutParams.setMargins(0, top, 0, 0);
        v.setLayoutParams(layoutParams);
        // Glide request is tied to the activity context, so it follows the activity's lifecycle.
        Glide.with(context).load(url).into((ImageView) v);

    }

    /**
     * Waits for the pre-draw pass, by which point the view has been measured. Called straight from
     * initView, getWidth would still be 0 and the height would become 0.
     */
    private void loadWithDraw(View view, int top, String url) {
        ImageView imageView = (ImageView) view;
        imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed first so the resizing and loading run once. Otherwise every redraw would
                // reset the layout params and restart the load.
                imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                loadWithGlide(view, top, url);
                // Returning true lets the current frame draw.
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        //设置 header
        commentAdapter = new CommentAdapter(list);
        // The header is set before the adapter is attached, so the first layout already includes
        // it.
        commentAdapter.setHeaderView(headerView);
        rv_context.setLayoutManager(new LinearLayoutManager(context));
        rv_context.setAdapter(commentAdapter);
        // Passing rv_context as the parent with attachToRoot false gives the footer RecyclerView
        // layout params without adding it directly.
        View footView = LayoutInflater.from(context).inflate(R.layout.footer_layout, rv_context, false);
        commentAdapter.setFooterView(footView);
    }

    @Override
    protected void initView() {
        tv_title.setText("详情");
        // Inflated with a null parent, so the layout_* attributes on the header's root are not
        // applied.
        headerView = LayoutInflater.from(context).inflate(R.layout.layout_item_community, null, false);
        // Defaults to 0 when the extra is absent, which selects the single-image layout.
        id = getIntent().getIntExtra("id", 0);
        SelectableRoundedImageView head_view = headerView.findViewById(R.id.head_view);
        TextView tv_name = headerView.findViewById(R.id.tv_name);
        TextView tv_time = headerView.findViewById(R.id.tv_time);
        TextView tv_zan = headerView.findViewById(R.id.tv_zan);
        TextView tv_content = headerView.findViewById(R.id.tv_content);
        image1 = headerView.findViewById(R.id.image);
        image2 = headerView.findViewById(R.id.iv_2);
        image3 = headerView.findViewById(R.id.iv_3);
        TextView tv_pl = headerView.findViewById(R.id.tv_pl);
        iv_zan = headerView.findViewById(R.id.iv_zan);
        ImageView iv_share = headerView.findViewById(R.id.iv_share);
        ImageView iv_more = headerView.findViewById(R.id.iv_more);
        LinearLayout ll_img = headerView.findViewById(R.id.ll_img);
        /**
         * 0：文章有一张图，1：文章有两张图，其他：文章有三张图
         */
        if (id == 0) {
            // id 0 hides the second and third images, and id 1 hides only the third. Any other
            // value, for example 5, shows all three.
            image2.setVisibility(View.GONE);
            image3.setVisibility(View.GONE);
            loadWithDraw(image1, 0, PhoneUtils.imageUrl1);
        } else if (1 == id) {
            image3.setVisibility(View.GONE);
            loadWithDraw(image1, 0, PhoneUtils.imageUrl1);
            loadWithDraw(image2, 10, PhoneUtils.imageUrl2);
        } else {
            // Every image after the first gets a 10 px top margin, which separates it from the one
            // above.
            loadWithDraw(image1, 0, PhoneUtils.imageUrl1);
            loadWithDraw(image2, 10, PhoneUtils.imageUrl2);
            loadWithDraw(image3, 10, PhoneUtils.imageUrl3);
        }
        // The header is not bound by ButterKnife, so its like icon uses this activity's onClick.
        iv_zan.setOnClickListener(this);

    }

    /**
     * Called through CommunityActivity_ViewBinding when tv_ok is tapped.
     */
    @OnClick({R.id.tv_ok})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:

                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_zan:
                // The toggle is only local. The first tap sets isZan true and shows ic_zan, and a
                // second tap restores ic_unzan_bright.
                isZan = !isZan;
                iv_zan.setImageResource(isZan ? R.mipmap.ic_zan : R.mipmap.ic_unzan_bright);
                break;

        }
    }

}
