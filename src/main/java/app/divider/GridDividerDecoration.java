/*
 * Spaces and paints dividers between the cells of a RecyclerView laid out by GridLayoutManager or
 * StaggeredGridLayoutManager. getItemOffsets reserves gaps around each cell: the horizontal gap is
 * split across the columns, and a vertical gap goes below each cell. onDrawOver then fills those
 * same gaps with one colour drawable. drawHorizontal paints the band under each child and
 * drawVertical the band to its right. Both passes share getSpanCount and isLastSpan/isLastRow to
 * find a cell's column and whether it sits in the final span, where includeEdge decides if the
 * bottom gap is kept. Builder turns values and resources from a Context into pixel sizes and a
 * colour before constructing.
 */
package app.divider;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridDividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * Single drawable used for every band; its bounds are reset before each draw, so one instance
     * serves all gaps.
     */
    public Drawable divider;
    /**
     * When false, cells in the last span get no bottom gap and no band beneath them.
     */
    public boolean includeEdge;
    /**
     * Pixel widths: horizontalSpacing is the total gap between two adjacent columns,
     * verticalSpacing the gap below a cell.
     */
    public int horizontalSpacing;
    public int verticalSpacing;

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {

        final int spanCount = getSpanCount(recyclerView);
        int childCount = recyclerView.getAdapter().getItemCount();
        final int itemPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();

        // A view without a layout position leaves the rect as it was passed in.
        if (itemPosition < 0) {
            return;
        }

        int column = itemPosition % spanCount;
        // The column's insets are chosen so every cell gives up the same total width and each
        // inner gap comes out as horizontalSpacing. With span 3 and spacing 30: column 0 gets left
        // 0 and right 20, column 1 gets 10 and 10, and column 2 gets 20 and 0. The right of one
        // column plus the left of the next is always 30.
        int leftInset = horizontalSpacing * column / spanCount;
        int nextLeftInset = (column + 1) * horizontalSpacing / spanCount;
        // The bottom gap is dropped only for a cell in the last span when includeEdge is false.
        rect.set(leftInset, 0, horizontalSpacing - nextLeftInset, isLastSpan(recyclerView, itemPosition, spanCount, childCount) ? (includeEdge ? verticalSpacing : 0) : verticalSpacing);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        // Runs after the children are drawn, so the bands land on top, inside the offset space
        // reserved above.
        drawHorizontal(canvas, recyclerView);
        drawVertical(canvas, recyclerView);
    }

    public final void drawHorizontal(Canvas originCanvas, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The position is the child's layout position and the count is the adapter's item count.
            if ((!isLastSpan(parent, params.getViewLayoutPosition(), getSpanCount(parent), parent.getAdapter().getItemCount()) || includeEdge)) {
                // The band spans the child plus its side margins and starts just under its bottom
                // margin, filling the verticalSpacing gap below it.
                int left = child.getLeft() - params.leftMargin;
                int right = child.getRight() + params.rightMargin;
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + verticalSpacing;
                divider.setBounds(left, top, right, bottom);
                divider.draw(originCanvas);
            }
        }
    }

    public final void drawVertical(Canvas originCanvas, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // Skips the last column, found from the adapter position: with span 3, positions 2, 5
            // and 8 get no right band.
            if ((parent.getChildViewHolder(child).getAdapterPosition() + 1) % getSpanCount(parent) != 0) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int top = child.getTop() - params.topMargin;
                // Extending the band down by verticalSpacing also fills the corner where it meets
                // the band under the child.
                int bottom = child.getBottom() + params.bottomMargin + verticalSpacing;
                int left = child.getRight() + params.rightMargin;
                int right = left + horizontalSpacing;
                // The last attached child gets a zero-width band, because right is pulled back to
                // left.
                if (i == childCount - 1) {
                    right = right - horizontalSpacing;
                }
                divider.setBounds(left, top, right, bottom);
                divider.draw(originCanvas);
            }
        }
    }

    /**
     * Read from the layout manager on every call, so a changed span count applies at the next
     * layout or draw; managers without spans give -1.
     */
    public final int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        } else {
            return -1;
        }
    }

    /**
     * For a grid or a vertical staggered grid, the last span is the final row. For a horizontal
     * staggered grid it is each position whose index plus one is a multiple of spanCount. Any
     * other manager never reports a last span.
     */
    public final boolean isLastSpan(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return isLastRow(pos, spanCount, childCount);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            if (((StaggeredGridLayoutManager) layoutManager).getOrientation() == RecyclerView.VERTICAL) {
                return isLastRow(pos, spanCount, childCount);
            } else {
                return (pos + 1) % spanCount == 0;
            }
        }
        return false;
    }

    public final boolean isLastRow(int pos, int spanCount, int childCount) {
        // The last row is full when the count divides evenly, otherwise it holds the remainder
        int remainder = childCount % spanCount;
        // With 10 items and span 3 the remainder is 1, so the threshold becomes 9 and only
        // position 9 counts. With 9 items it becomes 6, so positions 6 to 8 count. With 0 items
        // the threshold is negative, so every position counts as last.
        if (remainder == 0) {
            childCount = childCount - spanCount;
        } else {
            childCount = childCount - remainder;
        }
        return pos >= childCount;
    }

    public GridDividerDecoration(int verticalSpacing, int horizontalSpacing, int color, boolean includeEdge) {
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
        this.horizontalSpacing = horizontalSpacing;
        // Spacings are taken as pixels; the colour is wrapped in a new ColorDrawable.
        this.divider = new ColorDrawable(color);
    }

    /**
     * Defaults are zero spacing, white and includeEdge true. build copies the current values, so
     * setter calls after build do not change a decoration already built.
     */
    public static class Builder {
        public Context context;
        public Resources resources;
        public int verticalSpacing;
        public int horizontalSpacing;
        public int color;
        public boolean includeEdge;

        public Builder(Context context) {
            this.context = context;
            this.resources = context.getResources();
            this.includeEdge = true;
            this.horizontalSpacing = 0;
            this.verticalSpacing = 0;
            this.color = Color.WHITE;
        }

        public Builder setHorizontalSpacing(float horizontalSpacing) {
            // With COMPLEX_UNIT_PX, applyDimension returns the value unchanged, so this only
            // truncates to int: 2.7f becomes 2.
            this.horizontalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, horizontalSpacing, resources.getDisplayMetrics());
            return this;
        }

        public Builder setHorizontalSpacingResource(@DimenRes int horizontalSpacing) {
            // Resolves the dimension resource to whole pixels using the resources cached from the
            // context.
            this.horizontalSpacing = resources.getDimensionPixelSize(horizontalSpacing);
            return this;
        }

        public Builder setVerticalSpacing(float verticalSpacing) {
            this.verticalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, verticalSpacing, resources.getDisplayMetrics());
            return this;
        }

        public Builder setVerticalSpacingResource(@DimenRes int verticalSpacing) {
            this.verticalSpacing = resources.getDimensionPixelSize(verticalSpacing);
            return this;
        }


        public Builder setColor(@ColorInt int color) {
            this.color = color;
            return this;
        }

        public Builder setColorResource(@ColorRes int color) {
            // Resolves the colour resource through the builder's context, then stores it as
            // setColor does.
            setColor(ContextCompat.getColor(context, color));
            return this;
        }

        public Builder setIncludeEdge(boolean spacingInEdge) {
            this.includeEdge = spacingInEdge;
            return this;
        }

        public GridDividerDecoration build() {
            return new GridDividerDecoration(verticalSpacing, horizontalSpacing, color, includeEdge);
        }
    }
}
