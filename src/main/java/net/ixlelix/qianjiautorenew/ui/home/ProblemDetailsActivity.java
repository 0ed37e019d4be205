/*
 * Shows one problem's details in a list header and its comments threaded below, with replying and
 * liking. initView finds the views, inflates a separate header for title, banner, avatar and web
 * content, sizes the banner and swaps title bars while scrolling; initData then wires the adapter,
 * keyboard and send listeners and calls loadDetails, which fills the header and only on success
 * starts loadComments. Server records sit in comments, while items holds the flattened rows the
 * adapter draws: each main comment clone followed by clones of its replies. parentId and replyId
 * carry the reply target from a row tap to submitComment and are cleared when the keyboard hides.
 * A response code of 3 starts a token check whose type number onTokenReady maps back to the call
 * to repeat.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.internal.observers.BlockingBaseObserver;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jaeger.library.StatusBarUtil;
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

public class ProblemDetailsActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Rows shared with commentAdapter: a CommentMainData (item type 1) per main comment, then a
     * CommentListData per reply; appended by loadComments and rebuilt by submitComment.
     */
    private List<MultiItemEntity> items = new ArrayList<>();
    private ImageButton backButton;
    private RecyclerView commentList;
    private TextView titleText;
    private View topTitleBar;
    private WebView contentWebView;
    private ImageView bannerImage;
    private SelectableRoundedImageView avatarImage;
    private TextView publisherText;
    private TextView countdownText;
    private View headerView;
    private TextView submitButton;
    private EditText inputEdit;
    private View scrolledTitleBar;
    private SmartRefreshLayout refreshLayout;
    /**
     * True while the list rests at offset 0 with the dark status bar; lets onScrolled switch to
     * the light bar once per move away from the top instead of on every scroll event.
     */
    private boolean isTitleBarDark = true;
    private CommentAdapter commentAdapter;
    /**
     * One-based page sent as "p"; raised before each load more and lowered again on error so a
     * failed page is asked for again.
     */
    private int page = 1;
    private int commentType = 1;
    /**
     * Empty means the next send is a top-level comment (style 1); otherwise the id of the main
     * comment being answered.
     */
    private String parentId = "";
    /**
     * Id of the reply being answered; stays empty when answering a main comment directly.
     */
    private String replyId = "";
    private List<CommentData.DataBean.ListBean> comments = new ArrayList<>();
    private int problemId;
    /**
     * Compared with the server's total to stop load more; reset and recounted when submitComment
     * rebuilds items.
     */
    private int commentCount; //已加载的主评论数
    private String userName;
    private String userIcon;
    /**
     * Comment id sent by toggleLike; kept in a field so the retry through onTokenReady(3) resends
     * the same id.
     */
    private String targetId = "";


    protected void initListeners() {

    }

    @Override
    protected void initData() {
        // Missing extra gives 0; the value is sent as the details id and as t_id for comment
        // requests.
        problemId = getIntent().getIntExtra("id",0);
        StatusBarUtil.setTranslucentForImageView(activity, null);
        // Hiding the keyboard drops any reply in progress: hint and text reset and both ids
        // emptied, so the next send is a top-level comment.
        KeyboardUtils.with(this).setKeyboardVisibilityListener(new KeyboardUtils.KeyboardVisibilityListener() {

            @Override
            public void onKeyboardHidden() {
                inputEdit.setHint("说点什么吧...");
                inputEdit.setText("");
                parentId = "";
                replyId = "";
            }


            @Override
            public void onKeyboardShown() {

            }
        });
        // headerView and the other views used here are set by initView, which must have run first;
        // the adapter works on the same items list, so later changes need a notify.
        commentAdapter = new CommentAdapter(items);
        commentAdapter.setHeaderView(headerView);
        commentList.setLayoutManager(new LinearLayoutManager(activity));
        commentList.setAdapter(commentAdapter);
        View footerView = LayoutInflater.from(activity).inflate(R.layout.no_more_info_layout, commentList, false);
        commentAdapter.setFooterView(footerView);
        // Load more only advances page; loadComments appends that page to what is shown.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page += 1;
            loadComments();
        });
        commentAdapter.setOnItemChildClickListener(this);
        // Cached name and icon build the local author of a freshly posted comment without
        // reloading.
        userName = (String) PreferenceUtil.get(activity, "userName", "");
        userIcon = (String) PreferenceUtil.get(activity, "userIcon", "");
        //输入框的发送事件
        inputEdit.setOnEditorActionListener((v, actionId, event) -> {
            // Only the send action with non-empty text submits and consumes the event; empty text
            // shows a toast and, like any other action, returns false.
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if (!inputEdit.getText().toString().equals("")) {
                    submitComment();
                    return true;
                } else
                    com.blankj.utilcode.util.ToastUtils.showLong("发送内容不能为空");
            }
            return false;
        });
        // Comments are requested from inside loadDetails after the details succeed.
        loadDetails();

    }

    /**
     * Requests page `page` of 10 comments for commentType and problemId; on code 1 appends them to
     * comments, flattens just the new ones into items and updates the load-more state.
     */
    public void loadComments() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", commentType+"");
        params.put("t_id",problemId+"");
        params.put("p",page+"");
        params.put("limit","10");
        DataLoader dataLoader = new DataLoader();
        dataLoader.getCommentList(params).subscribe(new BlockingBaseObserver<CommentData>(){

            @Override
            public void onNext(CommentData commentData) {
                switch (commentData.getCode()) {
                    case 1:
                        // Only this page's records are flattened, so earlier rows stay; e.g. with
                        // 10 already loaded and 10 returned, i runs from 10 to 19.
                        int start = comments.size();
                        comments.addAll(commentData.getData().getList());
                        //只处理新加载的评论，已有的评论已在列表中
                        for (int i = start; i < comments.size(); i++) {
                            // setBg(true) marks the last row of a thread: the main row itself when
                            // it has no replies, otherwise the last reply below.
                            CommentMainData mainData = comments.get(i).clone();
                            mainData.setCount(comments.get(i).getReply().size());
                            if (comments.get(i).getReply().size() == 0) {
                                mainData.setBg(true);
                            }
                            // Counts main comments only; replies never change commentCount.
                            commentCount++;
                            items.add(mainData);
                            String mainId = mainData.getId();
                            int replyCount = comments.get(i).getReply().size();
                            for (int j = 0; j < comments.get(i).getReply().size(); j++) {
                                CommentListData listData = comments.get(i).getReply().get(j).clone();
                                if (j == comments.get(i).getReply().size() - 1) {
                                    listData.setBg(true);
                                }
                                // Each reply row carries its thread's main id so tapping it
                                // answers inside the same thread.
                                listData.setMain_id(mainId);
                                listData.setCount(replyCount);
                                items.add(listData);
                            }
                        }
                        if (refreshLayout != null)
                            refreshLayout.finishLoadMore();
                        // The server total arrives as a string; e.g. total "23" with pages of 10,
                        // 10 and 3 gives commentCount 23 and load more stops.
                        if (Integer.valueOf(commentData.getData().getCount()) <= commentCount) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        if (items.size() > 0) {
                            commentAdapter.notifyDataSetChanged();
                        }
                        break;
                    case 3:
                        // Type 1 makes onTokenReady rerun loadComments with the same page.
                        checkTokenAndRun(1);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                // Undo the increment from load more so that page is requested again; page 1 is
                // never lowered.
                if (page > 1) {
                    page--;
                }
                if (refreshLayout != null)
                    refreshLayout.finishLoadMore(false);
                showNetworkError();
            }
        });
    }

    @Override
    protected void initView() {
        backButton = (ImageButton) findViewById(R.id.back_button);
        commentList = (RecyclerView) findViewById(R.id.recycler_view);
        // Inflated without a parent because it becomes the adapter header; its children are found
        // through headerView, not the activity.
        headerView = LayoutInflater.from(activity).inflate(R.layout.problem_details_header, null, false);
        contentWebView = (WebView) headerView.findViewById(R.id.content_webView);
        titleText = (TextView) headerView.findViewById(R.id.title_text);
        bannerImage = (ImageView) headerView.findViewById(R.id.image);
        avatarImage = (SelectableRoundedImageView) headerView.findViewById(R.id.avatar_image);
        publisherText = (TextView) headerView.findViewById(R.id.publisher_text);
        countdownText = (TextView) headerView.findViewById(R.id.countdown_text);
        submitButton = (TextView) findViewById(R.id.submit_button);
        submitButton.setOnClickListener(this);
        inputEdit = (EditText) findViewById(R.id.input_edit);
        LinearLayout bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        scrolledTitleBar = findViewById(R.id.scrolled_title_bar);
        topTitleBar = findViewById(R.id.top_title_bar);
        //计算banner的大小
        WindowManager manager = (WindowManager) activity
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        // Banner height is 60% of the screen width, e.g. 1080 px wide gives 648 px.
        double bannerHeight = point.x * 6.0 / 10.0;
        ViewGroup.LayoutParams params = bannerImage.getLayoutParams();
        params.height = (int) bannerHeight;
        bannerImage.setLayoutParams(params);
        commentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Offset 0 means the header top is showing; the dark bar is reapplied on each
                // scroll event there, while leaving the top switches only once thanks to the flag.
                int scrollOffset = recyclerView.computeVerticalScrollOffset();
                if (scrollOffset == 0) {
                    StatusBarUtil.setDarkMode(activity);
                    scrolledTitleBar.setVisibility(View.GONE);
                    topTitleBar.setVisibility(View.VISIBLE);
                    backButton.setColorFilter(Color.WHITE);
                    isTitleBarDark = true;
                } else {
                    if (isTitleBarDark) {
                        StatusBarUtil.setLightMode(activity);
                        scrolledTitleBar.setVisibility(View.VISIBLE);
                        topTitleBar.setVisibility(View.GONE);
                        backButton.setColorFilter(Color.BLACK);
                        isTitleBarDark = false;
                    }
                }
            }
        });
    }

    @Override
    protected void setStatusBarTranslucent() {
        StatusBarUtil.setDarkMode(activity);
    }

    /**
     * Fetches the problem by id; code 1 fills the header and then loads comments, code 3 starts a
     * plain token check, and errors are ignored.
     */
    private void loadDetails() {
        DataLoader dataLoader = new DataLoader();
        dataLoader.getNewsDetails(problemId).subscribe(new BlockingBaseObserver<NewsDetailsData>(){

            @Override
            public void onNext(NewsDetailsData newsDetailsData) {
                switch (newsDetailsData.getCode()) {
                    case 1:
                        NewsDetailsData.DataBean details = newsDetailsData.getData();
                        titleText.setText(details.getTitle());
                        publisherText.setText(details.getPublisher());
                        countdownText.setText(details.getCountdown());
                        // The banner falls back to a default drawable on load error; the avatar
                        // has no fallback.
                        Glide.with(activity).load(details.getBanner()).error(R.drawable.news_default_image).into(bannerImage);
                        Glide.with(activity).load(details.getAvatar()).into(avatarImage);
                        // Content is wrapped by PhoneUtils.getHtmlData and loaded as UTF-8 HTML
                        // with no base URL.
                        contentWebView.loadDataWithBaseURL(null, PhoneUtils.getHtmlData(details.getContent()), "text/html", "utf-8", null);
                        loadComments();
                        break;
                    case 3:
                        checkToken();
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Types 1, 2 and 3 match the numbers this class passes to checkTokenAndRun; 0 reloads the
     * details, and any other value does nothing.
     */
    @Override
    protected void onTokenReady(int type) {
        if (type == 0) {
            loadDetails();
        }
        if (type == 1) {
            loadComments();
        }
        if (type == 2) {
            submitComment();
        }
        if (type == 3) {
            toggleLike();
        }
    }

    @Override
    public void onClick(View v) {
        // Same empty-text check as the keyboard send path.
        if (v.getId() == R.id.submit_button) {
            if (!inputEdit.getText().toString().equals(""))
                submitComment();
            else
                com.blankj.utilcode.util.ToastUtils.showShort("发送内容不能为空");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_problem_details;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.layout_item:
                String targetName;
                // Type 1 is a main row: answer that comment; otherwise answer inside the reply's
                // thread, using its main id as parent and its own id as replyId.
                if (items.get(position).getItemType() == 1) {
                    CommentMainData mainData = (CommentMainData) items.get(position);
                    targetName = mainData.getUser().getUsername();
                    parentId = mainData.getId();
                } else {
                    CommentListData listData = (CommentListData) items.get(position);
                    targetName = listData.getUser().getUsername();
                    parentId = listData.getMain_id();
                    replyId = listData.getId();
                }
                inputEdit.setHint("回复:" + targetName);
                // The target stays set until the keyboard hides.
                KeyboardUtils.showKeyboard(inputEdit, activity);
                break;
            case R.id.like_image:
                Log.d("OnItemChildClick", "" + position);
                if (items.get(position).getItemType() == 1) {
                    CommentMainData mainData = (CommentMainData) items.get(position);
                    targetId = mainData.getId();
                    // The like count is a string: parsed, moved by -1 if already liked or +1 if
                    // not, and written back before the flag flips; e.g. "5" liked becomes "4" not
                    // liked, shown before the server answers.
                    mainData.setLike(Integer.valueOf(mainData.getLike()) + (mainData.isLike() ? -1 : 1) + "");
                    mainData.setLike(!mainData.isLike());
                    toggleLike();
                } else {
                    CommentListData listData = (CommentListData) items.get(position);
                    listData.setLike(Integer.valueOf(listData.getLike()) + (listData.isLike() ? -1 : 1) + "");
                    listData.setLike(!listData.isLike());
                    targetId = listData.getId();
                    toggleLike();
                }
                // Redraw so the changed count and icon appear at once.
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 点赞
     */
    private void toggleLike() {
        // Sends targetId; only code 3 is acted on, with the server message shown and the like
        // retried after a token check, while other codes and errors leave the local change as is.
        DataLoader dataLoader = new DataLoader();
        dataLoader.likeComment(targetId).subscribe(new BlockingBaseObserver<InfoData>(){

            @Override
            public void onNext(InfoData infoData) {
                if (infoData.getCode() == 3) {
                    com.blankj.utilcode.util.ToastUtils.showLong(infoData.getMsg());
                    checkTokenAndRun(3);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * 发表评论
     */
    private void submitComment() {
        // Style 1 posts a top-level comment, style 2 a reply, chosen by whether a parent is set.
        int style;
        if ("".equals(parentId)) style = 1;
        else style = 2;
        HashMap<String,String> params = new HashMap<>();
        params.put("type",""+commentType);
        params.put("t_id",""+problemId);
        params.put("style",""+style);
        params.put("parent",parentId);
        params.put("reply",replyId);
        params.put("content",inputEdit.getText().toString());
        DataLoader dataLoader = new DataLoader();
        dataLoader.addComment(params).subscribe(new BlockingBaseObserver<CommentAddData>(){

            @Override
            public void onNext(CommentAddData commentAddData) {
                KeyboardUtils.hideKeyboard(activity);
                if (commentAddData.getCode() == 1) {
                    // Nothing loaded yet: fetch from the server rather than insert locally.
                    if (comments.size() == 0){
                        loadComments();
                        return;
                    }
                    UserBean user = new UserBean();
                    user.setImg(userIcon);
                    user.setUsername(userName);
                    // A reply is built locally from the returned comment_id, "just now" time, zero
                    // likes and the current user, then placed in the thread whose id equals
                    // parentId.
                    if (!"".equals(parentId) || !"".equals(replyId)) {
                        int position = 0;
                        CommentData.DataBean.ListBean.ReplyBean reply = null;
                        for (int i = 0; i < comments.size(); i++) {
                            if (parentId.equals(comments.get(i).getId())) {
                                position = i;
                                reply = new CommentData.DataBean.ListBean.ReplyBean();
                                reply.setAddTime("刚刚");
                                reply.setId(commentAddData.getData().getComment_id());
                                reply.setContent(inputEdit.getText().toString());
                                reply.setIsLike(false);
                                reply.setLike("0");
                                reply.setUser(user);
                                // When replyId matches a reply in the thread, that reply's author
                                // becomes be_user; answering the main comment matches nothing and
                                // leaves it unset.
                                for (int j = 0; j < comments.get(i).getReply().size(); j++) {
                                    if (replyId.equals(comments.get(i).getReply().get(j).getId())) {
                                        UserBean repliedUser = new UserBean();
                                        repliedUser.setUsername(comments.get(i).getReply().get(j).getUser().getUsername());
                                        reply.setBe_user(repliedUser);
                                    }
                                }
                            }
                        }
                        // The reply goes to the end of its thread; if the parent is not among
                        // loaded comments nothing is added locally.
                        if (reply != null)
                            comments.get(position).getReply().add(reply);
                    } else {
                        CommentData.DataBean.ListBean comment = new CommentData.DataBean.ListBean();
                        comment.setId(commentAddData.getData().getComment_id());
                        comment.setAddTime("刚刚");
                        comment.setContent(inputEdit.getText().toString());
                        comment.setIsLike(false);
                        comment.setLike("0");
                        comment.setUser(user);
                        comment.setReply(new ArrayList<CommentData.DataBean.ListBean.ReplyBean>());
                        // New top-level comments go to the front with an empty reply list.
                        comments.add(0, comment);
                    }
                    // Rebuild every row from comments with the same flattening as loadComments,
                    // recounting main comments from zero.
                    items.clear();
                    commentCount = 0;
                    for (int i = 0; i < comments.size(); i++) {
                        CommentMainData mainData = comments.get(i).clone();
                        mainData.setCount(comments.get(i).getReply().size());
                        if (comments.get(i).getReply().size() == 0) {
                            mainData.setBg(true);
                        }
                        commentCount++;
                        items.add(mainData);
                        String mainId = mainData.getId();
                        int replyCount = comments.get(i).getReply().size();
                        for (int j = 0; j < comments.get(i).getReply().size(); j++) {
                            CommentListData listData = comments.get(i).getReply().get(j).clone();
                            if (j == comments.get(i).getReply().size() - 1) {
                                listData.setBg(true);
                            }
                            listData.setMain_id(mainId);
                            listData.setCount(replyCount);
                            items.add(listData);
                        }
                    }
                    commentAdapter.notifyDataSetChanged();
                } else if (commentAddData.getCode() == 3){
                    // Code 3: check the token, then onTokenReady(2) resends the comment.
                    checkTokenAndRun(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The keyboard is hidden on failure too, which also clears the reply target.
                KeyboardUtils.hideKeyboard(activity);
                showNetworkError();
            }
        });
    }
}
