/*
 * Builds and refreshes the signed-in user's center screen: the header with avatar, greeting,
 * coins, cards and orders, the counts row, the visitor strip, the activity banner and two grids of
 * menu entries. onViewCreated records the session user id and wires every view once in initView.
 * onUserVisible then reloads from the cached session values and several network calls, or resets
 * the header for a signed-out user. Taps reach onClick or, for grid entries, selectedItem plus
 * onItemClick. An entry that needs login stays in selectedItem across the login screen so
 * onActivityResult can replay it. Scrolling fades the title bar in, using the header height that
 * setupImmersionBar measures.
 */
package com.rendatro.qcy.ui.fragment.user;

import com.chad.library.adapter.base.BaseViewHolder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.vectordrawable.graphics.drawable.ArgbEvaluator;

import com.android.banner.BannerViewPager;
import com.rendatro.qcy.QcyApp;
import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.ActiveCenterModel;
import com.rendatro.qcy.entity.BigCastDetails;
import com.rendatro.qcy.entity.DailyTask;
import com.rendatro.qcy.entity.UserBigCastVisitRecord;
import com.rendatro.qcy.data.NoteDraftStore;
import com.rendatro.qcy.helper.FontSizeHelper;
import com.rendatro.qcy.helper.UserHelper;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.ContentServiceHolder;
import com.rendatro.qcy.http.AgreementUrls;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.ViewBindingFragment;
import com.rendatro.qcy.ui.activity.ActiveCenterActivity;
import com.rendatro.qcy.ui.activity.BigCastDKLetterListActivity;
import com.rendatro.qcy.ui.activity.InvitCodeActivity;
import com.rendatro.qcy.ui.activity.MainActivity;
import com.rendatro.qcy.ui.activity.UserDetailsActivity;
import com.rendatro.qcy.ui.activity.WebActivity;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.ui.activity.compliance.EvaluateResultActivity;
import com.rendatro.qcy.ui.activity.compliance.LoggingInfoActivity;
import com.rendatro.qcy.ui.activity.market.MyStaringActivity;
import com.rendatro.qcy.ui.activity.message.NewMessageActivity;
import com.rendatro.qcy.ui.activity.note.NoteDraftActivity;
import com.rendatro.qcy.ui.activity.payment.RechargeProxyActivity;
import com.rendatro.qcy.ui.activity.setting.AboutUsActivity;
import com.rendatro.qcy.ui.activity.setting.CouponActivity;
import com.rendatro.qcy.ui.activity.setting.MyAttentionActivity;
import com.rendatro.qcy.ui.activity.setting.MyCollectionActivity;
import com.rendatro.qcy.ui.activity.setting.MyFootHistoryActivity;
import com.rendatro.qcy.ui.activity.setting.MyInformationActivity;
import com.rendatro.qcy.ui.activity.setting.MySpentActivity;
import com.rendatro.qcy.ui.activity.setting.SubSettingAct;
import com.rendatro.qcy.ui.activity.setting.UserServiceActivity;
import com.rendatro.qcy.ui.activity.vip.VipExchangeActivity;
import com.rendatro.qcy.ui.adapter.SafeBindAdapter;
import com.rendatro.qcy.ui.widget.MsgView;
import com.rendatro.qcy.util.AttestationIconHelper;
import com.rendatro.qcy.util.CacheUtil;
import com.rendatro.qcy.util.PrefsHelper;
import com.rendatro.qcy.util.DailyTaskManager;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.FeedbackUtil;
import com.rendatro.qcy.util.ImageBannerAdapter;
import com.rendatro.qcy.util.StringUtils;

import app.binding.FragUserBinding;
import app.binding.UserBigCastVisitRecordBinding;
import app.image.ImageLoader;
import session.SessionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.briterel.router.Route;
import com.briterel.router.Router;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers the fragment with the router under host userCenter with position 4, attached to
 * MainActivity; the scheme detail2list is the same one loadVisitRecords passes when it navigates
 * to the visit-record list.
 */
@Route(host = "userCenter", position = 4, attach = MainActivity.class, scheme = "detail2list")
public class UserFragment extends ViewBindingFragment<FragUserBinding> implements View.OnClickListener {
    /**
     * Grid menu keys for entries that have no target activity. onItemClick compares against string
     * literals with the same text rather than these fields, so renaming a value here needs the
     * matching literal there changed too.
     */
    public final String commonProblemKey = "COMMON_PROBLEM";
    public final String contactUsKey = "CONTACT_US";

    public final String professionalKey = "PROFESSIONAL_QUALIFICATIONS";

    public final String dailyTaskKey = "DAILY_TASK";

    /**
     * Last session user id this fragment has shown; onStart and loadBigCastDetails compare it with
     * the current session id to detect an account switch.
     */
    public String userId;
    /**
     * Draft-count badge, created lazily by updateMsgBadge and added once to the parent of the
     * service grid; null until the first signed-in refresh.
     */
    public MsgView msgBadge;
    /**
     * Reward badge, created lazily by refreshUserInfo over the parent of the more-services grid;
     * null until the first signed-in refresh, hence the null checks before hiding it.
     */
    public TextView answerBadge;
    public MenuEntry vipItem;//VIP兑换入口

