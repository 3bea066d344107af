/*
 * Text view whose three constructors all end in the full one, which then calls init.
 */
package com.rendatro.qcy.ui.view.market;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class MarketTextView extends AppCompatTextView {
    public MarketTextView(Context context) {
        this(context, null);
    }

    public MarketTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * init is empty, so the view behaves as a plain AppCompatTextView.
     */
    public final void init(Context context) {
    }

}
