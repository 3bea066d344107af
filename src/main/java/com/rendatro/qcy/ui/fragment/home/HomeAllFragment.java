/*
 * Shows a home feed that mixes notes and live rooms, loaded page by page from a POST endpoint into
 * a header-topped RecyclerView. Pull-to-refresh, a change of signed-in user on becoming visible,
 * and load-more all go through loadNotes; the first two reset page to 1 so the response replaces
 * the list. EventBus subscribers registered in initView patch loaded items in place for follow
 * changes, paid questions and live reservations, and are unregistered in onDestroyView. The
 * refreshing and initialLoading flags gate autoRefresh and dragging, and finishRefresh clears them
 * after a short delay.
 */
package com.rendatro.qcy.ui.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.Bigcast;
import com.rendatro.qcy.entity.HomeNoteList;
import com.rendatro.qcy.entity.LiveItem;
import com.rendatro.qcy.entity.NoteListItem;
import com.rendatro.qcy.entity.ReserveSuccessEvent;
import com.rendatro.qcy.entity.eventbus.BigCastFocusEvent;
import com.rendatro.qcy.entity.eventbus.QuestionPay;
import com.rendatro.qcy.entity.search.NewQuestion;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.ui.ViewBindingFragment;
import com.rendatro.qcy.ui.activity.MainActivity;
import com.rendatro.qcy.ui.activity.live.LiveProxyActivity;
import com.rendatro.qcy.ui.activity.note.NoteDetailsActivity;
import com.rendatro.qcy.ui.adapter.MixedTypeFeedAdapter;
import com.rendatro.qcy.ui.widget.SwipeRefreshLayoutFixed;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.LiveRoom;
import com.rendatro.qcy.util.AutoRefreshable;
import com.rendatro.qcy.util.LoadStateHelper;
import com.briterel.router.Route;

import app.binding.FragHomeAllBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.request.model.RequestConfig;

import me.elvonor.request.ResponseCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.divider.HorizontalDivider;

import com.rendatro.qcy.ui.widget.ActionKey;

import com.chad.library.adapter.base.BaseQuickAdapter;

@Route(host = "note", scheme = "detail2list", attach = MainActivity.class, position = {0, 3})
public class HomeAllFragment extends ViewBindingFragment<FragHomeAllBinding> implements SwipeRefreshLayout.OnRefreshListener, AutoRefreshable {

    public static final String TAG = "HomeAllFragment";

