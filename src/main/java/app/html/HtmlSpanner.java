/*
 * Converts HTML into Android spanned text and back. fromHtmlWithReplacer parses the fragment with
 * Jsoup, then appendChildren walks the body depth-first into an HtmlSpannableBuilder. It appends
 * text, inserts newlines around block elements and turns inline CSS and known tags into spans over
 * each element's text. Unknown tags get TagElement marker spans, which an optional SpanReplacer
 * may swap for other spans before all markers are removed. toHtml hands spans to HtmlWriter,
 * writing UrlImageSpan as img tags and deferring to a caller's SpanHandler for anything it claims.
 */
package app.html;

import android.app.ActivityThread;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LineHeightSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Attributes;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

import com.app.html.TextAlignSpan;
import com.app.html.IndentSpan;

public class HtmlSpanner {

    /**
     * Each child's content is appended first, and spans are then set over the range it produced.
     * Nested elements therefore lie inside their parent's spans, and outer spans are set after
     * inner ones.
     */
    public static void appendChildren(Editable sb, Element el) {
        List<Node> children = el.childNodes();
        for (int i = 0; i < children.size(); ++i) {
            appendBlockSeparator(sb, children, i);
            Node child = children.get(i);
            if (child instanceof TextNode) {
                TextNode textNode = (TextNode) child;
                String text = textNode.text();

                // Skip text nodes that only hold line breaks
                if (text.length() == 1 && text.charAt(0) == ' ') {
                    String wholeText = textNode.getWholeText();
                    // text() collapses whitespace while getWholeText keeps it raw. For a node
                    // holding "\r\n", text is " " with length 1, the whole text has length 2 and
                    // is empty without "\r\n", so the node is skipped. A node holding a single
                    // "\n" has equal lengths and is kept as one space.
                    if (text.length() != wholeText.length() &&
                            wholeText.replace("\r\n", "").length() == 0) {
                        continue;
                    }
                }

                sb.append(text);
            } else if (child instanceof Element) {
                Element e = (Element) child;
                // Taken before recursing so that every span for this element covers all text its
                // descendants produce.
                int start = sb.length();

                e.attributes();
                boolean br = "br".equalsIgnoreCase(e.tagName());
                appendChildren(sb, (Element) child);
                Attributes attrs = child.attributes();
                String nodeTag = ((Element) child).tag().getName();
                // Inline CSS from the style attribute; when the parser yields null, all
                // style-driven spans are skipped and only the tag-based spans below apply.
                Map<String, String> styles = StyleParser.parseDeclarations(attrs
                        .getIgnoreCase("style"));
                if (styles != null) {
                    String color = styles.get("color");
                    if (!TextUtils.isEmpty(color)) {
                        int c = StyleParser.parseColor(color, Color.BLACK);
                        applySpans(sb, start, new ForegroundColorSpan(c));
                    }

                    String bgColor = styles.get("background-color");
                    if (!TextUtils.isEmpty(bgColor)) {
                        int c = StyleParser.parseColor(bgColor, Color.TRANSPARENT);
                        // Block and inline elements get different background span types, both told
                        // the element's start and end offsets when created.
                        if (((Element) child).isBlock()) {
                            applySpans(sb, start, new BlockBackgroundSpan(c, start, sb.length()));
                        } else {
                            applySpans(sb, start, new InlineBackgroundSpan(c, start, sb.length()));
                        }
                    }

                    String fontSize = styles.get("font-size");
                    if (fontSize != null && !TextUtils.isEmpty(fontSize)) {
                        // Only positive sizes become spans; the cast truncates, so 14.7 gives
                        // AbsoluteSizeSpan(14), which Android treats as pixels.
                        float size = StyleParser.parseUnitValue(fontSize);
                        if (size > 0) {
                            applySpans(sb, start, new AbsoluteSizeSpan((int) size));
                        }
                    }

                    String textAlign = styles.get("text-align");
                    int alignment = TextAlignSpan.ALIGNMENT_NONE;
                    boolean hasGot = false;
                    // Only left, right and center, in any letter case, produce an alignment span;
                    // a value such as "justify" or a missing one adds nothing.
                    for (String align : new String[]{"left", "right", "center"}) {
                        if (align.equalsIgnoreCase(textAlign)) {
                            hasGot = true;
                            break;
                        }
                    }
                    if (hasGot) {
                        applySpans(sb, start, new TextAlignSpan(textAlign));
                    }


                    String lineHeight = styles.get("line-height");
                    if (!TextUtils.isEmpty(lineHeight)) {
                        float lineHeightDp = StyleParser.parseUnitValue(lineHeight);
                        // LineHeightSpan.Standard exists only from Android Q on. The value is
                        // treated as dp and rounded to pixels, e.g. 20 at density 2.75 gives 55 +
                        // 0.5, truncated to 55.
                        if (lineHeightDp > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            applySpans(sb, start, new LineHeightSpan.Standard((int) (lineHeightDp * ActivityThread.currentApplication().getResources().getDisplayMetrics().density + 0.5f)));
                        }
                    }

                    String textIndent = styles.get("text-indent");
                    // Indent applies only to block elements that are not centred by CSS or by a
                    // center tag.
                    if (textIndent != null && !TextUtils.isEmpty(textIndent)
                            && ((Element) child).isBlock()
                            && !"center".equalsIgnoreCase(textAlign) && !"center".equalsIgnoreCase(nodeTag)) {
                        int indent = 0;
                        if (!TextUtils.isEmpty(textIndent)) {
                            String trimmedIndent = textIndent.trim();
                            int len = textIndent.length();
                            if (len > 2) {
                                try {
                                    // The last two characters are taken as the unit. "24px" has
                                    // length 4 and parses "24", giving 24. "1.5em" becomes "1.",
                                    // which throws, so the indent stays 0 and no span is set.
                                    indent = Integer.parseInt(trimmedIndent.substring(0, len - 2));
                                } catch (Exception e0) {
                                    indent = 0;
                                }
                            }
                        }
                        if (indent > 0) {
                            applySpans(sb, start, new IndentSpan(indent));
                        }
                    }
                }

                // Only the first matching tag applies. These tag spans are added after any CSS
                // spans over the same range, so both kinds can be present.
                if ("br".equalsIgnoreCase(nodeTag)) {
                    // br has no children, so the newline is the only text it contributes.
                    sb.append('\n');
                } else if ("strong".equalsIgnoreCase(nodeTag)) {
                    applySpans(sb, start, new StyleSpan(android.graphics.Typeface.BOLD));
                } else if (nodeTag.equalsIgnoreCase("b")) {
                    applySpans(sb, start, new StyleSpan(android.graphics.Typeface.BOLD));
                } else if (nodeTag.equalsIgnoreCase("em")) {
                    applySpans(sb, start, new StyleSpan(android.graphics.Typeface.ITALIC));
                } else if (nodeTag.equalsIgnoreCase("cite")) {
                    applySpans(sb, start, new StyleSpan(android.graphics.Typeface.ITALIC));
                } else if (nodeTag.equalsIgnoreCase("dfn")) {
                    applySpans(sb, start, new StyleSpan(android.graphics.Typeface.ITALIC));
                } else if (nodeTag.equalsIgnoreCase("i")) {
                    applySpans(sb, start, new StyleSpan(android.graphics.Typeface.ITALIC));
                } else if (nodeTag.equalsIgnoreCase("big")) {
                    applySpans(sb, start, new RelativeSizeSpan(1.25f));
                } else if (nodeTag.equalsIgnoreCase("small")) {
                    applySpans(sb, start, new RelativeSizeSpan(0.8f));
                } else if (nodeTag.equalsIgnoreCase("tt")) {
                    applySpans(sb, start, new TypefaceSpan("monospace"));
                } else if (nodeTag.equalsIgnoreCase("u")) {
                    applySpans(sb, start, new UnderlineSpan());
                } else if (nodeTag.equalsIgnoreCase("del")) {
                    applySpans(sb, start, new StrikethroughSpan());
                } else if (nodeTag.equalsIgnoreCase("s")) {
                    applySpans(sb, start, new StrikethroughSpan());
                } else if (nodeTag.equalsIgnoreCase("strike")) {
                    applySpans(sb, start, new StrikethroughSpan());
                } else if (nodeTag.equalsIgnoreCase("sup")) {
                    applySpans(sb, start, new SuperscriptSpan());
                } else if (nodeTag.equalsIgnoreCase("sub")) {
                    applySpans(sb, start, new SubscriptSpan());
                } else if (nodeTag.equalsIgnoreCase("dd")) {
                    // Definition text gets a fixed indent of 2 with no style needed.
                    applySpans(sb, start, new IndentSpan(2));
                } else if (nodeTag.equalsIgnoreCase("font")) {
                    // The font tag's color and size attributes are read the same way as the CSS
                    // color and font-size values above.
                    String fontColor = attrs.getIgnoreCase("color");
                    if (!TextUtils.isEmpty(fontColor)) {
                        int c = StyleParser.parseColor(fontColor, Color.BLACK);
                        applySpans(sb, start, new ForegroundColorSpan(c));
                    }
                    String fontSize = attrs.getIgnoreCase("size");
                    if (fontSize != null && !TextUtils.isEmpty(fontSize)) {
                        float size = StyleParser.parseUnitValue(fontSize);
                        if (size > 0) {
                            applySpans(sb, start, new AbsoluteSizeSpan((int) size));
                        }
                    }
                } else if (nodeTag.equalsIgnoreCase("a")) {
                    String href = attrs.getIgnoreCase("href");
                    applySpans(sb, start, new URLSpan(href));
                } else if (nodeTag.equalsIgnoreCase("img")) {
                    String src = attrs.getIgnoreCase("src");
                    String rawWidth = attrs.getIgnoreCase("width");
                    // A percentage width or height becomes a scale factor with the size left at
                    // SIZE_AUTO; otherwise the value is read as a dimension defaulting to
                    // SIZE_WRAP_CONTENT.
                    float scaleWidth = StyleParser.parsePercent(rawWidth);
                    String rawHeight = attrs.getIgnoreCase("height");
                    float scaleHeight = StyleParser.parsePercent(rawHeight);
                    int width = ImageSource.SIZE_AUTO;
                    int height = ImageSource.SIZE_AUTO;
                    float scaleX = 1F;
                    float scaleY = 1F;
                    if (scaleWidth > 0) {
                        scaleX = scaleWidth;
                    } else {
                        width = (int) StyleParser.parseDimension(rawWidth, ImageSource.SIZE_WRAP_CONTENT);
                    }
                    if (scaleHeight > 0) {
                        scaleY = scaleHeight;
                    } else {
                        height = (int) StyleParser.parseDimension(rawHeight, ImageSource.SIZE_WRAP_CONTENT);
                    }

                    // img has no children, so start equals the current length. This
                    // object-replacement character gives the image span and click span one
                    // character to cover.
                    sb.append("\uFFFC");

                    applySpans(
                            sb, start, new UrlImageSpan(src, width, height, scaleX, scaleY)
                    );

                    applySpans(sb, start, new UrlImageSpan.UrlClickableSpan());
                } else if (nodeTag.equalsIgnoreCase("center")) {
                    applySpans(sb, start, new TextAlignSpan("center"));
                } else {
                    // Tags with no mapping keep their name and attributes in a TagElement marker;
                    // fromHtmlWithReplacer removes every such marker before returning.
                    applySpans(sb, start, new TagElement(nodeTag, attrs));
                }
            }
        }
    }

