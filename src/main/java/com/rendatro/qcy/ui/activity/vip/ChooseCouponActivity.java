/*
 * Lists the coupons available for the id passed in the "id" extra and returns the one the user
 * picks to the caller. initView styles the top bar, reads any earlier choice from the "data" extra
 * and builds the three badge gradients. reqData then fetches the list, and showCoupons inflates
 * one row per coupon into contentLayout, tagging each row with its coupon. Selection state lives
 * on the row views: selectCoupon clears every row before toggling the clicked one, and onConfirm
 * reads the selected row's tag and returns it under "data" with RESULT_OK. Disabled coupons get
 * grey styling, a reason line and no click listener.
 */
package com.rendatro.qcy.ui.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.ChooseCoupon;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.ViewBindingActivity;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.DateUtils;
import com.rendatro.qcy.util.DensityUtil;
import com.gyf.immersionbar.ImmersionBar;

import app.binding.ChooseCouponBinding;
import app.binding.ChooseCouponItemBinding;

import com.rendatro.qcy.ui.widget.ActionKey;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseCouponActivity extends ViewBindingActivity<ChooseCouponBinding> {
    /**
     * The coupon chosen earlier, passed in under DATA; it may be null. Rows whose id matches it
     * start out selected.
     */
    public ChooseCoupon selectedCoupon;
    public static final String ID = "id";
    public static final String DATA = "data";
    /**
     * Badge gradients for type 1, 2 and 3 coupons, built once in initView and shared by every
     * enabled row of that type.
     */
    public GradientDrawable discountBackground;
    public GradientDrawable fixedBackground;
    public GradientDrawable exchangeBackground;

    @Override
    public void initViews() {
        // initView runs before reqData, so the badge drawables and selectedCoupon are set before
        // any response renders rows.
        initView();
        reqData();
        getBinding().sure.setOnClickListener(this::onConfirm);
    }


    private void onConfirm(View v) {
        // Returns the coupon of the first selected row, found in insertion order; if no row is
        // selected the tap does nothing and the screen stays open.
        for (int i = 0; i < getBinding().contentLayout.getChildCount(); i++) {
            View view = getBinding().contentLayout.getChildAt(i);
            if (view.isSelected()) {
                // showCoupons set this tag to the row's coupon.
                ChooseCoupon chooseCoupon = (ChooseCoupon) view.getTag();
                Intent intent = new Intent();
                intent.putExtra(DATA, chooseCoupon);
                setResult(Activity.RESULT_OK, intent);
                finish();
                return;
            }
        }
    }


    public final void initView() {
        initTopBarForLeft("选择卡券");
        // Dark status-bar icons over the white top bar set below; with fitsSystemWindows off,
        // titleBar offsets the action bar below the status bar.
        ImmersionBar.with(this).statusBarDarkFont(true)
                .titleBar(R.id.common_actionbar)
                .fitsSystemWindows(false)
                .init();
        getTopBar().getLayout().setBackgroundColor(Color.WHITE);
        getTopBar().getLayout().setBackButtonColor(Color.BLACK);
        getTopBar().getLayout().setTitleTextColor(Color.BLACK);
        // This is null when the caller passed no earlier choice.
        selectedCoupon = getIntent().getParcelableExtra(DATA);
        // Each badge is a two-colour diagonal linear gradient with 2dp corners; the three differ
        // only in their colours.
        discountBackground = new GradientDrawable();
        discountBackground.setShape(GradientDrawable.RECTANGLE);
        discountBackground.setColors(new int[]{Color.parseColor("#AA6E1E"), Color.parseColor("#864800")});
        discountBackground.setCornerRadius(getResources().getDimensionPixelOffset(R.dimen.dp_2));
        discountBackground.setOrientation(GradientDrawable.Orientation.TL_BR);
        discountBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        fixedBackground = new GradientDrawable();
        fixedBackground.setShape(GradientDrawable.RECTANGLE);
        fixedBackground.setColors(new int[]{Color.parseColor("#2D7BD5"), Color.parseColor("#003E84")});
        fixedBackground.setCornerRadius(getResources().getDimensionPixelOffset(R.dimen.dp_2));
        fixedBackground.setOrientation(GradientDrawable.Orientation.TL_BR);
        fixedBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        exchangeBackground = new GradientDrawable();
        exchangeBackground.setShape(GradientDrawable.RECTANGLE);
        exchangeBackground.setColors(new int[]{Color.parseColor("#852F01"), Color.parseColor("#B35723")});
        exchangeBackground.setCornerRadius(getResources().getDimensionPixelOffset(R.dimen.dp_2));
        exchangeBackground.setOrientation(GradientDrawable.Orientation.TL_BR);
        exchangeBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
    }

    @ActionKey
    public final void reqData() {
        LoadingView loadingView = new LoadingView(this, getBinding().group, this);
        loadingView.setMessage(getString(com.rendatro.qcy.R.string.loading));
        Map<String, Object> map = new HashMap<>();
        // The list is requested for the id passed under ID.
        map.put("bignameId", getIntent().getStringExtra(ID));
        ApiClient.getInstance().getRequest(map, "/api/ucc/available/list.do", new RequestCallback<List<ChooseCoupon>>((LifecycleOwner) this) {
            @Override
            public void onSuccess(List<ChooseCoupon> chooseCoupons) {
                super.onSuccess(chooseCoupons);
                loadingView.dismiss();
                // Rows are added only when the list is non-empty; otherwise the content group is
                // hidden and the empty layout shows its tip text.
                if (chooseCoupons.size() > 0) {
                    getBinding().contentGroup.setVisibility(View.VISIBLE);
                    getBinding().emptyLayout.getRoot().setVisibility(View.GONE);
                    showCoupons(chooseCoupons);
                } else {
                    getBinding().emptyLayout.tips.setText("暂无优惠券");
                    getBinding().contentGroup.setVisibility(View.GONE);
                    getBinding().emptyLayout.getRoot().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int code, int subCode, String status, String message) {
                super.onFailure(code, subCode, status, message);
                // On failure the loading view stays over the group showing the status, and no rows
                // are added.
                loadingView.setTitle(status);
            }
        });
    }


    public final void showCoupons(List<ChooseCoupon> chooseCoupons) {
        LayoutInflater inflater = getLayoutInflater();
        for (ChooseCoupon chooseCoupon : chooseCoupons) {
            // The row is inflated unattached (false) because it is added to contentLayout directly
            // at the end of the loop.
            ChooseCouponItemBinding itemBinding = ChooseCouponItemBinding.inflate(inflater, getBinding().contentLayout, false);
            itemBinding.getRoot().setTag(chooseCoupon);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // The value is set to 21dp, converted to pixels here, so the span's dip flag is false.
            builder.append(chooseCoupon.value, new AbsoluteSizeSpan(DensityUtil.dp2px(this, 21f), false), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Bold covers only the value, because it spans the builder before any suffix is added;
            // with SPAN_EXCLUSIVE_EXCLUSIVE, text appended later stays outside both spans. For
            // example, a type 2 coupon with value "10" shows a large bold "10" followed by a
            // normal-size unit suffix.
            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, builder.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The type selects the label and the suffix; a value other than 1, 2 or 3 leaves the
            // label unset and adds no suffix.
            if (chooseCoupon.type == 1) {
                itemBinding.type.setText("折扣券");
                builder.append("折");
            } else if (chooseCoupon.type == 2) {
                itemBinding.type.setText("抵扣券");
                builder.append("元");
            } else if (chooseCoupon.type == 3) {
                itemBinding.type.setText("兑换券");
                builder.append("天");
            }
            itemBinding.discount.setText(builder);
            itemBinding.name.setText(chooseCoupon.name);
            itemBinding.time.setText(DateUtils.formatWithSuffix(chooseCoupon.expireTime, "yyyy.MM.dd HH:mm 到期"));
            // An isEnable of 1 marks a usable coupon; any other value takes the disabled branch.
            if (chooseCoupon.isEnable == 1) {
                // Usable rows get a six-stop diagonal gradient background with 10dp corners.
                int[] colors = {Color.parseColor("#F4DAB4"), Color.parseColor("#E0BA8B"), Color.parseColor("#F0D7B6"), Color.parseColor("#E3B989"), Color.parseColor("#ECCFAA"), Color.parseColor("#F0D7B6")};
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.RECTANGLE);
                drawable.setColors(colors);
                drawable.setCornerRadius(getResources().getDimensionPixelOffset(R.dimen.dp_10));
                drawable.setOrientation(GradientDrawable.Orientation.TL_BR);
                drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                itemBinding.getRoot().setBackground(drawable);
                itemBinding.time.setTextColor(Color.parseColor("#906B3F"));
                itemBinding.discount.setTextColor(Color.parseColor("#5C3B10"));
                itemBinding.disableReason.setVisibility(View.GONE);
                if (chooseCoupon.type == 1) {
                    itemBinding.type.setBackground(discountBackground);
                } else if (chooseCoupon.type == 2) {
                    itemBinding.type.setBackground(fixedBackground);
                } else if (chooseCoupon.type == 3) {
                    itemBinding.type.setBackground(exchangeBackground);
                }
                // Only usable rows get a click listener, so a disabled row can't become selected.
                itemBinding.getRoot().setOnClickListener(v -> selectCoupon(v));
                // Comparing by id restores the earlier choice on the matching row, which onConfirm
                // and selectCoupon then read through isSelected.
                if (selectedCoupon != null && selectedCoupon.id == chooseCoupon.id) {
                    itemBinding.getRoot().setSelected(true);
                    itemBinding.checkIcon.setImageResource(R.mipmap.check_icon4);
                }
            } else {
                SpannableStringBuilder builder1 = new SpannableStringBuilder("不可用原因：");
                // builder1 already starts with the fixed prefix, so a reason that begins with the
                // same prefix has it stripped once to avoid showing it twice; this also changes
                // the reason stored on the tagged coupon.
                if (chooseCoupon.reason != null && chooseCoupon.reason.startsWith("不可用原因：")) {
                    chooseCoupon.reason = chooseCoupon.reason.replaceFirst("不可用原因：", "");
                }
                // With a null reason, only the prefix is shown.
                if (chooseCoupon.reason != null) {
                    builder1.append(chooseCoupon.reason, new ForegroundColorSpan(Color.parseColor("#333333")), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                itemBinding.reason.setText(builder1);

                // Disabled rows get a plain white background with 10dp corners in place of the
                // gradient.
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.RECTANGLE);
                drawable.setColor(Color.WHITE);
                drawable.setCornerRadius(getResources().getDimensionPixelOffset(R.dimen.dp_10));
                itemBinding.getRoot().setBackground(drawable);
                itemBinding.time.setTextColor(Color.parseColor("#999999"));
                itemBinding.discount.setTextColor(Color.parseColor("#999999"));
                itemBinding.checkIcon.setImageResource(R.mipmap.select_disable_icon);

                // A grey badge built for each disabled row takes the place of the type's coloured
                // badge.
                GradientDrawable disableBackground = new GradientDrawable();
                disableBackground.setShape(GradientDrawable.RECTANGLE);
                disableBackground.setColors(new int[]{Color.parseColor("#9E9E9E"), Color.parseColor("#BABABA")});
                disableBackground.setCornerRadius(getResources().getDimensionPixelOffset(R.dimen.dp_2));
                disableBackground.setOrientation(GradientDrawable.Orientation.TL_BR);
                disableBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                itemBinding.type.setBackground(disableBackground);

            }
            // Rows are added in response order, which is also the order onConfirm and selectCoupon
            // scan them in.
            getBinding().contentLayout.addView(itemBinding.getRoot());
        }
    }

    public final void selectCoupon(View v) {
        // Captured before the loop, because the loop clears the selected flag on every row,
        // including this one.
        boolean isselected = v.isSelected();
        for (int i = 0; i < getBinding().contentLayout.getChildCount(); i++) {
            View view = getBinding().contentLayout.getChildAt(i);
            view.setSelected(false);
            ImageView imageView = view.findViewById(R.id.check_icon);
            // Every row's icon is reset: usable rows get the unchecked icon and disabled rows keep
            // the disabled icon.
            if (view.getTag() instanceof ChooseCoupon) {
                if (((ChooseCoupon) view.getTag()).isEnable == 1) {
                    imageView.setImageResource(R.mipmap.check_icon3);
                } else {
                    imageView.setImageResource(R.mipmap.select_disable_icon);
                }
            }
        }
        // Toggle: tapping the selected row deselects it and leaves nothing selected, while tapping
        // another row selects only that one.
        v.setSelected(!isselected);
        if (v.isSelected()) {
            ((ImageView) v.findViewById(R.id.check_icon)).setImageResource(R.mipmap.check_icon4);
        } else {
            ((ImageView) v.findViewById(R.id.check_icon)).setImageResource(R.mipmap.check_icon3);
        }
    }
}
