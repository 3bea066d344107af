/*
 * Shows a paged list of items, ten per page, with pull-to-refresh, loading more at the end of the
 * list, and a tap that routes to each item's action path. The adapter is attached on first
 * visibility, and the fragment loads data whenever it becomes visible with an empty list. loadData
 * sends the current page, cancels any earlier request, clears the list on page 1 and appends
 * otherwise, then switches between the list and the empty layout by the resulting size. A failed
 * request steps page back so the next load-more asks for the same page again.
 */
package com.rendatro.qcy.ui.fragment.userservice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.UserServiceBook;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.ViewBindingFragment;
import com.rendatro.qcy.ui.adapter.SafeBindAdapter;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.ToastUtil;

import app.binding.FragmentUserServiceBookBinding;
import app.divider.HorizontalDivider;
import app.image.ImageLoader;

import com.briterel.router.Router;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.elvonor.request.ResponseCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.rendatro.qcy.ui.widget.ActionKey;

public class UserServiceBookFragment extends ViewBindingFragment<FragmentUserServiceBookBinding> implements SwipeRefreshLayout.OnRefreshListener {

    public BookAdapter adapter;
    /**
     * The request in flight, which the next loadData cancels before it sends another.
     */
    public ResponseCallback request;
    /**
     * The next page to request: onRefresh resets it to 1, loadNextPage raises it before loading,
     * and a failure steps it back.
     */
    public int page = 1;
    public static final int PAGE_SIZE = 10;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().swipeRefreshLayout.setOnRefreshListener(this);
        getBinding().swipeRefreshLayout.setRefreshing(false);
        HorizontalDivider.Builder dividerBuilder =
                new HorizontalDivider.Builder(requireContext())
                        .setDividerSize(R.dimen.dp_10)
                        .setColorRes(R.color.transparent);
        getBinding().recyclerView.addItemDecoration(dividerBuilder.build());
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new BookAdapter();
        // The load-more listener is bound to this RecyclerView and fires loadNextPage when the
        // list end is reached.
        adapter.setOnLoadMoreListener(this::loadNextPage, getBinding().recyclerView);
        adapter.setOnItemClickListener(this::onBookClick);
    }

    @Override
    public void onUserFirstVisible() {
        super.onUserFirstVisible();
        // The adapter is attached here rather than in onViewCreated, so the list stays unbound
        // until the user first sees it.
        getBinding().recyclerView.setAdapter(adapter);
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Showing the fragment again while items are present does not reload. Only an empty list
        // triggers a load.
        if(adapter.getData().size() == 0) {
            loadData();
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadData();
    }

    private void loadNextPage() {
        // Example: page 2 becomes 3 before the request. If that request fails, onFailure sets it
        // back to 2.
        page++;
        loadData();
    }

    private void onBookClick(BaseQuickAdapter adapter, View view, int position) {
        UserServiceBook book = (UserServiceBook) adapter.getData().get(position);
        // The item's action string is handed to the router as a navigation path.
        Router.getInstance().navigateByPath(getActivity(), book.action);
    }

    public final void stopRefreshing() {
        if(getBinding().swipeRefreshLayout.isRefreshing()) {
            getBinding().swipeRefreshLayout.setRefreshing(false);
        }
    }

    @ActionKey
    public final void loadData() {
        final Map<String, Object> params = new HashMap<>();
        params.put("pageNo", page);
        params.put("pageSize", PAGE_SIZE);
        LoadingView dialog = null;
        // The overlay appears only while the list is empty. Refresh and load-more with items
        // present rely on the spinner or the load-more footer.
        if(adapter.getData().size() == 0) {
            dialog = new LoadingView(getActivity(), (ViewGroup) getView(), this);
            dialog.setMessage(getString(R.string.loading));
        }
        if(request != null) {
            request.cancel();
        }
        LoadingView finalDialog = dialog;
        request = new RequestCallback<List<UserServiceBook>>(this) {
            @Override
            public void onSuccess(List<UserServiceBook> data) {
                super.onSuccess(data);
                if(finalDialog != null)
                   finalDialog.dismiss();
                stopRefreshing();
                // Page 1 drops the old items so a refresh replaces them rather than appending. The
                // list is cleared directly, so notifyDataSetChanged is needed to redraw.
                if(page == 1) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                }
                adapter.addData(data);
                adapter.setEnableLoadMore(true);
                // An empty result hides the whole swipe layout and shows the empty layout in its
                // place.
                if(adapter.getData().size() == 0) {
                    getBinding().emptyLayout.getRoot().setVisibility(View.VISIBLE);
                    getBinding().swipeRefreshLayout.setVisibility(View.GONE);
                }else {
                    getBinding().emptyLayout.getRoot().setVisibility(View.GONE);
                    getBinding().swipeRefreshLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int code, int subCode, String error, String errorMsg) {
                super.onFailure(code, subCode, error, errorMsg);
                // Example: a failed page 3 steps back to 2, while a failed page 1 stays 1.
                if(page > 1) {
                    page--;
                }else {
                    page = 1;
                }
                // The error goes to the overlay title when one exists, otherwise to a toast.
                if(finalDialog != null) {
                    finalDialog.setTitle(error);
                }else {
                    ToastUtil.showToast(getActivity(), error);
                }
                adapter.loadMoreFail();
                stopRefreshing();
            }
        };
        ApiClient.getInstance().getRequest(params, "/api/dailyHot/traingCamp/list.do", request);
    }

    public static class BookAdapter extends SafeBindAdapter<UserServiceBook, BaseViewHolder> {

        public BookAdapter() {
            super(R.layout.item_user_service_book);
        }

        @Override
        public void convert(BaseViewHolder helper, UserServiceBook item) {
            // An empty leftTag hides the title view. Otherwise the title shows that text.
            if(TextUtils.isEmpty(item.leftTag)) {
                helper.getView(R.id.title).setVisibility(View.GONE);
            }else {
                helper.getView(R.id.title).setVisibility(View.VISIBLE);
                helper.setText(R.id.title, item.leftTag);
            }
            if(TextUtils.isEmpty(item.rightTag)) {
                helper.getView(R.id.tag).setVisibility(View.GONE);
            }else {
                helper.getView(R.id.tag).setVisibility(View.VISIBLE);
                // rightTag is used as an image source for the tag view rather than as text.
                ImageLoader.loadUrlDefaultPlaceholder(mContext, item.rightTag,  (ImageView) helper.getView(R.id.tag));
            }
            ImageView imageView = helper.getView(R.id.image);
            ImageLoader.loadUrlWithPlaceholder(mContext, item.coverImage,  imageView, R.drawable.def_place_holder);
        }
    }
}
