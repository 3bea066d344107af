package app.html;

import android.text.style.URLSpan;

/**
 * A link inside editable text; SelectionSpanWatcher keeps a selection from ending inside it.
 */
public class LinkSpan extends URLSpan {

    public LinkSpan(String url) {
        super(url);
    }
}
