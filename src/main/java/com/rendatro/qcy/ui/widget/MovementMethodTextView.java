/*
 * Decides, for each gesture, whether the view or its parent gets the touch. On down, spanAt finds
 * the clickable span under the finger and keeps it in pressedSpan; while it is set, the view takes
 * the rest of the gesture. The click fires on up only if the same span is still under the finger.
 * Without a span, every event goes to the TextView's own handling.
 */
package com.rendatro.qcy.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose clickable spans react to taps while every other touch goes to the parent (a
 * list row stays clickable), unlike LinkMovementMethod, which takes all touches of the view.
 */
public class MovementMethodTextView extends AppCompatTextView {

    /**
     * The span hit by the last down, held until up or cancel; null means the current gesture is
     * not a span press.
     */
    public ClickableSpan pressedSpan;

    public MovementMethodTextView(Context context) {
        super(context);
    }

    public MovementMethodTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MovementMethodTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The clickable span under the touch point, or null.
     */
    public ClickableSpan spanAt(MotionEvent event) {
        CharSequence text = getText();
        Layout layout = getLayout();
        if (!(text instanceof Spanned) || layout == null) {
            return null;
        }
        // Padding is removed and scroll added, so the offset lookup matches the text as it is
        // drawn.
        int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
        int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
        int line = layout.getLineForVertical(y);
        // A touch beside a line's text, such as past the end of a short last line, counts as no
        // span rather than snapping to the nearest offset.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null;
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = ((Spanned) text).getSpans(offset, offset, ClickableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedSpan = spanAt(event);
                // Returning true claims the gesture, so its later events come here; otherwise the
                // TextView's own handling decides.
                return pressedSpan != null || super.onTouchEvent(event);
            case MotionEvent.ACTION_UP:
                if (pressedSpan != null) {
                    ClickableSpan span = pressedSpan;
                    pressedSpan = null;
                    // Dragging off the span before release drops the click, but the up is still
                    // consumed.
                    if (span == spanAt(event)) {
                        span.onClick(this);
                    }
                    return true;
                }
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_CANCEL:
                if (pressedSpan != null) {
                    pressedSpan = null;
                    return true;
                }
                return super.onTouchEvent(event);
            default:
                // Moves during a span press are consumed by this view.
                return pressedSpan != null || super.onTouchEvent(event);
        }
    }
}
