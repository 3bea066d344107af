/*
 * A quote text view that redoes the ellipsis of spanned text itself after each setText, so a span
 * sitting at the cut end is kept. ellipsizeText runs posted, once a layout exists. When the last
 * allowed line is ellipsized, it rebuilds the text as a shortened prefix, "…", and one U+FFFC
 * character that carries every span overlapping the hidden tail.
 */
package com.rendatro.qcy.ui.view;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rendatro.qcy.ui.widget.MovementMethodTextView;

public class NoteQuoteTextView extends MovementMethodTextView {
    public NoteQuoteTextView(Context context) {
        super(context);
    }

    public NoteQuoteTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoteQuoteTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Makes the first ReplacementSpan returned from fromOffset onward measure itself with the
     * view's paint and no font metrics. The width is discarded and s comes back unchanged, so any
     * effect comes from the span's getSize.
     */
    public final CharSequence measureSpanFrom(CharSequence s, int fromOffset) {
        CharSequence t = getText();
        if (t instanceof Spanned) {
            Spanned sp = (Spanned) t;
            ReplacementSpan[] spans = sp.getSpans(fromOffset, t.length(), ReplacementSpan.class);
            if (spans.length > 0) {
                spans[0].getSize(getPaint(), t, sp.getSpanStart(spans[0]), sp.getSpanEnd(spans[0]), null);
            }
        }
        return s;
    }

    public final void ellipsizeText() {
        CharSequence text = getText();
        if (!(text instanceof Spanned)) {
            return;
        }

        Layout layout = getLayout();
        if (layout == null) {
            return;
        }
        int lineCount = layout.getLineCount();
        // Only a layout that reaches maxLines can have a truncated last line.
        if (lineCount < getMaxLines()) {
            return;
        }
        int ellipsisCount = layout.getEllipsisCount(lineCount - 1);
        if (ellipsisCount > 0) {
            // endOffset is where the visible text stops; if no span overlaps the hidden tail, the
            // layout's own ellipsis is left alone.
            int endOffset = length() - ellipsisCount;
            Spanned s = (Spanned) text;
            Object[] endGroups = s.getSpans(endOffset, length(), Object.class);
            if (endGroups.length < 1) {
                return;
            }
            // Six more characters are dropped to make room. Example: 100 characters with 20
            // ellipsized gives endOffset 74, then a 74-character prefix, "…", and the tail spans
            // on the 76th character.
            endOffset = Math.max(0, endOffset - 6);
            CharSequence end = getText().subSequence(0, endOffset) + "…";
            int endGroupStart = end.length();
            SpannableString spannableString = new SpannableString(end + "\ufffc");
            for (Object group : endGroups) {
                spannableString.setSpan(group, endGroupStart, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Head spans are applied after the tail ones and clipped to endOffset, so a span
            // crossing the cut ends up on the prefix, not on the placeholder.
            Object[] startGroups = s.getSpans(0, endOffset, Object.class);
            for (Object group : startGroups) {
                spannableString.setSpan(group, s.getSpanStart(group), Math.min(s.getSpanEnd(group), endOffset), s.getSpanFlags(group));
            }
            super.setText(spannableString);
        }
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        // Posting defers ellipsizeText until after the current message, when a layout normally
        // exists; without one it returns early.
        post(this::ellipsizeText);
    }
}
