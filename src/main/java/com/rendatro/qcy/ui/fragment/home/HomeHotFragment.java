/*
 * Drives the hot tab of the home screen: a RecyclerView whose header (HomeHotBinding) holds a
 * hot-info block, a live-room strip and a row of recommended users, above a paged feed of
 * questions and notes. onViewCreated inflates the header and registers for EventBus. onUserVisible
 * and pull-to-refresh call loadHomeData for the header and loadRecommendList for the feed. The
 * adapter is built on the first successful feed page and dropped in onDestroyView, and the shared
 * flags refreshing, loading, pageNo and firstLoad coordinate these paths.
 */
package com.rendatro.qcy.ui.fragment.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.HotInfo;
import com.rendatro.qcy.entity.HotParentInfo;
import com.rendatro.qcy.entity.LiveRoomApiDto;
import com.rendatro.qcy.entity.NoteListItem;
import com.rendatro.qcy.entity.TopicEntity;
import com.rendatro.qcy.entity.eventbus.BigCastFocusEvent;
import com.rendatro.qcy.entity.eventbus.QuestionPay;
import com.rendatro.qcy.entity.search.NewQuestion;
import com.rendatro.qcy.helper.FontSizeHelper;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.ui.ViewBindingFragment;
import com.rendatro.qcy.ui.activity.AllBigCastActivity;
import com.rendatro.qcy.ui.activity.UserDetailsActivity;
import com.rendatro.qcy.ui.activity.note.NoteDetailsActivity;
import com.rendatro.qcy.ui.adapter.HomeFeedAdapter;
import com.rendatro.qcy.ui.widget.SwipeRefreshLayoutFixed;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.AutoRefreshable;
import com.rendatro.qcy.util.LoadStateHelper;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.ToastUtil;
import com.rendatro.qcy.http.GsonHelper;
import com.briterel.router.Router;

import app.binding.FragHomeHotBinding;
import app.binding.HomeHotBinding;
import app.binding.HotRecommendBigCastBinding;

import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.request.model.RequestConfig;

import me.elvonor.request.ResponseCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import app.divider.HorizontalDivider;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.rendatro.qcy.ui.widget.ActionKey;

/**
 * Handles the pull gesture as OnRefreshListener and programmatic refresh as AutoRefreshable; both
 * reset pageNo to 1 and set refreshing.
 */
public class HomeHotFragment extends ViewBindingFragment<FragHomeHotBinding> implements SwipeRefreshLayout.OnRefreshListener, AutoRefreshable {
    public static final String TAG = "HomeFragment";
    public static final int PAGE_SIZE = 15;
    /**
     * Set by a pull or by autoRefresh and cleared 150 ms after the feed request ends; while set,
     * page 1 skips the full-screen loading view and canDrag reports true.
     */
    public boolean refreshing = false;
    /**
     * Makes the next onUserVisible load both header and feed; onDestroyView sets it again so a
     * recreated view is refilled.
     */
    public boolean firstLoad = true;
    /**
     * Null until the first feed page is bound and nulled again in onDestroyView, so the event
     * handlers check it before use.
     */
    public HomeFeedAdapter adapter;
    /**
     * 1-based number of the next feed page to request; it advances only on success, so a failed
     * page is requested again on the next load.
     */
    public int pageNo = 1;
    public HomeHotBinding headerBinding;
    /**
     * Starts true, so autoRefresh is ignored until the first feed request has finished.
     */
    public boolean loading = true;
    public String lastUserId;
    public ResponseCallback requestCall;
    /**
     * Data index of the last clicked row; onQuestionPay does nothing while it is still -1.
     */
    public int clickPosition = -1;


