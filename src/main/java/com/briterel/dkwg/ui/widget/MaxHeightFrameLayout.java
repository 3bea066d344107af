package com.briterel.dkwg.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The type Max height frame layout.
 *
 * 调整子控件高度
 */
public class MaxHeightFrameLayout extends FrameLayout{

    /**
     * 最大高度限制
     */
    private int maxHeight = -1;

    /**
     * Instantiates a new Max height frame layout.
     *
     * @param context the context
     */
    public MaxHeightFrameLayout(Context context) {
        this(context, null);
    }

    /**
     * Instantiates a new Max height frame layout.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public MaxHeightFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Instantiates a new Max height frame layout.
     *
     * @param context  the context
     * @param attrs    the attrs
     * @param defStyle the def style
     */
    public MaxHeightFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // maxHeight ≤ 0 (default −1) means no cap. Otherwise the parent's height spec is
            // replaced by AT_MOST maxHeight, so children can be shorter but never taller, even
            // when the parent gives an exact height.
            if (maxHeight > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置最大高度
     *
     * @param maxHeight 最大高度，像素为单位
     */
    public void setMaxHeight(int maxHeight) {
        // The value is in pixels and takes effect at the next measure pass. No relayout is
        // requested here.
        this.maxHeight = maxHeight;
    }
}
