package app.option;

/** Lists the possible modes to configure {@link android.graphics.Bitmap} compression and decoding. */
public enum DecodeFormat {
  /**
   * ARGB_8888 keeps alpha at 4 bytes per pixel; RGB_565 uses 2 bytes and has no alpha.
   */
  PREFER_ARGB_8888,
  PREFER_RGB_565;

  public static final DecodeFormat DEFAULT = PREFER_ARGB_8888;
}
