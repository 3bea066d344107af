/*
 * Holds trackUserAction, whose body is empty, so calling it does nothing.
 */
package com.rendatro.qcy.helper;

public final class UserHelperUtils {

    public static void trackUserAction(UserHelper.LoginCallback c, String logTid) {
    }

}
