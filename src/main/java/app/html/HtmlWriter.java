/*
 * Walks the text once, position by position, writing start tags for spans that begin there and end
 * tags for spans that end there. A stack of open spans keeps the tags nested even when spans
 * overlap. write collects and orders the spans, and closeEnded unwinds and restores the stack.
 * writeStart and writeEnd turn one span into its markup, giving the handler first say before the
 * built-in tags.
 */
package app.html;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Writes styled text back to HTML, the reverse of HtmlSpanner.fromHtml. Spans the handler
 * handles are written by it; bold, italic, underline, strike-through, color, absolute size,
 * links, super- and subscript get their own tags; other spans are dropped. Text is written as is,
 * except that &amp;, &lt;, &gt; are escaped and a line break becomes &lt;br&gt;, so a handler's
 * writeEnd sees the covered characters last in the buffer.
 */
public final class HtmlWriter {

    private HtmlWriter() {
    }

    /**
     * handler may be null; then only the built-in style spans are written.
     */
    public static String write(Spanned text, HtmlSpanner.SpanHandler handler) {
        StringBuilder out = new StringBuilder();
        int length = text.length();
        List<Object> spans = new ArrayList<>();
        for (Object span : text.getSpans(0, length, Object.class)) {
            if ((handler != null && handler.handles(span)) || isStyle(span)) {
                spans.add(span);
            }
        }
        // Outer spans first: earlier start, then longer.
        spans.sort((a, b) -> {
            int c = Integer.compare(text.getSpanStart(a), text.getSpanStart(b));
            // Ties on start put the larger end first: of spans 0..5 and 0..2, 0..5 opens first, so
            // the shorter one is pushed last and closes first.
            return c != 0 ? c : Integer.compare(text.getSpanEnd(b), text.getSpanEnd(a));
        });
        Deque<Object> open = new ArrayDeque<>();
        int next = 0;
        // The loop runs up to and including length, so spans ending at the end of the text are
        // closed after the last character.
        for (int i = 0; i <= length; i++) {
            // Closing before opening writes the end tags of spans ending here ahead of the start
            // tags of spans beginning here.
            closeEnded(text, i, open, out, handler);
            while (next < spans.size() && text.getSpanStart(spans.get(next)) == i) {
                Object span = spans.get(next++);
                writeStart(span, out, handler);
                open.push(span);
            }
            // The second pass closes spans that both start and end at this position, so an empty
            // span writes its start and end tags back to back.
            closeEnded(text, i, open, out, handler);
            if (i < length) {
                char c = text.charAt(i);
                if (c == '<') {
                    out.append("&lt;");
                } else if (c == '>') {
                    out.append("&gt;");
                } else if (c == '&') {
                    out.append("&amp;");
                } else if (c == '\n') {
                    out.append("<br>");
                } else {
                    out.append(c);
                }
            }
        }
        return out.toString();
    }

    /**
     * Closes every open span that ends at or before the position; spans opened inside one of them
     * that go on are closed and opened again, so the tags nest.
     */
    private static void closeEnded(Spanned text, int position, Deque<Object> open, StringBuilder out,
                                   HtmlSpanner.SpanHandler handler) {
        // Quick scan first: when no open span has ended, the stack and the output stay as they
        // are.
        boolean any = false;
        for (Object span : open) {
            if (text.getSpanEnd(span) <= position) {
                any = true;
                break;
            }
        }
        if (!any) {
            return;
        }
        Deque<Object> reopen = new ArrayDeque<>();
        // Pops from the innermost span outward until no remaining open span has ended, so outer
        // spans still running stay open. Example: bold 0..2 holding underline 1..3 over "abc"
        // gives <b>a<u>b</u></b><u>c</u>.
        while (!open.isEmpty()) {
            Object span = open.pop();
            writeEnd(span, out, handler);
            if (text.getSpanEnd(span) > position) {
                // reopen is a stack too: the innermost span, popped first, ends up at its bottom
                // and is reopened last, which restores the original nesting.
                reopen.push(span);
            }
            boolean more = false;
            for (Object s : open) {
                if (text.getSpanEnd(s) <= position) {
                    more = true;
                    break;
                }
            }
            if (!more) {
                break;
            }
        }
        while (!reopen.isEmpty()) {
            Object span = reopen.pop();
            writeStart(span, out, handler);
            open.push(span);
        }
    }

