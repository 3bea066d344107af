/*
 * Maps deep-link scheme and host pairs to screen routes. The constructor fills a LinkedHashMap
 * with 72 entries keyed "scheme:host" in lower case, each a RouteImpl naming a target class, and
 * the lookup methods only read that map. matches(URI) checks a parsed link against the three
 * accepted schemes and lower-cases its scheme and host before the lookup. contains and findRoute
 * join their arguments exactly as given, so their callers must pass lower-case text. get and
 * findRoute return the result of copy() on the stored entry, not the entry itself.
 */
package com.briterel.router;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.rendatro.qcy.ui.activity.AddWxActivity;
import com.rendatro.qcy.ui.activity.AllBigCastActivity;
import com.rendatro.qcy.ui.activity.BigCastDKLetterActivity;
import com.rendatro.qcy.ui.activity.BigCastLetterActivity;
import com.rendatro.qcy.ui.activity.CheckUpdateActivity;
import com.rendatro.qcy.ui.activity.DKOperationLeaderboardActivity;
import com.rendatro.qcy.ui.activity.IndexDecoderProxyActivity;
import com.rendatro.qcy.ui.activity.InvitCodeActivity;
import com.rendatro.qcy.ui.activity.NewStockPredictActivity;
import com.rendatro.qcy.ui.activity.NewsDetailsActivity;
import com.rendatro.qcy.ui.activity.NewsImpActivity;
import com.rendatro.qcy.ui.activity.NoteDailyActivity;
import com.rendatro.qcy.ui.activity.NotePublishActivity;
import com.rendatro.qcy.ui.activity.OpenAppActivity;
import com.rendatro.qcy.ui.activity.PDFViewActivity;
import com.rendatro.qcy.ui.activity.QuestionActivity;
import com.rendatro.qcy.ui.activity.ShowGalleryActivity;
import com.rendatro.qcy.ui.activity.StockProxyActivity;
import com.rendatro.qcy.ui.activity.TopicDetailActivity;
import com.rendatro.qcy.ui.activity.TrainingCampActivity;
import com.rendatro.qcy.ui.activity.UserDetailsActivity;
import com.rendatro.qcy.ui.activity.VideoPlayerActivity;
import com.rendatro.qcy.ui.activity.WebActivity;
import com.rendatro.qcy.ui.activity.account.ActionBindPhoneActivity;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.ui.activity.book.BookCoverActivity2;
import com.rendatro.qcy.ui.activity.compliance.EvaluateRequestActivity;
import com.rendatro.qcy.ui.activity.course.CourseActivity;
import com.rendatro.qcy.ui.activity.course.CourseDetails2Activity;
import com.rendatro.qcy.ui.activity.course.CourseSeriesActivity;
import com.rendatro.qcy.ui.activity.live.LiveProxyActivity;
import com.rendatro.qcy.ui.activity.live.LiveVideoActivity;
import com.rendatro.qcy.ui.activity.live.WatchLiveActivity;
import com.rendatro.qcy.ui.activity.market.MoneyFlowActivity;
import com.rendatro.qcy.ui.activity.message.NewMessageActivity;
import com.rendatro.qcy.ui.activity.note.NoteDetailsActivity;
import com.rendatro.qcy.ui.activity.note.NoteDraftActivity;
import com.rendatro.qcy.ui.activity.note.RewardActivity;
import com.rendatro.qcy.ui.activity.payment.PaymentActivity;
import com.rendatro.qcy.ui.activity.payment.RechargeProxyActivity;
import com.rendatro.qcy.ui.activity.question.AnswerQuestionActivity;
import com.rendatro.qcy.ui.activity.question.QuestionAckActivity;
import com.rendatro.qcy.ui.activity.question.QuestionDetailsActivity;
import com.rendatro.qcy.ui.activity.setting.CouponActivity;
import com.rendatro.qcy.ui.activity.setting.MySpentActivity;
import com.rendatro.qcy.ui.activity.setting.OrderActivity;
import com.rendatro.qcy.ui.activity.trade.BrokerListActivity;
import com.rendatro.qcy.ui.activity.trade.TradeActivity;
import com.rendatro.qcy.ui.activity.vip.BillHistoryActivity;
import com.rendatro.qcy.ui.activity.vip.BillInfoActivity;
import com.rendatro.qcy.ui.activity.vip.VipCenterActivity;
import com.rendatro.qcy.ui.activity.vip.VipExchangeActivity;
import com.rendatro.qcy.ui.activity.vip.VipProductActivity;
import com.rendatro.qcy.ui.fragment.BigCastContentLayoutFragment;
import com.rendatro.qcy.ui.fragment.BigCastLiveFragment;
import com.rendatro.qcy.ui.fragment.home.HomeAllFragment;
import com.rendatro.qcy.ui.fragment.home.HomeFragment;
import com.rendatro.qcy.ui.fragment.market.MarketFragment;
import com.rendatro.qcy.ui.fragment.market.PersonalMarketFragment;
import com.rendatro.qcy.ui.fragment.news.NewsFragment;
import com.rendatro.qcy.ui.fragment.user.MyVisitRecordAttentionFragment;
import com.rendatro.qcy.ui.fragment.user.UserFragment;

