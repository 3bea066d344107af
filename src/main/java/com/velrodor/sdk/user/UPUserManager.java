package com.velrodor.sdk.user;

import android.content.Context;

import com.velrodor.sdk.user.entity.UPBasicIconInfo;
import com.velrodor.sdk.user.entity.UPFundAcctInfo;
import com.velrodor.sdk.user.entity.UPPayCallBackInfo;
import com.velrodor.sdk.user.entity.UPSMSCodeInfo;
import com.velrodor.sdk.user.entity.UPUser;
import com.velrodor.sdk.user.entity.UPUserConfig;
import com.velrodor.sdk.user.entity.UPUserHistoryInfo;
import com.velrodor.sdk.user.entity.UPUserInfo;
import com.velrodor.sdk.user.entity.UPUserPrivilege;
import com.velrodor.sdk.user.internal.UserManager;

import java.util.List;

/**
 * 用户管理类。
 */
public class UPUserManager {

    /**
     * Each action value equals its constant's name. Code that matches the literal rather than the
     * constant breaks if a value is changed.
     */
    public static final String USER_LOGIN_STATE_CHANGE_ACTION = "USER_LOGIN_STATE_CHANGE_ACTION";
    public static final String USER_TOKEN_CHANGE_ACTION = "USER_TOKEN_CHANGE_ACTION";
    public static final String USER_TOKEN_EXPIRED_ACTION = "USER_TOKEN_EXPIRED_ACTION";

    public static final String USER_INFO_CHANGE_ACTION = "USER_INFO_CHANGE_ACTION";

    /**
     * 初始化用户管理类。
     *
     * @param context 上下文。
     */
    public static void init(Context context, UPUserConfig config) {
        // Every method asks UserManager.getInstance(context) and passes the same context on again.
        // This class holds no user state.
        UserManager.getInstance(context).init(context, config);
    }

    /**
     * 用户注册。
     *
     * @param context   上下文。
     * @param userName  用户名。
     * @param password  密码。
     * @param callback  请求回调。
     */
    public static void register(Context context, String userName, String password, UPUserCallback<String> callback) {
        UserManager.getInstance(context).register(context, userName, password, callback);
    }

    /**
     * 用户登录。
     *
     * @param context   上下文。
     * @param userName  用户名。
     * @param password  密码。
     * @param callback  请求回调。
     */
    public static void login(Context context, String userName, String password, UPUserCallback<UPUser> callback) {
        UserManager.getInstance(context).login(context, userName, password, callback);
    }

    /**
     * 第三方登录。
     *
     * @param context   上下文
     * @param openType  第三方类型
     * @param openId     第三方ID
     * @param token     token
     * @param callback  回调
     */
    public static void thirdPartyLogin(Context context, String openType, String openId, String token, UPUserInfo userInfo, UPUserCallback<UPUser> callback) {
        // Here openType comes before openId. bindOpen and phoneLogin take openId first, so check
        // the order when passing both.
        UserManager.getInstance(context).thirdPartyLogin(context, openType, openId, token, userInfo, callback);
    }

    /**
     * 绑定手机号
     *
     * @param context   上下文
     * @param mobile    手机号
     * @param smsCode   验证码
     * @param password  密码
     * @param callback  回调
     */
    public static void firstBindNewPhone(Context context, String mobile, String smsCode, String password, UPUserCallback callback) {
        // firstBindNewPhone delegates to bindNewPhone. Several callbacks in this class are raw
        // UPUserCallback, so the result type is not checked at compile time.
        UserManager.getInstance(context).bindNewPhone(context, mobile, smsCode, password, callback);
    }

    /**
     * 修改绑定手机号
     *
     * @param context
     * @param mobile
     * @param oldSmsCode
     * @param password
     * @param newMobile
     * @param newCode
     * @param callback
     */
    public static void modifyBindPhone(Context context, String mobile, String oldSmsCode, String password, String newMobile, String newCode, UPUserCallback callback) {
        UserManager.getInstance(context).modifyBindPhone(context, mobile, oldSmsCode, password, newMobile, newCode, callback);
    }

    /**
     * 修改绑定手机号
     *
     * @param context
     * @param mobile
     * @param password
     * @param newMobile
     * @param newCode
     * @param callback
     */
    public static void modifyBindPhoneByPass(Context context, String mobile, String password, String newMobile, String newCode, UPUserCallback callback) {
        UserManager.getInstance(context).modifyBindPhoneByPass(context, mobile, password, newMobile, newCode, callback);
    }

