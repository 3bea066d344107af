package com.rendatro.qcy.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.html.HtmlSpanner;
import com.rendatro.qcy.R;
import com.rendatro.qcy.util.DensityUtil;
import com.noober.background.BackgroundFactory;

/**
 * 将文字, 转换为spanText
 */
public class SpanTextView extends androidx.appcompat.widget.AppCompatTextView {

    public SpanTextView(@NonNull Context context) {
        this(context, null);
    }

    public SpanTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpanTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        BackgroundFactory.setViewBackground(context, attrs, this);
        // spanText is parsed as HTML, and each resulting span goes through convertSpan.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SpanTextView, defStyleAttr, 0);
        String text = typedArray.getString(R.styleable.SpanTextView_spanText);
        typedArray.recycle();
        setText(HtmlSpanner.fromHtmlWithReplacer(text, span -> convertSpan(context, span)));
    }

    /**
     * 将html标签转换成 自定义span标签
     *
     *  <span style="font-size:8sp;fontColor:#FF001100">字体8sp黑色</span>
     */
    public static Object convertSpan(Context context, Object span) {
        // Only AbsoluteSizeSpan is swapped, and every other span type yields null. The span's
        // integer size is read as an sp value.
        if (span instanceof AbsoluteSizeSpan) {
            // 尝试使用对应的 sp_ 尺寸资源
            return new SwapSizeSpan(context, ((AbsoluteSizeSpan) span).getSize());
        }
        return null;
    }

    public static class SwapSizeSpan extends AbsoluteSizeSpan {

        public SwapSizeSpan(Context context, float sp) {
            // false means the size passed is already in pixels.
            super(getSpPixelSize(context, sp), false);
        }

        /**
         * Looks up a dimen named "sp_" plus sp, written without a decimal point when whole, so 12 looks for "sp_12";
         * getIdentifier gives 0 when there is none. Falls back to converting sp to pixels when the
         * dimen is missing or reading it throws.
         */
        public static int getSpPixelSize(Context context, float sp) {
            Resources resources = context.getResources();
            int id = resources.getIdentifier("sp_" + (sp == (int) sp ? String.valueOf((int) sp) : String.valueOf(sp)), "dimen", context.getPackageName());
            if (id > 0) {
                try {
                    return resources.getDimensionPixelSize(id);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            return DensityUtil.sp2px(context, sp);
        }
    }
}
