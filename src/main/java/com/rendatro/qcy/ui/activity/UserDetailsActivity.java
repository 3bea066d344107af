/*
 * Shows a profile page for one user and lets the viewer follow or unfollow them, ask a question,
 * send a message or open a VIP purchase page. onCreate takes the user id from an intent extra or a
 * router parameter, styles the header and then starts reqData and loadBanners. A successful detail
 * response goes through setDetails into refreshUserInfo, which fills the header, and then
 * setupTabs builds the tab set from the attestation type and a live status. Follow changes go
 * through onAttentionClick and requestAttention, which edit the shared details object, post an
 * EventBus event and a broadcast, and redraw the header; onBigCastFocusEvent applies such events
 * for the same user. Scrolling the app bar drives the toolbar colours and status bar font through
 * updateHeaderAlpha, and the tab callbacks are forwarded to the tab library's dispatchers.
 */
package com.rendatro.qcy.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.vectordrawable.graphics.drawable.ArgbEvaluator;

import session.SessionManager;

import com.android.banner.BannerViewPager;
import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.BigCastDetails;
import com.rendatro.qcy.entity.eventbus.BigCastFocusEvent;
import com.rendatro.qcy.helper.FontSizeHelper;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.ui.ViewBindingActivity;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.ui.activity.note.QuestionCommentActivity;
import com.rendatro.qcy.ui.activity.setting.MyInformationActivity;
import com.rendatro.qcy.ui.activity.vip.VipProductActivity;
import com.rendatro.qcy.ui.fragment.BigCastContentFragment;
import com.rendatro.qcy.ui.fragment.BigCastContentLayoutFragment;
import com.rendatro.qcy.ui.fragment.BigCastLiveListFragment;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.ui.widget.TagDrawable;
import com.rendatro.qcy.util.AttestationIconHelper;
import com.rendatro.qcy.util.AdsBannerAdapter;
import com.rendatro.qcy.util.CacheUtil;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.LiveRoom;
import com.rendatro.qcy.util.TabBuilder;
import com.example.geeklibrary.widget.TextImageSpan;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.briterel.router.IRoute;
import com.briterel.router.Route;
import com.briterel.router.Router;
import com.briterel.tab.RootFragment;
import com.briterel.tab.Tab;
import com.briterel.tab.TabClickDispatcher;
import com.briterel.tab.TabHost;
import com.briterel.tab.TabLifecycleDispatcher;
import com.briterel.tab.TabLifecycleListener;

import app.binding.UserDetailsActivityBinding;
import app.binding.ActivityUserDetails2Binding;
import app.binding.UserDetailsBinding;

import app.image.ImageLoader;

import com.rendatro.qcy.ui.widget.ActionKey;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers the page with the router under this scheme and host; onCreate reads the user id from
 * the parsed route's params when the intent has no id extra.
 */