    /**
     * 解绑定手机号
     *
     * @param context   上下文
     * @param mobile    手机号码
     * @param smsCode   验证码
     * @param callback  回调
     */
    public static void unbindPhone(Context context, String mobile, String smsCode, UPUserCallback callback) {
        UserManager.getInstance(context).unbindPhone(context, mobile, smsCode, callback);
    }

    /**
     * 设置旧用户信息到新用户库
     *
     * @param context   上下文
     * @param user  oldUser
     * @param userInfo  oldUserInfo
     */
    public static void setThirdUser(Context context, UPUser user, UPUserInfo userInfo) {
        // setThirdUser delegates to setThirdUserInfo and takes no callback.
        UserManager.getInstance(context).setThirdUserInfo(context, user, userInfo);
    }

    /**
     * 绑定第三方
     *
     * @param context   上下文
     * @param openId    第三方id
     * @param openType  第三方类型
     * @param token     第三方token
     * @param userInfo  用户信息
     * @param callback  回调
     */
    public static void bindOpen(Context context, String openId, String openType, String token, String outGuid, UPUserInfo userInfo, UPUserCallback callback) {
        // This takes openId before openType, the reverse of thirdPartyLogin. outGuid sits between
        // token and userInfo.
        UserManager.getInstance(context).bindOpen(context, openId, openType, token, outGuid, userInfo, callback);
    }

    /**
     * 解绑第三方
     *
     * @param context  上下文
     * @param openId   第三方id
     * @param openType 第三方类型
     * @param token    第三方id的token
     * @param outGuid  第三方返回的唯一标示
     * @param callback 回调
     */
    public static void unbindOpen(Context context, String openId, String openType, String token, String outGuid, UPUserCallback callback) {
        UserManager.getInstance(context).unbindOpen(context, openId, openType, token, outGuid, callback);
    }

    /**
     * 重置密码。
     *
     * @param context   上下文。
     * @param userName  用户名。
     * @param smsCode     验证码。
     * @param newPassword 新密码。
     * @param surePassword 确认新密码。
     * @param callback
     */
    public static void resetPassword(Context context, String userName, String smsCode, String newPassword, String surePassword, UPUserCallback callback) {
        UserManager.getInstance(context).resetPassword(context, userName, smsCode, newPassword, surePassword, callback);
    }

    public static void bindFundAccount(Context context, String fundAccount, String fundPassword, String outer_guid, UPUserCallback callback) {
        UserManager.getInstance(context).bindFundAccount(context, fundAccount, fundPassword, outer_guid, callback);
    }

    public static void unBindFundAccount(Context context, String fundAccount, UPUserCallback callback) {
        UserManager.getInstance(context).unBindFundAccount(context, fundAccount, callback);
    }

    public static void getBindFundInfo(Context context, UPUserCallback<UPFundAcctInfo> callback) {
        UserManager.getInstance(context).getBindFundInfo(context, callback);
    }

    /**
     * 根据手机号获取uid。
     *
     * @param context  上下文
     * @param mobile   手机号
     * @param callback 回调
     */
    public static void getUidByMobile(Context context, String mobile, UPUserCallback<String> callback) {
        UserManager.getInstance(context).requestCode(context, mobile, callback);
    }

    /**
     * 退出登录。
     *
     * @param context 上下文。
     */
    public static void logout(Context context, UPUserCallback callback) {
        UserManager.getInstance(context).logout(context, callback);
    }

    /**
     * 修改密码。
     *
     * @param context     上下文。
     * @param oldPassword 密码。
     * @param newPassword 新密码。
     * @param callback    请求回调。
     */
    public static void modifyPassword(Context context, String oldPassword, String newPassword, UPUserCallback callback) {
        UserManager.getInstance(context).modifyPassword(context, oldPassword, newPassword, callback);
    }

    /**
     * 判断用户是否登录。
     *
     * @param context   上下文。
     * @return 若用户登录则返回true，否则返回false。
     */
    public static boolean isUserLogin(Context context) {
        return UserManager.getInstance(context).isUserLogin(context);
    }

    /**
     * 判断本地是否保存了用户登录信息。
     *
     * @param context   上下文。
     * @return 若本地保存了用户登录信息返回true，否则返回false。
     */
    public static boolean hasLocalLoginInfo(Context context) {
        return UserManager.getInstance(context).hasLocalLoginInfo(context);
    }

