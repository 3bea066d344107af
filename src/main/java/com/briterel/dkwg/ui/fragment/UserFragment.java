/*
 * Builds and drives a user center screen: a header with avatar, name, VIP state and counters, plus
 * a list of rows that a SettingPresenter fills through the create* callbacks. onViewCreated
 * creates the presenter, binds this fragment as its view, wires the fixed header controls and
 * requests the first list. After that, lifecycle calls are forwarded to the presenter. The login
 * and unLogin callbacks run on the UI thread, rebuild the list through presenter.start, and then
 * either fill the header from SessionManager values or reset it to the logged-out layout; both
 * skip everything while the fragment is paused. Header clicks are routed by view id, while list
 * rows carry a String tag that onClick hands back to presenter.handleItemClick, and most remaining
 * interface methods open one screen each. The presenter field is assigned only in onViewCreated,
 * so onStart, onPause, onDestroy, login and unLogin all depend on it having run first.
 */
package com.briterel.dkwg.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import session.SessionManager;
import common.core.app.databinding.FragmentUserBinding;
import common.core.app.api.UrlConfig;
import com.briterel.router.Router;
import common.core.app.mvp.setting.contract.SettingContract;
import com.rendatro.qcy.util.DateFormatUtil;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.StringUtils;
import app.image.ImageLoader;
import common.core.app.tools.ViewUtils;
import common.core.app.tools.util;
import com.rendatro.qcy.util.CacheUtil;
import com.briterel.router.Route;

import com.briterel.dkwg.R;
import com.briterel.dkwg.ui.ViewBindingFragment;
import com.briterel.dkwg.ui.activity.InvitCodeActivity;
import com.briterel.dkwg.ui.activity.WebActivity;
import com.briterel.dkwg.ui.activity.account.ActionBindPhoneActivity;
import com.briterel.dkwg.ui.activity.account.LoginActivity;
import com.briterel.dkwg.ui.activity.coupon.CouponActivity;
import com.briterel.dkwg.ui.activity.coupon.MonthCardCenterActivity;
import com.rendatro.qcy.ui.activity.message.NewMessageActivity;
import com.briterel.dkwg.ui.activity.payment.ReadyRechargeActivity;
import com.briterel.dkwg.ui.activity.setting.AboutUsActivity;
import com.briterel.dkwg.ui.activity.setting.EvaluateRequestActivity;
import com.briterel.dkwg.ui.activity.setting.LoggingInfoActivity;
import com.briterel.dkwg.ui.activity.setting.MyAttentionActivity;
import com.briterel.dkwg.ui.activity.setting.MyBrokerActivity;
import com.briterel.dkwg.ui.activity.setting.MyCollectionActivity;
import com.briterel.dkwg.ui.activity.setting.MyFootHistoryActivity;
import com.briterel.dkwg.ui.activity.setting.MyInformationActivity;
import com.briterel.dkwg.ui.activity.setting.MySpentActivity;
import com.briterel.dkwg.ui.activity.setting.SettingActivity;
import com.briterel.dkwg.ui.activity.setting.SubSettingAct;
import com.briterel.dkwg.ui.activity.setting.activityarea.ActiveCenterActivity;
import com.briterel.dkwg.ui.mvp.setting.SettingPresenter;
import com.briterel.dkwg.ui.widget.CustomLineLayout;

import java.util.Map;

/**
 * Registers this fragment with the router under scheme "dkwg2" and host "user", attached to
 * MainActivity at position 4; route lookups depend on these values.
 */
@Route(host = "user", position = 4, scheme = "dkwg2", attach = com.briterel.dkwg.ui.activity.MainActivity.class)
public class UserFragment extends ViewBindingFragment<FragmentUserBinding> implements SettingContract.SettingView, View.OnClickListener {

    /**
     * Set in onPause and cleared in onStart and onResume. While it is true, login and unLogin drop their
     * refresh instead of queuing it.
     */
    private boolean paused = false;

    /**
     * Copy of the cached "openRecharge" config, taken in onViewCreated with "0" as the default. In
     * openCoinOrRecharge, "0" opens the coin web page and any other value opens the recharge
     * screen.
     */
    private String rechargeMode;

