/*
 * Shows a book's comments in a paged list and lets a logged-in user like a comment, reply to one
 * or post a new one. Comments load ten per page through RetailCampsHelper, and onCommentsLoaded
 * advances pageNo only while pages come back full and the total keeps growing. A reply starts in
 * comment, which stores the target ids and list position and opens PostCommentActivity. The text
 * comes back through onActivityResult, and postComment saves it and inserts a locally built model
 * into the adapter without reloading. An EventBus login message restarts paging from page 1, and
 * each resume caches the user's name, icon and VIP flag for building local comments.
 */
package com.briterel.dkwg.ui.fragment.book;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import b.q.a.a.b.j;
import b.q.a.a.f.g_2;
import session.SessionManager;
import app.common.base.ui.adapter.CommentActionListener;
import app.common.base.ui.adapter.CommentListAdapter;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.util.StringUtils;
import com.rendatro.qcy.util.ToastUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.BookCommentModel;
import com.briterel.dkwg.entity.BookCommentWrapper;
import com.briterel.dkwg.helper.RetailCampsHelper;
import com.briterel.dkwg.ui.activity.account.LoginActivity;
import com.briterel.dkwg.ui.activity.note.PostCommentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered as the adapter's action listener, so like and reply taps in CommentListAdapter rows
 * arrive in praise and comment.
 */
public class BookAllCommentFragment extends Fragment implements CommentActionListener.Callback{

    private String bookId = "";
    private CommentListAdapter commentAdapter;
    public RecyclerView commentList;
    private int lastCommentCount;       // 记录上次获取到的评论数量，用来判断是否还有更多评论
    private int pageNo = 1; // 评论分页加载
    private SmartRefreshLayout refreshLayout;
    private NestedScrollView emptyView;

    private String userIco;
    private String userName;

    private String vipStatus;
    /**
     * Built by postComment before the save request and completed with the server's id in the async
     * callback, which reads it from this field.
     */
    private BookCommentModel newCommentModel;
    /**
     * Reply model built by postComment and inserted into the target comment's lastComments once
     * the save succeeds.
     */
    private BookCommentModel replyCommentModel;
    public static final String BOOK_ID_KEY = "book_id";
    /**
     * Set by comment() and cleared by postComment once read. While either is non-null, the next
     * posted text is sent as a reply, with replyToId as its type.
     */
    public String replyToId = null;
    public String replyParentId = null;

    /**
     * Last total reported by the server, kept here and forwarded to the adapter.
     */
    private int scrollOffset = 0;
    /**
     * Adapter index of the comment being replied to. On success postComment adds the reply to that
     * item's lastComments.
     */
    private int commentPosition;
    private FrameLayout contentContainer;

    public static BookAllCommentFragment newInstance(String bookId) {
        Bundle args = new Bundle();
        args.putString(BOOK_ID_KEY, bookId);
        BookAllCommentFragment fragment = new BookAllCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setScrollOffset(int offset) {
        this.scrollOffset = offset;
        commentAdapter.setScrollOffset(offset);
    }

    /**
     * Opens login and returns false for logged-out users, so callers can stop early.
     */
    private boolean checkLoggedIn() {
        if (!SessionManager.getInstance().isLogin(getActivity())) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return false;
        }
        return true;
    }

    /**
     * Decides from the adapter's items, not the last response, so a locally posted comment also
     * hides the empty view.
     */
    private void showEmptyView() {
        if (commentAdapter == null || commentAdapter.getItems().size() == 0) {
            commentList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            commentList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            refreshLayout.f0(true);
        }
    }

