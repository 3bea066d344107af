/*
 * Draws section headers above RecyclerView items. A header starts wherever HeaderAdapter gives a
 * position different text from the position before it. getItemOffsets reserves headerHeight above
 * each such first item, and onDrawOver paints the header into that space. onDrawOver also paints
 * one header for the topmost visible child; it stays pinned at the top padding until the next
 * group's first item pushes it up. headerHeight is fixed at construction, and bounds is scratch
 * space shared by the constructor and drawHeader.
 */
package app.divider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rendatro.qcy.util.DensityUtil;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    public final HeaderAdapter adapter;
    public final Rect bounds;
    public final int headerHeight;
    public final Paint paint;

    /**
     * x of the header text, measured from the canvas origin rather than from the item's left edge.
     */
    public final int textMarginLeft = DensityUtil.dp2px(10.0f);

    public interface HeaderAdapter {
        String getHeaderText(int position);

        int getHeaderTextColor();

        int getItemCount();

        int getHeaderBackgroundColor();
    }

    public StickyHeaderDecoration(HeaderAdapter headerAdapter) {
        // Height comes from the measured bounds of a fixed two-character sample at 15sp, plus
        // 15dp, so every header has the same height whatever its own text.
        Paint textPaint = new Paint(1);
        this.paint = textPaint;
        this.bounds = new Rect();
        this.adapter = headerAdapter;
        textPaint.setTextSize((float) DensityUtil.sp2px(15.0f));
        textPaint.getTextBounds("今天", 0, 2, this.bounds);
        this.headerHeight = this.bounds.height() + DensityUtil.dp2px(15.0f);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        if (recyclerView.getLayoutManager() != null) {
            canvas.save();
            // Clipping to the padded area keeps a pinned header from drawing over the padding.
            canvas.clipRect(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getWidth() - recyclerView.getPaddingRight(), recyclerView.getHeight() - recyclerView.getPaddingBottom());
            int childCount = recyclerView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = recyclerView.getChildAt(i);
                int childAdapterPosition = recyclerView.getChildAdapterPosition(childAt);
                // Stops at the first child past the adapter's count. A child with no adapter
                // position is negative here and draws nothing.
                if (childAdapterPosition < this.adapter.getItemCount()) {
                    if (childAdapterPosition == 0) {
                        drawHeader(canvas, recyclerView, childAt, childAdapterPosition);
                    } else if (childAdapterPosition > 0 && (i == 0 || !this.adapter.getHeaderText(childAdapterPosition).equals(this.adapter.getHeaderText(childAdapterPosition - 1)))) {
                        drawHeader(canvas, recyclerView, childAt, childAdapterPosition);
                    }
                } else {
                    break;
                }
            }
            canvas.restore();
        }
    }

    public final void drawHeader(Canvas canvas, RecyclerView recyclerView, View view, int position) {
        // Decorated bounds include the top offset from getItemOffsets, so bounds.top is the top of
        // the reserved header space.
        recyclerView.getDecoratedBoundsWithMargins(view, this.bounds);
        // Clamping to paddingTop keeps the header pinned once its item's top has scrolled above
        // the padding.
        int max = Math.max(this.bounds.top + Math.round(ViewCompat.getTranslationY(view)), recyclerView.getPaddingTop());
        int headerBottom = max + this.headerHeight;
        int itemCount = this.adapter.getItemCount();
        // When the next item starts a new group, push this header up with the item's bottom
        if (headerBottom > this.bounds.bottom && position + 1 < itemCount && !this.adapter.getHeaderText(position + 1).equals(this.adapter.getHeaderText(position))) {
            // With headerHeight 60, padding 0 and item bounds from -100 to 40, the header would
            // span 0 to 60; it moves to -20 to 40.
            headerBottom = this.bounds.bottom;
            max = headerBottom - this.headerHeight;
        }
        this.paint.setColor(this.adapter.getHeaderBackgroundColor());
        canvas.drawRect((float) this.bounds.left, (float) max, (float) this.bounds.right, (float) headerBottom, this.paint);
        String headerText = this.adapter.getHeaderText(position);
        // This overwrites bounds, so the background rect has to be drawn before it.
        this.paint.getTextBounds(headerText, 0, headerText.length(), this.bounds);
        this.paint.setColor(this.adapter.getHeaderTextColor());
        // The baseline sits half the spare height above the bottom: a 60 header with 40-tall text
        // puts it 10 above headerBottom.
        canvas.drawText(headerText, (float) this.textMarginLeft, (float) (headerBottom - ((this.headerHeight - this.bounds.height()) / 2)), this.paint);
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        if (childAdapterPosition == 0) {
            rect.set(0, this.headerHeight, 0, 0);
        } else if (childAdapterPosition > 0 && childAdapterPosition <= this.adapter.getItemCount() - 1) {
            boolean sameHeader = false;
            if (this.adapter.getHeaderText(childAdapterPosition).equals(this.adapter.getHeaderText(childAdapterPosition - 1))) {
                sameHeader = true;
            }
            // Must match the draw rule in onDrawOver so each drawn header has its reserved space;
            // positions outside 0 to count-1 get no offset.
            rect.set(0, sameHeader ? 0 : this.headerHeight, 0, 0);
        } else {
            rect.set(0, 0, 0, 0);
        }
    }
}
