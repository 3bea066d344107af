/*
 * Shows a book's comments as a paged list and lets a logged-in user post comments, reply to them
 * and like them. onViewCreated reads the book id and loads page one; each pull-up loads the next
 * page, and the callback binds rows, updates the total and calls finishLoading, which either
 * advances page or turns load-more off for good. Replies and new comments are written in
 * PostCommentActivity: onReply stores the target, onActivityResult passes the text to
 * submitComment, and on success the held pending model is inserted into the adapter's list without
 * reloading. A login message posted on the EventBus resets the paging state and reloads from page
 * one.
 */
package com.rendatro.qcy.ui.fragment.book;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.BookCommentModel;
import com.rendatro.qcy.entity.BookCommentWrapper;
import com.rendatro.qcy.helper.RetailCampsHelper;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.ui.activity.note.PostCommentActivity;
import com.rendatro.qcy.ui.adapter.BookCommentAdapter;
import com.rendatro.qcy.ui.adapter.BookCommentListAdapter;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.util.StringUtils;
import com.rendatro.qcy.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import session.SessionManager;

public class BookAllCommentFragment extends Fragment implements BookCommentListAdapter.OnCommentActionListener {
    /**
     * Argument key written by newInstance and read back in onViewCreated.
     */
    public static final String BOOK_ID_KEY = "book_id";
    public SmartRefreshLayout refreshLayout;
    public FrameLayout emptyContainer;
    public RecyclerView recyclerView;
    public NestedScrollView noDataView;

    public String bookId = "";
    /**
     * One-based page sent to the server; finishLoading is the only step that advances it.
     */
    public int page = 1;

    /**
     * Index into the adapter's list of the comment being replied to, used when a reply succeeds.
     */
    public int replyPosition;
    /**
     * While either reply field is non-null, the next submitComment posts a reply instead of a
     * top-level comment.
     */
    public String replyCommentId = null;
    public String replyCacheKey = null;
    public BookCommentAdapter adapter;
    //上次翻页时列表的大小
    public int lastListSize;
    /**
     * Refreshed from the session in onResume and copied into new pending comments.
     */
    public String userIco;
    public String userName;
    /**
     * Built before the request is sent and inserted into the list only when the server reports
     * success.
     */
    public BookCommentModel pendingComment;
    public BookCommentModel pendingReply;

    /**
     * Total reported by the server, raised by one after each successful top-level comment.
     */
    public int commentCount = 0;

    /**
     * Static accessors like these are what the anonymous callbacks below use to reach the
     * fragment's fields.
     */
    public static BookCommentModel getPendingComment(BookAllCommentFragment fragment) {
        return fragment.pendingComment;
    }

    public static BookCommentModel setPendingComment(BookAllCommentFragment fragment, BookCommentModel comment) {
        return fragment.pendingComment = comment;
    }

    public static int getCommentCount(BookAllCommentFragment fragment) {
        return fragment.commentCount;
    }

    public static BookCommentModel getPendingReply(BookAllCommentFragment fragment) {
        return fragment.pendingReply;
    }

    public static BookCommentModel setPendingReply(BookAllCommentFragment fragment, BookCommentModel reply) {
        return fragment.pendingReply = reply;
    }

