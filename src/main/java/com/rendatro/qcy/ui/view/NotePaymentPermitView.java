/*
 * Builds in code a centred row of a 14dp icon and a brown 14sp label on a rounded, top-to-bottom
 * warm gradient. setData picks the icon and the message from whether reading is permitted, the
 * coin price and the strategy description.
 */
package com.rendatro.qcy.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rendatro.qcy.R;

public class NotePaymentPermitView extends LinearLayout {
    public final TextView text;
    public final ImageView icon;

    public NotePaymentPermitView(Context context) {
        this(context, null);
    }

    public NotePaymentPermitView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NotePaymentPermitView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NotePaymentPermitView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        LayoutParams layoutParams = new LayoutParams(getResources().getDimensionPixelOffset(R.dimen.dp_14),
                getResources().getDimensionPixelOffset(R.dimen.dp_14));
        addView(icon, layoutParams);

        text = new TextView(context);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_14));
        text.setTextColor(Color.parseColor("#7B3000"));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_4);
        addView(text, params);

        setPadding( getResources().getDimensionPixelOffset(R.dimen.dp_15),
                getResources().getDimensionPixelOffset(R.dimen.dp_8),
                getResources().getDimensionPixelOffset(R.dimen.dp_15),
                getResources().getDimensionPixelOffset(R.dimen.dp_8)
        );

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColors(new int[]{Color.parseColor("#FCE4C5"), Color.parseColor("#F0BC80")});
        gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setCornerRadius(getResources().getDimension(R.dimen.dp_5));
        setBackground(gradientDrawable);

    }

    /**
     * When permit is true, a positive coinNumber picks one of two coin messages, and only the
     * emptiness of strategyDescription decides which one. A coinNumber of 0 or less shows the
     * member-strategy message, with strategyDescription inserted. When permit is false, the fixed
     * VIP message and the second icon are shown, and both other arguments are ignored.
     */
    public void setData(boolean permit, String strategyDescription,
                        int coinNumber) {
        if (permit) {
            icon.setImageResource(R.mipmap.note_payment_permit_icon0);
            // Example: permit true, coinNumber 20 and a non-empty description give the
            // pay-20-coins message. The same call with an empty or null description gives the
            // paid-strategy message that mentions free reading for members.
            if (coinNumber > 0) {
                if (!TextUtils.isEmpty(strategyDescription)) {
                    text.setText(String.format("支付%s金币阅读精华部分", coinNumber));
                } else {
                    text.setText(String.format("付费策略(%s金币)，投顾会员免费阅读", coinNumber));
                }
            } else {
                text.setText(String.format("投顾会员专享策略：%s", strategyDescription));
            }
        } else {
            text.setText("会员专享文章，请开通VIP查看");
            icon.setImageResource(R.mipmap.note_payment_permit_icon1);
        }
    }
}
