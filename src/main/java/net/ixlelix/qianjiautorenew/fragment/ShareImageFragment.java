/*
 * Builds a share card from one ShareInfo record and turns it into a Bitmap. On the first onResume,
 * bindData fills the text views and starts three Glide loads: a QR image, the avatar with a circle
 * crop, and the same avatar into a second view. Each load reports to onImageLoaded on success or
 * failure, and the third report schedules captureView on ll_item, which stores the result in the
 * public bitmap field. Before the first draw, initView sets the card's width from its height.
 */
package net.ixlelix.qianjiautorenew.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.base.BaseFragment;
import net.ixlelix.qianjiautorenew.bean.ShareInfo;

public class ShareImageFragment extends BaseFragment {
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.iv_user)
    ImageView iv_user;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.image_view)
    ImageView image_view;
    @BindView(R.id.image_view_2)
    ImageView image_view_2;
    @BindView(R.id.ll_item)
    RelativeLayout ll_item;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.ll_iv)
    LinearLayout ll_iv;

    private ShareInfo.DataBean shareInfo;
    /**
     * Null until the capture runs, and null again if captureView fails.
     */
    public Bitmap bitmap;

    /**
     * Counts finished image loads, successes and failures alike; reset to 0 once it reaches 3.
     */
    private int loadedCount;
    /**
     * Makes bindData run only on the first onResume, not on later ones.
     */
    private boolean pendingBind = true;
    public ShareImageFragment(ShareInfo.DataBean shareInfo) {
        this.shareInfo = shareInfo;
    }

    // Captures the card once all three images have finished loading
    private void onImageLoaded() {
        loadedCount++;
        // Failures count too, so the capture still happens when an image cannot load and its error
        // drawable shows instead.
        if (loadedCount >= 3) {
            loadedCount = 0;
            showLoading(false);
            Log.d("Glide", "onResourceReady:viewShot");
            // The capture runs 500 ms after the third load, through a Handler on the calling
            // thread's looper.
            new Handler().postDelayed(() -> {
                bitmap = captureView(context, ll_item, true);
                hideLoading();
            }, 500);
        }
    }

    /**
     * With reuseCachedBitmap true, the view is redrawn only when the cached bitmap was just
     * created or is marked dirty; with false it is always redrawn.
     */
    public static Bitmap captureView(Context context, View view, boolean reuseCachedBitmap) {
        try {
            // The cache bitmap and the dirty flag are stored as view tags, so they live as long as
            // the view.
            Bitmap cacheBitmap = (Bitmap) view.getTag(R.id.iv_item_list);
            Boolean bitmapDirty = (Boolean) view.getTag(R.id.iv);
            // A view that has not been laid out has zero size, so it is measured unconstrained and
            // laid out at its natural size before drawing.
            if (view.getWidth() + view.getHeight() == 0) {
                view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            }
            int width = view.getWidth();
            int height = view.getHeight();
            // A missing or wrongly sized cache is replaced, recycling the old one first, and the
            // new bitmap is marked as needing a draw.
            if (cacheBitmap == null || cacheBitmap.getWidth() != width || cacheBitmap.getHeight() != height) {
                if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
                    cacheBitmap.recycle();
                }
                cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                view.setTag(R.id.iv_item_list, cacheBitmap);
                bitmapDirty = true;
            }
            if (bitmapDirty || !reuseCachedBitmap) {
                // Cleared to transparent so areas where the view draws nothing don't keep pixels
                // from an earlier capture.
                cacheBitmap.eraseColor(context.getResources().getColor(android.R.color.transparent));
                Canvas canvas = new Canvas(cacheBitmap);
                view.draw(canvas);
                // Marks the cache clean, so a later reuse call at the same size returns it without
                // drawing.
                view.setTag(R.id.iv, false);
            }
            return cacheBitmap;
        } catch (Exception e) {
            return null;
        }
    }

    private void bindData(ShareInfo.DataBean shareInfo) {
        tv_text.setText(shareInfo.getTitle());
        // Ten leading spaces indent the first line of the content.
        tv_content.setText("          " + shareInfo.getContent());
        tv_name.setText(shareInfo.getName());
        // The expiry line is set only when an end time exists; otherwise tv_time keeps its layout
        // text.
        if (shareInfo.getEnd_time() != null)
            tv_time.setText("到期时间：" + shareInfo.getEnd_time());
        tv_tips.setText(shareInfo.getTips());
        String ewmUrl="http://oa.example/app/activation/code?url="+shareInfo.getEwm();
        Log.d("ImageFragment", ewmUrl);
        RequestBuilder<Drawable> qrCodeRequest = Glide.with(context)
                .load(ewmUrl)
                .error(R.mipmap.icon_head);
        // Both callbacks return false, so Glide still puts the image or the error drawable into
        // the view.
        qrCodeRequest.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                Log.d("Glide", "onResourceReady:image_view");
                onImageLoaded();
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                onImageLoaded();
                return false;
            }
        });
        qrCodeRequest.into(image_view);
        RequestBuilder<Drawable> avatarRequest = Glide.with(context)
                .load(shareInfo.getImg())
                .error(R.mipmap.icon_head)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()));
        avatarRequest.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                Log.d("Glide", "onResourceReady:iv_user");
                onImageLoaded();
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                onImageLoaded();
                return false;
            }
        });
        avatarRequest.into(iv_user);
        RequestBuilder<Drawable> secondAvatarRequest = Glide.with(context)
                .load(shareInfo.getImg())
                .error(R.mipmap.icon_head)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()));
        secondAvatarRequest.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                Log.d("Glide", "onResourceReady:image_view_2");
                onImageLoaded();
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                onImageLoaded();
                return false;
            }
        });
        secondAvatarRequest.into(image_view_2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share_image;
    }

    @Override
    protected void initView() {
        ViewTreeObserver vto = ll_item.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                // The listener removes itself, so the width is set once, from the first measured
                // height.
                ll_item.getViewTreeObserver().removeOnPreDrawListener(this);
                double height = ll_item.getHeight();
                // 设置width
                ViewGroup.LayoutParams layoutParams = ll_item.getLayoutParams();
                // Width is 28/50 of the height, e.g. a height of 1000 px gives 560 px.
                layoutParams.width = (int) (height * 28 / 50);
                ll_item.setLayoutParams(layoutParams);
                // Returning true lets the current draw go ahead.
                return true;
            }
        });
    }

    @Override
    protected void initData() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears a loading indicator left showing if the fragment goes away before the capture
        // finishes.
        hideLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingBind) {
            bindData(shareInfo);
            pendingBind = false;
        }
    }
}
