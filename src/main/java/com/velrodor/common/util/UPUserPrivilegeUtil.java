/*
 * Answers user privilege questions by asking UPUserManager about fixed service codes, and routes
 * general privilege queries through a Callback held by a lazily created singleton. The static
 * checks each test one or two codes combined with OR, and getL2Day takes the largest remaining day
 * count across three L2 codes. The instance method hasPrivilege reports
 * PRIVILEGE_TYPE_NO_PERMISSION until setCallback installs a Callback, so the callback must be set
 * before its answers mean anything.
 */
package com.velrodor.common.util;

import android.content.Context;

import com.velrodor.base.utils.UPMathUtil;
import com.velrodor.sdk.user.UPUserManager;

/**
 * UP用户权限工具类
 *
 */
@SuppressWarnings("unused")
public class UPUserPrivilegeUtil {

    /**
     * Result codes of Callback.hasPrivilege; their values match the numbers listed in the Callback
     * javadoc.
     */
    public static final int PRIVILEGE_TYPE_HAS_PERMISSION = 0;
    public static final int PRIVILEGE_TYPE_NO_PERMISSION = 1;
    public static final int PRIVILEGE_TYPE_NOT_EVALUATION = 2;
    public static final int PRIVILEGE_TYPE_UNSIGNED = 3;
    public static final int PRIVILEGE_TYPE_RESIGN = 4;
    public static final String ACTION_USER_KICKOFF_DIALOG_CLICKED = "ACTION_USER_KICKOFF_DIALOG_CLICKED";
    public static final String PRIVILEGE_QLCH = "qlch";

    /**
     * Service codes passed to UPUserManager; each static check below uses one or two of them.
     */
    private static final String PRIVILEGE_VIP = "9999";
    private static final String PRIVILEGE_SUPER_L2 = "301";
    private static final String PRIVILEGE_MOBILE_L2 = "303";
    private static final String PRIVILEGE_XS = "2095";
    private static final String PRIVILEGE_ELITE_L2 = "302";
    private static final String PRIVILEGE_CJDD = "1043";
    private static final String PRIVILEGE_SUPER_CJDD = "1044";
    private static final String PRIVILEGE_WXCP = "2093";
    private static final String PRIVILEGE_ZTJB = "2094";
    private static final String PRIVILEGE_XSFSTP = "2098";
    private static final String PRIVILEGE_TEACH_XSFSTP = "6030";

    /**
     * Lazily created single instance that holds the registered Callback.
     */
    private static UPUserPrivilegeUtil sInstance = null;

    private Callback mCallback;

    /**
     * 获取L2剩余天数（最大值）
     *
     * @param context 上下文
     * @return 返回L2剩余天数（最大值）
     */
    public static int getL2Day(Context context) {
        // These literals equal PRIVILEGE_SUPER_L2, PRIVILEGE_MOBILE_L2 and PRIVILEGE_ELITE_L2. The
        // largest wins, e.g. 30, 0 and 90 days give 90, and the long result is narrowed to int.
        long superMGL2Day = UPUserManager.getPrivilegeDays(context, "301");
        long phoneL2Day = UPUserManager.getPrivilegeDays(context, "303");
        long eliteL2Day = UPUserManager.getPrivilegeDays(context, "302");
        return (int) UPMathUtil.max(superMGL2Day, phoneL2Day, eliteL2Day);
    }

    public static UPUserPrivilegeUtil getInstance() {
        // The outer test skips locking once the instance exists; the inner test stops a thread
        // that waited on the lock from creating a second instance.
        if (sInstance == null) {
            synchronized (UPUserPrivilegeUtil.class) {
                if (sInstance == null) {
                    sInstance = new UPUserPrivilegeUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * 是否基础版L2
     *
     * @param context 上下文
     * @return true: 基础版L2；false: 非基础版L2
     */
    public static boolean isBaseL2(Context context) {
        boolean result = UPUserManager.hasPrivilege(context, PRIVILEGE_MOBILE_L2);
        return result;
    }

    /**
     * 是否有CJDD权限
     *
     * @param context 上下文
     * @return true: 有权限；false: 无权限
     */
    public static boolean isCJDDEnable(Context context) {
        // Either of the two CJDD codes grants access.
        return UPUserManager.hasPrivilege(context, PRIVILEGE_CJDD) || UPUserManager.hasPrivilege(context, PRIVILEGE_SUPER_CJDD);
    }

    /**
     * 是否精英版L2
     *
     * @param context 上下文
     * @return true: 精英版L2；false: 非精英版L2
     */
    public static boolean isEliteL2(Context context) {
        // Holding the super L2 code also counts as elite L2.
        boolean result = UPUserManager.hasPrivilege(context, PRIVILEGE_ELITE_L2) || UPUserManager.hasPrivilege(context, PRIVILEGE_SUPER_L2);
        return result;
    }

    /**
     * 用户是否有L2
     *
     * @param context 上下文
     * @return true: 用户有L2；false: 用户没有L2
     */
    public static boolean isL2(Context context) {
        // True when either the mobile code or one of the elite/super codes is held.
        return isBaseL2(context) || isEliteL2(context);
    }

    /**
     * 是否是VIP用户
     *
     * @param context 上下文
     * @return true: VIP用户；false: 非VIP用户
     */
    public static boolean isVip(Context context) {
        return UPUserManager.hasPrivilege(context, PRIVILEGE_VIP);
    }

    /**
     * 是否有WXCP权限
     *
     * @param context 上下文
     * @return true: 有权限；false: 无权限
     */
    public static boolean isWXCPEnable(Context context) {
        return UPUserManager.hasPrivilege(context, PRIVILEGE_WXCP);
    }

    /**
     * 是否有XSFSTP权限
     *
     * @param context 上下文
     * @return true: 有权限；false: 无权限
     */
    public static boolean isXSFSTPEnable(Context context) {
        return UPUserManager.hasPrivilege(context, PRIVILEGE_XSFSTP);
    }

    /**
     * 是否是学员
     *
     * @param context 上下文
     * @return true: 学员；false: 非学员
     */
    public static boolean isXSStudent(Context context) {
        return UPUserManager.hasPrivilege(context, PRIVILEGE_XS);
    }

    /**
     * 是否有ZTJB权限
     *
     * @param context 上下文
     * @return true: 有权限；false: 无权限
     */
    public static boolean isZTJBEnable(Context context) {
        return UPUserManager.hasPrivilege(context, PRIVILEGE_ZTJB);
    }

    public int hasPrivilege(String privilege) {
        // Without a callback every code reports PRIVILEGE_TYPE_NO_PERMISSION.
        if (mCallback != null) {
            return mCallback.hasPrivilege(privilege);
        }
        return PRIVILEGE_TYPE_NO_PERMISSION;
    }

    public void setCallback(Callback callback) {
        // Replaces any earlier callback; passing null restores the no-permission default.
        mCallback = callback;
    }

    /**
     * 回调
     *
     */
    public interface Callback {

        /**
         * 判断对应服务代码是否有权限
         *
         * @param privilege 服务代码
         * @return 0： 有权限； 1：无权限； 2： 未做风险测评 3：未签署风险承诺书 4：未通过风险测评，可不签署风险测评承诺书
         */
        public int hasPrivilege(String privilege);
    }
}
