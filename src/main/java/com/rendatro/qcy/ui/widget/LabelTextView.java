/*
 * Builds text spans that draw a drawable as a badge, with the covered text written on it in white,
 * sized so the badge fits the host TextView's line. buildLabelText returns such a span over new
 * text, or null when the drawable cannot be loaded. addLabel appends one to this view's own text.
 * LabelSpan measures itself once in its constructor and reuses those bounds in both getSize and
 * draw.
 */
package com.rendatro.qcy.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.rendatro.qcy.util.DensityUtil;

import java.lang.ref.WeakReference;

/**
 * 标签TextView
 */
public class LabelTextView extends AppCompatTextView {
    public LabelTextView(Context context) {
        super(context);
    }

    public LabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 给文字加标签
     *
     * @param view    text view
     * @param resId   标签drawable
     * @param content 文字
     * @return 新的文字
     */
    @Nullable
    public static CharSequence buildLabelText(TextView view, @DrawableRes int resId, String content) {
        // The span covers the whole content, so draw later receives exactly this string.
        Drawable bitmap = ResourcesCompat
                .getDrawable(view.getResources(), resId, view.getContext().getTheme());
        if (bitmap != null) {
            LabelSpan labelSpan = new LabelSpan(view.getContext(), bitmap, content, view.getPaint());
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(content);
            ssb.setSpan(labelSpan, 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return ssb;
        }

        return null;
    }

    /**
     * 添加一个label
     *
     * @param resId   label图标
     * @param content 文本内容
     */
    public void addLabel(@DrawableRes int resId, String content) {
        // Does nothing when the drawable cannot be loaded; otherwise the label is appended after
        // the existing text.
        Drawable bitmap = ResourcesCompat.getDrawable(getResources(), resId, getContext().getTheme());
        if (bitmap != null) {
            LabelSpan labelSpan = new LabelSpan(getContext(), bitmap, content, getPaint());
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(content);
            ssb.setSpan(labelSpan, 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            append(ssb);
        }
    }

    /**
     * Fields are computed once in the constructor. fontMetrics holds the fitted label paint's
     * metrics, and drawFontMetrics is scratch space reused on each draw.
     */
    public static class LabelSpan extends ImageSpan {

        public final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
        public final Rect padding = new Rect();
        public final TextPaint textPaint;
        public final Context context;
        public final Rect bounds = new Rect();
        public final Paint.FontMetrics drawFontMetrics = new Paint.FontMetrics();
        public WeakReference<Drawable> iconRef;

        public LabelSpan(Context context, @NonNull Drawable b, @NonNull String mSource, TextPaint textPaint) {
            super(b, mSource, ALIGN_BOTTOM);
            this.context = context;
            // The drawable's padding becomes the inner margin around the text and is added to the
            // measured size below.
            b.getPadding(padding);
            //创建与当前TextView相同样式的画笔
            this.textPaint = new TextPaint(textPaint);
            this.textPaint.setColor(Color.WHITE);
            this.textPaint.setTypeface(Typeface.DEFAULT);
            //拟合文字的大小
            fitTextSize(this.textPaint, textPaint.getFontMetrics());
            // Width and height come from the label paint after fitting, so the badge matches the
            // shrunk text.
            final int textWidth = (int) this.textPaint.measureText(mSource);
            //根据测量的尺寸设置宽高
            final int textHeight = (int) (fontMetrics.descent - fontMetrics.ascent);
            bounds.set(0, 0, padding.left + padding.right + textWidth, padding.top + padding.bottom + textHeight);
            b.setBounds(bounds);
        }

        /**
         * Keeps the drawable in a weak reference and fetches it again from the ImageSpan when the
         * reference has been cleared.
         */
        public final Drawable getIconDrawable() {
            Drawable drawable = iconRef == null ? null : iconRef.get();
            if (drawable != null) {
                return drawable;
            }
            drawable = getDrawable();
            iconRef = new WeakReference<>(drawable);
            return drawable;
        }

        /**
         * Lowers the size by 1 px per recursive call until label text height plus vertical padding
         * is at most the host line height. Example: host height 40 with padding 6+6 shrinks the
         * label until its height is 28 or less.
         */
        public final void fitTextSize(TextPaint textPaint, Paint.FontMetrics metrics) {
            final float h = metrics.descent - metrics.ascent;
            // Reads this.textPaint's metrics. The constructor passes that same paint as the
            // textPaint argument, so each size change is seen on the next check.
            this.textPaint.getFontMetrics(fontMetrics);
            final float th = fontMetrics.descent - fontMetrics.ascent;
            if (th + (padding.top + padding.bottom) > h) {
                textPaint.setTextSize(textPaint.getTextSize() - 1);
                fitTextSize(textPaint, metrics);
            }
        }

        @Override
        public void draw(@NonNull Canvas canvas
                , CharSequence text
                , int start, int end, float x, int top
                , int y, int bottom, @NonNull Paint paint) {
            canvas.save();
            // This override centres the badge on the host text rather than placing it by the
            // ALIGN_BOTTOM given to super.
            paint.getFontMetrics(drawFontMetrics);
            //这里是计算当前drawable需要绘制到的中心点
            //使用baseline加上descent再减去(descent-ascent)的一半
            final float centerY = y + drawFontMetrics.descent - ((drawFontMetrics.descent - drawFontMetrics.ascent) / 2);
            // Example: baseline 100, ascent -30, descent 8 gives centerY 108 - 19 = 89, so a 30 px
            // badge starts at 74.
            canvas.translate(x, centerY - (bounds.height() / 2f));
            getIconDrawable().draw(canvas);
            canvas.restore();
            final CharSequence tag = text.subSequence(start, end);
            final String textStr = tag.toString();
            // Baseline for the label text, offset from the centre by half of (text size minus
            // descent). It uses the fitted label metrics, not the host paint.
            float textY = centerY + (textPaint.getTextSize() - fontMetrics.descent) / 2;
            //文字在当前画布中绘制出来
            canvas.drawText(textStr, x + padding.left, textY, textPaint);
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fontMetricsInt) {
            // Advances by the badge width plus a 2 dp gap. fontMetricsInt is left unchanged, so
            // the line height follows the host text.
            return bounds.right + DensityUtil.dp2px(context, 2.0f);
        }
    }
}
