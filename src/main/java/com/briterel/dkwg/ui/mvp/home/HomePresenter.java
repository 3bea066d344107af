/*
 * Drives the home screen by fetching its sections (topic block, bigcast feed, retail camps,
 * recommended forecast and home buttons) through ApiClient and passing each result to the view. On
 * start it first replays the last saved responses from preferences, so the screen fills before the
 * network answers. The topic, bigcast, retail-camp and button loads write their fresh responses
 * back under the keys that restoreCache reads. setView must run before start or any load, since it
 * sets the view, fragment and activity that every callback uses. A static timestamp limits full
 * reloads to one per five minutes, while the forecast section reloads on every refreshIfExpired
 * call.
 */
package com.briterel.dkwg.ui.mvp.home;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.Adapter;

import com.rendatro.qcy.http.ApiClient;
import app.core.common.net.JsonListParser;
import com.briterel.router.Router;
import app.core.common.ui.adapter.home.recommend.model.HomeFeedItem;
import app.core.common.ui.adapter.home.recommend.model.HomeRecommendConverter;
import app.core.common.ui.mvp.home.HomeContract;
import app.core.common.util.CheckUtils;
import app.core.common.util.GsonHolder;
import app.core.common.util.LinkTracker;
import com.rendatro.qcy.util.LogUtil;
import app.core.common.util.PrefUtils;
import com.rendatro.qcy.util.StringUtils;
import com.rendatro.qcy.util.ToastUtil;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.AdsInfo;
import com.rendatro.qcy.entity.ButtonInfo;
import com.rendatro.qcy.entity.HomeBtn;
import com.briterel.dkwg.entity.HomeForecast;
import com.briterel.dkwg.entity.HomeLivePlace;
import com.rendatro.qcy.entity.HomePublicNotice;
import com.briterel.dkwg.entity.HomeRecommend;
import com.briterel.dkwg.entity.HomeRetailCampsModel;
import com.briterel.dkwg.entity.HomeShortcut;
import com.rendatro.qcy.entity.HotInfo;
import com.rendatro.qcy.entity.HotParentInfo;
import com.rendatro.qcy.entity.Recommend;
import com.briterel.dkwg.entity.TopicEntity;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.question.QuestionDetailsActivity;
import com.briterel.dkwg.ui.fragment.home.HomeFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/*
 * 描述: 首页presenter
 */
public class HomePresenter implements HomeContract.Presenter {
    private static final String TAG = "NewHomePresenter";
    /**
     * Static, so it is shared by every presenter instance; zero means no load time has been
     * recorded yet.
     */
    private static long lastLoadTime = 0;
    // 全量刷新间隔（5分钟）
    private static final long CACHE_EXPIRY_MS = 5 * 60 * 1000;

    private HomeContract.View view;
    private Activity activity;
    private HomeFragment fragment;
    /**
     * Set by onItemClick when a type 4 item is opened and consumed by onResume, which reloads the
     * bigcast list once and clears it.
     */
    private boolean needReload = false;
    private Timer refreshTimer;
    private TimerTask refreshTask;
    @Override
    public void setView(HomeContract.View view) {
        // The view is cast to HomeFragment, so any other HomeContract.View implementation fails
        // here with a ClassCastException; the activity is captured once from that fragment and
        // reused by all later callbacks.
        this.view = CheckUtils.checkNotNull(view);
        this.view.setPresenter(this);
        fragment = (HomeFragment) this.view;
        activity = fragment.getActivity();
    }

    @Override
    public void start() {
        // Cached sections are applied before onPresenterStart, so the view already holds the saved
        // content when it is told the presenter started.
        restoreCache();
        view.onPresenterStart();
    }

    @Override
    public void loadData() {
        // Five independent requests; their replies can arrive in any order, and each callback
        // updates only its own section.
        loadTopic();
        loadBigcast();
        loadRetailCamps();
        loadRecommendContent();
        loadButtons();
    }

    @Override
    public void refreshRecommend() {
        loadRecommendContent();
    }

    @Override
    public void openUrl(String url) {
        // 使用路由跳转
        Router router = Router.getInstance();
        Intent intent = router.buildIntent(activity, url);
        
        if (intent != null) {
            // 获取目标组件名称，如果是问题详情页面，使用Activity.startActivityForResult
            ComponentName component = intent.getComponent();
            if (component != null && QuestionDetailsActivity.class.getName().equals(component.getClassName())) {
                // Question detail pages are started for a result with request code 1001, so the
                // host activity can recognise their return; every other target is started
                // normally.
                activity.startActivityForResult(intent, 1001);
            } else {
                activity.startActivity(intent);
            }
        } else {
            // 没有可用的Intent时，交给路由直接打开
            router.navigateByPath(activity, url);
        }
        
        // The URL is tracked whichever path opened it, including the router fallback.
        LinkTracker.INSTANCE.track(url);
    }

