/*
 * Shows one news item with its comment thread and lets the user post comments, replies and likes.
 * loadNewsDetails fills the header views and then starts loadComments, and each further page is
 * added on load-more. The comments list holds top-level comments with their nested replies and is
 * the source of truth; items is the flat list the adapter shows, and it is rebuilt from comments
 * after each page load or local post. Tapping a row sets parentId and replyId, which submitComment
 * reads, and hiding the keyboard clears them. On code 3 each request calls checkTokenAndRun with a
 * number that onTokenReady maps back to the same request.
 */
package net.ixlelix.qianjiautorenew.ui.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.internal.observers.BlockingBaseObserver;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.adapter.CommentAdapter;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.bean.CommentAddData;
import net.ixlelix.qianjiautorenew.bean.CommentData;
import net.ixlelix.qianjiautorenew.bean.CommentListData;
import net.ixlelix.qianjiautorenew.bean.CommentMainData;
import net.ixlelix.qianjiautorenew.bean.InfoData;
import net.ixlelix.qianjiautorenew.bean.NewsDetailsData;
import net.ixlelix.qianjiautorenew.bean.UserBean;
import net.ixlelix.qianjiautorenew.my_view.SelectableRoundedImageView;
import net.ixlelix.qianjiautorenew.util.KeyboardUtils;
import net.ixlelix.qianjiautorenew.util.PhoneUtils;
import net.ixlelix.qianjiautorenew.util.PreferenceUtil;
import net.ixlelix.qianjiautorenew.util.StatusBarUtil;

public class NewsDetailsActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {


    private ImageButton backButton;
    private TextView titleText,publisherText,countdownText;
    private ImageView bannerImage;
    private SelectableRoundedImageView avatarImage;

    private RecyclerView commentRecycler;
    private WebView contentWebView;
    private CommentAdapter commentAdapter;
    /**
     * Flat adapter list: each top-level comment is followed by its replies. It is cleared and
     * refilled from comments, never edited on its own except by like toggles.
     */
    private List<MultiItemEntity> items = new ArrayList<>();
    private View statusBarView,topBar,headerView,titleBar;

    /**
     * True while the list is scrolled to the top. The scroll listener uses it so that the switch
     * to the light title bar runs once per move away from the top, not on every scroll event.
     */
    private boolean isTransparentBar=true;

    private TextView sendButton;
    /**
     * 1-based page number of comments to request. Load-more raises it before fetching, and a
     * failed fetch lowers it again.
     */
    private int page=1;
    /**
     * Reply target. Both empty means a new top-level comment, parentId alone means a reply to that
     * comment, and both set means a reply to one of its replies.
     */
    private String parentId="",replyId="";
    private EditText commentInput;
    private int newsId;
    /**
     * Top-level comments from every loaded page, each with its reply list. This class only appends
     * pages or inserts posted comments here.
     */
    private List<CommentData.DataBean.ListBean> comments = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    /**
     * Kept in a field so that onTokenReady(3) can resend the same like through likeComment.
     */
    private String likeCommentId="";
    private String userName,userIcon;
    /**
     * Number of top-level comments counted in the last rebuild. It is compared with the server
     * total to stop load-more.
     */
    private int commentCount;

    protected void initEvents() {

    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_details;
    }

