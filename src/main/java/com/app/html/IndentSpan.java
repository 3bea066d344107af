/*
 * Indents only the first line of a paragraph by the width of `indent` full-width spaces, measured
 * at 16dp using the system display density; zero or negative counts give no margin.
 */
package com.app.html;

import android.content.res.Resources;
import android.graphics.Paint;
import android.text.style.LeadingMarginSpan;

public class IndentSpan extends LeadingMarginSpan.Standard {


    public static int measureIndent(int indent) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < indent; i++) {
            sb.append("\u3000");
        }
        if (sb.length() > 0) {
            Paint paint = new Paint();
            float scaleDensity = Resources.getSystem().getDisplayMetrics().density;
            // Scales 16dp to pixels and rounds, e.g. density 2.0 gives 16*2+0.5=32.5, truncated to
            // a 32px text size.
            paint.setTextSize((int) (16 * scaleDensity + 0.5f));
            float measureText = paint.measureText(sb.toString());
            return (int) measureText;
        } else {
            return 0;
        }
    }

    public IndentSpan(int indent) {
        super(measureIndent(indent), 0);
    }
}
