/*
 * Stops the selection start or end from resting inside a LinkSpan. Each time one selection edge
 * moves, that edge is moved to the closer boundary of the LinkSpan found at its new position, and
 * the other edge stays where it is. The last seen position of each edge is stored, so a repeat
 * notification for an edge that has not moved is ignored.
 */
package app.html;

import android.text.Selection;
import android.text.SpanWatcher;
import android.text.Spannable;

public class SelectionSpanWatcher implements SpanWatcher{

    /**
     * These hold the last observed selection edges; a change is acted on only when the new
     * position differs from the stored one.
     */
    public int lastSelectionStart = 0;
    public int lastSelectionEnd = 0;

    @Override
    public void onSpanAdded(Spannable text, Object what, int start, int end) {

    }
    @Override
    public void onSpanRemoved(Spannable text, Object what, int start, int end) {

    }

    // snaps a selection edge that lands inside a LinkSpan to the nearer edge of that span
    @Override
    public void onSpanChanged(Spannable text, Object what, int ostart, int oend, int nstart, int nend) {
        if(what == Selection.SELECTION_END){
            if(lastSelectionEnd != nstart){
                lastSelectionEnd = nstart;
                // Only the first LinkSpan returned is considered when several overlap the new
                // position.
                LinkSpan[] spans = text.getSpans(nstart, nend,LinkSpan.class);
                if(spans.length > 0){
                    LinkSpan span = spans[0];
                    int start = text.getSpanStart(span);
                    int end = text.getSpanEnd(span);
                    // Ties go to the span's end. With a link over 10..20, an end landing at 14
                    // snaps to 10 (4 < 6), and one landing at 15 snaps to 20 (5 <= 5).
                    if(Math.abs(lastSelectionEnd - end) <= Math.abs(lastSelectionEnd - start)){
                        Selection.setSelection((Spannable)text, Selection.getSelectionStart((Spannable)text), end);
                    }else{
                        Selection.setSelection((Spannable)text, Selection.getSelectionStart((Spannable)text), start);
                    }
                }
            }
        }

        if(what == Selection.SELECTION_START){
            if(lastSelectionStart != nstart){
                lastSelectionStart = nstart;
                // The start edge is snapped the same way as the end, and the current selection end
                // is kept.
                LinkSpan[] spans = text.getSpans(nstart, nend,LinkSpan.class);
                if(spans.length > 0){
                    LinkSpan span = spans[0];
                    int start = text.getSpanStart(span);
                    int end = text.getSpanEnd(span);
                    if(Math.abs(lastSelectionStart - end) <= Math.abs(lastSelectionStart - start)){
                        Selection.setSelection((Spannable)text, end, Selection.getSelectionEnd((Spannable)text));
                    }else{
                        Selection.setSelection((Spannable)text, start, Selection.getSelectionEnd((Spannable)text));
                    }
                }
            }
        }
    }
}
