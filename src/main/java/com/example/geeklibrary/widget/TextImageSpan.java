/*
 * Draws a drawable in a run of text with its vertical centre on the centre of the text instead of
 * on the baseline. getSize widens the line's font metrics so that a tall drawable fits, and draw
 * moves the drawable to that same centre.
 */
package com.example.geeklibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An ImageSpan (usually a text badge drawable) centred on the line's text instead of sitting on
 * the baseline. With drawLeader set, the span keeps a small gap after the badge.
 */
public class TextImageSpan extends ImageSpan {
    private boolean drawLeader;

    public TextImageSpan(Context context, Drawable drawable) {
        super(drawable);
        // Drawing and getSize use the drawable's bounds, so empty bounds are filled from its
        // intrinsic size; otherwise the span would take no width.
        if (drawable.getBounds().isEmpty()) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }

    public void setDrawLeader(boolean drawLeader) {
        this.drawLeader = drawLeader;
    }

    private int gap(Drawable drawable) {
        return drawLeader ? drawable.getBounds().height() / 4 : 0;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        int height = drawable.getBounds().height();
        if (fm != null) {
            Paint.FontMetricsInt textMetrics = paint.getFontMetricsInt();
            int textHeight = textMetrics.descent - textMetrics.ascent;
            int centre = textMetrics.ascent + textHeight / 2;
            // Example: text ascent -30 and descent 10 put the centre at -10. A 60 px drawable
            // needs -40 to 20, so the line grows to ascent -40 and descent 20.
            fm.ascent = Math.min(textMetrics.ascent, centre - height / 2);
            fm.descent = Math.max(textMetrics.descent, centre + height / 2);
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        return drawable.getBounds().right + gap(drawable);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt textMetrics = paint.getFontMetricsInt();
        // Same centre as getSize, measured from the baseline y: y 100, ascent -30 and descent 10
        // give centre 90, so a 20 px drawable is drawn from 80.
        int centre = y + (textMetrics.descent + textMetrics.ascent) / 2;
        canvas.save();
        canvas.translate(x, centre - drawable.getBounds().height() / 2f);
        drawable.draw(canvas);
        canvas.restore();
    }
}
