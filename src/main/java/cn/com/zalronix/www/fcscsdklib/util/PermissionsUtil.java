/*
 * Checks runtime permissions and reports the outcome to a CheckPermissionCallback. checkPermission
 * filters out the permissions already granted, optionally shows an explanation dialog, and then
 * asks the system through a headless PermissionFragment found or added by tag. The fragment holds
 * one pending callback and calls it once with granted or denied. gotoSetting and setupPermission
 * lead the user to the app's settings page after a permanent refusal.
 */
package cn.com.zalronix.www.fcscsdklib.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import cn.com.zalronix.www.fcscsdklib.view.CustomDialog;
import cn.com.zalronix.www.fcscsdklib.view.CustomDialogScroll;
import cn.com.zalronix.www.openaccount.R;

/**
 * Runtime permissions of the account-opening screens. checkPermission explains first (when a
 * description is given), asks the system, and reports to the callback; the answer comes back
 * through a small fragment without a view, so the screen need not forward it.
 */
public class PermissionsUtil {

    public interface CheckPermissionCallback {
        void onGranted();

        /**
         * isNeverAsk: the user chose not to be asked again, so only the settings page can grant.
         */
        void onDenied(boolean isNeverAsk);
    }

    private static final String FRAGMENT_TAG = "fcsc_permissions";

    public static void checkPermission(Activity activity, String description,
                                       CheckPermissionCallback callback, String... permissions) {
        // Only the permissions still missing are requested.
        final List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // When all are already granted, or no permissions are passed, onGranted runs at once with
        // no dialog.
        if (missing.isEmpty()) {
            callback.onGranted();
            return;
        }
        // Without a FragmentActivity no fragment can receive the result, so the call counts as an
        // ordinary denial, with isNeverAsk false.
        if (!(activity instanceof FragmentActivity)) {
            callback.onDenied(false);
            return;
        }
        final FragmentActivity host = (FragmentActivity) activity;
        // A null or empty description skips the explanation dialog.
        if (TextUtils.isEmpty(description)) {
            request(host, callback, missing);
            return;
        }
        // The dialog has no cancel button, and the lambda ignores confirm, so the request follows
        // whenever the dialog closes.
        new CustomDialogScroll(activity, R.style.custom_dialog, description,
                (dialog, confirm) -> request(host, callback, missing))
                .setPositiveButton("我已知晓").setShowCancel(false).setTitle("温馨提示").show();
    }

    private static void request(FragmentActivity activity, CheckPermissionCallback callback, List<String> permissions) {
        FragmentManager manager = activity.getSupportFragmentManager();
        // One fragment per activity is reused by tag. commitNowAllowingStateLoss attaches a new
        // fragment immediately, so requestPermissions can be called on it within the same call.
        PermissionFragment fragment = (PermissionFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        // The callback stored by ask replaces any request that is still pending.
        fragment.ask(permissions.toArray(new String[0]), callback);
    }

    /**
     * Explains why a permission is needed and offers the app's settings page.
     */
    public static void gotoSetting(final Activity activity, String content) {
        // Only the confirm button opens settings; cancelling just closes the dialog.
        new CustomDialog(activity, R.style.custom_dialog, content, (dialog, confirm) -> {
            if (confirm) {
                setupPermission(activity);
            }
        }).setShowCancel(true).setTitle("温馨提示").setPositiveButton("去设置").show();
    }

    /**
     * Opens the system settings page of this app.
     */
    public static void setupPermission(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        // Because of NEW_TASK, the settings page opens in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public static class PermissionFragment extends Fragment {
        private static final int REQUEST_CODE = 0x4b48;
        private CheckPermissionCallback callback;

        /**
         * Stores the callback and starts the system request; the result comes back through
         * onRequestPermissionsResult.
         */
        void ask(String[] permissions, CheckPermissionCallback callback) {
            this.callback = callback;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // Results for other request codes, and repeated deliveries after the callback has been
            // consumed, are ignored.
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            CheckPermissionCallback current = callback;
            // The callback is cleared before it is called, so it fires at most once per request.
            callback = null;
            // An empty result array, for example from an interrupted request, counts as an
            // ordinary denial.
            boolean granted = grantResults.length > 0;
            boolean neverAsk = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    // A denied permission for which no rationale should be shown means the user
                    // chose not to be asked again, and any one such permission sets neverAsk.
                    if (!shouldShowRequestPermissionRationale(permissions[i])) {
                        neverAsk = true;
                    }
                }
            }
            if (granted) {
                current.onGranted();
            } else {
                current.onDenied(neverAsk);
            }
        }
    }
}
