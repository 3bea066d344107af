/*
 * Builds an alignment span from an alignment name, falling back to ALIGN_NORMAL for anything
 * unrecognised.
 */
package com.app.html;

import android.text.Layout;
import android.text.TextUtils;
import android.text.style.AlignmentSpan;

public class TextAlignSpan extends AlignmentSpan.Standard {

    public static final int ALIGNMENT_NONE = 0;

    /**
     * Constructor with an alignment name that is converted to a {@link Layout.Alignment}.
     */
    public TextAlignSpan(String alignment) {
        super(parseAlignment(alignment));
    }

    public static Layout.Alignment parseAlignment(String alignment) {
        Layout.Alignment layoutAlignment = Layout.Alignment.ALIGN_NORMAL;
        // Null must return before the switch, because switching on a null String throws
        // NullPointerException.
        if (TextUtils.isEmpty(alignment)) {
            return layoutAlignment;
        }
        // Matching is exact and case-sensitive, so "Center" or "justify" fall through to
        // ALIGN_NORMAL.
        switch (alignment) {
            case "left":
                // default is ALIGN_NORMAL
                break;
            case "right":
                layoutAlignment = Layout.Alignment.ALIGN_OPPOSITE;
                break;
            case "center":
                layoutAlignment = Layout.Alignment.ALIGN_CENTER;
                break;
        }
        return layoutAlignment;
    }
}
