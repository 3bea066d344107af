/*
 * Draws a solid divider after RecyclerView items in linear layouts. getItemOffsets reserves
 * mDividerHeight below each item in vertical mode, or to its right in horizontal mode, and onDraw
 * paints matching rectangles in that space past the item's bottom or right margin. An optional
 * Callback decides for each adapter position whether an item gets a divider; without one, every
 * item does. The last visible child gets no painted divider unless setEnableFooterDivider(true)
 * was called, though its space is still reserved.
 */
package com.velrodor.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.R;

/**
 * Divider {@link RecyclerView.ItemDecoration} for RecyclerView.
 */
public class UPDividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * LinearLayoutManager.VERTICAL or HORIZONTAL; the constructor rejects any other value.
     */
    private int mOrientation = LinearLayoutManager.VERTICAL;
    /**
     * Left and right insets apply to vertical dividers only; horizontal dividers ignore them.
     */
    private int mPaddingLeft;
    private int mPaddingRight;
    private Paint mPaint;
    /**
     * Thickness in pixels: the height of vertical dividers and the width of horizontal ones.
     */
    private int mDividerHeight;
    private Callback mCallback;
    private boolean mEnableFooterDivider;

    public UPDividerItemDecoration(Context context) {
        this(context, 0);
    }

    public UPDividerItemDecoration(Context context, int paddingLeft) {
        this(context, LinearLayoutManager.VERTICAL, paddingLeft, 0, null);
    }

    public UPDividerItemDecoration(Context context, int paddingLeft, int paddingRight) {
        this(context, LinearLayoutManager.VERTICAL, paddingLeft, paddingRight, null);
    }

    public UPDividerItemDecoration(Context context, Callback callback) {
        this(context, LinearLayoutManager.VERTICAL, 0, 0, callback);
    }

    public UPDividerItemDecoration(Context context, int orientation, int paddingLeft, int paddingRight, Callback callback) {
        mCallback = callback;
        mOrientation = orientation;
        mPaddingLeft = paddingLeft;
        mPaddingRight = paddingRight;
        // The fields are assigned first, but an invalid orientation throws before the paint is
        // created, so no instance results.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请传入正确的参数");
        }
        // Color and thickness start from resources; setDividerColor and setDividerHeight change
        // them afterwards.
        int defaultColor = context.getResources().getColor(R.color.up_common_divider_color);
        mDividerHeight = context.getResources().getDimensionPixelOffset(R.dimen.up_common_divider_height);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(defaultColor);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Space is reserved for every decorated item, including the last one, even when its
        // divider is not drawn.
        if (!needItemDecoration(parent.getChildAdapterPosition(view))) {
            return;
        }
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        // The horizontal extent of the divider; for example, width 1080, no parent padding,
        // mPaddingLeft 32 and mPaddingRight 0 give a rectangle from x 32 to 1080.
        final int left = parent.getPaddingLeft() + mPaddingLeft;
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight() - mPaddingRight;

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // The check uses the child index, so the skipped divider belongs to the last laid-out
            // child, not necessarily to the last adapter item.
            if (!mEnableFooterDivider && i == childCount - 1) {
                break;
            }
            final View child = parent.getChildAt(i);

            if (needItemDecoration(parent.getChildAdapterPosition(child))) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Starts below the bottom margin so the divider fills the offset reserved in
                // getItemOffsets.
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + mDividerHeight;
                canvas.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        // Horizontal dividers span the parent's full padded height.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (!mEnableFooterDivider && i == childCount - 1) {
                break;
            }
            final View child = parent.getChildAt(i);
            if (needItemDecoration(parent.getChildAdapterPosition(child))) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int left = child.getRight() + params.rightMargin;
                final int right = left + mDividerHeight;
                canvas.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

    private boolean needItemDecoration(int position) {
        // A null callback means every position is decorated; otherwise the callback receives the
        // adapter position exactly as getChildAdapterPosition returned it.
        return mCallback == null || mCallback.needItemDecoration(position);
    }

    public void setDividerColor(int color) {
        mPaint.setColor(color);
    }

    public void setDividerHeight(int dividerHeight) {
        this.mDividerHeight = dividerHeight;
    }

    public void setEnableFooterDivider(boolean enable) {
        mEnableFooterDivider = enable;
    }

    public interface Callback {
        boolean needItemDecoration(int position);
    }
}
