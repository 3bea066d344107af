/*
 * Personal-center screen that the Router can open. Its rows are built at run time, while a fixed
 * header shows the user's session data. A SettingPresenter is created in onCreate and drives the
 * screen through the SettingContract.View callbacks. The create* methods append rows and spacers
 * to productContainer in the order they are called. login() and unLogin() switch the header
 * between its two states. Taps on fixed header views are handled here. Taps on built rows pass
 * their string tag to presenter.onItemClick. The paused flag, set in onPause and cleared in
 * onStart, makes login and unLogin skip their UI updates while the screen is paused.
 */
package com.briterel.dkwg.ui.activity.setting;

import com.rendatro.qcy.ui.activity.compliance.EvaluateRequestActivity;
import com.rendatro.qcy.ui.activity.compliance.LoggingInfoActivity;
import com.rendatro.qcy.ui.activity.setting.AboutUsActivity;
import com.rendatro.qcy.ui.activity.setting.MyAttentionActivity;
import com.rendatro.qcy.ui.activity.setting.MyCollectionActivity;
import com.rendatro.qcy.ui.activity.setting.MyFootHistoryActivity;
import com.rendatro.qcy.ui.activity.setting.MyInformationActivity;
import com.rendatro.qcy.ui.activity.setting.MySpentActivity;
import com.rendatro.qcy.ui.activity.setting.SubSettingAct;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import session.SessionManager;
import com.rendatro.qcy.http.ContentServiceHolder;
import com.briterel.router.Router;
import com.briterel.dkwg.ui.mvp.setting.SettingContract;
import com.rendatro.qcy.util.DateFormatUtil;
import com.rendatro.qcy.util.DensityUtil;
import app.image.ImageLoader;
import com.briterel.dkwg.util.ViewUtils;
import app.analytics.AnalyticsHelper;
import com.rendatro.qcy.util.StringUtils;
import com.rendatro.qcy.util.CacheUtil;
import com.briterel.router.Route;

import com.briterel.dkwg.R;
import com.rendatro.qcy.ui.activity.BaseActivity;
import com.rendatro.qcy.ui.activity.InvitCodeActivity;
import com.rendatro.qcy.ui.activity.WebActivity;
import com.rendatro.qcy.ui.activity.account.ActionBindPhoneActivity;
import com.rendatro.qcy.ui.activity.account.LoginActivity;
import com.rendatro.qcy.ui.activity.setting.CouponActivity;
import com.rendatro.qcy.ui.activity.vip.VipCenterActivity;
import com.rendatro.qcy.ui.activity.message.NewMessageActivity;
import com.rendatro.qcy.ui.activity.payment.RechargeProxyActivity;
import com.rendatro.qcy.ui.activity.ActiveCenterActivity;
import com.briterel.dkwg.ui.mvp.setting.SettingPresenter;
import com.rendatro.qcy.ui.widget.CircleImgView;
import com.rendatro.qcy.ui.widget.CustomLineLayout;

import java.util.Map;

/**
 * Makes this activity addressable through the app's Router under the qcyzt scheme and the
 * userCenter host.
 */