    @Override
    protected void initData() {
        // Falls back to 0 when the intent carries no "id" extra.
        newsId=getIntent().getIntExtra("id",0);
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(activity, null);

        KeyboardUtils.with(this).setKeyboardVisibilityListener(new KeyboardUtils.KeyboardVisibilityListener() {
            @Override
            public void onKeyboardShown() {

            }

            @Override
            public void onKeyboardHidden() {
                // Dismissing the keyboard drops the reply target and the typed text, so an
                // abandoned reply cannot be sent later as a reply to the wrong comment.
                commentInput.setHint("说点什么吧...");
                commentInput.setText("");
                parentId="";
                replyId="";
            }
        });

        commentAdapter=new CommentAdapter(items);
        // headerView and the other view fields come from initView and must already be set when
        // this runs.
        commentAdapter.setHeaderView(headerView);
        commentRecycler.setLayoutManager(new LinearLayoutManager(activity));
        commentRecycler.setAdapter(commentAdapter);


        View view = LayoutInflater.from(activity).inflate(R.layout.footer_view, commentRecycler, false);
        commentAdapter.setFooterView(view);
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            loadComments();
        });
        commentAdapter.setOnItemChildClickListener(this);
        userName=(String) PreferenceUtil.get(activity,"userName","");
        userIcon=(String) PreferenceUtil.get(activity,"userIcon","");
        // On the IME send action, non-empty text is posted and the event is consumed. Empty text
        // shows a toast and returns false, which leaves the action to default handling.
        commentInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if (!commentInput.getText().toString().equals("")) {
                    submitComment();
                    return true;
                }
                com.blankj.utilcode.util.ToastUtils.showLong("发送内容不能为空");
            }

            return false;
        });

        loadNewsDetails();

    }

    private void submitComment(){

        // Style 2 marks a reply (parentId set) and style 1 a top-level comment. The parent and
        // reply fields are sent even when they are empty.
        int style = !"".equals(parentId)?2:1;
        HashMap<String, String> map = new HashMap<>();
        map.put("type","1");
        map.put("t_id",newsId+"");
        map.put("style",style+"");
        map.put("parent",parentId);
        map.put("reply",replyId);
        map.put("content",commentInput.getText().toString());
        new DataLoader().addComment(map).subscribe(new BlockingBaseObserver<CommentAddData>() {
            @Override
            public void onNext(CommentAddData commentAddData) {

                KeyboardUtils.hideKeyboard(activity);

                // Code 1 is success. Code 3 retries this post through onTokenReady(2) with the
                // same input text and target.
                if (commentAddData.getCode()==1){

                    // If no comments are loaded yet, the list is fetched again from the server
                    // instead of building the new entry locally.
                    if(comments.size()==0) {
                        loadComments();
                    } else {

                        UserBean user=new UserBean();
                        user.setImg(userIcon);
                        user.setUsername(userName);

                        CommentData.DataBean.ListBean.ReplyBean reply = null;
                        CommentData.DataBean.ListBean commentBean=null;
                        // Top-level post: a local entry using the id from the response, the time
                        // label "just now" and zero likes goes to index 0, so it appears first.
                        if("".equals(parentId)&&"".equals(replyId)){
                            commentBean=new CommentData.DataBean.ListBean();
                            commentBean.setId(commentAddData.getData().getComment_id());
                            commentBean.setAddTime("刚刚");
                            commentBean.setContent(commentInput.getText().toString());
                            commentBean.setIsLike(false);
                            commentBean.setLike("0");
                            commentBean.setUser(user);
                            commentBean.setReply(new ArrayList<>());
                            comments.add(0,commentBean);
                        } else {

                            // Finds the parent comment by parentId and builds the reply. If
                            // replyId matches one of that comment's replies, be_user is set to
                            // that reply's author. Example: parentId "12", replyId "" gives a
                            // reply under comment 12 with no be_user. If no comment matches, reply
                            // stays null and nothing is added.
                            int position=0;
                            for (int i = 0; i < comments.size(); i++) {
                                if (parentId.equals(comments.get(i).getId())) {
                                    reply=new CommentData.DataBean.ListBean.ReplyBean();
                                    reply.setAddTime("刚刚");
                                    reply.setId(commentAddData.getData().getComment_id());
                                    reply.setContent(commentInput.getText().toString());
                                    reply.setIsLike(false);
                                    reply.setLike("0");
                                    reply.setUser(user);
                                    for (int j = 0; j < comments.get(i).getReply().size(); j++) {
                                        if (replyId.equals(comments.get(i).getReply().get(j).getId())) {
                                            UserBean repliedUser=new UserBean();
                                            repliedUser.setUsername(comments.get(i).getReply().get(j).getUser().getUsername());

                                            reply.setBe_user(repliedUser);
                                        }
                                    }
                                    position = i;
                                }
                            }
                            if (reply != null) {
                                comments.get(position).getReply().add(reply);
                            }
                        }

                        // Rebuild the flat list of comments followed by their replies
                        items.clear();
                        commentCount=0;
                        for (int x = 0; x < comments.size(); x++) {

                            // Each group is a main row with count set to its number of replies,
                            // then its reply rows. Each reply row gets count and main_id. bg is
                            // set on the last row of the group. Example: a comment with 2 replies
                            // gives main (bg false, count 2), reply 0 (bg false), reply 1 (bg
                            // true).
                            CommentMainData main=comments.get(x).clone();
                            main.setCount(comments.get(x).getReply().size());

                            if(comments.get(x).getReply().size()==0){
                                main.setBg(true);
                            }
                            commentCount++;

                            items.add(main);
                            String id=main.getId();
                            int size=comments.get(x).getReply().size();
                            for (int i = 0; i < comments.get(x).getReply().size(); i++) {
                                CommentListData list = comments.get(x).getReply().get(i).clone();
                                if(i==comments.get(x).getReply().size()-1){
                                    list.setBg(true);
                                }
                                list.setMain_id(id);
                                list.setCount(size);
                                items.add(list);
                            }

                        }

                        // A full refresh is needed because an insert at index 0 or an added reply
                        // shifts every later position.
                        commentAdapter.notifyDataSetChanged();
                    }
                } else if (commentAddData.getCode()==3){
                    checkTokenAndRun(2);
                }

            }

            @Override
            public void onError(Throwable e) {
                KeyboardUtils.hideKeyboard(activity);
                showNetworkError();
            }
        });

    }


    /**
     * Requests page `page` with 10 comments for this news item (type 1). The result is added to
     * comments, and then items is rebuilt from every page loaded so far.
     */
    public void loadComments(){

        HashMap<String, String> map = new HashMap<>();
        map.put("type","1");
        map.put("t_id",newsId+"");
        map.put("p",page+"");
        map.put("limit",10+"");

        new DataLoader().getCommentList(
                map
        )
                .subscribe(new BlockingBaseObserver<CommentData>() {
                    @Override
                    public void onNext(CommentData commentData) {
                        if(commentData.getCode()==1) {

                            // Appended, not replaced, so each page adds to the earlier ones.
                            comments.addAll(commentData.getData().getList());

                            items.clear();
                            commentCount=0;
                            for (int x = 0; x < comments.size(); x++) {
                                CommentMainData main=comments.get(x).clone();
                                main.setCount(comments.get(x).getReply().size());

                                if(comments.get(x).getReply().size()==0){
                                    main.setBg(true);
                                }
                                commentCount++;

                                items.add(main);
                                String id=main.getId();
                                int size=comments.get(x).getReply().size();
                                for (int i = 0; i < comments.get(x).getReply().size(); i++) {
                                    CommentListData list = comments.get(x).getReply().get(i).clone();
                                    if(i==comments.get(x).getReply().size()-1){
                                        list.setBg(true);
                                    }
                                    list.setMain_id(id);
                                    list.setCount(size);
                                    items.add(list);
                                }

                            }

                            if(refreshLayout!=null){
                                refreshLayout.finishLoadMore();

                            }

                            // Stops load-more once the server total is reached. Example: count
                            // "23" with 23 top-level comments loaded over three pages of 10
                            // disables further loading.
                            if(Integer.valueOf(commentData.getData().getCount())<=commentCount){
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }


                            // Only notifies when there is at least one row to show.
                            if(items.size()>0) {
                                commentAdapter.notifyDataSetChanged();
                            }


                        } else if (commentData.getCode()==3){
                            checkTokenAndRun(1);
                        }

                                            }

                    @Override
                    public void onError(Throwable e) {
                        // Rolls back the page that was raised for load-more, so the next attempt
                        // asks for the same page. Page 1 is never lowered.
                        if(page>1){
                            page--;
                        }
                        if(refreshLayout!=null){
                            refreshLayout.finishLoadMore(false);
                        }
                        showNetworkError();
                    }
                });


    }


    /**
     * Fills the header (title, publisher, countdown, banner, avatar, HTML body). Only after that
     * succeeds does it start the first comment load. Code 3 goes to checkToken.
     */
    private void loadNewsDetails(){

        new DataLoader().getNewsDetails(
                newsId
                )
                .subscribe(new BlockingBaseObserver<NewsDetailsData>() {
                    @Override
                    public void onNext(NewsDetailsData newsDetailsData) {

                        int code = newsDetailsData.getCode();
                        if (code == 1) {
                            NewsDetailsData.DataBean data = newsDetailsData.getData();
                            titleText.setText(data.getTitle());
                            publisherText.setText(data.getPublisher());
                            countdownText.setText(data.getCountdown());
                            // If the banner fails to load, the image shows btn_imageerror instead.
                            com.bumptech.glide.Glide.with(activity)
                                    .load(data.getBanner())
                                    .error(R.drawable.btn_imageerror)
                                    .into(bannerImage);

                            com.bumptech.glide.Glide.with(activity)
                                    .load(data.getAvatar())
                                    .into(avatarImage);
                            // The body is wrapped by PhoneUtils.getHtmlData and loaded as UTF-8
                            // HTML with no base URL.
                            contentWebView.loadDataWithBaseURL(null, PhoneUtils.getHtmlData(data.getContent()),"text/html","utf-8",null);
                            loadComments();
                        } else if (code == 3) {
                            checkToken();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {


                    }
                });

    }



    /**
     * Sends a like toggle for likeCommentId. The row's count and state are already changed locally
     * before this call. Only code 3 is handled: it shows the message and retries through
     * onTokenReady(3).
     */
    private void likeComment(){

        new DataLoader().likeComment(
                likeCommentId

        )
                .subscribe(new BlockingBaseObserver<InfoData>() {
                    @Override
                    public void onNext(InfoData infoData) {

                        if(infoData.getCode()==3){
                            com.blankj.utilcode.util.ToastUtils.showLong(infoData.getMsg());
                            checkTokenAndRun(3);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

    }



    @Override
    protected void initView() {

        backButton=findViewById(R.id.backButton);
        commentRecycler=findViewById(R.id.recyclerView);
        statusBarView=findViewById(R.id.statusBarView);

        // The spacer takes the status bar height. If that height is zero or less, the layout's own
        // height is kept.
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(activity);
        if (statusBarHeight > 0) {
            layoutParams.height = statusBarHeight;
            statusBarView.setLayoutParams(layoutParams);
        }

        // Inflated with no parent because the adapter adds it as a header in initData.
        headerView = LayoutInflater.from(activity).inflate(R.layout.header_news_details, null, false);
        contentWebView = headerView.findViewById(R.id.contentWebView);

        titleText=headerView.findViewById(R.id.titleText);
        bannerImage=headerView.findViewById(R.id.image);
        avatarImage=headerView.findViewById(R.id.avatarImage);
        publisherText=headerView.findViewById(R.id.publisherText);
        countdownText=headerView.findViewById(R.id.countdownText);

        sendButton=findViewById(R.id.sendButton);
        sendButton.setOnClickListener(this);
        commentInput=findViewById(R.id.commentInput);

        topBar=findViewById(R.id.topBar);
        refreshLayout=findViewById(R.id.refreshLayout);

        titleBar=findViewById(R.id.titleBar);

        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        double width = size.x;

        // Banner keeps a 16:9 ratio of the screen width
        ViewGroup.LayoutParams params = bannerImage.getLayoutParams();
        // The cast truncates. Example: width 1080 gives 1080*9/16 = 607.5, so the height is 607.
        params.height= (int) (width*9/16);
        bannerImage.setLayoutParams(params);

        commentRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Offset 0 means the list is at the very top: dark status bar text, topBar shown,
                // titleBar hidden and a white back arrow. Any other offset switches to the light
                // bar only on the first change, guarded by isTransparentBar.
                if (recyclerView.computeVerticalScrollOffset()==0) {
                    com.jaeger.library.StatusBarUtil.setDarkMode(activity);
                    titleBar.setVisibility(View.GONE);
                    topBar.setVisibility(View.VISIBLE);
                    backButton.setColorFilter(Color.WHITE);
                    isTransparentBar=true;

                } else {
                    if(isTransparentBar) {
                        com.jaeger.library.StatusBarUtil.setLightMode(activity);
                        titleBar.setVisibility(View.VISIBLE);
                        topBar.setVisibility(View.GONE);
                        backButton.setColorFilter(Color.BLACK);
                        isTransparentBar = false;
                    }
                }
            }
        });


    }

    @Override
    protected void setStatusBarTranslucent() {
        com.jaeger.library.StatusBarUtil.setDarkMode(activity);

    }
    @Override
    protected void onTokenReady(int type) {


        // Type codes: 0 news details, 1 comment page, 2 post comment, 3 like. The ifs are
        // separate, but the values exclude each other, so at most one request runs.
        if(type==0){
            loadNewsDetails();

        } if(type==1){
            loadComments();

        } if(type==2){
            submitComment();

        } if(type==3){
            likeComment();

        }


    }

    @Override
    public void onClick(View v) {

        if (v.getId()==R.id.sendButton){

            // Same check as the IME send action. Empty text shows a short toast and sends nothing.
            if (!commentInput.getText().toString().equals("")) {
                submitComment();
            } else {
                com.blankj.utilcode.util.ToastUtils.showShort("发送内容不能为空");
            }

        }



    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after the base teardown to release its resources.
        if (contentWebView != null) contentWebView.destroy();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        switch (view.getId()){

            case R.id.like_image:
                Log.d("OnItemChildClick",""+position);

                // Item type 1 is a top-level row (CommentMainData); any other type is treated as a
                // reply row (CommentListData). The count changes first, using the old state, and
                // then the state flips. Example: like "5" with isLike false becomes "6" with
                // isLike true.
                if(items.get(position).getItemType()==1){

                    CommentMainData data = (CommentMainData) items.get(position);
                    likeCommentId=data.getId();
                    data.setLike(Integer.valueOf(data.getLike())+(data.isLike()?-1:1)+"");
                    data.setLike(!data.isLike());

                    likeComment();

                } else {
                    CommentListData data = (CommentListData) items.get(position);
                    data.setLike(Integer.valueOf(data.getLike())+(data.isLike()?-1:1)+"");
                    data.setLike(!data.isLike());
                    likeCommentId=data.getId();

                    likeComment();

                }

                // The like change is shown at once, without waiting for the server response.
                adapter.notifyDataSetChanged();




                break;

            case R.id.layout_item:

                // A top-level row sets only parentId, so replyId keeps whatever was set before it.
                // A reply row sets parentId to its group's main_id and replyId to its own id. The
                // hint names the user being answered.
                String commentTo="";

                if(items.get(position).getItemType()==1){
                    CommentMainData data = (CommentMainData) items.get(position);
                    commentTo=data.getUser().getUsername();
                    parentId=data.getId();
                } else {
                    CommentListData data = (CommentListData) items.get(position);
                    commentTo=data.getUser().getUsername();
                    parentId=data.getMain_id();
                    replyId=data.getId();
                }
                commentInput.setHint("回复:"+commentTo);
                KeyboardUtils.showKeyboard(commentInput,activity);
                break;

        }

    }
}