    /**
     * Builds the feed adapter only once and needs headerBinding from initView. With no context it
     * returns without building, and bindRecommendList then has nothing to bind into.
     */
    public final void initAdapter() {
        if (adapter == null) {
            if (getContext() == null) {
                return;
            }
            adapter = new HomeFeedAdapter(getActivity());
            adapter.addHeaderView(headerBinding.getRoot());
            HorizontalDivider.Builder builder = new HorizontalDivider.Builder(getActivity());
            builder.setDividerSize(R.dimen.dp_7_5)
                    .setColor(Color.parseColor("#F7F7F7"))
                    .skipPositions(0, adapter.getHeaderLayoutCount());
            getBinding().recyclerView.addItemDecoration(builder.build());
            getBinding().recyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter quickAdapter, View view, int i) {
                    // i indexes the adapter's data list, which excludes the header, so it is used
                    // directly with getData().
                    clickPosition = i;
                    Object item = quickAdapter.getData().get(i);
                    if (item != null) {
                        if (item instanceof NewQuestion) {
                            // Questions navigate through the router by their contentAction path,
                            // and notes open NoteDetailsActivity with the note id as extra "id".
                            // Other item types do nothing.
                            Router.getInstance().navigateByPath(HomeHotFragment.this.getActivity(), ((NewQuestion) item).contentAction);
                        } else if (item instanceof NoteListItem) {
                            Intent intent = new Intent(getContext(), NoteDetailsActivity.class);
                            intent.putExtra("id", ((NoteListItem) item).id);
                            startActivity(intent);
                        }
                    }
                }
            });
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int i) {
                    int id = view.getId();
                    // Only the like count and like icon on a note row trigger a like; child clicks
                    // on question rows are ignored.
                    if (id == R.id.liveNum || id == R.id.ivLike) {
                        Object item = adapter.getData().get(i);
                        if (item instanceof NoteListItem) {
                            satisfyNote(i, (NoteListItem) item);
                        }
                    }
                }
            });
            // Each load-more fetches page pageNo, which the previous successful load has already
            // advanced.
            adapter.setOnLoadMoreListener(this::loadRecommendList,getBinding().recyclerView);
        }
    }

    /**
     * Fires three independent requests for the header. Each callback fills only its own header
     * view, so they may finish in any order.
     */
    public void loadHomeData() {
        Map<String, Object> params = new HashMap<>();
        params.put("position", "100101");
        ApiClient.getInstance().postRequest(params, "/api/index/set.do", new RequestCallback<TopicEntity>() {
            @Override
            public void onSuccess(TopicEntity topicEntity) {
                super.onSuccess(topicEntity);
                HotParentInfo hotParentInfo = topicEntity.getHots();
                // Hidden when hots is missing or both lists are null or empty. For example, an
                // empty oneItem with a null twoItem hides it, while one non-empty list is enough
                // to pass the data on.
                if (hotParentInfo == null || (hotParentInfo.getOneItem() == null && hotParentInfo.getTwoItem() == null)
                        || ((hotParentInfo.getOneItem() == null || hotParentInfo.getOneItem().size() == 0)
                        && (hotParentInfo.getTwoItem() == null || hotParentInfo.getTwoItem().size() == 0))) {
                    headerBinding.dailyNews.setVisibility(View.GONE);
                } else {
                    List<HotInfo> oneTemp = hotParentInfo.getOneItem();
                    List<HotInfo> twoTemp = hotParentInfo.getTwoItem();
                    headerBinding.dailyNews.setData(oneTemp, twoTemp);
                }
            }

            @Override
            public void onFailure(int code, int http_code, String msg, String errorData) {
                super.onFailure(code, http_code, msg, errorData);
            }
        });
        ApiClient.getInstance().getRequest(null, "/api/v2/indexLiveroom/list.do", new RequestCallback<List<LiveRoomApiDto>>() {
            @Override
            public void onSuccess(List<LiveRoomApiDto> liveRoomApiDtos) {
                super.onSuccess(liveRoomApiDtos);
                headerBinding.liveView.setData(liveRoomApiDtos);
            }

            @Override
            public void onFailure(int code, int http_code, String msg, String errorData) {
                super.onFailure(code, http_code, msg, errorData);
                // On failure the live strip is given null rather than keeping its previous rooms.
                headerBinding.liveView.setData(null);
            }
        });
        Map<String, Object> params1 = new HashMap<>();
        params1.put("positionid", "200101");
        ApiClient.getInstance().getRequest(params1, "/api/index/reccontent.do", new RequestCallback<List<String>>(this) {
            @Override
            public void onSuccess(List<String> strings) {
                super.onSuccess(strings);
                // Cleared first, so a refresh rebuilds the row instead of appending a second copy.
                headerBinding.bigCastContainer.removeAllViews();
                int width;
                // Tile width is 2/9 of the screen width when the font size is above NORMAL, else
                // 2/11. On a 1080 px screen that is 240 px or 196 px (1080 * 2 / 11 = 196.36,
                // truncated).
                if (FontSizeHelper.getInstance().getFontSize(getContext()).ordinal() > FontSizeHelper.FontSize.NORMAL.ordinal()) {
                    width = (int) (DensityUtil.getScreenWidth(getActivity()) * 2.0f / 9.0f);
                } else {
                    width = (int) (DensityUtil.getScreenWidth(getActivity()) * 2.0f / 11.0f);
                }

                for (int i = 0; i < strings.size(); i++) {
                    //头像： user_ico
                    //昵称：user_name
                    try {
                        // Each entry is a JSON string whose contents object carries user_name,
                        // userid and user_ico. An entry that fails to parse or lacks contents
                        // throws and is skipped, so the row holds only the parsed entries.
                        JSONObject jsonObject = new JSONObject(strings.get(i));
                        JSONObject jsonObject1 = jsonObject.optJSONObject("contents");
                        String user_name = jsonObject1.optString("user_name");
                        String userid = jsonObject1.optString("userid");
                        String user_ico = jsonObject1.optString("user_ico");
                        HotRecommendBigCastBinding binding = HotRecommendBigCastBinding.inflate(getLayoutInflater());
                        float textWidth = binding.title.getPaint().measureText(user_name);
                        // A name wider than the tile is cut to its first three characters plus
                        // "...", but only when it has more than four characters; a too-wide name
                        // of four characters or fewer is kept whole.
                        if (textWidth > width) {
                            if (user_name.length() > 4) {
                                binding.title.setText(String.format("%s%s", user_name.substring(0, 3), "..."));
                            } else {
                                binding.title.setText(user_name);
                            }
                        } else {
                            binding.title.setText(user_name);
                        }
                        ImageLoader.loadUrlImage(getContext(), user_ico, binding.image);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.width = width;
                        headerBinding.bigCastContainer.addView(binding.getRoot(), layoutParams);
                        binding.getRoot().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(getContext(), UserDetailsActivity.class);
                                intent.putExtra("id", userid);
                                startActivity(intent);
                            }
                        });
                    } catch (Exception e) {

                    }
                }
                // The trailing tile that opens AllBigCastActivity is added whenever the response
                // had entries, even if none of them parsed.
                if (strings.size() > 0) {
                    HotRecommendBigCastBinding binding = HotRecommendBigCastBinding.inflate(getLayoutInflater());
                    binding.title.setText("查看全部");
                    binding.image.setBorderWidth(0);
                    binding.image.setInnerBorderWidth(0);
                    binding.image.setImageResource(R.drawable.icon_home_all_big_cast);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);

                    layoutParams.width = width;
                    headerBinding.bigCastContainer.addView(binding.getRoot(), layoutParams);
                    binding.getRoot().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getContext(), AllBigCastActivity.class);
                            startActivity(intent);
                        }
                    });
                }
                // The row is shown only when at least one tile was added, so an empty response
                // hides it.
                if (headerBinding.bigCastContainer.getChildCount() > 0) {
                    headerBinding.bigCastContainer.setVisibility(View.VISIBLE);
                } else {
                    headerBinding.bigCastContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int code, int http_code, String msg, String errorData) {
                super.onFailure(code, http_code, msg, errorData);
            }
        });
    }

    /**
     * Likes a note only once: a note already at mySatisfied == 1 returns before any request is
     * made.
     */
    public final void satisfyNote(int index, NoteListItem item) {
        if (item.mySatisfied == 1) {
            return;
        }
        LoadingView dialog = new LoadingView(getActivity());
        dialog.setMessage("");
        Map<String, Object> params = new HashMap<>();
        params.put("noteid", item.id);
        // The dialog is dismissed on both outcomes. A failure shows the server message and leaves
        // the note unchanged.
        ApiClient.getInstance().getRequest(params, "/api/v2/note/satisfy", new RequestCallback<Object>(this) {
            @Override
            public void onFailure(int code, int http_code, String msg, String errorData) {
                super.onFailure(code, http_code, msg, errorData);
                dialog.dismiss();
                ToastUtil.showToast(getActivity(), msg);
            }

            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                dialog.dismiss();
                item.mySatisfied = 1;
                ToastUtil.showToast(getActivity(), getActivity().getString(R.string.good_at_success));
                item.satisfiedNums += 1;

                // index is a data index, so the header count is added to get the adapter position;
                // with one header, index 2 refreshes position 3.
                adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + index);
            }
        });
    }

    /**
     * Passes the followed user's id and flag to the adapter; the event is ignored before the
     * adapter exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBigCastFocus(BigCastFocusEvent focusEvent) {
        if (adapter != null) {
            adapter.updateNoticedStatus(focusEvent.userId, focusEvent.mynoticed);
        }
    }

    /**
     * Copies a paid question's new permission type and price into every feed question with the
     * same id, and refreshes each changed row. It runs only after some row has been clicked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuestionPay(QuestionPay questionPay) {
        if (clickPosition != -1 && adapter != null) {
            List<Object> data = adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                Object o = data.get(i);
                if (o instanceof NewQuestion) {
                    if (TextUtils.equals(((NewQuestion) o).id, questionPay.data.id)) {
                        ((NewQuestion) o).questionPerm.type = questionPay.data.questionPerm.type;
                        ((NewQuestion) o).listenPrice = questionPay.data.questionPrice;
                        adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + i);
                    }
                }
            }
        }
    }

    /**
     * 加载推荐数据
     */
    @ActionKey
    public final void loadRecommendList() {
        // The full-screen loading view is used only for page 1 outside a pull refresh. It also
        // disables the refresh layout until finishLoading enables it again.
        LoadingView finalLoadingView;
        if (pageNo == 1 && !refreshing) {
            finalLoadingView = new LoadingView(getActivity(), getBinding().root, this);
            finalLoadingView.setMessage(getString(R.string.loading));
            loading = true;
            getBinding().refreshLayout.setEnabled(false);
        } else {
            finalLoadingView = null;
        }
        // The earlier call is cancelled before a new one starts, for example when a pull resets
        // pageNo to 1 while a later page is still pending.
        if (requestCall != null) {
            requestCall.cancel();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        params.put("signId", 1);

        RequestConfig config = RequestConfig.create().setContentType("application/json; charset=utf-8");
        // Both timeouts are 120000 ms for this call only, and the parameters are sent as a JSON
        // body by POST.
        config.setConnectTimeout(120000).setReadTimeout(120000);
        config.setMethod("POST");

        requestCall = new RequestCallback<List<String>>(this) {
            @Override
            public void onSuccess(List<String> strings) {
                super.onSuccess(strings);
                if (finalLoadingView != null) {
                    finalLoadingView.dismiss();
                }
                // bindRecommendList replaces the adapter's list with the first page and appends
                // later pages.
                bindRecommendList(strings);
                finishLoading();
                // pageNo advances only after binding, because bindRecommendList tests pageNo == 1
                // to choose between replacing and appending.
                pageNo++;
                LoadStateHelper.applyLoadState(adapter, getPageInfo());
            }

            @Override
            public void onFailure(int code, int http_code, String msg, String errorData) {
                super.onFailure(code, http_code, msg, errorData);
                if (finalLoadingView != null) {
                    // On failure the loading view is not dismissed but is titled with the error
                    // message; pageNo stays the same.
                    finalLoadingView.setTitle(msg);
                }
                finishLoading();
            }
        };
        ApiClient.getInstance().requestWithHeaders("/api/v2/indexRecommend/list", null, params, config, requestCall);
    }

    /**
     * Enables the refresh layout and stops its spinner at once, but clears refreshing and loading
     * only 150 ms later. During that gap autoRefresh still returns early and canDrag still reports
     * true.
     */
    public void finishLoading() {
        getBinding().refreshLayout.setEnabled(true);
        getBinding().refreshLayout.setRefreshing(false);
        getBinding().refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshing = false;
                loading = false;
            }
        }, 150);
    }

    public void bindRecommendList(List<String> list) {
        initAdapter();
        List<Object> strings = new ArrayList<>();
        // Type 4 entries are parsed from questionInterfaceApiDto into NewQuestion and any other
        // type from noteApiDto into NoteListItem. An entry that throws while parsing is logged and
        // left out.
        for (int i = 0; i < list.size(); i++) {
            try {
                JSONObject jsonObject = new JSONObject(list.get(i));
                if (jsonObject.optInt("type") == 4) {
                    NewQuestion question = GsonHelper.getGson().fromJson(jsonObject.optString("questionInterfaceApiDto"), NewQuestion.class);
                    strings.add(question);
                } else {
                    NoteListItem noteListItem = GsonHelper.getGson().fromJson(jsonObject.optString("noteApiDto"), NoteListItem.class);
                    strings.add(noteListItem);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (adapter != null) {
            // pageNo is still the page just fetched here, so page 1 replaces the list and later
            // pages append to it.
            if (pageNo == 1) {
                adapter.setNewData(strings);
            } else {
                adapter.addData(strings);
            }
        }
    }

    @Override
    public void autoRefresh() {
        // Ignored while a refresh or load is running, including the 150 ms tail of finishLoading.
        if (refreshing || loading) {
            return;
        } else {
            // Only resets state and starts the overscroll animation; this method makes no request
            // itself.
            pageNo = 1;
            refreshing = true;
            getBinding().refreshLayout.startOverscrollAnimation();
        }
    }

    public final void initView() {
        // Must run before initAdapter or any loadHomeData callback, since both use headerBinding.
        headerBinding = HomeHotBinding.inflate(getLayoutInflater());
        getBinding().refreshLayout.setOnRefreshListener(this);
        HomeFragment.bindScrollListener(this, getBinding().recyclerView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // A new view brings a new RecyclerView, so the adapter is dropped for initAdapter to
        // rebuild. firstLoad makes the next onUserVisible reload both header and feed.
        adapter = null;
        firstLoad = true;
    }

    @Override
    public void onRefresh() {
        // refreshing is set before loading, so page 1 skips the full-screen loading view and the
        // result replaces the list.
        refreshing = true;
        pageNo = 1;
        loadRecommendList();
        loadHomeData();
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        String userId = SessionManager.getInstance().getUserValue(getActivity(), "userid");
        // The first visibility loads header and feed. Later, only a change of the session's userid
        // reloads the feed from page 1; lastUserId starts null, and TextUtils.equals treats two
        // nulls as equal.
        if (firstLoad) {
            pageNo = 1;
            loadHomeData();
            loadRecommendList();
            firstLoad = false;
        } else if (!TextUtils.equals(lastUserId, userId)) {
            pageNo = 1;
            loadRecommendList();
        }
        lastUserId = userId;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getBinding().refreshLayout.setDragCallback(new SwipeRefreshLayoutFixed.DragCallback() {
            @Override
            public boolean canDrag() {
                // Follows refreshing, so dragging is reported as allowed only during a refresh or
                // within its 150 ms tail.
                return HomeHotFragment.this.refreshing;
            }
        });
    }
}
