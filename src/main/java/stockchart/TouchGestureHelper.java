/*
 * Classifies one touch sequence as a click, a vertical drag or a horizontal drag and forwards it
 * to an OnGestureListener. direction is 0 before a drag is chosen, 1 for vertical and 2 for
 * horizontal. The first direction chosen stays locked until the next down or up resets it. The
 * return value tells the caller whether a horizontal drag is active.
 */
package stockchart;

import android.view.MotionEvent;

public class TouchGestureHelper {
    public int direction = 0;
    public float downX;
    public float downY;
    public boolean enabled = true;
    public OnGestureListener listener;
    public int touchSlop = 20;
    public boolean dragging = false;

    public TouchGestureHelper(OnGestureListener listener) {
        this.listener = listener;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isDragging() {
        return dragging;
    }

    public boolean handleTouchEvent(MotionEvent event, float x, float y) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                downX = x;
                direction = 0;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = Math.abs(y - downY);
                float dx = Math.abs(x - downX);
                // Distances are measured from the down point. Once dragging starts, the locked
                // direction keeps firing on every move regardless of slop. For example, a down at
                // (0, 0) then a move to (25, 10) gives dx 25 > dy 10 and dx > 20, so the gesture
                // locks horizontal.
                if (direction != 1 && (dragging || (dx > dy && dx > touchSlop))) {
                    direction = 2;
                    dragging = true;
                    if (listener != null) {
                        listener.onHorizontalDrag(event, x, y);
                    }
                } else if (direction != 2 && (dragging || (dx < dy && dy > touchSlop))) {
                    direction = 1;
                    dragging = true;
                    if (listener != null) {
                        listener.onVerticalDrag(event, x, y);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Fires only when no drag was chosen; enabled gates this click alone, not the drag
                // callbacks.
                if (direction == 0 && enabled && listener != null) {
                    listener.onClick(event, x, y);
                }
                direction = 0;
                dragging = false;
                break;
        }
        // Returns true only while a horizontal drag is locked; after ACTION_UP resets direction,
        // it returns false.
        return direction == 2;
    }

    public void setTouchSlop(int touchSlop) {
        this.touchSlop = touchSlop;
    }

    public interface OnGestureListener {
        public void onClick(MotionEvent event, float x, float y);

        public void onVerticalDrag(MotionEvent event, float x, float y);

        public void onHorizontalDrag(MotionEvent event, float x, float y);
    }
}