    /**
     * 获取用户信息。
     *
     * @param context 上下文。
     * @return 用户信息。
     */
    public static UPUser getUser(Context context) {
        return UserManager.getInstance(context).getUser(context);
    }

    /**
     * 获取用户信息。
     */
    public static UPUserInfo getUserInfo(Context context) {
        return UserManager.getInstance(context).getUserInfo(context);
    }

    /**
     * 获取用户权限。
     *
     * @param context   上下文。
     * @param callback  请求回调。
     */
    public static void getUserPrivilegeListWithoutAdvisor(Context context, UPUserCallback<List<UPUserPrivilege>> callback) {
        // getUserPrivilegeListWithoutAdvisor delegates to getPrivileges.
        UserManager.getInstance(context).getPrivileges(context, callback);
    }

    /**
     * 判断用户是否具有某个权限。
     *
     * @param context   上下文。
     * @param privilege 权限。
     * @return 用户具有该权限返回true，否则返回false。
     */
    public static boolean hasPrivilege(Context context, String privilege) {
        // This reads the user from getUser and issues no request. When getUser returns null the
        // answer is false.
        UPUser user = getUser(context);
        return user != null && user.hasPrivilege(privilege);
    }

    /**
     * 获取某个权限的剩余天数。
     *
     * @param context   上下文。
     * @param privilege 权限。
     * @return 该权限的剩余天数。
     */
    public static int getPrivilegeDays(Context context, String privilege) {
        // This returns 0 when getUser returns null, so 0 does not tell "no user" apart from "no
        // days left".
        UPUser user = getUser(context);
        return user != null ? user.getPrivilegeDays(privilege) : 0;
    }

    /**
     * 修改用户头像。
     *
     * @param context 上下文。
     * @param path    头像本地路径。
     * @param callback 请求回调
     */
    public static void modifyHeadPhoto(Context context, String path, UPUserCallback<String> callback) {
        UserManager.getInstance(context).uploadHeadPhoto(context, path, callback);
    }

    /**
     * 修改用户昵称。
     *
     * @param context  上下文。
     * @param nickname 昵称。
     */
    public static void modifyNickName(Context context, String nickname, UPUserCallback callback) {
        UserManager.getInstance(context).modifyNickName(context, nickname, callback);
    }

    /**
     * 修改用户感言
     *
     * @param context 上下文
     * @param remark  备注
     */
    public static void modifyRemark(Context context, String remark, UPUserCallback callback) {
        UserManager.getInstance(context).modifyRemark(context, remark, callback);
    }

    /**
     * 修改用户性别
     *
     * @param context 上下文
     * @param sex  性别
     */
    public static void modifySex(Context context, String sex, UPUserCallback callback) {
        UserManager.getInstance(context).modifySex(context, sex, callback);
    }

    /**
     * 请求快速登录短信验证码。
     *
     * @param context 上下文。
     * @param phone   手机号。
     * @param callback  请求回调。
     */
    public static void requestPhoneLoginSMSCode(Context context, String phone, UPUserCallback<UPSMSCodeInfo> callback) {
        UserManager.getInstance(context).requestLoginCode(context, phone, callback);
    }

    /**
     * 快速登录。
     *
     * @param context 上下文。
     * @param phone   手机号。
     * @param smsCode   验证码。
     * @param openId    第三方ID
     * @param openType  第三方类型
     * @param callback  请求回调。
     */
    public static void phoneLogin(Context context, String phone, String smsCode, String openId, String openType, UPUserCallback callback) {
        UserManager.getInstance(context).phoneLogin(context, phone, smsCode, openId, openType, callback);
    }

    /**
     * 请求注册验证码。
     *
     * @param context 上下文。
     * @param phone   手机号。
     * @param callback  请求回调。
     */
    public static void requestSMSCode(Context context, String phone, UPUserCallback<String> callback) {
        // The hard-coded 1 equals SEND_CODE_TYPE_REGISTER.
        UserManager.getInstance(context).requestSmsCode(context, phone, 1, callback);
    }

