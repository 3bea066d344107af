package app.html;

import android.text.SpannableStringBuilder;

/**
 * The editable text HtmlSpanner builds from HTML.
 */
public class HtmlSpannableBuilder extends SpannableStringBuilder {

    public HtmlSpannableBuilder() {
        super();
    }
}
