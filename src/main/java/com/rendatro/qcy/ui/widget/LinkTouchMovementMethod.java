/*
 * Routes taps to a text's clickable spans: onTouchEvent asks findSpan for the span under the
 * finger, selects that span's range on down and fires its click on up. For any other action, or a
 * touch on no span, it returns false, so the text view's own handling goes on.
 */
package com.rendatro.qcy.ui.widget;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Lets the clickable spans of a text respond to taps, while a touch beside them is not consumed,
 * so the text view (or its parent) still gets its own click.
 */
public class LinkTouchMovementMethod extends LinkMovementMethod {
    /**
     * Created on the first getInstance call and shared from then on.
     */
    public static LinkTouchMovementMethod instance;

    public static LinkTouchMovementMethod getInstance() {
        if (instance == null) {
            instance = new LinkTouchMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        // Moves and cancels are not handled. The click on up goes to whichever span lies under the
        // up point, whether or not it is the span pressed on down.
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return false;
        }
        ClickableSpan span = findSpan(widget, buffer, event);
        if (span == null) {
            Selection.removeSelection(buffer);
            return false;
        }
        if (action == MotionEvent.ACTION_UP) {
            span.onClick(widget);
            Selection.removeSelection(buffer);
        } else {
            // Highlights the span's text while it is pressed; an up, or a touch on no span, clears
            // it.
            Selection.setSelection(buffer, buffer.getSpanStart(span), buffer.getSpanEnd(span));
        }
        return true;
    }

    private ClickableSpan findSpan(TextView widget, Spannable buffer, MotionEvent event) {
        Layout layout = widget.getLayout();
        if (layout == null) {
            return null;
        }
        // Turns view coordinates into layout coordinates by removing padding and adding scroll.
        // For example, a touch at x 50 with 16 px of left padding and no scroll is layout x 34.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int line = layout.getLineForVertical(y);
        // Without this check, a touch in the empty space past a line's end would map to the line's
        // last offset and could hit a span that ends there.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null;
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);
        // Where spans overlap at this offset, the first one in the returned array is taken.
        return spans.length > 0 ? spans[0] : null;
    }
}
