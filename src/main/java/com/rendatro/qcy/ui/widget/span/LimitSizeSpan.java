package com.rendatro.qcy.ui.widget.span;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * A font size from stored HTML (in px), limited so that it never makes text larger than the
 * text view's own size: the smaller of the two is used.
 */
public class LimitSizeSpan extends MetricAffectingSpan {
    public final int size;

    public LimitSizeSpan(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
    }

    private void apply(TextPaint paint) {
        if (size > 0 && size < paint.getTextSize()) {
            paint.setTextSize(size);
        }
    }
}
