/*
 * Shows a pull-to-refresh list of discussion items for the code and name held by a presenter, and
 * lets the user post new comments, reply to items and like them. The presenter is created and
 * started in onCreate and drives the screen through the view callbacks: it fills or clears the
 * adapter, switches the load-more footer and listener on and off, and reports like results.
 * Pull-down and last-item events go back to its refresh and loadMore. Text is written in
 * PostCommentActivity under request code 63, and the replyCache field decides whether the returned
 * text becomes a reply or a new comment. Actions that need a login store a pending request code so
 * they can be replayed after login.
 */
package com.briterel.dkwg.ui.activity.market;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import session.SessionManager;
import app.common.base.ui.adapter.ReplyAdapter;
import app.common.base.ui.adapter.ShareHoldAdapter;
import app.common.base.ui.mvp.sharehold.ShareHoldContract;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.util.StringUtils;
import app.common.base.util.PrefUtils;
import com.briterel.router.Route;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.briterel.dkwg.R;
import com.rendatro.qcy.entity.ReplyItem;
import com.rendatro.qcy.entity.ShareHoldItem;
import com.rendatro.qcy.helper.OnShareHelper;
import com.rendatro.qcy.ui.activity.BaseActivity;
import com.rendatro.qcy.ui.activity.account.LoginActivity;
import com.rendatro.qcy.ui.activity.note.PostCommentActivity;
import com.briterel.dkwg.ui.mvp.shareHold.ShareHoldPresenter;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements the presenter's view contract plus the list's refresh, last-item, item-click and
 * click listeners, so all of these events land in this one class.
 */
@Route(host = "replay", scheme = "qcyzt")
//评论的回复列表
public class ShareHoldActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener, AdapterView.OnItemClickListener, ShareHoldContract.View {
    private PullToRefreshListView pullRefreshListView;
    private ListView listView;
    private View emptyView;
    private View footView;
    private ShareHoldAdapter adapter;
    private ShareHoldContract.Presenter presenter;
    /**
     * Reply target passed to the comment screen: null means the next text from PostCommentActivity
     * is posted as a new comment, and non-null means it is sent as a reply.
     */
    private String replyCache;
    /**
     * Saved together with replyCache and replyName by toReplayStatus, so the reply can be
     * restarted after a login round trip.
     */
    private int replyPosition;
    /**
     * Request code of the last login-guarded action, which onWeChatLoginSuccess reads to resume
     * that action; -1 until one has been requested.
     */
    private int pendingRequestCode = -1;
    private String replyName;
    /**
     * Row that receives an appended reply; it is set only once toReplayStatus gets past the login
     * check.
     */
    private int lastReplyPosition=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Needs either an "object" extra or both "code" and "name"; for example, "code" alone
        // without "object" closes the screen. Returning before the presenter is created is why
        // onDestroy checks presenter for null.
        if (!intent.hasExtra("object") && (!intent.hasExtra("code") || !intent.hasExtra("name"))) {
            Toast.makeText(this, "参数异常", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        setContentView(R.layout.act_sharehold);
        // The view is attached before handleIntent and start, so any callbacks the presenter makes
        // while starting reach this activity.
        presenter = new ShareHoldPresenter();
        presenter.attachView(this);
        presenter.setContext(this);
        presenter.handleIntent(getIntent());
        presenter.start();
    }

    /**
     * Returns true when logged in; otherwise it opens the login screen without a request code and
     * returns false, so the caller skips its action.
     */
    private boolean checkLogin() {
        boolean hasLogin = SessionManager.getInstance().isLogin(this);
        if (!hasLogin) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            return false;
        }
        return true;
    }

