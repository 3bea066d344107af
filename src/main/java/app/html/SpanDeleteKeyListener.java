package app.html;

import android.text.Editable;
import android.text.Selection;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.span.TopicSpan;

/**
 * Backspace right after a topic, an image or a link removes it whole instead of one character of
 * it. Other keys, a selection that is not collapsed, and a cursor not at such a span's end are
 * left to the editor.
 */
public class SpanDeleteKeyListener implements View.OnKeyListener {

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_DEL || event.getAction() != KeyEvent.ACTION_DOWN || !(v instanceof TextView)) {
            return false;
        }
        CharSequence text = ((TextView) v).getText();
        if (!(text instanceof Editable)) {
            return false;
        }
        Editable editable = (Editable) text;
        int cursor = Selection.getSelectionStart(editable);
        if (cursor <= 0 || cursor != Selection.getSelectionEnd(editable)) {
            return false;
        }
        for (Object span : editable.getSpans(cursor, cursor, Object.class)) {
            if (!(span instanceof TopicSpan || span instanceof UrlImageSpan || span instanceof LinkSpan)) {
                continue;
            }
            int start = editable.getSpanStart(span);
            if (editable.getSpanEnd(span) == cursor && start < cursor) {
                editable.removeSpan(span);
                editable.delete(start, cursor);
                return true;
            }
        }
        return false;
    }
}
