/*
 * Applies the same height cap to a RecyclerView. Every constructor reads maxHeight from the
 * MaxHeight styleable through initAttributes. onMeasure swaps the parent's height spec for AT_MOST
 * maxHeight when maxHeight is positive, so content taller than the cap is laid out within it.
 */
package com.rendatro.qcy.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rendatro.qcy.R;

public class MaxHeightRecyclerView extends RecyclerView {
    public int maxHeight = -1;
    public Context context;

    public MaxHeightRecyclerView(@NonNull Context context) {
        super(context);

        // No attribute set is passed, so maxHeight comes only from the theme or the -1 default.
        initAttributes(context, null, 0);
    }

    public final void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        this.context = context;
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.MaxHeight, defStyle, defStyle);

        // Falls back to -1 when the attribute is absent, which turns the cap off.
        maxHeight = a.getDimensionPixelSize(0, -1);

        a.recycle();
    }

    @SuppressLint("WrongCall")
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            if (maxHeight > 0) {
                // The parent's spec is replaced even when it is exact; a zero or negative
                // maxHeight keeps the parent's spec.
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Applies at the next measure pass; no layout is requested here.
     */
    public void setMaxHeight(int maxht) {
        maxHeight = maxht;
    }


    public MaxHeightRecyclerView(@NonNull Context context
            , @Nullable AttributeSet attrs) {
        super(context, attrs);


        initAttributes(context, attrs, 0);
    }

    public MaxHeightRecyclerView(@NonNull Context context
            , @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(context, attrs, defStyleAttr);
    }
}
