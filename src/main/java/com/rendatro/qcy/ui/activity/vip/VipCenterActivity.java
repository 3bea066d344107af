/*
 * Shows the signed-in user's VIP center: it fetches the user's VIP records, the latest performance
 * reminders and a recommendation list, then builds each card and list row by hand into the
 * binding's containers. onCreate sends users who are not logged in to the login screen and
 * otherwise calls reqData, whose callbacks store results in the vipInfo, remarks and recommends
 * fields and count failures. Only the recommendation callback, and only when no failure was
 * counted, styles the top bar and calls refreshContent, which reads those fields. Rows and card
 * buttons open user details, note details, product, history or ranking screens, while phone links
 * dial through ClickSpan and the router.
 */
package com.rendatro.qcy.ui.activity.vip;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.Bigcast;
import com.rendatro.qcy.entity.Recommend;
import com.rendatro.qcy.entity.Vip;
import com.rendatro.qcy.entity.VipCenterRem;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.http.ServiceLocator;
import com.rendatro.qcy.ui.ViewBindingActivity;
import com.rendatro.qcy.ui.activity.AllBigCastActivity;
import com.rendatro.qcy.ui.activity.UserDetailsActivity;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.ui.activity.note.NoteDetailsActivity;
import com.rendatro.qcy.ui.widget.LinkTouchMovementMethod;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.PrefsHelper;
import com.rendatro.qcy.util.DateUtils;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.NumberFormatUtils;
import com.briterel.router.Route;
import com.briterel.router.Router;

import com.rendatro.qcy.ui.widget.ActionKey;
import app.binding.ActivityVipCenterBinding;
import app.binding.ItemUserInfo2Binding;
import app.binding.UserInfoBinding;
import app.binding.VipCenterCardBinding;
import app.binding.VipCenterRecommendBinding;
import app.binding.VipCenterRightCardBinding;
import app.html.HtmlSpanner;
import app.image.ImageLoader;

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Registers the activity with the router under the given scheme and host, so it can be opened by
 * path as well as by explicit intent.
 */
@Route(host = "vipCenter", scheme = "qcyzt")
public class VipCenterActivity extends ViewBindingActivity<ActivityVipCenterBinding> implements View.OnClickListener {

    /**
     * Set by the recommendation callback; stays null if parsing its response throws, which is why
     * refreshContent null-checks it.
     */
    public List<Recommend<Bigcast>> recommends;
    /**
     * Set by the reminders callback and read without a null check in refreshContent, so it must be
     * loaded before that method runs.
     */
    public List<VipCenterRem> remarks;
    /**
     * Assigned in onCreate before reqData is called, and used for every card and row that
     * refreshContent inflates.
     */
    public LayoutInflater inflater;

    /**
     * Set by the first request's success callback; refreshContent and the history click both
     * dereference it.
     */
    public Vip.MyVip vipInfo;


    /**
     * Fills the tel view from a string resource formatted with the stored phone value, rendering
     * it as HTML and swapping each URLSpan for a ClickSpan that dials that phone.
     */
    @Override
    public void initViews() {

        String tel = PrefsHelper.getContactValue(this, "phone");
        getBinding().tel.setText(HtmlSpanner.fromHtmlWithReplacer(getString(R.string.vip_product_tel, tel), span -> {
            return createPhoneSpan(tel, span);
        }));
        // Without a link-aware movement method the spans would render but never receive taps.
        getBinding().tel.setMovementMethod(LinkTouchMovementMethod.getInstance());

    }

    /**
     * Used as the HtmlSpanner replacer: a URLSpan becomes a ClickSpan carrying a tel: URL built
     * from the given number, and any other span type yields null.
     */
    private static Object createPhoneSpan(String tel, Object span) {
        if (span instanceof URLSpan) {
            return new ClickSpan(String.format("tel:%s", tel));
        }
        return null;
    }

    /**
     * Same replacement as createPhoneSpan, except that the phone value is read from preferences at
     * the moment each span is converted rather than passed in.
     */
    private Object createContactSpan(Object span) {
        if (span instanceof URLSpan) {
            String contactValue = PrefsHelper.getContactValue(this, "phone");
            return new ClickSpan(String.format("tel:%s", contactValue));
        }
        return null;
    }



