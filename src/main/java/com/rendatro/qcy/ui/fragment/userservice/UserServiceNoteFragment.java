/*
 * Shows a paged list of notes in a MixedTypeFeedAdapter and opens NoteDetailsActivity for a tapped
 * note. loadData posts pageNo and pageSize and cancels any request still outstanding. On success
 * it clears the rows for page 1, appends the reply and switches to the empty layout when nothing
 * is left. Load-more advances page before loading and a failure steps it back, so page stays ahead
 * only after a success. The adapter is built in onViewCreated but attached to the RecyclerView
 * only on first visibility, and data loads whenever the fragment becomes visible with an empty
 * list.
 */
package com.rendatro.qcy.ui.fragment.userservice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.NoteListItem;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.ViewBindingFragment;
import com.rendatro.qcy.ui.activity.note.NoteDetailsActivity;
import com.rendatro.qcy.ui.adapter.MixedTypeFeedAdapter;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.LoadStateHelper;
import com.rendatro.qcy.util.ToastUtil;

import com.rendatro.qcy.ui.widget.ActionKey;

import app.binding.FragmentUserServiceNoteBinding;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.elvonor.request.ResponseCallback;

import app.divider.HorizontalDivider;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class UserServiceNoteFragment extends ViewBindingFragment<FragmentUserServiceNoteBinding> implements SwipeRefreshLayout.OnRefreshListener {

    public MixedTypeFeedAdapter adapter;

    /**
     * 当前页
     */
    public int page = 1;

    /**
     * Rows per page, sent as a string.
     */
    public static final int PAGE_SIZE = 10;

    /**
     * 当前请求
     */
    public ResponseCallback currentRequest;

    /**
     * Load-more handler: raises page first so loadData requests the next page; onFailure undoes
     * the increment.
     */
    private void loadNextPage() {
        page += 1;
        loadData();
    }

    /**
     * Reads the row from the field, not the parameter; only NoteListItem rows open details, and
     * other feed types are ignored.
     */
    private void onNoteItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object o = this.adapter.getData().get(position);
        if (o instanceof NoteListItem) {
            Intent intent = new Intent(requireContext(), NoteDetailsActivity.class);
            intent.putExtra("id", ((NoteListItem) o).id);
            startActivity(intent);
        }
    }

    /**
     * Stops the spinner only if it is running; used on both success and failure.
     */
    public final void hideRefreshIndicator() {
        if (getBinding().swipeRefreshLayout.isRefreshing()) {
            getBinding().swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * 加载笔记数据
     */
    @ActionKey
    public final void loadData() {
        // Sends whatever page holds, so callers set it first: onRefresh to 1, loadNextPage one
        // higher.
        Map<String, Object> data = new HashMap<>();
        data.put("pageNo", String.valueOf(page));
        data.put("pageSize", String.valueOf(PAGE_SIZE));
        final LoadingView loadingDialog;
        // The blocking loading view appears only while the list is empty; it is kept in a final
        // local, so each reply dismisses only its own view.
        if (adapter.getData().size() == 0) {
            loadingDialog = new LoadingView(getActivity(), (ViewGroup) this.getView(), this);
            loadingDialog.setMessage(this.getString(R.string.loading));
        } else {
            loadingDialog = null;
        }
        // Cancelling the previous callback keeps an older reply from landing after a newer
        // request; the new callback is stored inline as it is passed to postJson.
        if (currentRequest != null) {
            currentRequest.cancel();
        }
        ApiClient.getInstance().postJson(data, "/api/v2/note/hasPayList",
                currentRequest = new RequestCallback<List<NoteListItem>>(this) {
                    @Override
                    public void onSuccess(List<NoteListItem> list) {
                        super.onSuccess(list);
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        hideRefreshIndicator();
                        // Page 1 clears the old rows here instead of calling setNewData, then goes
                        // through the same addData call as later pages.
                        if (page == 1) {
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                        }
                        adapter.addData(list);
                        // Load-more state comes from getPageInfo(), after the rows are in.
                        LoadStateHelper.applyLoadState(adapter, getPageInfo());
                        if (adapter.getData().size() == 0) {
                            getBinding().emptyLayout.getRoot().setVisibility(View.VISIBLE);
                            getBinding().swipeRefreshLayout.setVisibility(View.GONE);
                        } else {
                            getBinding().emptyLayout.getRoot().setVisibility(View.GONE);
                            getBinding().swipeRefreshLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(int code, int subCode, String msg, String detail) {
                        super.onFailure(code, subCode, msg, detail);
                        // Undoes loadNextPage's increment without going below 1; a failed page 3
                        // sets page back to 2, so the next load-more asks for 3 again.
                        if (page > 1) page--;
                        else page = 1;
                        // With a loading view, the error becomes its title; otherwise it is shown
                        // as a toast.
                        if (loadingDialog != null) {
                            loadingDialog.setTitle(msg);
                        } else {
                            ToastUtil.showToast(getActivity(), msg);
                        }
                        // Marks load-more as failed in every case, including a failed first page.
                        adapter.loadMoreFail();
                        hideRefreshIndicator();
                    }
                });
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadData();
    }

    @Override
    public void onUserFirstVisible() {
        super.onUserFirstVisible();
        // The adapter is attached only here, though onViewCreated creates it, so onViewCreated
        // must have run first.
        getBinding().recyclerView.setAdapter(adapter);
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Loads only when the list is empty, so coming back to the fragment keeps the existing
        // rows.
        if (adapter.getData().size() == 0) {
            loadData();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().swipeRefreshLayout.setOnRefreshListener(this);
        // Ensures no spinner shows until a pull-to-refresh starts.
        getBinding().swipeRefreshLayout.setRefreshing(false);
        getBinding().recyclerView.addItemDecoration(new HorizontalDivider
            .Builder(requireContext())
            .setDividerSize(R.dimen.dp_0_7)
            .setInsets(R.dimen.dp_15)
            .showLastDivider()
            .setColorRes(R.color.divider)
            .build());
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new MixedTypeFeedAdapter(getActivity());
        // Load-more is tied to the RecyclerView here, before the adapter is attached to it.
        adapter.setOnLoadMoreListener(() -> loadNextPage(), getBinding().recyclerView);
        adapter.setOnItemClickListener((adapter, view1, position) -> onNoteItemClick(adapter, view1, position));
    }
}