@Route(host = "bigname", scheme = "qcyzt")
public class UserDetailsActivity extends ViewBindingActivity<UserDetailsBinding>
        implements View.OnClickListener, RootFragment.TabListener,TabLifecycleListener, TabHost {
    public static void main(String[] a)
    {
        DecimalFormat df = new DecimalFormat("#,###");
        System.out.println(df.format("123456789"));

    }
    /**
     * Counts below 10000 are returned as plain digits, and negative values also take that branch.
     * Larger values are divided by 10000, formatted to one decimal with HALF_UP rounding and given
     * a "w" suffix. For example, 9999 gives "9999", 15000 gives "1.5w" and 123456 gives 12.3456,
     * which becomes "12.3w".
     */
    public static String parseNum(int num) {
        if (num < Math.pow(10, 4)) {
            return String.valueOf(num);
        }
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        String result = decimalFormat.format(num / Math.pow(10, 4));
        return result + "w";
    }

    /**
     * Inflated lazily by getContentBinding. onCreateView reads this field directly for tab
     * position 0, so getContentBinding must have run before then, which onCreate does.
     */
    public UserDetailsActivityBinding contentBinding;
    /**
     * Key for the user id, used both in intent extras and in route params.
     */
    public static final String ID = "id";
    /**
     * Null until the first successful detail request. onClick and refreshUserInfo return early on
     * null. onAttentionClick, requestAttention, openQuestionPage, openLetterPage and
     * onBigCastFocusEvent dereference it directly, so they must run only after it is set.
     */
    public BigCastDetails details;
    public String userId;
    /**
     * Login state captured once in onCreate. onResume compares it with the current state to detect
     * a login that happened while this page was in the background.
     */
    public boolean loggedIn;
    /**
     * Records whether the status bar font was last set to dark, so updateHeaderAlpha calls
     * ImmersionBar only when the state flips instead of on every scroll offset.
     */
    public boolean statusBarDark = false;
    public final ColorStateList iconTintBlack = ColorStateList.valueOf(Color.BLACK);
    /**
     * Blends two ARGB colours by a fraction from 0 to 1; used to fade the toolbar and title while
     * the header scrolls.
     */
    public final ArgbEvaluator colorEvaluator = ArgbEvaluator.getInstance();
    /**
     * Fixes the banner height at a 109:345 ratio of the width left after margins, then configures
     * the pager and gives it the list. For example, on a 1080 px wide screen with no margins, 1080
     * * 109 / 345 = 341.2, which gives 341 px.
     */
    public final void showAdsBanner(List<BigCastDetails.AdsBanner> banners) {
        LinearLayout.LayoutParams lp =
                (LinearLayout.LayoutParams)getContentBinding().detailsHeader.bannerView.getLayoutParams();
        // Layout params can be absent before the view is attached, so fresh ones with zero margins
        // are used in that case.
        if (null == lp) {
            lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        lp.height = (int) ((DensityUtil.getScreenWidth(this) - lp.leftMargin - lp.rightMargin) * 109.0f / 345.0f);
        getContentBinding().detailsHeader. bannerView.setLayoutParams(lp);
        int radius = DensityUtil.dp2px(this, 8.0f);
        getContentBinding(). detailsHeader.bannerView.setIndicatorStyle(0)
                .setRoundCorner(radius)//圆角
                .setIndicatorSliderColor(Color.parseColor("#B0B0B0"), Color.parseColor("#E4B4B4"))
                .setIndicatorRadius(radius)
                .setAutoPlay(true)
                .setAdapter(new AdsBannerAdapter());
        // Data is set only after the style and adapter calls above.
        getContentBinding(). detailsHeader.bannerView.setData(banners);

        getContentBinding().detailsHeader.bannerView.setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                // The position indexes the same list that was passed in, and the banner's action
                // string is handed to the router as a navigation path.
                BigCastDetails.AdsBanner banner = banners.get(position);
                Router.getInstance().navigateByPath(UserDetailsActivity.this, banner.action);
            }
        });
    }

    /**
     * The offset is the AppBarLayout vertical offset: 0 when fully expanded and increasingly
     * negative as it collapses. visibleHeight is how much of the header background is still on
     * screen. While any of it is visible, the toolbar fades from transparent to white and the
     * title and back icon fade from white to black. Once it is fully scrolled away, or before
     * layout when the height is still 0, the solid white and black end state and a dark status bar
     * font are applied.
     */
    public final void updateHeaderAlpha(int offset) {
        int height = getContentBinding().detailsHeader.userDetailBg.getHeight();
        int visibleHeight = height - Math.abs(offset);
        if (visibleHeight > 0) {
            // Fraction of the background that has scrolled off. For example, height 600 and offset
            // -150 give a visible height of 450 and a fraction of 0.25, so the colours are a
            // quarter of the way to their end values.
            float fraction = 1f - visibleHeight * 1f / height;
            int toolbarColor = (int) colorEvaluator.evaluate(fraction, Color.parseColor("#00FFFFFF"), Color.WHITE);
            int titleColor = (int) colorEvaluator.evaluate(fraction, Color.WHITE, Color.BLACK);
            getContentBinding(). titleLayout.setBackgroundColor(toolbarColor);
            getContentBinding(). title.setTextColor(titleColor);
            getContentBinding(). backView.setImageTintList(ColorStateList.valueOf(titleColor));
            // Light status bar font while the header image shows; ImmersionBar is called only if
            // the font was dark before.
            if (statusBarDark) {
                setStatusBarDark(false);
            }
            statusBarDark = false;
        } else {
            // Dark font is needed here because the toolbar is now solid white.
            if (!statusBarDark) {
                setStatusBarDark(true);
            }
            getContentBinding(). titleLayout.setBackgroundColor(Color.WHITE);
            getContentBinding(). title.setTextColor(Color.BLACK);
            getContentBinding(). backView.setImageTintList(iconTintBlack);
            statusBarDark = true;
        }
    }

    /**
     * fitsSystemWindows(false) lets the content draw under the status bar, which is why onCreate
     * adds the status bar height as top padding to titleLayout.
     */
    public final void setStatusBarDark(boolean dark) {
        ImmersionBar.with(this)
                .statusBarDarkFont(dark)
                .fitsSystemWindows(false)
                .init();
    }

    /**
     * For attestation type 2, the first tab is a group of three sub-tabs, followed by the column
     * tab, a live tab only when status is positive, and then two more content tabs. Any other type
     * gets only the first tab and the column tab. Each content tab receives a content_type number
     * and the uid. A routed launch passes the route's params and position so the library can
     * restore a chosen tab.
     */
    public final void setupTabs(int status) {
        // Reads details, so this must run after setDetails has stored a non-null value.
        int attestationType  =details.attestationType;
        TabBuilder builder = new TabBuilder();
        Bundle args = new Bundle();
        args.putInt("content_type", 0);
        args.putString("uid", userId);
        if (attestationType == 2) {
            TabBuilder sub = new TabBuilder();
            sub.addFragmentTab("全部", BigCastContentFragment.class, args);
            sub.addFragmentTab("策略", BigCastContentFragment.class,
                    BigCastContentFragment.newStrategyArguments(userId));
            // Reassigning args here does not affect the first sub-tab, which was already given the
            // earlier Bundle object.
            args = BigCastContentLayoutFragment.createLayoutArgs(userId);
            sub.addFragmentTab("布局", BigCastContentLayoutFragment.class, args);
            builder.addTabGroup("主页", sub.getTabs());
        } else {
            builder.addFragmentTab("主页", BigCastContentFragment.class, args);
        }
        // Each following tab gets its own new Bundle rather than having an already passed one
        // edited.
        args = new Bundle();
        args.putInt("content_type", 1);
        args.putString("uid", userId);
        builder.addFragmentTab("专栏", BigCastContentFragment.class, args);
        if (attestationType == 2) {
            // status comes from reqData: the live count, or 2 when LiveRoom reports the user as
            // live.
            if (status > 0) {
                args = new Bundle();
                args.putString("uid", userId);
                builder.addFragmentTab("直播", BigCastLiveListFragment.class, args);
            }
            args = new Bundle();
            args.putInt("content_type", 3);
            args.putString("uid", userId);
            builder.addFragmentTab("课程", BigCastContentFragment.class, args);

            args = new Bundle();
            args.putInt("content_type", 4);
            args.putString("uid", userId);
            builder.addFragmentTab("问股", BigCastContentFragment.class, args);
        }

        // route is set in onCreate and is null when the page was not opened through the router.
        if (null == route) {
            RootFragment.attach(getSupportFragmentManager(), getBinding().loadingLayout, builder.getTabs());
        } else {
            Bundle params = route.getParams();
            int[] position = route.getPosition();
            RootFragment.attachWithRestore(getSupportFragmentManager(), getBinding().loadingLayout, builder.getTabs(), params, position);
        }
    }

    /**
     * Requests this user's banners with a GET keyed by bignameId. On success, showBanners filters
     * out an empty result; a failure only runs the base callback handling and leaves the banner as
     * laid out.
     */
    public final void loadBanners() {
        RequestCallback<List<BigCastDetails.AdsBanner>> callback = new RequestCallback<List<BigCastDetails.AdsBanner>>(this) {
            @Override
            public void onSuccess(List<BigCastDetails.AdsBanner> o) {
                super.onSuccess(o);
                showBanners(o);
            }

            @Override
            public void onFailure(int code, int urlCode, String message, String requestUrl) {
                super.onFailure(code, urlCode, message, requestUrl);
            }
        };
        Map<String, Object> params = new HashMap<>();
        params.put("bignameId", this.userId);
        ApiClient.getInstance().getRequest(params, "/api/v2/personalBanner", callback);
    }

    /**
     * On your own profile, the button opens the profile editor. When already following, a confirm
     * dialog must be accepted before requestAttention unfollows; otherwise requestAttention
     * follows at once. An empty details.userid makes the click do nothing.
     */
    public final void onAttentionClick() {
        if (TextUtils.isEmpty(details.userid)) {
            return;
        }
        String myuserid = SessionManager.getInstance().getUserId(this);
        if (details.userid.equals(myuserid)) {
            Intent intent = new Intent(this, MyInformationActivity.class);
            startActivity(intent);
        } else {
            // A value of 1 means the viewer follows this user, matching the followed label set in
            // refreshUserInfo.
            if (1 == details.mynoticed) {

                new ActionDialog.Builder(this)
                        .setMessage(getString(R.string.no_more_attention))
                        .setActionListener(new ActionDialog.OnYesNoListener() {
                            @Override
                            public void onYes(Dialog dialog) {
                                dialog.dismiss();
                                requestAttention();
                            }

                            @Override
                            public void onNo(Dialog dialog) {
                                dialog.dismiss();
                            }
                        }).create().show();
            } else {
                requestAttention();
            }

        }
    }

    /**
     * Skips a null or empty list, so showAdsBanner never gets an empty list from this path.
     */
    public final void showBanners(List<BigCastDetails.AdsBanner> banners) {
        if (banners == null || banners.size() <= 0) {
            return;
        }
        showAdsBanner(banners);
    }


    /**
     * First hides every role-dependent view, then shows the ones for the current case: own
     * profile, attestation type 2, any other positive attestation type, or no attestation. Because
     * of that reset, repeated calls after a follow change or on resume do not leave views visible
     * from an earlier state. It then fills the intro, certificate code, tags and counters, and
     * switches the reward and attention columns by type.
     */
    public final void refreshUserInfo() {
        if (null == details) {
            return;
        }
        ImageLoader.loadUrlWithPlaceholder(this, details.user_ico, getContentBinding().detailsHeader.avatar, R.drawable.default_person_avatar);

        String myuserid = SessionManager.getInstance().getUserId(this);
        // Reset on every refresh; onClick sends this button to onAttentionClick.
        getContentBinding().detailsHeader.btnFocus.setOnClickListener(this);
        if (1 == details.mynoticed) {
            getContentBinding().detailsHeader.btnFocus.setSelected(true);
            getContentBinding(). detailsHeader.btnFocus.setText("已关注");
        } else {
            getContentBinding().detailsHeader.btnFocus.setSelected(false);
            getContentBinding().detailsHeader. btnFocus.setText("+ 关注");
        }

        getBinding().bottomMenu.setVisibility(View.GONE);
        getContentBinding().detailsHeader.name.setVisibility(View.GONE);
        getContentBinding().detailsHeader.userDetailInfo.setVisibility(View.GONE);
        ((View)getContentBinding(). detailsHeader.bigCastDetailInfo.getParent()).setVisibility(View.GONE);
        getContentBinding(). detailsHeader.attestationTitle2.setVisibility(View.GONE);
        getContentBinding(). detailsHeader.bigCastTools.setVisibility(View.GONE);
        // TextUtils.equals also treats two nulls as equal, so a logged-out viewer with no session
        // id never matches a loaded userId.
        if (TextUtils.equals(userId, myuserid)) {
            getContentBinding().title.setText("我的创作");
            getContentBinding().detailsHeader.name.setText(details.user_name);
            getContentBinding().title.setVisibility(View.VISIBLE);
            getContentBinding().detailsHeader.name.setVisibility(View.VISIBLE);
            getBinding().publishNote.setVisibility(View.VISIBLE);
            // On your own profile, the follow button becomes an edit-profile button in the
            // selected style; onAttentionClick routes it to the information page.
            getContentBinding().detailsHeader.btnFocus.setSelected(true);
            getContentBinding().detailsHeader.btnFocus.setText("编辑资料");
            if (details.attestationType > 0) {
                getContentBinding().detailsHeader.attestationTitle2.setVisibility(View.VISIBLE);
            }
        } else {
            if (details.attestationType > 0) {
                if (details.attestationType == 2 ) {
                    getBinding().bottomMenu.setOnClickListener(this);
                    // The bottom bar label joins the answer price and user name; clicks go through
                    // onClick to the question page.
                    getBinding().bottomMenu.setText(details.answer_price + "金币  " + "向" + details.user_name + "问股");
                    getBinding().bottomMenu.setVisibility(View.VISIBLE);
                    getContentBinding().title.setText(details.user_name);
                    getContentBinding().title.setVisibility(View.VISIBLE);
                    getContentBinding(). detailsHeader.bigCastTools.setVisibility(View.VISIBLE);
                    // The config flag defaults to "1" when nothing is cached. allowOpenVip 0
                    // always hides the VIP button. Otherwise the button shows only when the flag
                    // is "1", and a value of 2 changes its label to the opened text.
                    String vipTag = CacheUtil.getConfigStringOrDefault(this, "bignameVipTag", "1");
                    if(details.allowOpenVip==0){
                        getContentBinding().detailsHeader.openVip.setVisibility(View.GONE);
                    }else{
                        if("1".equals(vipTag)){
                            if(details.allowOpenVip==2){
                                getContentBinding().detailsHeader.openVip.setText("已开通");
                            }
                            getContentBinding().detailsHeader.openVip.setVisibility(View.VISIBLE);

                        }else{
                            getContentBinding().detailsHeader.openVip.setVisibility(View.GONE);

                        }
                    }
                    double pt = 0;
                    try {
                        pt = Double.parseDouble(details.answer_price);
                    } catch (Exception e) {
                    }
                    pt = 0;
                    // The message button shows only when letter_price parses to a number above 0;
                    // a missing or unparsable price leaves pt at 0 and hides it.
                    try {
                        pt = Double.parseDouble(details.letter_price);
                    } catch (Exception e) {
                    }
                    getContentBinding().detailsHeader.questionStock.setVisibility(View.GONE);
                    getContentBinding().detailsHeader.msg.setVisibility(pt > 0 ? View.VISIBLE : View.GONE);
                } else {
                    getContentBinding().title.setText(details.user_name);
                }
                ((View)getContentBinding(). detailsHeader.bigCastDetailInfo.getParent()).setVisibility(View.VISIBLE);
            } else {
                getContentBinding().title.setText(details.user_name);
                getContentBinding().title.setVisibility(View.VISIBLE);
                getContentBinding().detailsHeader.userDetailInfo.setVisibility(View.VISIBLE);
            }
        }
        // The same title goes into both label views; an empty title leaves whatever text they
        // already had.
        if (!TextUtils.isEmpty(details.attestationTitle)) {
            getContentBinding().detailsHeader.attestationTitle2.setText(details.attestationTitle);
            getContentBinding().detailsHeader.attestationTitle1.setText(details.attestationTitle);
        }
        if (!TextUtils.isEmpty(details.user_profiles)) {
            getContentBinding().detailsHeader.introLayout.setVisibility(View.VISIBLE);
            getContentBinding(). detailsHeader.intro.setText(details.user_profiles);
        } else {
            getContentBinding().detailsHeader.introLayout.setVisibility(View.GONE);
        }
        // The certificate code row shows only for users with a positive attestation type and a
        // non-empty code.
        if (details.attestationType > 0 && !TextUtils.isEmpty(details.cert_code)) {
            getContentBinding(). detailsHeader.certCodeLayout.setVisibility(View.VISIBLE);
            getContentBinding().detailsHeader.certCode.setText(details.cert_code);
        } else {
            getContentBinding(). detailsHeader.certCodeLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(details.good_at)) {
            // Each comma-separated entry becomes its own tag, and String.split drops trailing
            // empty entries. For example, "A,B" gives two tags, while "A,,B" gives three, the
            // middle one empty.
            String[] tags = details.good_at.split(",");
            getContentBinding().detailsHeader.styleLayout.setVisibility(View.VISIBLE);
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            int padding = DensityUtil.dp2px(this, 3f);
            for (int i = 0; i < tags.length; i++) {
                TagDrawable.Builder builder = new TagDrawable.Builder();
                TagDrawable drawable = builder
                        .padding(padding, padding, padding, padding)
                        .textColor(Color.parseColor("#FF7200"))
                        .backgroundColor(Color.parseColor("#FBEEE3"))
                        .cornerRadius(DensityUtil.dp2px(2f))
                        .textSize(DensityUtil.sp2px(this, 12f))
                        .text(tags[i])
                        .build();
                // The tag drawable is drawn by a span over a one-character placeholder, with a
                // plain space appended after each tag to separate them.
                SpannableString placeholderSs = new SpannableString("0");
                TextImageSpan is = new TextImageSpan(this, drawable);
                placeholderSs.setSpan(is, 0, 1, 1);
                ssb.append(placeholderSs);
                ssb.append(" ");
            }
            getContentBinding().detailsHeader.style.setText(ssb);
        } else {
            getContentBinding(). detailsHeader.styleLayout.setVisibility(View.GONE);
        }
        TextView[] texts = new TextView[]{
                getContentBinding(). detailsHeader.writeNum,
                getContentBinding(). detailsHeader.attentionNum,
                getContentBinding(). detailsHeader.fansNum,
                getContentBinding(). detailsHeader.likeNum,
                getContentBinding(). detailsHeader.rewardNum
        };
        // With a font size setting above NORMAL, the five counters get a fixed 15sp size and the
        // four header buttons get explicit padding of 10dp horizontally, 2dp on top and 3dp at the
        // bottom.
        int fontSize = FontSizeHelper.getInstance().getFontSize(this).ordinal();
        if (fontSize > FontSizeHelper.FontSize.NORMAL.ordinal()) {
            for (int i = 0; i < texts.length; i++) {
                texts[i].setTextSize(15f);
            }
            int paddingHorz = DensityUtil.dp2px(this, 10f);
            int paddingVert = DensityUtil.dp2px(this, 2f);
            int paddingBottom = DensityUtil.dp2px(this, 3f);
            getContentBinding(). detailsHeader.btnFocus.setPadding(paddingHorz, paddingVert, paddingHorz, paddingBottom);
            getContentBinding(). detailsHeader.msg.setPadding(paddingHorz, paddingVert, paddingHorz, paddingBottom);
            getContentBinding(). detailsHeader.questionStock.setPadding(paddingHorz, paddingVert, paddingHorz, paddingBottom);
            getContentBinding(). detailsHeader.openVip.setPadding(paddingHorz, paddingVert, paddingHorz, paddingBottom);
        }

        // All counters go through parseNum, so values of 10000 and above show in the "w" short
        // form.
        getContentBinding(). detailsHeader.writeNum.setText(parseNum(details.writeNum));
        getContentBinding().detailsHeader.attentionNum.setText(parseNum(details.noticeNum));
        getContentBinding(). detailsHeader.fansNum.setText(parseNum(details.user_noticer_nums));
        getContentBinding(). detailsHeader.likeNum.setText(parseNum(details.allSatisfiedNum));
        getContentBinding(). detailsHeader.rewardNum.setText(parseNum(details.reward));
        // Type 2 users show the reward column in place of the attention column, including its
        // divider line.
        if (details.attestationType == 2) {
            getContentBinding().detailsHeader.rewardLayout.setVisibility(View.VISIBLE);
            getContentBinding().detailsHeader.rewardLine.setVisibility(View.VISIBLE);
            getContentBinding().detailsHeader.attentionLayout.setVisibility(View.GONE);
            getContentBinding().detailsHeader.attentionLine.setVisibility(View.GONE);
        } else {
            getContentBinding().detailsHeader.rewardLayout.setVisibility(View.GONE);
            getContentBinding().detailsHeader.rewardLine.setVisibility(View.GONE);
            getContentBinding().detailsHeader.attentionLayout.setVisibility(View.VISIBLE);
            getContentBinding().detailsHeader.attentionLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null response is ignored, so the previous details and header stay on screen.
     */
    public final void setDetails(BigCastDetails d) {
        if (null != d) {
            details = d;
            refreshUserInfo();
        }

    }

    /**
     * Used when the message button is tapped while logged out; onActivityResult opens the letter
     * page after a successful login.
     */
    public static final int LOGIN_REQUEST_CODE = 103;

    /**
     * The answer price goes through parsePrice, so a non-integer price such as "9.9" is passed as
     * 0. The cache extra is keyed per user id.
     */
    public final void openQuestionPage() {
        Intent intent = new Intent(this, QuestionCommentActivity.class);
        intent.putExtra("title_tips", getResources().getString(R.string.question_title_tips2, details.user_name));
        intent.putExtra("content_hint", Html.fromHtml(getResources().getString(R.string.question_ack_hint, details.user_name)));
        intent.putExtra("PRICE", parsePrice(details.answer_price));
        intent.putExtra("bignameId", details.userid);
        intent.putExtra("cert_code", details.cert_code);
        intent.putExtra("cache", "bigcast_" + details.userid);
        startActivity(intent);
    }

    /**
     * The endpoint is chosen from the current follow state: unfollow when mynoticed is 1, follow
     * otherwise. On success, the state is flipped, the fans count is adjusted by one locally
     * without a new request, and the change is announced both on EventBus and by broadcast before
     * the header is redrawn. Because this activity is itself registered, its own
     * onBigCastFocusEvent also receives the event.
     */
    public final void requestAttention() {
        LoadingView dialog = new LoadingView(this);
        dialog.setMessage("");
        Map<String, Object> params = new HashMap<>();
        params.put("userid", userId);
        String url = "/api/bigname/cancel.do";
        if (1 == details.mynoticed) {
        } else {
            url = "/api/bigname/notice.do";
        }
        ApiClient.getInstance().postRequest(params, url, new RequestCallback<Object>(this) {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                dialog.dismiss();

                //成功
                if (details.mynoticed == 1) {
                    details.mynoticed = 0;
                    details.user_noticer_nums = (details.user_noticer_nums - 1);
                    // Example: a user with 10 fans who is unfollowed now shows 9, and following
                    // them again shows 10.
                    showImageWithTextToast("取消关注成功", null, R.drawable.attention_ok);
                } else {
                    details.mynoticed = 1;
                    details.user_noticer_nums = (details.user_noticer_nums + 1);
                    showImageWithTextToast("关注成功", "请到个人中心查看", R.drawable.attention_ok);
                }
                //发送通知关注变化
                EventBus.getDefault().post(new BigCastFocusEvent(userId, details.mynoticed, details.user_noticer_nums));
                //更改成功后立刻发送广播出去
                Intent intent = new Intent();
                intent.setAction("com.bigcast.attention");
                // The broadcast carries the new state as a string, "0" or "1", together with the
                // user id.
                intent.putExtra("attention_state", "" + details.mynoticed);
                intent.putExtra("attention_id", userId);
                sendBroadcast(intent);
                refreshUserInfo();

            }

            @Override
            public void onFailure(int status, int code, String message, String requestUrl) {
                super.onFailure(status, code, message, requestUrl);
                dialog.dismiss();
                showToast(message);
            }
        });

    }

    /**
     * Opens the private-message page for this user with their id and certificate code.
     */
    public final void openLetterPage() {
        Intent intent = new Intent(this, BigCastLetterActivity.class);
        intent.putExtra("id", details.userid);
        intent.putExtra("certCode", details.cert_code);
        startActivity(intent);
    }

    /**
     * When logged out, the login page is started without waiting for its result and false is
     * returned, so the caller drops the action and the user must tap again after logging in.
     */
    public final boolean checkLogin() {
        boolean result = SessionManager.getInstance().isLogin(this);
        if (!result) {
            Intent intent = new Intent(this, LoginProxyActivity.class);
            startActivity(intent);
        }
        return result;
    }


    /**
     * Inflates the header content layout on first use and returns the same binding afterwards.
     */
    public UserDetailsActivityBinding getContentBinding() {
        if (null == contentBinding) {
            contentBinding = UserDetailsActivityBinding.inflate(getLayoutInflater());
        }
        return contentBinding;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only the login started from the message button uses this code, so a successful login
            // there goes on to the letter page.
            if (requestCode == LOGIN_REQUEST_CODE) {
                openLetterPage();
            }
        }
    }

    /**
     * Events for other users are ignored. The follow state and button are updated from the event,
     * but the fans number shown is the one already held in details. details must already be loaded
     * when a matching event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBigCastFocusEvent(BigCastFocusEvent event) {
        if (!TextUtils.equals(userId, event.userId)) {
            return;
        }
        details.mynoticed = event.mynoticed;
        if (1 == details.mynoticed) {
            getContentBinding().detailsHeader.btnFocus.setSelected(true);
            getContentBinding().detailsHeader. btnFocus.setText("已关注");

        } else {
            getContentBinding().detailsHeader.btnFocus.setSelected(false);
            getContentBinding().detailsHeader. btnFocus.setText("+ 关注");
            // On unfollow, a negative noticeNum is clamped to 0.
            if(details.noticeNum < 0){
                details.noticeNum = 0;
            }
        }
        getContentBinding().detailsHeader. fansNum.setText(parseNum(details.user_noticer_nums));
    }

    /**
     * Views are matched by identity against the bound views. Every click is ignored until details
     * has loaded. Question, follow and VIP actions require login through checkLogin, while the
     * message button starts login for a result so it can continue to the letter page.
     */
    @Override
    public void onClick(View v) {
        if (null == details) {
            return;
        }
        if (v == getBinding().bottomMenu || v == getContentBinding().detailsHeader.questionStock) {
            if (checkLogin()) {
                // Compares against the stored session user id so the user cannot send a question
                // to themselves.
                if (details.userid.equals(SessionManager.getInstance().getUserValue(this, "userid"))) {
                    Toast.makeText(this, "不能向自己提问!", Toast.LENGTH_SHORT).show();
                } else {
                    openQuestionPage();
                }
            }

        } else if (v == getContentBinding().detailsHeader.btnFocus) {
            if (checkLogin()) {
                onAttentionClick();
            }
        } else if (v == getContentBinding().detailsHeader.openVip) {
            if (checkLogin()) {
                Intent intent = new Intent(this, VipProductActivity.class);
                intent.putExtra("id", details.userid);
                startActivity(intent);
            }
        } else if (v == getContentBinding().detailsHeader.msg) {
            boolean r = SessionManager.getInstance().isLogin(this);
            if (r) {
                openLetterPage();
            } else {
                Intent intent = new Intent(this, LoginProxyActivity.class);
                startActivityForResult(intent, LOGIN_REQUEST_CODE);
            }
        } else if (v == getContentBinding().detailsHeader.userDetailInfo || v == getContentBinding().detailsHeader.bigCastDetailInfo) {
            Intent intent = new Intent(this, UserDetailInfoActivity.class);
            // Passes the whole details object as an extra, so BigCastDetails must be storable in
            // an Intent.
            intent.putExtra("USER", details);
            startActivity(intent);
        } else if(v == getBinding().publishNote){
            Intent intent = new Intent(this, NotePublishActivity.class);
            intent.putExtra("TO_USER_DETAIL",false);
            startActivity(intent);
        }

    }

    /**
     * Parsed from the launching intent in onCreate; setupTabs uses it to restore tab params and
     * position.
     */
    public IRoute route;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // The id extra takes priority. When it is missing or empty, the route's params are tried
        // next.
        userId = extras != null ? extras.getString(ID) : null;
        route = Router.getInstance().parseRoute(getIntent());
        if (TextUtils.isEmpty(userId)) {
            if (null != route) {
                Bundle params = route.getParams();
                if (null != params) {
                    userId = params.getString(ID);
                }
            }
        }
        // Only null ends the page here. An empty extra that the route cannot replace is still
        // non-null and passes this check.
        if (null == userId) {
            Toast.makeText(this, "参数异常", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Starts with a light status bar font to match the transparent header over the background
        // image.
        setStatusBarDark(false);
        getContentBinding().backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loggedIn = SessionManager.getInstance().isLogin(this);

        Drawable drawable = getResources().getDrawable(R.drawable.icon_user_diamond);
        drawable.setColorFilter(Color.parseColor("#FF7200"), PorterDuff.Mode.SRC_ATOP);
        // Bounds must be set by hand because setCompoundDrawables, unlike the intrinsic-bounds
        // variant, draws using the drawable's existing bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        int padding = DensityUtil.dp2px(4.0f);
        getContentBinding().detailsHeader.attestationTitle2.setCompoundDrawablePadding(padding);
        getContentBinding().detailsHeader.attestationTitle1.setCompoundDrawablePadding(padding);
        // One GradientDrawable instance is set as the background of both title views.
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#FFF0E3"));
        int radius = DensityUtil.dp2px(this, 12.0f);
        bg.setCornerRadius(radius);
        getContentBinding().detailsHeader.attestationTitle2.setBackground(bg);
        getContentBinding().detailsHeader.attestationTitle1.setBackground(bg);
        getContentBinding().detailsHeader.attestationTitle2.setCompoundDrawables(drawable, null, null, null);
        getContentBinding().detailsHeader.attestationTitle1.setCompoundDrawables(drawable, null, null, null);
        GradientDrawable shape = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,new int[] { Color.parseColor("#FFC14D"), Color.parseColor("#FFE0A7") });
        shape.setCornerRadius(DensityUtil.dp2px(15));
        getContentBinding().detailsHeader.openVip.setBackground(shape);
        getContentBinding().detailsHeader.openVip.setOnClickListener(this);
        GradientDrawable strokeShape = new GradientDrawable();
        strokeShape.setStroke(DensityUtil.dp2px(1.0f), Color.parseColor("#FC0002"));
        strokeShape.setCornerRadius(DensityUtil.dp2px(15));
        getContentBinding().detailsHeader.questionStock.setOnClickListener(this);
        getContentBinding().detailsHeader.msg.setOnClickListener(this);
        getContentBinding().detailsHeader.userDetailInfo.setOnClickListener(this);
        getContentBinding().detailsHeader.bigCastDetailInfo.setOnClickListener(this);
        getBinding().publishNote.setOnClickListener(this);
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getContentBinding().appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                updateHeaderAlpha(verticalOffset);
            }
        });
        int paddingLeft = getContentBinding().titleLayout.getPaddingLeft();
        int paddingRight = getContentBinding().titleLayout.getPaddingRight();
        int paddingBottom = getContentBinding().titleLayout.getPaddingBottom();
        // Adds the status bar height as top padding because the status bar is drawn over the
        // content.
        getContentBinding().titleLayout.setPadding(paddingLeft, DensityUtil.getStatusBarHeight(this), paddingRight, paddingBottom);
        // Both requests start together; the banner can appear before or after the details arrive.
        reqData();
        loadBanners();
    }

    /**
     * Position 0 builds the top-level tabs, each with width 0 and weight 1 so they share the row
     * equally. Other positions build the sub-tab chips, each with a 15dp left margin and an 8dp
     * bottom margin; only the last chip also gets a 15dp right margin. For example, with three
     * sub-tabs only index 2 gets it.
     */
    @Override
    public View onCreateTabView(int position, LayoutInflater inflater, ViewGroup parent, List<Tab> tabs, int index) {
        View root = null;
        if (0 == position) {
            root = inflater.inflate(R.layout.user_detail_tab_btn, parent, false);
            root.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        } else {
            root = inflater.inflate(R.layout.user_detail_tab_btn2, parent, false);
            ViewGroup.MarginLayoutParams params;
            if (root.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                params = (ViewGroup.MarginLayoutParams) root.getLayoutParams();
            } else {
                params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            params.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_15);
            if (index + 1 == tabs.size()) {
                params.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dp_15);
            }
            params.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.dp_8);
            root.setLayoutParams(params);
        }
        TextView title = root.findViewById(R.id.text);
        title.setText((String) tabs.get(index).getText());
        return root;
    }

    /**
     * Position 0 returns the header content already built in contentBinding. Any other position
     * inflates a new instance of the second layout on every call.
     */
    @Override
    public View onCreateView(int position, int index, @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (position == 0) {
            return contentBinding.getRoot();
        }
        return ActivityUserDetails2Binding.inflate(this.getLayoutInflater()).getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so events are no longer delivered after
        // destruction.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Acts only when the user is logged in now but was not when the page was created. On your
        // own profile, the local header is refreshed; otherwise the details are fetched again so
        // the follow state reflects the new account.
        if(SessionManager.getInstance().isLogin(this)&&!loggedIn){
            if(TextUtils.equals(SessionManager.getInstance().getUserId(this),userId)){
                refreshUserInfo();
            }else{
                reqDataResume();
            }
        }
    }

    /**
     * Top-level tabs show the indicator with bold dark text at 17sp. Sub-tabs switch to white text
     * and set the view's selected state. Returning true reports the change as handled.
     */
    @Override
    public boolean onTabSelected(int position, @NonNull View tabView, int index) {
        if (0 == position) {
            View indicator = tabView.findViewById(R.id.indicator);
            indicator.setVisibility(View.VISIBLE);
            TextView title = tabView.findViewById(R.id.text);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_17));
            title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            title.setTextColor(Color.parseColor("#333333"));
        } else {
            TextView title = tabView.findViewById(R.id.text);
            title.setTextColor(Color.WHITE);
            tabView.setSelected(true);
        }
        return true;
    }

    /**
     * Undoes onTabSelected: top-level tabs hide the indicator and use normal grey text at the same
     * size, and sub-tabs return to dark text with the selected state cleared.
     */
    @Override
    public boolean onTabUnselected(int position, @NonNull View tabView, int index) {
        if (0 == position) {
            View indicator = tabView.findViewById(R.id.indicator);
            indicator.setVisibility(View.GONE);
            TextView title = tabView.findViewById(R.id.text);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_17));
            title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            title.setTextColor(Color.parseColor("#666666"));
        } else {
            TextView title = tabView.findViewById(R.id.text);
            title.setTextColor(Color.parseColor("#333333"));
            tabView.setSelected(false);

        }
        return true;
    }

    /**
     * Shows a loading view over loadingLayout and then fetches the details. On success, it stores
     * them, hides the loading view, chooses between the animated live badge and the attestation
     * icon, and builds the tabs. On failure, the error message is put on the loading view as its
     * title and no tabs are built.
     */
    @ActionKey
    public final void reqData() {
        LoadingView dialog = new LoadingView(this, getBinding().loadingLayout, this);
        dialog.setMessage(getString(R.string.loading));
        Map<String, Object> params = new HashMap<>();
        params.put("userid", userId);
        String url = "/api/bigname/detail.do";
        ApiClient.getInstance().postRequest(params, url, new RequestCallback<BigCastDetails>(this) {
            @Override
            public void onSuccess(BigCastDetails o) {
                super.onSuccess(o);
                setDetails(o);
                dialog.dismiss();
                int status = LiveRoom.getInstance().getLivingCount(userId);
                // The live badge is shown only for type 2 users with a positive live count, and it
                // replaces the attestation icon.
                if (status > 0 && o.attestationType == 2) {
                    getContentBinding().detailsHeader.llLiveStatus.setVisibility(View.VISIBLE);
                    // Assumes the live icon's drawable is an AnimationDrawable; it is started so
                    // the badge animates.
                    AnimationDrawable ad = (AnimationDrawable) getContentBinding().detailsHeader.liveIcon.getDrawable();
                    ad.start();
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(Color.parseColor("#F85A41"));
                    drawable.setCornerRadius(DensityUtil.dp2px(UserDetailsActivity.this, 11));
                    getContentBinding().detailsHeader.llLiveStatus.setBackground(drawable);
                    getContentBinding().detailsHeader.attestationType.setVisibility(View.GONE);
                } else {
                    getContentBinding().detailsHeader.llLiveStatus.setVisibility(View.GONE);
                    AttestationIconHelper.setAttestationIcon(getContentBinding().detailsHeader.attestationType, o.attestationType);
                }
                // When LiveRoom reports the user as live, status becomes 2, so setupTabs adds the
                // live tab even if the live count was 0.
                if (LiveRoom.getInstance().isLived(userId)) {
                    status = 2;
                }
                setupTabs(status);
            }

            @Override
            public void onFailure(int status, int code, String message, String requestUrl) {
                super.onFailure(status, code, message, requestUrl);
                dialog.setTitle(message);
            }
        });

    }
    /**
     * Quiet refetch used from onResume: no loading view and no tab rebuild, only new details and a
     * header refresh.
     */
    public final void reqDataResume() {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", userId);
        String url = "/api/bigname/detail.do";
        ApiClient.getInstance().postRequest(params, url, new RequestCallback<BigCastDetails>(this) {
            @Override
            public void onSuccess(BigCastDetails o) {
                super.onSuccess(o);
                setDetails(o);

            }

            @Override
            public void onFailure(int status, int code, String message, String requestUrl) {
                super.onFailure(status, code, message, requestUrl);
            }
        });

    }

    /**
     * Parses a whole-number price. null, empty or decimal text prints a stack trace and returns 0.
     * For example, "20" gives 20, while "9.9" gives 0.
     */
    public final int parsePrice(String price) {
        int a = 0;
        try {
            a = Integer.parseInt(price);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return a;
    }

    /**
     * Returns the mask of the lowest set bit among bits 0 to 9, or 0 if none of them is set. For
     * example, 12 (binary 1100) gives 4, and both 0 and 1024 give 0.
     */
    public final int lowestSetBit(int i) {
        int idx = 0;
        for (int j = 0; j < 10; j++) {
            idx = 1 << j;
            if ((i & idx) != 0) {
                return idx;
            }
        }
        return 0;
    }

    /**
     * Forwards tab creation to the dispatcher with no saved state.
     */
    @Override
    public void onTabCreated(int position) {
        TabLifecycleDispatcher.dispatchCreate(this, position, null);
    }

    /**
     * Returns this activity so the tab library sends lifecycle callbacks back into the forwarding
     * methods below.
     */
    @Nullable
    @Override
    public TabLifecycleListener getTabLifecycleListener() {
        return this;
    }


    /**
     * Returns this activity so tab view creation, selection and clicks come back to the methods
     * above.
     */
    @Nullable
    @Override
    public RootFragment.TabListener getTabListener() {
        return this;
    }

    @Override
    public void onTabStarted(int position) {
        TabLifecycleDispatcher.dispatchStart(this, position);
    }

    @Override
    public void onTabSaveInstanceState(int position, Bundle outState) {
        TabLifecycleDispatcher.dispatchSaveInstanceState(this, position, outState);
    }

    @Override
    public void onTabPaused(int position) {
        TabLifecycleDispatcher.dispatchPause(this, position);
    }

    @Override
    public void onTabStopped(int position) {
        TabLifecycleDispatcher.dispatchStop(this, position);
    }

    /**
     * The dispatcher's result is returned unchanged as whether the click was handled.
     */
    @Override
    public boolean onClickTab(int position, View target, int index) {
      return   TabClickDispatcher.dispatchClickTab(this, position, target, index);
    }

    /**
     * Forwards each tab's created view and saved state to the dispatcher.
     */
    @Override
    public void onViewCreated(int position, View target, Bundle savedInstanceState) {
        TabLifecycleDispatcher.dispatchViewCreated(this, position, target, savedInstanceState);
    }

    @Override
    public void onTabDestroyView(int position) {
        TabLifecycleDispatcher.dispatchDestroyView(this, position);
    }

    @Override
    public void onTabDestroyed(int position) {
        TabLifecycleDispatcher.dispatchDestroy(this, position);
    }
}
