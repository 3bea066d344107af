/*
 * Shows one tab of the notes feed, either the follow list or the discover list, chosen by the
 * "type_key" argument read in onViewCreated. onRefresh, the adapter's load-more hook and
 * onUserVisible all drive loadData, which owns the `page` counter and fills the shared adapter.
 * The follow list falls back to recommended users from loadRecommend when it comes back empty.
 * Every finished request calls endParentRefreshView so the enclosing NoteFragment can stop its
 * pull-to-refresh spinner. A reservation event posted on EventBus updates matching live items in
 * place.
 */
package com.rendatro.qcy.ui.fragment.note;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.Bigcast;
import com.rendatro.qcy.entity.LiveItem;
import com.rendatro.qcy.entity.NoteListItem;
import com.rendatro.qcy.entity.Recommend;
import com.rendatro.qcy.entity.ReserveSuccessEvent;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.ui.ViewBindingFragment;
import com.rendatro.qcy.ui.activity.UserDetailsActivity;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.ui.activity.live.LiveProxyActivity;
import com.rendatro.qcy.ui.activity.note.NoteDetailsActivity;
import com.rendatro.qcy.ui.adapter.MixedTypeFeedAdapter;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.http.GsonHelper;
import com.briterel.tab.RootFragmentHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rendatro.qcy.ui.widget.ActionKey;
import app.binding.LayoutNoteFollowEmptyBinding;
import app.binding.FragmentNoteContentBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.elvonor.request.ResponseCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import app.divider.HorizontalDivider;