    public static int compareSpanStart(final Spanned sb,
                                       final Object spanA,
                                       final Object spanB) {
        // Sorts by start offset; offsets are non-negative, so the subtraction cannot overflow, and
        // a span not in the text reports -1.
        return sb.getSpanStart(spanA) - sb.getSpanStart(spanB);
    }

    /**
     * Adds a newline before child index when the previous sibling is a block and the text doesn't
     * already end in one. After a text node, the recursive call at index + 1 checks whether the
     * current element is itself a block. "a<p>b</p>c" thus yields "a\nb\nc", and nothing is added
     * while the output is still empty.
     */
    public static void appendBlockSeparator(Editable sb, List<Node> children,
                                            int index) {
        if (index > 0 && sb.length() > 0) {
            Node child = children.get(index - 1);
            if (child instanceof Element) {
                if (((Element) child).isBlock() && sb.charAt(sb.length() - 1) != '\n') {
                    sb.append('\n');
                }
            } else if (child instanceof TextNode &&
                    children.get(index) instanceof Element) {
                appendBlockSeparator(sb, children, index + 1);
            }
        }
    }

    /**
     * Every span covers start to the current end. With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at
     * either edge later does not join the span.
     */
    public static void applySpans(Spannable sb, int start, Object... spans) {
        final int end = sb.length();
        for (Object span : spans) {
            sb.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public static Spanned fromHtml(String html) {
        return fromHtmlWithReplacer(html, null);
    }

    public static Spanned fromHtmlWithReplacer(String html, SpanReplacer replacer) {
        // Null input gives null and empty input an empty builder, both without parsing.
        if (html == null) {
            return null;
        }
        if (html.length() == 0) {
            return new SpannableStringBuilder();
        }
        long start = System.nanoTime();

        // Parsed as a body fragment so bare inline markup is wrapped in a body element; the
        // document itself is used if no body comes back.
        Document doc = Jsoup.parseBodyFragment(html.trim());
        long cost = System.nanoTime() - start;
        new StringBuilder().append("parse time: ").append(cost).append("us");

        Element root = doc.body();
        if (root == null) {
            root = doc;
        }

        start = System.nanoTime();
        HtmlSpannableBuilder sb = new HtmlSpannableBuilder();
        appendChildren(sb, root);
        cost = System.nanoTime() - start;
        new StringBuilder().append("handle element time: ").append(cost).append("us");


        if (replacer != null) {
            Object[] spans = sb.getSpans(0, sb.length(), Object.class);
            // Each span the replacer maps to a non-null object is swapped for it over the same
            // range with the same flags. A null result keeps the original span unless it is a
            // TagElement, which is then removed.
            for (int i = spans.length - 1; i >= 0; i--) {
                Object span = spans[i];
                Object replacedSpan = replacer.replace(span);
                if (replacedSpan != null) {
                    int spanStart = sb.getSpanStart(span);
                    int spanEnd = sb.getSpanEnd(span);
                    int spanFlags = sb.getSpanFlags(span);
                    sb.removeSpan(span);
                    sb.setSpan(replacedSpan, spanStart, spanEnd, spanFlags);
                }
                if (span instanceof TagElement) {
                    sb.removeSpan(span);
                }
            }
        } else {
            // Without a replacer, TagElement markers are simply dropped, as they only carry tag
            // data during building.
            Object[] spans = sb.getSpans(0, sb.length(), TagElement.class);
            for (Object span : spans) {
                sb.removeSpan(span);
            }
        }

        // Same version guard as where these spans are created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Line height spans are dropped where they cover an image
            LineHeightSpan.Standard[] lineHeightSpans = sb.getSpans(0, sb.length(), LineHeightSpan.Standard.class);
            for (LineHeightSpan.Standard span : lineHeightSpans) {
                int end = sb.getSpanEnd(span);
                int start2 = sb.getSpanStart(span);
                UrlImageSpan[] images = sb.getSpans(start2, end, UrlImageSpan.class);
                if (images.length > 0) {
                    sb.removeSpan(span);
                }
            }
        }
        return sb;
    }


    public static <T> T[] getSortedSpans(Spanned sb, int begin, int end,
                                         Class<T> kind) {
        return getSortedSpansOrdered(sb, begin, end, kind, false);
    }

    public static <T> T[] getSortedSpansOrdered(Spanned sb, int begin, int end,
                                                Class<T> kind, boolean orderedSpans) {
        T[] spans = sb.getSpans(begin, end, kind);
        if (!orderedSpans) {
            // Arrays.sort is stable for objects, so spans with equal starts keep the order
            // getSpans returned.
            Arrays.sort(spans, (a, b) -> compareSpanStart(sb, a, b));
        }
        return spans;
    }

    /**
     * Returns the span to put in place of the given one, or null to leave it unchanged.
     */
    public interface SpanReplacer {
        Object replace(Object span);
    }

    /**
     * handles selects which spans this handler writes; writeStart and writeEnd append markup for a
     * span to the output.
     */
    public interface SpanHandler {
        boolean handles(Object span);

        void writeEnd(Object span, StringBuilder sb);

        void writeStart(Object span, StringBuilder sb);
    }

    public static String toHtml(Spanned spanned) {
        return toHtml(spanned, null);
    }

    /**
     * The caller's handler is consulted first for every span, even a UrlImageSpan, and the
     * built-in img output runs only for images it does not claim.
     */
    public static String toHtml(Spanned spanned, SpanHandler handler) {
        return HtmlWriter.write(spanned, new SpanHandler() {
            @Override
            public boolean handles(Object span) {
                if (span instanceof UrlImageSpan) {
                    return true;
                }
                return handler != null && handler.handles(span);
            }

            @Override
            public void writeEnd(Object span, StringBuilder sb) {
                if (handler != null && handler.handles(span)) {
                    handler.writeEnd(span, sb);
                } else if (span instanceof UrlImageSpan) {
                    // Drops the last character of the output when an image ends, since writeStart
                    // has already written the full self-closing img tag.
                    sb.delete(sb.length() - 1, sb.length());
                }
            }

            @Override
            public void writeStart(Object span, StringBuilder sb) {
                if (handler != null && handler.handles(span)) {
                    handler.writeStart(span, sb);
                } else if (span instanceof UrlImageSpan) {
                    UrlImageSpan img = (UrlImageSpan) span;
                    sb.append("<img src=\"");
                    // The URL is HTML-escaped; width and height are the image's display sizes
                    // written with a px suffix.
                    sb.append(TextUtils.htmlEncode(img.getURL()));
                    sb.append("\" width=\"");
                    sb.append(img.getDisplayWidth());
                    sb.append("px\" height=\"");
                    sb.append(img.getDisplayHeight());
                    sb.append("px\" />");
                }
            }
        });
    }

}
