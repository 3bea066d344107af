/*
 * Default image measurements: width, height, alignment and margin all come back as 0 for any
 * ImageSource.
 */
package app.html;

public final class ImageDimensions {

    public static int getDefaultWidth(ImageSource is) {
        return 0;
    }

    public static int getDefaultHeight(ImageSource is) {
        return 0;
    }

    public static int getDefaultAlignment(ImageSource is) {
        return 0;
    }

    public static int getDefaultMargin(ImageSource is) {
        return 0;
    }
}
