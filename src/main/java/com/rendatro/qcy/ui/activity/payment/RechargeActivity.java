/*
 * Shows a coin recharge screen with a balance, two grids of purchase cards, a clickable notice and
 * an activity banner. initViews registers the payment launcher and then calls reqData, which links
 * two content-service requests with chain/then and starts them with call(). The first request
 * fills the recommended cards and the notice and dismisses the loading dialog. The second fills
 * the activity cards, overlays hot badges and binds the banner. Several steps are posted to views
 * so they run after layout, when widths and window positions are known, and the balance is
 * refreshed on every resume.
 */
package com.rendatro.qcy.ui.activity.payment;

import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import app.binding.PaymentRechargeBinding;
import app.binding.RechargeActivityBinding;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.Recharge;
import com.rendatro.qcy.helper.CoinHelper;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.http.ServiceLocator;
import com.rendatro.qcy.ui.ViewBindingActivity;
import com.rendatro.qcy.ui.activity.setting.RechargeHistoryActivity;
import com.rendatro.qcy.util.ImageBannerAdapter;
import com.rendatro.qcy.util.StringUtils;
import com.google.android.material.chip.ChipGroup;
import com.briterel.router.Router;

import com.rendatro.qcy.util.SchemeConfig;

import com.rendatro.qcy.ui.widget.ActionKey;
import com.rendatro.qcy.ui.widget.LoadingDialog;

