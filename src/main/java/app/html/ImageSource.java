/*
 * Describes an image inside text: its URL, requested and displayed sizes, scale, alignment and
 * padding. Negative SIZE_ values mark special sizing modes, and ALIGN_ values run from 0 to 2.
 */
package app.html;

public interface ImageSource {

    public static final int SIZE_AUTO = -1;

    public static final int SIZE_WRAP_CONTENT = -2;

    public static final int SIZE_SCALE = -3;


    public static final int ALIGN_BOTTOM = 0;

    public static final int ALIGN_BASELINE = 1;


    public static final int ALIGN_CENTER = 2;


    String getURL();

    int getWidth();

    int getHeight();

    float getScale();

    int getVerticalAlign();

    int getSizeMode();

    int getAlignMode();

    float getLineHeight();

    int getDisplayHeight();

    int getDisplayWidth();

    int getMaxWidth();

    int getPadding();
}