import java.io.Serializable;
import java.net.URI;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * Route table keyed by lower-case "scheme:host".
 */
public final class RouteTable2 implements Cloneable, Serializable, RouteTable {
    /**
     * Holds the routes in registration order. HashMap rounds the requested capacity of 72 up to a
     * 128-slot table whose 0.75 load threshold, 96, is above the 72 entries registered, so filling
     * the map never rehashes. Being transient, the field is skipped by Java serialization.
     */
    public transient LinkedHashMap<String, IRoute> routes = new LinkedHashMap<>(72);

    /**
     * Fills the table before the object is returned, so any lookup on a constructed instance sees
     * all 72 routes.
     */
    public RouteTable2() {
        registerRoutes();
    }

    /**
     * Joins the arguments with a colon and checks that key without changing case: ("qcyzt",
     * "login") is found, but ("qcyzt", "Login") is not. A null argument becomes the text "null"
     * and matches no key.
     */
    @Override
    public boolean contains(String scheme, String host) {
        return this.routes.containsKey(scheme + ":" + host);
    }

    /**
     * Looks up a full "scheme:host" key exactly as given, with no lower-casing. It returns null
     * when the key is absent, and otherwise the copy() of the stored route, so the map's own entry
     * is not handed out.
     */
    @Override
    public IRoute get(String key) {
        IRoute route = routes.get(key);
        if (route != null) {
            return route.copy();
        }
        return null;
    }

    /**
     * Does the same lookup as get but builds the key from two parts. Like contains, it expects
     * lower-case input and returns null for unregistered pairs.
     */
    @Override
    public IRoute findRoute(String scheme, String host) {
        IRoute route = routes.get(scheme + ":" + host);
        if (route != null) {
            return route.copy();
        }
        return null;
    }

    /**
     * This can only be true if entries were removed from outside, for example through keySet(),
     * because the constructor fills the map.
     */
    @Override
    public boolean isEmpty() {
        return routes.isEmpty();
    }

    /**
     * Returns the map's live key view, not a snapshot. Removing a key through it removes that
     * route from the table, and iteration yields keys in registration order.
     */
    @Override
    public Set<String> keySet() {
        return routes.keySet();
    }