import session.SessionManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RechargeActivity extends ViewBindingActivity<RechargeActivityBinding> {
    /**
     * Used by launchPayment, so it has to be assigned before any card can be clicked; results are
     * delivered to onPaymentResult.
     */
    public ActivityResultLauncher<Intent> paymentLauncher;

    @Override
    public void initViews() {
        // Sets up a title bar with one right-hand action, whose callback opens the recharge
        // history screen.
        initTopBarForBoth("充值", new String[]{"充值记录"}, this::openRechargeHistory);

        // AndroidX only accepts this registration before the activity reaches STARTED, so it
        // cannot be moved into a click handler or onResume.
        paymentLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), RechargeActivity::onPaymentResult);

        reqData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here rather than once in initViews also picks up balance changes after
        // returning from the payment screen.
        refreshBalance();
    }

    public final void refreshBalance() {
        // Shows the cached "coin" session value at once so the field is not blank while fetchCoin
        // runs. The callback then overwrites it with the fetched value; only onSuccess is
        // overridden, so on failure the cached text stays.
        getBinding().balance.setText(SessionManager.getInstance().getUserValue(this, "coin"));
        CoinHelper.fetchCoin(null, this, new RequestCallback<String>() {
            @Override
            public void onSuccess(String value) {
                super.onSuccess(value);
                getBinding().balance.setText(value);
            }
        });
    }

    @ActionKey
    public final void reqData() {
        // The dialog is dismissed only when the first request succeeds. If that request fails, the
        // dialog stays up with the error message as its title, and the second request's outcome
        // never touches it.
        LoadingDialog loadingDialog = new LoadingDialog(this, getBinding().content, this);
        loadingDialog.setMessage(getString(R.string.loading));

        ServiceLocator.getContentService().getRecommendedRecharge()
                .chain(new RequestCallback<Recharge>((LifecycleOwner) this) {
                    @Override
                    public void onSuccess(Recharge bean) {
                        super.onSuccess(bean);
                        loadingDialog.dismiss();

                        // A null or empty list hides the whole recommended section instead of
                        // showing an empty grid.
                        if (bean.list != null && bean.list.size() > 0) {
                            getBinding().rechargeLayout.setVisibility(View.VISIBLE);
                            fillChipGroup(getBinding().rechargeGroup, bean.list);
                        } else {
                            getBinding().rechargeLayout.setVisibility(View.GONE);
                        }

                        //提示
                        setNoticeText(bean.notice);
                    }

                    @Override
                    public void onFailure(int resultCode, int apiResultCode, String message, String detail) {
                        super.onFailure(resultCode, apiResultCode, message, detail);
                        loadingDialog.setTitle(message);
                    }
                })
                .then(ServiceLocator.getContentService().getRechargeActivity()
                        .chain(new RequestCallback<Recharge>((LifecycleOwner) this) {
                            @Override
                            public void onSuccess(Recharge bean) {
                                super.onSuccess(bean);

                                if (bean.goods != null && bean.goods.size() > 0) {
                                    getBinding().activityLayout.setVisibility(View.VISIBLE);
                                    fillChipGroup(getBinding().activityGroup, bean.goods);
                                    // The chips themselves are added in a runnable that
                                    // fillChipGroup posts to activityGroup. Posting again to the
                                    // same view queues the badge pass behind it, so getChildCount
                                    // sees the new cards.
                                    postHotBadges();
                                } else {
                                    getBinding().activityLayout.setVisibility(View.GONE);
                                }

                                // Called even when activities is null or empty;
                                // bindActivityBanners hides the banner in that case.
                                postActivityBanners(bean.activities);
                            }

                            @Override
                            public void onFailure(int resultCode, int apiResultCode, String message, String detail) {
                                super.onFailure(resultCode, apiResultCode, message, detail);
                            }
                        }))
                .call();
    }

    /**
     * A null list returns before removeAllViews, so earlier cards stay. Otherwise the old cards
     * are cleared at once, but the new ones are added in a posted runnable, because their width
     * depends on the group's measured width.
     */
    public final void fillChipGroup(ChipGroup chipGroup, final List<Recharge.RechargeItem> rechargeItemList) {
        if (rechargeItemList == null) return;

        chipGroup.removeAllViews();

        final LayoutInflater inflater = getLayoutInflater();

        chipGroup.post(() -> {
            // Wait for layout so the group's width is known
            int space = chipGroup.getChipSpacingHorizontal();
            // Three cards per row leave two gaps. Example: a group 1000 px wide with 20 px spacing
            // gives (1000 − 40) / 3 = 320 px per card.
            int chipWidth = (chipGroup.getWidth() - space * 2) / 3;
            for (Recharge.RechargeItem item : rechargeItemList) {
                PaymentRechargeBinding paymentRechargeBinding = PaymentRechargeBinding.inflate(inflater);
                // A whole number drops its decimal part, so 60.0 shows as "60金币"; a value such as
                // 6.5 fails the int comparison and goes through StringUtils.formatDecimal.
                paymentRechargeBinding.count.setText(String.format("%s金币", item.standardRecharge == (int) item.standardRecharge ? (int) item.standardRecharge : StringUtils.formatDecimal(item.standardRecharge)));
                // The same string is shown on the card and passed to the payment screen as
                // payPrice, so the displayed price and the price sent always match.
                final String price = String.valueOf(item.paymentRecharge == (int) item.paymentRecharge ? (int) item.paymentRecharge : StringUtils.formatDecimal(item.paymentRecharge));
                paymentRechargeBinding.cny.setText(String.format("售价%sRMB", price));

                ChipGroup.LayoutParams layoutParams = new ChipGroup.LayoutParams(chipWidth, ChipGroup.LayoutParams.WRAP_CONTENT);
                chipGroup.addView(paymentRechargeBinding.getRoot(), layoutParams);

                // Each listener captures its own item and price, so clicks on different cards
                // launch different products.
                paymentRechargeBinding.getRoot().setOnClickListener(view -> onRechargeClick(item, price, view));
            }
        });
    }

    private void onRechargeClick(Recharge.RechargeItem item, final String cnyPrice, View view) {
        launchPayment(item.id, cnyPrice, item.name);
    }

    /**
     * Starts PaymentCoreActivity with the product id, a fixed payment description and the price
     * string. The result comes back through paymentLauncher.
     */
    public final void launchPayment(String goodsId, String cnyPrice, String goodsName) {
        Intent intent = new Intent(this, PaymentCoreActivity.class);

        intent.putExtra("productId", goodsId);
        intent.putExtra("payInfo", "金币充值");
        intent.putExtra("payPrice", cnyPrice);

        paymentLauncher.launch(intent);
    }

    public final void postHotBadges() {
        getBinding().activityGroup.post(this::placeHotBadges);
    }

    /**
     * Adds one badge per card currently in activityGroup. Each badge is posted to its own card so
     * it is placed only after that card is laid out.
     */
    private void placeHotBadges() {
        for (int index = 0; index < getBinding().activityGroup.getChildCount(); index++) {
            postHotBadge(getBinding().activityGroup.getChildAt(index), getBinding().activityLayout);
        }
    }

    public final void postHotBadge(View v, FrameLayout root) {
        v.post(() -> addHotBadge(v, root));
    }

    /**
     * Both positions are taken in window coordinates and subtracted, giving the card's offset
     * inside the frame layout no matter where the frame sits on screen.
     */
    private void addHotBadge(View v, FrameLayout root) {
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.mipmap.recharge_hot_icon);

        int[] chipPos = new int[2];
        v.getLocationInWindow(chipPos);
        int[] rootPos = new int[2];
        root.getLocationInWindow(rootPos);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                getResources().getDimensionPixelOffset(R.dimen.dp_20),
                getResources().getDimensionPixelOffset(R.dimen.dp_20));
        // Puts the 20dp icon near the card's top-right corner, 16dp in from the right edge and 9dp
        // above the top. Example: card at x 300, frame at x 20, card width 320, dp_16 of 48 px
        // gives 300 − 20 − 48 + 320 = 552.
        layoutParams.leftMargin = chipPos[0] - rootPos[0] - getResources().getDimensionPixelOffset(R.dimen.dp_16) + v.getWidth();
        layoutParams.topMargin = chipPos[1] - rootPos[1] - getResources().getDimensionPixelOffset(R.dimen.dp_9);
        getBinding().activityLayout.addView(imageView, layoutParams);
    }

    /**
     * Posted so the banner has a measured width before bindActivityBanners derives its height from
     * it.
     */
    public final void postActivityBanners(final List<Recharge.ActivityItem> activities) {
        getBinding().banner.post(() -> bindActivityBanners(activities));
    }

    private void bindActivityBanners(final List<Recharge.ActivityItem> activities) {
        if (activities != null && activities.size() > 0) {
            getBinding().banner.setVisibility(View.VISIBLE);
            // Keeps a 345:109 width-to-height ratio. Example: a banner 690 px wide gets 690 × 109
            // / 345 = 218 px.
            getBinding().banner.getLayoutParams().height = (int) (getBinding().banner.getWidth() * 109f / 345f);

            // The same dp_8 value serves as the indicator margin on all four sides and as the
            // corner radius.
            int radius = getResources().getDimensionPixelOffset(R.dimen.dp_8);
            getBinding().banner
                    .setIndicatorGravity(0)
                    .setIndicatorMargin(radius, radius, radius, radius)
                    .setIndicatorSliderColor(Color.parseColor("#B0B0B0"), Color.parseColor("#E4B4B4"))
                    .setRoundCorner(radius)
                    .setAutoPlay(true);

            getBinding().banner.setAdapter(new ImageBannerAdapter<Recharge.ActivityItem>() {
                @Override
                public String getImageUrl(Recharge.ActivityItem item) {
                    return item.banner;
                }

                @Override
                public int getLayoutRes() {
                    return R.layout.header_user_info_item;
                }
            });
            getBinding().banner.setData(activities);
            // position indexes the same list passed to setData, so the clicked page maps to its
            // ActivityItem.
            getBinding().banner.setOnPageClickListener((v, position) -> openActivityItem(activities, v, position));
        } else {
            getBinding().banner.setVisibility(View.GONE);
        }
    }

    private void openActivityItem(List<Recharge.ActivityItem> data, View v, int position) {
        Recharge.ActivityItem item = data.get(position);
        // The item's action string is handed to the router as a path to open.
        Router.getInstance().navigateByPath(RechargeActivity.this, item.action);
    }

    /**
     * The extras configure the history screen: type "1", its title, and the text shown when there
     * are no records.
     */
    private void openRechargeHistory(View v, int index) {
        Intent intent = new Intent(this, RechargeHistoryActivity.class);
        intent.putExtra("type", "1");
        intent.putExtra("title", "充值记录");
        intent.putExtra("empty", "暂无充值记录");
        startActivity(intent);
    }

    /**
     * Only reads the result code; the balance is updated by onResume when this activity returns to
     * the front.
     */
    public static void onPaymentResult(ActivityResult result) {
        result.getResultCode();
    }

    /**
     * Prefixes the notice and parses it as HTML; null content becomes the text "null" through
     * string concatenation. The cast relies on Html.fromHtml returning a SpannableStringBuilder,
     * so changes made through stringBuilder also change spanned, which is what gets displayed.
     */
    public final void setNoticeText(String content) {

        Spanned spanned = Html.fromHtml("温馨提示：" + content);
        SpannableStringBuilder stringBuilder = (SpannableStringBuilder) spanned;
        int end = spanned.length();
        // The spans are copied into an array first, so removing them inside the loop does not
        // disturb the iteration. Each one is replaced by a ClickSpan over the same start and end.
        URLSpan[] spans = spanned.getSpans(0, end, URLSpan.class); //转换取得超链接
        for (URLSpan span : spans) {
            int start = spanned.getSpanStart(span);
            end = spanned.getSpanEnd(span);
            stringBuilder.setSpan(new ClickSpan(span.getURL()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.removeSpan(span);
        }
        // Without LinkMovementMethod the TextView does not pass taps to the spans, and
        // ClickSpan.onClick would never run.
        getBinding().hint.setMovementMethod(LinkMovementMethod.getInstance());
        getBinding().hint.setText(spanned);

    }

    /**
     * A URLSpan that opens its URL through Router instead of the default link handling, and is
     * drawn red without an underline.
     */
    public static class ClickSpan extends URLSpan {

        public ClickSpan(String url) {
            super(url);
        }

        @Override
        public void onClick(@NonNull View view) {
            // The copy is needed because Arrays.asList returns a fixed-size list, so add would
            // fail on it. The copy also leaves SchemeConfig.SCHEMES unchanged. "qcyzt" is the
            // scheme RechargeProxyActivity's route is declared with.
            List<String> schemeList = new ArrayList<>(Arrays.asList(SchemeConfig.SCHEMES));
            schemeList.add("qcyzt");
            Router.getInstance().navigateByPath(view.getContext(), getURL(), schemeList.toArray(new String[0]));
        }

        @Override
        public void updateDrawState(@NonNull TextPaint paint) {
            // super applies the standard link colour and underline; both are overridden
            // afterwards.
            super.updateDrawState(paint);
            paint.setColor(Color.RED);
            //去掉下划线
            paint.setUnderlineText(false);
        }
    }
}
