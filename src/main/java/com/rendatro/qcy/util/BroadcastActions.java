/*
 * Holds the intent action strings that the app's broadcasts are sent and received under. Senders
 * and receivers must use these same constants, because a receiver matches an action only by exact
 * string equality.
 */
package com.rendatro.qcy.util;

public class BroadcastActions {
public static final String ACTION_OPEN_FLOATWINDOW = "com.jingu.app.openFloatwindow";
public static final String ACTION_CLOSE_FLOATWINDOW = "com.jingu.app.closeFloatwindow";
public static final String ACTION_WX_INVITE_SUCCESS = "com.jingu.app.wxInviteSuccess";
public static final String ACTION_TO_BIG_CAST_DETAILS = "com.jingu.app.tobigcastdetails";
public static final String ACTION_LOGIN_SUCCESS = "com.app.loginSuccess";
public static final String ACTION_LOGIN_OUT = "com.app.loginOut";
public static final String ACTION_PAY_SUCCESS = "com.app.pay.success";
public static final String ACTION_PAY_SIGN_ERROR = "com.app.pay.sign.error";
public static final String ACTION_PAY_CANCEL = "com.app.pay.cancel";
public static final String ACTION_SHARE_SUCCESS = "com.rendatro.qcy.ShareSuccess";
public static final String ACTION_SHARE_CLICK_ICON = "com.rendatro.qcy.ShareClickIcon";
}
