package com.rendatro.qcy.util;

import android.os.Build;

/**
 * Tells which vendor ROM the device runs, for the floating-window permission checks.
 */
public final class RomUtils {

    public static boolean isMiui() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isVivo() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * True where the standard overlay permission applies: every ROM that has no check of its own
     * (MIUI and vivo have theirs).
     */
    public static boolean needsOverlayCheck() {
        return !isMiui() && !isVivo();
    }
}