    /**
     * Only the history entry is handled. Its listener is attached in refreshContent only when
     * historyVips is non-empty, so vipInfo is loaded whenever this branch runs.
     */
    @Override
    public void onClick(View v) {
        if (v == getBinding().historyVip) {
            Intent intent = new Intent(this, VipHistoryActivity.class);
            // Copies the history list into an ArrayList, because the Parcelable list extra needs
            // that concrete type.
            intent.putParcelableArrayListExtra("data", new ArrayList<Vip>(vipInfo.historyVips));
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title is set and the status bar is configured before the login check, so the bar is
        // styled even when the activity is about to close.
        initTopBarForLeft("会员中心");
        // Uses light status bar icons, pads the view with the common_actionbar id as the title
        // bar, and lets content draw under the system bars.
        ImmersionBar.with(this).statusBarDarkFont(false).titleBar(R.id.common_actionbar).fitsSystemWindows(false).init();

        inflater = getLayoutInflater();

        // A user who is not logged in is sent to the login proxy and this activity finishes. The
        // early return skips reqData, so no request is made without a session.
        if (!SessionManager.getInstance().isLogin(this)) {
            Intent intent = new Intent(this, LoginProxyActivity.class);
            startActivity(intent);
            finish();
            return;
        }

        reqData();
    }

    /**
     * Runs three requests joined by then and started by call. Each callback stores its own result,
     * and the third one decides whether the page is shown.
     */
    @ActionKey
    public final void reqData() {
        // The loading view covers the container until the page is shown; each failure callback
        // writes its error message into its title.
        LoadingView loadingView = new LoadingView(this, getBinding().container, this);
        loadingView.setMessage(getString(R.string.loading));

        // A one-element array, because the anonymous callbacks can only capture effectively final
        // locals, yet they must share a counter they can change.
        final int[] erroCount = {0};
        ServiceLocator.getContentService().getMyVip().chain(new RequestCallback<Vip.MyVip>() {
            @Override
            public void onSuccess(Vip.MyVip value) {
                super.onSuccess(value);
                vipInfo = value;

            }

            @Override
            public void onFailure(int errCode, int errType, String errMessage, String originalMessage) {
                super.onFailure(errCode, errType, errMessage, originalMessage);
                loadingView.setTitle(errMessage);
                // Counting this failure keeps the third callback from calling refreshContent while
                // vipInfo may still be null.
                erroCount[0]++;
            }
        }).then(

                ServiceLocator.getContentService().getVipCenterReminders().chain(new RequestCallback<List<VipCenterRem>>() {
                    @Override
                    public void onSuccess(List<VipCenterRem> value) {
                        super.onSuccess(value);
                        remarks = value;
                    }

                    @Override
                    public void onFailure(int errCode, int errType, String errMessage, String originalMessage) {
                        super.onFailure(errCode, errType, errMessage, originalMessage);
                        loadingView.setTitle(errMessage);
                        // A failed reminders request is counted as well, since refreshContent
                        // reads remarks without a null check.
                        erroCount[0]++;
                    }
                })
        ).then(
                ServiceLocator.getContentService().getIndexRecommendContent("200101").chain(new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String value) {
                        super.onSuccess(value);
                        // A parse failure is only logged. recommends then keeps its previous value
                        // (null on first load), and refreshContent skips the recommendation
                        // section.
                        try {
                            recommends = Recommend.toBigcastList(value);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The page is revealed only when neither earlier callback recorded a
                        // failure at this point; otherwise the loading view stays up, showing the
                        // last error title.
                        if (erroCount[0] == 0) {
                            loadingView.dismiss();


                            getTopBar().getLayout().setBackgroundColor(Color.parseColor("#323136"));
                            getTopBar().getLayout().setTitleTextColor(Color.WHITE);
                            getBinding().cover.setVisibility(View.VISIBLE);
                            // Top padding equals the top bar's bottom edge in pixels, so the
                            // content begins below the bar, which is drawn over the content area.
                            getBinding().contentLayout.setPadding(0, getTopBar().getLayout().getBottom(), 0, 0);
                            refreshContent();
                        }
                    }

                    @Override
                    public void onFailure(int errCode, int errType, String errMessage, String originalMessage) {
                        // This failure is not counted, but since no other code calls
                        // refreshContent, the loading view simply stays with the error title.
                        super.onFailure(errCode, errType, errMessage, originalMessage);
                        loadingView.setTitle(errMessage);
                    }
                })
        ).call();
    }

