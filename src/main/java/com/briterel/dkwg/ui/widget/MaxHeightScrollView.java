package com.briterel.dkwg.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import com.briterel.dkwg.R;

/**
 * The type Max height scroll view.
 * 滚动控件最大高度
 */
public class MaxHeightScrollView extends ScrollView {

    private int maxHeight = -1;

    private Context context;

    /**
     * Told of every scroll position change, in the order they were added.
     */
    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    private final List<OnScrollChangedListener> scrollListeners = new ArrayList<>();

    public void addScrollListener(OnScrollChangedListener listener) {
        scrollListeners.add(listener);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (OnScrollChangedListener listener : scrollListeners) {
            listener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * Instantiates a new Max height scroll view.
     *
     * @param context the context
     */
    public MaxHeightScrollView(Context context) {
        super(context);
        // attrs is null here, so only theme defaults apply.
        readAttributes(context, null, 0);
    }

    /**
     * Read attributes.
     *
     * @param context  the context
     * @param attrs    the attrs
     * @param defStyle the def style
     */
    private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        this.context = context;
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView, defStyle, defStyle);
        // Attribute 0 of the styleable is read as pixels. When it is missing the value is −1,
        // meaning no cap.
        maxHeight = array.getDimensionPixelSize(0, -1);
        array.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // A positive maxHeight replaces the parent's height spec with AT_MOST maxHeight,
            // whatever mode the parent used.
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
        // The value is in pixels and applies at the next measure pass. No relayout is requested
        // here.
        this.maxHeight = maxHeight;
    }

    /**
     * Instantiates a new Max height scroll view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0);
    }

    /**
     * Instantiates a new Max height scroll view.
     *
     * @param context  the context
     * @param attrs    the attrs
     * @param defStyle the def style
     */
    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs, defStyle);
    }
}
