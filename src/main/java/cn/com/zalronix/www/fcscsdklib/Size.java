package cn.com.zalronix.www.fcscsdklib;

/**
 * Width and height of a picture in pixels.
 */
public class Size {
    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
