package com.rendatro.qcy.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.rendatro.qcy.ui.widget.ConfirmDialog;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Runtime permission requests for an activity. permissions[i] is explained to the user by
 * purposes[i]. request(code) asks for the permissions not yet granted (after a rationale dialog
 * when the system says one is due) and reports to the callback with the same code; the activity
 * forwards its onRequestPermissionsResult here.
 */
public class PermissionHelper {

    public static final int DEFAULT_REQUEST_CODE = 0;

    /**
     * Marks the field holding an activity's helper.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface PermissionRequired {
    }

    public interface PermissionCallback {
        void onRequestPermissionsGranted(int requestCode);

        /**
         * Returns true when the callback handled the denial; otherwise the helper offers the app
         * settings.
         */
        boolean onRequestPermissionsDenied(int requestCode);

        /**
         * The user declined the rationale. Returns true when handled.
         */
        boolean onClickNegativeRationale(int requestCode);

        /**
         * The user accepted the rationale. Returns true when handled; otherwise the helper asks
         * for the permissions.
         */
        boolean onClickPositiveRationale(int requestCode);
    }

    public final Activity activity;
    public final String[] permissions;
    public final String[] purposes;
    public final PermissionCallback callback;

    public PermissionHelper(Activity activity, String[] permissions, String[] purposes, PermissionCallback callback) {
        this.activity = activity;
        this.permissions = permissions;
        this.purposes = purposes;
        this.callback = callback;
    }

    public void request() {
        request(DEFAULT_REQUEST_CODE);
    }

    public void request(final int requestCode) {
        final String[] missing = missingPermissions();
        if (missing.length == 0) {
            callback.onRequestPermissionsGranted(requestCode);
            return;
        }
        boolean rationale = false;
        for (String p : missing) {
            rationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, p);
        }
        if (!rationale) {
            ActivityCompat.requestPermissions(activity, missing, requestCode);
            return;
        }
        new ConfirmDialog.Builder(activity)
                .setShowTitle(false)
                .setMessage(purposeText(missing))
                .setCancelable(false)
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    dialog.dismiss();
                    callback.onClickNegativeRationale(requestCode);
                })
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    if (!callback.onClickPositiveRationale(requestCode)) {
                        ActivityCompat.requestPermissions(activity, missing, requestCode);
                    }
                })
                .create()
                .show();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = grantResults != null && grantResults.length > 0;
        if (grantResults != null) {
            for (int r : grantResults) {
                granted &= r == PackageManager.PERMISSION_GRANTED;
            }
        }
        if (granted) {
            callback.onRequestPermissionsGranted(requestCode);
        } else if (!callback.onRequestPermissionsDenied(requestCode)) {
            showSettingsDialog(permissions);
        }
    }

    public String[] missingPermissions() {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        return missing.toArray(new String[0]);
    }

    /**
     * The purposes of these permissions, each once, one per line.
     */
    public String purposeText(String[] which) {
        Set<String> lines = new LinkedHashSet<>();
        for (String p : which) {
            for (int i = 0; i < permissions.length; i++) {
                if (permissions[i].equals(p) && purposes != null && i < purposes.length && purposes[i] != null) {
                    lines.add(purposes[i]);
                }
            }
        }
        return android.text.TextUtils.join("\n", lines);
    }

    /**
     * Offers the app's settings page, where denied permissions can be granted.
     */
    public void showSettingsDialog(String[] denied) {
        if (activity.isFinishing()) {
            return;
        }
        new ConfirmDialog.Builder(activity)
                .setShowTitle(false)
                .setMessage(purposeText(denied != null ? denied : permissions))
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                })
                .create()
                .show();
    }
}
