/*
 * Shows the paginated comments on a stock forecast in a recycler list and lets the user post
 * comments and replies through a separate editor screen. Pages come from the comment list
 * endpoint; pageNo advances after each successful load and is reset to 1 for refreshes, logins,
 * resumes and after a post. Posting goes editor result → onActivityResult builds parameters and a
 * local entry → submitComment sends them, inserts the local entry, then reloads page 1. The
 * loading and posting flags keep onResume from starting a reload while a refresh or an editor
 * round trip is in progress. EventBus registration in onViewCreated is paired with unregistration
 * in onDestroyView.
 */
package com.rendatro.qcy.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.PredictComment;
import com.rendatro.qcy.entity.StockPredict;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.ViewBindingFragment;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.ui.activity.note.PostCommentActivity;
import com.rendatro.qcy.ui.adapter.StockPredictCommentAdapter;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.ToastUtil;

import app.binding.FragStockPredictBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.rendatro.qcy.ui.widget.ActionKey;

public class StockPredictFragment extends ViewBindingFragment<FragStockPredictBinding>
        implements StockPredictCommentAdapter.CommentActionListener {

    public static final String KEY_TYPE = "type";
    public static final String KEY_ID = "id";

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult to tell a
     * reply from a top-level comment.
     */
    public static final int REQUEST_REPLY_COMMENT = 200;
    public static final int REQUEST_COMMENT = 100;
    public StockPredictCommentAdapter commentAdapter;
    public StockPredict.MyForecast forecast;
    public PredictComment pendingReply;
    public int replyPosition;
    public String userName;
    public PredictComment pendingComment;
    public String userIco;
    public RequestCallback commentRequest;
    public int forecastType;
    public String forecastId;
    public int pageNo = 1;
    public boolean loading = false;
    public static final int PAGE_SIZE = 20;
    /**
     * -1 until the first page loads successfully; loadComments shows a blocking loading view only
     * while it is -1.
     */
    public int loadedCount = -1;
    public boolean posting = false;

    /**
     * Uses the current pageNo, which the previous successful load already advanced to the next
     * page.
     */
    private void loadMore() {

        loadComments();
    }

    /**
     * 发表评论
     */
    public void startCommentEditor(StockPredict.MyForecast forecast) {

        // Not logged in: checkLogin has already opened the login screen, so the editor is not
        // started.
        if (!checkLogin())
            return;

        Intent intent = new Intent(getContext(), PostCommentActivity.class);
        intent.putExtra("title_tips", Html.fromHtml("涨跌理由"));
        intent.putExtra("content_hint", Html.fromHtml("写下您的涨跌理由..."));
        intent.putExtra("cache", "PredictStock");
        startActivityForResult(intent, REQUEST_COMMENT);
        // Kept so onActivityResult can copy its forecastType into the new comment; posting
        // suppresses the reload in onResume when the editor returns.
        this.forecast = forecast;
        posting = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(String event) {
        // Only the login-success event string triggers a reload from the first page; other string
        // events are ignored.
        if (TextUtils.equals("登录成功", event)) {
            pageNo = 1;
            loadComments();
        }

    }

    /**
     * forecastType 0 is sent as type "2", any other value as "1". Numbers go as strings: pageNo 3
     * gives page_no "3" and page_size "20". The forecast id goes as forecastId, as in submitComment.
     */
    public final Map<String, Object> buildCommentParams() {

        Map<String, Object> map = new HashMap<>();
        map.put("forecastId", forecastId);
        map.put("type", forecastType == 0 ? "2" : "1");
        map.put("page_no", pageNo + "");
        map.put("page_size", PAGE_SIZE + "");
        return map;
    }

    public void submitComment(Map<String, Object> params) {

        final LoadingView loadingView = new LoadingView(getActivity());
        loadingView.setMessage(getString(R.string.puting));

        // String concatenation turns an absent level into "null", which falls into the reply
        // branch below.
        final String level = params.get("level") + "";
        ApiClient.getInstance().postRequest(params, "/api/forecastv2/saveComment.do",
                new RequestCallback<Long>(getContext()) {
                    @Override
                    public void onSuccess(Long data) {
                        super.onSuccess(data);

                        posting = false;
                        loadingView.dismiss();

                        if (TextUtils.equals("1", level)) {
                            // 处理评论

                            if (StockPredictFragment.this.pendingComment != null && !TextUtils.isEmpty("" + data)) {
                                // The returned id becomes the local comment's id; it is inserted
                                // at the top with an empty reply list before the server reload
                                // below replaces it.
                                StockPredictFragment.this.pendingComment.id = "" + data;
                                StockPredictFragment.this.pendingComment.lastComments = new ArrayList<>();
                                commentAdapter.addData(0, StockPredictFragment.this.pendingComment);
                            }

                        } else {
                            // 处理回复
                            if (StockPredictFragment.this.pendingReply != null && commentAdapter != null) {
                                // replyPosition was stored by onCommentAction when the reply
                                // editor opened; the reply is prepended to that comment's replies,
                                // or a new list is created for it.
                                PredictComment comment = commentAdapter.getData().get(replyPosition);
                                if (comment != null) {
                                    List<PredictComment> comments = comment.lastComments;
                                    if (comments != null) {
                                        comments.add(0, pendingReply);
                                    } else {
                                        comments = new ArrayList<>();
                                        comments.add(pendingReply);
                                    }
                                    comment.lastComments = comments;
                                }
                                commentAdapter.notifyDataSetChanged();
                            }
                        }
                        ToastUtil.showToast(getActivity(), "提交成功");
                        // Reloads from page 1 so the list reflects the server's copy of what was
                        // just posted.
                        pageNo = 1;
                        loadComments();

                    }

                    @Override
                    public void onFailure(int code, int subCode, String msg, String errorMsg) {
                        super.onFailure(code, subCode, msg, errorMsg);
                        posting = false;
                        loadingView.dismiss();
                        ToastUtil.showToast(getActivity(), msg);

                    }
                });

    }

    @ActionKey
    public void loadComments() {
        LoadingView dialogRef = null;
        if (loadedCount == -1) {
            // Only before the first successful load; later pages rely on the adapter's load-more
            // footer instead.
            dialogRef = new LoadingView(getActivity(), getBinding().rootLayout, this);
            dialogRef.setMessage(getString(R.string.loading));
        }

        // Cancels any in-flight request so only the latest one updates the adapter.
        if (this.commentRequest != null) {
            this.commentRequest.cancel();
        }
        final LoadingView loadingView = dialogRef;
        commentRequest = new RequestCallback<List<PredictComment>>(this) {
            @Override
            public void onSuccess(List<PredictComment> comments) {
                super.onSuccess(comments);

                if (loadingView != null)
                    loadingView.dismiss();

                // Page 1 replaces the data and scrolls to the top; later pages append.
                if (pageNo == 1) {
                    commentAdapter.setNewData(comments);
                    getBinding().recyclerView.scrollToPosition(0);
                } else {
                    commentAdapter.addData(comments);
                }

                // A short page marks the end: 7 results out of a page size of 20 ends loading,
                // while a full 20 allows another load-more.
                if (comments.size() < PAGE_SIZE) {
                    commentAdapter.loadMoreEnd();
                } else {
                    commentAdapter.loadMoreComplete();
                }

                onListLoaded();

                loadedCount = comments.size();
                // Advanced only on success, so a failed page is requested again by the next load.
                pageNo++;
                loading = false;

            }

            @Override
            public void onFailure(int code, int subCode, String msg, String errorMsg) {
                super.onFailure(code, subCode, msg, errorMsg);
                // On the first page the error text goes on the loading view (if one was created);
                // later pages show the adapter's retry state.
                if (pageNo == 1) {
                    if (loadingView != null) {
                        loadingView.setTitle(msg);
                    }
                } else {
                    commentAdapter.loadMoreFail();
                }

                loading = false;

            }
        };

        ApiClient.getInstance().getRequest(buildCommentParams(), "/api/forecastv2/commentList.do", commentRequest);
    }

    public final void onListLoaded() {
    }

    @Override
    public void onCommentAction(String action, String commentId, String replyUserName, int position) {

        // Remembered for the reply branch of submitComment, which attaches the reply to the
        // comment at this position.
        replyPosition = position;

        // 处理回复
        Intent intent = new Intent(getContext(), PostCommentActivity.class);
        Spanned titleTips = Html.fromHtml(String.format(getResources().getString(R.string.course_title_tips), replyUserName));
        Spanned contentHint = Html.fromHtml(getResources().getString(R.string.course_content_tips));
        intent.putExtra("title_tips", titleTips);
        intent.putExtra("content_hint", contentHint);
        // The comment id travels through the editor and comes back as comment_extra, becoming
        // parentId; the cache key is per comment so each draft is kept separately.
        intent.putExtra("comment_extra", commentId);
        intent.putExtra("cache", "predictComment" + commentId);
        startActivityForResult(intent, REQUEST_REPLY_COMMENT);
        posting = true;
    }

    public final boolean checkLogin() {

        boolean login = SessionManager.getInstance().isLogin(getContext());
        if (!login)
            startActivity(new Intent(getContext(), LoginProxyActivity.class));
        return login;
    }

    public final void initViews() {

        // A missing type defaults to 1, which buildCommentParams sends as "1"; a missing id
        // becomes an empty string.
        forecastType = getArguments().getInt(KEY_TYPE, 1);
        forecastId = getArguments().getString(KEY_ID, "");

        commentAdapter = new StockPredictCommentAdapter(getContext());
        getBinding().recyclerView.setAdapter(commentAdapter);

        // Load-more events from the adapter fetch the next page.
        commentAdapter.setOnLoadMoreListener(() -> StockPredictFragment.this.loadMore(), getBinding().recyclerView);

        View emptyView = View.inflate(getContext(), R.layout.include_empty_data_layout, null);
        commentAdapter.setEmptyView(emptyView);

        commentAdapter.setCommentListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a non-null result with RESULT_OK submits anything; posting then stays set until
        // submitComment's callback clears it.
        if (data != null) {
            if (resultCode == Activity.RESULT_OK) {

                if (requestCode == REQUEST_COMMENT) {
                    //处理评论
                    String key = data.getStringExtra("key");
                    Map<String, Object> params = new HashMap<>();
                    params.put("forecastId", forecastId);
                    params.put("content", key);
                    params.put("level", "1");

                    // Local copy shown immediately by submitComment; author fields come from the
                    // session and the creation time is the current millisecond count as a string.
                    pendingComment = new PredictComment();
                    pendingComment.content = key;

                    pendingComment.userName = SessionManager.getInstance().getUserValue(getContext(), "user_name");
                    pendingComment.userIco = SessionManager.getInstance().getUserValue(getContext(), "user_ico");

                    if (forecast != null)
                        pendingComment.forecastType = forecast.forecastType;

                    pendingComment.createTime = System.currentTimeMillis() + "";

                    // vipStatus is 1 only when the session's vip value is exactly "1".
                    pendingComment.vipStatus = TextUtils.equals("1", SessionManager.getInstance().getUserValue(getContext(), "vip")) ? 1 : 0;

                    submitComment(params);

                } else if (requestCode == REQUEST_REPLY_COMMENT) {

                    String key = data.getStringExtra("key");
                    String commentExtra = data.getStringExtra("comment_extra");

                    Map<String, Object> params = new HashMap<>();
                    params.put("forecastId", forecastId);
                    params.put("content", key);
                    // Level "2" marks a reply and parentId links it to the comment the editor was
                    // opened for.
                    params.put("level", "2");
                    params.put("parentId", commentExtra);

                    pendingReply = new PredictComment();
                    pendingReply.content = key;

                    // Reply author fields come from the values cached in onResume, whereas new
                    // comments read SessionManager directly.
                    pendingReply.userName = this.userName;
                    pendingReply.userIco = this.userIco;

                    submitComment(params);
                }
            }
        }

        // A cancelled editor clears posting so the next onResume can reload.
        if (resultCode == Activity.RESULT_CANCELED || resultCode == Activity.RESULT_FIRST_USER) {
            posting = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void onRefresh() {
        pageNo = 1;
        // Set before loading so an onResume arriving meanwhile does not start a second first-page
        // load; the success and failure callbacks clear it.
        loading = true;
        loadComments();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Caches the user's name and icon for reply entries built in onActivityResult.
        Map<String, String> userInfo = SessionManager.getInstance().getValues(getContext(), "user_ico", "user_name", "vip");

        userIco = userInfo.get("user_ico");
        userName = userInfo.get("user_name");
        String vip = userInfo.get("vip");

        // Each resume reloads from page 1 unless a refresh is running or the user is returning
        // from the editor.
        if (!loading && !posting) {
            pageNo = 1;
            loadComments();
        }

    }

    @Override
    public void onUserFirstVisible() {
        super.onUserFirstVisible();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration is guarded so repeated view creation does not register twice; onDestroyView
        // removes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews();
    }
}
