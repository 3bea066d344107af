/*
 * Editable factory that puts a SelectionSpanWatcher over the whole new text; the
 * INCLUSIVE_INCLUSIVE flags let the watcher's range grow with text typed at either end.
 */
package app.html;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

public class SpannableFactory extends Editable.Factory {
    @Override
    public Editable newEditable(CharSequence source) {
        Editable editable = new SpannableStringBuilder(source);
        editable.setSpan(new SelectionSpanWatcher(), 0, editable.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return editable;
    }
}
