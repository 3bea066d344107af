/*
 * Keeps the signed-in user and their profile in memory, mirrors them to the local database, and
 * talks to the login server for logins, token refresh, rights, profile edits and SMS codes. Each
 * network method builds a request through UserRequestFactory and calls execute(). It then checks
 * the transport result, the outer _ret and the inner iRet in that order. On failure it throws
 * UserCoreException with either the server's code or a fixed fallback code. Token refresh is
 * driven by Handler messages on the main looper, which are scheduled ahead of expiry, retried with
 * backoff, and triggered at once by connectivity or screen-on broadcasts. The fields user,
 * userInfo, retryCount, loggedIn and initialized are shared by all these paths, and setAppId must
 * come before refreshToken, which rejects a negative app id.
 */
package com.velrodor.sdk.user.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.velrodor.base.encrypt.UPBlowFish;
import com.velrodor.base.encrypt.UPMD5;
import com.velrodor.base.log.UPLog;
import com.velrodor.sdk.user.UPUserManager;
import com.velrodor.sdk.user.db.UserDbManager;
import com.velrodor.sdk.user.entity.UPSMSCodeInfo;
import com.velrodor.sdk.user.entity.UPUser;
import com.velrodor.sdk.user.entity.UPUserHistoryInfo;
import com.velrodor.sdk.user.entity.UPUserInfo;
import com.velrodor.taf.http.HttpClient;
import com.velrodor.taf.network.TAFResponse;
import com.velrodor.taf.protocol.CRM.CommonRsp;
import com.velrodor.taf.protocol.CRM.GetModuleInfoRsp;
import com.velrodor.taf.protocol.CRM.GetUserInfoRsp;
import com.velrodor.taf.protocol.CRM.LoginAgent;
import com.velrodor.taf.protocol.CRM.LoginRsp;
import com.velrodor.taf.protocol.CRM.RefreshTokenRsp;
import com.velrodor.taf.protocol.CRM.RegAgent;
import com.velrodor.taf.protocol.CRM.SendCodeRsp;
import com.velrodor.taf.protocol.CRM.UpdateHeadUrlRsp;
import com.velrodor.taf.util.TAFLogger;

import java.io.File;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Handler.Callback so that the main-looper handler created in the constructor delivers
 * the token and privilege refresh messages to handleMessage.
 */
class UserCoreService implements Handler.Callback {
    private static final String TAG = "UPUserCoreService";

    /**
     * Every post of MSG_REFRESH_TOKEN in this class is preceded by removing the pending ones, so a
     * new schedule replaces the old one instead of adding to it.
     */
    private static final int MSG_REFRESH_TOKEN = 0;
    /**
     * Posted only by scheduleFirstPrivilegeUpdate and, unlike the token message, not removed
     * before posting.
     */
    private static final int MSG_REFRESH_PRIVILEGE = 1;

    private Context context;
    private Handler handler;
    private UPUser user;
    private UPUserInfo userInfo;
    /**
     * Counts consecutive failed token refreshes to drive the backoff in scheduleRetryRefresh; it
     * returns to 0 after a successful refresh or a logout.
     */
    private int retryCount = 0;
    /**
     * Starts false and becomes true after a successful login or token refresh in this instance. A
     * user restored from the database therefore satisfies isLogin but not isLoggedIn until then.
     */
    private boolean loggedIn = false;
    /**
     * Becomes true once refreshPrivilege has run or a login has succeeded; autoLogin reads it to
     * skip a second rights fetch.
     */
    private AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Stays -1 until setAppId is called. refreshToken throws -90003 while the value is negative,
     * and the other requests send whatever value it holds.
     */
    private int appId = -1;