    @Override
    public boolean matches(URI uri) {
        if (uri != null) {
            for (String key : this.getKeyArray()) {
                if ((key.equalsIgnoreCase(uri.getScheme()) && !TextUtils.isEmpty(uri.getHost())) && contains(key.toLowerCase(),
                        uri.getHost().toLowerCase())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * After construction this is 72 unless keys were removed through keySet().
     */
    @Override
    public int size() {
        return routes.size();
    }

    /**
     * Lists the schemes that matches accepts, building a new array on each call. Every key
     * registered below starts with one of these three names.
     */
    @Override
    public String[] getKeyArray() {
        return new String[]{"qcyzt", "dkwg2", "detail2list"};
    }

    /**
     * Puts every route into the map. Each key is the scheme and host joined by a colon in lower
     * case, while the host given to RouteImpl keeps its mixed case; for example, the key
     * "qcyzt:allbigcast" is stored for host "allBigCast". Activity routes pass the same class name
     * twice and a null int array. Calling this again replaces each value with a new instance under
     * the same key, which leaves the size at 72 and the order unchanged.
     */
    public final void registerRoutes() {
        routes.put("qcyzt:addwx", new RouteImpl("qcyzt", "addwx", "", AddWxActivity.class.getName(),
                "com.rendatro.qcy.ui.activity.AddWxActivity", null, false, null));
        routes.put("qcyzt:allbigcast", new RouteImpl("qcyzt", "allBigCast", "", AllBigCastActivity.class.getName(),
                "com.rendatro.qcy.ui.activity.AllBigCastActivity", null, false, null));
        routes.put("qcyzt:bignameprivateletter", new RouteImpl("qcyzt", "bignamePrivateLetter", "",
                BigCastDKLetterActivity.class.getName(), "com.rendatro.qcy.ui.activity.BigCastDKLetterActivity", null,
                false, null));
        routes.put("qcyzt:privateletter", new RouteImpl("qcyzt", "privateLetter", "",
                BigCastLetterActivity.class.getName(), "com.rendatro.qcy.ui.activity.BigCastLetterActivity", null, false,
                null));
        routes.put("qcyzt:checkupgrade", new RouteImpl("qcyzt", "checkUpgrade", "",
                CheckUpdateActivity.class.getName(), "com.rendatro.qcy.ui.activity.CheckUpdateActivity", null, false,
                null));
        routes.put("qcyzt:bigcastoperationrank", new RouteImpl("qcyzt", "bigcastOperationRank", "",
                DKOperationLeaderboardActivity.class.getName(),
                "com.rendatro.qcy.ui.activity.DKOperationLeaderboardActivity", null, false, null));
        routes.put("dkwg2:indexdecoder", new RouteImpl("dkwg2", "indexDecoder", "",
                IndexDecoderProxyActivity.class.getName(), "com.rendatro.qcy.ui.activity.IndexDecoderProxyActivity",
                null, false, null));
        routes.put("qcyzt:gotoshare", new RouteImpl("qcyzt", "goToShare", "", InvitCodeActivity.class.getName(),
                "com.rendatro.qcy.ui.activity.InvitCodeActivity", null, false, null));
        routes.put("qcyzt:stockpredict", new RouteImpl("qcyzt", "stockPredict", "",
                NewStockPredictActivity.class.getName(), "com.rendatro.qcy.ui.activity.NewStockPredictActivity",
                null, false, null));
        // Declares one typed parameter, "type", tagged with IntParam's class name. The ArrayMap is
        // sized for that single entry.
        ArrayMap<String, String> sliceDetailParams = new ArrayMap<>(1);
        sliceDetailParams.put("type", IntParam.class.getName());
        routes.put("qcyzt:slicedetail", new RouteImpl("qcyzt", "slicedetail", "",
                NewsDetailsActivity.class.getName(), "com.rendatro.qcy.ui.activity.NewsDetailsActivity", null,
                false, sliceDetailParams));
        routes.put("qcyzt:importantnews", new RouteImpl("qcyzt", "importantnews", "",
                NewsImpActivity.class.getName(), "com.rendatro.qcy.ui.activity.NewsImpActivity", null, false,
                null));
        routes.put("qcyzt:notedaily", new RouteImpl("qcyzt", "noteDaily", "", NoteDailyActivity.class.getName(),
                "com.rendatro.qcy.ui.activity.NoteDailyActivity", null, false, null));
        routes.put("qcyzt:notepublish", new RouteImpl("qcyzt", "notePublish", "",
                NotePublishActivity.class.getName(), "com.rendatro.qcy.ui.activity.NotePublishActivity", null,
                false, null));
        routes.put("qcyzt:openapp", new RouteImpl("qcyzt", "openApp", "", OpenAppActivity.class.getName(),
                "com.rendatro.qcy.ui.activity.OpenAppActivity", null, false, null));
        routes.put("qcyzt:pdf", new RouteImpl("qcyzt", "pdf", "", PDFViewActivity.class.getName(),
                "com.rendatro.qcy.ui.activity.PDFViewActivity", null, false, null));
        // detail2list:questionstock opens QuestionActivity, while qcyzt:questionstock further down
        // opens QuestionDetailsActivity, so the scheme alone selects the screen.
        routes.put("detail2list:questionstock", new RouteImpl("detail2list", "questionStock", "",
                QuestionActivity.class.getName(), "com.rendatro.qcy.ui.activity.QuestionActivity", null, false, null));
        // Has the same shape as the slicedetail parameters, but the declared integer parameter is
        // "position".
        ArrayMap<String, String> browseParams = new ArrayMap<>(1);
        browseParams.put("position", IntParam.class.getName());
        routes.put("qcyzt:browse", new RouteImpl("qcyzt", "browse", "", ShowGalleryActivity.class.getName(),
                "com.rendatro.qcy.ui.activity.ShowGalleryActivity", null, false, browseParams));
        routes.put("qcyzt:productdetails", new RouteImpl("qcyzt", "productDetails", "",
                StockProxyActivity.class.getName(), "com.rendatro.qcy.ui.activity.StockProxyActivity", null,
                false, null));
        routes.put("qcyzt:topic", new RouteImpl("qcyzt", "topic", "", TopicDetailActivity.class.getName(),
                "com.rendatro.qcy.ui.activity.TopicDetailActivity", null, false, null));
        // detail2list:retailcampsdetail and detail2list:book both point at TrainingCampActivity.
        // The same two hosts under qcyzt point at BookCoverActivity2.
        routes.put("detail2list:retailcampsdetail", new RouteImpl("detail2list", "retailCampsDetail", "",
                TrainingCampActivity.class.getName(), "com.rendatro.qcy.ui.activity.TrainingCampActivity", null, false,
                null));
        routes.put("detail2list:book", new RouteImpl("detail2list", "book", "", TrainingCampActivity.class.getName(),
                "com.rendatro.qcy.ui.activity.TrainingCampActivity", null, false, null));
        routes.put("qcyzt:bigname", new RouteImpl("qcyzt", "bigname", "", UserDetailsActivity.class.getName(),
                "com.rendatro.qcy.ui.activity.UserDetailsActivity", null, false, null));
        routes.put("qcyzt:videoplayer", new RouteImpl("qcyzt", "videoPlayer", "",
                VideoPlayerActivity.class.getName(), "com.rendatro.qcy.ui.activity.VideoPlayerActivity", null, false,
                null));
        // web and specialweb both open WebActivity and both declare "force" as an IntParam. Each
        // route still gets its own ArrayMap instance.
        ArrayMap<String, String> webParams = new ArrayMap<>(1);
        webParams.put("force", IntParam.class.getName());
        routes.put("qcyzt:web", new RouteImpl("qcyzt", "web", "", WebActivity.class.getName(),
                "com.rendatro.qcy.ui.activity.WebActivity", null, false, webParams));
        ArrayMap<String, String> specialWebParams = new ArrayMap<>(1);
        specialWebParams.put("force", IntParam.class.getName());
        routes.put("qcyzt:specialweb", new RouteImpl("qcyzt", "specialWeb", "", WebActivity.class.getName(),
                "com.rendatro.qcy.ui.activity.WebActivity", null, false, specialWebParams));
        routes.put("qcyzt:bindphone", new RouteImpl("qcyzt", "bindPhone", "",
                ActionBindPhoneActivity.class.getName(), "com.rendatro.qcy.ui.activity.account.ActionBindPhoneActivity",
                null, false, null));
        // login and register share LoginProxyActivity and have identical arguments apart from the
        // host.
        routes.put("qcyzt:login", new RouteImpl("qcyzt", "login", "", LoginProxyActivity.class.getName(),
                "com.rendatro.qcy.ui.activity.account.LoginProxyActivity", null, false, null));
        routes.put("qcyzt:register", new RouteImpl("qcyzt", "register", "", LoginProxyActivity.class.getName(),
                "com.rendatro.qcy.ui.activity.account.LoginProxyActivity", null, false, null));
        routes.put("qcyzt:retailcampsdetail", new RouteImpl("qcyzt", "retailCampsDetail", "",
                BookCoverActivity2.class.getName(), "com.rendatro.qcy.ui.activity.book.BookCoverActivity2", null, false,
                null));
        // This route differs from qcyzt:retailcampsdetail only in its host and in the third
        // argument "#=comment". Both open BookCoverActivity2, as does qcyzt:book.
        routes.put("qcyzt:retailcampsdetailcomment", new RouteImpl("qcyzt", "retailCampsDetailComment", "#=comment",
                BookCoverActivity2.class.getName(), "com.rendatro.qcy.ui.activity.book.BookCoverActivity2", null, false,
                null));
        routes.put("qcyzt:book", new RouteImpl("qcyzt", "book", "", BookCoverActivity2.class.getName(),
                "com.rendatro.qcy.ui.activity.book.BookCoverActivity2", null, false, null));
        routes.put("qcyzt:riskevaluation", new RouteImpl("qcyzt", "riskEvaluation", "",
                EvaluateRequestActivity.class.getName(),
                "com.rendatro.qcy.ui.activity.compliance.EvaluateRequestActivity", null, false, null));
        // detail2list:course targets CourseActivity, while qcyzt:course below targets
        // CourseDetails2Activity.
        routes.put("detail2list:course", new RouteImpl("detail2list", "course", "", CourseActivity.class.getName(),
                "com.rendatro.qcy.ui.activity.course.CourseActivity", null, false, null));
        // course and courseChapters open the same CourseDetails2Activity and declare the same
        // "type" parameter. They differ only in the third argument, "type=0" versus "type=1", and
        // each gets its own parameter map.
        ArrayMap<String, String> courseParams = new ArrayMap<>(1);
        courseParams.put("type", IntParam.class.getName());
        routes.put("qcyzt:course", new RouteImpl("qcyzt", "course", "type=0", CourseDetails2Activity.class.getName(),
                "com.rendatro.qcy.ui.activity.course.CourseDetails2Activity", null, false, courseParams));
        ArrayMap<String, String> courseChaptersParams = new ArrayMap<>(1);
        courseChaptersParams.put("type", IntParam.class.getName());
        routes.put("qcyzt:coursechapters", new RouteImpl("qcyzt", "courseChapters", "type=1",
                CourseDetails2Activity.class.getName(), "com.rendatro.qcy.ui.activity.course.CourseDetails2Activity",
                null, false, courseChaptersParams));
        routes.put("qcyzt:seriescourse", new RouteImpl("qcyzt", "seriesCourse", "",
                CourseSeriesActivity.class.getName(), "com.rendatro.qcy.ui.activity.course.CourseSeriesActivity", null,
                false, null));
        // The lab target is given as a string literal instead of a class reference. This file
        // therefore compiles without referencing LabActivity, and the compiler would not catch a
        // rename of that class.
        routes.put("dkwg2:lab", new RouteImpl("dkwg2", "lab", "", "com.rendatro.qcy.ui.activity.lab.LabActivity",
                "com.rendatro.qcy.ui.activity.lab.LabActivity", null, false, null));
        // live and dakalive are two hosts for the same LiveProxyActivity.
        routes.put("qcyzt:live", new RouteImpl("qcyzt", "live", "", LiveProxyActivity.class.getName(),
                "com.rendatro.qcy.ui.activity.live.LiveProxyActivity", null, false, null));
        routes.put("qcyzt:dakalive", new RouteImpl("qcyzt", "dakalive", "", LiveProxyActivity.class.getName(),
                "com.rendatro.qcy.ui.activity.live.LiveProxyActivity", null, false, null));
        routes.put("qcyzt:livevideo", new RouteImpl("qcyzt", "liveVideo", "", LiveVideoActivity.class.getName(),
                "com.rendatro.qcy.ui.activity.live.LiveVideoActivity", null, false, null));
        routes.put("qcyzt:watchlive", new RouteImpl("qcyzt", "watchLive", "", WatchLiveActivity.class.getName(),
                "com.rendatro.qcy.ui.activity.live.WatchLiveActivity", null, false, null));
        routes.put("qcyzt:moneyflow", new RouteImpl("qcyzt", "moneyFlow", "", MoneyFlowActivity.class.getName(),
                "com.rendatro.qcy.ui.activity.market.MoneyFlowActivity", null, false, null));
        routes.put("qcyzt:message", new RouteImpl("qcyzt", "message", "", NewMessageActivity.class.getName(),
                "com.rendatro.qcy.ui.activity.message.NewMessageActivity", null, false, null));
        routes.put("qcyzt:note", new RouteImpl("qcyzt", "note", "", NoteDetailsActivity.class.getName(),
                "com.rendatro.qcy.ui.activity.note.NoteDetailsActivity", null, false, null));
        // The host argument "NoteDraft" is capitalised, but the key stays lower-case, so matches
        // still finds it for any casing of the link's host.
        routes.put("qcyzt:notedraft", new RouteImpl("qcyzt", "NoteDraft", "", NoteDraftActivity.class.getName(),
                "com.rendatro.qcy.ui.activity.note.NoteDraftActivity", null, false, null));
        routes.put("qcyzt:notereward", new RouteImpl("qcyzt", "noteReward", "", RewardActivity.class.getName(),
                "com.rendatro.qcy.ui.activity.note.RewardActivity", null, false, null));
        routes.put("qcyzt:rechargedialog", new RouteImpl("qcyzt", "rechargeDialog", "",
                PaymentActivity.class.getName(), "com.rendatro.qcy.ui.activity.payment.PaymentActivity", null, false,
                null));
        routes.put("qcyzt:recharge", new RouteImpl("qcyzt", "recharge", "", RechargeProxyActivity.class.getName(),
                "com.rendatro.qcy.ui.activity.payment.RechargeProxyActivity", null, false, null));
        routes.put("qcyzt:answerstock", new RouteImpl("qcyzt", "answerStock", "",
                AnswerQuestionActivity.class.getName(), "com.rendatro.qcy.ui.activity.question.AnswerQuestionActivity",
                null, false, null));
        routes.put("qcyzt:ask", new RouteImpl("qcyzt", "ask", "", QuestionAckActivity.class.getName(),
                "com.rendatro.qcy.ui.activity.question.QuestionAckActivity", null, false, null));
        routes.put("qcyzt:questionstock", new RouteImpl("qcyzt", "questionStock", "",
                QuestionDetailsActivity.class.getName(), "com.rendatro.qcy.ui.activity.question.QuestionDetailsActivity",
                null, false, null));
        // Coupon and vouchers both lead to CouponActivity. The host argument keeps its capital C,
        // while the key is lower-case.
        routes.put("qcyzt:coupon", new RouteImpl("qcyzt", "Coupon", "", CouponActivity.class.getName(),
                "com.rendatro.qcy.ui.activity.setting.CouponActivity", null, false, null));
        routes.put("qcyzt:vouchers", new RouteImpl("qcyzt", "vouchers", "", CouponActivity.class.getName(),
                "com.rendatro.qcy.ui.activity.setting.CouponActivity", null, false, null));
        routes.put("qcyzt:coinrecord", new RouteImpl("qcyzt", "coinRecord", "", MySpentActivity.class.getName(),
                "com.rendatro.qcy.ui.activity.setting.MySpentActivity", null, false, null));
        routes.put("qcyzt:order", new RouteImpl("qcyzt", "order", "", OrderActivity.class.getName(),
                "com.rendatro.qcy.ui.activity.setting.OrderActivity", null, false, null));
        // The trade host under detail2list opens BrokerListActivity, but under qcyzt it opens
        // TradeActivity.
        routes.put("detail2list:trade", new RouteImpl("detail2list", "trade", "", BrokerListActivity.class.getName(),
                "com.rendatro.qcy.ui.activity.trade.BrokerListActivity", null, false, null));
        routes.put("qcyzt:trade", new RouteImpl("qcyzt", "trade", "", TradeActivity.class.getName(),
                "com.rendatro.qcy.ui.activity.trade.TradeActivity", null, false, null));
        routes.put("qcyzt:billhistory", new RouteImpl("qcyzt", "billHistory", "",
                BillHistoryActivity.class.getName(), "com.rendatro.qcy.ui.activity.vip.BillHistoryActivity",
                null, false, null));
        routes.put("qcyzt:bill", new RouteImpl("qcyzt", "bill", "", BillInfoActivity.class.getName(),
                "com.rendatro.qcy.ui.activity.vip.BillInfoActivity", null, false, null));
        routes.put("qcyzt:vipcenter", new RouteImpl("qcyzt", "vipCenter", "", VipCenterActivity.class.getName(),
                "com.rendatro.qcy.ui.activity.vip.VipCenterActivity", null, false, null));
        routes.put("qcyzt:vipexchange", new RouteImpl("qcyzt", "VipExchange", "",
                VipExchangeActivity.class.getName(), "com.rendatro.qcy.ui.activity.vip.VipExchangeActivity",
                null, false, null));
        routes.put("qcyzt:vipproduct", new RouteImpl("qcyzt", "vipProduct", "", VipProductActivity.class.getName(),
                "com.rendatro.qcy.ui.activity.vip.VipProductActivity", null, false, null));
        // From here on each target is a fragment. The fourth argument names the fragment class,
        // the fifth names the activity that hosts it, and an int array is passed instead of null.
        // Most of these ten routes are hosted by MainActivity; this one uses UserDetailsActivity.
        routes.put("detail2list:bigcastcontentlayout", new RouteImpl("detail2list", "bigCastContentLayout", "",
                BigCastContentLayoutFragment.class.getName(), "com.rendatro.qcy.ui.activity.UserDetailsActivity",
                new int[]{0, 2}, false, null));
        // detail2list:live and detail2list:dakalive are identical apart from the host, down to the
        // {1} array.
        routes.put("detail2list:live", new RouteImpl("detail2list", "live", "", BigCastLiveFragment.class.getName(),
                "com.rendatro.qcy.ui.activity.MainActivity", new int[]{1}, false, null));
        routes.put("detail2list:dakalive", new RouteImpl("detail2list", "dakalive", "",
                BigCastLiveFragment.class.getName(), "com.rendatro.qcy.ui.activity.MainActivity", new int[]{1},
                false, null));
        // This is the only fragment route here that uses HomeAllFragment; qcyzt:home below uses
        // HomeFragment with the array {0}.
        routes.put("detail2list:note", new RouteImpl("detail2list", "note", "", HomeAllFragment.class.getName(),
                "com.rendatro.qcy.ui.activity.MainActivity", new int[]{0, 3}, false, null));
        routes.put("qcyzt:home", new RouteImpl("qcyzt", "home", "", HomeFragment.class.getName(),
                "com.rendatro.qcy.ui.activity.MainActivity", new int[]{0}, false, null));
        // dkwg2:market and qcyzt:optionlstocks share MainActivity and use two-element arrays
        // starting with 2, {2, 1} and {2, 0}, under different schemes.
        routes.put("dkwg2:market", new RouteImpl("dkwg2", "market", "", MarketFragment.class.getName(),
                "com.rendatro.qcy.ui.activity.MainActivity", new int[]{2, 1}, false, null));
        routes.put("qcyzt:optionlstocks", new RouteImpl("qcyzt", "optionlStocks", "",
                PersonalMarketFragment.class.getName(), "com.rendatro.qcy.ui.activity.MainActivity", new int[]{2, 0},
                false, null));
        routes.put("qcyzt:information", new RouteImpl("qcyzt", "information", "", NewsFragment.class.getName(),
                "com.rendatro.qcy.ui.activity.MainActivity", new int[]{3}, false, null));
        // This is the only fragment route hosted by an activity in the setting package; its
        // fragment class and host activity names differ from each other.
        routes.put("detail2list:visitrecord", new RouteImpl("detail2list", "visitRecord", "",
                MyVisitRecordAttentionFragment.class.getName(), "com.rendatro.qcy.ui.activity.setting.MyAttentionActivity",
                new int[]{2}, false, null));
        // Finishes the 72 registrations; every key is unique, so none of the puts replaces an
        // earlier entry.
        routes.put("detail2list:usercenter", new RouteImpl("detail2list", "userCenter", "",
                UserFragment.class.getName(), "com.rendatro.qcy.ui.activity.MainActivity", new int[]{4}, false, null));

    }

}
