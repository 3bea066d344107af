/*
 * Integer result codes returned by the user requests, grouped by operation: generic codes in the
 * -90001 to -90004 range, SMS-code codes around -1100, and small negative codes for register,
 * login, nickname, phone-login and binding. Only ERR_CODE_SUCCESS, 0, is shared by all operations,
 * and UPUserResponse.isSuccess tests against it. The small negative values repeat across groups,
 * so -1 means a parameter error for register, login, phone-login and bind but a taken nickname for
 * modifyNickName. A code can therefore be read only together with the call that produced it.
 */
package com.velrodor.sdk.user;

/**
 * 用户接口错误代码。
 */
public class UPUserErrorCode {
    /** 成功。 */
    public static final int ERR_CODE_SUCCESS = 0;

    /** 网络错误。 */
    public static final int ERR_CODE_NETWORK_ERR = -90001;

    /** 内部错误。 */
    public static final int ERR_CODE_INTERNAL_ERR = -90002;

    /** 未登录。 */
    public static final int ERR_CODE_UNLOGINED = -90003;

    /** 参数错误 */
    public static final int ERR_CODE_PARAM_ERR = -90004;

    /** 验证码请求参数错误。 */
    public static final int ERR_CODE_SMS_CODE_NUMBER_ERROR = -1101;
    /** 验证码获取错误。 */
    public static final int ERR_CODE_SMS_CODE_GUID_ERROR = -1105;
    /** IP地址错误。 */
    public static final int ERR_CODE_SMS_CODE_IP_ERROR = -1106;
    /** 未注册手机号。 */
    public static final int ERR_CODE_SMS_CODE_NUMBER_UNREGISTERED = -1107;
    /** 已注册手机号。 */
    public static final int ERR_CODE_SMS_CODE_NUMBER_REGISTERED = -1108;
    /** 请求过快。 */
    public static final int ERR_CODE_SMS_CODE_REQUEST_TOO_FREQUENT = -1109;

    /** 验证码错误。 */
    public static final int ERR_CODE_SMS_CODE_ERROR = -1199;

    /** 新密码和旧密码相同。 */
    public static final int ERR_CODE_CHANGE_PWD_OLD_PWD_ERROR = 10050;

    /** 注册参数错误。 */
    public static final int ERR_CODE_REGISTER_PARAM_ERROR = -1;
    /** 手机号码已注册。 */
    public static final int ERR_CODE_REGISTER_NUMBER_REGISTERED = -2;
    /** 内部错误。 */
    public static final int ERR_CODE_REGISTER_SERVICE_ERR = -100;

    /** 参数错误 */
    public static final int ERR_CODE_LOGIN_CODE_PARAM_ERROR = -1;
    /** 手机号码未注册 */
    public static final int ERR_CODE_LOGIN_CODE_NUMBER_NOT_FOUND_ERROR = -3;
    /** 账号错误 */
    public static final int ERR_CODE_LOGIN_ACCOUNT_ERR = -3;
    /** 快速登录发送验证码失败 */
    public static final int ERR_CODE_LOGIN_CODE_SEND_ERROR = -4;
    /** 内部错误 */
    public static final int ERR_CODE_LOGIN_CODE_SERVICE_ERROR = -100;
    /**
     * This constant has the same -100 value as ERR_CODE_LOGIN_CODE_SERVICE_ERROR above, so a
     * comparison against either one matches the same login reply.
     */
    public static final int ERR_CODE_LOGIN_SERVICE_ERR = -100;

    /** 参数错误。 */
    public static final int ERR_CODE_MODIFY_NICKNAME_FORMAT_ERR = -2;
    /** 昵称已使用。 */
    public static final int ERR_CODE_MODIFY_NICKNAME_REPEAT = -1;

    /** 快速登录参数错误 */
    public static final int ERR_CODE_PHONE_LOGIN_PARAM_ERROR = -1;
    /**
     * This constant has the same -6 value as ERR_CODE_BIND_MOBILE_REGISTERED_ERROR, so it has this
     * meaning only when checking the result of a phone-login request.
     */
    public static final int ERR_CODE_PHONE_LOGIN_CODE_LIMIT_ERROR = -6;
    /** 验证码错误 */
    public static final int ERR_CODE_PHONE_LOGIN_CODE_AUTH_ERROR = -10;
    /** 验证码不匹配 */
    public static final int ERR_CODE_PHONE_LOGIN_CODE_VERIFY_ERROR = -14;
    /** 短信验证码已过期 */
    public static final int ERR_CODE_PHONE_LOGIN_CODE_TIMEOUT_ERROR = -15;
    /** 内部错误 */
    public static final int ERR_CODE_PHONE_LOGIN_SERVICE_ERROR = -100;

    /**
     * -100 is the internal-error value in every operation group that defines one: register, login,
     * phone-login and bind.
     */
    public static final int ERR_CODE_BIND_SERVICE_ERROR = -100;
    /** 绑定参数错误 */
    public static final int ERR_CODE_BIND_PARAM_ERROR = -1;
    /** 手机号码有误 */
    public static final int ERR_CODE_BIND_MOBILE_ERROR = -5;
    /** 手机号码已注册 */
    public static final int ERR_CODE_BIND_MOBILE_REGISTERED_ERROR = -6;
    /** 第三方账号已注册 */
    public static final int ERR_CODE_BIND_OPEN_REGISTERED_ERROR = -7;
    /** 手机号码已绑定 */
    public static final int ERR_CODE_BIND_MOBILE_BIND_ERROR = -8;
    /** 账号已绑定 */
    public static final int ERR_CODE_BIND_USER_BIND_ERROR = -9;
    /** 手机号码未注册 */
    public static final int ERR_CODE_BIND_UNREGISTERED_ERROR = -10;
    /** 第三方建绑定 */
    public static final int ERR_CODE_BIND_OPEN_BIND_ERROR = -11;
    /** 第三方建已绑定 */
    public static final int ERR_CODE_BIND_HAS_BIND_OPEN_ERROR = -12;
    /** 未绑定 */
    public static final int ERR_CODE_BIND_UNBIND_ERROR = -15;
    /** 当前克解绑定 */
    public static final int ERR_CODE_BIND_ONLY_BIND_ERROR = -14;
    /** 未绑定第三方建 */
    public static final int ERR_CODE_BIND_UNBIND_OPEN_ERROR = -13;
    /**
     * With this constant the bind group uses each value from -1 to -16 exactly once, plus -100.
     * Within a bind reply, every code therefore maps to exactly one constant, even though the
     * values are not declared in order.
     */
    public static final int ERR_CODE_BIND_REPEAT_ERROR = -16;
    /** 已注册账号 */
    public static final int ERR_CODE_BIND_USER_REGISTERED_ERROR = -2;
    /** 第三方账号已存在 */
    public static final int ERR_CODE_BIND_USER_EXIST_ERROR = -3;
    /** 密码错误 */
    public static final int ERR_CODE_BIND_USER_PWD_ERROR = -4;
}
