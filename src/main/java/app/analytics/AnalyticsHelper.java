/*
 * Wraps the MAN analytics service: each sending method fetches the shared service through
 * MANServiceProvider.getService() and sends a built hit through its default tracker. initAnalytics
 * turns on debug output, initializes the service and records the version returned by
 * getVersionName. registerLifecycle attaches an ActivityPageTracker, which calls sendCustomEvent
 * with keys from PageEventKeys. User account state is pushed from SessionManager values or cleared
 * with empty strings, and HomeButtonKeys turns home-screen button names into event names.
 */
package app.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.SparseArray;

import session.SessionManager;

import com.alibaba.sdk.android.man.MANHitBuilders;
import com.alibaba.sdk.android.man.MANPageHitBuilder;
import com.alibaba.sdk.android.man.MANService;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.alibaba.sdk.android.man.customperf.MANCustomPerformanceHitBuilder;
import com.alibaba.sdk.android.man.network.MANNetworkErrorCodeBuilder;
import com.alibaba.sdk.android.man.network.MANNetworkPerformanceHitBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class AnalyticsHelper {
    /**
     * Builds one custom event hit: eventName names the event, eventPage is reported as its page,
     * and duration is passed through unchanged. ActivityPageTracker always passes 0 as the
     * duration and a simple class name as the page.
     */
    public static void sendCustomEvent(final String eventName, final long duration,
                                final String eventPage, final Map<String, String> extraInfo) {
        MANService service = MANServiceProvider.getService();
        MANHitBuilders.MANCustomHitBuilder builder = new MANHitBuilders.MANCustomHitBuilder(eventName);
        builder.setDurationOnEvent(duration);
        builder.setEventPage(eventPage);
        // A null map and an empty map both skip setProperties, so the hit then carries no
        // properties.
        if (extraInfo != null && !extraInfo.isEmpty()) {
            builder.setProperties(extraInfo);
        }
        service.getMANAnalytics().getDefaultTracker().send(builder.build());
    }

    // 用来模拟自定义性能的计算方法
    public static int fibonacci(int index) {
        // The base case covers 0, 1 and negative indexes, all returning 1, so indexes 0 to 5 give
        // 1, 1, 2, 3, 5, 8.
        if (index <= 1) {
            return 1;
        }
        // Each call above the base case makes two more calls, so the number of calls grows with
        // the result. fibonacci(30) returns 1346269, which gives sendSampleHits a measurable
        // workload.
        return fibonacci(index - 1) + fibonacci(index - 2);
    }

    public static String readMetaData(Context context, String key) {
        String value = null;
        // Returns null when context is null, when key is null or empty, when there is no package
        // manager, application info or meta-data bundle, when the key is absent, or when the
        // lookup throws NameNotFoundException.
        if (context != null && !TextUtils.isEmpty(key)) {
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    if (applicationInfo != null) {
                        if (applicationInfo.metaData != null) {
                            // Bundle.getString also yields null when the key holds a value that is
                            // not a string, such as a number.
                            value = applicationInfo.metaData.getString(key);
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    public static String getVersionName(Context context) {
        // Returned unchanged when anything below throws, including when the context is null.
        String versionName = "--";

        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            // Whatever versionName the package reports is returned as is, which may be null if the
            // package declares none.
            versionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionName;
    }

    public static void initAnalytics(Application context, Context app) {
        try {
            MANService manService = MANServiceProvider.getService();
            // Debug output is turned on before init, and the app version is set only after init
            // has run. Any exception from these steps is printed and swallowed, so a failed setup
            // does not stop the caller.
            manService.getMANAnalytics().turnOnDebug();
            manService.getMANAnalytics().init(context, app);

            // The version is read from the Context argument, so a failed lookup reports the
            // placeholder "--".
            manService.getMANAnalytics().setAppVersion(getVersionName(app));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendSampleHits(Context context) {
        // Sends one sample of each hit type in order: user register, login, logout, page, network
        // performance, custom performance and custom event. The HTTP request runs on the calling
        // thread and blocks until the body is read or an IOException ends it.
        MANService manService = MANServiceProvider.getService();
        // 设置注册事件
        manService.getMANAnalytics().userRegister("usernick");
        // 设置登录事件
        manService.getMANAnalytics().updateUserAccount("usernick", "userid");
        // 设置登出事件
        manService.getMANAnalytics().updateUserAccount("", "");
        // 设置页面事件
        MANPageHitBuilder builder = new MANPageHitBuilder("pageName");
        builder.setReferPage("referPageName");
        builder.setDurationOnPage(100);
        builder.setProperty("pageKey", "pageValue");
        manService.getMANAnalytics().getDefaultTracker().send(builder.build());
        // 设置http事件
        MANNetworkPerformanceHitBuilder hitBuilder = new MANNetworkPerformanceHitBuilder("www.aliyun.com", "GET");
        try {
            URL url = new URL("http://www.aliyun.com");
            byte[] buf = new byte[65536];
            // The timing markers follow the request's progress: start before the connection opens,
            // connect-finished after connect, first-byte after getResponseCode returns, and then
            // an end with either a byte count or an error.
            hitBuilder.hitRequestStart();
            HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
            try {
                urlConn.connect();
                hitBuilder.hitConnectFinished();
                int state = urlConn.getResponseCode();
                hitBuilder.hitRecievedFirstByte();
                long sum = 0L;
                // Only a 200 response has its body read; any other status ends the hit with sum
                // still 0.
                if (state == 200) {
                    InputStream is = urlConn.getInputStream();
                    try {
                        while (true) {
                            // The 64 KiB buffer is reused, and sum adds the count from each read;
                            // for example, reads of 65536 and 1200 bytes give 66736.
                            int b = is.read(buf);
                            if (b == -1) {
                                break;
                            }
                            sum += (long) b;
                        }
                    } finally {
                        // Closing here and disconnecting in the outer finally release the stream
                        // and the connection even when a read throws.
                        is.close();
                    }
                }
                hitBuilder.withExtraInfo("name1", "value1");
                hitBuilder.hitRequestEndWithLoadBytes(sum);
            } finally {
                urlConn.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
            MANNetworkErrorCodeBuilder errorCodeBuilder = MANNetworkErrorCodeBuilder.buildIOException()
                    .withExtraInfo("error_url", "http://www.aliyun.com")
                    .withExtraInfo("other_info", "value");
            // On an IOException the hit ends with an I/O error code instead of a byte count, and
            // it is still sent below.
            hitBuilder.hitRequestEndWithError(errorCodeBuilder);
        }
        manService.getMANAnalytics().getDefaultTracker().send(hitBuilder.build());
        // 设置自定义performance事件
        MANCustomPerformanceHitBuilder performanceHitBuilder = new MANCustomPerformanceHitBuilder("fibonacci");
        // hitStart and hitEnd enclose only the fibonacci(30) call, so the reported time covers
        // that computation alone; the extra info is attached after timing.
        performanceHitBuilder.hitStart();
        fibonacci(30);
        performanceHitBuilder.hitEnd();
        String EXTRA_INFO_KEY1 = "EXTRA_INFO_KEY1";
        String EXTRA_INFO_KEY2 = "EXTRA_INFO_KEY2";
        String EXTRA_INFO_VALUE = "EXTRA_INFO_VALUE";
        performanceHitBuilder.withExtraInfo(EXTRA_INFO_KEY1, EXTRA_INFO_VALUE).
                withExtraInfo(EXTRA_INFO_KEY2, EXTRA_INFO_VALUE);
        manService.getMANAnalytics().sendCustomPerformance(performanceHitBuilder.build());

        // 设置自定义event事件
        MANHitBuilders.MANCustomHitBuilder customHitBuilder = new MANHitBuilders.MANCustomHitBuilder("playmusic");
        // A fixed sample event with duration 180000, page Listen and two properties set one by
        // one.
        customHitBuilder.setDurationOnEvent(180000);
        customHitBuilder.setEventPage("Listen");
        customHitBuilder.setProperty("type", "rock");
        customHitBuilder.setProperty("title", "wonderful tonight");
        manService.getMANAnalytics().getDefaultTracker().send(customHitBuilder.build());
    }

    /**
     * The page name is the simple class name and the refer page is the fully qualified name of the
     * same activity, for example MainActivity and com.rendatro.qcy.ui.activity.MainActivity.
     */
    public static void sendPageHit(Activity activity, long duration) {
        // 设置页面事件
        MANService service = MANServiceProvider.getService();
        // Builds a page hit with no properties; ActivityPageTracker reports through
        // sendCustomEvent instead, so the two arrive as different hit types.
        MANPageHitBuilder builder = new MANPageHitBuilder(activity.getClass().getSimpleName());
        builder.setReferPage(activity.getClass().getName());
        builder.setDurationOnPage(duration);
        service.getMANAnalytics().getDefaultTracker().send(builder.build());
    }

    public static void registerLifecycle(Application context) {
        // Each call registers a new tracker, and each tracker sends its own events, so call this
        // once per Application.
        context.registerActivityLifecycleCallbacks(new ActivityPageTracker());
    }

    /**
     * 清除用户登录信息
     */
    public static void clearUserAccount() {
        MANService manService = MANServiceProvider.getService();
        // Empty nick and id are how this class reports a logout, as the sample logout in
        // sendSampleHits does.
        manService.getMANAnalytics().updateUserAccount("", "");
    }

    /**
     * 更新用户数据现况
     */
    public static void updateAccountFromPrefs(Context context) {
        MANService manService = MANServiceProvider.getService();
        // The key names requested here must match the keys read on the next line; a key missing
        // from the returned map becomes null.
        final Map<String, String> stringStringMap = SessionManager.getInstance().getValues(context, "user_name", "userid");
        manService.getMANAnalytics().updateUserAccount(stringStringMap.get("user_name"), stringStringMap.get("userid"));
    }

    /**
     * 上报用户注册事件
     */
    public static void registerUserFromPrefs(Context context) {
        MANService manService = MANServiceProvider.getService();
        // Reports the registration under the stored user name only, while updateAccountFromPrefs
        // also sends the user id.
        manService.getMANAnalytics().userRegister(SessionManager.getInstance().getUserValue(context, "user_name"));
    }

    /**
     * The three prefixes group home buttons into event families, and buttonEventName appends the
     * button name to one of them.
     */
    public static final class HomeButtonKeys {
        public static final String homeBigButtonPrefix = "home_bigButton_";
        public static final String homeDynamicSmallPrefix = "home_dynamicSmallButton_";
        public static final String homeQuickButtonPrefix = "home_quickButton_";

        /**
         * 根据name和extra返回当前button应该上报的统计事件
         *
         * @param name  首页可点击按钮的类型
         * @param extra name对应的附加字段
         * @return 统计事件名称，无匹配时返回null
         */
        public static String buttonEventName(String name, Map<String, String> extra) {
            // name must not be null, because equals is called on it. For example, ask gives
            // home_bigButton_ask and signin gives home_dynamicSmallButton_signin. A live button
            // with type video gives home_quickButton_live_video, while a missing type gives
            // home_quickButton_live_null through string concatenation.
            if (name.equals("bigname") ||
                    name.equals("ask")) {
                return homeBigButtonPrefix + name;
            } else if (name.equals("message") ||
                    name.equals("recharge") ||
                    name.equals("signin")) {
                return homeDynamicSmallPrefix + name;
            } else if (name.equals("marketindex") ||
                    name.equals("realtrading") ||
                    name.equals("course") ||
                    name.equals("demotrading")) {
                return homeQuickButtonPrefix + name;
            } else if (name.equals("note")) {
                // 带id的笔记按今日话题上报
                if (extra.containsKey("id")) {
                    // extra must be non-null for note and live buttons. A note whose extra has an
                    // id key reports home_today_topic whatever the id value is.
                    return "home_today_topic";
                } else {
                    return homeQuickButtonPrefix + name;
                }
            } else if (name.equals("live")) {
                // 直播按type字段区分事件
                return homeQuickButtonPrefix + name + "_" + extra.get("type");
            }
            // Any name not listed above, such as search, has no event, and callers must handle the
            // null.
            return null;
        }

        public static void trackButtonClick(String name) {
        }
    }

    /**
     * The string values are the event names that are sent: renaming a constant leaves reports
     * unchanged, but editing a value changes what analytics receives. ActivityPageTracker maps 20
     * of these keys to screens.
     */
    public static final class PageEventKeys {
        // 笔记详情页
        public static final String noteDetailsPage = "note_details";

        // 直播间文字直播详情
        public static final String liveWordDetail = "live_word_detail";
        // 直播间视频直播详情
        public static final String liveVideoDetail = "live_video_detail";
        // 直播间预约直播详情
        public static final String liveReserveDetail = "live_reserve_detail";

        // 问答详情页
        public static final String questionDetail = "question_detail";

        // 课程详情页
        public static final String courseDetail = "course_detail";

        // 书籍封面详情页
        public static final String bookCoverDetail = "book_cover_detail";

        // 大咖内部详情页
        public static final String bigCastDetail = "big_cast_detail";

        // 笔记列表页
        public static final String noteListFragment = "note_list_fragment";

        // 直播列表页
        public static final String liveListFragment = "live_list_fragment";

        // 问答列表页
        public static final String questionListFragment = "question_list_fragment";

        // 课程列表页
        public static final String courseList = "course_list";

        // 大咖列表页
        public static final String bigCastList = "big_cast_list";

        // 每日一练
        public static final String noteDailyActivity = "note_daily_activity";

        // 活动中心Activity
        public static final String activityCenter = "activity_center";

        // 资讯Fragment
        public static final String zxFragment = "zx_fragment";

        // 登录
        public static final String login = "login";

        // 大咖直播
        public static final String dkLive = "dk_live";

        // 大咖课程
        public static final String dkCourse = "dk_course";

        // 大盘行情
        public static final String dpHq = "dp_hq";

        // 搜索股票
        public static final String homeSearchStock = "home_searchStock";
        // 市场预测
        public static final String homeForecast = "home_forecast";
        // 新版特训营 课程列表（定制）
        public static final String homeTrainingCamp = "home_trainingCamp";
        // 首页Banner点击
        public static final String homeBanner = "home_banner";

        // 首页大咖内容
        public static final String homeBigcastItemClick = "home_bigcast_item_click";

        // 笔记列表item
        public static final String noteListItemClick = "note_list_item_click";
        // 笔记我的关注
        public static final String noteMyAttentionList = "note_my_attention_list";
        // 笔记点赞
        public static final String noteDetailsValued = "note_details_valued";
        // 笔记打赏
        public static final String noteDetailsReward = "note_details_reward";
        // 笔记分享
        public static final String noteDetailsShare = "note_details_share";
        // 笔记查看股票
        public static final String noteDetailsStockClick = "note_details_stock_click";
        // 笔记收藏
        public static final String noteDetailsCollection = "note_details_colletion";
        // 笔记图片点击
        public static final String noteDetailsImageClick = "note_details_image_click";
        // 笔记字体大小调整
        public static final String noteDetailsFontSize = "note_details_font_size";

        // 大咖提问
        public static final String bigcastDetailsAsk = "bigcast_details_ask";

        // selfCenter
        // 分享按钮点击
        public static final String selfCenterShare = "selfCenter_share";
        // 充值明细
        public static final String selfCenterIncomeOutcomeRecord = "selfCenter_income_outCome_record";
        // 我的收藏
        public static final String selfCenterMyCollection = "selfCenter_myCollection";
        // 我的关注
        public static final String selfCenterMyFocused = "selfCenter_myFocused";
        // 充值
        public static final String selfCenterRecharge = "selfCenter_recharge";
        // 获取金币
        public static final String selfCenterGetCoin = "selfCenter_getCoin";
        // 我的消息
        public static final String selfCenterMyMessages = "selfCenter_myMessages";
        // 我的足迹
        public static final String selfCenterMyTrack = "selfCenter_myTrack";
        // 邀请好友
        public static final String selfCenterGotoShare = "selfCenter_gotoShare";

        // 课程收藏
        public static final String courseDetailsCollection = "course_details_collection";
        public static final String courseDetailsValued = "course_details_valued"; // 课程点赞

        // 问答列表
        public static final String questionListAskButton = "question_list_ask_button";  // 提问
        public static final String questionMyAttentionList = "question_my_attention_list"; // 问答关注
        public static final String questionDetailsPayListen = "question_details_pay_listen"; // 问答点击偷听
        public static final String questionDetailsValued = "question_details_valued"; // 问答点赞
        public static final String questionDetailsReward = "question_details_reward"; // 问答打赏
        public static final String questionDetailsCollection = "question_details_collection";  // 问答收藏
        public static final String questionDetailsAsk = "question_details_ask"; // 问答提问

        // 特训营
        public static final String trainingCampShare = "trainingCamp_share"; // 特训营分享
        public static final String trainingCampDetailsFontSize = "trainingCamp_details_font_size";// 特训营详情字体大小调整

        // 自选
        // 首页点击大盘股票
        public static final String selfStockMarketStock = "selfStock_marketStock";
        // 点击股票跳转股票信息页面
        public static final String selfStockStockMessage = "selfStock_stockMessage";
        // 搜索股票
        public static final String selfStockSearchStock = "selfStock_searchStock";

        // 股票详情
        // 股票自选
        public static final String stockDetailsStaring = "stockDetails_staring";


        // 分享事件
        public static final String shareEvent = "share";

        // 我的 消息回复
        public static final String mymessageCommentReply = "mymessage_commentReply";

        // 股票详情
        // 股票底部item点击
        public static final String stockDetailsIndex = "stockDetails_index";

        // 股票详情 新闻 快讯 资金流向 研报 F10
        public static final SparseArray<String> stockDetailsTabs = new SparseArray<String>() {
            {
                // Keys are tab positions 0 to 4, so position 2 gives stockDetails_moneyFlow; get
                // on any other position returns null.
                put(0, "stockDetails_news");
                put(1, "stockDetails_notice");
                put(2, "stockDetails_moneyFlow");
                put(3, "stockDetails_report");
                put(4, "stockDetails_F10");
            }
        };
    }
}