    /**
     * Appends a grey spacer, margin_6dp tall, to the end of actionContainer. Every create* method
     * appends, so rows, spacers and dividers appear in the order the presenter calls them.
     */
    @Override
    public void createMargin() {
        View view = new View(getActivity());
        view.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelOffset(R.dimen.margin_6dp)));
        view.setBackgroundDrawable(getResources().getDrawable(R.color.account_online_grey_white));

        ((FragmentUserBinding) getBinding()).actionContainer.addView(view);
    }

    /**
     * Appends a spacer of height share_change_font_bottom in the common background colour, so it
     * blends with the page instead of reading as a divider.
     */
    @Override
    public void createEmptyView() {
        View view = new View(getActivity());
        view.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelOffset(R.dimen.share_change_font_bottom)));
        view.setBackgroundColor(getResources().getColor(R.color.common_background));

        ((FragmentUserBinding) getBinding()).actionContainer.addView(view);
    }

    /**
     * Appends a full-width divider of height me_divider_h that uses the shared list divider
     * drawable.
     */
    @Override
    public void createFullDivider() {
        TextView divider = new TextView(getActivity());
        divider.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelOffset(R.dimen.me_divider_h)));
        divider.setBackgroundDrawable(getResources().getDrawable(R.drawable.app_common_list_divider));

        ((FragmentUserBinding) getBinding()).actionContainer.addView(divider);
    }

    /**
     * Appends a divider of the same height whose left margin equals setting_item, so it starts
     * inset from the left edge instead of spanning the full width.
     */
    @Override
    public void createMiddleDivider() {
        View view = new View(getActivity());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelOffset(R.dimen.me_divider_h));
        layoutParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.setting_item);
        view.setLayoutParams(layoutParams);
        view.setBackgroundDrawable(getResources().getDrawable(R.color.account_online_grey_white));

        ((FragmentUserBinding) getBinding()).actionContainer.addView(view);
    }

    /**
     * Appends one clickable row of height setting_item. The tag is both its identity for
     * findItemByTag and the key onClick passes to presenter.handleItemClick.
     */
    @Override
    public void createItem(
            int leftIcon, String title, CharSequence key, String tag, int followNumber) {
        CustomLineLayout lineLayout = new CustomLineLayout(getActivity());
        lineLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelOffset(R.dimen.setting_item)));
        lineLayout.setImageSize(getResources().getDimensionPixelSize(R.dimen.me_item_img_w));
        //给活动专区追加最后的活动名称
        CharSequence newKey = resolveDisplayText(key, tag);
        // A null key uses the three-argument setViews without right-hand text. Otherwise the
        // four-argument form shows the key, which for the activity area may be the cached text
        // from resolveDisplayText.
        if (newKey == null) {
            lineLayout.setViews(getResources().getDrawable(leftIcon), title, null);
        } else {
            lineLayout.setViews(getResources().getDrawable(leftIcon), title, newKey, null);
        }
        ((FragmentUserBinding) getBinding()).actionContainer.addView(lineLayout);
        // Because the listener is this fragment, a row click lands in onClick's default branch,
        // which reads back the tag set here.
        lineLayout.setTag(tag);
        lineLayout.setOnClickListener(this);
    }

    /**
     * Scans only the direct children of actionContainer and returns the first one whose tag equals
     * the argument. It returns null when the container or tag is null, or when nothing matches.
     */
    @Override
    public View findItemByTag(String tag) {
        if (((FragmentUserBinding) getBinding()).actionContainer != null && tag != null) {
            for (int i = 0; i < ((FragmentUserBinding) getBinding()).actionContainer.getChildCount(); i++) {
                View child = ((FragmentUserBinding) getBinding()).actionContainer.getChildAt(i);
                if (tag.equals(child.getTag())) {
                    return child;
                }
            }
        }

        return null;
    }

    /**
     * Created in onViewCreated; it is not set through setPresenter.
     */
    private SettingPresenter presenter;

    @Override
    public void setPresenter(SettingContract.Presenter settingPresenter) {

    }

    /**
     * Releases the old views through ViewUtils, then removes them, so the presenter can rebuild
     * the list from an empty container.
     */
    @Override
    public void clearActionViewContainer() {
        ViewUtils.releaseViews(((FragmentUserBinding) getBinding()).actionContainer);
        ((FragmentUserBinding) getBinding()).actionContainer.removeAllViews();
    }

    @Override
    public void finishSelf() {

    }

    /**
     * The refresh touches views, so it is posted to the UI thread. If the fragment is paused, the
     * whole refresh is skipped.
     */
    @Override
    public void login() {
        this.getActivity().runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        if (paused) {
                            return;
                        }

                        // Order matters: presenter.start rebuilds the rows first, the header is
                        // then filled from session values, and presenter.onResume runs last.
                        presenter.start();
                        loadUserInfo();
                        presenter.onResume();
                    }
                });
    }

    /**
     * Formatted HTML last shown on the activity area row. createItem reapplies it through
     * resolveDisplayText when that row is rebuilt without a key of its own.
     */
    private String activityAreaText;

    /**
     * Searches the whole window's decor view for the row tagged "activity_area", not only
     * actionContainer. If that row is absent, the formatted text is not cached either, so later
     * rebuilds will not show it.
     */
    @Override
    public void showLastActive(String text) {
        ViewGroup viewGroup = (ViewGroup) getActivity().getWindow().getDecorView();
        if (viewGroup != null) {
            CustomLineLayout lineLayout = (CustomLineLayout) viewGroup.findViewWithTag("activity_area");
            if (lineLayout != null) {
                activityAreaText = String.format(getResources().getString(R.string.activity_area), text);
                lineLayout.getRightTextView().setText(Html.fromHtml(activityAreaText));
            }


        }
    }

    /**
     * Falls back to the cached text only for the "activity_area" tag and only when key is null.
     * For example, a null key with a cached text yields the parsed HTML, while any non-null key is
     * returned unchanged.
     */
    private CharSequence resolveDisplayText(CharSequence key, String tag) {
        CharSequence newKey = key;
        if ("activity_area".equals(tag)) {
            {
                if (newKey == null && activityAreaText != null)
                    newKey = Html.fromHtml(activityAreaText);
            }
        }

        return newKey;
    }

    /**
     * Same pause guard as login. It rebuilds the rows and then switches the header to the
     * logged-out layout.
     */
    @Override
    public void unLogin() {
        this.getActivity().runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        if (paused) {
                            return;
                        }

                        presenter.start();
                        resetUserInfoViews();
                    }
                });
    }

    @Override
    public void onStart() {
        // Clears the pause flag before forwarding to the presenter, so login or unLogin callbacks
        // that arrive from here on are applied.
        super.onStart();
        paused = false;
        presenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Set before forwarding to the presenter, so login or unLogin callbacks raised during
        // presenter.onPause are already ignored.
        paused = true;
        presenter.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Forwards destruction to the presenter. System.gc only requests a collection; the runtime
        // may ignore the request.
        presenter.onDestroy();
        System.gc();
    }

    /**
     * setView runs before refreshItems, so any callbacks the presenter makes while building the
     * list reach this fragment.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTopBarForOnlyTitle(view, "个人中心");
        presenter = new SettingPresenter(getActivity());
        presenter.setView(this);
        presenter.onStop();
        presenter.refreshItems();
        ((FragmentUserBinding) getBinding()).headerBackground.setImageResource(R.drawable.setting_bg_svg);

        // A missing config value counts as "0". Only "0" and "1" change the button label; any
        // other value keeps the layout's text but still takes the recharge branch when clicked.
        String recharge = CacheUtil.getConfigStringOrDefault(getActivity(), "openRecharge", "0");
        rechargeMode = recharge;
        if ("0".equals(recharge)) {
            ((FragmentUserBinding) getBinding()).more.setText("领取");
        } else if ("1".equals(recharge)) {
            ((FragmentUserBinding) getBinding()).more.setText("充值");
        }
        ((FragmentUserBinding) getBinding()).more.setOnClickListener(this);
        ((FragmentUserBinding) getBinding()).headView.setOnClickListener(this);
        ((FragmentUserBinding) getBinding()).nameLayout.setOnClickListener(this);
        ((FragmentUserBinding) getBinding()).myCouponParent.setOnClickListener(this);///优惠券中心
        ((FragmentUserBinding) getBinding()).myAttentionParent.setOnClickListener(this);//我的关注
        ((FragmentUserBinding) getBinding()).myHistoryParent.setOnClickListener(this);//我的足迹
        ((FragmentUserBinding) getBinding()).myCollectionParent.setOnClickListener(this);//收藏夹点击
        ((FragmentUserBinding) getBinding()).loginButton.setOnClickListener(this);//登录注册点击
    }

    /**
     * Shared by the login button and by header taps made while logged out.
     */
    private void openLogin() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    @Override
    public void aboutUsOpen() {
        startActivity(new Intent(getActivity(), AboutUsActivity.class));
    }

    /**
     * Expands the relative help-page path through UrlConfig before handing it to WebActivity as
     * the "url" extra.
     */
    @Override
    public void howToUseApp() {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("url", UrlConfig.getInstance().getUrl("/api/stock/info/page.htm?name=sysc"));
        startActivity(intent);
    }

    @Override
    public void openSecuritiesBusiness() {
        startActivity(new Intent(getActivity(), MyBrokerActivity.class));
    }


    @Override
    public void openAccountSafe() {
        startActivity(new Intent(getActivity(), ActionBindPhoneActivity.class));
    }

    /**
     * Unlike howToUseApp, passes the "/#/my_index" path to WebActivity as it is, without
     * UrlConfig.
     */
    @Override
    public void openBigCast() {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("url", "/#/my_index");
        startActivity(intent);
    }

    /**
     * Returns without any feedback when the session's "userSource" is "2"; otherwise it opens the
     * evaluation screen.
     */
    @Override
    public void riskEvaluat() {
        if ("2".equals(SessionManager.getInstance().getUserValue(getActivity(), "userSource"))) {
            return;
        }
        startActivity(new Intent(getActivity(), EvaluateRequestActivity.class));
    }

    @Override
    public void toActivityArea() {
        startActivity(new Intent(getActivity(), ActiveCenterActivity.class));
    }

    @Override
    public void settingOpen() {
        startActivity(new Intent(getActivity(), SubSettingAct.class));
    }

    /**
     * Opens the invite screen, then records a tracking event with value 0, using SettingActivity's
     * simple name as the page label.
     */
    @Override
    public void shareAppDownloadLink() {
        startActivity(new Intent(getActivity(), InvitCodeActivity.class));
        util.trackEvent("selfCenter_gotoShare", 0L, SettingActivity.class.getSimpleName(), null);
    }

    @Override
    public void openInviteGift() {
    }

    /**
     * Same "userSource" == "2" guard as riskEvaluat, here in front of the logging info screen.
     */
    @Override
    public void userMsgRegister() {
        if ("2".equals(SessionManager.getInstance().getUserValue(getActivity(), "userSource"))) {
            return;
        }

        startActivity(new Intent(getActivity(), LoggingInfoActivity.class));
    }

    @Override
    public void openMyInformation() {
        startActivity(new Intent(getActivity(), MyInformationActivity.class));
    }

    /**
     * Opens the message center and records the "selfCenter_myMessages" tracking event.
     */
    @Override
    public void openMyMessageCenter() {
        startActivity(new Intent(getActivity(), NewMessageActivity.class));
        util.trackEvent("selfCenter_myMessages", 0L, SettingActivity.class.getSimpleName(), null);
    }

    @Override
    public void openVipZone() {
        startActivity(new Intent(getActivity(), MonthCardCenterActivity.class));
    }

    /**
     * Opens the spending record screen and records a tracking event.
     */
    @Override
    public void openMySpent() {
        startActivity(new Intent(getActivity(), MySpentActivity.class));
        util.trackEvent("selfCenter_income_outCome_record", 0L, SettingActivity.class.getSimpleName(), null);
    }

    @Override
    public void openVipTask() {

    }

    /**
     * Navigates through the router using whatever path the session stores under "marketVipUrl".
     */
    @Override
    public void openVipService() {
        String vipUrl = SessionManager.getInstance().getUserValue(getActivity(), "marketVipUrl");
        Router.getInstance().navigateByPath(getActivity(), vipUrl);
    }

    /**
     * The login button is matched by identity before the id switch. Tapping the avatar or name
     * opens the profile when logged in and the login screen otherwise.
     */
    @Override
    public void onClick(@NonNull View view) {
        if (view == ((FragmentUserBinding) getBinding()).loginButton) {
            openLogin();
            return;
        }
        switch (view.getId()) {
            case R.id.head_view:
            case R.id.name_layout:
                if (SessionManager.getInstance().isLogin(getActivity())) {
                    openMyInformation();
                } else {
                    openLogin();
                }
                break;
            case R.id.more:
                openCoinOrRecharge();
                break;
            case R.id.my_attention_parent:
                //我的关注
                openMyAttention();
                break;
            case R.id.my_history_parent:
                //我的足迹
                openMyFootHistory();
                break;
            case R.id.my_coupon_parent:
                //优惠券
                openCouponCenter();
                break;
            case R.id.my_collection_parent:
                //打开收藏夹
                openMyCollection();
                break;
            // Every other view falls back to its tag. Rows from createItem carry String tags, and
            // the cast requires the tag to be a String; views without a tag are ignored.
            default:
                Object tag = view.getTag();
                if (tag != null) {
                    presenter.handleItemClick((String) tag);
                }
                break;
        }
    }

    /**
     * Opens the coupon center, with no tracking event unlike the other header shortcuts.
     */
    private void openCouponCenter() {
        startActivity(new Intent(getActivity(), CouponActivity.class));
    }

    /**
     * Each of these header shortcuts opens its screen and then records its own tracking event.
     */
    private void openMyAttention() {
        startActivity(new Intent(getActivity(), MyAttentionActivity.class));
        util.trackEvent("selfCenter_myFocused", 0L, SettingActivity.class.getSimpleName(), null);
    }

    private void openMyCollection() {
        startActivity(new Intent(getActivity(), MyCollectionActivity.class));
        util.trackEvent("selfCenter_myCollection", 0L, SettingActivity.class.getSimpleName(), null);
    }

    private void openMyFootHistory() {
        startActivity(new Intent(getActivity(), MyFootHistoryActivity.class));
        util.trackEvent("selfCenter_myTrack", 0L, SettingActivity.class.getSimpleName(), null);
    }

    /**
     * Only "0" opens the coin web page and tracks it; "1" or any other value opens
     * ReadyRechargeActivity.
     */
    private void openCoinOrRecharge() {
        //充值或者领取投顾币
        if ("0".equals(rechargeMode)) {
            Intent intentCoin = new Intent(getActivity(), WebActivity.class);
            intentCoin.putExtra("url", UrlConfig.getInstance().getUrl("/api/stock/info/pagehtm.htm?name=nxng"));
            startActivity(intentCoin);
            util.trackEvent("selfCenter_getCoin", 0L, SettingActivity.class.getSimpleName(), null);
        } else {
            startActivity(new Intent(getActivity(), ReadyRechargeActivity.class));
        }
    }

    /**
     * Switches the header to the logged-in layout before reading the session, so the layout is
     * shown even when no values come back.
     */
    private void loadUserInfo() {
        ((FragmentUserBinding) getBinding()).userInfoLayout.setVisibility(View.VISIBLE);
        ((FragmentUserBinding) getBinding()).nameLayout.setVisibility(View.VISIBLE);
        ((FragmentUserBinding) getBinding()).loginLayout.setVisibility(View.GONE);
        Map<String, String> info = SessionManager.getInstance().getValues(
                getActivity(),
                "user_ico",
                "user_flag",
                "user_name",
                "user_profiles",
                "user_title",
                "notice_num",
                "ticket_num",
                "collect_note_num",
                "collect_question_num",
                "coin",
                "vip",
                "vip_expire_date",
                "collect_report_num"
        );

        // With no values at all, the remaining header fields keep whatever they displayed before.
        if (info.isEmpty()) {
            return;
        }
        String ico = info.get("user_ico");
        ImageLoader.loadUrlWithPlaceholder(getActivity(), ico, ((FragmentUserBinding) getBinding()).headView, R.drawable.default_person_avatar);

        // A VIP value of "1" adds a 3dp gold avatar border and shows the badge; any other value
        // clears the border. vipTag is hidden in both cases.
        if ("1".equals(info.get("vip"))) {
            //设置头像框
            ((FragmentUserBinding) getBinding()).headView.setBorderWidth(DensityUtil.dp2px(getActivity(), 3.0F));
            ((FragmentUserBinding) getBinding()).headView.setBorderColor(Color.parseColor("#c0a74f"));
            ((FragmentUserBinding) getBinding()).vipBadge.setVisibility(View.VISIBLE);
            ((FragmentUserBinding) getBinding()).vipTag.setVisibility(View.GONE);
        } else {
            ((FragmentUserBinding) getBinding()).headView.setBorderWidth(DensityUtil.dp2px(getActivity(), 0.0F));
            ((FragmentUserBinding) getBinding()).headView.setBorderColor(Color.parseColor("#00000000"));
            ((FragmentUserBinding) getBinding()).vipBadge.setVisibility(View.GONE);
            ((FragmentUserBinding) getBinding()).vipTag.setVisibility(View.GONE);
        }

        // The expiry date is parsed as a long, so a non-numeric value throws
        // NumberFormatException. An empty date leaves the label visible with its previous text.
        if ("1".equals(info.get("vip"))) {
            //判断如果是vip 显示vip文案
            ((FragmentUserBinding) getBinding()).vipExpireText.setVisibility(View.VISIBLE);
            String date = info.get("vip_expire_date");
            if (!StringUtils.isEmpty(date)) {
                ((FragmentUserBinding) getBinding()).vipExpireText.setText("VIP有效期至" + DateFormatUtil.format(Long.parseLong(date), "yyyy-MM-dd"));
            }

        } else {
            ((FragmentUserBinding) getBinding()).vipExpireText.setVisibility(View.GONE);
        }

        // Defaults to a customer when "user_flag" is absent. Only "0" means customer; for example,
        // "1" gives false, which shows the title and hides the coin button.
        boolean isCustomer = true;
        if (info.containsKey("user_flag")) {
            isCustomer = "0".equals(info.get("user_flag"));
        }

        // The title's sibling at index 1 of the same parent is shown and hidden together with the
        // title.
        if (!isCustomer) {
            String title = info.get("user_title");
            ((FragmentUserBinding) getBinding()).userTitleText.setVisibility(View.VISIBLE);
            ((ViewGroup) ((FragmentUserBinding) getBinding()).userTitleText.getParent()).getChildAt(1).setVisibility(View.VISIBLE);
            ((FragmentUserBinding) getBinding()).userTitleText.setText(title);
        } else {
            ((FragmentUserBinding) getBinding()).userTitleText.setVisibility(View.GONE);
            ((ViewGroup) ((FragmentUserBinding) getBinding()).userTitleText.getParent()).getChildAt(1).setVisibility(View.GONE);
        }

        ((FragmentUserBinding) getBinding()).userDataLayout.setVisibility(View.VISIBLE);

        if (isCustomer) {
            ((FragmentUserBinding) getBinding()).more.setVisibility(View.VISIBLE);
        } else {
            ((FragmentUserBinding) getBinding()).more.setVisibility(View.GONE);
        }

        // Names longer than 16 chars are cut to their first 16; for example, a 20-char name keeps
        // chars 0 to 15. A null name leaves the previous text.
        String name = info.get("user_name");
        if (name != null) {
            String newName = name;
            if (name.length() > 16) {
                newName = name.substring(0, 16);
            }
            ((FragmentUserBinding) getBinding()).userNameText.setText(newName);
        }

        // The profile text is trimmed to 16 chars the same way, and a null value also leaves it
        // unchanged.
        String desc = info.get("user_profiles");
        if (desc != null) {
            String newDesc = desc;
            if (desc.length() > 16) {
                newDesc = desc.substring(0, 16);
            }
            ((FragmentUserBinding) getBinding()).profileText.setText(newDesc);
        }

        // Missing or empty counts become "0", which updateCounts treats as "hide the badge".
        String noticeNumString = info.get("notice_num");
        if (noticeNumString == null || noticeNumString.isEmpty()) {
            noticeNumString = "0";
        }

        String ticketNumString = info.get("ticket_num");
        if (ticketNumString == null || ticketNumString.isEmpty()) {
            ticketNumString = "0";
        }

        String collectNoteNum = info.get("collect_note_num");
        String collectQuestionNum = info.get("collect_question_num");
        String vipNoteNum = info.get("collect_report_num");
        if (StringUtils.isEmpty(collectNoteNum)) {
            collectNoteNum = "0";
        }
        if (StringUtils.isEmpty(vipNoteNum)) {
            vipNoteNum = "0";
        }
        if (StringUtils.isEmpty(collectQuestionNum)) {
            collectQuestionNum = "0";
        }
        // Sums the three collection counts, with empty values treated as 0. For example, "3", "2"
        // and "" give 5. A non-numeric value throws NumberFormatException.
        int myCollectionCount = Integer.parseInt(collectNoteNum) + Integer.parseInt(collectQuestionNum) + Integer.parseInt(vipNoteNum);
        //我的足迹
        String myFoot = "0";
        // The footprint count is always "0" here, and it is passed as attentionCount, which fills
        // historyCountText.
        updateCounts(noticeNumString, myFoot, myCollectionCount + "", ticketNumString);
        //投顾币
        String coin = info.get("coin");
        if (StringUtils.isEmpty(coin)) {
            coin = "0";
        }
        ((FragmentUserBinding) getBinding()).coinBalanceText.setText("投顾币余额:" + coin);
    }

    /**
     * Counts are compared as text, so only the exact string "0" or null hides a badge; "00" would
     * still show. The history count is always visible and falls back to a plain "0" when null.
     */
    private void updateCounts(String privateMessageCount, String attentionCount, String collectCount, String ticketCount) {
        if (privateMessageCount != null && !"0".equals(privateMessageCount)) {
            ((FragmentUserBinding) getBinding()).noticeCountText.setVisibility(View.VISIBLE);
            ((FragmentUserBinding) getBinding()).noticeCountText.setText(
                    Html.fromHtml(
                            String.format(getResources().getString(R.string.my_collection), privateMessageCount)));
        } else {
            ((FragmentUserBinding) getBinding()).noticeCountText.setVisibility(View.GONE);
        }

        if (attentionCount != null) {
            ((FragmentUserBinding) getBinding()).historyCountText.setText(
                    Html.fromHtml(
                            String.format(getResources().getString(R.string.my_history), attentionCount)));
        } else {
            ((FragmentUserBinding) getBinding()).historyCountText.setText("0");
        }

        if (collectCount != null && !"0".equals(collectCount)) {
            ((FragmentUserBinding) getBinding()).collectionCountText.setVisibility(View.VISIBLE);
            ((FragmentUserBinding) getBinding()).collectionCountText.setText(
                    Html.fromHtml(
                            String.format(getResources().getString(R.string.my_collection), collectCount)));
        } else {
            ((FragmentUserBinding) getBinding()).collectionCountText.setVisibility(View.GONE);
        }

        if (ticketCount != null && !"0".equals(ticketCount)) {
            ((FragmentUserBinding) getBinding()).ticketCountText.setVisibility(View.VISIBLE);
            ((FragmentUserBinding) getBinding()).ticketCountText.setText(
                    Html.fromHtml(
                            String.format(getResources().getString(R.string.my_ticket_num), ticketCount)));
        } else {
            ((FragmentUserBinding) getBinding()).ticketCountText.setVisibility(View.GONE);
        }
    }

    /**
     * Restores the logged-out header: shows the login layout, sets the default avatar (the later
     * setImageResource call wins), clears the border and hides every VIP element, matching
     * loadUserInfo's non-VIP branch.
     */
    private void resetUserInfoViews() {
        ((FragmentUserBinding) getBinding()).userInfoLayout.setVisibility(View.GONE);
        ((FragmentUserBinding) getBinding()).userDataLayout.setVisibility(View.GONE);
        ((FragmentUserBinding) getBinding()).headView.setImageResource(R.color.transparent);
        ((FragmentUserBinding) getBinding()).headView.setImageResource(R.drawable.default_person_avatar);
        ((FragmentUserBinding) getBinding()).nameLayout.setVisibility(View.GONE);
        ((FragmentUserBinding) getBinding()).loginLayout.setVisibility(View.VISIBLE);

        //头像框设置
        ((FragmentUserBinding) getBinding()).headView.setBorderWidth(DensityUtil.dp2px(getActivity(), 0.0F));
        ((FragmentUserBinding) getBinding()).headView.setBorderColor(Color.parseColor("#00000000"));
        ((FragmentUserBinding) getBinding()).vipBadge.setVisibility(View.GONE);
        ((FragmentUserBinding) getBinding()).vipTag.setVisibility(View.GONE);
        ((FragmentUserBinding) getBinding()).vipExpireText.setVisibility(View.GONE);
    }
}
