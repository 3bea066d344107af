/*
 * Drives a home feed screen: a header with a banner, a scrolling notice, a tab strip and a button
 * grid, above a list that mixes notes, questions, newsletters and one pinned-topic row. A first
 * page or a refresh links several requests with chain/then and starts them with call(); each
 * success renders its part and saves a cache entry. Later pages fetch only the list. On view
 * creation, restoreCache replays saved entries through the same render methods. pageNo,
 * isRefreshing, isLoading and request are shared by the fetch, refresh and load-more paths, and
 * the button grid appears only once all three button groups are stored.
 */
package com.rendatro.qcy.ui.fragment.home;

import com.rendatro.qcy.ui.widget.ActionKey;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.divider.HorizontalDivider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import session.SessionManager;

import com.android.banner.BannerViewPager;
import com.rendatro.qcy.QcyApp;
import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.ButtonInfo;
import com.rendatro.qcy.entity.BigNameLiveVo;
import com.rendatro.qcy.entity.BignameLiveItemVo;
import com.rendatro.qcy.entity.ButtonInfo;
import com.rendatro.qcy.entity.HomePinnedTopic;
import com.rendatro.qcy.entity.Newsletter;
import com.rendatro.qcy.entity.NoteAuthor;
import com.rendatro.qcy.entity.NoteListItem;
import com.rendatro.qcy.entity.TopicEntity;
import com.rendatro.qcy.entity.eventbus.BigCastFocusEvent;
import com.rendatro.qcy.entity.eventbus.QuestionPay;
import com.rendatro.qcy.entity.search.NewQuestion;
import com.rendatro.qcy.helper.FontSizeHelper;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.http.ServiceLocator;
import com.rendatro.qcy.ui.ViewBindingFragment;
import com.rendatro.qcy.ui.activity.AllBigCastActivity;
import com.rendatro.qcy.ui.activity.NewsDetailsActivity;
import com.rendatro.qcy.ui.activity.UserDetailsActivity;
import com.rendatro.qcy.ui.activity.live.LiveProxyActivity;
import com.rendatro.qcy.ui.activity.note.NoteDetailsActivity;
import com.rendatro.qcy.ui.adapter.HomeFeedAdapter;
import com.rendatro.qcy.ui.view.guide.GuideHelper;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.ui.widget.SwipeRefreshLayoutFixed;
import com.rendatro.qcy.util.AppRouteHelper;
import com.rendatro.qcy.util.AutoRefreshable;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.HomeAdsUtil;
import com.rendatro.qcy.http.GsonHelper;
import com.rendatro.qcy.util.LiveRoom;
import com.rendatro.qcy.util.ToastUtil;
import com.google.gson.reflect.TypeToken;
import com.briterel.router.Router;

