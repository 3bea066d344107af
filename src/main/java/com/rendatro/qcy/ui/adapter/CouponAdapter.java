/*
 * Binds the coupon rows of a payment coupon picker. Coupons with goodsType 100 get a grey gradient
 * tag and show inverTime with "天"; all others show "1次". Enabled coupons get normal colours, a
 * check icon (ticked when their id matches selectedCoupon) and a description chosen from goodsType
 * and consumeType. Disabled coupons are greyed out and show their reason. setSelectedCoupon swaps
 * the selection and redraws every row.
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

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.PayChooseCoupon;
import com.rendatro.qcy.util.DateUtils;
import com.rendatro.qcy.util.DensityUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CouponAdapter extends BaseQuickAdapter<PayChooseCoupon, BaseViewHolder> {
    /**
     * May be null, in which case no row shows as checked; rows match it by id through
     * TextUtils.equals, not by reference.
     */
    public PayChooseCoupon selectedCoupon;
    /**
     * Built once in the constructor and set as the background of every type tag.
     */
    public final GradientDrawable tagBackground;

    public CouponAdapter(Context context, PayChooseCoupon selectedCoupon) {
        super(R.layout.item_pay_choose_coupon);
        this.selectedCoupon = selectedCoupon;
        tagBackground = new GradientDrawable();
        tagBackground.setShape(GradientDrawable.RECTANGLE);
        tagBackground.setColors(new int[]{Color.parseColor("#9D9D9D"), Color.parseColor("#BCBCBC")});
        tagBackground.setCornerRadius(context.getResources().getDimensionPixelOffset(R.dimen.dp_2));
        tagBackground.setOrientation(GradientDrawable.Orientation.TL_BR);
        tagBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
    }

    @Override
    public void convert(BaseViewHolder holder, PayChooseCoupon item) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        String str;
        String date;
        if (item.goodsType == 100) {
            holder.setText(R.id.type, "包月券");
            holder.setVisible(R.id.type, true);
            holder.getView(R.id.type).setBackground(tagBackground);
            date = item.inverTime;
            str = "天";
        } else {
            holder.setVisible(R.id.type, false);
            date = "1";
            str = "次";
        }
        // Only the number part gets the 21dp size span, while the bold span covers the whole text.
        // For example, inverTime "30" renders "30天" with "30" enlarged.
        sb.append(date, new AbsoluteSizeSpan(DensityUtil.dp2px(21.0F), false), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(str);
        sb.setSpan(new StyleSpan(Typeface.BOLD), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.setText(R.id.discount, sb);
        holder.setText(R.id.name, item.name);
        holder.setText(R.id.time, DateUtils.formatWithSuffix(item.expiryDate, "yyyy.MM.dd HH:mm 到期"));
        if (item.isEnable == 1) {
            holder.setImageResource(R.id.check_icon, R.mipmap.select_disable_icon);
            holder.setVisible(R.id.disable_reason, false);
            holder.setTextColor(R.id.discount, Color.parseColor("#D70007"));
            holder.setTextColor(R.id.name, Color.parseColor("#333333"));
            holder.setImageResource(R.id.check_icon, selectedCoupon != null
                    && TextUtils.equals(item.id, selectedCoupon.id)
                    ? R.mipmap.check_icon4 : R.drawable.pay_select_enable_icon);

            int goodsType = item.goodsType;
            // By the text chosen, goodsType 3 means any target and goodsType 4 means a specific
            // one. consumeType selects note, question, private message, live, or course. goodsType
            // 4 with consumeType 2 fills in consumeBignameName. Unlisted combinations show an
            // empty description.
            holder.setText(R.id.desc, goodsType == 3 && item.consumeType == 1 ? "支付时使用，可抵扣任意一篇笔记"
                    : goodsType == 4 && item.consumeType == 1 ? "支付时使用，仅针对于特定笔记"
                    : goodsType == 3 && item.consumeType == 2 ? "支付时使用，可对任意老师问股"
                    : goodsType == 4 && item.consumeType == 2 ? String.format("支付时使用，仅能对%s老师问股", item.consumeBignameName)
                    : goodsType == 3 && item.consumeType == 3 ? "支付时使用，可与任意老师私信"
                    : goodsType == 4 && item.consumeType == 3 ? String.format("支付时使用，仅能对%s老师私信", item.consumeBignameName)
                    : goodsType == 4 && item.consumeType == 5 ? "支付时使用，仅针对特定直播"
                    : goodsType == 4 && item.consumeType == 6 ? "支付时使用，仅针对特定优质课程"
                    : goodsType == 4 && item.consumeType == 7 ? "支付时使用，仅针对特定系列课程"
                    : "");
        } else {
            // Disabled rows reuse the desc view to show the server-given reason and get the
            // disabled check icon.
            holder.setTextColor(R.id.name, Color.parseColor("#666666"));
            holder.setTextColor(R.id.discount, Color.parseColor("#A1A1A1"));
            holder.setVisible(R.id.disable_reason, true);
            holder.setText(R.id.desc, item.reason);
            holder.setImageResource(R.id.check_icon, R.drawable.pay_select_disable_icon);
        }
    }

    /**
     * A full refresh is needed because the icons of both the old and the new selected rows depend
     * on this field.
     */
    public void setSelectedCoupon(PayChooseCoupon selectedCoupon) {
        this.selectedCoupon = selectedCoupon;
        notifyDataSetChanged();
    }
}
