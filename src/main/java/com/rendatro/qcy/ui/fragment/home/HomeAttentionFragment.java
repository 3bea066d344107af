/*
 * Shows a paged list from the notice-list endpoint in a RecyclerView. When the user is not logged
 * in, or the first page comes back empty, it shows a recommendation list and an empty-state header
 * instead. Every load goes through loadNoticeList, which is started by a user change on becoming
 * visible, pull-to-refresh, load-more or a note-deleted event. These paths share pageNo,
 * refreshing, loading and currentRequest. The adapter is built once by initViews and kept across
 * view recreation, and EventBus handlers patch or reload its data.
 */
package com.rendatro.qcy.ui.fragment.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.Bigcast;
import com.rendatro.qcy.entity.NoteListItem;
import com.rendatro.qcy.entity.Recommend;
import com.rendatro.qcy.entity.eventbus.NoteDeleteEvent;
import com.rendatro.qcy.entity.eventbus.QuestionPay;
import com.rendatro.qcy.entity.search.NewQuestion;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.ui.ViewBindingFragment;
import com.rendatro.qcy.ui.activity.UserDetailsActivity;
import com.rendatro.qcy.ui.activity.note.NoteDetailsActivity;
import com.rendatro.qcy.ui.adapter.HomeFeedAdapter;
import com.rendatro.qcy.ui.widget.SwipeRefreshLayoutFixed;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.util.LiveRoom;
import com.rendatro.qcy.util.AutoRefreshable;
import com.rendatro.qcy.util.LoadStateHelper;
import com.rendatro.qcy.util.ToastUtil;
import com.briterel.router.Router;

import app.binding.AttentionFollowEmptyBinding;
import app.binding.HomeAttentionBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.request.model.RequestConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.divider.HorizontalDivider;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.rendatro.qcy.ui.widget.ActionKey;

public class HomeAttentionFragment extends ViewBindingFragment<HomeAttentionBinding> implements SwipeRefreshLayout.OnRefreshListener, AutoRefreshable {

    public static final String TAG = "HomeAttentionFragment";