@Route(scheme = "qcyzt", host = "userCenter")
public class SettingActivity extends BaseActivity implements SettingContract.View, View.OnClickListener {
    private CircleImgView avatarView;
    private TextView userNameView;
    private TextView userTitleView;
    private TextView descriptionView;
    private TextView moreView;
    private TextView myAttentionView;
    private TextView myHistoryView;
    private TextView myCardView;
    private TextView myCollectionView;
    private TextView bigCastView;
    private View laurelView;
    private View vipBrandView;
    private TextView vipTimeView;
    private TextView loginView;
    private View unLoginLayout;
    private View nameLayout;
    private View userActionLayout;
    private View userCoinView;
    /**
     * Container for the rows built at run time. It stays null until initViews looks it up, which
     * is why findItemByTag checks it for null.
     */
    private LinearLayout productContainer = null;
    private SettingPresenter presenter;
    /**
     * True from onPause until the next onStart. The runnables posted by login() and unLogin() read
     * it when they run and drop their update if it is set; they do not retry later.
     */
    private boolean paused = false;
    /**
     * Read once in initViews from the openRecharge config entry. It decides both the label of
     * moreView and where handleMoreAction goes.
     */
    private String rechargeMode;
    /**
     * Last text built by showLastActive. applyActivityArea reuses it when an activity_area row is
     * created later without a hint of its own.
     */
    private String activityAreaText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_layout);
        presenter = new SettingPresenter(this);
        // The view is attached before initialize and refreshItems run.
        presenter.setView(this);
        presenter.initialize();
        presenter.refreshItems();
    }

    @Override
    public void finishSelf() {
        finish();
    }

    @Override
    public void initViews() {
        initTopBarForLeft("个人中心");
        ImageView cover = findViewById(R.id.cover);
        cover.setImageResource(R.drawable.setting_bg_svg);
        productContainer = findViewById(R.id.product_container);
        avatarView = findViewById(R.id.head_view);
        laurelView = findViewById(R.id.laurel);
        vipBrandView = findViewById(R.id.vip_brand);
        vipTimeView = findViewById(R.id.vip_time);
        userNameView = findViewById(R.id.name);
        userTitleView = findViewById(R.id.user_title);
        descriptionView = findViewById(R.id.description);
        moreView = findViewById(R.id.more);
        myAttentionView = findViewById(R.id.my_attention);
        myHistoryView = findViewById(R.id.my_history);
        myCardView = findViewById(R.id.my_card);
        myCollectionView = findViewById(R.id.my_collection);
        bigCastView = findViewById(R.id.bigcast);
        nameLayout = findViewById(R.id.name_layout);
        unLoginLayout = findViewById(R.id.unlogin_layout);
        userActionLayout = findViewById(R.id.user_action);
        userCoinView = findViewById(R.id.user_coin);
        loginView = findViewById(R.id.login);
        // Defaults to "0" when the config entry is missing. "0" and "1" each set their own label.
        // Any other value leaves the label from the layout, but handleMoreAction still treats it
        // as the recharge case.
        rechargeMode = CacheUtil.getConfigStringOrDefault(this, "openRecharge", "0");
        if ("0".equals(rechargeMode)) {
            moreView.setText("领取");
        } else if ("1".equals(rechargeMode)) {
            moreView.setText("充值");
        }
        // Only the fixed header views are wired here; each row built at run time gets its listener
        // in createItem.
        moreView.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        nameLayout.setOnClickListener(this);
        findViewById(R.id.my_attention_parent).setOnClickListener(this);
        findViewById(R.id.my_collection_parent).setOnClickListener(this);
        findViewById(R.id.my_history_parent).setOnClickListener(this);
        findViewById(R.id.my_coupon_parent).setOnClickListener(this);
        loginView.setOnClickListener(this);
    }

    private void loadUserInfo() {
        // The logged-in layout is shown before the session lookup, so it stays visible even when
        // the early return below is taken.
        userActionLayout.setVisibility(View.VISIBLE);
        nameLayout.setVisibility(View.VISIBLE);
        unLoginLayout.setVisibility(View.GONE);
        // All header fields come from one SessionManager lookup. An empty map means no values are
        // stored, and the method stops after switching the layout.
        Map<String, String> attributes = SessionManager.getInstance().getValues(this, "user_ico", "user_flag", "user_name", "user_profiles", "user_title", "notice_num", "ticket_num", "collect_note_num", "collect_question_num", "coin", "vip", "vip_expire_date", "collect_report_num");
        if (attributes.isEmpty()) {
            return;
        }
        ImageLoader.loadUrlWithPlaceholder(this, attributes.get("user_ico"), avatarView, R.drawable.default_person_avatar);
        // A value of "1" gives the avatar a 3dp gold border and shows the laurel. Anything else,
        // including a missing value, gives a 0dp transparent border. vipBrandView is hidden in
        // both branches.
        if ("1".equals(attributes.get("vip"))) {
            avatarView.setBorderWidth(DensityUtil.dp2px(this, 3F));
            avatarView.setBorderColor(Color.parseColor("#c0a74f"));
            laurelView.setVisibility(View.VISIBLE);
            vipBrandView.setVisibility(View.GONE);
        } else {
            avatarView.setBorderWidth(DensityUtil.dp2px(this, 0F));
            avatarView.setBorderColor(Color.parseColor("#00000000"));
            laurelView.setVisibility(View.GONE);
            vipBrandView.setVisibility(View.GONE);
        }
        if ("1".equals(attributes.get("vip"))) {
            vipTimeView.setVisibility(View.VISIBLE);
            String expireTime = attributes.get("vip_expire_date");
            if (!StringUtils.isEmpty(expireTime)) {
                // The stored expiry is parsed as a long timestamp and formatted as yyyy-MM-dd. A
                // non-numeric value throws NumberFormatException, and an empty one leaves the
                // previous text in place.
                expireTime = "VIP有效期至" + DateFormatUtil.format(Long.parseLong(expireTime), "yyyy-MM-dd");
                vipTimeView.setText(expireTime);
            }
        } else {
            vipTimeView.setVisibility(View.GONE);
        }
        String userType = "";
        boolean flag = false;
        // flag is true when user_flag is "0" or absent. Then the title is hidden and moreView is
        // shown. Any other user_flag value shows the title and hides moreView.
        if (attributes.containsKey("user_flag")) {
            flag = "0".equals(attributes.get("user_flag"));
        } else {
            flag = true;
        }
        if (!flag) {
            userType = attributes.get("user_title");
            userTitleView.setVisibility(View.VISIBLE);
            ((ViewGroup) userTitleView.getParent()).getChildAt(1).setVisibility(View.VISIBLE);
            userTitleView.setText(userType);
        } else {
            userTitleView.setVisibility(View.GONE);
            ((ViewGroup) userTitleView.getParent()).getChildAt(1).setVisibility(View.GONE);
        }
        userCoinView.setVisibility(View.VISIBLE);
        if (flag) {
            moreView.setVisibility(View.VISIBLE);
        } else {
            moreView.setVisibility(View.GONE);
        }
        String userName = attributes.get("user_name");
        String description = attributes.get("user_profiles");
        if (userName != null) {
            // Name and profile are cut to their first 16 UTF-16 chars; for example, a 20-char name
            // shows only its first 16.
            if (userName.length() > 16) {
                userName = userName.substring(0, 16);
            }
            userNameView.setText(userName);
        }
        if (description != null) {
            if (description.length() > 16) {
                description = description.substring(0, 16);
            }
            descriptionView.setText(description);
        }
        String noticeNum = attributes.get("notice_num");
        if (noticeNum == null || noticeNum.isEmpty()) {
            noticeNum = "0";
        }
        String ticketNum = attributes.get("ticket_num");
        if (ticketNum == null || ticketNum.isEmpty()) {
            ticketNum = "0";
        }
        String collectNum = attributes.get("collect_note_num");
        String collectOneNum = attributes.get("collect_question_num");
        String collectTwoNum = attributes.get("collect_report_num");
        if (StringUtils.isEmpty(collectNum)) {
            collectNum = "0";
        }
        if (StringUtils.isEmpty(collectTwoNum)) {
            collectTwoNum = "0";
        }
        if (StringUtils.isEmpty(collectOneNum)) {
            collectOneNum = "0";
        }
        // The three collection counts are added into one value, so "2", "3" and empty give 2+3+0 =
        // "5". A non-numeric count throws NumberFormatException. The second argument is fixed at
        // "0", so the history label is always formatted with 0.
        updateCounters(noticeNum, "0", (Integer.parseInt(collectNum) + Integer.parseInt(collectOneNum) + Integer.parseInt(collectTwoNum)) + "", ticketNum);
        String coin = attributes.get("coin");
        if (StringUtils.isEmpty(coin)) {
            coin = "0";
        }
        // An empty or missing coin value is shown as 0.
        bigCastView.setText("投顾币余额:" + coin);
    }

    /**
     * Resets the header to the logged-out layout with the same non-VIP avatar border and hidden
     * VIP views as loadUserInfo's non-VIP branch.
     */
    private void showUnloginState() {
        userActionLayout.setVisibility(View.GONE);
        userCoinView.setVisibility(View.GONE);
        avatarView.setImageResource(R.color.transparent);
        avatarView.setImageResource(R.drawable.default_person_avatar);
        nameLayout.setVisibility(View.GONE);
        unLoginLayout.setVisibility(View.VISIBLE);
        avatarView.setBorderWidth(DensityUtil.dp2px(this, 0F));
        avatarView.setBorderColor(Color.parseColor("#00000000"));
        laurelView.setVisibility(View.GONE);
        vipBrandView.setVisibility(View.GONE);
        vipTimeView.setVisibility(View.GONE);
    }

    private void openLogin() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void openMyMessageCenter() {
        startActivity(new Intent(this, NewMessageActivity.class));
        // Each of these navigations sends its analytics event after starting the target screen,
        // with value 0 and this class's simple name as the label.
        AnalyticsHelper.sendCustomEvent("selfCenter_myMessages", 0L, SettingActivity.class.getSimpleName(), null);
    }

    @Override
    public void openMySpent() {
        startActivity(new Intent(this, MySpentActivity.class));
        AnalyticsHelper.sendCustomEvent("selfCenter_income_outCome_record", 0L, SettingActivity.class.getSimpleName(), null);
    }

    @Override
    public void openSecuritiesBusiness() {
        startActivity(new Intent(this, MyBrokerActivity.class));
    }

    @Override
    public void openBigCast() {
        Intent intent = new Intent(this, WebActivity.class);
        // This path goes into the url extra as it is. howToUseApp, by contrast, passes its path
        // through ContentServiceHolder.getContentUrl first.
        intent.putExtra("url", "/#/my_index");
        startActivity(intent);
    }

    @Override
    public void openAccountSafe() {
        startActivity(new Intent(this, ActionBindPhoneActivity.class));
    }

    @Override
    public void riskEvaluat() {
        // Users whose userSource is "2" get a toast instead of the form; userMsgRegister applies
        // the same check.
        if ("2".equals(SessionManager.getInstance().getUserValue(this, "userSource"))) {
            showToast("无法编辑");
            return;
        }
        Intent intent = new Intent(this, EvaluateRequestActivity.class);
        startActivity(intent);
    }

    @Override
    public void userMsgRegister() {
        if ("2".equals(SessionManager.getInstance().getUserValue(this, "userSource"))) {
            showToast("无法编辑");
            return;
        }
        Intent intent = new Intent(this, LoggingInfoActivity.class);
        startActivity(intent);
    }

    @Override
    public void openMyInformation() {
        startActivity(new Intent(this, MyInformationActivity.class));
    }

    private void openCoupon() {
        Intent intent = new Intent(this, CouponActivity.class);
        startActivity(intent);
    }

    private void openMyCollection() {
        Intent intent = new Intent(this, MyCollectionActivity.class);
        startActivity(intent);
        AnalyticsHelper.sendCustomEvent("selfCenter_myCollection", 0L, SettingActivity.class.getSimpleName(), null);
    }

    private void openMyFootHistory() {
        Intent intent = new Intent(this, MyFootHistoryActivity.class);
        startActivity(intent);
        AnalyticsHelper.sendCustomEvent("selfCenter_myTrack", 0L, SettingActivity.class.getSimpleName(), null);
    }

    private void openMyAttention() {
        Intent intent = new Intent(this, MyAttentionActivity.class);
        startActivity(intent);
        AnalyticsHelper.sendCustomEvent("selfCenter_myFocused", 0L, SettingActivity.class.getSimpleName(), null);
    }

    @Override
    public void openInviteGift() {
    }

    @Override
    public void shareAppDownloadLink() {
        startActivity(new Intent(this, com.rendatro.qcy.ui.activity.InvitCodeActivity.class));
        AnalyticsHelper.sendCustomEvent("selfCenter_gotoShare", 0L, SettingActivity.class.getSimpleName(), null);
    }

    @Override
    public void openVipService() {
        // The target comes from the session value marketVipUrl and is handed straight to the
        // Router.
        String adviserUrl = SessionManager.getInstance().getUserValue(this, "marketVipUrl");
        Router.getInstance().navigateByPath(this, adviserUrl);
    }

    @Override
    public void setPresenter(SettingContract.Presenter presenter) {

    }


    @Override
    public void openVipZone() {
        Intent intent = new Intent(this, VipCenterActivity.class);
        startActivity(intent);
    }

    @Override
    public void openVipTask() {
    }

    @Override
    public void howToUseApp() {
        Intent intent = new Intent(this, WebActivity.class);
        String url = ContentServiceHolder.getContentUrl("/api/stock/info/page.htm?name=sysc");
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @Override
    public void toActivityArea() {
        Intent intent = new Intent(this, ActiveCenterActivity.class);
        startActivity(intent);
    }

    @Override
    public void settingOpen() {
        Intent intent = new Intent(this, SubSettingAct.class);
        startActivity(intent);
    }

    @Override
    public void aboutUsOpen() {
        Intent intent = new Intent(this, AboutUsActivity.class);
        startActivity(intent);
    }

    @Override
    public void unLogin() {
        // Posted to the UI thread because the callback may arrive from another thread. The paused
        // check runs when the runnable executes, not when it is posted.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (paused) {
                    return;
                }
                presenter.start();
                showUnloginState();
            }
        });
    }

    @Override
    public void login() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (paused) {
                    return;
                }
                // Unlike unLogin, this fills the header from session data and then asks the
                // presenter for the last-activity status.
                presenter.start();
                loadUserInfo();
                presenter.loadLastActivity();
            }
        });
    }

    /**
     * For attention, collection and ticket counts, a null or "0" hides the view. Any other count
     * is put into its string template and rendered as HTML. The history view is never hidden: a
     * null shows plain "0".
     */
    private void updateCounters(String noticeNum, String collectArticleNum, String collectNum, String ticketNum) {
        if (noticeNum == null || "0".equals(noticeNum)) {
            myAttentionView.setVisibility(View.GONE);
        } else {
            myAttentionView.setVisibility(View.VISIBLE);
            myAttentionView.setText(Html.fromHtml(String.format(getResources().getString(R.string.my_collection), noticeNum)));
        }
        if (collectArticleNum == null) {
            myHistoryView.setText("0");
        } else {
            myHistoryView.setText(Html.fromHtml(String.format(getResources().getString(R.string.my_history), collectArticleNum)));
        }
        if (collectNum == null || "0".equals(collectNum)) {
            myCollectionView.setVisibility(View.GONE);
        } else {
            myCollectionView.setVisibility(View.VISIBLE);
            myCollectionView.setText(Html.fromHtml(String.format(getResources().getString(R.string.my_collection), collectNum)));
        }
        if (ticketNum == null || "0".equals(ticketNum)) {
            myCardView.setVisibility(View.GONE);
        } else {
            myCardView.setVisibility(View.VISIBLE);
            myCardView.setText(Html.fromHtml(String.format(getResources().getString(R.string.my_ticket_num), ticketNum)));
        }
    }

    @Override
    public void createFullDivider() {
        // Each create* call appends to the end of productContainer, so the order of calls sets the
        // order of rows and spacers on screen.
        TextView divider = new TextView(getApplicationContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.me_divider_h));
        divider.setLayoutParams(params);
        divider.setBackgroundDrawable(getResources().getDrawable(R.drawable.app_common_list_divider));
        productContainer.addView(divider);
    }

    @Override
    public void createMiddleDivider() {
        View view = new View(getApplicationContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.me_divider_h));
        // The left margin reuses the row-height dimension, so this divider starts indented while
        // createFullDivider spans the full width.
        params.leftMargin = getResources().getDimensionPixelOffset(R.dimen.setting_item);
        view.setLayoutParams(params);
        view.setBackgroundDrawable(getResources().getDrawable(R.color.account_online_grey_white));
        productContainer.addView(view);
    }

    @Override
    public void createMargin() {
        View view = new View(getApplicationContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.margin_6dp));
        view.setLayoutParams(params);
        view.setBackgroundDrawable(getResources().getDrawable(R.color.account_online_grey_white));
        productContainer.addView(view);
    }

    @Override
    public void createEmptyView() {
        View view = new View(getApplicationContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.share_change_font_bottom));
        view.setLayoutParams(params);
        view.setBackgroundColor(getResources().getColor(R.color.common_background));
        productContainer.addView(view);
    }

    @Override
    public void createItem(int resourceID, String contents, CharSequence hintContents,
                           String tag, int type) {
        // Each row is a CustomLineLayout with the setting_item height. Its string tag lets
        // onClick, findItemByTag and showLastActive find it later.
        CustomLineLayout view = new CustomLineLayout(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.setting_item));
        view.setLayoutParams(params);
        view.setImageSize(getResources().getDimensionPixelSize(R.dimen.me_item_img_w));
        hintContents = applyActivityArea(hintContents, tag);
        // With no hint, the three-argument setViews is used; otherwise the hint goes into the
        // four-argument overload.
        if (hintContents == null) {
            view.setViews(getResources().getDrawable(resourceID), contents, null);
        } else {
            view.setViews(getResources().getDrawable(resourceID), contents, hintContents, null);
        }
        productContainer.addView(view);
        view.setTag(tag);
        view.setOnClickListener(this);
    }

    private CharSequence applyActivityArea(CharSequence hintContents, String tag) {
        // The cached text is used only for the activity_area row, only when the caller passed no
        // hint, and only after showLastActive has stored one.
        if ("activity_area".equals(tag) && hintContents == null && activityAreaText != null) {
            return Html.fromHtml(activityAreaText);
        }
        return hintContents;
    }

    @Override
    public void clearActionViewContainer() {
        // Recycling runs while the children are still attached, before removeAllViews detaches
        // them.
        ViewUtils.recycle(productContainer);
        productContainer.removeAllViews();
    }

    @Override
    public View findItemByTag(String s) {

        // Only direct children are searched, and the first tag match is returned. The result is
        // null before initViews has run, for a null tag, or when no row matches.
        if (productContainer == null || s == null) {
            return null;
        }

        int count = productContainer.getChildCount();
        for (int i = 0; i < count; ++i) {
            View childView = productContainer.getChildAt(i);
            if (s.equals(childView.getTag())) {
                return childView;
            }
        }

        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Cleared before presenter.onStart, so that login or unLogin callbacks it triggers are not
        // dropped.
        paused = false;
        presenter.onStart();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The login button is matched by object identity before any of the id checks.
        if (v == loginView) {
            openLogin();
        } else if (id == R.id.head_view || id == R.id.name_layout) {
            // The avatar and name open the profile screen only for a logged-in session; otherwise
            // they open login.
            if (SessionManager.getInstance().isLogin(getApplicationContext())) {
                openMyInformation();
            } else {
                openLogin();
            }
        } else if (id == R.id.more) {
            handleMoreAction();
        } else if (id == R.id.my_attention_parent) {
            openMyAttention();
        } else if (id == R.id.my_history_parent) {
            openMyFootHistory();
        } else if (id == R.id.my_coupon_parent) {
            openCoupon();
        } else if (id == R.id.my_collection_parent) {
            openMyCollection();
        } else {
            // All other clicks come from built rows. A view without a tag is ignored, and the tag
            // is cast to String before the presenter gets it.
            Object tag = v.getTag();
            if (tag != null) {
                String tagString = (String) tag;
                presenter.onItemClick(tagString);
            }
        }
    }

    private void handleMoreAction() {
        // "0" opens a web page at a content URL and logs an analytics event. Every other mode
        // opens the recharge screen.
        if ("0".equals(rechargeMode)) {
            Intent intent = new Intent(this, WebActivity.class);
            String url = ContentServiceHolder.getContentUrl("/api/stock/info/pagehtm.htm?name=nxng");
            intent.putExtra("url", url);
            startActivity(intent);
            AnalyticsHelper.sendCustomEvent("selfCenter_getCoin", 0L, SettingActivity.class.getSimpleName(), null);
        } else {
            Intent mIntent = new Intent(this, RechargeProxyActivity.class);
            startActivity(mIntent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        presenter.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onResume();
        System.gc();
    }

    @Override
    public void showLastActive(String status) {
        // The search covers the whole decor view, not just productContainer.
        ViewGroup window = (ViewGroup) getWindow().getDecorView();
        if (window != null) {
            CustomLineLayout lastActiveView = (CustomLineLayout) window.findViewWithTag("activity_area");
            // activityAreaText is stored only when the row exists. If it is absent, nothing is
            // cached for applyActivityArea to reuse later.
            if (lastActiveView != null) {
                // The status string fills the activity_area template, which is rendered as HTML.
                activityAreaText = String.format(getResources().getString(R.string.activity_area), status);
                lastActiveView.getRightTextView().setText(Html.fromHtml(activityAreaText));
            }
        }
    }
}
