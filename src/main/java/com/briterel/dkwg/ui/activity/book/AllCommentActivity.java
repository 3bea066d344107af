/*
 * Shows every comment on one book as a paged list and lets a signed-in user like a comment, post a
 * new one or reply to one. The book id comes from the launching intent, and loadComments fetches
 * ten comments per page; checkCanLoadMore then decides whether the list offers "load more" and
 * advances pageNum. Posting goes through PostCommentActivity and returns in onActivityResult. On
 * success, a locally built comment or reply is inserted into the adapter's list without a refetch.
 * A login-success event on EventBus resets paging and reloads the first page.
 */
package com.briterel.dkwg.ui.activity.book;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import session.SessionManager;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.util.CacheUtil;
import com.rendatro.qcy.util.StringUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView2;
import com.briterel.dkwg.R;
import com.rendatro.qcy.entity.BookCommentModel;
import com.rendatro.qcy.entity.BookCommentWrapper;
import com.rendatro.qcy.helper.RetailCampsHelper;
import com.rendatro.qcy.ui.adapter.BookCommentListAdapter;
import com.rendatro.qcy.ui.activity.BaseActivity;
import com.rendatro.qcy.ui.activity.account.LoginActivity;
import com.rendatro.qcy.ui.activity.note.PostCommentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllCommentActivity extends BaseActivity implements PullToRefreshListView2.OnLoadMoreListener, BookCommentListAdapter.OnCommentActionListener, View.OnClickListener {
    /**
     * Intent extra key under which the caller passes the book id read in onCreate.
     */
    public static final String ID = "id";
    private PullToRefreshListView2 pullRefreshList;
    private ListView listView;
    private View emptyFooterView;
    private BookCommentListAdapter commentAdapter;
    /**
     * One-based page number for the next request; it is incremented only by checkCanLoadMore after
     * a full page arrives.
     */
    private int pageNum = 1;
    /**
     * Comment count seen at the last successful page advance, so a fetch that adds nothing does
     * not offer "load more" again.
     */
    private int lastCommentCount;
    private String bookId = "5298";
    private View menuButton;
    private TextView menuText;
    /**
     * Reply target and draft set by onReply and cleared by the menu button and postComment; both
     * being null means the next post is a top-level comment.
     */
    public String replyToId = null;
    public String draftContent = null;
    private String userIco;
    private String userName;
    private String vipStatus;
    /**
     * Adapter index of the comment being replied to, read back in postComment's success callback
     * to attach the reply.
     */
    private int replyPosition;
    /**
     * Locally built models held between sending a post and its callback, then inserted into the
     * list on success.
     */
    private BookCommentModel pendingComment;
    private BookCommentModel pendingReply;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_all_comment);
        if (getIntent() == null) {
            finish();
            return;
        }
        bookId = getIntent().getStringExtra(ID);
        // The first load runs with pageNum 1, so the callback clears the adapter before adding
        // rows.
        loadComments(bookId, false);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(String message) {
        // Only the exact login-success message triggers a reload; other String events on the bus
        // are ignored.
        if (TextUtils.equals("登录成功", message)) {
            // Resetting both counters makes the reload clear the list and lets checkCanLoadMore
            // treat the first page as new.
            pageNum = 1;
            lastCommentCount = 0;
            loadComments(bookId, false);
        }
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

        // Current user details are refreshed on each resume, so comments built locally after a
        // login show the new name, avatar and VIP flag.
        Map<String, String> userInfo = SessionManager.getInstance().getValues(this, "user_ico", "user_name", "vip");
        userIco = userInfo.get("user_ico");
        userName = userInfo.get("user_name");
        vipStatus = userInfo.get("vip");
    }

    private void loadComments(final String comicId, final boolean shouldRequestAll) {
        // The page size is 10 unless shouldRequestAll is set and at least ten rows are loaded;
        // then it equals the loaded count so one request covers them, for example 23 rows gives
        // 23. Every caller here passes false.
        int countPerPage = ((shouldRequestAll && commentAdapter.getCount() >= 10) ? commentAdapter.getCount() : 10);
        RetailCampsHelper.loadBookComments(getApplicationContext(), comicId, "2", "" + pageNum, "" + countPerPage, new RetailCampsHelper.BookCallback() {
            @Override
            public void onResult(boolean success, Object result, String message) {
                pullRefreshList.onRefreshComplete(500L);
                if (success) {
                    if (result == null) {
                        displayEmptyView();
                    } else {
                        BookCommentWrapper wrapper = (BookCommentWrapper) result;
                        // pageNum has not yet been advanced for this response, so only the first
                        // page replaces the existing rows and later pages append.
                        showComments(wrapper.list, pageNum == 1);
                        setTotalCount(wrapper.total);
                        // This runs after the rows are added because it reads the adapter's new
                        // size to decide on paging.
                        checkCanLoadMore();
                    }
                } else {
                    showToast(message);
                    // Lets the list show its load-more failure state, so the user can retry the
                    // same page, since pageNum was not advanced.
                    pullRefreshList.onLoadMoreFailed();
                }
            }
        });
    }

    public void checkCanLoadMore() {
        List<BookCommentModel> dataList = commentAdapter.getComments();
        // "Load more" is offered only when the list holds a whole multiple of ten rows that grew
        // since the last advance. For example, 10 rows then 20 advance to pages 2 and 3, while a
        // page that brings the total to 17 shows "no more".
        if (dataList != null && dataList.size() != 0 && dataList.size() % 10 == 0 && lastCommentCount != dataList.size()) {
            lastCommentCount = dataList.size();
            // Registering this activity as the listener is what lets the list call loadmore();
            // clearing it in the else branch stops further requests.
            pullRefreshList.setRefreshViewLoadMore(this);
            pageNum++;
            pullRefreshList.showLoadMore();
        } else {
            pullRefreshList.setRefreshViewLoadMore(null);
            pullRefreshList.showNoMore();
        }
    }

    private void setTotalCount(int totalCount) {
    }

    public void showComments(List<BookCommentModel> list, boolean shouldClearList) {
        if (shouldClearList) {
            // Clearing happens before adding, so a null list on the first page leaves the list
            // empty and shows the empty footer.
            commentAdapter.clearComments();
        }
        if(list != null) {
            commentAdapter.addComments(list);
        }
        displayEmptyView();
    }

    private void displayEmptyView() {
        // Removing first keeps the footer from being added twice; it is re-added only while the
        // adapter has no rows.
        listView.removeFooterView(emptyFooterView);
        if (commentAdapter == null || commentAdapter.getCount() == 0) {
            listView.addFooterView(emptyFooterView);
        }
    }

    @Override
    public void loadmore() {
        loadComments(bookId, false);
    }

    @Override
    public void onLike(final String id) {
        // Without a session, the login screen opens and no request is sent.
        if (!ensureLoggedIn()) return;
        final LoadingDialog dialog = new LoadingDialog(AllCommentActivity.this);
        dialog.setMessage("");
        RetailCampsHelper.agreeBook(getApplicationContext(), id, new RetailCampsHelper.BookCallback() {
            @Override
            public void onResult(boolean success, Object result, final String message) {
                dialog.dismiss();
                if (success) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The server message is shown when present, otherwise the built-in
                            // success text.
                            String notice = message;
                            if (notice == null || notice.isEmpty()) {
                                notice = getString(R.string.good_at_success);
                            }
                            List<BookCommentModel> list = commentAdapter.getComments();
                            int beAgreeIndex = 0;
                            if (list != null && !list.isEmpty()) {
                                int listSize = list.size();
                                for (int i = 0; i < listSize; i++) {
                                    BookCommentModel temp = list.get(i);
                                    if (id != null && id.equals(temp.id)) {
                                        beAgreeIndex = i;
                                        break;
                                    }
                                }
                                // The matched model is changed so rows redrawn later show the
                                // liked state and the count plus one.
                                BookCommentModel commentModel = list.get(beAgreeIndex);
                                commentModel.iBest = "1";
                                commentModel.agreeNum = "" + (Integer.parseInt(commentModel.agreeNum) + 1);
                                Toast.makeText(getApplicationContext(), notice, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    // The view-update runnable is queued after the model update above, so the
                    // model already holds the new count.
                    updateCommentPraised(id);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                    showToast(message);
                }
            }
        });
    }

    private void postComment(String content) {
        if (StringUtils.isEmpty(content)) {
            showToast("请输入评论");
            return;
        }

        // A new top-level comment is posted with type "1"; a reply uses the target comment id instead
        String type = replyToId;
        String draft;
        if (type == null && draftContent == null) {
            // The optimistic comment copies the user fields captured in onResume and uses the
            // current time in milliseconds as its creation time.
            pendingComment = new BookCommentModel();
            pendingComment.content = content;
            pendingComment.iBest = "0";
            pendingComment.userName = userName;
            pendingComment.userIco = userIco;
            pendingComment.createTime = "" + System.currentTimeMillis();
            pendingComment.vipStatus = TextUtils.equals("1", vipStatus) ? 1 : 0;
            type = "1";
            draft = null;
        } else {
            draft = draftContent;
            pendingReply = new BookCommentModel();
            pendingReply.content = content;
            pendingReply.userName = userName;
            // Clearing the reply state here means a later post from the menu is not sent as a
            // reply to the same comment.
            replyToId = null;
            draftContent = null;
        }

        // Copied into a final local so the callback can tell which branch built the post.
        final String kind = type;
        final LoadingDialog dialog = new LoadingDialog(AllCommentActivity.this);
        dialog.setMessage(getString(R.string.puting));
        RetailCampsHelper.addBookComment(getApplicationContext(), bookId, type, draft, content, new RetailCampsHelper.BookCallback() {
            @Override
            public void onResult(boolean success, Object result, String message) {
                dialog.dismiss();
                if (success) {
                    if (TextUtils.equals("1", kind)) {
                        if (pendingComment != null) {
                            List<BookCommentModel> list = commentAdapter.getComments();
                            // The callback's result is taken as the new comment's id when it is
                            // non-empty.
                            if (!TextUtils.isEmpty(result.toString())) {
                                pendingComment.id = result.toString();
                            }
                            pendingComment.agreeNum = "0";
                            // New comments go to the top of the list, and displayEmptyView then
                            // removes the empty footer.
                            list.add(0, pendingComment);
                            pendingComment = null;
                            commentAdapter.notifyDataSetChanged();
                            displayEmptyView();
                        }
                    } else {
                        List<BookCommentModel> list = commentAdapter.getComments();
                        if (pendingReply != null && list != null) {
                            // replyPosition was stored by onReply() when the reply screen was
                            // opened.
                            BookCommentModel model = list.get(replyPosition);
                            if (model != null) {
                                List<BookCommentModel> lastComments = model.lastComments;
                                if (lastComments != null) {
                                    // New replies go first in the parent's reply list; a parent
                                    // with no replies gets a new one-element list.
                                    lastComments.add(0, pendingReply);
                                } else {
                                    lastComments = new ArrayList<BookCommentModel>();
                                    lastComments.add(pendingReply);
                                }
                                model.lastComments = lastComments;
                            }
                        }
                        pendingReply = null;
                        commentAdapter.notifyDataSetChanged();
                    }
                    showToast(message);
                } else {
                    showToast(message);
                }
            }
        });
    }

    public void updateCommentPraised(final String id) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (commentAdapter == null) return;
                List<BookCommentModel> list = commentAdapter.getComments();
                if (list == null || list.isEmpty()) return;

                int listSize = list.size();
                int beAgreeIndex = 0;

                for (int i = 0; i < listSize; i++) {
                    BookCommentModel temp = list.get(i);
                    if (id != null && id.equals(temp.id)) {
                        beAgreeIndex = i;
                        break;
                    }
                }
                // The data index is turned into a child index of the visible rows. For example,
                // comment 7, one header and a first visible position of 5 give child 3.
                int firstVisibleIndex = listView.getFirstVisiblePosition();
                int visibleIndex = beAgreeIndex - firstVisibleIndex + listView.getHeaderViewsCount();

                View updateView = listView.getChildAt(visibleIndex);
                // An off-screen row has no child view; it is drawn from the updated model when it
                // scrolls into view.
                if (updateView == null) return;

                View goodBtn = updateView.findViewById(R.id.goodView);
                ImageView goodImg = (ImageView) updateView.findViewById(R.id.goodimg);
                TextView goodNum = (TextView) updateView.findViewById(R.id.goodnums);

                if (goodBtn != null && goodImg != null && goodNum != null) {
                    // Removing the click listener stops the same row from sending a second like
                    // before the adapter rebinds it.
                    goodBtn.setOnClickListener(null);
                    goodImg.setImageResource(R.drawable.has_praise);
                    goodNum.setTextColor(Color.parseColor("#ea4f4d"));
                    // The shown count is raised in place rather than through notifyDataSetChanged,
                    // so only this row is redrawn.
                    goodNum.setText("" + (Integer.parseInt(goodNum.getText().toString()) + 1));
                }
            }
        });
    }

    @Override
    public void initViews() {
        initTopBarForLeft("全部评论");
        menuButton = findViewById(R.id.menu_btn);
        menuText = (TextView) findViewById(R.id.menu_text);
        menuButton.setOnClickListener(this);

        pullRefreshList = ((PullToRefreshListView2) findViewById(R.id.pull_refresh_list));
        // Pull gestures are disabled; paging relies only on the load-more listener set in
        // checkCanLoadMore.
        pullRefreshList.setMode(PullToRefreshBase.Mode.DISABLED);

        listView = pullRefreshList.getRefreshableView();
        listView.setHeaderDividersEnabled(false);
        // Blocking descendant focus and using an empty selector stop rows from taking focus or
        // showing a press highlight.
        listView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        listView.setSelector(new BitmapDrawable());
        listView.setDividerHeight(0);
        listView.setVerticalScrollBarEnabled(true);

        emptyFooterView = View.inflate(this, R.layout.include_no_comment_tips, null);

        commentAdapter = new BookCommentListAdapter(getApplicationContext());
        commentAdapter.setActionListener(this);
        listView.setAdapter(commentAdapter);

        String bookStatus = CacheUtil.getConfigStringOrDefault(getApplicationContext(), "book_status", "");
        // The hint names the coin award only when book_status is "1" and book_award is non-empty;
        // otherwise it uses the plain prompt.
        if (bookStatus != null && bookStatus.equals("1")) {
            String award = CacheUtil.getConfigStringOrDefault(getApplicationContext(), "book_award", "");
            if (award == null || award.isEmpty()) {
                menuText.setHint(getString(R.string.post_good_comment));
            } else {
                menuText.setHint(StringUtils.format(getApplicationContext(), R.string.post_good_comment_for_coin, award));
            }
        } else {
            menuText.setHint(getString(R.string.post_good_comment));
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        switch (id) {
            case R.id.menu_btn:
                if (!ensureLoggedIn()) return;
                replyToId = null;
                draftContent = null;
                // Request code 0x3F is shared with onReply, so onActivityResult tells the two
                // apart by replyToId and draftContent.
                startActivityForResult(new Intent(AllCommentActivity.this, PostCommentActivity.class), 0x3F);
                break;
        }
    }

    /**
     * Returns false after opening the login screen, so callers simply stop.
     */
    private boolean ensureLoggedIn() {
        if(!SessionManager.getInstance().isLogin(this)) {
            startActivity(new Intent(this, LoginActivity.class));
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; the text comes back in the "key" extra.
        if (resultCode == -1 && requestCode == 0x3F && data != null) {
            String content = data.getStringExtra("key");
            // Login is checked again because the session may have ended while the editor was open.
            if(!ensureLoggedIn()) return;
            postComment(content);
        }
    }

    @Override
    public void onReply(String id, String content, String hintForTitle, int replyPosition) {
        if (!ensureLoggedIn()) return;

        this.replyPosition = replyPosition;
        replyToId = id;
        draftContent = content;
        Intent intent = new Intent(AllCommentActivity.this, PostCommentActivity.class);
        // The existing content is passed as "cache" to prefill the editor, and the title shows
        // whom the reply addresses.
        intent.putExtra("cache", content);
        intent.putExtra("title_tips", "回复：" + hintForTitle);
        startActivityForResult(intent, 0x3F);
    }
}
