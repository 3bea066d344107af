/*
 * Shows a paged list of notes for one topic, fetched from the topic note list API using the topic
 * id and content type taken from the fragment arguments. The page counter is shared state:
 * load-more increments it, a user switch or a refresh event resets it to 1, and a failed request
 * steps it back. A page-1 response replaces the list and notifies a host implementing
 * RefreshDoneListener, while later pages are appended. Follow-state events from the event bus
 * update matching rows in place without a new request.
 */
package com.rendatro.qcy.ui.fragment.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.Bigcast;
import com.rendatro.qcy.entity.NoteListItem;
import com.rendatro.qcy.entity.eventbus.BigCastFocusEvent;
import com.rendatro.qcy.entity.eventbus.TopicDetailListRefreshEvent;
import com.rendatro.qcy.entity.search.NewQuestion;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.ViewBindingFragment;
import com.rendatro.qcy.ui.activity.note.NoteDetailsActivity;
import com.rendatro.qcy.ui.adapter.NoteItemProvider;
import com.rendatro.qcy.ui.adapter.SafeBaseAdapter;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.util.LoadStateHelper;
import com.rendatro.qcy.util.ToastUtil;

import com.rendatro.qcy.util.SingleClick;

import app.binding.TopicDetailContentBinding;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import session.SessionManager;

import app.divider.HorizontalDivider;

public class TopicDetailListFragment extends ViewBindingFragment<TopicDetailContentBinding> {

    /**
     * Possible values of the content type argument, which is sent unchanged as the listType
     * request parameter.
     */
    public static final int CONTENT_TYPE_ONE = 1;
    public static final int CONTENT_TYPE_TWO = 2;
    public static final String KEY_CONTENT_TYPE = "content_type";
    public static final String KEY_DELETE_FLAG = "deleteFlag";
    public static final String KEY_TOPIC_ID = "topicId";

    /**
     * Number of notes asked for per request, sent as pageSize.
     */
    public static final int PAGE_SIZE = 15;
    /**
     * One-based page sent as pageNo; it is bumped before a load-more request and set back to 1 for
     * a full reload.
     */
    public int page = 1;
    /**
     * Stays -1 when the arguments carry no content type.
     */
    public int contentType = -1;
    public String topicId;
    public NoteListAdapter adapter;
    /**
     * The callback of the latest request, kept so it can be cancelled before the next request is
     * sent.
     */
    public RequestCallback request;
    /**
     * Starts null, so the first onUserVisible loads unless the session id is also null.
     */
    public String lastUserId;
    /**
     * Set only when the host context implements RefreshDoneListener; otherwise page-1 loads notify
     * nobody.
     */
    public RefreshDoneListener refreshListener;

    /**
     * Bind and initialize the fragment view.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews();

        // onViewCreated can run again on the same instance while unregistering happens only in
        // onDestroy, so the check avoids a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Refresh empty state views.
     */
    public final void updateEmptyState() {
        if (adapter.getData().size() > 0) {
            getBinding().emptyLayout.setVisibility(View.GONE);
            getBinding().recyclerView.setVisibility(View.VISIBLE);
        } else {
            getBinding().recyclerView.setVisibility(View.GONE);
            getBinding().emptyLayout.setVisibility(View.VISIBLE);
            // The empty layout takes no clicks, so it does not act as a retry button.
            getBinding().emptyLayout.setOnClickListener(null);
        }
    }