import app.binding.HeaderHomeFeaturedBinding;
import app.binding.HomeFeaturedBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class HomeFeaturedFragment extends ViewBindingFragment<HomeFeaturedBinding> implements SwipeRefreshLayout.OnRefreshListener, AutoRefreshable {

    /**
     * Page to request next; starts at 1. insertFeedItems reads it to choose between replacing and
     * appending, so it must already hold the fetched page when a response is applied.
     */
    public int pageNo = 1;
    public static final int PAGE_SIZE = 20;
    public static final String TAG = "HomeFragment";

    public HomeFeedAdapter adapter;
    /**
     * Both flags are set when a fetch starts and cleared 150 ms after finishRefresh; while either
     * is true, autoRefresh does nothing.
     */
    public boolean isRefreshing = false;
    public boolean isLoading = false;
    /**
     * Header binding, inflated in initView and added to the adapter as its header view; banner,
     * notice, tabs and button grid all live in it.
     */
    public HeaderHomeFeaturedBinding binding3;
    /**
     * Index of the highlighted tab, also used as the key into buttonGroups ("0", "1" or "2").
     */
    public int selectedTab = 0;
    /**
     * Button lists keyed by group index as a string: "0" for author buttons, "1" and "2" for the
     * two parsed setting groups. A key may map to null when parsing failed early.
     */
    public final Map<String, List<ButtonInfo>> buttonGroups = new HashMap<>();
    /**
     * User id seen at the last visibility, so a login, logout or account switch reloads page 1.
     */
    public String lastUserId;

    /**
     * First visibility with a user id: lastUserId is null, TextUtils.equals(null, "42") is false,
     * so page 1 is fetched; with no user id both sides are null and nothing is fetched.
     */
    @Override
    public void onUserVisible() {
        super.onUserVisible();
        String userId = SessionManager.getInstance().getUserId(getActivity());
        if (!TextUtils.equals(lastUserId, userId)) {
            pageNo = 1;
            fetchFeed();
        }
        lastUserId = userId;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first because restoreCache and every render method use binding3 and
        // adapter, which initView creates.
        initView();
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // the view is created again for the same fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The refresh layout may be dragged only while isRefreshing is true; autoRefresh sets it
        // before starting the overscroll animation.
        getBinding().refreshLayout.setDragCallback(new SwipeRefreshLayoutFixed.DragCallback() {
            @Override
            public boolean canDrag() {
                return isRefreshing;
            }
        });
        HomeFragment.bindScrollListener(this, getBinding().recyclerView);
        // Saved entries are shown right away, before any network response replaces them.
        restoreCache();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered in onDestroy, not when the view goes away, matching the guard in
        // onViewCreated.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onRefresh() {
        // Marking the refresh first makes fetchFeed take the full-chain branch and keeps
        // autoRefresh from starting a second one.
        isRefreshing = true;
        pageNo = 1;
        fetchFeed();
    }

    @Override
    public void autoRefresh() {
        // Skipped while any fetch or refresh is still running, so repeated calls do not stack
        // animations.
        if (!isRefreshing && !isLoading) {
            isRefreshing = true;
            getBinding().refreshLayout.startOverscrollAnimation();
        }
    }

    /**
     * Holds the callback of the latest feed-list request, in either branch, so a new fetchFeed
     * cancels a list request still in flight.
     */
    public RequestCallback<List<String>> request;

    private void loadNextPage() {
        // Incremented before fetching; the next-page failure handler decrements it again, e.g. a
        // failed page 3 leaves pageNo at 2, so the next load-more asks for 3 again.
        pageNo++;
        fetchFeed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBigCastFocus(BigCastFocusEvent event) {
        // The adapter updates the follow state of rows belonging to event.userId.
        adapter.updateNoticedStatus(event.userId, event.mynoticed);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuestionPaid(QuestionPay event) {
        // Scans every row without stopping at the first match, so each row carrying the same
        // question id is updated.
        if (adapter != null) {
            List<?> data = adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                Object item = data.get(i);
                if (item instanceof NewQuestion) {
                    NewQuestion newQuestion = (NewQuestion) item;
                    if (TextUtils.equals(newQuestion.id, event.data.id)) {
                        newQuestion.questionPerm.type = event.data.questionPerm.type;
                        newQuestion.listenPrice = event.data.questionPrice;
                        // Adapter positions count header views while getData() does not; with one
                        // header, data index 4 is adapter position 5.
                        adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + i);
                    }
                }
            }
        }
    }

    /**
     * Orders live authors before others and returns 0 within each group; Collections.sort is
     * stable, so [A, B(live), C, D(live)] becomes [B, D, A, C].
     */
    private int compareLive(NoteAuthor o1, NoteAuthor o2) {
        boolean aLive = isLive(o1);
        boolean bLive = isLive(o2);
        if (aLive) {
            if (bLive) {
                return 0;
            } else {
                return -1;
            }
        } else {
            if (bLive) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    @ActionKey
    public final void fetchFeed() {
        // Page number and size are sent under both snake_case and camelCase names with the same
        // values.
        Map<String, Object> params = new HashMap<>();
        params.put("page_no", String.valueOf(pageNo));
        params.put("page_size", String.valueOf(PAGE_SIZE));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        // Cancelling first means only the newest list response reaches insertFeedItems, which
        // depends on the current pageNo.
        if (request != null) {
            request.cancel();
        }
        isLoading = true;
        // Load-more for a page above 1 fetches only the list; page 1 or any refresh reloads the
        // header data and the list together.
        if (pageNo != 1 && !isRefreshing) {
            request = new RequestCallback<List<String>>(this) {
                @Override
                public void onSuccess(List<String> strings) {
                    super.onSuccess(strings);
                    insertFeedItems(strings);
                    finishRefresh();
                }

                @Override
                public void onFailure(int status, int errCode, String message, String detail) {
                    super.onFailure(status, errCode, message, detail);
                    // Restores the page number so the same page is requested again; loadMoreFail
                    // lets the list offer another load-more.
                    pageNo--;
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    adapter.loadMoreFail();
                    finishRefresh();
                }
            };
            ServiceLocator.getContentService().getHomepageSelectList(params).enqueue(request);
        } else {
            LoadingDialog loading = null;
            // A loading dialog appears only when the preference file is empty, i.e. nothing has
            // been cached yet; otherwise the restored content stays visible during the reload.
            if (getCachePrefs().getAll().size() == 0) {
                loading = new LoadingDialog(requireActivity(), getBinding().root, this);
                loading.setMessage(getString(R.string.loading));
            }
            final LoadingDialog _loading = loading;
            // Each link renders its part on success and saves a cache entry under a fixed key;
            // restoreCache reads the same keys back.
            ServiceLocator.getContentService().getIndexTopic("100101").chain(new RequestCallback<TopicEntity>(HomeFeaturedFragment.this) {
                @Override
                public void onSuccess(TopicEntity topicEntity) {
                    super.onSuccess(topicEntity);
                    applyTopicEntity(topicEntity);
                    putCache("cacheIndex4", getExtraString());
                }
            }).then(ServiceLocator.getContentService().getIndexSetting("10010101")
                    .chain(new RequestCallback<String>(HomeFeaturedFragment.this) {
                        @Override
                        public void onSuccess(String s) {
                            super.onSuccess(s);
                            parseButtonGroup(s, 1);
                            putCache("cacheIndex2", s);
                        }
                    })).then(ServiceLocator.getContentService().getBigNameLive()
                    .chain(new RequestCallback<BigNameLiveVo>(HomeFeaturedFragment.this) {
                        @Override
                        public void onSuccess(BigNameLiveVo bigNameLiveVo) {
                            super.onSuccess(bigNameLiveVo);
                            LiveRoom.getInstance().update(bigNameLiveVo);
                        }
                    })).then(ServiceLocator.getContentService().getIndexSetting("10010102")
                    .chain(new RequestCallback<String>(HomeFeaturedFragment.this) {
                        @Override
                        public void onSuccess(String s) {
                            super.onSuccess(s);
                            parseButtonGroup(s, 2);
                            putCache("cacheIndex3", s);
                        }
                    })).then(ServiceLocator.getContentService().getBigNameList()
                    .chain(new RequestCallback<List<NoteAuthor>>(HomeFeaturedFragment.this) {
                        @Override
                        public void onSuccess(List<NoteAuthor> noteAuthorList) {
                            super.onSuccess(noteAuthorList);
                            buildAuthorButtons(noteAuthorList);
                            putCache("cacheIndex5", getExtraString());
                        }
                    })).then(ServiceLocator.getContentService().getHomepageSelectList(params)
                    .chain(request = new RequestCallback<List<String>>(HomeFeaturedFragment.this) {
                        @Override
                        public void onSuccess(List<String> strings) {
                            super.onSuccess(strings);
                            // The dialog is dismissed once the list arrives; a failure keeps it
                            // open and shows the message as its title instead of a toast.
                            if (_loading != null) {
                                _loading.dismiss();
                            }
                            insertFeedItems(strings);
                            putCache("cacheIndex6", getExtraString());
                            finishRefresh();
                        }

                        @Override
                        public void onFailure(int code, int subcode, String message, String o) {
                            super.onFailure(code, subcode, message, o);
                            if (_loading != null) {
                                _loading.setTitle(message);
                            } else {
                                ToastUtil.showToast(getActivity(), message);
                            }
                            finishRefresh();
                        }
                    })).then(ServiceLocator.getContentService().getNewsletters(4, true, "1")
                    .chain(new RequestCallback<List<Newsletter>>(HomeFeaturedFragment.this) {
                        @Override
                        public void onSuccess(List<Newsletter> newsletters) {
                            super.onSuccess(newsletters);
                            insertNewsletters(newsletters);
                            putCache("cacheIndex0", getExtraString());
                        }
                    })).then(ServiceLocator.getContentService().getTopPinnedTopics()
                    .chain(new RequestCallback<List<HomePinnedTopic>>(this) {
                        @Override
                        public void onSuccess(List<HomePinnedTopic> homePinnedTopics) {
                            super.onSuccess(homePinnedTopics);
                            insertPinnedTopics(homePinnedTopics);
                            putCache("cacheIndex1", getExtraString());
                        }
                    })).call();
        }
    }

    /**
     * Stops the spinner at once but clears isRefreshing and isLoading 150 ms later, so for that
     * span autoRefresh still declines and canDrag still returns true.
     */
    public void finishRefresh() {
        getBinding().refreshLayout.setEnabled(true);
        getBinding().refreshLayout.setRefreshing(false);
        getBinding().refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                isRefreshing = false;
                isLoading = false;
            }
        }, 150);
    }

    /**
     * position is an index into the data list, excluding header views; when it is at or past
     * count, the item is appended instead.
     */
    public final void addNewsletter(int count, int position, Newsletter newsletter) {
        if (count <= position) {
            adapter.addData(newsletter);
        } else {
            adapter.addData(position, newsletter);
        }
    }


    /**
     * One preference file named after this class holds every cache entry plus its "_cache_time"
     * stamp.
     */
    public final SharedPreferences getCachePrefs() {
        return QcyApp.getInstance().getSharedPreferences(getClass().getName(), Context.MODE_MULTI_PROCESS);
    }

    public final void putCache(String key, String value) {
        // commit writes synchronously; a null value removes the string entry while a fresh
        // timestamp is still stored.
        long time = System.currentTimeMillis();
        getCachePrefs().edit().putString(key, value)
                .putLong(key + "_cache_time", time)
                .commit();
    }

    public final String getCache(String key) {
        // With no stored timestamp, the default is the current time, so the entry counts as fresh.
        long old = getCachePrefs().getLong(key + "_cache_time", System.currentTimeMillis());
        // Seven days is 604,800,000 ms, which fits in an int. Math.abs also expires stamps that
        // lie more than seven days in the future. Both the value and its stamp are removed.
        if (Math.abs(old - System.currentTimeMillis()) > 7 * 24 * 60 * 60 * 1000) {
            getCachePrefs().edit()
                    .remove(key).remove(key + "_cache_time")
                    .commit();
            return null;
        }
        return getCachePrefs().getString(key, null);
    }

    /**
     * Each entry is restored in its own try block, so a bad entry is cleared without stopping the
     * rest. The list (cacheIndex6) is restored before newsletters (cacheIndex0) and pinned topics
     * (cacheIndex1), because those insert at positions within the list, and a page-1 list restore
     * replaces all rows.
     */
    public final void restoreCache() {
        try {
            String pinnedTopicStr = getCache("cacheIndex4");
            if (!TextUtils.isEmpty(pinnedTopicStr)) {
                applyTopicEntity(GsonHelper.getGson().fromJson(pinnedTopicStr, TopicEntity.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
            putCache("cacheIndex4", null);
        }
        try {
            String pinnedTopicStr = getCache("cacheIndex2");
            if (!TextUtils.isEmpty(pinnedTopicStr)) {
                parseButtonGroup(pinnedTopicStr, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            putCache("cacheIndex2", null);
        }
        try {
            String pinnedTopicStr = getCache("cacheIndex3");
            if (!TextUtils.isEmpty(pinnedTopicStr)) {
                parseButtonGroup(pinnedTopicStr, 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            putCache("cacheIndex3", null);
        }
        try {
            String pinnedTopicStr = getCache("cacheIndex5");
            if (!TextUtils.isEmpty(pinnedTopicStr)) {
                List<NoteAuthor> newsletters = GsonHelper.getGson().fromJson(pinnedTopicStr,
                        new TypeToken<List<NoteAuthor>>() {
                        }.getType());
                buildAuthorButtons(newsletters);
            }
        } catch (Exception e) {
            e.printStackTrace();
            putCache("cacheIndex5", null);
        }
        try {
            String pinnedTopicStr = getCache("cacheIndex6");
            if (!TextUtils.isEmpty(pinnedTopicStr)) {
                List<String> newsletters = GsonHelper.getGson().fromJson(pinnedTopicStr,
                        new TypeToken<List<String>>() {
                        }.getType());
                insertFeedItems(newsletters);
            }
        } catch (Exception e) {
            e.printStackTrace();
            putCache("cacheIndex6", null);
        }
        try {
            String pinnedTopicStr = getCache("cacheIndex0");
            if (!TextUtils.isEmpty(pinnedTopicStr)) {
                List<Newsletter> newsletters = GsonHelper.getGson().fromJson(pinnedTopicStr,
                        new TypeToken<List<Newsletter>>() {
                        }.getType());
                insertNewsletters(newsletters);
            }
        } catch (Exception e) {
            e.printStackTrace();
            putCache("cacheIndex0", null);
        }
        try {
            String pinnedTopicStr = getCache("cacheIndex1");
            if (!TextUtils.isEmpty(pinnedTopicStr)) {
                List<HomePinnedTopic> homePinnedTopics = GsonHelper.getGson().fromJson(pinnedTopicStr,
                        new TypeToken<List<HomePinnedTopic>>() {
                        }.getType());
                insertPinnedTopics(homePinnedTopics);
            }
        } catch (Exception e) {
            e.printStackTrace();
            putCache("cacheIndex1", null);
        }
    }

    /**
     * The banner's parent is hidden when ads are null or empty; banner and notice still receive
     * their data either way.
     */
    public void applyTopicEntity(TopicEntity topicEntity) {
        List<ButtonInfo> ads = topicEntity.getAds();
        ((View) binding3.bannerView.getParent()).setVisibility(ads != null && ads.size() > 0 ? View.VISIBLE :
                View.GONE);
        binding3.bannerView.setData(topicEntity.getAds());
        binding3.scrollAd.setData(topicEntity.getPublic_notice());
        // Visibility is read after setData, so the button grid loses its 10 dp bottom padding
        // whenever the notice ends up visible.
        if (binding3.scrollAd.getVisibility() == View.VISIBLE) {
            binding3.homeToolBarView.setPadding(0, 0, 0, 0);
        } else {
            binding3.homeToolBarView.setPadding(0, 0, 0, DensityUtil.dp2px(10));
        }
    }

    /**
     * An empty list adds nothing. Otherwise at most six topics go into one bundle row, e.g. 9
     * topics give a bundle of the first 6.
     */
    public final void insertPinnedTopics(List<HomePinnedTopic> homePinnedTopics) {
        if (homePinnedTopics.size() > 0) {
            HomePinnedTopic.TopicBundle bundle = new HomePinnedTopic.TopicBundle();
            for (int i = 0; i < Math.min(6, homePinnedTopics.size()); i++) {
                bundle.addTopic(homePinnedTopics.get(i));
            }
            // The bundle goes to data index 2 when at least two rows exist, else it is appended.
            if (adapter.getData().size() >= 2) {
                adapter.addData(2, bundle);
            } else {
                adapter.addData(bundle);
            }
        }
    }

    /**
     * Fewer than four newsletters adds nothing; more than four uses only the first four.
     */
    public final void insertNewsletters(List<Newsletter> newsletters) {
        if (newsletters.size() >= 4) {
            Newsletter newsletter1 = newsletters.get(0);
            Newsletter newsletter2 = newsletters.get(1);
            Newsletter newsletter3 = newsletters.get(2);
            Newsletter newsletter4 = newsletters.get(3);
            // count is taken once, before any insert. With 8 rows, newsletters 1 and 2 go to
            // indices 2 and 6, and newsletters 3 and 4 are appended because 8 <= 10 and 8 <= 14.
            int count = adapter.getData().size();

            addNewsletter(count, 2, newsletter1);
            addNewsletter(count, 6, newsletter2);
            addNewsletter(count, 10, newsletter3);
            addNewsletter(count, 14, newsletter4);
        }
    }

    /**
     * Missing button fields become empty strings via optString, and a missing "buttons" array
     * yields an empty list. If the text is not a JSON object, the list stays null; a failure
     * mid-array keeps the buttons read so far.
     */
    public final void parseButtonGroup(String s, int i) {
        List<ButtonInfo> buttonInfoList = null;
        try {
            JSONObject json = new JSONObject(s);
            JSONArray buttons = json.optJSONArray("buttons");
            buttonInfoList = new ArrayList<>();
            if (buttons != null && buttons.length() > 0) {
                for (int j = 0, len = buttons.length(); j < len; j++) {
                    ButtonInfo info = new ButtonInfo();
                    info.setShowBorder(false);
                    info.setTitle(buttons.getJSONObject(j).optString("title"));
                    info.setIcon(buttons.getJSONObject(j).optString("icon"));
                    info.setAction(buttons.getJSONObject(j).optString("action"));
                    info.setSign(buttons.getJSONObject(j).optString("sign"));
                    buttonInfoList.add(info);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Called even after a parse error, so group i is always stored and renderButtons can count
        // it.
        putButtons(i, buttonInfoList);
    }

    /**
     * Sorts the caller's list in place, live authors first, then builds one bordered button per
     * author into group 0.
     */
    public void buildAuthorButtons(List<NoteAuthor> noteAuthorList) {
        HashMap<String, Object> map = new HashMap<>();
        List<ButtonInfo> infoList = new ArrayList<>();
        Collections.sort(noteAuthorList,
                (NoteAuthor o1, NoteAuthor o2) -> {
                    return compareLive(o1, o2);
                });
        for (int i = 0; i < noteAuthorList.size(); i++) {
            NoteAuthor author = noteAuthorList.get(i);
            ButtonInfo middle = new ButtonInfo();
            middle.setShowBorder(true);
            middle.setTitle(author.userName);
            middle.setIcon(author.userIco);
            middle.isLive = isLive(author);
            String action;
            // Exactly one live item links straight to that live room by roomId; zero or several
            // link to the author's user page instead.
            if (LiveRoom.getInstance().getLivingCount(author.userid) == 1) {
                BignameLiveItemVo bignameLiveItemVo = (BignameLiveItemVo) LiveRoom.getInstance().getLivingItems(author.userid).get(0);
                map.put("roomId", bignameLiveItemVo.roomId);
                action = Router.getInstance().buildUrls(LiveProxyActivity.class, map)[0];
            } else {
                map.put("id", author.userid);
                action = Router.getInstance().buildUrls(UserDetailsActivity.class, map)[0];
            }
            middle.setAction(action);
            infoList.add(middle);
            // 第 30 个按钮改为“查看全部”入口
            if (i >= 29) {
                // The 30th button has its author content replaced and the loop ends, so group 0
                // never holds more than 30 buttons; with 29 or fewer authors no such entry is
                // added.
                middle.setTitle("\u67e5\u770b\u5168\u90e8");
                middle.setShowBorder(false);
                action = Router.getInstance().buildUrls(AllBigCastActivity.class, null)[0];
                middle.setAction(action);
                middle.setImageRes(R.drawable.icon_home_all_big_cast);
                break;
            }
        }
        putButtons(0, infoList);
    }

    public final boolean isLive(NoteAuthor o1) {
        return LiveRoom.getInstance().hasLiving(o1.userid);
    }

    /**
     * Stores the group, then re-renders; renderButtons waits until all three keys are present.
     */
    public final void putButtons(int i, List<ButtonInfo> buttonInfoList) {
        buttonGroups.put(String.valueOf(i), buttonInfoList);
        renderButtons();
    }

    public final void initView() {
        // A one-element array gives the listener a flag it can change. It limits the not-resumed
        // ad check to a single run.
        final boolean[] deferredBannerShow = {true};
        binding3 = HeaderHomeFeaturedBinding.inflate(getLayoutInflater());
        // Runs on every layout of the guide text until removed. It is removed when the activity is
        // gone, when the guide was already shown, or just before the guide is shown.
        binding3.guideText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Activity activity = getActivity();
                if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                    binding3.guideText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    return;
                }
                // The guide and ads need the grandparent to be a HomeFragment; until then each
                // layout pass returns and the listener stays attached.
                if (getParentFragment() == null) {
                    return;
                }
                Fragment parentFragment = getParentFragment().getParentFragment();
                if (!(parentFragment instanceof HomeFragment)) {
                    return;
                }
                final HomeFragment fragment = (HomeFragment) parentFragment;
                // Once the guide has been seen, only the ad check runs. Otherwise the guide waits
                // until the guide text has width and the banner has data.
                if (GuideHelper.isHomeFeatureGuideShown(getActivity())) {
                    HomeAdsUtil.getInstance().shouldShowAd(fragment);
                    binding3.guideText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else if (binding3.guideText.getWidth() > 0 && binding3.bannerView.getData().size() > 0) {
                    // The guide needs a resumed fragment; the ad check runs after the guide is
                    // done.
                    if (isResumed()) {
                        View view = fragment.findTabTextView();
                        TextView textView = binding3.guideText;
                        binding3.guideText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        GuideHelper.tryShowHomeFeatureGuide(HomeFeaturedFragment.this, new View[]{view, textView}, new GuideHelper.GuideCallback() {
                            @Override
                            public void onDone() {
                                HomeAdsUtil.getInstance().checkAndShowAd(fragment, false);
                            }
                        });
                    } else if (deferredBannerShow[0]) {
                        // When not resumed, ads are checked once. The listener stays attached so a
                        // later resumed layout can still show the guide.
                        HomeAdsUtil.getInstance().checkAndShowAd(fragment, false);
                        deferredBannerShow[0] = false;
                    }
                }
            }
        });
        DensityUtil.dp2px(getActivity(), 14);
        DensityUtil.dp2px(getActivity(), 8);
        DensityUtil.dp2px(getActivity(), 3);
        DensityUtil.dp2px(getActivity(), 5);
        // Clicking a banner page opens the action of the ButtonInfo at that position in the
        // banner's own data.
        binding3.bannerView.setAdapter(new HomeBannerAdapter())
                .create();
        binding3.bannerView.setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                ButtonInfo adsInfo = (ButtonInfo) binding3.bannerView.getData().get(position);
                AppRouteHelper.openHomeBanner(getContext(), adsInfo.getAction());
            }
        });

        getBinding().refreshLayout.setOnRefreshListener(this);
        adapter = new HomeFeedAdapter(getContext());
        // The header view sits above all data rows, which is why onQuestionPaid adds
        // getHeaderLayoutCount to data indices.
        adapter.addHeaderView(binding3.getRoot());
        HorizontalDivider.Builder builder = new HorizontalDivider.Builder(getActivity());
        builder.setDividerSize(R.dimen.dp_7_5)
                .setColor(Color.parseColor("#F7F7F7"))
                .skipPositions(0)
                .skipPositionsFromEnd(0);
        getBinding().recyclerView.addItemDecoration(builder.build());
        getBinding().recyclerView.setAdapter(adapter);
        // position is used as an index into getData(). Newsletters and notes open their detail
        // screens by id, questions route by their contentAction, and other row types do nothing.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Object item = adapter.getData().get(position);
                if (item != null) {
                    if (item instanceof Newsletter) {
                        Newsletter newsletter = (Newsletter) item;
                        Intent intent = new Intent(getContext(), NewsDetailsActivity.class);
                        intent.putExtra("id", newsletter.articleId);
                        startActivity(intent);
                    } else if (item instanceof NewQuestion) {
                        NewQuestion question = (NewQuestion) item;
                        Router.getInstance().navigateByPath(getActivity(), question.contentAction);
                    } else if (item instanceof NoteListItem) {
                        Intent intent = new Intent(getContext(), NoteDetailsActivity.class);
                        intent.putExtra("id", ((NoteListItem) item).id);
                        startActivity(intent);
                    }
                }
            }
        });
        // The adapter calls loadNextPage when the list nears its end; insertFeedItems decides via
        // loadMoreComplete or loadMoreEnd whether more pages are offered.
        adapter.setOnLoadMoreListener(() -> loadNextPage(), getBinding().recyclerView);
        highlightTab(selectedTab);//通过内存里的值更新显示
    }

    /**
     * Needs exactly three stored groups; e.g. after only the two setting groups are parsed,
     * nothing is drawn until the author group arrives.
     */
    public final void renderButtons() {
        if (buttonGroups.size() != 3) return;
        binding3.tabLayout.setVisibility(View.VISIBLE);
        // Five columns normally, four when the chosen font size is larger than normal; the grid's
        // data call also receives 2.
        int len = 5;
        if (getContext() != null && FontSizeHelper.getInstance().getFontSize(getContext()).ordinal() > FontSizeHelper.FontSize.NORMAL.ordinal()) {
            len = 4;
        }
        List<ButtonInfo> buttonInfoList = buttonGroups.get(String.valueOf(selectedTab));
        // A null or empty group hides the grid for the selected tab.
        if (buttonInfoList == null || buttonInfoList.size() == 0) {
            binding3.homeToolBarView.setVisibility(View.GONE);
        } else {
            binding3.homeToolBarView.setData(buttonInfoList, 2, len);
        }
    }

    /**
     * The missing background marks the first call: it then sets a rounded grey background and
     * attaches the tab click listeners once. Later calls only repaint.
     */
    public final void highlightTab(int position) {
        int count = binding3.tabLayout.getChildCount();
        if (((GradientDrawable) binding3.tabLayout.getBackground()) == null) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.parseColor("#F6F6F6"));
            drawable.setCornerRadius(DensityUtil.dp2px(5));
            binding3.tabLayout.setBackground(drawable);
            for (int i = 0; i < count; i++) {
                final int index = i;
                binding3.tabLayout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedTab = index;
                        renderButtons();
                        highlightTab(selectedTab);
                    }
                });
            }
        }
        // Each tab child is a ViewGroup with its label at index 0 and an underline at index 1.
        // Only the tab at position gets red bold text and a visible underline.
        for (int i = 0; i < count; i++) {
            TextView textView = (TextView) ((ViewGroup) binding3.tabLayout.getChildAt(i)).getChildAt(0);
            View line = ((ViewGroup) binding3.tabLayout.getChildAt(i)).getChildAt(1);
            textView.setTextColor(Color.parseColor(i == position ? "#FC0002" : "#666666"));
            textView.getPaint().setFakeBoldText(i == position);
            line.setVisibility(i == position ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Each raw string is a JSON object whose "type" picks the payload: 0 reads a note, 1 reads a
     * question. Other types and entries that fail to parse are skipped.
     */
    public final void insertFeedItems(List<String> strings) {
        List<Object> objects = new ArrayList<>();
        for (String string : strings) {
            try {
                JSONObject json = new JSONObject(string);
                int type = json.optInt("type");
                if (type == 0) { //笔记类型
                    objects.add(GsonHelper.getGson().fromJson(json.optString("noteApiDto"), NoteListItem.class));
                } else if (type == 1) { //问答类型
                    objects.add(GsonHelper.getGson().fromJson(json.optString("questionInterfaceApiDto"), NewQuestion.class));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Page 1 replaces the list (and tells the list so, as its rows are all gone). Later pages add to it.
        if (pageNo == 1) {
            adapter.setNewData(objects);
        } else {
            adapter.addData(objects);
        }
        // The count of raw strings is compared, not the count of parsed items. A full page of 20
        // strings with skipped entries therefore still allows more pages.
        if (strings.size() >= PAGE_SIZE) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

}
