/*
 * Two static hooks for a password dialog's shown and entered events; both bodies are empty, so
 * calls have no effect.
 */
package com.rendatro.qcy.util;

public final class DialogCallbacks {

    public static void onPasswordDialogShown(LivePassWordBlurDialog.PasswordDialogListener listener) {
    }

    public static void onPasswordEntered(LivePassWordBlurDialog.PasswordDialogListener listener, String password) {
    }
}