    /**
     * Builds the whole page from vipInfo, remarks and recommends in this order: user header, VIP
     * cards or placeholder card, history entry, three fixed benefit cards, recommendation section
     * and reminders section. It only adds views and never clears containers, so calling it again
     * would duplicate content.
     */
    public final void refreshContent() {
        getBinding().name.setText(SessionManager.getInstance().getUserValue(this, "user_name"));

        ImageLoader.loadUrlWithPlaceholder(this,
                SessionManager.getInstance().getUserValue(this, "user_ico"),
                getBinding().avatar, R.drawable.default_person_avatar);

        // With at least one valid VIP, one card is added per record; otherwise a single grey
        // placeholder card is shown.
        if (vipInfo.validVips.size() > 0) {
            // The count is filled into the message, e.g. two valid records give the text with 2.
            getBinding().vipCount.setText(String.format("您已开通%s组VIP专属服务", vipInfo.validVips.size()));
            getBinding().vipCount.setTextColor(Color.parseColor("#EBCCA5"));

            for (final Vip vip : vipInfo.validVips) {
                // Inflated with attachToRoot false so the parent's layout params are created now,
                // and the view is added explicitly once it is filled.
                final VipCenterRightCardBinding rightCardBinding = VipCenterRightCardBinding.bind(inflater.inflate(R.layout.item_vip_center_right_card, getBinding().vipCardContainer, false));
                rightCardBinding.description.setText(String.format("服务期：%s-%s",
                        DateUtils.formatWithSuffix(vip.startTime, "yyyy/MM/dd"),
                        DateUtils.formatWithSuffix(vip.expireTime, "yyyy/MM/dd")));
                rightCardBinding.name.setText(vip.vipName);
                // Type 1 cards hide the avatar; every other type loads the record's icon with the
                // default avatar as placeholder.
                if (vip.type == 1) {
                    rightCardBinding.avatar.setVisibility(View.GONE);
                } else {
                    rightCardBinding.avatar.setVisibility(View.VISIBLE);
                    ImageLoader.loadUrlWithPlaceholder(this, vip.bignameIco, rightCardBinding.avatar, R.drawable.default_person_avatar);
                }

                // A fresh drawable per card, with six colour stops running diagonally and a 10dp
                // corner radius converted to pixels; dithering smooths the gradient's banding.
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setCornerRadius(DensityUtil.dp2px(this, 10.0F));
                gradientDrawable.setColors(new int[]{Color.parseColor("#F4DAB4"),
                        Color.parseColor("#E0BA8B"),
                        Color.parseColor("#F0D7B6"),
                        Color.parseColor("#E3B989"),
                        Color.parseColor("#ECCFAA"),
                        Color.parseColor("#F0D7B6")});
                gradientDrawable.setOrientation(GradientDrawable.Orientation.TL_BR);
                gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                gradientDrawable.setDither(true);
                rightCardBinding.content.setBackground(gradientDrawable);

                // Status 1 shows the remaining term and hides the contact line. Status 4 shows a
                // paused label and a tappable contact line. Any other status leaves the button,
                // contact and term views as inflated.
                if (vip.status == 1) {
                    // Type 1 opens its own action path through the router; type 2 makes the card
                    // open the linked user and the button open the renewal product. Other types
                    // get no button text or listener.
                    if (vip.type == 1) {
                        rightCardBinding.button.setText("查看服务");
                        rightCardBinding.button.setOnClickListener(v -> {
                            openVipService(vip, v);
                        });
                    } else if (vip.type == 2) {
                        rightCardBinding.getRoot().setOnClickListener(v -> {
                            openBigcastDetails(vip, v);
                        });
                        rightCardBinding.button.setText("立即续费");
                        rightCardBinding.button.setOnClickListener(v -> {
                            openVipProduct(vip, v);
                        });
                    }
                    rightCardBinding.button.setTextColor(Color.parseColor("#864800"));
                    rightCardBinding.contact.setVisibility(View.GONE);
                    // The remaining-days text comes from a resource formatted with inverTime and
                    // is rendered as HTML.
                    rightCardBinding.term.setText(HtmlSpanner.fromHtml(getString(R.string.vip_product_service_day, vip.inverTime)));
                    rightCardBinding.term.setVisibility(View.VISIBLE);
                } else if (vip.status == 4) {
                    // Only type 2 paused cards can be tapped, and they open the linked user's
                    // details.
                    if (vip.type == 2) {
                        rightCardBinding.getRoot().setOnClickListener(v -> {
                            openUserDetailsForStatus(vip, v);
                        });
                    }

                    rightCardBinding.button.setText("已暂停");
                    rightCardBinding.button.setTextColor(Color.parseColor("#D39F6F"));
                    rightCardBinding.contact.setVisibility(View.VISIBLE);
                    // The contact line's link is replaced by a ClickSpan that dials the phone
                    // stored in preferences.
                    rightCardBinding.contact.setText(HtmlSpanner.fromHtmlWithReplacer(getString(R.string.vip_product_card_contact), span -> {
                        return createContactSpan(span);
                    }));
                    rightCardBinding.contact.setMovementMethod(LinkTouchMovementMethod.getInstance());
                    rightCardBinding.term.setText(HtmlSpanner.fromHtml(getString(R.string.vip_product_service_day, vip.inverTime)));
                    rightCardBinding.term.setVisibility(View.VISIBLE);
                }

                getBinding().vipCardContainer.addView(rightCardBinding.getRoot());
            }

            // 最后一张卡片bottom margin
            ((ViewGroup.MarginLayoutParams) getBinding().vipCardContainer.getChildAt(getBinding().vipCardContainer.getChildCount() - 1).getLayoutParams()).bottomMargin = getResources().getDimensionPixelOffset(R.dimen.dp_8);
        } else {
            getBinding().vipCount.setText("当前尚未开通VIP服务");
            getBinding().vipCount.setTextColor(Color.parseColor("#B4B4B4"));
            // The placeholder card has no binding class, so its content view is looked up by id.
            // Tapping it scrolls toward the bottom of the page.
            View rightCardBinding3 = inflater.inflate(R.layout.item_vip_center_right_card3, getBinding().vipCardContainer, false);
            int[] vipRightColor2 = {Color.parseColor("#BFBFBF"), Color.parseColor("#9D9D9D"), Color.parseColor("#9C9C9C"), Color.parseColor("#BFBFBF")};
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setColors(vipRightColor2);
            gradientDrawable.setOrientation(GradientDrawable.Orientation.TL_BR);
            gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            rightCardBinding3.findViewById(R.id.content).setBackground(gradientDrawable);
            rightCardBinding3.setOnClickListener(v -> {
                scrollToBottom(v);
            });
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getBinding().vipCardContainer.addView(rightCardBinding3, layoutParams);
        }

        // The history entry appears only when there are past records, and only then does it get
        // the click listener.
        if (vipInfo.historyVips.size() > 0) {
            getBinding().historyVip.setVisibility(View.VISIBLE);
            getBinding().historyVip.setOnClickListener(this);
        } else {
            getBinding().historyVip.setVisibility(View.GONE);
        }

        // Three parallel arrays indexed by the same i; the loop bound of 3 must match their
        // length.
        int[] vipRightIcon = {R.mipmap.vip_right_icon0, R.mipmap.vip_right_icon1, R.mipmap.vip_right_icon2};
        String[] vipRightName = {"专享会员消息", "名师陪伴指导", "会员特权"};
        String[] vipRightDescription = {"独家策略 个股机会", "市场研判 仓位管理", "付费内容免费看"};
        for (int i = 0; i < 3; i++) {
            VipCenterCardBinding rightCardBinding2 = VipCenterCardBinding.bind(inflater.inflate(R.layout.item_vip_center_right_card2, getBinding().rightContainer, false));
            rightCardBinding2.icon.setImageResource(vipRightIcon[i]);
            rightCardBinding2.name.setText(vipRightName[i]);
            rightCardBinding2.description.setText(vipRightDescription[i]);

            // Width 0 with weight 1 splits the row's width equally between the three cards.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            getBinding().rightContainer.addView(rightCardBinding2.getRoot(), layoutParams);
        }
        // Reads back the first three children of rightContainer, which are the cards just added
        // when the container started empty. The fix-up is posted because the TextView has no
        // Layout until it has been measured.
        for (int i = 0; i < 3; i++) {
            View viewByPosition = getBinding().rightContainer.getChildAt(i);
            TextView description = viewByPosition.findViewById(R.id.description);
            description.post(() -> {
                breakLongLines(description);
            });
        }

        // Shows at most four recommended users, with a divider between rows but not after the last
        // one; e.g. six recommendations give four rows and three dividers.
        if (recommends != null && recommends.size() > 0) {
            View subDivider = new View(this);
            subDivider.setBackgroundColor(Color.parseColor("#F7F7F7"));
            getBinding().recommendContainer.addView(subDivider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.dp_7_5)));

