package me.elvonor.request;

import java.util.Locale;

/**
 * A parsed Content-Type header value. getMimeType gives the short name the body converters are
 * registered under in RequestManager: the subtype, or its suffix after '+', lower-cased, so
 * "application/json; charset=utf-8" and "application/problem+json" both give "json".
 */
public final class ContentType {
    public final String type;
    public final String subtype;
    public final String charset;

    private ContentType(String type, String subtype, String charset) {
        this.type = type;
        this.subtype = subtype;
        this.charset = charset;
    }

    /**
     * Parameters other than charset are dropped; a value without '/' is taken as the subtype
     * alone. Values joined by ';' from repeated headers keep only the first media type.
     */
    public static ContentType parse(String value) {
        String[] parts = value.split(";");
        String media = parts[0].trim().toLowerCase(Locale.US);
        String charset = null;
        for (int i = 1; i < parts.length; i++) {
            String part = parts[i].trim();
            if (part.regionMatches(true, 0, "charset=", 0, 8)) {
                charset = part.substring(8).replace("\"", "").trim();
            }
        }
        int slash = media.indexOf('/');
        String type = slash < 0 ? "" : media.substring(0, slash);
        String subtype = slash < 0 ? media : media.substring(slash + 1);
        return new ContentType(type, subtype, charset);
    }

    public String getMimeType() {
        int plus = subtype.lastIndexOf('+');
        return plus < 0 ? subtype : subtype.substring(plus + 1);
    }

    public String getCharset() {
        return charset;
    }
}