    @Override
    public void selectItem(int position) {
        // Zero and above go to the view; a negative position throws instead of being ignored.
        if (position >= 0) {
            view.selectItem(position);
        } else {
            throw new IndexOutOfBoundsException("bad index with index:" + position);
        }
    }

    @Override
    public void refreshView() {
        view.refreshView();
    }

    @Override
    public void refreshIfExpired() {
        // 5分钟内不重新加载所有数据
        long currentTime = System.currentTimeMillis();
        // The first call only stamps the time, so it never triggers the full reload.
        if (lastLoadTime == 0) {
            // 首次加载，记录时间
            lastLoadTime = currentTime;
        }
        
        // 如果距离上次加载超过5分钟，重新加载所有数据
        if (currentTime - lastLoadTime > CACHE_EXPIRY_MS) {
            loadTopic();
            loadBigcast();
            loadRetailCamps();
            loadButtons();
            lastLoadTime = currentTime;
        }
        
        // 只重新加载推荐内容
        loadRecommendContent();
    }



    @Override
    public void onResume() {
        if (needReload) {
            loadBigcast();
            needReload = false;
        }
    }

    /**
     * 取消刷新任务
     */
    @Override
    public void cancelRefreshTimer() {
        // Both fields end up null, so a second call does nothing.
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        refreshTimer = null;
    }

    @Override
    public void onItemClick(int position, int headerCount, Adapter adapter) {
        if (adapter != null) {
            // The list position is shifted past the header rows, e.g. position 3 with 1 header
            // reads adapter item 2; the cast requires the adapter to hold HomeFeedItem objects.
            HomeFeedItem adapterBean = (HomeFeedItem) adapter.getItem(position - headerCount);
            if (adapterBean != null) {
                int type = adapterBean.type;
                // 类型为 4 的条目，返回页面时重新加载 bigcast 列表
                if (type == 4) {
                    // Each click overwrites the flag, so only the most recent click decides
                    // whether onResume reloads, and it is set even when the URL below is empty.
                    needReload = true;
                } else {
                    needReload = false;
                }
                String currentUrl = adapterBean.url;
                if (StringUtils.isEmpty(currentUrl)) {
                    return;
                }
                openUrl(currentUrl);
            }
        }
    }

