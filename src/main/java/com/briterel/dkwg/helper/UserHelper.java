/*
 * Drives account actions against the server: login by mobile code, by stock account, by
 * third-party code or by a stored token, plus logout, password reset, registration, SMS codes,
 * consume and income lists, and the user-detail fetch. Each call builds an ordered parameter map
 * and posts it through ApiClient, with a com.briterel.dkwg.http.RequestCallback whose failure hook
 * is onError. The login and register calls add the device type and token from getDeviceParams. The
 * login success paths share the same steps: store the returned user JSON in SessionManager, check
 * the self-stock version, fetch user detail, clear expired confirmation flags, and open
 * registration or questionnaire screens when the response asks for them. clearLoginData removes
 * the stored session state.
 */
package com.briterel.dkwg.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import base.framework.core.data.DataCleaner;
import session.SessionManager;
import com.rendatro.qcy.http.ApiClient;
import base.framework.core.device.DeviceInfo;
import base.framework.core.util.LoginState;
import com.rendatro.qcy.util.Preconditions;
import com.rendatro.qcy.util.StringUtils;

import com.rendatro.qcy.entity.ConsumeEntity;
import com.briterel.dkwg.http.RequestCallback;
import com.briterel.dkwg.ui.activity.QuestionnaireOpenActivity;
import com.briterel.dkwg.ui.activity.RegisterUserInfoOpenActivity;
import com.briterel.dkwg.ui.activity.account.ModifyPwdActivity;
import com.rendatro.qcy.ui.activity.account.WXBindPhoneActivity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 用户相关逻辑管理
 * 1. 登录、退出
 * 2. 注册、发送短信
 * 3. 忘记密码
 */
public class UserHelper {

    /**
     * Key under which getDeviceParams sends deviceTypeValue.
     */
    private static final String deviceTypeKey = "deviceType";
    /**
     * Key for the device token, used by getDeviceParams and, on its own, by logout.
     */
    private static final String deviceTokenKey = "deviceToken";

    public static final String deviceTypeValue = "1";

    /** 退出登录回调 */
    public interface LogoutCallback {
        /**
         * result is true, with a fixed success message, only after local login data has been
         * cleared; it is false with the server's error text otherwise.
         */
        void onLogoutResult(String message, boolean result);
    }

    /**
     * 退出登陆
     */
    public static void logout(Context context, final LogoutCallback callback) {
        // Sends only the device token, not the full device parameter set. Local data is cleared
        // only on success, so a failed logout leaves the stored session and pending requests in
        // place.
        Map<String, Object> pars = new HashMap<>();
        pars.put(deviceTokenKey, DeviceInfo.getDeviceToken());
        ApiClient.getInstance().postRequest(pars, "/api/user/logout.do", new RequestCallback<String>(context) {
            @Override
            public void onSuccess(String obj) {
                super.onSuccess(obj);
                clearLoginData(context);
                callback.onLogoutResult("退出账号成功", true);
            }

            @Override
            public void onError(int code, int errno, String errmsg, String cuserid) {
                super.onError(code, errno, errmsg, cuserid);
                callback.onLogoutResult(errmsg, false);
            }
        });
    }

    /**
     * 获取登录后所有请求需要添加的参数
     */
    public static Map<String, String> getAuthParams (Context context) {
        // LinkedHashMap keeps insertion order, so the result iterates as auth, deviceType,
        // deviceToken. auth holds the stored to_ken user value.
        Map<String, String> pars = new LinkedHashMap<>();
        pars.put("auth", SessionManager.getInstance().getUserValue(context, "to_ken"));
        pars.putAll(getDeviceParams(context));
        return pars;
    }