    public HomeFeedAdapter adapter;
    public String lastUserId;
    /**
     * One-based page to request next; it only advances after a successful feed page, so a failed
     * load-more asks for the same page again.
     */
    public int pageNo = 1;
    public int pageSize = 20;
    /**
     * Set by pull-to-refresh and autoRefresh; while true, a first-page load shows no loading
     * dialog, and it is also the value canDrag returns.
     */
    public boolean refreshing = false;
    /**
     * Set only when the first-page loading dialog is shown; autoRefresh does nothing while this or
     * refreshing is set.
     */
    public boolean loading = false;
    public RecyclerView.ItemDecoration itemDecoration;
    /**
     * Holds the in-flight feed callback so the next load can cancel it; recommendation requests
     * are not stored here.
     */
    public RequestCallback currentRequest;
    /**
     * Second adapter header, made visible only while the recommendation fallback replaces the
     * feed.
     */
    public View emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration happens in onViewCreated, so the check avoids unregistering a subscriber
        // that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        String r = SessionManager.getInstance().getUserId(getActivity());
        // Reloads only when the user id differs from the last visible one, for example null to an
        // id on first show or after switching accounts; TextUtils.equals treats two nulls as
        // equal.
        if (!TextUtils.equals(lastUserId, r)) {
            pageNo = 1;
            loadNoticeList();
        }
        lastUserId = r;
    }

    @Override
    public void onRefresh() {
        refreshing = true;
        pageNo = 1;
        loadNoticeList();
        // The LiveRoom callback redraws every row; the adapter already exists because
        // loadNoticeList above calls initViews.
        LiveRoom.refresh(getContext(), () -> {
            adapter.notifyDataSetChanged();
        });
    }

    public final void initViews() {
        // Reattach path for when the view was recreated but the adapter and its data survived.
        if (adapter != null) {
            if (getBinding().recyclerView.getAdapter() != adapter) {
                getBinding().recyclerView.setAdapter(adapter);
                // The divider is left off while the empty-state header is showing, matching
                // loadRecommendations, which removes it.
                if (emptyView.getVisibility() != View.VISIBLE) {
                    getBinding().recyclerView.addItemDecoration(itemDecoration);
                }
            }
            return;
        }
        View header = View.inflate(getActivity(), R.layout.header_home_attention_frag, null);
        adapter = new HomeFeedAdapter(getContext(), true);
        adapter.addHeaderView(header);
        emptyView = AttentionFollowEmptyBinding.inflate(getLayoutInflater()).getRoot();
        emptyView.setVisibility(View.GONE);
        adapter.addHeaderView(emptyView);

        HorizontalDivider.Builder builder = new HorizontalDivider.Builder(getActivity());
        // The skip count is read after both headers are added, so it covers both header views.
        builder.setDividerSize(R.dimen.dp_7_5)
                .setColor(Color.parseColor("#F7F7F7"))
                .skipPositions(0, adapter.getHeaderLayoutCount())
                .skipPositionsFromEnd(0);
        itemDecoration = builder.build();

        getBinding().recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the data list, so header rows are not counted here.
                Object object = adapter.getData().get(position);
                if (object != null) {
                    if (object instanceof NewQuestion) {
                        NewQuestion newQuestion = (NewQuestion) object;
                        Router.getInstance().navigateByPath(getActivity(), newQuestion.contentAction);
                    } else if (object instanceof Bigcast) {
                        Intent intent = new Intent(getContext(), UserDetailsActivity.class);
                        intent.putExtra("id", ((Bigcast) object).userid);
                        startActivity(intent);
                    } else if (object instanceof NoteListItem) {
                        Intent intent = new Intent(getContext(), NoteDetailsActivity.class);
                        intent.putExtra("id", ((NoteListItem) object).id);
                        startActivity(intent);
                    }
                }
            }
        });

        // Load-more reuses the same loader, which requests the current pageNo.
        adapter.setOnLoadMoreListener(() -> onRetry(), getBinding().recyclerView);
    }

    private void onRetry() {
        loadNoticeList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuestionPaid(QuestionPay event) {
        if (adapter != null) {
            List<Object> objects = adapter.getData();
            // Every NewQuestion with a matching id is updated, and its adapter position is offset
            // by the header count because the headers come before the data rows.
            for (int i = 0; i < objects.size(); i++) {
                Object object = objects.get(i);
                if (object instanceof NewQuestion) {
                    NewQuestion newQuestion = (NewQuestion) object;
                    if (TextUtils.equals(newQuestion.id, event.data.id)) {
                        newQuestion.questionPerm.type = event.data.questionPerm.type;
                        newQuestion.listenPrice = event.data.questionPrice;
                        adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + i);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoteDeleted(NoteDeleteEvent event) {
        if (adapter == null)
            return;
        // Reloads from page one only when the deletion left the list empty, so the fallback can
        // take over.
        if (adapter.getData().size() == 0) {
            pageNo = 1;
            loadNoticeList();
        }
    }

    @ActionKey
    public final void loadNoticeList() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("list_type", "1");
        LoadingDialog dialog = null;
        // The blocking dialog is shown only for an initial first-page load; the swipe layout stays
        // disabled until finishRefresh re-enables it.
        if (pageNo == 1 && !refreshing) {
            dialog = new LoadingDialog(getActivity(), getBinding().rootFrame, this);
            dialog.setMessage(getString(R.string.loading));
            loading = true;
            getBinding().swipeRefreshLayout.setEnabled(false);
        }

        // Cancelling the previous callback keeps a slower, older response from overwriting newer
        // data.
        if (currentRequest != null) {
            currentRequest.cancel();
        }
        // Once the adapter exists initViews only reattaches it to a new view, so calling it on
        // every load is cheap and the callbacks below never see a null adapter.
        initViews();

        // Logged-out users skip the feed request and go straight to recommendations, which still
        // receive the dialog so it can be dismissed.
        if (!SessionManager.getInstance().isLogin(getContext())) {
            loadRecommendations(dialog);
            return;
        }
        RequestConfig requestConfig = RequestConfig.create().setContentType("application/json; charset=utf-8");
        // Both timeouts are 120000 ms, that is two minutes.
        requestConfig.setConnectTimeout(120000).setReadTimeout(120000);
        requestConfig.setMethod("POST");
        // Effectively final copy so the anonymous callback can reach the dialog; it is null for
        // refreshes and later pages.
        LoadingDialog finalDialog = dialog;
        ApiClient.getInstance().requestWithHeaders("/api/v2/note/noticeList",
                null, params, requestConfig, currentRequest = new RequestCallback<List<NoteListItem>>(this) {
                    @Override
                    public void onSuccess(List<NoteListItem> entries) {
                        super.onSuccess(entries);
                        // Empty first page: fall back to the recommended list
                        if (pageNo == 1 && entries.size() == 0) {
                            loadRecommendations(finalDialog);
                            return;
                        }
                        // The fallback may have removed the divider, so it is added back only when
                        // the view has no decorations at all.
                        if (getBinding().recyclerView.getItemDecorationCount() == 0) {
                            getBinding().recyclerView.addItemDecoration(itemDecoration);
                        }
                        List<Object> newList = new ArrayList<>(entries);

                        // Page one replaces the data and scrolls to the top; later pages append to
                        // what is shown.
                        if (pageNo == 1) {
                            adapter.setNewData(newList);
                            getBinding().recyclerView.scrollToPosition(0);
                        } else {
                            adapter.addData(newList);
                        }
                        if (finalDialog != null)
                            finalDialog.dismiss();
                        // Load-more state, such as whether more pages remain, comes from this
                        // callback's page info.
                        LoadStateHelper.applyLoadState(adapter, getPageInfo());
                        emptyView.setVisibility(View.GONE);
                        // For example, after page 1 succeeds, the next load-more requests page 2.
                        pageNo++;
                        finishRefresh();
                    }

                    @Override
                    public void onFailure(int statusCode, int code, String error, String bizError) {
                        super.onFailure(statusCode, code, error, bizError);
                        // A first-page failure is shown as the dialog title, if a dialog exists; a
                        // later-page failure shows a toast and marks load-more failed so scrolling
                        // can retry it.
                        if (pageNo == 1) {
                            if (finalDialog != null) {
                                finalDialog.setTitle(error);
                            }
                        } else {
                            ToastUtil.showToast(getActivity(), error);
                            adapter.loadMoreFail();
                        }
                        finishRefresh();
                    }
                });
    }

    public final void requestRecommend(RequestCallback<List<Bigcast>> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("positionid", "200110");
        ApiClient.getInstance().getRequest(params, "/api/index/reccontent.do", new RequestCallback<String>(this) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                // Any parse error yields an empty list rather than a failure, so the fallback
                // still shows the empty-state header.
                try {
                    List<Recommend<Bigcast>> entries = Recommend.toBigcastList(s);
                    List<Bigcast> newList = new ArrayList<>();
                    // Each Recommend wrapper is unwrapped to its contents, which are cast to
                    // Bigcast.
                    for (Recommend entry : entries) {
                        newList.add((Bigcast) entry.contents);
                    }
                    callback.onSuccess(newList);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onSuccess(new ArrayList<>());
                }
            }

            @Override
            public void onFailure(int statusCode, int code, String error, String bizError) {
                super.onFailure(statusCode, code, error, bizError);
                callback.onFailure(statusCode, code, error, bizError);
            }
        });
    }

    public final void loadRecommendations(LoadingDialog dialog) {
        requestRecommend(new RequestCallback<List<Bigcast>>() {
            @Override
            public void onSuccess(List<Bigcast> entities) {
                super.onSuccess(entities);
                // The fallback drops the divider, shows the empty-state header and ends load-more,
                // since recommendations come as a single page; pageNo is left as it was.
                getBinding().recyclerView.removeItemDecoration(itemDecoration);
                emptyView.setVisibility(View.VISIBLE);
                List<Object> newList = new ArrayList<>(entities);
                adapter.setNewData(newList);
                adapter.loadMoreEnd();
                getBinding().recyclerView.scrollToPosition(0);
                if (dialog != null)
                    dialog.dismiss();
                finishRefresh();
            }

            @Override
            public void onFailure(int statusCode, int code, String error, String bizError) {
                super.onFailure(statusCode, code, error, bizError);
                // On failure the list keeps its previous contents and only the dialog title
                // reports the error.
                if (dialog != null)
                    dialog.setTitle(error);
                finishRefresh();
            }
        });
    }

    public void finishRefresh() {
        getBinding().swipeRefreshLayout.setEnabled(true);
        getBinding().swipeRefreshLayout.setRefreshing(false);
        // The flags clear 150 ms after the indicator stops, so autoRefresh and canDrag still see
        // the refresh as active for that short time.
        getBinding().swipeRefreshLayout.postDelayed(new Runnable() {

            @Override
            public void run() {
                refreshing = false;
                loading = false;
            }
        }, 150);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().swipeRefreshLayout.setOnRefreshListener(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getBinding().swipeRefreshLayout.setDragCallback(new SwipeRefreshLayoutFixed.DragCallback() {
            @Override
            public boolean canDrag() {
                return refreshing;
            }
        });

        HomeFragment.bindScrollListener(this, getBinding().recyclerView);
        // The first load creates the adapter; after the view is recreated, the existing adapter is
        // attached to the new RecyclerView here.
        if (adapter != null) {
            initViews();
        }
    }

    @Override
    public void autoRefresh() {
        // Ignored while any load is in progress; otherwise refreshing is set before the overscroll
        // animation starts, so a repeat call is ignored until finishRefresh clears it.
        if (refreshing || loading) {
            return;
        }
        refreshing = true;
        getBinding().swipeRefreshLayout.startOverscrollAnimation();
    }
}
