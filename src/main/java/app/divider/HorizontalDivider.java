/*
 * Reserves space below list items and paints a coloured bar in it, as a RecyclerView item
 * decoration set up through its nested Builder. getItemOffsets and onDraw both ask hasDivider, so
 * for each item the space left and the bar drawn agree. The builder's values are copied into final
 * fields at construction, except the two skip sets, which the divider holds by reference from the
 * builder.
 */
package app.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

/**
 * A horizontal line below the items of a vertical list. Built with {@link Builder}: the line is
 * drawn below every item, except below the last when skipEdges() is set, and except below the
 * positions given to skipPositions / skipPositionsFromEnd (counted back from the last item, 0 being
 * the last).
 */
public class HorizontalDivider extends RecyclerView.ItemDecoration {

    /**
     * Height of the bar and of the bottom offset, in pixels.
     */
    public final int size;
    public final int color;
    public final int leftInset;
    public final int rightInset;
    /**
     * False means the last adapter item gets neither a bar nor space.
     */
    public final boolean lastDivider;
    public final Set<Integer> skipPositions;
    /**
     * Distances counted back from the last item: 0 is the last, 1 the one before it.
     */
    public final Set<Integer> skipFromEnd;
    public final Paint paint = new Paint();

    public HorizontalDivider(Builder b) {
        this.size = b.size;
        this.color = b.color;
        this.leftInset = b.leftInset;
        this.rightInset = b.rightInset;
        this.lastDivider = b.lastDivider;
        // These are the builder's own set objects, so positions added through that builder after
        // build also affect this divider.
        this.skipPositions = b.skipPositions;
        this.skipFromEnd = b.skipFromEnd;
        paint.setColor(color);
    }

    public boolean hasDivider(int position, int count) {
        // RecyclerView.NO_POSITION (-1), which getChildAdapterPosition returns for views no longer
        // bound to a position, gets no divider.
        if (position < 0) {
            return false;
        }
        if (!lastDivider && position == count - 1) {
            return false;
        }
        // Example: with 5 items, position 3 is 5 - 1 - 3 = 1 from the end, so
        // skipPositionsFromEnd(1) removes its bar just as skipPositions(3) would.
        return !skipPositions.contains(position) && !skipFromEnd.contains(count - 1 - position);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // Only the bottom edge gets an offset; items without a divider get a zero rect, which also
        // clears any value already in outRect.
        outRect.set(0, 0, 0, hasDivider(position, count) ? size : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A fully transparent colour, the default, skips drawing, but getItemOffsets still leaves
        // the gap, so the divider then works as plain spacing.
        if (Color.alpha(color) == 0) {
            return;
        }
        int count = state.getItemCount();
        // The bar spans the list's content width, minus the left and right insets.
        int left = parent.getPaddingLeft() + leftInset;
        int right = parent.getWidth() - parent.getPaddingRight() - rightInset;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent.getChildAdapterPosition(child), count)) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Bottom margin and translationY are added so the bar sits under the item's laid-out
            // box and follows it while item animations move it.
            int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + size, paint);
        }
    }

    public static class Builder {
        public final Context context;
        /**
         * Raw pixels; setDividerSize replaces this with a dimension resource's pixel size.
         */
        public int size = 1;
        public int color = Color.TRANSPARENT;
        public int leftInset;
        public int rightInset;
        public boolean lastDivider = true;
        public final Set<Integer> skipPositions = new HashSet<>();
        public final Set<Integer> skipFromEnd = new HashSet<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDividerSize(@DimenRes int sizeRes) {
            this.size = context.getResources().getDimensionPixelSize(sizeRes);
            return this;
        }

        public Builder setColorRes(@ColorRes int colorRes) {
            this.color = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public Builder setColor(@ColorInt int color) {
            this.color = color;
            return this;
        }

        /**
         * The same left and right inset.
         */
        public Builder setInsets(@DimenRes int insetRes) {
            return setLeftInset(insetRes).setRightInset(insetRes);
        }

        public Builder setLeftInset(@DimenRes int insetRes) {
            this.leftInset = context.getResources().getDimensionPixelSize(insetRes);
            return this;
        }

        public Builder setRightInset(@DimenRes int insetRes) {
            this.rightInset = context.getResources().getDimensionPixelSize(insetRes);
            return this;
        }

        /**
         * No line below the last item.
         */
        public Builder skipEdges() {
            this.lastDivider = false;
            return this;
        }

        /**
         * A line below the last item too.
         */
        public Builder showLastDivider() {
            this.lastDivider = true;
            return this;
        }

        public Builder skipPositions(int... positions) {
            for (int p : positions) {
                skipPositions.add(p);
            }
            return this;
        }

        public Builder skipPositionsFromEnd(int... fromEnd) {
            for (int p : fromEnd) {
                skipFromEnd.add(p);
            }
            return this;
        }

        public HorizontalDivider build() {
            return new HorizontalDivider(this);
        }
    }
}