    /**
     * 手机号登录
     * @param context
     * @param mobile
     * @param pwd
     * @param cb
     */
    public static void loginByMobile (final Context context, final String mobile, String pwd, final RequestCallback<JSONObject> cb) {
        // A null context, mobile or pwd is rejected by Preconditions before any request is made.
        Preconditions.checkNotNull(context, "context can not be null");
        Preconditions.checkNotNull(mobile, "mobile can not be null");
        Preconditions.checkNotNull(pwd, "pwd can not be null");

        Map<String, Object> pars = new LinkedHashMap<>();
        pars.put("mobile", mobile);
        // pwd travels under the key code, the same key register uses for the SMS code.
        pars.put("code", pwd);
        pars.putAll(getDeviceParams(context));

        ApiClient.getInstance().postRequest(pars, "/api/user/loginByMobile.do", new RequestCallback<JSONObject>(context) {
            @Override
            public void onSuccess(JSONObject obj) {
                // The user info is saved first, so the stored session is updated before any of the
                // steps below run.
                SessionManager.getInstance().saveUserInfo(context, obj.toString());
                // selfStockVersion defaults to "0" when absent and is passed to
                // SelfStockHelper.checkStockVersion with the application context.
                String stockVersion = obj.optString("selfStockVersion","0");
                SelfStockHelper.checkStockVersion(context.getApplicationContext(), stockVersion);

                //登陆成功后拉取用户详情
                fetchUserDetail(context.getApplicationContext(), null);

                // The caller's onSuccess runs before the flag cleanup and screen launches below;
                // cb may be null.
                if (cb != null) {
                    cb.onSuccess(obj);
                }

                //清除过期的未确认标识
                String certcodes = obj.optString("expiredCertCode","");
                // expiredCertCode is a comma-separated list: "A,B" calls clearConfirmed for A and
                // then for B. An absent or empty field skips the loop.
                if (!TextUtils.isEmpty(certcodes)) {
                    String[] certcodeArr = certcodes.split(",");
                    for (String certcode : certcodeArr) {
                        ConfirmingHelp.clearConfirmed(context, certcode);
                    }
                }

                // Only registrationStatus "-1" opens the registration info screen, with the
                // compliance message; an absent field defaults to "0" and opens nothing.
                if(TextUtils.equals("-1", obj.optString("registrationStatus", "0"))){
                    String registrationComplianceMsg = obj.optString("registrationComplianceMsg", "");
                    RegisterUserInfoOpenActivity.open(context, registrationComplianceMsg);
                }

                // optInt returns 0 when riskAskStatus is absent or not numeric, so only a non-zero
                // status opens the questionnaire, and that status is passed along.
                int riskAskStatus = obj.optInt("riskAskStatus");
                if(riskAskStatus != 0){
                    QuestionnaireOpenActivity.open(context, riskAskStatus);
                }

            }

            @Override
            public void onError(int code, int errno, String errmsg, String cuserid) {
                super.onError(code, errno, errmsg, cuserid);
                // errno 4001 opens ModifyPwdActivity with the phone and type 1; the error is still
                // reported to cb afterwards.
                if(errno == 4001) {
                    Intent resetPwdIntent = new Intent(context, ModifyPwdActivity.class);
                    resetPwdIntent.putExtra("phone",mobile);
                    resetPwdIntent.putExtra("type",1);

                    // Starting an activity from a non-Activity context requires
                    // FLAG_ACTIVITY_NEW_TASK, otherwise Android throws; CLEAR_TOP is added
                    // together with it.
                    if (!(context instanceof Activity)) {

                        resetPwdIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(resetPwdIntent);

                }else if(errno == 4002) {
                    // errno 4002 replaces the server text with a fixed message, so cb sees the
                    // replacement rather than the original errmsg.
                    errmsg = "账号异常,请联系客服";
                }

                if (cb != null) {
                    cb.onError(code, errno, errmsg, cuserid);
                }
            }
        });
    }

    /**
     * 获取设备相关参数，每次请求都需要添加
     */
    private static Map<String, String> getDeviceParams(Context context) {
        // Builds a fresh ordered map, deviceType then deviceToken, on every call, so the token is
        // read anew each time. Callers merge it with putAll after their own keys.
        Map<String, String> pars = new LinkedHashMap<>();
        pars.put(deviceTypeKey, deviceTypeValue);
        pars.put(deviceTokenKey, DeviceInfo.getDeviceToken());
        return pars;
    }

    /**
     * 重置密码回调接口
     */
    public interface ResetPasswordCallback {
        /**
         * success is true with the request's getErrorMessage() text, or false with the error text.
         */
        void onResetResult(boolean success, String message);
    }

    /**
     * 重置密码
     * @param context
     * @param mobile
     * @param pwd
     * @param code
     * @param cb
     */
    public static void resetPassword(final Context context, final String mobile, String pwd, String code, final ResetPasswordCallback cb) {
        // All four arguments are checked for null before the request. cb is called without a check
        // and must be non-null.
        Preconditions.checkNotNull(context, "context can not be null");
        Preconditions.checkNotNull(mobile, "mobile can not be null");
        Preconditions.checkNotNull(pwd, "pwd can not be null");
        Preconditions.checkNotNull(code, "code can not be null");

        Map<String, Object> pars = new LinkedHashMap<>();
        pars.put("mobile", mobile);
        // Here the new password goes under password and the SMS code under code, whereas
        // loginByMobile puts the password under code.
        pars.put("password", pwd);
        pars.put("code", code);

        ApiClient.getInstance().postRequest(pars, "/api/user/forgetPassword.do", new RequestCallback<Object>(context){
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);

                //清除本地登录信息
                SessionManager.getInstance().deleteStore(context);

                // Because the store is deleted before reporting, the user is logged out locally
                // after a successful reset.
                cb.onResetResult(true, getErrorMessage());
            }

            @Override
            public void onError(int code, int errno, String errmsg, String cuserid) {
                super.onError(code, errno, errmsg, cuserid);
                cb.onResetResult(false, errmsg);
            }
        });
    }

    /**
     * 消费列表回调
     */
    public interface ConsumeListCallback {
        /**
         * Shared by queryConsume and queryIncome: the list arrives as parsed ConsumeEntity items,
         * and failure brings the error text.
         */
        void onConsumeList(List<ConsumeEntity> list);
        void fail(String message);
    }

    /**
     * 查询消费列表
     * @param context
     * @param pageNo
     * @param pageSize
     * @param callback
     */
    public static void queryConsume(Context context, String pageNo, String pageSize, ConsumeListCallback callback) {
        // Paging values pass through as strings under page_no and page_size, with no validation
        // and no device parameters. The request goes through request() rather than postRequest();
        // callback must be non-null.
        Map<String, Object> pars = new LinkedHashMap<>();
        pars.put("page_no", pageNo);
        pars.put("page_size", pageSize);

        ApiClient.getInstance().request(pars, "/api/user/queryConsume.do", new RequestCallback<List<ConsumeEntity>>(context) {
            @Override
            public void onError(int code, int errno, String errmsg, String cuserid) {
                super.onError(code, errno, errmsg, cuserid);
                callback.fail(errmsg);
            }

            @Override
            public void onSuccess(List<ConsumeEntity> consumeEntities) {
                super.onSuccess(consumeEntities);
                callback.onConsumeList(consumeEntities);
            }
        });

    }

    /**
     * Same shape as queryConsume, against queryIncome.do, so one ConsumeListCallback
     * implementation can serve either list.
     */
    public static void queryIncome(Context context, String pageNo, String pageSize, ConsumeListCallback callback) {
        Map<String, Object> pars = new LinkedHashMap<>();
        pars.put("page_no", pageNo);
        pars.put("page_size", pageSize);

        ApiClient.getInstance().request(pars, "/api/user/queryIncome.do", new RequestCallback<List<ConsumeEntity>>(context) {
            @Override
            public void onError(int code, int errno, String errmsg, String cuserid) {
                super.onError(code, errno, errmsg, cuserid);
                callback.fail(errmsg);
            }

            @Override
            public void onSuccess(List<ConsumeEntity> consumeEntities) {
                super.onSuccess(consumeEntities);
                callback.onConsumeList(consumeEntities);
            }
        });

    }

    /**
     * 使用手机号和短信验证码完成注册
     * @param activity
     * @param mobile
     * @param code
     * @param callback
     */
    public static void register(Activity activity, String mobile, String code, RequestCallback<String> callback) {
        // Only checks the arguments and adds device parameters. The caller's callback goes
        // straight to ApiClient and receives the raw String result; no session is saved here,
        // unlike the login paths.
        Preconditions.checkNotNull(activity, "context can not be null");
        Preconditions.checkNotNull(mobile, "mobile can not be null");
        Preconditions.checkNotNull(code, "code can not be null");

        Map<String, Object> pars = new LinkedHashMap<>();
        pars.put("mobile", mobile);
        pars.put("code", code);
        pars.putAll(getDeviceParams(activity));

        ApiClient.getInstance().postRequest(pars, "/api/user/register.do", callback);
    }

    /**
     * 清除登录状态相关数据
     * */
    public static void clearLoginData(Context context){

        // Clears, in order, the persisted session, the confirmation flags, user data through
        // DataCleaner, this context's requests in ApiClient, and last the SessionManager cache.
        // logout calls it only after the server accepts the logout.
        SessionManager.getInstance().deleteStore(context);

        ConfirmingHelp.clearFlags(context);

        //清除用户数据
        new DataCleaner(context).clear();

        //取消所有请求
        ApiClient.getInstance().cancelRequests(context);

        SessionManager.getInstance().clearCache();
    }

    /**
     * 发送短信验证码
     * @param context
     * @param mobile
     * @param callback
     */
    public static void sendSmsCode(Context context, String mobile, SmsCodeCallback callback) {
        // No device parameters are sent. callback must be non-null: onSmsError gets the error
        // text, and onSmsSent fires on success with no arguments.
        Preconditions.checkNotNull(context, "context can not be null");
        Preconditions.checkNotNull(mobile, "mobile can not be null");

        Map<String, Object> pars = new LinkedHashMap<>();
        pars.put("mobile" ,mobile);
        ApiClient.getInstance().postRequest(pars, "/api/phone/sendCode.do", new RequestCallback<Object>(context){
            @Override
            public void onError(int code, int errno, String errmsg, String cuserid) {
                super.onError(code, errno, errmsg, cuserid);
                callback.onSmsError(errmsg);
            }

            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                callback.onSmsSent();
            }
        });
    }

    public interface SmsCodeCallback {
        void onSmsSent();
        void onSmsError(String error);
    }

    /**
     * Variant without a context: hands the caller's RequestCallback straight to ApiClient, so
     * success and error reach it directly.
     */
    public static void sendSmsCodeWithCallback(String mobile, RequestCallback<String> callback) {
        Preconditions.checkNotNull(mobile, "mobile can not be null");

        Map<String, Object> pars = new LinkedHashMap<>();
        pars.put("mobile" ,mobile);

        ApiClient.getInstance().postRequest(pars, "/api/phone/sendCode.do", callback);
    }


    /**
     * Called only when token login succeeds. There is no failure method, so a blank token or a
     * failed request produces no call at all.
     */
    public interface AutoLoginCallback {
        void onAutoLoginSuccess();
    }

    /**
     * 自动登录
     * @param context 上下文
     */
    public static void autoLogin(Context context, AutoLoginCallback callback) {

        // Reads the saved to_ken value; a blank token returns at once, with no request and no
        // callback.
        String token = SessionManager.getInstance().getUserValue(context, "to_ken");
        if (StringUtils.isBlank(token)) {
            return;
        }

        Map<String, Object> pars = new LinkedHashMap<>();
        pars.put("auth", token);
        pars.putAll(getDeviceParams(context));

        ApiClient.getInstance().postRequest(pars, "/api/user/loginByAuth.do", new RequestCallback<JSONObject>(context) {
            @Override
            public void onError(int code, int errno, String errmsg, String cuserid) {
                // Errors get only the base handling; nothing is forwarded to the caller.
                super.onError(code, errno, errmsg, cuserid);
            }

            @Override
            public void onSuccess(JSONObject jo) {
                super.onSuccess(jo);

                // Same success steps as loginByMobile, but this path also marks LoginState as
                // logged in, and it passes the original context, not the application context, to
                // SelfStockHelper.
                SessionManager.getInstance().saveUserInfo(context, jo.toString());

                fetchUserDetail(context.getApplicationContext(),null);

                LoginState.markLoggedIn(context);

                String stockVersion = jo.optString("selfStockVersion","0");
                SelfStockHelper.checkStockVersion(context, stockVersion);

                //清除过期的未确认标识
                String certcodes = jo.optString("expiredCertCode","");
                if (!TextUtils.isEmpty(certcodes)) {
                    String[] certcodeArr = certcodes.split(",");
                    for (String certcode : certcodeArr) {
                        ConfirmingHelp.clearConfirmed(context, certcode);
                    }
                }

                if(TextUtils.equals("-1", jo.optString("registrationStatus", "0"))){
                    String registrationComplianceMsg = jo.optString("registrationComplianceMsg", "");
                    RegisterUserInfoOpenActivity.open(context, registrationComplianceMsg);
                }

                int riskAskStatus = jo.optInt("riskAskStatus");
                if(riskAskStatus != 0){
                    QuestionnaireOpenActivity.open(context, riskAskStatus);
                }

                // The callback runs last, after any registration or questionnaire screen has been
                // started.
                if(callback != null){
                    callback.onAutoLoginSuccess();
                }

            }
        });
    }

    /**
     * 获取自动登陆接口url
     * */
    public static String getAutoLoginPath(Context context){
        // Returns the same path that autoLogin posts to; context does not affect the result.
        String urlPath = "/api/user/loginByAuth.do";
        return urlPath;
    }

    /**
     * 发起股票账号登录
     * @param context
     * @param account 股票账号
     * @param pwd 股票密码
     * @param cb 登录回调
     */
    public static void loginByFcscAccount (final Context context, final String account, String pwd, final RequestCallback<JSONObject> cb) {
        // Success steps match loginByMobile; the account and password travel under the keys
        // account and password.
        Preconditions.checkNotNull(context, "context can not be null");
        Preconditions.checkNotNull(account, "account can not be null");
        Preconditions.checkNotNull(pwd, "pwd can not be null");

        Map<String, Object> pars = new LinkedHashMap<>();
        pars.put("account", account);
        pars.put("password", pwd);
        pars.putAll(getDeviceParams(context));

        ApiClient.getInstance().postRequest(pars, "/api/user/loginByFcscCaputalAccount.do", new RequestCallback<JSONObject>(context) {
            @Override
            public void onSuccess(JSONObject obj) {
                SessionManager.getInstance().saveUserInfo(context, obj.toString());
                String stockVersion = obj.optString("selfStockVersion","0");
                SelfStockHelper.checkStockVersion(context.getApplicationContext(), stockVersion);

                //登陆成功后拉取用户详情
                fetchUserDetail(context.getApplicationContext(), null);

                if (cb != null) {
                    cb.onSuccess(obj);
                }

                //清除过期的未确认标识
                String certcodes = obj.optString("expiredCertCode","");
                if (!TextUtils.isEmpty(certcodes)) {
                    String[] certcodeArr = certcodes.split(",");
                    for (String certcode : certcodeArr) {
                        ConfirmingHelp.clearConfirmed(context, certcode);
                    }
                }

                if(TextUtils.equals("-1", obj.optString("registrationStatus", "0"))){
                    String registrationComplianceMsg = obj.optString("registrationComplianceMsg", "");
                    RegisterUserInfoOpenActivity.open(context, registrationComplianceMsg);
                }

                int riskAskStatus = obj.optInt("riskAskStatus");
                if(riskAskStatus != 0){
                    QuestionnaireOpenActivity.open(context, riskAskStatus);
                }

            }

            @Override
            public void onError(int code, int errno, String errmsg, String cuserid) {
                super.onError(code, errno, errmsg, cuserid);
                // Only 4002 is remapped here, and no reset-password screen is opened for any
                // errno.
                if(errno == 4002) {
                    errmsg = "账号异常,请联系客服";
                }

                if (cb != null) {
                    cb.onError(code, errno, errmsg, cuserid);
                }
            }
        });
    }

    //拉取用户详情
    public interface UserDetailCallback {
        /**
         * success only tells whether the detail request succeeded; nothing else is passed.
         */
        void onDetailResult(boolean success);
    }
    /**
     * 拉取用户详情
     */
    public static void fetchUserDetail(Context context, UserDetailCallback cb) {

        // Posts with no parameters and stores the raw response String through saveUserInfo, the
        // same call the logins use with their JSON. cb may be null; the login paths pass null.
        ApiClient.getInstance().postRequest(null, "/api/user/detail.do", new RequestCallback<String>(context) {
            @Override
            public void onSuccess(String obj) {
                super.onSuccess(obj);
                SessionManager.getInstance().saveUserInfo(context, obj);

                if (cb != null) {
                    cb.onDetailResult(true);
                }
            }

            @Override
            public void onError(int code, int errno, String errmsg, String cuserid) {
                super.onError(code, errno, errmsg, cuserid);
                if (cb != null) {
                    cb.onDetailResult(false);
                }
            }
        });
    }

    /**
     * 微信授权登陆
     * @param activity
     * @param code
     * @param cb
     */
    public static void loginByThirdParty (final Activity activity, String code, final RequestCallback<JSONObject> cb) {
        // Only activity is checked: code may be null, and cb must be non-null because both
        // branches call it directly.
        Preconditions.checkNotNull(activity, "context can not be null");

        Map<String, Object> pars = new LinkedHashMap<>();
        pars.put("code", code);
        pars.putAll(getDeviceParams(activity));

        ApiClient.getInstance().postRequest(pars, "/api/user/loginByThirdV2.do", new RequestCallback<JSONObject>(activity) {

            @Override
            public void onError(int code, int errno, String errmsg, String cuserid) {
                super.onError(code, errno, errmsg, cuserid);

                cb.onError(code, errno, errmsg, cuserid);
            }

            @Override
            public void onSuccess(JSONObject obj) {
                super.onSuccess(obj);
                // A bindMobile value other than 1, including an absent field (default 0), opens
                // the phone-binding screen and finishes this activity. In that case nothing is
                // saved and cb is not called.
                if (obj.optInt("bindMobile", 0) != 1) {
                    Intent intent = new Intent(activity, WXBindPhoneActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    SessionManager.getInstance().saveUserInfo(activity, obj.toString());
                    String stockVersion = obj.optString("selfStockVersion","0");
                    SelfStockHelper.checkStockVersion(activity, stockVersion);

                    //登陆成功后拉取用户详情
                    fetchUserDetail(activity.getApplicationContext(),null);

                    // isLogin defaults to 1, so an absent field marks the user logged in; only an
                    // explicit other value marks them logged out.
                    if (obj.optInt("isLogin",1) == 1) {
                        LoginState.markLoggedIn(activity);
                    } else {
                        LoginState.markLoggedOut(activity);
                    }

                    //清除过期的未确认标识
                    String certcodes = obj.optString("expiredCertCode","");
                    if (!TextUtils.isEmpty(certcodes)) {
                        String[] certcodeArr = certcodes.split(",");
                        for (String certcode : certcodeArr) {
                            ConfirmingHelp.clearConfirmed(activity, certcode);
                        }
                    }

                    if(TextUtils.equals("-1", obj.optString("registrationStatus", "0"))){
                        String registrationComplianceMsg = obj.optString("registrationComplianceMsg", "");
                        RegisterUserInfoOpenActivity.open(activity, registrationComplianceMsg);
                    }

                    int riskAskStatus = obj.optInt("riskAskStatus");
                    if(riskAskStatus != 0){
                        QuestionnaireOpenActivity.open(activity, riskAskStatus);
                    }

                    // cb.onSuccess runs last, after any screens have been opened, whereas
                    // loginByMobile calls it before the flag cleanup.
                    cb.onSuccess(obj);
                }
            }
        });
    }
}
