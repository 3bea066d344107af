package com.velrodor.sdk.user;

/**
 * 自选接口错误代码。
 */
public class UPOptionalErrorCode {
    /** 成功。 */
    public static final int ERR_CODE_SUCCESS = 0;
    /** 失败。 */
    public static final int ERR_CODE_FAILED = -1;
    /** 超过限制数量。 */
    public static final int ERR_CODE_MORE_THAN_LIMIT = -2;
    /** 自选分组名为空。 */
    public static final int ERR_CODE_GROUP_NAME_EMPTY = -3;
    /** 自选分组已经存在。 */
    public static final int ERR_CODE_GROUP_EXIST = -4;
}
