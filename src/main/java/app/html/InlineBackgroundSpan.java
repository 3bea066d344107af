package app.html;

import android.text.style.BackgroundColorSpan;

/**
 * The background color of an inline element; start and end are the range it was set on.
 */
public class InlineBackgroundSpan extends BackgroundColorSpan {
    public final int start;
    public final int end;

    public InlineBackgroundSpan(int color, int start, int end) {
        super(color);
        this.start = start;
        this.end = end;
    }
}
