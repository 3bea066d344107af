/*
 * Static methods that take a callback and a request code but do no work: onPermissionsResult has
 * an empty body, and each boolean query returns false whatever the arguments. Callers therefore
 * always see a permission as not granted, not permanently denied and needing no rationale.
 */
package com.rendatro.qcy.util;

import androidx.annotation.NonNull;

public final class PermissionRequestStubs {

    public static void onPermissionsResult(final PermissionHelper.PermissionCallback callback, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    public static boolean shouldShowRationale(final PermissionHelper.PermissionCallback callback, int requestCode) {
        return false;
    }

    public static boolean isPermanentlyDenied(final PermissionHelper.PermissionCallback callback, int requestCode) {
        return false;
    }

    public static boolean isPermissionGranted(final PermissionHelper.PermissionCallback callback, int requestCode) {
        return false;
    }
}