    private static boolean isStyle(Object span) {
        return span instanceof StyleSpan || span instanceof UnderlineSpan || span instanceof StrikethroughSpan
                || span instanceof ForegroundColorSpan || span instanceof AbsoluteSizeSpan || span instanceof URLSpan
                || span instanceof SuperscriptSpan || span instanceof SubscriptSpan;
    }

    private static void writeStart(Object span, StringBuilder out, HtmlSpanner.SpanHandler handler) {
        // A handler that claims a span overrides the built-in tag for it, even for the types
        // listed in isStyle.
        if (handler != null && handler.handles(span)) {
            handler.writeStart(span, out);
        } else if (span instanceof StyleSpan) {
            int style = ((StyleSpan) span).getStyle();
            // The bits are tested separately, so BOLD_ITALIC writes <b><i> and NORMAL writes
            // nothing; writeEnd closes them in reverse order.
            if ((style & Typeface.BOLD) != 0) {
                out.append("<b>");
            }
            if ((style & Typeface.ITALIC) != 0) {
                out.append("<i>");
            }
        } else if (span instanceof UnderlineSpan) {
            out.append("<u>");
        } else if (span instanceof StrikethroughSpan) {
            out.append("<s>");
        } else if (span instanceof ForegroundColorSpan) {
            // The mask drops the alpha byte and %06X pads to six hex digits: 0xFF336699 gives
            // #336699, and 0x000000FF gives #0000FF.
            out.append(String.format("<span style=\"color:#%06X;\">", 0xFFFFFF & ((ForegroundColorSpan) span).getForegroundColor()));
        } else if (span instanceof AbsoluteSizeSpan) {
            AbsoluteSizeSpan size = (AbsoluteSizeSpan) span;
            // getDip picks the unit, so a size of 14 in dip is written as 14dp, and otherwise as
            // 14px.
            out.append("<span style=\"font-size:").append(size.getSize()).append(size.getDip() ? "dp" : "px").append(";\">");
        } else if (span instanceof URLSpan) {
            out.append("<a href=\"").append(escapeAttribute(((URLSpan) span).getURL())).append("\">");
        } else if (span instanceof SuperscriptSpan) {
            out.append("<sup>");
        } else if (span instanceof SubscriptSpan) {
            out.append("<sub>");
        }
    }

    private static String escapeAttribute(String value) {
        // htmlEncode also escapes quotes and ampersands, so the value stays inside the quoted href
        // attribute.
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    private static void writeEnd(Object span, StringBuilder out, HtmlSpanner.SpanHandler handler) {
        if (handler != null && handler.handles(span)) {
            handler.writeEnd(span, out);
        } else if (span instanceof StyleSpan) {
            int style = ((StyleSpan) span).getStyle();
            if ((style & Typeface.ITALIC) != 0) {
                out.append("</i>");
            }
            if ((style & Typeface.BOLD) != 0) {
                out.append("</b>");
            }
        } else if (span instanceof UnderlineSpan) {
            out.append("</u>");
        } else if (span instanceof StrikethroughSpan) {
            out.append("</s>");
        } else if (span instanceof ForegroundColorSpan || span instanceof AbsoluteSizeSpan) {
            out.append("</span>");
        } else if (span instanceof URLSpan) {
            out.append("</a>");
        } else if (span instanceof SuperscriptSpan) {
            out.append("</sup>");
        } else if (span instanceof SubscriptSpan) {
            out.append("</sub>");
        }
    }
}
