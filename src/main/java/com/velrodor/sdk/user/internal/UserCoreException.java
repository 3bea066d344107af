/*
 * Checked exception that carries an integer error code, with an optional message, and is thrown by
 * the user service when a check or request fails.
 */
package com.velrodor.sdk.user.internal;

public class UserCoreException extends Exception {
    private int errorCode;

    public UserCoreException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public UserCoreException(int errorCode) {
        this.errorCode = errorCode;
    }
}