    /**
     * The id is stored in the arguments because onViewCreated reads it from there without a null
     * check.
     */
    public static BookAllCommentFragment newInstance(String bookId) {
        Bundle args = new Bundle();
        args.putString(BOOK_ID_KEY, bookId);
        BookAllCommentFragment fragment = new BookAllCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static String getBookId(BookAllCommentFragment fragment) {
        return fragment.bookId;
    }

    public static void loadComments(BookAllCommentFragment fragment, String bookId, boolean isRefresh) {
        fragment.fetchComments(bookId, isRefresh);
    }

    public static int getReplyPosition(BookAllCommentFragment fragment) {
        return fragment.replyPosition;
    }

    public static void refreshEmptyView(BookAllCommentFragment fragment) {
        fragment.showEmptyView();
    }

    public static int getPage(BookAllCommentFragment fragment) {
        return fragment.page;
    }

    public static void updateCommentCount(BookAllCommentFragment fragment, int count) {
        fragment.setCommentCount(count);
    }

    public static SmartRefreshLayout getRefreshLayout(BookAllCommentFragment fragment) {
        return fragment.refreshLayout;
    }

    public static BookCommentAdapter getAdapter(BookAllCommentFragment fragment) {
        return fragment.adapter;
    }

    /**
     * Decides after each page whether more pages can exist: a list whose size is a positive
     * multiple of 10 (the page size) that grew since the last page keeps load-more on and advances
     * page.
     */
    public void finishLoading() {
        List<BookCommentModel> comments = adapter.getComments();

        // A null or empty list means there is nothing more to load.
        boolean canLoadMore = (comments != null) && (comments.size() != 0);
        if (canLoadMore) {
            canLoadMore = (comments.size() % 10 == 0);
        }

        refreshLayout.finishLoadMore();
        // Example: after page 2 the list holds 20 and lastListSize is 10, so lastListSize becomes
        // 20 and page 3. A list of 25, or one still at 20 after another page, shows the footer and
        // disables load-more.
        if (!canLoadMore || lastListSize == comments.size()) { //已获取全部数据，不能再上拉
            adapter.setShowFooter(true);
            adapter.notifyDataSetChanged();
            refreshLayout.setEnableLoadMore(false);
            return;
        }
        lastListSize = comments.size();
        page++;
    }

    /**
     * The page size is 10; on a refresh with 10 or more rows loaded, size grows to the loaded
     * count (30 rows gives 30) so one request covers all of them.
     */
    public final void fetchComments(String bookId, boolean isRefresh) {
        int size = 10;
        if (isRefresh && adapter.getComments().size() >= size) {
            size = adapter.getComments().size();
        }

        // Page and size go to the helper as strings.
        RetailCampsHelper.loadBookComments(getActivity(), bookId, "2", ""
                        + page, "" + size,
                new RetailCampsHelper.BookCallback() {
                    @Override
                    public void onResult(boolean success, Object result, String message) {
                        if (success) {
                            // A successful but empty result updates the empty view and ends the
                            // load-more spinner. Page stays as it was.
                            if (result == null) {
                                refreshEmptyView(BookAllCommentFragment.this);
                                getRefreshLayout(BookAllCommentFragment.this).finishLoadMore();
                            } else {
                                BookCommentWrapper wrapper = (BookCommentWrapper) result;
                                List<BookCommentModel> models = wrapper.list;

                                // Page 1 means a fresh load, so the adapter is cleared before the
                                // rows are added.
                                bindComments(models, getPage(BookAllCommentFragment.this) == 1);
                                updateCommentCount(BookAllCommentFragment.this, wrapper.total);
                                // Must run after bindComments: showEmptyView re-enables load-more
                                // for a non-empty list, and finishLoading may then turn it off.
                                finishLoading();
                            }
                        } else {
                            // On failure only the spinner stops and the message is shown; page and
                            // the list stay unchanged.
                            getRefreshLayout(BookAllCommentFragment.this).finishLoadMore();
                            ToastUtil.showToast(getActivity(), message);
                        }
                    }
                });
    }

    /**
     * Delivered on the main thread; only one exact message text triggers the reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(String message) {
        if (TextUtils.equals("登录成功", message)) {
            // Resetting page and lastListSize makes the next fetch clear and rebuild the list, and
            // hides the end-of-list footer.
            page = 1;
            lastListSize = 0;
            adapter.setShowFooter(false);
            fetchComments(bookId, false);
        }
    }

    /**
     * reload clears the adapter first; a null list adds nothing but still updates the empty view.
     */
    public void bindComments(List<BookCommentModel> commentModels, boolean reload) {
        if (reload) {
            adapter.clear();
        }

        if (commentModels != null) {
            adapter.addComments(commentModels);
        }

        showEmptyView();
    }

    /**
     * Keeps the field and the adapter's displayed count in step.
     */
    public final void setCommentCount(int count) {
        commentCount = count;
        adapter.setCommentCount(commentCount);
    }

    /**
     * key is the text typed in PostCommentActivity; an empty one shows a prompt and sends nothing.
     */
    public void submitComment(String key) {
        String commentId = null;
        String parentId = null;

        if (StringUtils.isEmpty(key)) {
            ToastUtil.showToast(getActivity(), "请输入评论");
            return;
        }

        // A stored reply target makes this a reply; both fields are cleared so the next submission
        // is a top-level comment unless onReply sets them again.
        if (replyCommentId != null || replyCacheKey != null) {
            commentId = replyCommentId;
            parentId = replyCacheKey;
            pendingReply = new BookCommentModel();
            pendingReply.content = key;
            pendingReply.userName = userName;
            replyCommentId = null;
            replyCacheKey = null;
        } else {
            // "1" marks the top-level request, and the callback branches on the same value.
            commentId = "1";
            pendingComment = new BookCommentModel();
            pendingComment.content = key;
            pendingComment.iBest = "0";
            pendingComment.userName = userName;
            pendingComment.userIco = userIco;
            // The creation time is the current time in milliseconds, kept as a string.
            pendingComment.createTime = "" + System.currentTimeMillis();
        }

        LoadingDialog loading = new LoadingDialog(getActivity());
        loading.setMessage(getString(R.string.puting));

        // Captured so the callback can tell which kind of request it answers.
        String finalCommentType = commentId;
        RetailCampsHelper.addBookComment(getActivity(), bookId, commentId, parentId, key, new RetailCampsHelper.BookCallback() {
            @Override
            public void onResult(boolean success, Object result, String message) {
                // The loading dialog is dismissed first, whatever the outcome.
                loading.dismiss();

                if (success) {
                    if (TextUtils.equals("1", finalCommentType)) {
                        if (getPendingComment(BookAllCommentFragment.this) != null) {
                            List<BookCommentModel> comments = getAdapter(BookAllCommentFragment.this).getComments();
                            // A non-empty result is taken as the new comment's id.
                            if (!TextUtils.isEmpty(result.toString())) {
                                getPendingComment(BookAllCommentFragment.this).id = result.toString();
                            }

                            //重置新增后的赞数量
                            getPendingComment(BookAllCommentFragment.this).agreeNum = "0";
                            // The new comment goes to the top of the list, and the pending field
                            // is cleared so it cannot be inserted twice.
                            comments.add(0, getPendingComment(BookAllCommentFragment.this));
                            setPendingComment(BookAllCommentFragment.this, null);
                            getAdapter(BookAllCommentFragment.this).notifyDataSetChanged();

                            // Example: a total of 12 becomes 13 and is pushed to the adapter.
                            updateCommentCount(BookAllCommentFragment.this, getCommentCount(BookAllCommentFragment.this) + 1);
                        }
                    } else {
                        List<BookCommentModel> comments = getAdapter(BookAllCommentFragment.this).getComments();
                        if (getPendingReply(BookAllCommentFragment.this) != null && comments != null) {
                            // The reply attaches to the comment that was at replyPosition when
                            // onReply ran.
                            BookCommentModel commentModel = comments.get(getReplyPosition(BookAllCommentFragment.this));
                            if (commentModel != null) {
                                List<BookCommentModel> bookCommentModels = commentModel.lastComments;
                                if (bookCommentModels != null) {
                                    // Replies are placed first in the comment's lastComments; a
                                    // comment with no replies gets a new one-element list.
                                    bookCommentModels.add(0, getPendingReply(BookAllCommentFragment.this));
                                } else {
                                    bookCommentModels = new ArrayList<>();
                                    bookCommentModels.add(getPendingReply(BookAllCommentFragment.this));
                                }
                                commentModel.lastComments = bookCommentModels;
                            }
                        }
                        // The pending reply is cleared even when no target comment was found.
                        setPendingReply(BookAllCommentFragment.this, null);

                        getAdapter(BookAllCommentFragment.this).notifyDataSetChanged();
                    }

                    // Re-run because an insertion may turn an empty list into a visible one.
                    refreshEmptyView(BookAllCommentFragment.this);
                    ToastUtil.showToast(getActivity(), message);
                } else {
                    ToastUtil.showToast(getActivity(), message);
                }
            }
        });

    }

    /**
     * When not logged in, starts the login screen and returns false, so callers stop without
     * acting.
     */
    public final boolean checkLogin() {
        if (!SessionManager.getInstance().isLogin(getActivity())) {
            startActivity(new Intent(getActivity(), LoginProxyActivity.class));
            return false;
        }
        return true;
    }

    /**
     * Stores the reply target, then opens the editor; its result comes back through
     * onActivityResult with request code 63.
     */
    @Override
    public void onReply(String commentId, String key, String userName, int position) {
        if (!checkLogin()) return;

        replyPosition = position;
        replyCommentId = commentId;
        replyCacheKey = key;

        Intent intent = new Intent(getActivity(), PostCommentActivity.class);
        intent.putExtra("title_tips", "回复" + userName);
        // The editor gets a cache key built from a fixed prefix and the comment key.
        intent.putExtra("cache", "retailcamoscopy" + key);
        startActivityForResult(intent, 63);
    }

    /**
     * On success, finds the liked comment by id, marks it liked and adds one to its like count.
     */
    @Override
    public void onLike(String commentId) {
        if (!checkLogin()) return;

        LoadingDialog loading = new LoadingDialog(getActivity());
        loading.setMessage(getString(R.string.puting));
        RetailCampsHelper.agreeBook(getActivity(), commentId, new RetailCampsHelper.BookCallback() {
            @Override
            public void onResult(boolean success, Object result, String message) {
                if (success) {
                    // An empty server message is replaced by the local success string.
                    if (message == null || message.isEmpty()) {
                        message = getString(R.string.good_at_success);
                    }

                    List<BookCommentModel> comments = getAdapter(BookAllCommentFragment.this).getComments();
                    if (comments == null || comments.isEmpty()) return;

                    int len = comments.size();
                    int index = -1;
                    for (int i = 0; i < len; i++) {
                        BookCommentModel model = comments.get(i);
                        // Linear scan for the first comment with this id; a null commentId never
                        // matches.
                        if (commentId != null && commentId.equals(model.id)) {
                            index = i;
                            break;
                        }
                    }
                    if (index >= 0) {
                        BookCommentModel model = comments.get(index);
                        model.iBest = "1";
                        // The count is stored as a string: "4" is parsed, incremented and stored
                        // as "5".
                        model.agreeNum = "" + (Integer.parseInt(model.agreeNum) + 1);
                    }
                    ToastUtil.showToast(getActivity(), message);
                    getAdapter(BookAllCommentFragment.this).notifyDataSetChanged();
                } else {
                    ToastUtil.showToast(getActivity(), message);
                }
                loading.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request code 63 with data submits; the typed text comes back in
        // the "key" extra.
        if (resultCode == Activity.RESULT_OK && requestCode == 63) {
            if (data != null) {
                String key = data.getStringExtra("key");
                submitComment(key);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Guarded so a recreated view does not register the fragment a second time; it is
        // unregistered in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return inflater.inflate(R.layout.fragment_book_all_comment, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume so new comments carry the current user's name and icon.
        Map<String, String> values = SessionManager.getInstance().getValues(getActivity(),
                "user_ico", "user_name", "vip");
        userIco = values.get("user_ico");
        userName = values.get("user_name");
        String vip = values.get("vip");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the id stored by newInstance.
        bookId = (String) getArguments().get(BOOK_ID_KEY);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        noDataView = view.findViewById(R.id.no_data);
        recyclerView = view.findViewById(R.id.pull_refresh_list);

        adapter = new BookCommentAdapter(getActivity());
        adapter.setOnCommentClickListener(this);
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh and automatic load-more are off, so pages load only on an explicit
        // pull-up.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableAutoLoadMore(false);
        // The first load runs with page still at 1, so the list is built from scratch.
        fetchComments(bookId, false);

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // Each pull-up requests the current page, which finishLoading has already
                // advanced.
                loadComments(BookAllCommentFragment.this, getBookId(BookAllCommentFragment.this),
                        false);
            }
        });
    }

    /**
     * A non-empty list is shown and re-enables load-more; an empty or missing adapter shows the
     * no-data view.
     */
    public final void showEmptyView() {
        if (adapter != null && adapter.getComments().size() != 0) {
            recyclerView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
            refreshLayout.setEnableLoadMore(true);
            return;
        }

        recyclerView.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
    }
}
