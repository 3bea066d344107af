package cn.com.zalronix.www.fcscsdklib;

import android.graphics.Color;

/**
 * Settings of the account-opening screens, taken from the start URL's parameters
 * (header colour, OCR scanning, side menu).
 */
public class AppConfig {
    /** Colour of the title bar and status bar. */
    public static int AppBaseColor = Color.parseColor("#2593e9");
    /** Whether the photo dialog offers scanning the ID card. */
    public static boolean isUseScan = false;
    /** Whether the side menu can be opened. */
    public static boolean isOpenSlideMenu = true;
    /** Debug output of LogUtil. */
    public static boolean isDebug = false;
}