    /**
     * Setup list adapter, dividers, and paging.
     */
    public final void initViews() {
        // requireArguments throws if the fragment was created without arguments, so callers must
        // always supply a Bundle.
        Bundle params = requireArguments();
        contentType = params.getInt(KEY_CONTENT_TYPE, -1);
        topicId = params.getString(KEY_TOPIC_ID);
        getBinding().recyclerView.addItemDecoration(new HorizontalDivider.Builder(requireContext())
                .setDividerSize(R.dimen.dp_05)
                .skipEdges().setColorRes(R.color.divider)
                .build());
        adapter = new NoteListAdapter(getActivity());
        getBinding().recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> openNoteDetail(quickAdapter, view, position));
        // Each load-more goes through loadNextPage, which advances page before requesting.
        adapter.setOnLoadMoreListener(this::loadNextPage, getBinding().recyclerView);
    }

    /**
     * Open note detail for the clicked item.
     */
    private void openNoteDetail(BaseQuickAdapter quickAdapter, View view, int position) {
        // Rows are expected to be NoteListItem; the note id is passed as the "id" extra.
        NoteListItem item = (NoteListItem) adapter.getItem(position);
        Intent intent = new Intent(getContext(), NoteDetailsActivity.class);
        intent.putExtra("id", item.id);
        startActivity(intent);
    }

    /**
     * Load the next page of notes.
     */
    private void loadNextPage() {
        // If this request fails, onFailure steps page back so the same page is asked for again.
        page++;
        loadNotes();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof RefreshDoneListener) {
            refreshListener = (RefreshDoneListener) context;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBigCastFocus(BigCastFocusEvent event) {
        adapter.updateMyNoticed(event.userId, event.mynoticed);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopicRefresh(TopicDetailListRefreshEvent event) {
        // Any refresh event restarts from page 1.
        reloadNotes();
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        String id = SessionManager.getInstance().getUserValue(getActivity(), "userid");
        //切换账号后，刷新相关页面
        if (!TextUtils.equals(lastUserId, id)) {
            // Resetting to page 1 makes the response clear the previous account's rows before
            // adding new ones.
            page = 1;
            loadNotes();
        }
        lastUserId = id;
    }

    /**
     * Load notes from the topic detail API.
     */
    @SingleClick
    public final void loadNotes() {
        Bundle params = requireArguments();
        // A flag of -1 clears the list and shows the empty state with no request; a missing flag
        // defaults to 1 and loads normally.
        int deleteFlag = params.getInt(KEY_DELETE_FLAG, 1);
        if (deleteFlag == -1) {
            adapter.setNewData(null);
            updateEmptyState();
            return;
        }
        LoadingDialog dialog = null;
        // The blocking loading dialog appears only while the list is empty, so load-more and
        // refreshes over existing rows stay usable.
        if (adapter.getData().size() == 0) {
            dialog = new LoadingDialog(getActivity(), getBinding().container, this);
            dialog.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            dialog.setMessage(getString(R.string.loading));
        }

        Map<String, Object> params2 = new HashMap<>();
        params2.put("pageSize", (PAGE_SIZE) + "");
        params2.put("pageNo", page + "");
        params2.put("listType", contentType);
        params2.put("topicid", topicId);
        // Cancelling first keeps an older, slower response from landing after the current one.
        if (request != null) {
            request.cancel();
        }

        // Copied into an effectively final local so the anonymous callback can use it.
        LoadingDialog finalDialog = dialog;
        ApiClient.getInstance().postJsonWithHeaders(params2, null, "/api/v2/note/topicNoteList", request = new RequestCallback<List<NoteListItem>>(this) {
            @Override
            public void onSuccess(List<NoteListItem> noteList) {
                super.onSuccess(noteList);
                if (finalDialog != null) {
                    finalDialog.dismiss();
                }
                // Old rows are cleared only when the page-1 response arrives, so they stay on
                // screen until then and remain if it fails.
                if (page == 1) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    if (refreshListener != null) {
                        refreshListener.refreshDone();
                    }
                }
                adapter.addData(noteList);
                // The page info from the response decides whether the adapter offers another
                // load-more.
                LoadStateHelper.applyLoadState(adapter, getPageInfo());
                updateEmptyState();
            }

            @Override
            public void onFailure(int code, int subCode, String msg, String msgDetail) {
                super.onFailure(code, subCode, msg, msgDetail);
                // Undoes the increment from loadNextPage: page 3 failing gives 2, so the next
                // load-more asks for 3 again; a page-1 failure stays at 1.
                page = Math.max(page - 1, 1);
                if (finalDialog != null) {
                    // With the dialog shown the error goes into its title; otherwise it appears as
                    // a toast.
                    finalDialog.setTitle(msg);
                } else {
                    ToastUtil.showToast(getActivity(), msg);
                }
                adapter.loadMoreFail();
            }
        });
    }

    /**
     * Full reload used by the refresh event; rows are replaced when page 1 returns.
     */
    public final void reloadNotes() {
        page = 1;
        loadNotes();
    }

    /**
     * Single-type adapter: getViewType returns the same static itemType for every row, so all rows
     * go to TopicNoteItemProvider.
     */
    public static class NoteListAdapter extends SafeBaseAdapter<Object, BaseViewHolder> {

        public static int itemType = 1;

        public NoteListAdapter(Context context) {
            super(null);
            mContext = context;
            // mContext is assigned before finishInitialize because registerItemProvider passes
            // mContext to the provider.
            finishInitialize();
        }

        @Override
        public int getViewType(Object data) {
            return itemType;
        }

        @Override
        public void registerItemProvider() {
            mProviderDelegate.registerProvider(new TopicNoteItemProvider(mContext, itemType));
        }

        /**
         * Walks every row and sets the follow state on those whose author matches userId, covering
         * three row types with their own fields; the adapter is notified once, and only if
         * something changed.
         */
        public void updateMyNoticed(String userId, int mynoticed) {
            boolean hasUpdate = false;
            int length = getData().size();
            for (int i = 0; i < length; i++) {
                Object obj = getData().get(i);
                if (obj instanceof NewQuestion) {
                    NewQuestion question = (NewQuestion) obj;
                    if (TextUtils.equals(userId, question.questionUserid)) {
                        question.myNoticed = mynoticed;
                        hasUpdate = true;
                    }
                } else if (obj instanceof Bigcast) {
                    Bigcast bigcast = (Bigcast) obj;
                    if (TextUtils.equals(userId, bigcast.userid)) {
                        // Bigcast stores the state as text, so 1 becomes "1".
                        bigcast.my_noticed = String.valueOf(mynoticed);
                        hasUpdate = true;
                    }
                } else if (obj instanceof NoteListItem) {
                    NoteListItem item = (NoteListItem) obj;
                    // For notes the author id lives in bignameDto, not on the item itself.
                    if (TextUtils.equals(userId, item.bignameDto.userid)) {
                        item.myNoticed = mynoticed;
                        hasUpdate = true;
                    }
                }
            }
            if (hasUpdate) {
                notifyDataSetChanged();
            }
        }

        public static class TopicNoteItemProvider extends NoteItemProvider {

            public TopicNoteItemProvider(Context context, int itemType) {
                super(context, itemType);
            }

            @Override
            public void convert(BaseViewHolder helper, Object data, int position) {
                NoteListItem item = (NoteListItem) data;
                super.convert(helper, data, position);
            }
        }
    }

    /**
     * Called after a page-1 response has cleared the old rows and before the new rows are added.
     */
    public interface RefreshDoneListener {
        void refreshDone();
    }
}