            VipCenterRecommendBinding recommendBinding = VipCenterRecommendBinding.bind(inflater.inflate(R.layout.layout_vip_center_recommend, getBinding().recommendContainer, false));
            recommendBinding.more.setVisibility(View.VISIBLE);

            recommendBinding.title.setText("官方推荐高手");
            // The more link is always shown here and opens the full list of big casts.
            recommendBinding.more.setOnClickListener(this::openAllBigcasts);

            for (int i = 0; i < Math.min(recommends.size(), 4); i++) {
                UserInfoBinding userInfoBinding = UserInfoBinding.bind(inflater.inflate(R.layout.item_user_info, recommendBinding.container, false));

                // 大咖data
                final Recommend<Bigcast> recommend = recommends.get(i);

                // set userFlags
                if (recommend.contents.attestationType == 1) {
                    userInfoBinding.userFlags.setImageResource(R.mipmap.user_flags_icon2);
                    userInfoBinding.userFlags.setVisibility(View.VISIBLE);
                } else if (recommend.contents.attestationType == 2) {
                    userInfoBinding.userFlags.setImageResource(R.mipmap.user_flags_icon0);
                    userInfoBinding.userFlags.setVisibility(View.VISIBLE);
                } else if (recommend.contents.attestationType == 3) {
                    userInfoBinding.userFlags.setImageResource(R.mipmap.user_flags_icon1);
                    userInfoBinding.userFlags.setVisibility(View.VISIBLE);
                } else {
                    userInfoBinding.userFlags.setVisibility(View.GONE);
                }

                // set icon
                ImageLoader.loadUrlWithPlaceholder(this, recommend.contents.user_ico, userInfoBinding.avatar, R.drawable.default_person_avatar);
                // set name
                userInfoBinding.name.setText(recommend.contents.user_name);

                // The first label is always the follower count; the comma-separated good_at
                // entries follow it in order.
                List<String> labels = new ArrayList<>();

                // 标签data
                labels.add(String.format("粉丝数：%s", NumberFormatUtils.formatCompactInt(parseIntSafe(recommend.contents.getFollowNum()))));
                if (!TextUtils.isEmpty(recommend.contents.good_at)) {
                    labels.addAll(Arrays.asList(recommend.contents.good_at.split(",")));
                }

                // 设置标签
                for (int index = 0; index < userInfoBinding.labelLayout.getChildCount(); index++) {
                    TextView label = (TextView) userInfoBinding.labelLayout.getChildAt(index);

                    if (labels.size() > index) {
                        label.setText(labels.get(index));
                        label.setVisibility(View.VISIBLE);
                        // Checked after layout so that a label cut off by an ellipsis is hidden
                        // rather than shown truncated.
                        label.post(()->{
                            hideIfEllipsized(label);
                        });

                    } else {
                        label.setVisibility(View.GONE);
                    }
                }

                userInfoBinding.description.setText(recommend.contents.user_profiles);
                userInfoBinding.description.setSingleLine();
                recommendBinding.container.addView(userInfoBinding.getRoot());

                // 不是最后一项
                if (i < Math.min(recommends.size(), 4) - 1) {
                    // 添加分割线
                    View divider = new View(this);
                    divider.setBackgroundColor(Color.parseColor("#ECECEC"));
                    recommendBinding.container.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.dp_05)));
                }

                // The lambda captures this iteration's final recommend, so each row opens its own
                // user.
                userInfoBinding.getRoot().setOnClickListener(v -> {
                    openRecommendUser(recommend, v);
                });
            }

            getBinding().recommendContainer.addView(recommendBinding.getRoot(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // Shows up to three of the latest reminders; the more link appears only when there are
        // over three, e.g. five reminders give three rows and a visible more link.
        if (remarks.size() > 0) {
            View subDivider = new View(this);
            subDivider.setBackgroundColor(Color.parseColor("#F7F7F7"));
            getBinding().recommendContainer.addView(subDivider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.dp_7_5)));

            VipCenterRecommendBinding recommendBinding = VipCenterRecommendBinding.bind(inflater.inflate(R.layout.layout_vip_center_recommend, getBinding().recommendContainer, false));
            if (remarks.size() > 3) {
                recommendBinding.more.setVisibility(View.VISIBLE);
                recommendBinding.more.setOnClickListener(this::openPerformanceRank);
            } else {
                recommendBinding.more.setVisibility(View.GONE);
            }

            recommendBinding.title.setText("高手最新战绩");

            for (int i = 0; i < Math.min(remarks.size(), 3); i++) {
                ItemUserInfo2Binding infoBinding2 = ItemUserInfo2Binding.bind(inflater.inflate(R.layout.item_user_info2, recommendBinding.container, false));

                // 战绩data
                final VipCenterRem remark = remarks.get(i);

                // Same attestation-type mapping to flag icons as the recommendation rows.
                if (remark.attestationType == 1) {
                    infoBinding2.userFlags.setImageResource(R.mipmap.user_flags_icon2);
                    infoBinding2.userFlags.setVisibility(View.VISIBLE);
                } else if (remark.attestationType == 2) {
                    infoBinding2.userFlags.setImageResource(R.mipmap.user_flags_icon0);
                    infoBinding2.userFlags.setVisibility(View.VISIBLE);
                } else if (remark.attestationType == 3) {
                    infoBinding2.userFlags.setImageResource(R.mipmap.user_flags_icon1);
                    infoBinding2.userFlags.setVisibility(View.VISIBLE);
                } else {
                    infoBinding2.userFlags.setVisibility(View.GONE);
                }

                ImageLoader.loadUrlWithPlaceholder(this, remark.bignameIco, infoBinding2.avatar, R.drawable.default_person_avatar);
                infoBinding2.description.setText(remark.summary);
                infoBinding2.name.setText(remark.bignameName);
                // The note time is formatted with the shared dateFormatter5 pattern from
                // DateUtils.
                infoBinding2.time.setText(DateUtils.formatWith(remark.noteTime, DateUtils.dateFormatter5));
                recommendBinding.container.addView(infoBinding2.getRoot());

                // 不是最后一项
                if (i < Math.min(remarks.size(), 3) - 1) {
                    // 添加分割线
                    View divider = new View(this);
                    divider.setBackgroundColor(Color.parseColor("#ECECEC"));
                    recommendBinding.container.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.dp_05)));
                }


                // Each row opens the details of its own note id.
                infoBinding2.getRoot().setOnClickListener(v -> {
                    openNoteDetails(remark, v);
                });
            }

            getBinding().recommendContainer.addView(recommendBinding.getRoot(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Targets the scroll view's own height as the y position; ScrollView clamps the target to its
     * scroll range, so a long page moves down by that amount or to the end.
     */
    private void scrollToBottom(View view) {
        getBinding().scrollView.smoothScrollTo(0, getBinding().scrollView.getHeight());
    }

    /**
     * Opens the recommended user's details screen with the userid under the id extra.
     */
    private void openRecommendUser(Recommend<Bigcast> recommend, View v) {
        Intent intent = new Intent(this.getApplicationContext(), UserDetailsActivity.class);
        intent.putExtra("id", recommend.contents.userid);
        startActivity(intent);
    }

    /**
     * Opens the note behind a reminder row, passing noteId under the id extra.
     */
    private void openNoteDetails(VipCenterRem remark, View v) {
        Intent intent = new Intent(this.getApplicationContext(), NoteDetailsActivity.class);
        intent.putExtra("id", remark.noteId);
        startActivity(intent);
    }

    /**
     * Opens the details of the user linked to a type 2 active card, passing its bignameId.
     */
    private void openBigcastDetails(Vip vip, View v) {
        Intent intent = new Intent(this.getApplicationContext(), UserDetailsActivity.class);
        intent.putExtra("id", vip.bignameId);
        startActivity(intent);
    }

    private void openAllBigcasts(View v) {
        Intent intent = new Intent(this.getApplicationContext(), AllBigCastActivity.class);
        startActivity(intent);
    }

    /**
     * Hands the record's action path to the router, so where a type 1 card goes depends entirely
     * on that value.
     */
    private void openVipService(Vip vip, View v) {
        Router.getInstance().navigateByPath(this, vip.action);
    }

    /**
     * Opens the product screen for renewal, keyed by the record's bignameId.
     */
    private void openVipProduct(Vip vip, View v) {
        Intent intent = new Intent(this.getApplicationContext(), VipProductActivity.class);
        intent.putExtra("id", vip.bignameId);
        startActivity(intent);
    }

    /**
     * Same destination and extra as openBigcastDetails, used for paused type 2 cards.
     */
    private void openUserDetailsForStatus(Vip vip, View v) {
        Intent intent = new Intent(this.getApplicationContext(), UserDetailsActivity.class);
        intent.putExtra("id", vip.bignameId);
        startActivity(intent);
    }

    /**
     * The intent takes its package from the view's context, but it is started by this activity.
     */
    private void openPerformanceRank(View v) {
        Intent intent = new Intent(v.getContext(), PerformanceRankActivity.class);
        startActivity(intent);
    }

    /**
     * A URLSpan that routes taps through the router instead of the default link handling, and
     * draws without an underline.
     */
    public static class ClickSpan extends URLSpan {

        public ClickSpan(String url) {
            super(url);
        }

        @Override
        public void onClick(@NonNull View widget) {
            // Passes the URL to the router together with a list of scheme strings.
            Router.getInstance().navigateByPath(widget.getContext(), getURL(), "tel", "qcyzt", "http", "https");
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    /**
     * 如果文本的第一行超出范围，且包含空格，则 将空格转为换行
     */
    private static void breakLongLines(TextView description) {
        // getLayout is null before the view is laid out; in that case the text stays as it is. Any
        // wrapped text has every space turned into a newline, e.g. "A B" becomes "A\nB".
        Layout layout = description.getLayout();
        if (layout != null && layout.getLineCount() > 1) {
            description.setText(description.getText().toString().replace(" ", "\n"));
        }
    }

    /**
     * 如果文本的第一行超出范围，则隐藏该控件
     */
    private static void hideIfEllipsized(TextView label) {
        // getEllipsisCount(0) is above zero only when the first line was cut off with an ellipsis;
        // a null layout leaves the label visible.
        Layout layout = label.getLayout();
        if (layout != null && layout.getEllipsisCount(0) > 0) {
            label.setVisibility(View.GONE);
        }
    }

    /**
     * Any parse failure, including a null or non-numeric string, returns 0; e.g. "12a" gives 0
     * while "1200" gives 1200.
     */
    public final int parseIntSafe(String num) {
        try {
            return Integer.parseInt(num);
        } catch (Exception e) {
            return 0;
        }
    }

}
