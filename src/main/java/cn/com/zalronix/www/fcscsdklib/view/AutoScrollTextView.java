/*
 * Keeps a one-line marquee running whether or not the view really has focus.
 */
package cn.com.zalronix.www.fcscsdklib.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A one-line text that scrolls sideways (marquee) when it is longer than the view.
 */
public class AutoScrollTextView extends TextView {

    public AutoScrollTextView(Context context) {
        this(context, null);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A limit of -1 repeats the marquee forever.
        setMarqueeRepeatLimit(-1);
        setSelected(true);
    }

    public void updateText(String text) {
        setText(text);
        // Selection is set again after new text, so the marquee restarts for it.
        setSelected(true);
    }

    @Override
    public boolean isFocused() {
        // Reporting focus at all times keeps the marquee running even while another view holds
        // focus.
        return true;
    }
}
