/*
 * Keeps one drag at a time in dragView, dragFrom and downY; a non-null dragView means a drag is in
 * progress. On ACTION_DOWN, onInterceptTouchEvent starts a drag when the touch lands on a data
 * row's handle. Returning true there sends the rest of the gesture to onTouchEvent. onTouchEvent
 * moves the row by translationY. On release it picks the drop row, restores the row's look, clears
 * the state and reports the move; on cancel it only restores and clears.
 */
package com.rendatro.qcy.ui.widget.drag;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.rendatro.qcy.R;

/**
 * A ListView whose rows are reordered by dragging their drag_handle view: the row follows the
 * finger, and on release the DropListener gets the row's position and the position it was
 * dropped on (both counted without header views). The listener moves the data.
 */
public class DragSortListView extends ListView {

    public interface DropListener {
        void drop(int from, int to);
    }

    /**
     * With no listener set, no drag is started at all.
     */
    public DropListener dropListener;
    public View dragView;
    /**
     * An adapter position that includes header views, or INVALID_POSITION when no drag is running.
     */
    public int dragFrom = AdapterView.INVALID_POSITION;
    public float downY;
    public final Rect handleRect = new Rect();

    public DragSortListView(Context context) {
        super(context);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragSortListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDropListener(DropListener listener) {
        this.dropListener = listener;
    }

    /**
     * True when (x, y) lies on the drag handle of the row at position.
     */
    public boolean onHandle(int position, int x, int y) {
        // Child views cover only the visible rows, so the child index is the position minus the
        // first visible position.
        View row = getChildAt(position - getFirstVisiblePosition());
        View handle = row == null ? null : row.findViewById(R.id.drag_handle);
        if (handle == null || handle.getVisibility() != VISIBLE) {
            return false;
        }
        handle.getHitRect(handleRect);
        // The hit rect is in the handle parent's coordinates; it is moved into the list's
        // coordinates so it can be compared with the touch point.
        offsetDescendantRectToMyCoords((View) handle.getParent(), handleRect);
        return handleRect.contains(x, y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && dropListener != null) {
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            int position = pointToPosition(x, y);
            // Header and footer rows cannot be dragged; with 1 header, 5 data rows and 1 footer
            // (count 7), only positions 1 to 5 qualify.
            if (position != INVALID_POSITION && position >= getHeaderViewsCount()
                    && position < getCount() - getFooterViewsCount() && onHandle(position, x, y)) {
                dragFrom = position;
                dragView = getChildAt(position - getFirstVisiblePosition());
                downY = ev.getY();
                dragView.setAlpha(0.7f);
                // Intercepting the down event routes the following move and up events to
                // onTouchEvent.
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragView == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The row moves by the finger's distance from the down point.
                dragView.setTranslationY(ev.getY() - downY);
                return true;
            case MotionEvent.ACTION_UP:
                // The header count is removed from both positions, so the listener gets data
                // indices; with 1 header, dragging from 3 to 1 calls drop(2, 0).
                int to = dropPosition((int) ev.getY());
                endDrag();
                int headers = getHeaderViewsCount();
                dropListener.drop(dragFromAndReset() - headers, to - headers);
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancel restores the row and clears the drag without calling the listener.
                endDrag();
                dragFromAndReset();
                return true;
            default:
                // All other actions are consumed while dragging, so the list does not scroll or
                // click meanwhile.
                return true;
        }
    }

    /**
     * The data row under y, clamped to the first and last data rows.
     */
    public int dropPosition(int y) {
        int first = getHeaderViewsCount();
        int last = getCount() - getFooterViewsCount() - 1;
        int position = pointToPosition(getWidth() / 2, y);
        if (position == INVALID_POSITION) {
            // Above the list maps to the first data row and below it to the last. A point inside
            // the list with no row under it, such as a divider, returns dragFrom, which means no
            // move.
            position = y < 0 ? first : (y > getHeight() ? last : dragFrom);
        }
        // Clamps header and footer hits into the data range; a drop on the footer at 6, with the
        // last data row at 5, gives 5.
        return Math.max(first, Math.min(last, position));
    }

    public final void endDrag() {
        dragView.setTranslationY(0);
        dragView.setAlpha(1f);
        dragView = null;
    }

    /**
     * Returns the start position and resets it to INVALID_POSITION in one step.
     */
    public final int dragFromAndReset() {
        int from = dragFrom;
        dragFrom = INVALID_POSITION;
        return from;
    }
}
