/*
 * Text view that can append text drawn as a badge: white text in the default typeface, on a
 * drawable background sized to the text plus the drawable's padding. appendLabel wraps the
 * appended text in a LabelImageSpan. The span shrinks its text until text and padding fit the
 * view's line height, reports the badge width as its size, and draws the background and text
 * centred vertically in the line.
 */
package com.briterel.dkwg.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import java.lang.ref.WeakReference;

public class LabelTextView extends AppCompatTextView {

    public LabelTextView(Context context) {
        super(context);
    }

    public void appendLabel(@DrawableRes int label, String text) {
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), label, getContext().getTheme());
        // If the drawable cannot be resolved, nothing is appended, not even the plain text.
        if (drawable == null) return;

        ImageSpan imageSpan = new LabelImageSpan(drawable, text, getPaint());
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append(text);
        // The span covers the whole appended text, so those characters are drawn as the badge
        // instead of as ordinary glyphs.
        spannable.setSpan(imageSpan, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        append(spannable);
    }

    public LabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public static class LabelImageSpan extends ImageSpan {
        private WeakReference<Drawable> cachedDrawable;
        private final TextPaint textPaint;
        private final Rect padding = new Rect();
        private final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
        private final Rect bounds = new Rect();

        public LabelImageSpan(@NonNull Drawable drawable, @NonNull String text, TextPaint textPaint) {
            super(drawable, text, ALIGN_BOTTOM);
            // Padding must be read first, because fitTextSize and the bounds below both depend on
            // it.
            drawable.getPadding(padding);

            // The view's paint is copied so the colour and size changes below leave the view's own
            // text unchanged.
            this.textPaint = new TextPaint(textPaint);
            this.textPaint.setColor(Color.WHITE);
            this.textPaint.setTypeface(Typeface.DEFAULT);
            // After this call, the fontMetrics field holds the metrics of the final, shrunk size,
            // which the next two lines rely on.
            fitTextSize(this.textPaint, textPaint.getFontMetrics());

            int textWidth = (int) this.textPaint.measureText(text);
            int textHeight = (int) (fontMetrics.descent - fontMetrics.ascent);
            bounds.set(0, 0, textWidth + padding.left + padding.right, textHeight + padding.top + padding.bottom);

            drawable.setBounds(bounds);
        }

        /**
         * The drawable is held weakly; if it has been collected, it is fetched again from
         * getDrawable and re-cached.
         */
        private Drawable getCachedDrawable() {
            WeakReference<Drawable> wr = cachedDrawable;
            Drawable d = null;

            if (wr != null)
                d = wr.get();

            if (d == null) {
                d = getDrawable();
                cachedDrawable = new WeakReference<>(d);
            }

            return d;
        }

        /**
         * The paint shrinks by 1 px per recursive call until text height plus top and bottom
         * padding is no more than the original line height; for example, a 40 px line with 6 + 6
         * padding needs text of at most 28 px.
         */
        private void fitTextSize(TextPaint textPaint, Paint.FontMetrics fm) {
            float measuredHeight = fm.descent - fm.ascent;
            this.textPaint.getFontMetrics(fontMetrics);
            float actualHeight = fontMetrics.descent - fontMetrics.ascent;
            if (actualHeight + padding.top + padding.bottom > measuredHeight) {
                textPaint.setTextSize(textPaint.getTextSize() - 1f);
                fitTextSize(textPaint, fm);
            }
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            canvas.save();
            // Bounds start at 0, so this centres the badge in the line: top 0, bottom 40 and a 30
            // px badge give a shift of 5.
            int transY = bottom + top - bounds.bottom - bounds.top;
            transY /= 2;
            canvas.translate(x, transY);

            Drawable drawable = getCachedDrawable();
            drawable.draw(canvas);
            canvas.restore();

            String t = text.subSequence(start, end).toString();
            // This baseline centres the text's top-to-bottom box in the line: top 0, bottom 40,
            // fm.top -20 and fm.bottom 5 give (40 + 15) / 2 = 27.5.
            float textY = (bottom + top) - fontMetrics.bottom - fontMetrics.top;
            textY /= 2.0f;

            // The text starts after the left padding and is drawn with the span's own paint; the
            // paint passed in is not used.
            canvas.drawText(t, x + padding.left, textY, textPaint);
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
            // The width is the full badge width; fm is left unchanged, so line height follows the
            // surrounding text.
            return bounds.right;
        }
    }
}