    /**
     * Entry tapped most recently in either grid; kept after the tap so a login round trip through
     * request code 1000 can run the same entry again.
     */
    public MenuEntry selectedItem;
    /**
     * Callback of the newest activity-banner request, kept so loadActiveCenter can cancel it
     * before issuing another.
     */
    public RequestCallback activeRequest;

    /**
     * Adapter of the more-services grid; syncVipItem edits its data, so it must already exist from
     * initView when onUserVisible runs.
     */
    public UserCenterAdapter userCenterAdapter;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the app is in mourning mode the whole fragment view is drawn through a hardware
        // layer whose paint has saturation 0, so every child renders in grey.
        if (QcyApp.getInstance().isMourning()) {
            Paint paint2 = new Paint();
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);// 0 黑白， 1 彩色
            ColorMatrixColorFilter f2 = new ColorMatrixColorFilter(cm);
            paint2.setColorFilter(f2);
            view.setLayerType(View.LAYER_TYPE_HARDWARE, paint2);
        }
        // Stored before initView so the first onStart has a baseline for its account-switch check.
        this.userId = SessionManager.getInstance().getUserId(getContext());
        initView(view);
    }

    /**
     * Same destination as the editLayout branch in onClick; used when the signed-in user taps the
     * header.
     */
    public void openUserInfo() {
        startActivity(new Intent(getContext(), MyInformationActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 1000, which onItemClick uses, replays the pending entry; the header login
        // started with code 1 is not handled here.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            onItemClick();
        }
    }

    /**
     * Runs the action of selectedItem. Login comes first: an entry with loginRequired and no
     * session starts login with code 1000 and returns, and the entry runs again on RESULT_OK.
     * Keyed entries are matched before the activity fallback, and an entry with neither a matching
     * key nor a target activity does nothing.
     */
    public final void onItemClick() {
        if (this.selectedItem == null) {
            return;
        }
        if (MenuEntry.isLoginRequired(this.selectedItem) && !SessionManager.getInstance().isLogin(getContext())) {
            requestLogin(1000);
            return;
        }
        if (TextUtils.equals("COMMON_PROBLEM", MenuEntry.getKey(this.selectedItem))) {
            //常见问题
            FeedbackUtil.openTranslucentFeedback(false);
        } else if (TextUtils.equals("PROFESSIONAL_QUALIFICATIONS", MenuEntry.getKey(this.selectedItem))) {
            //专业资质
            Intent intent = new Intent(getContext(), WebActivity.class);
            // Keyed web entries build their URL from webHost, so the qcy.server property redirects
            // these pages as well.
            intent.putExtra("url", webHost() + "/m/tgzz");
            startActivity(intent);
        } else if (TextUtils.equals("DAILY_TASK", MenuEntry.getKey(this.selectedItem))) {
            //每日任务
            Intent intent = new Intent(getContext(), WebActivity.class);
            intent.putExtra("url", webHost() + "/m/active/rwdb/rwdbActive");
            startActivity(intent);
        } else if (TextUtils.equals("CONTACT_US", MenuEntry.getKey(this.selectedItem))) {
            //联系我们
            PrefsHelper.showContactDialog(getActivity());
        } else if (MenuEntry.getTargetActivity(this.selectedItem) != null) {
            // getTargetActivity is looked up a second time here; it is non-null because the
            // else-if has just checked it.
            startActivity(new Intent(getContext(), MenuEntry.getTargetActivity(this.selectedItem)));
        }
    }

    /** The web pages' host; with -Dqcy.server=http://127.0.0.1:PORT the pages come from that server. */
    private static String webHost() {
        String server = System.getProperty("qcy.server");
        // A null or empty property falls back to the built-in host, so an empty -Dqcy.server=
        // behaves as if it were not set.
        return server == null || server.isEmpty() ? "https://web.vendor.example" : server;
    }

    @Override
    public void onClick(View v) {
        // Clicks on the shadowLayout1 to 3 tiles arrive here only after refreshUserInfo has
        // attached this listener to them, so a signed-out user's taps on them do nothing.
        if (v.getId() == R.id.setting) {
            //点击设置
            startActivity(new Intent(getContext(), SubSettingAct.class));
        } else if (v.getId() == R.id.clMsg) {
            //打开消息
            startActivity(new Intent(getContext(), NewMessageActivity.class));
        } else if (v.getId() == R.id.shadowLayout1) {
            // A missing openRecharge setting defaults to "0", which opens the agreement web page;
            // any other value, not only "1", opens the recharge screen.
            if ("0".equals(CacheUtil.getConfigStringOrDefault(getContext(), "openRecharge", "0"))) {
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("url", AgreementUrls.nxngPagePath);
                startActivity(intent);
            } else {
                //进入充值详情界面
                startActivity(new Intent(getContext(), RechargeProxyActivity.class));
            }
        } else if (v.getId() == R.id.moreActivity) {
            //点击更多活动
            startActivity(new Intent(getContext(), ActiveCenterActivity.class));
        } else if (v.getId() == R.id.shadowLayout2) {
            //打开订单界面
            Intent intent = new Intent(getContext(), WebActivity.class);
            intent.putExtra("url", ContentServiceHolder.getContentUrl("/m/order/list"));
            startActivity(intent);
        } else if (v.getId() == R.id.shadowLayout3) {
            //打开卡券界面
            startActivity(new Intent(getContext(), CouponActivity.class));
        } else if (v == getBinding().detailLayout) {
            // Signed-out taps on the header start login with code 1, which onActivityResult
            // ignores, so after logging in the user lands back on this screen rather than in the
            // profile.
            if (SessionManager.getInstance().isLogin(getContext())) {
                openUserInfo();
            } else {
                requestLogin(1);
            }
        } else if (v == getBinding().writeLayout) {
            Intent intent = new Intent(getContext(), UserDetailsActivity.class);
            // Opens the current user's own public profile by passing the session user id.
            intent.putExtra("id", SessionManager.getInstance().getUserId(getContext()));
            startActivity(intent);
        } else if (v == getBinding().attentionLayout) {
            startActivity(new Intent(getContext(), MyAttentionActivity.class));
        } else if (v == getBinding().editLayout) {
            //个人信息
            startActivity(new Intent(getContext(), MyInformationActivity.class));
        } else if (v == getBinding().letterLayout) {
            //向我私信
            startActivity(new Intent(getContext(), BigCastDKLetterListActivity.class));
        }
    }

    /**
     * Runs whenever the fragment becomes visible. Signed-in users get an immediate refresh from
     * cached values, then a second refresh plus the unread count once the user detail fetch
     * reports ok, along with the profile stats and visitors. Signed-out users get the header reset
     * to its login prompt with every user-only section hidden. The banner, the VIP entry and the
     * status bar are updated in both cases.
     */
    @Override
    public void onUserVisible() {
        super.onUserVisible();
        if (SessionManager.getInstance().isLogin(getContext())) {
            refreshUserInfo();
            // Passing null as the second argument means nothing here waits on the login-by-auth
            // result; only the detail fetch below triggers the second refresh.
            UserHelper.loginByAuth(getContext(), null);
            UserHelper.fetchUserDetail(getContext(), new UserHelper.UserDetailCallback() {
                @Override
                public void onResult(boolean ok) {
                    if (ok) {
                        refreshUserInfo();
                        loadMsgCount();
                    }
                }
            });
            loadBigCastDetails();
            loadVisitRecords();
        } else {
            getBinding().name.setText("登录/注册");
            getBinding().vip.setText("享受更多投资特权");
            getBinding().vipLayout.setVisibility(View.GONE);
            getBinding().coinLayout.setVisibility(View.GONE);
            getBinding().avatar.setImageResource(R.drawable.default_setting_avatar);
            getBinding().msgView.setVisibility(View.INVISIBLE);
            getBinding().attestationTitleLayout.setVisibility(View.GONE);
            getBinding().attestationType.setVisibility(View.GONE);
            getBinding().userEdit.setVisibility(View.GONE);
            if (answerBadge != null) {
                answerBadge.setVisibility(View.INVISIBLE);
            }
            if (msgBadge != null) {
                msgBadge.setVisibility(View.INVISIBLE);
            }
            ((View) getBinding().writeLayout.getParent()).setVisibility(View.GONE);
            getBinding().visitRecordLayout.setVisibility(View.GONE);
        }
        // The banner list is fetched regardless of login state.
        loadActiveCenter();
        // Re-run on each visit so the VIP exchange entry follows the cached vip flag, which can
        // change between visits.
        syncVipItem();

        // Always requests dark status-bar text.
        setupImmersionBar(true);
    }

    /**
     * Detects an account switch since the fragment was last shown: it refreshes from the new
     * user's cached values and hides the badges, the counts row and the visitors, which belong to
     * the previous account, until onUserVisible reloads them.
     */
    @Override
    public void onStart() {
        super.onStart();
        String userId = SessionManager.getInstance().getUserId(getContext());
        if (SessionManager.getInstance().isLogin(getContext()) && !TextUtils.equals(this.userId, userId)) {
            this.userId = userId;
            refreshUserInfo();
            getBinding().msgView.setVisibility(View.INVISIBLE);
            getBinding().vipLayout.setVisibility(View.GONE);
            getBinding().attestationTitleLayout.setVisibility(View.GONE);
            getBinding().attestationType.setVisibility(View.GONE);
            if (answerBadge != null) {
                answerBadge.setVisibility(View.INVISIBLE);
            }
            if (msgBadge != null) {
                msgBadge.setVisibility(View.INVISIBLE);
            }
            ((View) getBinding().writeLayout.getParent()).setVisibility(View.GONE);
            getBinding().visitRecordLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
    }

    /**
     * Fills the header from session values cached on the device, with no network call. An empty
     * map leaves every view as it was. Counts that are null or empty display "0", so a new user
     * sees 0 coins, 0 cards and 0 orders. It also wires the tile clicks, chooses between the edit
     * and private-letter buttons, places the reward badge and finally refreshes the draft badge.
     */
    public final void refreshUserInfo() {
        Map<String, String> values = SessionManager.getInstance().getValues(getContext(), "user_ico", "user_flag", "user_name", "user_title", "notice_num", "ticket_num",
                "collect_note_num", "collect_question_num", "coin", "vip", "hasVip", "orderNum", "answer", "vip_expire_date", "collect_report_num", "mobile");
        if (values.isEmpty()) {
            return;
        }
        String user_ico = values.get("user_ico");
        ImageLoader.loadUrlWithPlaceholderRes(getContext(), user_ico, getBinding().avatar, R.drawable.default_person_avatar);
        //告诉用户，你是什么VIP
        String mobile = values.get("mobile");
        boolean isVip = "1".equals(values.get("vip"));
        if (isVip) {
            getBinding().vip.setText("您好" + mobile + "，尊贵的示例VIP会员");
        } else {
            getBinding().vip.setText("您好" + mobile + "，尊敬的示例会员");
        }
        String openRecharge = CacheUtil.getConfigStringOrDefault(getContext(), "openRecharge", "0");
        // Values other than "0" and "1" leave the button text as it was.
        if ("0".equals(openRecharge)) {
            getBinding().charge.setText("领取");
        } else if ("1".equals(openRecharge)) {
            getBinding().charge.setText("充值");
        }
        getBinding().vipLayout.setVisibility(View.VISIBLE);
        String name = values.get("user_name");
        getBinding().name.setText(name);
        getBinding().coinLayout.setVisibility(View.VISIBLE);
        String coin = values.get("coin");
        if (StringUtils.isEmpty(coin)) {
            coin = "0";
        }
        getBinding().coin.setText(coin);
        String ticket_num = values.get("ticket_num");
        if (ticket_num == null || ticket_num.isEmpty()) {
            ticket_num = "0";
        }
        getBinding().card.setText(ticket_num);
        String order = values.get("orderNum");
        if (order == null || order.isEmpty()) {
            order = "0";
        }
        getBinding().order.setText(order);
        getBinding().shadowLayout2.setOnClickListener(this);
        getBinding().shadowLayout3.setOnClickListener(this);
        // A user_flag of "1" hides the charge button and never attaches its click listener, so
        // shadowLayout1 stays inert for such users.
        if (TextUtils.equals(values.get("user_flag"), "1")) {
            getBinding().charge.setVisibility(View.INVISIBLE);
        } else {
            getBinding().charge.setVisibility(View.VISIBLE);
            getBinding().shadowLayout1.setOnClickListener(this);
        }

        // A missing or malformed letterPrice leaves 0.0, and a missing letterNum leaves 0; either
        // way the code falls through without throwing.
        double letterPrice = 0.0;
        try {
            //私信价格
            letterPrice = Double.parseDouble(SessionManager.getInstance().getUserValue(getContext(), "letterPrice"));
        } catch (Exception ignored) {

        }
        int letterNum = 0;
        try {
            //私信总数
            letterNum = Integer.parseInt(SessionManager.getInstance().getUserValue(getContext(), "letterNum"));
        } catch (Exception ignored) {

        }

        // Letter mode needs attestationType "2" and a positive price. For example price "9.9" with
        // letterNum "3" hides the edit button and shows the letter button with a badge of 3; price
        // "0" or unparsable shows the edit button instead.
        if (TextUtils.equals(SessionManager.getInstance().getUserValue(getContext(), "attestationType"), "2")
                && letterPrice > 0.0) {
            getBinding().editLayout.setVisibility(View.GONE);
            getBinding().letterLayout.setVisibility(View.VISIBLE);
            if (letterNum > 0) {
                getBinding().letterMsgView.setMsgNum(letterNum);
                getBinding().letterMsgView.setVisibility(View.VISIBLE);
            } else {
                getBinding().letterMsgView.setVisibility(View.INVISIBLE);
            }
        } else {
            getBinding().editLayout.setVisibility(View.VISIBLE);
            getBinding().letterLayout.setVisibility(View.GONE);
        }

        String answer = values.get("answer");
        // The badge is built once and stays in the view tree. Its left margin is five eighths of
        // the screen width, for example 675 px on a 1080 px screen, measured inside the parent of
        // the more-services grid.
        if (this.answerBadge == null) {
            this.answerBadge = new TextView(getContext());
            this.answerBadge.setTextSize(11);
            this.answerBadge.setTextColor(Color.WHITE);
            this.answerBadge.setBackgroundResource(R.drawable.toolsbar_sign_bg);
            int d2 = DensityUtil.dp2px(getContext(), 1);
            int d3 = DensityUtil.dp2px(getContext(), 5);
            this.answerBadge.setPadding(d3, d2, d3, d2);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = (int) (DensityUtil.getScreenWidth(getActivity()) * 5 / 8.0F);
            ((ViewGroup) getBinding().moreService.getParent()).addView(this.answerBadge, params);
        }

        DailyTask shareTask = DailyTaskManager.getInstance().getShareTask();
        // The badge shows the share task's award only while riskEvaluationSuccessed is exactly "0"
        // and the task manager has a share task; a missing value or any other value hides it.
        if (TextUtils.equals(SessionManager.getInstance().getUserValue(getContext(), "riskEvaluationSuccessed"), "0")
                && shareTask != null) {
            this.answerBadge.setText(String.format("奖励%s金币", shareTask.taskAward));
            this.answerBadge.setVisibility(View.VISIBLE);
        } else {
            this.answerBadge.setVisibility(View.INVISIBLE);
        }

        getBinding().userEdit.setVisibility(View.VISIBLE);

        updateMsgBadge();
    }

    /**
     * Fills the visitors strip with at most five entries. Each item is a fifth of the screen
     * width, or a quarter under an enlarged font, so a 1080 px screen gives 216 px or 270 px
     * items. An empty list hides the whole section. The container is cleared first so repeated
     * visits do not stack duplicate items.
     */
    public final void loadVisitRecords() {
        ApiClient.getInstance().getRequest(null, "/api/visitRecord/list.do", new RequestCallback<List<UserBigCastVisitRecord>>(getContext()) {
            @Override
            public void onSuccess(List<UserBigCastVisitRecord> records) {
                super.onSuccess(records);
                // The response can arrive after the user has left the screen; without an attached,
                // running activity the views are left alone.
                if (getActivity() == null || getActivity().isFinishing()) return;
                if (records.size() == 0) {
                    //没有访问记录
                    getBinding().visitRecordLayout.setVisibility(View.GONE);
                } else {
                    getBinding().visitRecordLayout.setVisibility(View.VISIBLE);
                    getBinding().visitRecordContainer.removeAllViews();
                    int w = 0;
                    if (FontSizeHelper.getInstance().getFontSize(getContext()).ordinal() > FontSizeHelper.FontSize.NORMAL.ordinal()) {
                        //字体放大
                        w = (int) (DensityUtil.getScreenWidth(getActivity()) / 4.0f);
                    } else {
                        w = (int) (DensityUtil.getScreenWidth(getActivity()) / 5.0f);
                    }
                    for (int i = 0; i < Math.min(records.size(), 5); i++) {
                        final UserBigCastVisitRecord record = records.get(i);
                        // Each record gets its own inflated item; the record is captured as final
                        // so the click listener opens that visitor's profile.
                        UserBigCastVisitRecordBinding bind = UserBigCastVisitRecordBinding.inflate(getLayoutInflater());
                        bind.name.setText(record.visitUserName);
                        ImageLoader.loadUrlWithPlaceholder(bind.avatar.getContext(), record.visitUserIco, bind.avatar, R.drawable.default_person_avatar);
                        AttestationIconHelper.setAttestationIcon(bind.attestationType, record.attestationType);
                        getBinding().visitRecordContainer.addView(bind.getRoot(), new LinearLayout.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT));
                        bind.getRoot().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getContext(), UserDetailsActivity.class);
                                intent.putExtra("id", record.visitUserId);
                                startActivity(intent);
                            }
                        });
                    }
                    getBinding().moreVisitRecord.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Takes the first URL the router builds for the visit-record fragment
                            // and opens it under the same scheme this fragment is routed with.
                            String p = Router.getInstance().buildUrls(MyVisitRecordAttentionFragment.class, null)[0];
                            Router.getInstance().navigateByPath(getContext(), p, "detail2list");
                        }
                    });
                }
            }

            @Override
            public void onFailure(int httpCode, int errorCode, String msg, String detailMsg) {
                super.onFailure(httpCode, errorCode, msg, detailMsg);
            }
        });
    }

    /**
     * Loads follower, following and post counts plus the attestation badge for the current user.
     * When the session user changed since the last call, the attestation title is hidden and the
     * stored id updated before the request, so a previous user's title is not left on screen while
     * the reply is pending.
     */
    public final void loadBigCastDetails() {
        //检查用户是否发生变化
        String userId = SessionManager.getInstance().getUserId(getContext());
        if (!TextUtils.equals(this.userId, userId)) {
            getBinding().attestationTitleLayout.setVisibility(View.GONE);
            this.userId = userId;
        }
        Map<String, Object> body = new HashMap<>();
        body.put("userid", SessionManager.getInstance().getUserId(getContext()));
        ApiClient.getInstance().postRequest(body, "/api/bigname/detail.do", new RequestCallback<BigCastDetails>(getContext()) {
            @Override
            public void onSuccess(BigCastDetails details) {
                super.onSuccess(details);
                getBinding().writeNum.setText(UserDetailsActivity.parseNum(details.writeNum));
                getBinding().attentionNum.setText(UserDetailsActivity.parseNum(details.noticeNum));
                getBinding().fansNum.setText(UserDetailsActivity.parseNum(details.user_noticer_nums));
                ((View) getBinding().writeLayout.getParent()).setVisibility(View.VISIBLE);
                AttestationIconHelper.setAttestationIcon(getBinding().attestationType, details.attestationType);
                // Any attestationType above 0 shows the title row with the server's title text; 0
                // or below hides it.
                if (details.attestationType > 0) {
                    getBinding().attestationTitleLayout.setVisibility(View.VISIBLE);
                    getBinding().attestationTitle.setText(details.attestationTitle);
                } else {
                    getBinding().attestationTitleLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int httpCode, int errorCode, String msg, String detailMsg) {
                super.onFailure(httpCode, errorCode, msg, detailMsg);
            }
        });
    }

    //更新VIP兑换入口
    public final void syncVipItem() {
        List<MenuEntry> data = this.userCenterAdapter.getData();
        boolean contains = data.contains(vipItem);
        if ("1".equals(SessionManager.getInstance().getUserValue(getContext(), "vip"))) {
            if (!contains) {
                this.userCenterAdapter.addData(vipItem);
            }
        } else {
            if (contains) {
                this.userCenterAdapter.remove(data.indexOf(vipItem));
            }
        }
    }

    /**
     * 加载活动中心（轮播图）
     */
    public void loadActiveCenter() {
        // Cancels the previous banner request before starting another, so the field always holds
        // the newest callback.
        if (this.activeRequest != null) {
            this.activeRequest.cancel();
        }
        ApiClient.getInstance().getRequest(null, "/api/activity/enablelist.do", this.activeRequest = new RequestCallback<List<ActiveCenterModel>>(this) {
            @Override
            public void onSuccess(List<ActiveCenterModel> dataList) {
                super.onSuccess(dataList);
                if (dataList.size() == 0) {
                    getBinding().activityLayout.setVisibility(View.GONE);
                } else {
                    // Only the first three activities are shown; a list of five is cut to items 0,
                    // 1 and 2, while an empty list hides the whole activity block.
                    if (dataList.size() > 3) {
                        List<ActiveCenterModel> models = new ArrayList<>();
                        models.add(dataList.get(0));
                        models.add(dataList.get(1));
                        models.add(dataList.get(2));
                        dataList = models;
                    }
                    getBinding().bannerView.setData(dataList);
                    getBinding().activityLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int httpCode, int errorCode, String msg, String detailMsg) {
                super.onFailure(httpCode, errorCode, msg, detailMsg);
            }
        });
    }

    /**
     * 统计未读的消息数量
     */
    public final void loadMsgCount() {
        // Fetches the unread message total; a positive count shows the header badge with that
        // number, zero resets it to 0 and hides it, and a failed request also hides it.
        ApiClient.getInstance().postRequest(null, "/api/msgCenter/countNotReadNum.do", new RequestCallback<Integer>(getContext()) {
            @Override
            public void onSuccess(Integer count) {
                super.onSuccess(count);
                if (count > 0) {
                    getBinding().msgView.setMsgNum(count);
                    getBinding().msgView.setVisibility(View.VISIBLE);
                } else {
                    getBinding().msgView.setMsgNum(0);
                    getBinding().msgView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFailure(int httpCode, int errorCode, String msg, String detailMsg) {
                super.onFailure(httpCode, errorCode, msg, detailMsg);
                getBinding().msgView.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * 更新草稿箱消息显示
     */
    public final void updateMsgBadge() {
        // The badge is created once and placed in the parent of the service grid at seven tenths
        // of the screen width, or seven eighths under an enlarged font; on a 1080 px screen that
        // is 756 px or 945 px from the left.
        if (msgBadge == null) {
            msgBadge = new MsgView(getContext());
            msgBadge.setBgColor(Color.parseColor("#FF7F00"));
            msgBadge.setTextColor(Color.WHITE);
            msgBadge.setTextSize(12);
            FrameLayout.LayoutParams p1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            if (FontSizeHelper.getInstance().getFontSize(getContext()).ordinal() > FontSizeHelper.FontSize.NORMAL.ordinal()) {
                //字体放大
                p1.leftMargin = (int) (DensityUtil.getScreenWidth(getActivity()) * 7 / 8.0F);
            } else {
                //普通字体
                p1.leftMargin = (int) (DensityUtil.getScreenWidth(getActivity()) * 7 / 10.0F);
            }
            p1.topMargin = DensityUtil.dp2px(3);
            ((ViewGroup) getBinding().myService.getParent()).addView(msgBadge, p1);
        }
        // The count comes from the local draft store, not the server, so the badge reflects drafts
        // saved on this device.
        int size = NoteDraftStore.getInstance().size();
        msgBadge.setVisibility(size > 0 ? View.VISIBLE : View.INVISIBLE);
        msgBadge.setMsgNum(size);
    }

    /**
     * Wires views that exist for the whole life of the fragment: badge styles, both menu grids,
     * the charge button border, click targets, the banner adapter, the VIP link and the scroll
     * listener. It runs once from onViewCreated, and later code relies on userCenterAdapter and
     * vipItem created here.
     */
    public final void initView(View view) {
        View setting = view.findViewById(R.id.setting);
        setting.setOnClickListener(this);
        View clMsg = view.findViewById(R.id.clMsg);
        clMsg.setOnClickListener(this);

        getBinding().msgView.setBgColor(Color.parseColor("#FBE945"));
        getBinding().msgView.setTextColor(Color.parseColor("#D70108"));
        getBinding().msgView.setTextSize(10);
        getBinding().msgView.setDefaultHeight(17);
        getBinding().letterMsgView.setBgColor(Color.parseColor("#FC7F00"));
        getBinding().letterMsgView.setTextColor(Color.parseColor("#FFFFFF"));
        getBinding().letterMsgView.setTextSize(10);
        getBinding().letterMsgView.setDefaultHeight(17);

        // Every service entry needs login. The daily-task entry carries a key instead of an
        // activity, so onItemClick sends it to the task web page.
        List<MenuEntry> serviceItems = new ArrayList<>();
        serviceItems.add(new MenuEntry(R.drawable.setting_my_service3, R.string.user_my_collection, MyCollectionActivity.class, true));
        serviceItems.add(new MenuEntry(R.drawable.setting_my_service1, R.string.user_my_user_service, UserServiceActivity.class, true));
        serviceItems.add(new MenuEntry(R.drawable.setting_my_service4, R.string.user_my_foot_history, MyFootHistoryActivity.class, true));
        serviceItems.add(new MenuEntry(R.drawable.setting_my_service_draft, R.string.user_note_draft, NoteDraftActivity.class, true));
        serviceItems.add(new MenuEntry(R.drawable.setting_my_service5, R.string.user_daily_task, dailyTaskKey, true));
        GridLayoutManager layoutManager = (GridLayoutManager) getBinding().myService.getLayoutManager();
        // With an enlarged font the service grid switches to four columns; otherwise it keeps the
        // span count set in the layout.
        if (FontSizeHelper.getInstance().getFontSize(getContext()).ordinal() > FontSizeHelper.FontSize.NORMAL.ordinal()) {
            //字体放大
            layoutManager.setSpanCount(4);
        }
        // Smaller titles of 13 sp for the service grid; the more-services grid keeps the adapter
        // default of 14.
        UserCenterAdapter userServiceAdapter = new UserCenterAdapter(serviceItems, 13);
        getBinding().myService.setAdapter(userServiceAdapter);

        // Entries built with the three-argument constructors, such as the qualification, help,
        // about and contact items, do not require login; the others do.
        List<MenuEntry> moreItems = new ArrayList<>();
        moreItems.add(new MenuEntry(R.drawable.setting_coin_detail, R.string.user_my_spent, MySpentActivity.class, true));
        moreItems.add(new MenuEntry(R.drawable.setting_fxcp, R.string.user_logging_info, LoggingInfoActivity.class, true));
        moreItems.add(new MenuEntry(R.drawable.setting_fxcp, R.string.user_evaluate_result, EvaluateResultActivity.class, true));
        moreItems.add(new MenuEntry(R.drawable.setting_my_yj, R.string.user_my_staring, MyStaringActivity.class, true));
        moreItems.add(new MenuEntry(R.drawable.setting_tggs, R.string.user_professional_qualifications, professionalKey));
        moreItems.add(new MenuEntry(R.drawable.setting_question, R.string.user_common_problem, commonProblemKey));
        moreItems.add(new MenuEntry(R.drawable.setting_about_us, R.string.user_about_us, AboutUsActivity.class));
        moreItems.add(new MenuEntry(R.drawable.setting_kefu, R.string.user_contact_us, contactUsKey));
        moreItems.add(new MenuEntry(R.drawable.setting_share_invite, R.string.user_invit_code, InvitCodeActivity.class, true));
        // Built but not put in moreItems; syncVipItem inserts it for VIP users. MenuEntry does not
        // override equals, so contains and indexOf there match only this exact instance, which is
        // recreated on every initView.
        vipItem = new MenuEntry(R.drawable.setting_vip_exchange, R.string.user_vip_exchange, VipExchangeActivity.class, true);
        userCenterAdapter = new UserCenterAdapter(moreItems);
        getBinding().moreService.setAdapter(userCenterAdapter);

        // Outlined background for the charge button: 13 dp corner radius with a 1 dp stroke.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DensityUtil.dp2px(getContext(), 13));
        drawable.setStroke(DensityUtil.dp2px(getContext(), 1), Color.parseColor("#CE4242"));
        getBinding().charge.setBackground(drawable);

        getBinding().moreActivity.setOnClickListener(this);
        getBinding().detailLayout.setOnClickListener(this);
        getBinding().writeLayout.setOnClickListener(this);
        getBinding().attentionLayout.setOnClickListener(this);
        getBinding().editLayout.setOnClickListener(this);
        getBinding().letterLayout.setOnClickListener(this);

        getBinding().bannerView.setAdapter(new ImageBannerAdapter<ActiveCenterModel>() {
            @Override
            public int getLayoutRes() {
                return R.layout.banner_usercenter;
            }

            @Override
            public String getImageUrl(ActiveCenterModel data) {
                return data.image;
            }
        }).create();
        // The tapped position indexes the banner's current data, which loadActiveCenter has capped
        // at three entries, and the entry's action is handed to the router as a path.
        getBinding().bannerView.setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                ActiveCenterModel data = (ActiveCenterModel) getBinding().bannerView.getData().get(position);
                Router.getInstance().navigateByPath(getContext(), data.action);
            }
        });
        //点击打开VIP界面
        getBinding().vipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The VIP link target is read from the cached user values at tap time, so it
                // follows whatever the latest session refresh stored.
                String url = SessionManager.getInstance().getUserValue(getContext(), "marketVipUrl");
                Router.getInstance().navigateByPath(getContext(), url);
            }
        });

        //设置滚动状态监听器
        getBinding().scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Every scroll position is passed on, so the title background fades as the page
                // scrolls.
                updateHeaderAlphaByOffset(scrollY);
            }
        });
    }

    /**
     * Pixel bottom of the avatar, the scroll distance over which the title fades in; it is 0 until
     * the runnable posted in setupImmersionBar has run.
     */
    public int headerHeight;
    public final ArgbEvaluator argbEvaluator = ArgbEvaluator.getInstance();

    //根据滚动偏移更新Header的透明度
    public final void updateHeaderAlphaByOffset(int offset) {
        int y = headerHeight - Math.abs(offset);
        if (y > 0) {
            int argb32 = (Integer) argbEvaluator.evaluate(1 - y * 1f / headerHeight, Color.parseColor("#00FFFFFF"), Color.WHITE);
            int argb33 = (Integer) argbEvaluator.evaluate(1 - y * 1f / headerHeight, Color.BLACK, Color.WHITE);
            getBinding().titleLayout.setBackgroundColor(argb32);
        } else {
            getBinding().titleLayout.setBackgroundColor(Color.WHITE);
        }
    }

    public final void setupImmersionBar(boolean dark) {
        // Resets the title layout height to WRAP_CONTENT before ImmersionBar configures it as the
        // title bar.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getBinding().titleLayout.getLayoutParams();
        layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        getBinding().titleLayout.setLayoutParams(layoutParams);
        // Posted so the avatar's bottom is read after layout, when it holds a real position rather
        // than 0.
        getBinding().avatar.post(new Runnable() {
            @Override
            public void run() {
                headerHeight = getBinding().avatar.getBottom();
            }
        });
        // Makes the status bar transparent over titleLayout without fitting system windows, with
        // dark or light status-bar text chosen by the argument.
        ImmersionBar.with(this)
                .titleBar(R.id.titleLayout)
                .statusBarColor(R.color.transparent)
                .fitsSystemWindows(false)
                .statusBarDarkFont(dark).init();
    }

    /**
     * The request code chooses what happens afterwards: 1000 replays selectedItem in
     * onActivityResult, while other codes only return to this screen.
     */
    public final void requestLogin(int code) {
        startActivityForResult(new Intent(getContext(), LoginProxyActivity.class), code);
    }


    /**
     * One grid entry. Each constructor sets either a target activity or a key, never both, and the
     * constructors without a loginRequired argument default it to false. equals is not overridden,
     * so list lookups compare instances.
     */
    public static class MenuEntry {
        @StringRes
        public int titleRes;
        @DrawableRes
        public int iconRes;
        public Class<? extends Activity> targetActivity;
        public boolean loginRequired;
        public String key;

        public MenuEntry(@DrawableRes int iconRes, @StringRes int titleRes, Class<? extends Activity> activity) {
            this(iconRes, titleRes, activity, false);
        }

        public MenuEntry(@DrawableRes int iconRes, @StringRes int titleRes, String key) {
            this(iconRes, titleRes, key, false);
        }

        public MenuEntry(@DrawableRes int iconRes, @StringRes int titleRes, String key, boolean loginRequired) {
            this.iconRes = iconRes;
            this.titleRes = titleRes;
            this.key = key;
            this.loginRequired = loginRequired;
        }

        public MenuEntry(@DrawableRes int iconRes, @StringRes int titleRes, Class<? extends Activity> activity, boolean loginRequired) {
            this.iconRes = iconRes;
            this.titleRes = titleRes;
            this.targetActivity = activity;
            this.loginRequired = loginRequired;
        }

        public static int getTitleRes(MenuEntry menuItem) {
            return menuItem.titleRes;
        }

        public static int getIconRes(MenuEntry menuItem) {
            return menuItem.iconRes;
        }

        public static boolean isLoginRequired(MenuEntry menuItem) {
            return menuItem.loginRequired;
        }

        public static String getKey(MenuEntry menuItem) {
            return menuItem.key;
        }

        public static Class getTargetActivity(MenuEntry menuItem) {
            return menuItem.targetActivity;
        }
    }

    /**
     * Inner rather than static so a tap can store the item in the fragment's selectedItem and call
     * onItemClick directly.
     */
    public class UserCenterAdapter extends SafeBindAdapter<MenuEntry, BaseViewHolder> {
        public int textSize = 14;

        public UserCenterAdapter(@Nullable List<MenuEntry> data) {
            super(R.layout.item_user_center, data);
        }

        public UserCenterAdapter(@Nullable List<MenuEntry> data, int textSize) {
            super(R.layout.item_user_center, data);
            this.textSize = textSize;
        }

        @Override
        public void convert(BaseViewHolder holder, MenuEntry item) {
            TextView titleView = (TextView) holder.getView(R.id.title);
            titleView.setTextSize(textSize);
            titleView.setText(getString(MenuEntry.getTitleRes(item)));
            holder.setImageResource(R.id.image, MenuEntry.getIconRes(item));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedItem = item;
                    onItemClick();
                }
            });
        }
    }

}