    /**
     * 请求验证码。
     *
     * @param context 上下文。
     * @param phone   手机号。
     * @param smsType   type
     *                  1 注册验证码 2 重置密码验证码 3 其他
     * @param callback  请求回调。
     */
    public static void requestSMSCode(Context context, String phone, int smsType, UPUserCallback<String> callback) {
        // smsType is forwarded unchanged. The documented values are SEND_CODE_TYPE_REGISTER (1),
        // SEND_CODE_TYPE_RESET_PASS (2) and SEND_CODE_TYPE_OTHER (3).
        UserManager.getInstance(context).requestSmsCode(context, phone, smsType, callback);
    }

    /**
     * 验证短信验证码。
     *
     * @param context    上下文。
     * @param account    账号。
     * @param smsCode    验证码。
     * @param guid       pass guid。
     * @param callback  回调
     */
    public static void verifySMSCode(Context context, String account, String smsCode, String guid, UPUserCallback callback) {
        UserManager.getInstance(context).verifySmsCode(context, account, smsCode, guid, callback);
    }

    /**
     * 刷新Token。
     *
     * @param context    上下文。
     * @param forceUpdate 忽略刷新token限制，直接强制刷新
     * @param callback 回调
     */
    public static void refreshToken(Context context, boolean forceUpdate, UPUserCallback callback) {
        UserManager.getInstance(context).refreshToken(context, forceUpdate, callback);
    }

    /**
     * 自动登录。
     *
     * @param context    上下文。
     */
    public static void autoLogin(Context context) {
        UserManager.getInstance(context).autoLogin(context);
    }

    /**
     * 获取上一次用户登录的信息
     *
     * @param context 上下文
     */
    public static UPUserHistoryInfo getLastLoginInfo(Context context) {
        return UserManager.getInstance(context).getLastLoginInfo(context);
    }

    /**
     * 更新用户权限
     *
     * @param context 上下文
     */
    public static void updatePrivilege(Context context, UPUserCallback<Void> callback) {
        UserManager.getInstance(context).updatePrivilege(context, callback);
    }

    /**
     * 判断是否已经获取了用户权限
     *
     * @param context 上下文
     * @return 是否已获取用户权限
     */
    public static boolean isUserRightInited(Context context) {
        // isUserRightInited delegates to isUserRightInit.
        return UserManager.getInstance(context).isUserRightInit(context);
    }

    /**
     * 获取基础图标信息
     * @param context 上下文
     */
    public static void getBasicIconInfo(Context context, UPUserCallback<List<UPBasicIconInfo>> callback) {
        UserManager.getInstance(context).getBasicIcons(context, callback);
    }

    /**
     * 检查是否已关注微信公众号
     *
     * @param context 上下文
     * @param source 检查信息来源标志
     * @param wx_markcode 微信信息唯一标志
     * @param callback 回调
     */
    public static void isFollowWeChatPublic(Context context, String source, String wx_markcode, UPUserCallback<Boolean> callback) {
        // isFollowWeChatPublic delegates to checkAccount.
        UserManager.getInstance(context).checkAccount(context, source, wx_markcode, callback);
    }

    /**
     * 查询某内容是否具有某权限，
     * @param context
     * @param rights
     * @param infoCount
     * @param callback
     */
    public static void getOrderListCount(Context context, int[] rights, int infoCount, UPUserCallback<Integer> callback) {
        // getOrderListCount delegates to queryUserRight. rights and infoCount are passed through
        // unchanged.
        UserManager.getInstance(context).queryUserRight(context, rights, infoCount, callback);
    }

    /**
     * 查询支付结果
     * @param context
     * @param outTradeNo 交易号
     * @param callback
     */
    public static void getPayCallBack(Context context, String outTradeNo, UPUserCallback<UPPayCallBackInfo> callback) {
        // getPayCallBack delegates to getPayCallback.
        UserManager.getInstance(context).getPayCallback(context, outTradeNo, callback);
    }

    /**
     * LOGIN_STATE_LOGIN is 0, which is also Java's default for an int, so a value of 0 alone does
     * not show that a state was ever stored.
     */
    public static final String KEY_LOGIN_STATE = "key_login_state";

    public static final int LOGIN_STATE_LOGIN = 0;

    public static final int LOGIN_STATE_LOGOUT = 1;

    /**
     * These values match the smsType numbers described for requestSMSCode.
     */
    public static final int SEND_CODE_TYPE_REGISTER = 1;

    public static final int SEND_CODE_TYPE_RESET_PASS = 2;

    public static final int SEND_CODE_TYPE_OTHER = 3;


}
