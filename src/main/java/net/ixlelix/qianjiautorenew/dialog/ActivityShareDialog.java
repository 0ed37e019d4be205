/*
 * Lets the user share info for the given id to a social platform through JShare. initData reads
 * the "id" and "detailsId" extras, and loadShareInfo fetches the share data and adds two pages: a
 * card page and an image page. loadShareInfo relies on pagerAdapter, which initView creates. A
 * platform tap records the platform and gets a bitmap: a downloaded image for the card page, or
 * ShareImageFragment's bitmap for the image page. It then reports the share and calls doShare. The
 * share result passes through resultHandler, which finishes the activity for success, failure and
 * cancel alike.
 */
package net.ixlelix.qianjiautorenew.dialog;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.internal.observers.BlockingBaseObserver;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;

import com.google.android.material.tabs.TabLayout;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.adapter.TabPagerAdapter;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.bean.InfoData;
import net.ixlelix.qianjiautorenew.bean.ShareInfo;
import net.ixlelix.qianjiautorenew.fragment.EmptyFragment;
import net.ixlelix.qianjiautorenew.fragment.ShareImageFragment;

public class ActivityShareDialog extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.vp_content)
    ViewPager vp_content;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.ll_we_chat)
    LinearLayout ll_we_chat;
    @BindView(R.id.ll_we_chat_moments)
    LinearLayout ll_we_chat_moments;
    @BindView(R.id.ll_community)
    LinearLayout ll_community;
    @BindView(R.id.ll_qq)
    LinearLayout ll_qq;
    @BindView(R.id.ll_qq_zone)
    LinearLayout ll_qq_zone;

    /**
     * Sent with both the share-info request and the share report.
     */
    private String id;
    /**
     * Null until loadShareInfo succeeds; the share buttons do nothing while it is null.
     */
    private ShareInfo.DataBean shareData;
    private ShareImageFragment shareImageFragment;
    /**
     * Page 0 holds EmptyFragment, the card page, and doShare sends a web-page share only for that
     * page. Any other page shares an image.
     */
    private int defaultPage = 0;
    /**
     * Kept in step with the pager by pageChangeListener and read when a share button is tapped.
     */
    private int currentPage = defaultPage;
    TabPagerAdapter pagerAdapter;
    /**
     * These lists are shared with the adapter, so adding to them and then notifying the adapter
     * updates the tabs.
     */
    List<String> pageTitles = new ArrayList<>();
    List<Fragment> pageFragments = new ArrayList<>();
    private String detailsId;
    private Bitmap shareBitmap;
    private ProgressDialog progressDialog;
    /**
     * Set by the last platform tap. Null makes doShare fall back to the first SDK platform.
     */
    private String platform;

    /**
     * 下载图片后分享
     */
    private void loadShareImage() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("请稍候");
        // The download runs off the main thread because network I/O is not allowed there. The
        // results move back to the UI thread, where the bitmap and share fields are used.
        Thread thread = new Thread(() -> {
            byte[] bytes = downloadImage("http://images.example/public/static/app/img/xcx.jpg");
            runOnUiThread(() -> {
                // decodeByteArray returns null for bytes it cannot decode, such as the empty array
                // from a failed download, so shareBitmap may be null here.
                shareBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                reportShareLog();
                doShare(currentPage);
            });
        });
        thread.start();
    }

    /**
     * Reads the whole response body into memory with a 1 KB buffer. On a non-200 status or an
     * IOException it returns an empty array instead of throwing.
     */
    private byte[] downloadImage(String path) {
        byte[] data = new byte[0];
        try {
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            // Only the read timeout is set; the connect timeout keeps its default.
            conn.setReadTimeout(6000);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream is = conn.getInputStream();
                while ((len = is.read(buffer)) != -1) {
                    baos.write(buffer, 0, len);
                }
                baos.close();
                is.close();
            }
            data = baos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }

    private void reportShareLog() {
        // The result is only logged and does not affect whether sharing goes ahead.
        new DataLoader().reportActivationShare(id).subscribe(new BlockingBaseObserver<InfoData>() {
            @Override
            public void onNext(InfoData model) {
                Log.d("KeyDetailsActivity", model.getMsg() + "-" + model.getCode());
            }

            @Override
            public void onError(Throwable e) {
                Log.d("KeyDetailsActivity", e.toString());
            }
        });
    }

    /**
     * Builds share params from shareData and the current bitmap and passes them to JShare. Page 0
     * adds a title and text and uses the web-page type; other pages use the image type. Both
     * attach the URL and the bitmap.
     */
    private void doShare(int index) {
        List<String> list = JShareInterface.getPlatformList();
        for (int i = 0; i < list.size(); i++) {
            Log.d("KeyDetailsActivity", list.get(i));
        }
        ShareParams shareParams = new ShareParams();
        if (index == defaultPage) {
            shareParams.setTitle(shareData.getTitle());
            shareParams.setText(shareData.getContent());
            shareParams.setShareType(Platform.SHARE_WEBPAGE);
        } else {
            shareParams.setShareType(Platform.SHARE_IMAGE);
        }
        shareParams.setUrl(shareData.getShare());
        shareParams.setImageData(shareBitmap);
        // When no platform name was chosen, it falls back to the first entry of the SDK's platform
        // list; if that list is empty, get(0) throws.
        JShareInterface.share(platform != null ? platform : list.get(0), shareParams, new PlatActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                Log.d("KeyDetailsActivity", "onComplete");
                // SDK callbacks may arrive off the main thread, so the result is posted to
                // resultHandler instead of touching the activity here.
                Message msg = resultHandler.obtainMessage();
                msg.obj = "分享成功";
                resultHandler.sendMessage(msg);
            }

            @Override
            public void onError(Platform platform, int action, int errorCode, Throwable throwable) {
                Log.d("KeyDetailsActivity", "onError");
                Message msg = resultHandler.obtainMessage();
                msg.obj = "分享失败";
                resultHandler.sendMessage(msg);
            }

            @Override
            public void onCancel(Platform platform, int action) {
                Log.d("KeyDetailsActivity", "onCancel");
                Message msg = resultHandler.obtainMessage();
                msg.obj = "分享取消";
                resultHandler.sendMessage(msg);
            }
        });
    }

    /**
     * A Handler built without a looper uses the looper of the thread that created it, which here
     * is the activity's thread, so handleMessage runs there. Every result dismisses a showing
     * progress dialog and finishes the activity.
     */
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String result = (String) msg.obj;
            Log.d("KeyDetailsActivity", result + "  id:" + detailsId);
            if ("分享失败".equals(result)) {
            } else if ("分享取消".equals(result)) {
            }
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            finish();
        }
    };

    /**
     * On code 1 it stores the data, adds both pages and titles, and notifies the adapter. On code
     * 3 it calls checkToken, and onTokenReady later calls this method again. Any other code is
     * ignored.
     */
    private void loadShareInfo() {
        new DataLoader().getShareInfo(id).subscribe(new BlockingBaseObserver<ShareInfo>() {
            @Override
            public void onNext(ShareInfo info) {
                if (info.getCode() == 1) {
                    shareData = info.getData();
                    pageTitles.add("卡片");
                    pageTitles.add("图片");
                    shareImageFragment = new ShareImageFragment(shareData);
                    pageFragments.add(new EmptyFragment());
                    pageFragments.add(shareImageFragment);
                    pagerAdapter.notifyDataSetChanged();
                } else if (info.getCode() == 3) {
                    checkToken();
                }
            }

            @Override
            public void onError(Throwable e) {
                showNetworkError();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_share;
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        detailsId = getIntent().getStringExtra("detailsId");
        // Registering the listener here keeps currentPage in step before any share tap reads it.
        vp_content.addOnPageChangeListener(pageChangeListener);
        loadShareInfo();
    }

    @Override
    protected void initView() {
        tab_layout.setupWithViewPager(vp_content);
        pagerAdapter = new TabPagerAdapter(pageFragments, pageTitles, getSupportFragmentManager());
        vp_content.setAdapter(pagerAdapter);
    }

    @OnClick({R.id.tv_cancel, R.id.ll_we_chat, R.id.ll_we_chat_moments, R.id.ll_community, R.id.ll_qq, R.id.ll_qq_zone})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.ll_we_chat:
            case R.id.ll_we_chat_moments:
            case R.id.ll_community:
            case R.id.ll_qq:
            case R.id.ll_qq_zone:
                if (shareData == null) {
                    break;
                }
                // Maps the tapped view to a JShare platform name. ll_community matches none of the
                // checks and gets null, so doShare falls back to the first SDK platform.
                platform = view.getId() == R.id.ll_we_chat ? "Wechat" : view.getId() == R.id.ll_we_chat_moments ? "WechatMoments"
                        : view.getId() == R.id.ll_qq ? "QQ" : view.getId() == R.id.ll_qq_zone ? "QZone" : null;
                // The card page needs the downloaded image, while the image page reuses the bitmap
                // ShareImageFragment already holds.
                if (currentPage == defaultPage) {
                    loadShareImage();
                } else {
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setTitle("请稍候");
                    // The thread only posts back to the UI thread, so all of this work runs on the
                    // main thread.
                    Thread thread = new Thread(() -> {
                        runOnUiThread(() -> {
                            shareBitmap = shareImageFragment.bitmap;
                            reportShareLog();
                            doShare(currentPage);
                        });
                    });
                    thread.start();
                }
                break;
        }
    }

    @Override
    protected void onTokenReady(int stateCode) {
        // Reached after token handling; reloading repeats the share-info request that returned
        // code 3.
        super.onTokenReady(stateCode);
        loadShareInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls the fragment's onDestroy directly and then drops the reference.
        if (shareImageFragment != null) {
            shareImageFragment.onDestroy();
            shareImageFragment = null;
        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Only the selected page matters here; the scroll callbacks are left empty.
            currentPage = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
}
