/*
 * Base list screen for one category of messages. Subclasses supply the title, push type, row
 * layout and row binding. initViews builds the list and calls loadMessages, which posts one page
 * request and tags it with a sequence number; a reply fills mDatas, refreshes the adapter, and
 * lets checkLoadMore advance mPageIndex. Pull-to-refresh and onRestart go back to page 1, and
 * load-more calls loadMessages again after a delay. Clearing calls the server for logged-in users.
 * For logged-out users it stores a local time, which later list requests send as clearTime.
 */
package com.briterel.dkwg.ui.activity.message;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView2;
import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.NewMsgInfo;
import com.briterel.dkwg.http.RequestCallback;
import session.SessionManager;
import com.rendatro.qcy.http.ApiClient;
import com.briterel.router.Router;
import com.briterel.dkwg.ui.activity.BaseActivity;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.util.DateFormatUtil;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.CacheUtil;
import com.rendatro.qcy.util.ToastUtil;
import com.rendatro.qcy.util.ViewFinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseMsgActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener, PullToRefreshListView2.OnLoadMoreListener, AdapterView.OnItemClickListener {
    private PullToRefreshListView2 pullRefreshListView;
    public ListView mListView;
    public MsgAdapter mDetailAdapter;
    /**
     * Backing list for the adapter and item clicks; a page-1 reply replaces it and later pages
     * append to it.
     */
    public ArrayList<NewMsgInfo> mDatas = new ArrayList<>();
    /**
     * One-based page number sent with the next request. checkLoadMore advances it after a full
     * page, and refresh or restart resets it to 1.
     */
    public int mPageIndex = 1;
    /**
     * Page size sent to the server, also used to judge whether another page may exist.
     */
    public int mCount = 20;
    /**
     * Incremented for each list request; only the reply to the latest request is applied.
     */
    private int mReqSeq = 0;
    /**
     * Size of mDatas when load-more was last enabled, so load-more is not enabled again unless the
     * list has grown; reset to 0 together with mPageIndex.
     */
    public int dataCount;
    private TextView tipsView;
    private LinearLayout noDataLayout;
    private LoadingDialog loadingHelper;
    private FrameLayout rootLayout;
    private ActionDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_detail);
    }

    @Override
    public void initViews() {
        super.initViews();
        // The single right-hand button opens the clear confirmation.
        initTopBarForBoth(getCommonTitle(), new String[]{"清空"}, (view, rightIndex) -> {
            showClearDialog(view, rightIndex);
        });
        tipsView = (TextView) findViewById(R.id.tips);
        String pushType = getPushType();
        // Push type "2" gets its own empty-state text; every other type uses the generic one.
        switch (pushType) {
            case "2":
                tipsView.setText("暂无大咖动态");
                break;
            default:
                tipsView.setText("暂无消息");
        }

        rootLayout = (FrameLayout) findViewById(R.id.fl_root);
        noDataLayout = (LinearLayout) findViewById(R.id.ll_no_data);
        pullRefreshListView = (PullToRefreshListView2) findViewById(R.id.pull_refresh_list);
        mListView = (ListView) pullRefreshListView.getRefreshableView();
        mListView.setHeaderDividersEnabled(false);
        pullRefreshListView.setOnRefreshListener(this);
        mListView.setHeaderDividersEnabled(false);
        mListView.setFooterDividersEnabled(false);
        mListView.setOnItemClickListener(this);
        // A transparent selector and zero divider height remove the press highlight and row
        // separators.
        mListView.setSelector(new ColorDrawable(0x00000000));
        mListView.setDividerHeight(0);
        mListView.setCacheColorHint(0);
        mDetailAdapter = new MsgAdapter();
        mListView.setAdapter(mDetailAdapter);
        // A 15dp blank footer. The ListView counts it as a position, so onItemClick has to filter
        // it out.
        View footer4ListView = new View(this);
        footer4ListView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dp2px(this, 15)));
        mListView.addFooterView(footer4ListView);
        loadMessages();
    }

    private void showClearDialog(View view, int rightIndex) {
        dialog = new ActionDialog.Builder(this).setMessage("确认要清空消息记录吗？").setActionListener(new ActionDialog.OnYesNoListener() {
            @Override
            public void onYes(Dialog dialog) {
                dialog.dismiss();
                // Logged-in users clear on the server. Logged-out users only see the empty view,
                // and the current time is saved so loadMessages sends it as clearTime.
                if (checkLogin()) {
                    clearMessages();
                } else {
                    noDataLayout.setVisibility(View.VISIBLE);
                    pullRefreshListView.setVisibility(View.GONE);
                    CacheUtil.putConfigLong(BaseMsgActivity.this, "last_clear_Time", System.currentTimeMillis());

                }
            }

            @Override
            public void onNo(Dialog dialog) {
                dialog.dismiss();
            }
        }).create();
        dialog.show();
    }

    public abstract String getCommonTitle();

    public abstract String getPushType();

    public abstract void bindData(View convertView, int position, NewMsgInfo msgInfo);

    public abstract int getItemResourceId();

    public void loadMessages() {
        // The loading overlay is created only while the list is empty; later loads rely on the
        // pull and footer indicators.
        if (mDatas.size() == 0) {
            loadingHelper = new LoadingDialog(this, rootLayout, this);
            loadingHelper.setMessage(getString(R.string.loading));
        }
        Map<String, Object> params = new HashMap<>();
        params.put("pushType", getPushType());
        // Page number and size are sent as strings.
        params.put("pageNo", "" + mPageIndex);
        params.put("pageSize", "" + mCount);
        long lastClearTime = CacheUtil.getConfigLong(this, "last_clear_Time", 0);
        // clearTime is added only for logged-out users who have cleared at least once; the default
        // of 0 means it is never sent.
        if (!checkLogin() && lastClearTime > 0) {
            params.put("clearTime", "" + lastClearTime);
        }
        // Each call takes the next number, and replies check it against the latest one. For
        // example, if load-more takes 3 and a pull-refresh then takes 4, the reply for 3 arrives
        // when mReqSeq is 4 and is ignored.
        final int reqSeq = ++mReqSeq;
        ApiClient.getInstance().postRequest(params, "/api/msgCenter/detail.do", new RequestCallback<List<NewMsgInfo>>((Context) this) {

            @Override
            public void onSuccess(List<NewMsgInfo> data) {
                super.onSuccess(data);
                if (reqSeq != mReqSeq) {
                    return;
                }
                BaseMsgActivity.this.onRefreshComplete();
                // mPageIndex still 1 means this was a first-page load, so old rows are dropped
                // before the new ones are added.
                if (mPageIndex == 1) {
                    mDatas.clear();
                }
                mDatas.addAll(data);
                // An empty result shows the empty view and disables pulling on the list.
                if (mDatas.size() > 0) {
                    mDetailAdapter.notifyDataSetChanged();
                    checkLoadMore();
                    pullRefreshListView.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                } else {
                    noDataLayout.setVisibility(View.VISIBLE);
                    pullRefreshListView.setVisibility(View.GONE);
                    pullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
                }
                if (loadingHelper != null) {
                    loadingHelper.dismiss();
                }
            }

            @Override
            public void onError(int stateCode, int errCode, String errMsg, String showMsg) {
                super.onError(stateCode, errCode, errMsg, showMsg);
                if (reqSeq != mReqSeq) {
                    return;
                }
                BaseMsgActivity.this.onRefreshComplete();
                ToastUtil.showShortToast(BaseMsgActivity.this, errMsg);
                // A failure on a later page, or with no overlay, is reported on the load-more
                // footer. A first-page failure shows the message in the overlay, hides the list
                // and empties mDatas.
                if (loadingHelper == null || mPageIndex != 1) {
                    pullRefreshListView.onLoadMoreFailed();
                } else {
                    loadingHelper.setTitle(errMsg);
                    pullRefreshListView.setVisibility(View.GONE);
                    mDatas.clear();
                }
            }
        });
    }

    public void checkLoadMore() {
        // More pages are assumed when the count is a nonzero multiple of mCount: 40 rows with
        // mCount 20 qualify, 45 do not. If a page adds no rows, the count still equals dataCount,
        // so load-more is turned off instead of being re-enabled forever.
        boolean hasMore = mDatas != null && mDatas.size() > 0 && mDatas.size() % mCount == 0;
        if (hasMore && dataCount != mDatas.size()) {
            dataCount = mDatas.size();
            pullRefreshListView.setRefreshViewLoadMore(this);
            // Advanced here so the next loadMessages asks for the following page.
            mPageIndex++;
            pullRefreshListView.showLoadMore();
        } else {
            pullRefreshListView.setRefreshViewLoadMore(null);
            pullRefreshListView.showNoMore();
        }
    }

    public boolean checkLogin() {
        return SessionManager.getInstance().isLogin(BaseMsgActivity.this);
    }

    @Override
    public void loadmore() {
        // The next page is requested 500ms after the load-more trigger.
        pullRefreshListView.postDelayed(new Runnable() {

            @Override
            public void run() {
                loadMessages();
            }
        }, 500);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions include header views, so they are shifted to index mDatas. The blank footer
        // maps to mDatas.size() and is ignored.
        int index = position - mListView.getHeaderViewsCount();
        // 底部留白等非消息条目不处理
        if (index < 0 || index >= mDatas.size()) {
            return;
        }
        NewMsgInfo msgInfo = mDatas.get(index);
        // Opens whatever route the message's action holds.
        Router.getInstance().navigateByPath(this, msgInfo.action);
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Clearing dataCount lets checkLoadMore enable load-more again after the reload.
        dataCount = 0;
        mPageIndex = 1;
        loadMessages();
    }

    public void onRefreshComplete() {
        // Ends the pull-to-refresh indicator, passing 300 to the list widget.
        pullRefreshListView.onRefreshComplete(300);
    }

    @Override
    public void onRestart() {
        // The first page is reloaded each time the activity comes back to the foreground.
        super.onRestart();
        dataCount = 0;
        mPageIndex = 1;
        loadMessages();
    }

    public void clearMessages() {
        Map<String, Object> params = new HashMap<>();
        params.put("pushType", getPushType());
        ApiClient.getInstance().postRequest(params, "/api/msgCenter/clear.do", new RequestCallback<Object>((Context) this) {
            @Override
            public void onError(int stateCode, int errCode, String errMsg, String showMsg) {
                super.onError(stateCode, errCode, errMsg, showMsg);
                BaseMsgActivity.this.showToast(errMsg);
            }

            @Override
            public void onSuccess(Object data) {
                BaseMsgActivity.this.showToast("清除成功");
                noDataLayout.setVisibility(View.VISIBLE);
                pullRefreshListView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Reads mDatas directly; getItem and getItemId return placeholders, and clicks index mDatas
     * themselves.
     */
    public class MsgAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses recycled rows and inflates a new one only when none is given.
            if (convertView == null) {
                convertView = View.inflate(BaseMsgActivity.this, getItemResourceId(), null);
            }
            NewMsgInfo msgInfo = mDatas.get(position);
            TextView timeTextView = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_time);
            timeTextView.setText(DateFormatUtil.formatTime(msgInfo.createTime));
            View viewDetailTextView = ViewFinder.findViewCached(convertView, R.id.desc);
            View descParent = (View) viewDetailTextView.getParent();
            // The parent of the desc view is hidden for messages without an action. It is shown
            // again otherwise, which matters because rows are recycled.
            descParent.setVisibility(TextUtils.isEmpty(msgInfo.action) ? View.GONE : View.VISIBLE);
            // Common fields are filled first, then the subclass fills its own fields on the same
            // row.
            bindData(convertView, position, msgInfo);
            return convertView;
        }
    }
}