    /**
     * Loads the saved user and that user's profile from the database, keyed by the user's cid or
     * by null when there is no user, so the getters work before any network call.
     */
    public UserCoreService(Context context) {
        this.context = context;

        // 创建用于网络请求的HttpClient
        HttpClient.defaultHttpClient();

        // 读取用户信息
        user = UserDbManager.getInstance(context).getUser();

        // 读取用户基本信息
        userInfo = UserDbManager.getInstance(context).getUserInfo(user != null ? user.cid : null);

        // 创建定时刷新Token的Handler
        // the provider is called from the SDK's user thread, which has no looper: the refresh runs on the main one
        handler = new Handler(Looper.getMainLooper(), this);

        // Any matching broadcast asks for an immediate token refresh; scheduleTokenRefreshDelayed
        // drops the request when there is no token or refresh token.
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                scheduleTokenRefreshDelayed(0);
            }
        };

        // 创建接收网络状态改变和屏幕亮起的广播接收器，收到后立即刷新Token
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        intentFilter.addAction("android.intent.action.SCREEN_ON");
        this.context.registerReceiver(receiver, intentFilter);
    }

    /**
     * Runs on the main thread. Both cases hand the work to UPUserManager with a null callback
     * instead of calling this class's refresh methods directly.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_REFRESH_TOKEN: {
                UPUserManager.refreshToken(context, true, null);
                break;
            }
            case MSG_REFRESH_PRIVILEGE: {
                UPUserManager.updatePrivilege(context, null);
                break;
            }
        }
        // Returning true marks every message as handled, including unknown what values.
        return true;
    }

    /**
     * Fetches module rights for the current token and appId. On iRet 0 it stores the hq rights and
     * the rights list on the user, saves the user and broadcasts an info change with isRightChange
     * true. Every other outcome only logs or falls through.
     */
    public void refreshPrivilege() {
        // 刷新用户模块权限信息
        final UPUser savedUser = user;
        if (savedUser != null && !TextUtils.isEmpty(savedUser.token)) {
            TAFResponse response = UserRequestFactory.buildGetUserModuleRequest(context, savedUser.token, appId).execute();
            if (response != null && response.isSuccessful()) {
                LoginAgent.GetUserModuleResponse resp = (LoginAgent.GetUserModuleResponse) response.result;
                if (resp._ret == 0 && resp.rsp != null) {
                    // 根据返回码更新模块权限
                    if (resp.rsp.iRet == 0) {
                        updateHqRights(resp.rsp);
                        user.setRights(resp.rsp.stRights);

                        // 实时更新数据库
                        UserDbManager.getInstance(context).saveUser(user);

                        sendUserInfoChange(true);
                    } else {
                        UPLog.e(context, TAG, "updatePrivilege  iRet: " + resp.rsp.iRet + "  sMsg: " + resp.rsp.sMsg);
                    }
                }
            }
        }
        // Set on every path, including no user or a failed request, so isInitialized turns true
        // even when no rights were loaded.
        initialized.set(true);
    }

    /**
     * Stores the raw rights string on the user first, then decrypts it and copies the rd field out
     * of the JSON. An empty input returns early and leaves the previous values in place.
     */
    private void updateHqRights(GetModuleInfoRsp rsp) {
        String hqRights = rsp.sHqRights;
        if (TextUtils.isEmpty(hqRights)) {
            return;
        }
        user.hqRights = hqRights;
        try {
            String decodeHqRights = UPBlowFish.decrypt(hqRights);
            if (!TextUtils.isEmpty(decodeHqRights)) {
                JSONObject json = new JSONObject(decodeHqRights);
                // optString yields an empty string for a missing key, so rd is overwritten rather
                // than kept.
                user.rd = json.optString("rd");
            }
        } catch (JSONException e) {
            UPLog.e(context, TAG, "updateHqRight exception:" + e.getMessage());
        }
    }

    /**
     * Returns the new profile, or null when there is no token, the request fails, iRet is non-zero
     * or the conversion yields null. Only the success path replaces the cached profile, saves it
     * and broadcasts an info change.
     */
    public UPUserInfo refreshUserInfo() {
        // 刷新用户基本信息
        final UPUser savedUser = user;
        if (savedUser != null && !TextUtils.isEmpty(savedUser.token)) {
            TAFResponse response = UserRequestFactory.buildGetUserInfoRequest(context, savedUser.token, appId).execute();
            if (response != null && response.isSuccessful()) {
                LoginAgent.GetUserInfoResponse resp = (LoginAgent.GetUserInfoResponse) response.result;
                if (resp._ret == 0 && resp.rsp != null) {
                    // 根据返回码保存用户基本信息
                    if (resp.rsp.iRet == 0) {
                        UPUserInfo savedUserInfo = UserConverter.toUserInfo(resp.rsp.stUserInfo);
                        if (savedUserInfo != null) {
                            this.userInfo = savedUserInfo;
                            UserDbManager.getInstance(context).saveUserInfo(savedUserInfo);
                            sendUserInfoChange(false);
                            return savedUserInfo;
                        }
                    } else {
                        UPLog.e(context, TAG, "getUserInfo  iRet: " + resp.rsp.iRet + "  sMsg: " + resp.rsp.sMsg);
                    }
                }
            }
        }
        return null;
    }

    public UPUser getUser() {
        return user;
    }

    public UPUserHistoryInfo getHistoryInfo() {
        return UserDbManager.getInstance(context).getUserHistory();
    }

    public UPUserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * True whenever a user with a non-empty uid is held, including one loaded from the database
     * before any server contact.
     */
    public boolean isLogin() {
        return user != null && !TextUtils.isEmpty(user.getUid());
    }

    /**
     * Stricter than isLogin, because it also needs the loggedIn flag.
     */
    public boolean isLoggedIn() {
        return loggedIn && getUser() != null && !TextUtils.isEmpty(getUser().getUid());
    }

    public boolean isInitialized() {
        return initialized.get();
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    /**
     * Uploads the image at filePath and returns the URL the server assigned. It throws -90004 for
     * an empty path or a missing file, -90003 without a token, the server's iRet when the upload
     * is rejected, and -90001 for any other failure.
     */
    public String modifyHeadPhoto(String filePath) throws UserCoreException {
        // 检查图片文件路径是否为空
        if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
            throw new UserCoreException(-90004);
        }

        // 检查 token 是否为空
        final UPUser savedUser = user;
        if (savedUser == null || TextUtils.isEmpty(savedUser.token)) {
            throw new UserCoreException(-90003);
        }

        // 上传文件并读取服务器返回的地址
        TAFResponse response = UserRequestFactory.buildUpdateHeadUrlRequest(context, user.token, filePath).execute();
        if (response != null && response.isSuccessful()) {
            RegAgent.UpdateHeadUrlResponse resp = (RegAgent.UpdateHeadUrlResponse) response.result;
            if (resp._ret == 0 && resp.rsp != null) {
                // 根据返回码读取服务器返回的地址
                if (resp.rsp.iRet == 0) {
                    String headUrl = resp.rsp.sHeadPicUrl;

                    // 实时更新用户信息
                    refreshUserInfo();
                    // The returned URL comes from the upload reply. The profile refresh just
                    // before it returns null on failure, and that result does not affect this
                    // return.
                    return headUrl;
                } else {
                    UPLog.e(context, TAG, "modifyHeadPhoto - Failed, iRet = " + resp.rsp.iRet + ", sMsg = " + resp.rsp.sMsg);
                    throw new UserCoreException(resp.rsp.iRet);
                }
            }
        }

        // 请求发生错误，抛出错误代码
        throw new UserCoreException(-90001);
    }

    /**
     * Each of the three modify methods resends the other two fields from the cached profile,
     * because the update request always carries nickname, sex and remarks together. A null profile
     * throws -90003 before any request is made.
     */
    public void modifyRemarks(String remarks) throws UserCoreException {
        // 检查用户基本信息是否为空
        if (userInfo == null) {
            throw new UserCoreException(-90003);
        }

        String nickName = userInfo.nickName;
        String sex = userInfo.sex;

        updateUserInfo(nickName, sex, remarks);
    }

    public void modifyNickName(String nickName) throws UserCoreException {
        // 检查用户基本信息是否为空
        if (userInfo == null) {
            throw new UserCoreException(-90003);
        }

        String remarks = userInfo.remarks;
        String sex = userInfo.sex;
        updateUserInfo(nickName, sex, remarks);
    }

    public void modifySex(String sex) throws UserCoreException {
        // 检查用户基本信息是否为空
        if (userInfo == null) {
            throw new UserCoreException(-90003);
        }

        String nickName = userInfo.nickName;
        String remarks = userInfo.remarks;
        updateUserInfo(nickName, sex, remarks);
    }

    /**
     * Requires a user with a token. Callers have already checked userInfo for null; that check
     * matters because success writes the three values into userInfo before saving it and
     * broadcasting.
     */
    private void updateUserInfo(String nickName, String sex, String remarks) throws UserCoreException {
        // 检查token是否有效
        final UPUser savedUser = user;
        if (savedUser == null || TextUtils.isEmpty(savedUser.token)) {
            throw new UserCoreException(-90003);
        }

        // 执行网络请求
        TAFResponse response = UserRequestFactory.buildUpdateExInfoRequest(context, user.token, nickName, sex, remarks).execute();
        if (response != null && response.isSuccessful()) {
            RegAgent.UpdateExInfoResponse resp = (RegAgent.UpdateExInfoResponse) response.result;
            if (resp._ret == 0 && resp.rsp != null) {
                // A rejected update throws the server code and leaves the cached profile
                // unchanged.
                if (resp.rsp.iRet != 0) {
                    UPLog.e(context, TAG, "updateUserInfo - Failed, iRet = " + resp.rsp.iRet + ", sMsg = " + resp.rsp.sMsg);
                    throw new UserCoreException(resp.rsp.iRet);
                }
                // 更新本地用户基本信息并保存
                userInfo.nickName = nickName;
                userInfo.sex = String.valueOf(sex);
                userInfo.remarks = remarks;
                UserDbManager.getInstance(context).saveUserInfo(userInfo);
                sendUserInfoChange(false);
                return;
            }
        }

        // 请求发生错误，抛出错误代码
        throw new UserCoreException(-90001);
    }

    /**
     * Acts only when a saved user record exists. With a token it refreshes the token, the profile
     * and, if not yet initialized, the rights. Without a token it logs in again from the saved
     * credentials.
     */
    public void autoLogin() {
        final UPUser savedUser = user;
        if (savedUser == null) {
            return;
        }

        if (!TextUtils.isEmpty(savedUser.token)) {
            try {
                // Passes true, so a -1 or -2 reply logs out and broadcasts expiry. An exception
                // here skips the profile and rights steps and is printed, not rethrown.
                refreshToken(true);
                refreshUserInfo();
                if (!initialized.get()) {
                    refreshPrivilege();
                }
            } catch (UserCoreException e) {
                e.printStackTrace();
            }
        } else {
            // The saved keys are account plus password for a password login, or platform_name plus
            // open_id or union_id for an open-platform login. Any other combination does nothing.
            Map<String, String> accounts = UserDbManager.getInstance(context).getUserAccounts();
            if (accounts == null) {
                return;
            }
            String account = accounts.get("account");
            String password = accounts.get("password");
            if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
                try {
                    commonLogin(account, password);
                    // Secrets are cleared only after the login succeeds; a failed login calls
                    // logout, which clears them as well.
                    UserDbManager.getInstance(context).clearUserAccountSecrets();
                } catch (UserCoreException e) {
                    UPLog.e(context, TAG, e);
                    logout();
                }
            } else {
                String openPlatFormName = accounts.get("platform_name");
                String openId = accounts.get("open_id");
                String unionId = accounts.get("union_id");
                // The platform name is required, along with at least one of openId and unionId.
                if (!TextUtils.isEmpty(openPlatFormName) && (!TextUtils.isEmpty(openId) || !TextUtils.isEmpty(unionId))) {
                    try {
                        // 开放平台自动登录不进行绑定操作
                        openLogin(openPlatFormName, openId, unionId, null);
                        UserDbManager.getInstance(context).clearUserAccountSecrets();
                    } catch (UserCoreException e) {
                        UPLog.e(context, TAG, e);
                        logout();
                    }
                }
            }
        }
    }

    /**
     * On iRet 0, stores the converted user and profile, records the account under the uid,
     * broadcasts login state 0 and schedules a token refresh. The rights check and the initialized
     * and loggedIn flags are still set when conversion gives no uid, and the possibly null user is
     * returned.
     */
    public UPUser commonLogin(final String account, String password) throws UserCoreException {
        TAFLogger.logFile(TAG, "commonLogin");
        // 执行网络请求
        if (!TextUtils.isEmpty(password)) {
            // Lowercasing with the default locale happens before both the request and the MD5, so
            // the hash kept on the user matches the password that was sent.
            password = password.toLowerCase(Locale.getDefault());
        }
        final String sPassword = password;
        TAFResponse response = UserRequestFactory.buildCommonLoginRequest(context, account, password, account, "", appId).execute();
        if (response != null && response.isSuccessful()) {
            LoginAgent.CommonLoginResponse resp = (LoginAgent.CommonLoginResponse) response.result;
            if (resp._ret == 0 && resp.rsp != null) {
                // 对返回码进行检查
                if (resp.rsp.iRet == 0) {
                    // 对返回数据进行转换
                    UPUser savedUser = UserConverter.toUser(UPMD5.encode(sPassword), resp.rsp);
                    UPUserInfo savedUserInfo = UserConverter.toUserInfo(resp.rsp.stUserInfo);

                    // 保存转换结果，发送登录状态变化广播，并安排token刷新任务
                    if (savedUser != null && !TextUtils.isEmpty(savedUser.uid)) {
                        this.user = savedUser;
                        UserDbManager.getInstance(context).saveUser(savedUser);
                        UserDbManager.getInstance(context).saveUserAccount(savedUser.uid, account);
                        if (savedUserInfo != null) {
                            this.userInfo = savedUserInfo;
                            UserDbManager.getInstance(context).saveUserInfo(savedUserInfo);
                        }
                        sendLoginStateChange(0);
                        scheduleTokenRefresh();

                        TAFLogger.logFile(TAG, "commonLogin succ uid: " + savedUser.uid);
                    } else {
                        TAFLogger.logFile(TAG, "commonLogin parse failed");
                    }
                    scheduleFirstPrivilegeUpdate(resp.rsp);
                    initialized.set(true);
                    loggedIn = true;
                    return savedUser;
                } else {
                    // 根据返回码抛出相应异常
                    TAFLogger.logFile(TAG, "commonLogin error:" + resp.rsp.iRet + ", msg:" + resp.rsp.sMsg);
                    // The exception carries both the server code and its message; mobileLogin
                    // passes only the code.
                    throw new UserCoreException(resp.rsp.iRet, resp.rsp.sMsg);
                }
            }
        }

        // 请求发生错误，抛出友好提示的错误代码
        TAFLogger.logFile(TAG, "commonLogin error");
        // This single code covers a null or failed transport response, a non-zero _ret and a
        // missing rsp alike.
        throw new UserCoreException(-90001);
    }

    /**
     * Follows the same storage, broadcast and scheduling flow as commonLogin but sends the SMS
     * code and area code, and records the username as the account.
     */
    public UPUser mobileLogin(String username, String password, String smsAreaCode, String smsCode) throws UserCoreException {
        // 执行网络请求
        TAFResponse response = UserRequestFactory.buildMobileLoginRequest(context, username, smsCode, smsAreaCode, appId, password).execute();
        if (response != null && response.isSuccessful()) {
            LoginAgent.MobileLoginResponse resp = (LoginAgent.MobileLoginResponse) response.result;
            if (resp._ret == 0 && resp.rsp != null) {
                // 对返回码进行检查
                if (resp.rsp.iRet == 0) {
                    // 对返回数据进行转换
                    String passMd5 = UPMD5.encode(password);
                    // Here the password is hashed as given and the digest is lowercased
                    // afterwards, the reverse of commonLogin's order; a null digest passes through
                    // unchanged.
                    UPUser savedUser = UserConverter.toUser(passMd5 != null ? passMd5.toLowerCase() : passMd5, resp.rsp);
                    UPUserInfo savedUserInfo = UserConverter.toUserInfo(resp.rsp.stUserInfo);

                    // 保存转换结果，发送登录状态变化广播，并安排token刷新任务
                    if (savedUser != null && !TextUtils.isEmpty(savedUser.uid)) {
                        this.user = savedUser;
                        UserDbManager.getInstance(context).saveUser(savedUser);
                        UserDbManager.getInstance(context).saveUserAccount(savedUser.uid, username);
                        if (savedUserInfo != null) {
                            this.userInfo = savedUserInfo;
                            UserDbManager.getInstance(context).saveUserInfo(savedUserInfo);
                        }
                        sendLoginStateChange(0);
                        scheduleTokenRefresh();
                    }
                    scheduleFirstPrivilegeUpdate(resp.rsp);
                    initialized.set(true);
                    loggedIn = true;
                    return savedUser;
                } else {
                    // 根据返回码抛出相应异常
                    throw new UserCoreException(resp.rsp.iRet);
                }
            }
        }

        // 请求发生错误，抛出友好提示的错误代码
        throw new UserCoreException(-90001);
    }

    /**
     * Logs in through an open-platform identity, optionally sending profile data to bind. The
     * union id takes the hash's place in the converted user, and the platform name, open id and
     * union id are saved as the open account.
     */
    public UPUser openLogin(String openPlatformName, String openPlatformId, String unionId, UPUserInfo bindUserInfo) throws UserCoreException {
        TAFLogger.logFile(TAG, "openLogin");
        // 执行网络请求
        TAFResponse response = UserRequestFactory.buildOpenLoginRequest(context, openPlatformName, unionId, openPlatformId, bindUserInfo, appId).execute();
        if (response != null && response.isSuccessful()) {
            LoginAgent.OpenLoginResponse resp = (LoginAgent.OpenLoginResponse) response.result;
            if (resp._ret == 0 && resp.rsp != null) {
                // 对返回码进行检查
                if (resp.rsp.iRet == 0) {
                    // 对返回数据进行转换
                    UPUser savedUser = UserConverter.toUser(unionId, resp.rsp);
                    UPUserInfo savedUserInfo = UserConverter.toUserInfo(resp.rsp.stUserInfo);

                    // 保存转换结果，发送登录状态变化广播，并安排token刷新任务
                    if (savedUser != null && !TextUtils.isEmpty(savedUser.uid)) {
                        this.user = savedUser;
                        UserDbManager.getInstance(context).saveUser(savedUser);
                        UserDbManager.getInstance(context).saveOpenAccount(savedUser.uid, openPlatformName, openPlatformId, unionId);
                        if (savedUserInfo != null) {
                            this.userInfo = savedUserInfo;
                            UserDbManager.getInstance(context).saveUserInfo(savedUserInfo);
                        }
                        sendLoginStateChange(0);
                        scheduleTokenRefresh();

                        TAFLogger.logFile(TAG, "openLogin succ uid: " + savedUser.uid);
                    } else {
                        TAFLogger.logFile(TAG, "openLogin parse failed");
                    }
                    scheduleFirstPrivilegeUpdate(resp.rsp);
                    initialized.set(true);
                    loggedIn = true;
                    return savedUser;
                } else {
                    // 根据返回码抛出相应异常
                    TAFLogger.logFile(TAG, "openLogin error:" + resp.rsp.iRet + ", msg:" + resp.rsp.sMsg);
                    throw new UserCoreException(resp.rsp.iRet, resp.rsp.sMsg);
                }
            }
        }

        TAFLogger.logFile(TAG, "openLogin error");
        // 请求发生错误，抛出友好提示的错误代码
        throw new UserCoreException(-90001);
    }

    /**
     * Replaces the cached user and profile without touching the database or the token schedule. A
     * login-state broadcast goes out only on a transition: going from both null to either one set
     * sends 0, and going from either one set to both null sends 1. Swapping one signed-in user for
     * another sends none. The info-change broadcast always follows.
     */
    public void setUser(UPUser savedUser, UPUserInfo savedUserInfo) {
        boolean loggedInChanged = false;
        if (user == null && userInfo == null && (savedUser != null || savedUserInfo != null)) {
            loggedInChanged = true;
        }
        boolean loggedOutChanged = false;
        if ((user != null || userInfo != null) && savedUser == null && savedUserInfo == null) {
            loggedOutChanged = true;
        }
        this.user = savedUser;
        this.userInfo = savedUserInfo;
        if (loggedInChanged || loggedOutChanged) {
            sendLoginStateChange(loggedInChanged ? 0 : 1);
        }
        sendUserInfoChange(false);
    }

    /**
     * Exchanges the refresh token for a new token. It throws -90003 without a user or while appId
     * is negative, and returns without a request when either token is empty.
     */
    public void refreshToken(boolean sendExpireBroadcast) throws UserCoreException {
        if (user == null || appId < 0) {
            throw new UserCoreException(-90003);
        }
        TAFLogger.logFile(TAG, "refreshToken uid: " + user.uid);
        // 执行网络请求
        if (!TextUtils.isEmpty(user.token) && !TextUtils.isEmpty(user.refreshToken)) {
            TAFResponse response = UserRequestFactory.buildRefreshTokenRequest(context, user.refreshToken, user.token, appId).execute();
            if (response != null && response.isSuccessful()) {
                LoginAgent.RefreshTokenResponse resp = (LoginAgent.RefreshTokenResponse) response.result;
                if (resp._ret == 0 && resp.rsp != null) {
                    // 根据Token刷新结果判断是否需要注销，或者是进行重试
                    TAFLogger.logFile(TAG, "refreshToken iRet: " + resp.rsp.iRet + " sMsg: " + resp.rsp.sMsg);
                    if (resp.rsp.iRet == 0) {
                        user.token = resp.rsp.sToken;
                        user.tokenRefreshTime = System.currentTimeMillis();
                        // Both expiries are stored as offsets from the server's clock and later
                        // added to the local tokenRefreshTime. For example, lSysTime 1,000 with
                        // lTokenExpire 7,201,000 stores 7,200,000.
                        user.tokenExpire = resp.rsp.lTokenExpire - resp.rsp.lSysTime;
                        user.refreshTokenExpire = resp.rsp.lRefreshTokenExpire - resp.rsp.lSysTime;
                        TAFLogger.logFile(TAG, "refreshToken refreshTime: " + user.tokenRefreshTime
                                + " tokenExpire: " + user.tokenExpire + "  refreshTokenExpire: " + user.refreshTokenExpire);
                        UserDbManager.getInstance(context).saveUser(user);
                        retryCount = 0;
                        sendTokenChangeBroadcast();
                        scheduleTokenRefresh();
                        // A session restored from the database is first announced as logged in
                        // here, on its first successful refresh.
                        if (!loggedIn) {
                            sendLoginStateChange(0);
                            loggedIn = true;
                        }
                        return;
                    } else if (resp.rsp.iRet == -1 || resp.rsp.iRet == -2) {
                        // For -1 and -2 no retry is scheduled. Logout and the expiry broadcast
                        // happen only when sendExpireBroadcast is true, and the code is thrown
                        // either way.
                        if (sendExpireBroadcast) {
                            logout();
                            sendTokenExpiredBroadcast();
                        }
                        throw new UserCoreException(resp.rsp.iRet);
                    } else {
                        // Any other server code schedules a backoff retry before throwing.
                        scheduleRetryRefresh();
                        throw new UserCoreException(resp.rsp.iRet);
                    }
                }
            }
            // 请求发生错误，抛出友好提示的错误代码
            TAFLogger.logFile(TAG, "refreshToken error");
            // A transport failure, a non-zero _ret or a missing rsp also schedules a retry, then
            // throws -90001.
            scheduleRetryRefresh();
            throw new UserCoreException(-90001);
        }
    }

    /**
     * A successful change logs out locally, clearing the stored user and saved secrets, so the
     * current session ends.
     */
    public void modifyPassword(String oldPass, String newPass) throws UserCoreException {
        final UPUser savedUser = user;

        // 检查token是否有效
        if (savedUser == null || TextUtils.isEmpty(savedUser.token)) {
            throw new UserCoreException(-90003);
        }

        // 执行网络请求
        TAFResponse response = UserRequestFactory.buildModPassWordRequest(context, user.token, oldPass, newPass).execute();
        if (response != null && response.isSuccessful()) {
            RegAgent.ModPassWordResponse resp = (RegAgent.ModPassWordResponse) response.result;
            if (resp._ret == 0 && resp.rsp != null) {
                // 根据返回码进行处理
                if (resp.rsp.iRet == 0) {
                    // 修改成功后注销登录
                    logout();
                    return;
                } else {
                    throw new UserCoreException(resp.rsp.iRet);
                }
            }
        }

        // 请求错误，抛出异常
        throw new UserCoreException(-90001);
    }

    /**
     * Clears the in-memory and stored user, the profile and the saved account secrets, resets the
     * retry count and broadcasts login state 1.
     */
    public void logout() {
        this.user = null;
        this.userInfo = null;
        this.retryCount = 0;
        UserDbManager.getInstance(context).clearUser();
        UserDbManager.getInstance(context).clearUserInfo();
        UserDbManager.getInstance(context).clearUserAccountSecrets();
        sendLoginStateChange(1);
    }

    private void sendTokenExpiredBroadcast() {
        Intent action = new Intent("USER_TOKEN_EXPIRED_ACTION");
        // setPackage limits delivery to receivers inside this app's own package.
        action.setPackage(context.getPackageName());
        context.sendBroadcast(action);
    }

    private void sendTokenChangeBroadcast() {
        Intent action = new Intent("USER_TOKEN_CHANGE_ACTION");
        action.setPackage(context.getPackageName());
        context.sendBroadcast(action);
    }

    private void sendLoginStateChange(int loginAction) {
        Intent action = new Intent("USER_LOGIN_STATE_CHANGE_ACTION");
        action.setPackage(context.getPackageName());
        // This class passes 0 after a login or a first successful refresh, and 1 on logout or when
        // setUser clears both values.
        action.putExtra("key_login_state", loginAction);
        context.sendBroadcast(action);
    }

    private void sendUserInfoChange(boolean isRightChange) {
        Intent action = new Intent("USER_INFO_CHANGE_ACTION");
        action.setPackage(context.getPackageName());
        action.putExtra("isRightChange", isRightChange);
        context.sendBroadcast(action);
    }

    /**
     * Divides the server time by 1000 before comparing it with the registration date. For example,
     * 1,000,005,000 becomes 1,000,005; against a date of 1,000,000 the difference is 5, so the
     * delayed rights refresh is posted.
     */
    private void scheduleFirstPrivilegeUpdate(LoginRsp rsp) {
        // 注册时间与服务器时间相差不到10秒时，5秒后再刷新权限
        if (Math.abs(((rsp.lSysTime / 1000) - rsp.stUserInfo.iRegDate)) < 10) {
            handler.sendEmptyMessageDelayed(MSG_REFRESH_PRIVILEGE, 5 * 1000);
        }
    }

    /**
     * The delay is expiry minus now minus ten minutes, then clamped. A token expiring in 2 hours
     * gives 110 minutes; one expiring in 12 minutes gives 2, raised to 5; one expiring in 10 hours
     * gives 590, capped at 360. An already expired token also waits 5 minutes.
     */
    private void scheduleTokenRefresh() {
        // 安排token刷新
        final UPUser savedUser = user;
        if (savedUser == null || TextUtils.isEmpty(savedUser.token) || TextUtils.isEmpty(savedUser.refreshToken)) {
            return;
        }

        // 清除之前的定时任务
        handler.removeMessages(MSG_REFRESH_TOKEN);

        // 安排到token失效期前10分钟进行刷新，最短5分钟
        long delay = Math.max(savedUser.tokenRefreshTime + savedUser.tokenExpire - System.currentTimeMillis() - 10 * 60 * 1000, 5 * 60 * 1000);

        // 最长360分钟后刷新
        delay = Math.min(delay, 360 * 60 * 1000);

        handler.sendEmptyMessageDelayed(MSG_REFRESH_TOKEN, delay);
    }

    /**
     * Replaces any pending refresh with one after delay milliseconds, with negative values clamped
     * to 0; the broadcast receiver passes 0.
     */
    private void scheduleTokenRefreshDelayed(long delay) {
        // 安排token刷新
        final UPUser savedUser = user;
        if (savedUser == null || TextUtils.isEmpty(savedUser.token) || TextUtils.isEmpty(savedUser.refreshToken)) {
            return;
        }

        // 清除之前的定时任务
        handler.removeMessages(MSG_REFRESH_TOKEN);

        // 安排刷新
        delay = Math.max(delay, 0);
        handler.sendEmptyMessageDelayed(MSG_REFRESH_TOKEN, delay);
    }


    /**
     * The first retry waits 2 s, the second 4 s, and the tenth 20 s. From the eleventh on, each
     * retry waits 30 minutes until a success resets the count. Without tokens the method returns
     * before counting.
     */
    private void scheduleRetryRefresh() {
        // 安排token刷新
        final UPUser savedUser = user;
        if (savedUser == null || TextUtils.isEmpty(savedUser.token) || TextUtils.isEmpty(savedUser.refreshToken)) {
            return;
        }

        // 前10次重试间隔逐次增加2秒，之后每30分钟重试一次
        retryCount++;
        long delay = retryCount <= 10 ? retryCount * 2 * 1000 : 30 * 60 * 1000;

        // 清除之前的定时任务
        handler.removeMessages(MSG_REFRESH_TOKEN);

        handler.sendEmptyMessageDelayed(MSG_REFRESH_TOKEN, delay);
    }

    /**
     * Requests an SMS code for the phone. iRet 0 and 1 both succeed, and registered is true only
     * for 1, alongside the returned code id. Any other iRet is thrown, and a failed request throws
     * -90001.
     */
    public UPSMSCodeInfo sendSmsCode(String phone) throws UserCoreException {
        TAFResponse response = UserRequestFactory.buildLoginSendCodeRequest(context, phone).execute();
        if (response != null && response.isSuccessful()) {
            LoginAgent.SendCodeResponse resp = (LoginAgent.SendCodeResponse) response.result;
            if (resp._ret == 0 && resp.rsp != null) {
                if (resp.rsp.iRet == 0 || resp.rsp.iRet == 1) {
                    UPSMSCodeInfo info = new UPSMSCodeInfo();
                    info.registered = (resp.rsp.iRet == 1);
                    info.codeId = resp.rsp.sCodeID;
                    return info;
                } else {
                    // 根据返回码抛出相应异常
                    throw new UserCoreException(resp.rsp.iRet);
                }
            }
        }

        // 请求发生错误，抛出友好提示的错误代码
        throw new UserCoreException(-90001);
    }

}