    /**
     * 加载首页数据
     */
    private void loadTopic() {
        Map<String, Object> param = new HashMap<>();
        // The same set.do endpoint serves the buttons request with position 100103; this value
        // selects the topic block.
        param.put("position", "100101");
        ApiClient.getInstance().request(param, "/api/index/set.do", new RequestCallback<TopicEntity>(fragment) {
            @Override
            public void onFailure(int state, int errorCode, String content, String url) {
                super.onFailure(state, errorCode, content, url);
                // finishRefresh(500) runs on both failure and success, so the refresh indicator
                // stops either way.
                view.finishRefresh(500);
            }

            @Override
            public void onSuccess(TopicEntity entity) {
                super.onSuccess(entity);
                view.finishRefresh(500);
                
                try {
                    // A serialization error is only printed, so the entity is still applied below.
                    PrefUtils.putString(activity, "home_topic_key", GsonHolder.get().toJson(entity));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                applyTopic(entity, false);
            }
        });
    }

    /**
     * 应用首页数据
     *
     * @param forceReset 是否重新设置数据
     */
    private void applyTopic(TopicEntity entity, boolean forceReset) {
        Context appContext = activity.getApplicationContext();
        // Each of these four sections is redrawn only when forceReset is true or
        // PrefUtils.hasChanged reports a change for that key and serialized value; restoreCache
        // passes true so a new view is always filled.
        if (forceReset || PrefUtils.hasChanged(appContext, "home_quick_button", StringUtils.toJson(entity.getButtons()))) {
            applyQuickButtons(entity.getButtons());
        }

        // The hot section is compared by String.valueOf rather than JSON, unlike the other three.
        if (forceReset || PrefUtils.hasChanged(appContext, "home_hot_button", String.valueOf(entity.getHots()))) {
            applyHotInfo(entity.getHots());
        }

        if (forceReset || PrefUtils.hasChanged(appContext, "home_Ads_button", StringUtils.toJson(entity.getAds()))) {
            applyAds(entity.getAds());
        }

        if (forceReset || PrefUtils.hasChanged(appContext, "home_shortcut2", StringUtils.toJson(entity.getShortCut()))) {
            applyShortcuts(entity.getShortCut());
        }
        // Notices and live place skip the change check and are applied on every call.
        applyPublicNotices(entity.getPublic_notice());
        applyLivePlace(entity.getLive_place());
    }


    private void applyPublicNotices(List<HomePublicNotice> publicNotices) {
        // Only null hides the notices; an empty list is still passed to showPublicNotices.
        if (publicNotices != null) {
            view.showPublicNotices(publicNotices);
        }else {
            view.hidePublicNotices();
        }

    }

    private void applyLivePlace(HomeLivePlace livePlace) {
        if (livePlace != null) {
            view.showLivePlace(livePlace);
        }else {
            view.hideLivePlace();
        }
    }

    private void applyShortcuts(List<HomeShortcut> shortCut) {
        view.showShortcuts(shortCut);
    }


    private void applyAds(List<AdsInfo> ads) {
        view.showAds(ads);
    }


    private void applyHotInfo(HotParentInfo hotEntity) {
        // Shown when at least one of the two lists has items; the view then receives both lists,
        // and the other may be null or empty.
        if (hotEntity != null
                && ((hotEntity.getOneItem() != null && hotEntity.getOneItem().size() != 0)
                || (hotEntity.getTwoItem() != null && hotEntity.getTwoItem().size() != 0))) {
            List<HotInfo> oneList = hotEntity.getOneItem();
            List<HotInfo> twoList = hotEntity.getTwoItem();
            view.showHotInfo(oneList, twoList);
        }else{
            view.hideHotInfo();
        }
    }


    private void applyQuickButtons(List<ButtonInfo> buttons) {
        // A null or empty list leaves the previously shown buttons untouched; nothing is hidden.
        if (buttons != null && buttons.size() != 0) {
            view.showQuickButtons(buttons);
        }
    }

    /**
     * 加载推荐内容
     */
    private void loadRecommendContent() {
        Map<String, Object> param = new HashMap<>();
        // 标识位
        param.put("positionid","200107");
        // Uses fetch and takes the raw string; positionid 200107 selects the forecast on the same
        // endpoint that loadRetailCamps queries with 200106.
        ApiClient.getInstance().fetch(param, "/api/index/reccontent.do", new RequestCallback<String>(fragment) {
            @Override
            public void onFailure(int state, int errorCode, String content, String url) {
                super.onFailure(state, errorCode, content, url);
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // A null or empty body clears the forecast by passing null to the view.
                if (result != null && !"".equals(result)) {
                    try {
                        List<Recommend<HomeForecast>> recommendContent = Recommend.toHomeForecastList(result);
                        if (recommendContent.size() > 0) {
                            // Only the contents of the first entry are shown; any further entries
                            // are ignored.
                            Recommend<HomeForecast> delegate = recommendContent.get(0);
                            HomeForecast homeForecast = delegate.contents;
                            applyForecastToView(homeForecast);
                        } else {
                            applyForecastToView(null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.logError(TAG, e.getMessage());
                        // A parse error is routed to this callback's own onFailure with state 0,
                        // code -1 and the generic server error text, and that method only calls
                        // super.
                        onFailure(0, -1, activity.getString(R.string.request_server_error), "");
                    }
                } else {
                    applyForecastToView(null);
                }
            }
        });


    }

    private void applyForecastToView(HomeForecast forecast) {
        view.showForecast(forecast);
    }

    private void loadBigcast() {
        // This request carries no parameters.
        ApiClient.getInstance().request(null, "/api/indexRecommend/list.do", new RequestCallback<List<HomeRecommend>>(fragment) {
            @Override
            public void onFailure(int state, int errorCode, String content, String url) {
                super.onFailure(state, errorCode, content, url);
                // The server's error content is shown to the user as a toast.
                ToastUtil.showShortToast(activity, content);
                view.finishRefresh(500);
            }

            @Override
            public void onSuccess(List<HomeRecommend> recommendList) {
                super.onSuccess(recommendList);
                ArrayList<HomeFeedItem> bigcastList = new ArrayList<>();
                // The converter fills bigcastList from the response, while the raw response list
                // is what gets cached, so restoreCache converts it again on the next start.
                HomeRecommendConverter.convert(recommendList, bigcastList);
                view.finishRefresh(500);
                applyBigcastList(bigcastList);
                try {
                   PrefUtils.putString(activity, "home_bigcast_key", GsonHolder.get().toJson(recommendList));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void applyBigcastList(List<HomeFeedItem> bigcastList) {
        if (bigcastList != null) {
            view.showBigcast(bigcastList);
        }
    }

    /**
     * 加载零售营地
     */
    private void loadRetailCamps() {
        Map<String, Object> param = new HashMap<>();
        // 标识位
        param.put("positionid","200106");
        ApiClient.getInstance().request(param, "/api/index/reccontent.do", new RequestCallback<String>(fragment) {
            @Override
            public void onFailure(int state, int errorCode, String content, String url) {
                super.onFailure(state, errorCode, content, url);
                view.finishRefresh(500);
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    // The raw string is cached before parsing, so a body that fails to parse is
                    // still stored and restoreCache would meet the same error, which its catch
                    // swallows.
                    PrefUtils.putString(activity.getApplicationContext(), "home_retail_camps_key", result);

                    List<Recommend<HomeRetailCampsModel>> retailCamps = Recommend.toRetailCampsList(result);
                    // A null parse result only stops the refresh indicator and leaves the shown
                    // camps as they were.
                    if (retailCamps == null) {
                        view.finishRefresh(500);
                        return;
                    }
                    view.finishRefresh(500);
                    applyRetailCampsList(retailCamps);
                } catch (Exception e) {
                    // Any exception, from caching or parsing, goes through onFailure, which also
                    // stops the refresh indicator.
                    onFailure(0, -1, activity.getString(R.string.request_server_error), "");
                }
            }
        });
    }

    private void applyRetailCampsList(List<Recommend<HomeRetailCampsModel>> retailCamps) {
        if (retailCamps != null) {
            view.showRetailCamps(retailCamps);
        }
    }

    /**
     * 加载首页按钮
     */
    private void loadButtons() {
        Map<String, Object> param = new HashMap<>();

        // Selects the button set on the set.do endpoint shared with loadTopic.
        param.put("position", "100103");
        ApiClient.getInstance().request(param, "/api/index/set.do", new RequestCallback<HomeBtn>(fragment) {
            @Override
            public void onFailure(int state, int errorCode, String content, String url) {
                super.onFailure(state, errorCode, content, url);
                view.finishRefresh(500);
            }

            @Override
            public void onSuccess(HomeBtn homeBtn) {
                super.onSuccess(homeBtn);
                try {
                    PrefUtils.putString(activity, "home_button_key", GsonHolder.get().toJson(homeBtn));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                applyButtonToView(homeBtn);
            }
        });
    }

    private void applyButtonToView(HomeBtn homeBtn) {
        // A null result keeps whatever buttons the view already shows.
        if (homeBtn != null){
            view.showHomeButton(homeBtn);
        }
    }

    /**
     * 读取本地缓存并显示
     *
     * @return 始终为 false
     */
    private boolean restoreCache() {
        // One try covers all four sections, so an exception in an earlier one skips the rest; e.g.
        // unreadable button JSON prevents the topic, camps and bigcast from being restored.
        try {
            String buttonsStr = PrefUtils.getString(activity.getApplicationContext(), "home_button_key");
            if (buttonsStr != null) {
                HomeBtn buttons = GsonHolder.get().fromJson(buttonsStr, HomeBtn.class);
                applyButtonToView(buttons);
            }

            String topic = PrefUtils.getString(activity.getApplicationContext(), "home_topic_key");
            if (topic != null) {
                TopicEntity entity = GsonHolder.get().fromJson(topic, TopicEntity.class);
                if (entity != null) {
                    applyTopic(entity, true);
                }
            }

            String retailCamps = PrefUtils.getString(activity.getApplicationContext(), "home_retail_camps_key");
            if (retailCamps != null) {
                applyRetailCampsList(Recommend.toRetailCampsList(retailCamps));
            }

            String bigcastJson = PrefUtils.getString(activity.getApplicationContext(), "home_bigcast_key");
            if (bigcastJson != null) {
                ArrayList<HomeFeedItem> bigcastList = new ArrayList<>();
                // Parsed back into the raw HomeRecommend list saved by loadBigcast, then converted
                // the same way as a live response.
                List<HomeRecommend> recommendList = JsonListParser.parse(bigcastJson, HomeRecommend.class);
                HomeRecommendConverter.convert(recommendList, bigcastList);
                recommendList.clear();
                applyBigcastList(bigcastList);
            }
        } catch (Exception e) {
            // ignore exception
        }
        // The result is always false, and start ignores it.
        return false;
    }


}
