/*
 * Base screen for a paged message list of one push type. Subclasses supply the row layout, the
 * title and the push type, and may fill rows through the two bindData hooks. initViews builds the
 * top bar with a hidden clear button, the adapter, load-more and pull-to-refresh, then requests
 * the first page. reqData posts pageNo and pageSize, tags each request with a sequence number so
 * only the latest reply is applied, and advances mPageIndex only on success. Clearing calls the
 * server when logged in; otherwise it stores a local clear time that later logged-out requests
 * send as clearTime.
 */
package com.rendatro.qcy.ui.activity.message;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.NewMsgInfo;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.BaseActivity;
import com.rendatro.qcy.ui.adapter.SafeBindAdapter;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.CacheUtil;
import com.rendatro.qcy.util.DateUtils;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.ToastUtil;
import com.briterel.router.Router;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import session.SessionManager;

public abstract class BaseMsgActivity extends BaseActivity {

    public RecyclerView mListView;

    public DetailAdapter mDetailAdapter;

    /**
     * Next page to request, starting at 1. It rises by one after each applied reply and is reset
     * to 1 by pull-to-refresh; page 1 replaces the list and any later page appends to it.
     */
    public int mPageIndex = 1;
    public FrameLayout rootLayout;
    public LinearLayout noDataLayout;
    public SwipeRefreshLayout refreshLayout;
    public LoadingView loadingView;
    /**
     * Page size sent as pageSize; a reply with fewer rows than this ends load-more.
     */
    public int mCount = 20;
    public TextView tipsView;
    /**
     * Set by pull-to-refresh so that a page-1 request skips the full-screen loading view; it is
     * cleared when the reply or the failure is handled.
     */
    public boolean isRefreshing = false;
    /**
     * Incremented for each list request; only the reply to the latest request is applied.
     */
    private int mReqSeq = 0;

    public ActionDialog confirmDialog;
    public TextView clearButton;

    /**
     * Decides both whether reqData sends clearTime and which clear path the confirm dialog takes.
     */
    public boolean checkLogin() {
        return SessionManager.getInstance().isLogin(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_detail);
    }

