/*
 * Binds coupon rows: a discount amount with its unit, a date line, a type label, a description and
 * a state badge or use button. The row depends on the coupon's goodsType and consumeType and on
 * the adapter-wide displayMode. Coupons with goodsType 100 show a labelled day count and an
 * effective date. Other coupons show a count of 1 with an expiry date.
 */
package com.rendatro.qcy.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.Coupon;
import com.rendatro.qcy.util.DateUtils;
import com.rendatro.qcy.util.DensityUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CouponListAdapter extends BaseQuickAdapter<Coupon, BaseViewHolder> {
    /**
     * Built once in the constructor and shared by every row's type label.
     */
    public final GradientDrawable usableBackground;
    public final GradientDrawable unusableBackground;
    public final int displayMode;

    /**
     * displayMode 1 is usable, 2 is used and 3 is expired. Any other value skips the state block
     * in convert.
     */
    public CouponListAdapter(Context ctx, int displayMode) {
        super(R.layout.item_coupon);
        this.displayMode = displayMode;

        GradientDrawable usableBackground = new GradientDrawable();
        usableBackground.setShape(GradientDrawable.RECTANGLE);
        usableBackground.setColors(new int[]{Color.parseColor("#864800"), Color.parseColor("#AA6E1E")});
        // Both backgrounds use the dp_2 dimension for their corner radius, so the two label styles
        // differ only in colors and gradient direction.
        usableBackground.setCornerRadius(ctx.getResources().getDimensionPixelOffset(R.dimen.dp_2));
        usableBackground.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        usableBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        this.usableBackground = usableBackground;

        GradientDrawable unusableBackground = new GradientDrawable();
        unusableBackground.setShape(GradientDrawable.RECTANGLE);
        unusableBackground.setColors(new int[]{Color.parseColor("#9D9D9D"), Color.parseColor("#BCBCBC")});
        unusableBackground.setCornerRadius(ctx.getResources().getDimensionPixelOffset(R.dimen.dp_2));
        unusableBackground.setOrientation(GradientDrawable.Orientation.TL_BR);
        unusableBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        this.unusableBackground = unusableBackground;
    }

    @Override
    public void convert(BaseViewHolder holder, Coupon item) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // Defaults used by every coupon whose goodsType is not 100.
        String discount = "1";
        String discountUnit = "次";
        if (item.goodsType == 100) {
            holder.setText(R.id.type, "包月券");
            // In this adapter library setGone with true makes the view visible, so the label
            // appears only for goodsType 100.
            holder.setGone(R.id.type, true);

            // The label keeps the warm gradient only in the usable mode; used and expired lists
            // get the grey one.
            if (displayMode == 1) {
                holder.getView(R.id.type).setBackground(usableBackground);
            } else {
                holder.getView(R.id.type).setBackground(unusableBackground);
            }
            holder.setText(R.id.time, DateUtils.formatWithSuffix(item.effectiveDate, "生效时间：yyyy.MM.dd HH:mm"));
            // For these coupons the amount is inverTime and the unit is days.
            discount = item.inverTime;
            discountUnit = "天";
        } else {
            holder.setGone(R.id.type, false);
            holder.setText(R.id.time, DateUtils.formatWithSuffix(item.expiryDate, "yyyy.MM.dd HH:mm 到期"));
        }

        ssb.append(discount, new AbsoluteSizeSpan(DensityUtil.sp2px(21.0F), false), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(discountUnit);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.setText(R.id.discount, ssb);

        if (displayMode == 1) { // 可用
            holder.setTextColor(R.id.discount, item.goodsType == 100 ? Color.parseColor("#5C3B10") : Color.parseColor("#D70007"));
            holder.getView(R.id.use_btn).setVisibility(item.goodsType == 100 ? View.GONE : View.VISIBLE);
            // Forwards use_btn taps to the adapter's child click listener; the button is hidden
            // for goodsType 100.
            holder.addOnClickListener(R.id.use_btn);
            // INVISIBLE rather than GONE keeps the badge's space in the layout.
            holder.getView(R.id.icon).setVisibility(View.INVISIBLE);
        } else if (displayMode == 2) { // 已用
            holder.setTextColor(R.id.discount, Color.parseColor("#A1A1A1"));
            holder.getView(R.id.use_btn).setVisibility(View.GONE);
            holder.setImageResource(R.id.icon, R.mipmap.coupon_used_icon);
            holder.getView(R.id.icon).setVisibility(View.VISIBLE);
        } else if (displayMode == 3) { // 过期
            holder.setTextColor(R.id.discount, Color.parseColor("#A1A1A1"));
            holder.getView(R.id.use_btn).setVisibility(View.GONE);
            holder.setImageResource(R.id.icon, R.mipmap.coupon_expired_icon);
            holder.getView(R.id.icon).setVisibility(View.VISIBLE);
        }

        // Chosen from the goodsType and consumeType pair; any pair not listed leaves desc empty.
        String desc = "";
        if (item.goodsType == 3 && item.consumeType == 1) {
            desc = "支付时使用，可抵扣任意一篇笔记";
        } else if (item.goodsType == 4 && item.consumeType == 1) {
            desc = "支付时使用，仅针对于特定笔记";
        } else if (item.goodsType == 3 && item.consumeType == 2) {
            desc = "支付时使用，可对任意老师问股";
        } else if (item.goodsType == 4 && item.consumeType == 2) {
            desc = String.format("支付时使用，仅能对%s老师问股", item.consumeBignameName);
        } else if (item.goodsType == 3 && item.consumeType == 3) {
            desc = "支付时使用，可与任意老师私信";
        } else if (item.goodsType == 4 && item.consumeType == 3) {
            desc = String.format("支付时使用，仅能对%s老师私信", item.consumeBignameName);
        } else if (item.goodsType == 4 && item.consumeType == 5) {
            desc = "支付时使用，仅针对特定直播";
        } else if (item.goodsType == 4 && item.consumeType == 6) {
            desc = "支付时使用，仅针对特定优质课程";
        } else if (item.goodsType == 4 && item.consumeType == 7) {
            desc = "支付时使用，仅针对特定系列课程";
        }

        holder.setText(R.id.name, item.name);
        holder.setText(R.id.desc, desc);
        // Shows the description only when it is non-empty.
        holder.setGone(R.id.desc, !TextUtils.isEmpty(desc));
    }

}
