package app.html;

/**
 * The insets an ImageSource leaves around a filled image (UrlImageSpan.computeBounds subtracts
 * alignMode + maxWidth from the width and sizeMode + padding from the height); none by default.
 */
public final class ImageSourceDefaults {

    private ImageSourceDefaults() {
    }

    public static int getSizeMode(ImageSource source) {
        return 0;
    }

    public static int getPadding(ImageSource source) {
        return 0;
    }

    public static int getMaxWidth(ImageSource source) {
        return 0;
    }

    public static int getAlignMode(ImageSource source) {
        return 0;
    }
}
