/*
 * Paints its text span in a fixed color and, when clicked, passes the text given at construction
 * to an optional Callback; without a callback, clicks do nothing.
 */
package com.velrodor.common.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

public class UPClickableSpan extends ClickableSpan {
    private String mText;
    private int mColor;
    private Callback mCallback;

    public UPClickableSpan(String text, int color) {
        mText = text;
        mColor = color;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (mCallback != null) {
            mCallback.onSpanClick(mText);
        }
    }

    /**
     * Only the color is set; the base class's default link styling, such as the underline, is not
     * applied.
     */
    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(mColor);
    }

    public interface Callback {
        boolean onSpanClick(String text);
    }
}
