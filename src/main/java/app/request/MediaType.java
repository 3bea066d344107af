/*
 * Parses a media-type string into a lower-cased type and subtype plus an optional charset, keeping
 * the original text for toString. Other parameters are passed over and dropped.
 */
package app.request;

import java.util.Locale;

/**
 * A media type such as "application/json; charset=UTF-8"; toString gives the text it was parsed
 * from.
 */
public final class MediaType {
    public final String text;
    public final String type;
    public final String subtype;
    public final String charset;

    private MediaType(String text, String type, String subtype, String charset) {
        this.text = text;
        this.type = type;
        this.subtype = subtype;
        this.charset = charset;
    }

    /**
     * Throws IllegalArgumentException when the value is null or has no "type/subtype".
     */
    public static MediaType parse(String value) {
        if (value == null) {
            throw new IllegalArgumentException("No media type");
        }
        // The type/subtype comes before the first ';' and each parameter after one; an empty value
        // gives a single empty part and fails the slash check.
        String[] parts = value.split(";");
        String media = parts[0].trim().toLowerCase(Locale.US);
        int slash = media.indexOf('/');
        // A missing slash or one at either end throws, so both "text/" and "/plain" are rejected.
        if (slash <= 0 || slash == media.length() - 1) {
            throw new IllegalArgumentException("Bad media type: " + value);
        }
        String charset = null;
        for (int i = 1; i < parts.length; i++) {
            String part = parts[i].trim();
            if (part.regionMatches(true, 0, "charset=", 0, 8)) {
                // Quotes are stripped and the last charset parameter wins, so charset="utf-8"
                // gives utf-8 with its case kept.
                charset = part.substring(8).replace("\"", "").trim();
            }
        }
        return new MediaType(value, media.substring(0, slash), media.substring(slash + 1), charset);
    }

    public String type() {
        return type;
    }

    public String subtype() {
        return subtype;
    }

    public String charset() {
        return charset;
    }

    @Override
    public String toString() {
        return text;
    }
}
