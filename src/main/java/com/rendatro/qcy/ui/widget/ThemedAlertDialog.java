/*
 * Subclasses AppCompat's AlertDialog and its Builder only to add constructors. The one-argument
 * builder constructor applies the app's light alert style, and every other constructor passes its
 * arguments straight to the parent.
 */
package com.rendatro.qcy.ui.widget;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.rendatro.qcy.R;

public class ThemedAlertDialog extends AlertDialog {
    public ThemedAlertDialog(@NonNull Context context) {
        super(context);
    }

    public ThemedAlertDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public ThemedAlertDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class ThemedAlertDialogBuilder extends AlertDialog.Builder {
        public ThemedAlertDialogBuilder(@NonNull Context context) {
            // A builder made with only a context always gets this style. Use the two-argument
            // constructor to choose another theme.
            super(context, R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        }

        public ThemedAlertDialogBuilder(@NonNull Context context, int themeResId) {
            super(context, themeResId);
        }
    }
}