public class NoteContentFragment extends ViewBindingFragment<FragmentNoteContentBinding> implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Argument key whose int value (TYPE_FOLLOW or TYPE_DISCOVER) selects which list this instance
     * loads.
     */
    public static final String TYPE_KEY_ARG = "type_key";
    public static final int TYPE_FOLLOW = 1;
    public static final int TYPE_DISCOVER = 2;
    /**
     * Set from the arguments in onViewCreated. Any value other than TYPE_FOLLOW takes the discover
     * branch in loadData.
     */
    public int type = 0;

    /**
     * Page number sent as "page_no". onRefresh resets it to 1, loadMore increments it, and the
     * failure and empty-result paths step it back.
     */
    public int page = 0;
    public static final int PAGE_SIZE = 10;
    public MixedTypeFeedAdapter adapter;
    public String lastUserId;
    /**
     * Callback of the request in flight, kept so the next loadData can cancel it before issuing
     * another.
     */
    public ResponseCallback requestCall;

    /**
     * Inflated only for the follow tab and stays null for discover.
     */
    public View emptyView;

    /**
     * Wired as the adapter's load-more listener in onViewCreated. It advances to the next page
     * before requesting it.
     */
    private void loadMore() {
        page++;
        loadData();
    }

    private void onLoginClick(View v) {
        Intent intent = new Intent(getActivity(), LoginProxyActivity.class);
        startActivity(intent);
    }

    /**
     * Opens a screen chosen by the clicked item's runtime type: note details by note id, the live
     * room by id, or user details by the user's id. Any other item type is ignored.
     */
    private void onItemClick(BaseQuickAdapter adaper, View view, int pos) {
        Object item = adapter.getData().get(pos);
        if (item instanceof NoteListItem) {
            Intent intent = new Intent(requireContext(), NoteDetailsActivity.class);
            intent.putExtra("id", ((NoteListItem) item).id);
            startActivity(intent);
        } else if (item instanceof LiveItem) {
            LiveItem liveItem = ((LiveItem) item);
            LiveProxyActivity.go(getActivity(), liveItem.id, null, -1);
        } else if (item instanceof Bigcast) {
            Intent intent = new Intent(getContext(), UserDetailsActivity.class);
            intent.putExtra("id", ((Bigcast) item).userid);
            startActivity(intent);
        }
    }

    /**
     * Runs on the main thread because it mutates adapter data and notifies the RecyclerView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleReserveSuccess(ReserveSuccessEvent event) {
        // Stops at the first LiveItem whose id matches the event's room. It marks it reserved and
        // bumps its online count by one.
        for (int i = 0; i < adapter.getData().size(); ++i) {
            Object item = adapter.getData().get(i);
            if (item instanceof LiveItem) {
                LiveItem liveItem = ((LiveItem) item);
                if (TextUtils.equals(liveItem.id, event.roomId)) {
                    liveItem.isReservation = 1;
                    liveItem.onlineNum++;
                    // Adapter positions include header views, so the data index is offset. For
                    // example, item 3 with one header is notified at position 4.
                    adapter.notifyItemChanged(i + adapter.getHeaderLayoutCount());
                    break;
                }
            }
        }
    }

    /**
     * Walks from the holder's root fragment to its parent. Only when that parent is a NoteFragment
     * is its spinner stopped.
     */
    public final void endParentRefreshView() {
        if (getParentFragment() instanceof RootFragmentHolder) {
            Fragment f = ((RootFragmentHolder) getParentFragment()).getRoot();
            Fragment nf = f.getParentFragment();
            if (nf instanceof NoteFragment) {
                ((NoteFragment) nf).stopRefreshing();
            }
        }
    }

    @ActionKey
    public final void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("page_no", String.valueOf(page));
        params.put("page_size", String.valueOf(PAGE_SIZE));
        if (type == TYPE_FOLLOW) {
            params.put("list_type", "1");
            params.put("note_type", "1,3,5,6");
        } else {
            params.put("list_type", "2");
        }

        LoadingView tmpLoading = null;
        // The full loading overlay is shown only when the list is empty, so paging further pages
        // shows just the adapter's load-more footer.
        if (adapter.getData().size() == 0) {
            tmpLoading = new LoadingView(getActivity(), (ViewGroup) getView(), this);
            tmpLoading.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            tmpLoading.setMessage(getString(R.string.loading));
        }

        if (requestCall != null) {
            requestCall.cancel();
        }

        // The overlay is assigned conditionally, so it is copied into a variable that is never
        // reassigned before the anonymous callbacks capture it.
        LoadingView loading = tmpLoading;
        if (type == TYPE_FOLLOW) {
            ApiClient.getInstance().getRequest(params, "/api/noteInterface/list.do", requestCall = new RequestCallback<List<NoteListItem>>(this) {

                @Override
                public void onSuccess(List<NoteListItem> data) {
                    super.onSuccess(data);

                    // Page 1 means a refresh or first load, so old rows are dropped before the new
                    // ones are added.
                    if (page == 1) {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }

                    adapter.setEmptyView(emptyView);
                    adapter.addData(data);

                    // An empty follow list after adding means nothing was returned. The page is
                    // stepped back, with 1 as the lowest value, and recommended users are appended
                    // instead. The overlay is then dismissed only inside that nested callback.
                    if (adapter.getData().size() == 0) {
                        page = page > 1 ? page - 1 : 1;
                        adapter.loadMoreEnd();

                        // nothing followed yet: show recommended users instead
                        loadRecommend(new RequestCallback<List<Bigcast>>() {
                            @Override
                            public void onSuccess(List<Bigcast> data) {
                                super.onSuccess(data);

                                if (loading != null) {
                                    loading.dismiss();
                                }

                                endParentRefreshView();

                                adapter.addData(data);
                                adapter.loadMoreEnd();
                                adapter.setEmptyView(emptyView);
                            }

                            @Override
                            public void onFailure(int code, int subcode, String desc, String errorInfo) {
                                super.onFailure(code, subcode, desc, errorInfo);

                                if (loading != null) {
                                    loading.setTitle(desc);
                                }

                                adapter.loadMoreFail();
                                endParentRefreshView();
                            }
                        });
                    } else {
                        if (loading != null) {
                            loading.dismiss();
                        }

                        endParentRefreshView();

                        // A full page of 10 suggests more may exist. For example, 7 items ends
                        // paging.
                        if (data.size() >= PAGE_SIZE) {
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                }

                @Override
                public void onFailure(int code, int subcode, String desc, String errorInfo) {
                    super.onFailure(code, subcode, desc, errorInfo);
                    onLoadFailure(loading, desc);
                }
            });
        } else {
            // Each element of the discover response is a JSON string whose "type" selects the item
            // class.
            ApiClient.getInstance().getRequest(params, "/api/noteInterface/v2/list.do", requestCall = new RequestCallback<List<String>>(this) {

                        @Override
                        public void onSuccess(List<String> data) {
                            super.onSuccess(data);

                            List<Object> list = new ArrayList<>();

                            for (String item : data) {
                                try {
                                    JSONObject json = new JSONObject(item);
                                    int ext = json.optInt("type");
                                    // Type 0 becomes a note and type 1 a live item. Other types,
                                    // and elements that fail to parse, are skipped without
                                    // stopping the loop.
                                    if (ext == 0) {
                                        NoteListItem d = GsonHelper.getGson().fromJson(json.optString("data"), NoteListItem.class);
                                        list.add(d);
                                    } else if (ext == 1) {
                                        LiveItem d = GsonHelper.getGson().fromJson(json.optString("data"), LiveItem.class);
                                        list.add(d);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            if (loading != null) {
                                loading.dismiss();
                            }

                            endParentRefreshView();
                            if (page == 1) {
                                adapter.getData().clear();
                                adapter.notifyDataSetChanged();
                            }

                            adapter.addData(list);

                            // The raw response size is compared, not the parsed list. Ten strings
                            // with two skipped still count as a full page.
                            if (data.size() >= PAGE_SIZE) {
                                adapter.loadMoreComplete();
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }

                        @Override
                        public void onFailure(int code, int subcode, String desc, String errorInfo) {
                            super.onFailure(code, subcode, desc, errorInfo);
                            onLoadFailure(loading, desc);
                        }
                    });
        }
    }

    /**
     * Shared failure handling of both list requests in loadData.
     */
    private void onLoadFailure(LoadingView loading, String desc) {
        // Undoes loadMore's increment so a retry asks for the same page again, never going below
        // 1. A failed page 1 keeps the count of pages still shown.
        page = page > 1 ? page - 1 : Math.max(1, (adapter.getData().size() + PAGE_SIZE - 1) / PAGE_SIZE);

        if (loading != null) {
            loading.setTitle(desc);
        }

        Toast.makeText(getContext(), desc, Toast.LENGTH_SHORT).show();

        adapter.loadMoreFail();
        endParentRefreshView();
    }

    /**
     * The recommendation items are unwrapped to their Bigcast contents before being handed to the
     * caller's callback.
     */
    public final void loadRecommend(RequestCallback<List<Bigcast>> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("positionid", "200110");
        ApiClient.getInstance().getRequest(params, "/api/index/reccontent.do", new RequestCallback<String>(NoteContentFragment.this) {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);

                try {
                    List<Recommend<Bigcast>> list = Recommend.toBigcastList(data);
                    List<Bigcast> array = new ArrayList<>();
                    for (Recommend<Bigcast> item : list) {
                        array.add(item.contents);
                    }

                    callback.onSuccess(array);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onSuccess(new ArrayList<>());
                }
            }

            @Override
            public void onFailure(int code, int subcode, String desc, String errorInfo) {
                super.onFailure(code, subcode, desc, errorInfo);
                callback.onFailure(code, subcode, desc, errorInfo);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the guarded register in onViewCreated, so a recreated view registers this
        // fragment once.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Invoked by NoteFragment's refresh, which forwards to the current tab. Both branches restart
     * from page 1.
     */
    @Override
    public void onRefresh() {
        page = 1;
        if (type == TYPE_FOLLOW) {
            loadData();
        } else {
            loadData();
        }
    }

    @Override
    public void onUserFirstVisible() {
        super.onUserFirstVisible();
        // The adapter is created in onViewCreated, which must have run before this attaches it.
        getBinding().recyclerView.setAdapter(adapter);
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();

        // When the logged-in user differs from the one seen on the last visit, paging restarts and
        // the old rows are cleared. The empty-list checks below then trigger a fresh load.
        String uid = SessionManager.getInstance().getUserValue(getActivity(), "userid");
        if (!TextUtils.equals(lastUserId, uid)) {
            page = 1;
            adapter.getData().clear();
        }

        if (type == TYPE_FOLLOW) {
            getBinding().tipsLayout.setVisibility(View.GONE);
            getBinding().recyclerView.setVisibility(View.VISIBLE);

            if (adapter.getData().size() == 0) {
                loadData();
            }
        } else {
            if (adapter.getData().size() == 0) {
                loadData();
            }
        }
        // Recorded after the checks so the next visit compares against this user.
        lastUserId = uid;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        NoteContentFragment that = this;
        type = requireArguments().getInt(TYPE_KEY_ARG);

        getBinding().recyclerView.addItemDecoration(new HorizontalDivider.Builder(requireContext())
                .setDividerSize(R.dimen.dp_7_5)
                .skipEdges()
                .setColorRes(R.color.divider2)
                .build());
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        adapter = new MixedTypeFeedAdapter(getActivity());
        // Registered with the RecyclerView so scrolling near the end calls loadMore.
        adapter.setOnLoadMoreListener(() -> that.loadMore(), getBinding().recyclerView);

        getBinding().unloginLayout.loginBtn.setOnClickListener((v) -> that.onLoginClick(v));

        if (type == TYPE_DISCOVER) {

        } else if (type == TYPE_FOLLOW) {
            emptyView = LayoutNoteFollowEmptyBinding.inflate(getLayoutInflater()).getRoot();
        }

        adapter.setOnItemClickListener((adapter, view1, position) -> that.onItemClick(adapter, view1, position));

        // The isRegistered check keeps repeated view creation from registering the same subscriber
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

}