    /**
     * Opposite sense to checkLogin: true means a login was needed and LoginActivity was started
     * for a result, so the caller should stop. The request code is stored even when already logged
     * in, replacing any earlier pending action.
     */
    private boolean checkLoginForResult(int requestCode) {
        pendingRequestCode = requestCode;
        boolean hasLogin = SessionManager.getInstance().isLogin(this);
        if (!hasLogin) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, requestCode);
            return true;
        }
        return false;
    }


    /**
     * Adds one reply to the nested reply list inside a visible row instead of reloading the list.
     * The adapter position becomes a child index by subtracting the first visible position minus
     * the header count: with one header and first visible position 5, position 7 maps to child 3.
     * If the row is off screen, getChildAt returns null and nothing is added.
     */
    private void appendReply(final ReplyItem item, final int position) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int firstPosition = listView.getFirstVisiblePosition() - listView.getHeaderViewsCount();
                int wantedChild = position - firstPosition;
                View view = listView.getChildAt(wantedChild);
                if (view == null) return;
                // The reply block is made visible in case the row had no replies yet; its nested
                // ListView must hold a ReplyAdapter for the cast to succeed.
                View relativeLayout = view.findViewById(R.id.question_lyt);
                if (relativeLayout != null) {
                    relativeLayout.setVisibility(View.VISIBLE);
                    ListView lv = ((ListView) view.findViewById(R.id.listview));
                    ReplyAdapter ra = (ReplyAdapter) lv.getAdapter();
                    ra.getData().add(new ReplyAdapter.Entry(item.getUsername(), item.getContents()));
                    ra.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * Posts a new comment for the given code and name. On success the list is refreshed so the
     * comment appears; on failure the message is shown as a toast. The dialog is dismissed in both
     * callbacks.
     */
    private void shareContent(String code, String content, String name) {
        final LoadingDialog l = new LoadingDialog(this);
        l.setMessage("");
        OnShareHelper.addStockDiscuss(this, code, name, content, new OnShareHelper.ShareCallback() {
            @Override
            public void onSuccess(String message, Object data) {
                l.dismiss();
                pullRefreshListView.setRefreshing(0);//重新请求数据
            }

            @Override
            public void fail(String message) {
                l.dismiss();
                showToast(message);
            }
        });
    }

    /**
     * Sends a reply against the given cache. A success that carries no data is handled as a
     * failure; otherwise the returned ReplyItem is appended to the row at lastReplyPosition.
     */
    private void replyToShare(String content, String cache) {
        final LoadingDialog l = new LoadingDialog(this);
        l.setMessage("");
        OnShareHelper.replyStockDiscuss(this, cache, content, new OnShareHelper.ShareCallback() {
            @Override
            public void onSuccess(String message, Object data) {
                l.dismiss();
                if (data == null) {
                    fail(message);  //失败了
                } else {
                    appendReply((ReplyItem) data, lastReplyPosition);
                }
            }

            @Override
            public void fail(String message) {
                l.dismiss();
                showToast(message);
            }
        });
    }

    /**
     * Shared by the menu button, the list and the empty view. Clearing replyCache before opening
     * the comment screen makes the result under request code 63 post a new comment rather than a
     * reply.
     */
    @Override
    public void onClick(View v) {
        if (checkLogin()) {
            replyCache = null;
            startActivityForResult(new Intent(this, PostCommentActivity.class), 63);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }


    /**
     * Request codes for screens this activity starts; 63, used for PostCommentActivity, is a
     * separate literal and must not collide with these.
     */
    private static final int REQUEST_NEW_REPLAY = 17;


    private static final int REQUEST_REPLY = 18;


    private static final int REQUEST_POST_SHARE_HOLD = 19;

    private static final int REQUEST_TO_REPLAY_STATUS = 20;

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.refresh();
    }

    @Override
    public void onLastItemVisible() {
        presenter.loadMore();
    }

    /**
     * Lets the presenter switch the load-more trigger on or off by setting or clearing the
     * listener.
     */
    @Override
    public void addOnLastItemVisibleListener() {
        if (pullRefreshListView != null) {
            pullRefreshListView.setOnLastItemVisibleListener(this);
        }
    }

    @Override
    public void removeOnLastItemVisibleListener() {
        if (pullRefreshListView != null) {
            pullRefreshListView.setOnLastItemVisibleListener(null);
        }
    }

    @Override
    public void praise(int position, String code, int forwardCount) {
        presenter.praise(position, code, forwardCount);
    }

    /**
     * If adapter is still null here, setAdapter attaches it later. The footer is only inflated at
     * this point and stays off the list until addFootView.
     */
    @Override
    public void initViews() {
        emptyView = findViewById(R.id.emptylyt);
        pullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        pullRefreshListView.setOnClickListener(this);
        pullRefreshListView.setOnRefreshListener(this);
        pullRefreshListView.setOnLastItemVisibleListener(this);
        final TextView mTextView = (TextView) findViewById(R.id.menu_text);
        View menuBtn = findViewById(R.id.menu_btn);
        menuBtn.setOnClickListener(this);
        listView = pullRefreshListView.getRefreshableView();//设置头部分割线不显示
        listView.setHeaderDividersEnabled(false);
        listView.setDividerHeight(0);
        listView.setAdapter(adapter);
        footView = View.inflate(this, R.layout.pull_to_load_footer, null);
        listView.setVerticalScrollBarEnabled(false);
        listView.setOnItemClickListener(this);
        // Puts the list into the refreshing state at the end of setup.
        pullRefreshListView.setRefreshing(200);
        // The hint mentions a coin reward only when laud_status is "1" and laud_award is
        // non-empty; every other case, including missing prefs that default to "", falls back to
        // the plain hint.
        String laud_status = PrefUtils.getString(getApplicationContext(), "laud_status", "");
        if (laud_status != null && laud_status.equals("1")) {
            String awardValue = PrefUtils.getString(getApplicationContext(), "laud_award", "");
            if (awardValue != null && !awardValue.isEmpty()) {
                mTextView.setHint(StringUtils.format(getApplicationContext(), R.string.post_good_comment_for_coin, awardValue));
            } else {
                mTextView.setHint("发表评论");
            }
        } else {
            mTextView.setHint("发表评论");
        }
    }

    @Override
    public void showLikes(final int position, final int status, final String tip, final String message) {

        // Posted to the UI thread so views can be changed whatever thread calls this. A blank
        // message is replaced by the default success text, and the row is located the same way as
        // in appendReply.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String msg = message;
                if (StringUtils.isBlank(message)) {
                    msg = getString(R.string.good_at_success);
                }
                showToast(msg);
                int firstPosition = listView.getFirstVisiblePosition() - listView.getHeaderViewsCount();
                int wantedChild = position - firstPosition;
                View view = listView.getChildAt(wantedChild);
                // An off-screen row only gets the toast.
                if (view == null) {
                    return;
                }
                TextView textView = (TextView) view.findViewById(R.id.goodnums);
                ImageView imageView = (ImageView) view.findViewById(R.id.goodimg);
                if (textView != null) {
                    // The displayed count goes up by one locally, for example "12" becomes "13",
                    // and is recoloured. An empty count text is left as it is, but the icon still
                    // switches to the praised image.
                    String number = textView.getText().toString();
                    if (!StringUtils.isEmpty(number)) {
                        Integer integer = Integer.valueOf(number);
                        integer += 1;
                        textView.setText("" + integer);
                        textView.setTextColor(Color.parseColor("#ea4f4d"));
                    }
                    imageView.setImageResource(R.drawable.has_praise);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled screen changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_NEW_REPLAY) {
                pullRefreshListView.setRefreshing(0);//重新请求数据
            } else if (requestCode == REQUEST_REPLY) {
                // When the reply screen returns the new ReplyItem, it is appended in place;
                // otherwise the whole list is reloaded.
                if (data != null && data.hasExtra("data")) {
                    ReplyItem item = (ReplyItem) data.getSerializableExtra("data");
                    appendReply(item, lastReplyPosition);
                } else {
                    pullRefreshListView.setRefreshing(0);//重新请求数据
                }
            } else if (requestCode == REQUEST_POST_SHARE_HOLD) {
                postShareHold();
            } else if (requestCode == REQUEST_TO_REPLAY_STATUS) {
                // Replays a reply that was interrupted by a login, provided a cache was saved and
                // the position is at least -1.
                if (!StringUtils.isEmpty(replyCache) && replyPosition >= -1) {
                    toReplayStatus(replyCache, replyName, replyPosition);
                }
            } else if (requestCode == 63) {
                if (null != data) {
                    String content = data.getStringExtra("key");
                    // Login is checked again; if the user is no longer logged in, the login screen
                    // opens and the typed content is not sent.
                    if (checkLogin()) {

                        // replyCache is cleared after use, so a later post without a reply target
                        // becomes a new comment.
                        if (replyCache != null) {
                            replyToShare(content, replyCache);
                            replyCache = null;
                        }
                        //新发的评论
                        else {
                            shareContent(presenter.getCode(), content, presenter.getName());
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setTitle(String title) {
        initTopBarForLeft(title);
    }

    /**
     * Hides the list and makes the empty view clickable; the click goes to onClick, which opens
     * the comment screen.
     */
    @Override
    public void showEmptyView() {
        pullRefreshListView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setOnClickListener(this);
    }

    @Override
    public void hideLoadingView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void removeEmptyView() {
        pullRefreshListView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        // Detaching the click keeps the hidden empty view from opening the comment screen.
        emptyView.setOnClickListener(null);
    }

    /**
     * Jumps to the first loaded item whose message id equals replyId, shifted by the header count;
     * for example, index 4 with one header selects row 5. A null id does nothing, an id not in the
     * loaded items leaves the position unchanged, and a non-numeric id makes parseInt throw
     * NumberFormatException.
     */
    @Override
    public void scrollToRightPosition(String replyId) {
        if (replyId == null) {
            return;
        }
        List<ShareHoldItem> dataSet = adapter.getData();
        int index = -1;
        for (int i = 0; i < dataSet.size(); i++) {
            if (dataSet.get(i).getMessage_id() == Integer.parseInt(replyId)) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            listView.setSelection(index + listView.getHeaderViewsCount());
        }
    }

    @Override
    public void onRefreshComplete() {
        if (pullRefreshListView != null)
            pullRefreshListView.onRefreshComplete(200);
    }

    @Override
    public void lastUpdatedLabel(String label) {
        // Empty labels are ignored, so the previous label stays.
        if (!StringUtils.isEmpty(label) && pullRefreshListView != null) {
            pullRefreshListView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        }
    }

    @Override
    public void removeFootView() {
        if (listView != null && footView != null) {
            listView.removeFooterView(footView);
        }
    }

    @Override
    public void addFootView() {
        if (listView != null && footView != null) {
            // The footer is added as not selectable, so tapping it fires no item click.
            listView.addFooterView(footView, null, false);
        }
    }

    @Override
    public void fixListViewAtTop() {
        if (listView != null) {
            // Posted to the list so it runs after pending layout. Both calls target the last
            // position, which counts headers and footers: 10 rows plus one footer selects index
            // 10.
            listView.post(new Runnable() {
                @Override
                public void run() {
                    listView.smoothScrollToPosition(listView.getCount() - 1);
                    listView.setSelection(listView.getCount() - 1);
                }
            });
        }
    }

    @Override
    public void showCommentCount(int commentCount) {
        if (commentCount == 0) {
            return;
        }
        String menuContent = "";
        if (!StringUtils.isEmpty(menuContent)) {
            Pattern pattern = Pattern.compile("\\([0-9]+\\)");
            Matcher matcher = pattern.matcher(menuContent);
            if (matcher.find()) {
                menuContent = menuContent.replaceAll("\\([0-9]+\\)", "(" + commentCount + ")");
            } else {
                String[] values = menuContent.split("-");
                menuContent = values[0] + "(" + commentCount + ")" + "-" + values[1];
            }
        }
    }

    /**
     * Saves the target before the login check so a login round trip can replay the reply. If a
     * login is needed it stops here; otherwise it opens the comment screen with the cache and a
     * reply title, and the text returns under request code 63.
     */
    @Override
    public void toReplayStatus(String cache, String replyName, int lastPosition) {
        this.replyCache = cache;
        this.replyPosition = lastPosition;
        this.replyName = replyName;
        if (checkLoginForResult(REQUEST_TO_REPLAY_STATUS)) {
            return;
        }
        this.lastReplyPosition = lastPosition;
        Intent intent = new Intent(this, PostCommentActivity.class);
        intent.putExtra("cache", cache);
        intent.putExtra("title_tips", "回复：" + replyName);
        startActivityForResult(intent, 63);
    }

    @Override
    public void onWeChatLoginSuccess() {//登陆成功后返回调用的方法
        // Replays the action whose request code checkLoginForResult stored; a reply is replayed
        // only when a cache was saved and the position is at least -1.
        if (pendingRequestCode == REQUEST_POST_SHARE_HOLD) {
            postShareHold();
        } else if (pendingRequestCode == REQUEST_TO_REPLAY_STATUS) {
            if (!StringUtils.isEmpty(replyCache) && replyPosition >= -1) {
                toReplayStatus(replyCache, replyName, replyPosition);
            }
        }
    }

    @Override
    public void showLikesError(String tip) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A blank tip is replaced by a default failure text before the toast.
                String errorTips = tip;
                if (StringUtils.isBlank(tip)) {
                    errorTips = "点赞失败";
                }
                showToast(errorTips);
            }
        });
    }

    /**
     * Leaves the choice of product to the presenter.
     */
    public void toProductDetailActivity() {
        presenter.openProductDetail();
    }

    @Override
    public void toProductDetailActivity(String name, String code, String type) {
        // Only code and type are passed on to ProductDetailActivity.
        Intent intent = new Intent(this, ProductDetailActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    public void postShareHold() {

        // Stops when a login is needed; after login this method runs again from onActivityResult
        // or onWeChatLoginSuccess. The screen's result comes back as REQUEST_NEW_REPLAY and
        // reloads the list.
        if (checkLoginForResult(REQUEST_POST_SHARE_HOLD)) {
            return;
        }

        Intent intent = new Intent(this, ShareHoldReplayActivity.class);
        intent.putExtra("type", ShareHoldReplayActivity.ReplyType.NEW_REPLAY);
        intent.putExtra("code", presenter.getCode());
        intent.putExtra("name", presenter.getName());
        intent.putExtra("code_name", presenter.getCodeName());

        startActivityForResult(intent, REQUEST_NEW_REPLAY);
    }

    @Override
    public void setAdapter(List<ShareHoldItem> replys) {
        // The first call builds the adapter with the list and the presenter's code name, then
        // attaches it; later calls append, which serves paging. After resetAdapter the adapter
        // object remains, so the next page is appended to the emptied data.
        if (adapter == null) {
            adapter = new ShareHoldAdapter(this, replys, presenter.getCodeName());
            listView.setAdapter(adapter);
        } else {
            adapter.addData(replys);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void resetAdapter() {
        if (adapter != null) {
            adapter.clear();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

}