    // Next page to request; it advances only after a successful response, so a failed load-more
    // retries the same page.
    public int page = 1;
    public MixedTypeFeedAdapter adapter;
    public int pageSize = 20;
    // True from the start of a pull or automatic refresh until 150 ms after finishRefresh; the
    // drag callback returns it as well.
    public boolean refreshing = false;
    // Starts true so autoRefresh is ignored until the first load has finished.
    public boolean initialLoading = true;
    // Callback of the latest request, kept so loadNotes can cancel it before sending another.
    public ResponseCallback request;
    // Session user id seen on the previous onUserVisible; it starts null, so the first visible
    // call reloads unless the session id is also null.
    public String lastUserId;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBigCastFocus(BigCastFocusEvent event) {
        // Set only when an item's author matches; every non-matching branch continues past the
        // assignment at the end of the loop.
        boolean change = false;
        for (int i = 0, count = adapter.getData().size(); i < count; i++) {
            Object item = adapter.getData().get(i);
            if (item instanceof Bigcast) {
                Bigcast bigcast = (Bigcast) item;
                if (TextUtils.equals(event.userId, bigcast.userid)) {
                    // Bigcast keeps the follow flag as a string, so the event value is converted,
                    // for example 1 becomes "1"; the other two types take it as is.
                    bigcast.my_noticed = String.valueOf(event.mynoticed);
                } else {
                    continue;
                }
            } else if (item instanceof NoteListItem) {
                NoteListItem bigcast = (NoteListItem) item;
                if (TextUtils.equals(event.userId, bigcast.bignameDto.userid)) {
                    bigcast.myNoticed = event.mynoticed;
                } else {
                    continue;
                }
            } else if (item instanceof LiveItem) {
                LiveItem bigcast = (LiveItem) item;
                if (TextUtils.equals(event.userId, bigcast.bignameDto.userid)) {
                    bigcast.myNoticed = event.mynoticed;
                } else {
                    continue;
                }
            } else {
                continue;
            }
            change = true;
        }
        if (change) {
            // A single full refresh covers every item by that author, since several rows can
            // change at once.
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuestionPay(QuestionPay pay) {
        // Every question with the paid id is updated; the loop does not stop at the first match.
        if (adapter != null) {
            List<Object> list = adapter.getData();
            for (int i = 0; i < list.size(); i++) {
                Object o = list.get(i);
                if (o instanceof NewQuestion) {
                    NewQuestion question = (NewQuestion) o;
                    if (TextUtils.equals(question.id, pay.data.id)) {
                        question.questionPerm.type = pay.data.questionPerm.type;
                        question.listenPrice = pay.data.questionPrice;
                        // Data index plus header count gives the adapter position; with the one
                        // header added in initView, data item 0 is row 1.
                        adapter.notifyItemChanged(i + adapter.getHeaderLayoutCount());
                    }
                }
            }
        }
    }

    // Marks the reserved live room, counts the user as one more online viewer and redraws that
    // row; it returns after the first room whose id matches.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReserveSuccess(ReserveSuccessEvent event) {
        int size = adapter.getData().size();
        for (int i = 0; i < size; i++) {
            Object obj = adapter.getData().get(i);
            if (obj instanceof LiveItem) {
                LiveItem liveItem = (LiveItem) obj;
                if (TextUtils.equals(liveItem.id, event.roomId)) {
                    liveItem.isReservation = 1;
                    liveItem.onlineNum++;
                    adapter.notifyItemChanged(i + adapter.getHeaderLayoutCount());
                    return;
                }
            }
        }
    }

    // Posts the current page and size; the response keeps only notes and live rooms, then replaces
    // the list on page 1 or appends to it otherwise.
    @ActionKey
    public final void loadNotes() {
        Map<String, Object> formParams = new HashMap<>();
        formParams.put("page_no", String.valueOf(page));
        formParams.put("page_size", String.valueOf(pageSize));
        formParams.put("list_type", "2");
        LoadingView dialog = null;
        // A full-screen loading view appears only for a first load into an empty list; a pull
        // refresh has set refreshing, so the swipe spinner is shown instead. Swipe stays disabled
        // until finishRefresh.
        if (page == 1 && !refreshing && adapter.getData().size() == 0) {
            dialog = new LoadingView(getActivity(), getBinding().rootLayout, this);
            dialog.setMessage(getString(R.string.loading));
            initialLoading = true;
            getBinding().swipeRefresh.setEnabled(false);
        }
        // Cancels whatever request the field still holds before it is replaced by the new callback
        // below.
        if (request != null) {
            request.cancel();
        }
        RequestConfig config = RequestConfig.create().setContentType("application/json; charset=utf-8");
        config.setConnectTimeout(120 * 1000).setReadTimeout(120 * 1000);

        config.setMethod("POST");
        // Copied to an effectively final local so the anonymous callback can use it.
        LoadingView finalDialog = dialog;
        ApiClient.getInstance().requestWithHeaders("/api/v2/note/list", null, formParams, config, request = new RequestCallback<List<HomeNoteList>>(HomeAllFragment.this) {
            @Override
            public void onSuccess(List<HomeNoteList> homeNoteList) {
                super.onSuccess(homeNoteList);
                List<Object> list = new ArrayList<>();
                for (HomeNoteList item : homeNoteList) {
                    if (item == null) continue;
                    // A wrapper is kept only when its type agrees with the filled field: 0 with a
                    // note, 1 with a live room; null or mismatched entries are dropped.
                    if (item.noteApiDto != null && item.type == 0) {
                        list.add(item.noteApiDto);
                    } else if (item.liveroomApiDto != null && item.type == 1) {
                        // Only the live room object goes into the list, so the wrapper's push time
                        // is copied onto it first.
                        item.liveroomApiDto.pushTime = item.pushTime;
                        list.add(item.liveroomApiDto);
                    }
                }
                if (finalDialog != null) {
                    finalDialog.dismiss();
                }
                // page is read at response time: page 1 replaces the list and scrolls to the top,
                // later pages go through addData.
                if (page == 1) {
                    adapter.setNewData(list);
                    getBinding().recyclerView.scrollToPosition(0);
                } else {
                    adapter.addData(list);
                }
                LoadStateHelper.applyLoadState(adapter, getPageInfo());
                // After page 1 succeeds, page becomes 2 and the next load-more asks for page 2.
                page++;
                finishRefresh();
            }

            @Override
            public void onFailure(int code, int subCode, String msg, String data) {
                super.onFailure(code, subCode, msg, data);
                // A first-page error shows up only in the loading view, so during a pull refresh,
                // which has no loading view, the message is not shown; later pages show a toast
                // and mark load-more as failed.
                if (page == 1) {
                    if (finalDialog != null) {
                        finalDialog.setTitle(msg);
                    }
                } else {
                    Toast.makeText(HomeAllFragment.this.getContext(), msg, Toast.LENGTH_SHORT).show();
                    adapter.loadMoreFail();
                }
                finishRefresh();
            }
        });
    }

    // Re-enables swipe, which the loading view path disabled, and stops the spinner; the flags are
    // cleared 150 ms later, so autoRefresh and canDrag still see refreshing until then.
    public void finishRefresh() {
        getBinding().swipeRefresh.setEnabled(true);
        getBinding().swipeRefresh.setRefreshing(false);
        getBinding().swipeRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshing = false;
                initialLoading = false;
            }
        }, 150);
    }

    @Override
    public void autoRefresh() {
        // Refreshing is set before the animation starts, so calls made while it runs are ignored.
        if (!refreshing && !initialLoading) {
            refreshing = true;
            getBinding().swipeRefresh.startOverscrollAnimation();
        }
    }

    public final void initView() {
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        adapter = new MixedTypeFeedAdapter(getActivity());
        adapter.setOnLoadMoreListener(this::onLoadMore, getBinding().recyclerView);
        adapter.setOnItemClickListener(this::onItemClick);
        getBinding().recyclerView.setAdapter(adapter);
        // Guarded because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getBinding().swipeRefresh.setOnRefreshListener(this);
        View view = View.inflate(getActivity(), R.layout.header_home_attention_frag, null);
        // The header is added before the divider is built, so the header count passed to it is 1.
        adapter.addHeaderView(view);
        getBinding().recyclerView.addItemDecoration(
                new HorizontalDivider.Builder(requireContext())
                        .setDividerSize(R.dimen.dp_7_5)
                        .skipPositions(0, adapter.getHeaderLayoutCount())
                        .skipPositionsFromEnd(0)
                        .setColorRes(R.color.divider2)
                        .build()
        );
        HomeFragment.bindScrollListener(this, getBinding().recyclerView);
    }

    private void onLoadMore() {
        // Uses the page value that the last successful response already advanced.
        loadNotes();
    }

    private void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        // Position is used directly as an index into the data list; items other than notes and
        // live rooms do nothing on click.
        Object item = adapter.getData().get(position);
        if (item instanceof NoteListItem) {
            Intent intent = new Intent(requireContext(), NoteDetailsActivity.class);
            intent.putExtra("id", ((NoteListItem) item).id);
            startActivity(intent);
        } else if (item instanceof LiveItem) {
            LiveItem liveNew = (LiveItem) item;
            LiveProxyActivity.go(getActivity(), liveNew.id, null, -1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView, which runs again when the view is recreated.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onRefresh() {
        // Refreshing is set before loadNotes so no loading view is shown, and page 1 makes the
        // response replace the list; the live room refresh runs alongside and ends with a full
        // adapter refresh.
        refreshing = true;
        page = 1;
        loadNotes();
        LiveRoom.refresh(getContext(), this::notifyAdapterChanged);
    }

    private void notifyAdapterChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        String userId = SessionManager.getInstance().getUserId(getActivity());
        // Reloads from page 1 whenever the session user differs from the last one seen, for
        // example going from null to an id.
        if (!TextUtils.equals(lastUserId, userId)) {
            page = 1;
            loadNotes();
        }
        lastUserId = userId;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Runs first so the adapter exists before any event or load touches it.
        initView();
        getBinding().swipeRefresh.setDragCallback(new SwipeRefreshLayoutFixed.DragCallback() {
            @Override
            public boolean canDrag() {
                return refreshing;
            }
        });
    }
}
