package app.html;

import org.jsoup.nodes.Attributes;

/**
 * Marks the text of an HTML tag that HtmlSpanner has no style for (e.g. {@code <topic id="..">}),
 * so a SpanReplacer can turn it into its own span.
 */
public class TagElement {
    public final String tag;
    public final Attributes attributes;

    public TagElement(String tag, Attributes attributes) {
        this.tag = tag;
        this.attributes = attributes;
    }

    public String getTag() {
        return tag;
    }

    public String getTagName() {
        return tag;
    }

    /**
     * The attribute's value, or "" when the tag has none of that name.
     */
    public String getAttribute(String name) {
        return attributes == null ? "" : attributes.get(name);
    }
}