    public void onCommentsLoaded() {
        List<BookCommentModel> items = commentAdapter.getItems();
        // A page counts as full when the loaded count is a nonzero multiple of 10, the page size
        // loadComments normally requests.
        boolean isfullPage = items != null && items.size() != 0 && items.size() % 10 == 0;
        refreshLayout.g();
        // Example: the first load returns 10, so lastCommentCount becomes 10 and pageNo 2. A
        // second page of 10 makes 20 and pageNo 3. A short page of 5 (25 in total), or an empty
        // page (still 20, equal to lastCommentCount), marks no more data.
        if (!isfullPage || lastCommentCount == items.size()) {
            commentAdapter.setNoMoreData(true);
            commentAdapter.notifyDataSetChanged();
            refreshLayout.f0(false);
        } else {
            lastCommentCount = items.size();
            pageNo++;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSucceeded(String message) {
        if (TextUtils.equals("登录成功", message)) {
            pageNo = 1;
            lastCommentCount = 0;
            commentAdapter.setNoMoreData(false);
            loadComments(this.bookId, false);
        }
    }

    public void postComment(String text) {
        // Blank text is refused before any field is touched, so reply ids set by comment() stay as
        // they were.
        if (StringUtils.isBlank(text)) {
            ToastUtil.showShortToast(getActivity(), "请输入评论");
            return;
        }
        String parentId = null;
        String type;
        // A pending reply is recognised from the ids set in comment(). They are cleared here, so
        // the next post is top-level unless another reply starts.
        if (replyToId != null || replyParentId != null) {
            type = replyToId;
            parentId = replyParentId;
            replyCommentModel = new BookCommentModel();
            replyCommentModel.content = text;
            replyCommentModel.userName = userName;
            this.replyToId = null;
            this.replyParentId = null;
        } else {
            // 直接评论，非回复
            type = "1";
            newCommentModel = new BookCommentModel();
            newCommentModel.content = text;
            newCommentModel.iBest = "0";
            newCommentModel.userName = userName;
            newCommentModel.userIco = userIco;
            // The local copy uses the current time in milliseconds as its creation time, since it
            // is shown before any reload.
            newCommentModel.createTime = System.currentTimeMillis() + "";
            // Maps the cached vip value: exactly "1" gives 1, and anything else, including null,
            // gives 0.
            newCommentModel.vipStatus = TextUtils.equals("1", vipStatus) ? 1 : 0;
        }
        final LoadingDialog dialog = new LoadingDialog(getActivity());
        dialog.setMessage(getString(R.string.puting));
        RetailCampsHelper.saveComment(getActivity(), this.bookId, type, parentId, text, new RetailCampsHelper.RetailCampsCallback() {
            @Override
            public void onResult(boolean success, Object data, String message) {
                dialog.dismiss();
                if (success) {
                    // The posted comment is shown without a reload: a top-level one at the top of
                    // the list with the id the server sent, a reply first among the replies of the
                    // comment it answers.
                    if (TextUtils.equals("1", type)) {
                        newCommentModel.id = (String) data;
                        newCommentModel.agreeNum = "0";
                        commentAdapter.getItems().add(0, newCommentModel);
                    } else {
                        BookCommentModel commentModel = commentAdapter.getItems().get(commentPosition);
                        if (commentModel.lastComments == null) {
                            commentModel.lastComments = new ArrayList<>();
                        }
                        commentModel.lastComments.add(0, replyCommentModel);
                    }
                    commentAdapter.notifyDataSetChanged();
                    showEmptyView();
                    ToastUtil.showShortToast(getActivity(), message);
                } else {
                    ToastUtil.showShortToast(getActivity(), message);
                }
            }
        });
    }

    @Override
    public void comment(String commentId, String parentId, String userName,int position) {
        if (!checkLoggedIn()) {
            return;
        }
        commentPosition = position;
        replyToId = commentId;
        replyParentId = parentId;
        Intent intent = new Intent(getActivity(), PostCommentActivity.class);
        intent.putExtra("title_tips", "回复" + userName);
        intent.putExtra("cache", "retailcamoscopy" + parentId);
        // Request code 63 is matched in onActivityResult to recognise this editor's result.
        startActivityForResult(intent, 63);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == 63) {
            if (data != null) {
                // The editor returns its text under the "key" extra.
                String commentText = data.getStringExtra("key");
                postComment(commentText);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, @Nullable Bundle savedInstanceState) {
        // The check avoids registering twice when the view is created again, which EventBus
        // rejects with an exception. Registration lasts from the first onCreateView to onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return inflater.inflate(R.layout.fragment_book_all_comment, root, false);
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
        // Read on every resume, so a login made elsewhere updates the name, icon and VIP flag used
        // in locally built comments.
        Map<String, String> userInfo = SessionManager.getInstance().getValues(getActivity(), "user_ico", "user_name", "vip");
        userIco = userInfo.get("user_ico");
        userName = userInfo.get("user_name");
        vipStatus = userInfo.get("vip");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Requires the arguments set by newInstance; the book id is used by every load and save.
        this.bookId = (String) bundle.get(BOOK_ID_KEY);

        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        emptyView = (NestedScrollView) view.findViewById(R.id.no_data);
        commentList = (RecyclerView) view.findViewById(R.id.pull_refresh_list);
        commentAdapter = new CommentListAdapter(getActivity());
        commentAdapter.setActionListener(this);
        commentList.setAdapter(commentAdapter);
        refreshLayout.A(false);
        refreshLayout.U(false);
        // The first load runs with pageNo 1, so showComments replaces the adapter contents.
        loadComments(this.bookId, false);
        refreshLayout.x(new g_2() {
            @Override
            public void g(@NonNull j refreshlayout) {
                // Reloads with the current pageNo, which onCommentsLoaded has already advanced
                // after a full page, so each call fetches the next page.
                loadComments(bookId, false);
            }
        });
    }

    @Override
    public void praise(final String commentId) {
        if (!checkLoggedIn()) {
            return;
        }
        final LoadingDialog dialog = new LoadingDialog(getActivity());
        dialog.setMessage(getString(R.string.puting));
        RetailCampsHelper.agreeComment(getActivity(), commentId, new RetailCampsHelper.RetailCampsCallback() {

            @Override
            public void onResult(boolean success, Object data, String message) {
                if (success) {
                    if (TextUtils.isEmpty(message)) {
                        message = getString(R.string.good_at_success);
                    }
                    List<BookCommentModel> list = commentAdapter.getItems();
                    if (list == null || list.isEmpty()) {
                        return;
                    }
                    int size = list.size();
                    int currentPosition = -1;
                    for (int i = 0; i < size; i++) {
                        BookCommentModel commentModel = list.get(i);
                        if (commentId != null && commentId.equals(commentModel.id)) {
                            currentPosition = i;
                            break;
                        }
                    }
                    if (currentPosition >= 0) {
                    BookCommentModel cmmentModel = list.get(currentPosition);
                    cmmentModel.iBest = "1";
                    // Example: agreeNum "4" becomes "5", and iBest is set to "1" on that comment.
                    int love = Integer.parseInt(cmmentModel.agreeNum);
                    love++;
                    cmmentModel.agreeNum = love + "";
                    }
                    ToastUtil.showShortToast(getActivity(), message);
                    commentAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showShortToast(getActivity(), message);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Clears the adapter first when refresh is true. A null list only re-evaluates the empty view.
     */
    public void showComments(List<BookCommentModel> comments, boolean refresh) {
        if (refresh) {
            commentAdapter.clear();
        }
        if (comments != null) {
            commentAdapter.addAll(comments);
        }
        showEmptyView();
    }

    /**
     * Updates a row that is on screen, not the model. It finds the comment's list index, takes the
     * view holder one adapter position further on, and edits that row's like views.
     */
    public void updateCommentPraised(String commentId) {
        if (commentAdapter == null ) {
            return;
        }
        List<BookCommentModel> comments = commentAdapter.getItems();
        if (comments == null || comments.isEmpty()) {
            return;
        }
        int size = comments.size();
        int currentPosition = -1;
        for (int i = 0; i < size; i++) {
            BookCommentModel commentModel = comments.get(i);
            if (commentId != null && commentId.equals(commentModel.id)) {
                currentPosition = i;
                break;
            }
        }
        if (currentPosition < 0) {
            return;
        }
        // List index i maps to adapter position i + 1 here. Rows off screen have no holder and are
        // skipped.
        RecyclerView.ViewHolder holder = commentList.findViewHolderForAdapterPosition(currentPosition + 1);
        View child = holder == null ? null : holder.itemView;
        if (child == null) {
            return;
        }
        View viewPraised = child.findViewById(R.id.goodView);
        ImageView praiseImage = (ImageView) child.findViewById(R.id.goodimg);
        TextView praiseCount = (TextView) child.findViewById(R.id.goodnums);
        if (viewPraised == null || praiseImage == null || praiseCount == null) {
            return;
        }
        // Removing the click listener stops this row view from sending another like.
        viewPraised.setOnClickListener(null);
        praiseImage.setImageResource(R.drawable.has_praise);
        praiseCount.setTextColor(Color.parseColor("#ea4f4d"));
        String countText = praiseCount.getText().toString();
        // The new count is read back from the displayed text, so a row showing 6 then shows 7.
        int count = Integer.parseInt(countText);
        count++;
        praiseCount.setText(count + "");
    }

    private void loadComments(String id, final boolean refresh) {
        // With refresh true and at least 10 items loaded, the request asks for as many rows as are
        // loaded; otherwise it asks for 10. Example: 30 loaded with refresh true gives a size of
        // 30. Every call in this class passes false, so the size is 10.
        int size = refresh && commentAdapter.getItems().size() >= 10 ? commentAdapter.getItems().size() : 10;
        RetailCampsHelper.getCommentList(getActivity(), id, "2", pageNo + "", size + "", new RetailCampsHelper.RetailCampsCallback() {
            @Override
            public void onResult(boolean success, Object data, String message) {
                if (success) {
                    // A successful response without data updates the empty view, ends loading and
                    // leaves paging alone.
                    if (data == null) {
                        showEmptyView();
                        refreshLayout.g();
                    } else {
                        BookCommentWrapper comments = (BookCommentWrapper) data;
                        // Page 1 replaces the adapter contents; later pages append.
                        showComments(comments.list, BookAllCommentFragment.this.pageNo == 1);
                        // Passes the server's total to the adapter as its scroll offset.
                        setScrollOffset(comments.total);
                        onCommentsLoaded();
                    }
                } else {
                    // A failure leaves pageNo and lastCommentCount unchanged, so the next attempt
                    // asks for the same page.
                    refreshLayout.g();
                    ToastUtil.showShortToast(getActivity(), message);
                }
            }
        });
    }
}