    public DetailAdapter getAdapter() {
        return mDetailAdapter;
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    public RecyclerView getListView() {
        return mListView;
    }

    public abstract int getItemResourceId();

    public abstract String getCommonTitle();

    public abstract String getPushType();

    /**
     * Default no-op hooks called for every row, the View overload first and then the holder
     * overload, so a subclass may override either one.
     */
    public void bindData(BaseViewHolder baseViewHolder, int position, NewMsgInfo msgInfo) {
    }

    public void bindData(final View view, int position, NewMsgInfo msgInfo) {
    }

    /**
     * A null item does nothing; otherwise the item's action string is handed to the router as a
     * navigation path.
     */
    public void onItemClick(NewMsgInfo msgInfo) {
        if (msgInfo != null) {
            Router.getInstance().navigateByPath(this, msgInfo.action);
        }
    }

    @Override
    public void initViews() {
        super.initViews();

        // Built in code and passed into the top bar; it stays hidden until a reply leaves the list
        // non-empty.
        clearButton = new TextView(this);
        clearButton.setText("清空");
        clearButton.setTextSize(15f);
        clearButton.setTextColor(Color.parseColor("#666666"));
        clearButton.setPadding(0, 0, DensityUtil.dp2px(this,15f), 0);
        clearButton.setVisibility(View.GONE);
        initTopBarForBoth(getCommonTitle(), new View[]{clearButton},(v, position) -> {
            showClearConfirmDialog(v, position);
        });

        tipsView = (TextView) findViewById(R.id.tips);
        // Push type "2" gets its own empty-state text, and every other type shares the generic
        // one.
        switch (getPushType()) {
            case "2":
                tipsView.setText("暂无大咖动态");
                break;
            default:
                tipsView.setText("暂无消息");
                break;
        }

        rootLayout = (FrameLayout) findViewById(R.id.fl_root);
        noDataLayout = (LinearLayout) findViewById(R.id.ll_no_data);
        mListView = (RecyclerView) findViewById(R.id.recyclerView);
        // The adapter's constructor takes the row layout from getItemResourceId, so the subclass
        // decides the item view.
        mDetailAdapter = new DetailAdapter();
        mListView.setAdapter(mDetailAdapter);
        View footView = new View(this);
        // A blank 15dp-high footer adds spacing below the last row.
        footView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dp2px(this,15f)));
        mDetailAdapter.addFooterView(footView);
        // Each load-more trigger requests mPageIndex, which already points at the page after the
        // last one applied.
        mDetailAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                reqData();
            }
        }, mListView);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the reply replace the list; isRefreshing stops reqData
                // from creating the loading overlay while the swipe spinner is showing.
                isRefreshing = true;
                mPageIndex = 1;
                reqData();
            }
        });

        reqData();
    }

    public void reqData() {
        // Only a first-page load that does not come from pull-to-refresh gets a new LoadingView
        // over rootLayout; load-more and refresh use their own indicators.
        if (mPageIndex == 1) {
            if (!isRefreshing) {
                loadingView = new LoadingView(this, rootLayout, BaseMsgActivity.this);
                loadingView.setMessage(getString(R.string.loading));
            }
        }

        Map<String, Object> param = new HashMap<>();
        param.put("pushType", getPushType());
        param.put("pageNo", mPageIndex + "");
        param.put("pageSize", mCount + "");
        // Captured by both callbacks; any later reqData bumps mReqSeq, so an older reply sees a
        // mismatch and is dropped. Example: a load-more for page 3 is in flight with seq 5, and
        // the user pulls to refresh, which takes seq 6. When the page-3 reply arrives, 5 differs
        // from 6, so it is ignored rather than appended to the refreshed list.
        final int reqSeq = ++mReqSeq;

        // Written by a logged-out clear in showClearConfirmDialog, and 0 means no local clear has
        // happened. The parameter is therefore sent only after a local clear and only while no
        // user is logged in.
        long lastClearTime = CacheUtil.getConfigLong(this, "last_clear_Time",0L);
        if (!checkLogin() && lastClearTime > 0) {
            param.put("clearTime", lastClearTime + "");
        }

        ApiClient.getInstance().postRequest(param, "/api/msgCenter/detail.do", new RequestCallback<List<NewMsgInfo>>((Context) this) {
            @Override
            public void onSuccess(List<NewMsgInfo> result) {
                super.onSuccess(result);
                if (reqSeq != mReqSeq) {
                    return;
                }
                // mPageIndex still holds the page just requested, because it is incremented only
                // at the end of this method.
                if (mPageIndex == 1) {
                    mDetailAdapter.setNewData(result);
                } else {
                    mDetailAdapter.addData(result);
                }

                // With mCount 20, a reply of 13 rows calls loadMoreEnd and stops paging. A reply
                // of exactly 20 keeps load-more on, so the next request may return 0 rows and end
                // paging then.
                if (result.size() < mCount) {
                    mDetailAdapter.loadMoreEnd();
                } else {
                    mDetailAdapter.loadMoreComplete();
                }

                // The empty state follows the adapter's total data rather than this reply, so an
                // empty later page leaves the existing list visible.
                if (mDetailAdapter.getData().size() > 0) {
                    refreshLayout.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    noDataLayout.setVisibility(View.VISIBLE);
                    clearButton.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.GONE);
                }

                if (loadingView != null) {
                    loadingView.dismiss();
                }

                isRefreshing = false;
                refreshLayout.setRefreshing(false);
                // Advancing only here means a failed or dropped reply leaves the page unchanged,
                // so the next request asks for the same page again.
                mPageIndex++;
            }

            @Override
            public void onFailure(int reason, int code, String msg, String extra) {
                super.onFailure(reason, code, msg, extra);
                if (reqSeq != mReqSeq) {
                    return;
                }
                ToastUtil.showToast(BaseMsgActivity.this, msg);
                // On the first page, an existing loading view shows the error text; otherwise the
                // adapter's load-more footer is marked as failed.
                if (loadingView != null && mPageIndex == 1) {
                    loadingView.setTitle(msg);
                } else {
                    mDetailAdapter.loadMoreFail();
                }
                isRefreshing = false;
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Binds each NewMsgInfo row in order: the optional time, then hiding the desc container when
     * the item has no action, then the subclass hooks, then a click listener that calls
     * onItemClick.
     */
    public class DetailAdapter extends SafeBindAdapter<NewMsgInfo, BaseViewHolder> {
        public DetailAdapter() {
            super(getItemResourceId());
        }

        @Override
        public void convert(BaseViewHolder helper, final NewMsgInfo item) {
            TextView timeView = (TextView) helper.getView(R.id.tv_time);
            if (timeView != null) {
                timeView.setText(DateUtils.formatWithDefault(item.createTime));
            }

            // Toggles the desc view's parent, not desc itself; it is shown only when the item has
            // an action for onItemClick to navigate to.
            if (helper.getView(R.id.desc) != null) {
                ((View) helper.getView(R.id.desc).getParent()).setVisibility(TextUtils.isEmpty(item.action) ? View.GONE : View.VISIBLE);
            }
             BaseMsgActivity.this.bindData(helper.itemView, helper.getLayoutPosition(), item);
            BaseMsgActivity.this.bindData(helper, helper.getLayoutPosition(), item);

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(item);
                }
            });
        }
    }

    /**
     * On success the screen switches to the empty state and hides the clear button; on failure the
     * server's message is shown as a toast.
     */
    public void clearRemoteMessages() {
        Map<String, Object> param = new HashMap<>();
        param.put("pushType", getPushType());

        ApiClient.getInstance().postRequest(param, "/api/msgCenter/clear.do", new RequestCallback<Object>((Context) this) {
            @Override
            public void onSuccess(Object result) {
                showToast("清除成功");
                noDataLayout.setVisibility(View.VISIBLE);
                clearButton.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(int reason, int code, String msg, String extra) {
                super.onFailure(reason, code, msg, extra);
                showToast(msg);
            }
        });
    }

    /**
     * Yes either clears on the server for a logged-in user, or, for a logged-out user, shows the
     * empty state and stores the current time under last_clear_Time, which reqData then sends as
     * clearTime. No only closes the dialog.
     */
    private void showClearConfirmDialog(View v, int position) {
        confirmDialog = new ActionDialog.Builder(BaseMsgActivity.this)
                .setMessage("确认要清空消息记录吗？")
                .setActionListener(new ActionDialog.OnYesNoListener() {
                    @Override
                    public void onYes(Dialog dialog) {
                        dialog.dismiss();
                        if (checkLogin()) {
                            clearRemoteMessages();
                        } else {
                            noDataLayout.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);

                            CacheUtil.putConfigLong(BaseMsgActivity.this, "last_clear_Time", System.currentTimeMillis());
                        }
                    }

                    @Override
                    public void onNo(Dialog dialog) {
                        //取消清空
                        dialog.dismiss();
                    }
                }).create();
        confirmDialog.show();
    }
}
