package app.request;

public final class MediaTypeUtils {
    private MediaTypeUtils() {
    }

    /**
     * True when both have the same type and subtype; parameters such as charset are ignored and
     * a null on either side never matches.
     */
    public static boolean matches(MediaType mediaType, MediaType expected) {
        if (mediaType == null || expected == null) {
            return false;
        }
        return mediaType.type.equals(expected.type) && mediaType.subtype.equals(expected.subtype);
    }
}
