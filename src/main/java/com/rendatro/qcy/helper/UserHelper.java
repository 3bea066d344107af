/*
 * Handles account requests against the user API: several login routes, logout, registration, SMS
 * codes, password reset, user detail and consume/income paging. Login requests carry
 * getDeviceParams so the server gets device type and push id. A successful login stores the
 * response in SessionManager and triggers the self-stock version check and a user-detail fetch. It
 * then reads shared response fields: expiredCertCode to drop compliance entries,
 * registrationStatus to open registration info, and riskAskStatus to open the questionnaire.
 * Logout and password reset clear stored session state, and later requests read the "to_ken" value
 * back from that session.
 */
package com.rendatro.qcy.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rendatro.qcy.entity.ConsumeEntity;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.QuestionnaireOpenActivity;
import com.rendatro.qcy.ui.activity.account.ModifyPwdActivity;
import com.rendatro.qcy.ui.activity.account.NewUserRewardActivity;
import com.rendatro.qcy.ui.activity.account.WXBindPhoneActivity;
import com.rendatro.qcy.ui.activity.compliance.ComplianceActivity;
import com.rendatro.qcy.ui.activity.compliance.RegisterUserInfoOpenActivity;
import com.rendatro.qcy.ui.fragment.market.MarketFragment;
import com.rendatro.qcy.util.Preconditions;
import com.rendatro.qcy.util.StringUtils;
import com.velrodor.market.stock.host.OrgIndexPermission;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import app.analytics.AnalyticsHelper;
import app.push.PushManager;

import session.PushNotificationDao;
import session.SessionManager;

/**
 * Login, logout and account requests. Each login path stores the response with saveUser before
 * calling SelfStockHelper.checkVersion, which reads the user id back from SessionManager for its
 * version key.
 */
public class UserHelper {


	/**
	 * Sends the push device id under deviceTokenKey. Only a server success clears local login
	 * data; on failure the stored session is kept and the caller gets errMsg with false.
	 */
	public static void logout(final Context context, final LogoutCallback callback) {
		Map<String, Object> requestParams = new HashMap<>();
		requestParams.put(deviceTokenKey, PushManager.getDeviceId());
		ApiClient.getInstance().postRequest(requestParams, "/api/user/logout.do", new RequestCallback<Void>(context) {

			@Override
			public void onSuccess(Void data) {
				super.onSuccess(data);
				UserHelper.clearLoginData(context);
				callback.onResult("退出账号成功", true);
				// The permission flag is reset after the caller's callback has run, so code inside
				// onResult still sees the old value.
				OrgIndexPermission.PERMISSION = 0;
			}

			@Override
			public void onFailure(int errCode, int serviceErrCode, String errMsg, String serviceErrMsg) {
				super.onFailure(errCode, serviceErrCode, errMsg, serviceErrMsg);
				callback.onResult(errMsg, false);
			}
		});
	}


	/**
	 * 使用auth请求的头
	 */
	public static Map<String, String> getAuthHeaders(Context context) {
		// A LinkedHashMap keeps the header order: auth first, then deviceType and deviceToken from
		// getDeviceParams.
		Map<String, String> headers = new LinkedHashMap<>();
		// The token comes from the stored session under "to_ken"; whatever getUserValue returns
		// when no user is stored is sent as is.
		headers.put("auth", SessionManager.getInstance().getUserValue(context, "to_ken"));

		headers.putAll(getDeviceParams(context));
		return headers;
	}

	/**
	 * 手机号登录
	 *
	 * @param mobile   手机号
	 * @param pwd      验证码
	 * @param callback 回调
	 */
	public static void loginByMobile(final Activity context, String mobile, String pwd, final RequestCallback<JSONObject> callback) {
		Preconditions.checkNotNull(context, "context can not be null");
		Preconditions.checkNotNull(mobile, "mobile can not be null");
		Preconditions.checkNotNull(pwd, "pwd can not be null");
		Map<String, Object> requestParams = new LinkedHashMap<>();
		requestParams.put("mobile", mobile);

		requestParams.put("code", pwd);
		// Adds deviceType "1" and the push device id after the mobile and code entries.
		requestParams.putAll(getDeviceParams(context));

		ApiClient.getInstance().postRequest(requestParams, "/api/user/loginByMobile.do", new RequestCallback<JSONObject>(context) {

			@Override
			public void onSuccess(JSONObject data) {

				// The user must be saved before checkVersion, which reads the user id from
				// SessionManager to pick the version key. A missing selfStockVersion is passed as
				// "0".
				SessionManager.getInstance().saveUser(context, data.toString());
				MarketFragment.loadMarketData();
				//自选股
				SelfStockHelper.checkVersion(context.getApplicationContext(), data.optString("selfStockVersion", "0"));
				fetchUserDetail(context.getApplicationContext(), null);

				//弹出红包
				NewUserRewardActivity.show(context);
				//检测证书状态

				String expired = data.optString("expiredCertCode", "");
				if (!TextUtils.isEmpty(expired)) {
					// expiredCertCode is a comma-separated list: "A,B" removes A and then B.
					// String.split drops trailing empties, so "A,B," gives the same two, but
					// "A,,B" also passes an empty code.
					String[] split = expired.split(",");

					for (String s : split) {
						ComplianceActivity.remove(context, s);
					}
				}

				// Only the exact text "-1" opens the registration info screen; an absent field
				// defaults to "0" and opens nothing.
				if (TextUtils.equals("-1", data.optString("registrationStatus", "0"))) {
					String registrationComplianceMsg = data.optString("registrationComplianceMsg", "");
					RegisterUserInfoOpenActivity.open(context, registrationComplianceMsg);
				}

				//风险等级
				int riskStatus = data.optInt("riskAskStatus");
				if (riskStatus != 0) {
					//跳到答题界面
					QuestionnaireOpenActivity.open(context, riskStatus);
				}
				if (callback != null) {
					callback.onSuccess(data);
				}
			}

			@Override
			public void onFailure(int errCode, int serviceErrCode, String errMsg, String serviceErrMsg) {
				super.onFailure(errCode, serviceErrCode, errMsg, serviceErrMsg);

				// Service code 4001 opens the password screen with the phone number and type 1.
				// Code 4002 replaces errMsg with a fixed account-problem message before it reaches
				// the caller.
				if (serviceErrCode == 4001) {
					//跳去设置密码
					Intent intent = new Intent(context, ModifyPwdActivity.class);
					intent.putExtra("phone", mobile);
					intent.putExtra("type", 1);

					if (!(context instanceof Activity)) {
						//context不是界面级别 添加task
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					}
					context.startActivity(intent);
				} else if (serviceErrCode == 4002) {
					errMsg = "账号异常,请联系客服";
				}
				if (callback != null) {
					callback.onFailure(errCode, serviceErrCode, errMsg, serviceErrMsg);
				}
			}
		});

	}

	/**
	 * 通过token登录
	 */
	public static void loginByToken(final Activity context, String token, final RequestCallback<JSONObject> callback) {
		// Sends only accessToken, with no device params, and uses getJsonRequest rather than
		// postRequest.
		Map<String, Object> requestParams = new HashMap<>();
		requestParams.put("accessToken", token);

		ApiClient.getInstance().getJsonRequest(requestParams, "/api/user/loginByToken.do", new RequestCallback<JSONObject>(context) {

			@Override
			public void onSuccess(JSONObject data) {
				super.onSuccess(data);
				// The same post-login sequence as loginByMobile: save the user, load market data,
				// check the stock version, fetch the user detail, then run the new-user reward,
				// certificate, registration and risk checks.
				SessionManager.getInstance().saveUser(context, data.toString());
				MarketFragment.loadMarketData();
				//自选股
				SelfStockHelper.checkVersion(context.getApplicationContext(), data.optString("selfStockVersion", "0"));
				fetchUserDetail(context.getApplicationContext(), null);

				//弹出红包
				NewUserRewardActivity.show(context);
				//检测证书状态

				String expired = data.optString("expiredCertCode", "");
				if (!TextUtils.isEmpty(expired)) {
					String[] split = expired.split(",");

					for (String s : split) {
						ComplianceActivity.remove(context, s);
					}
				}

				if (TextUtils.equals("-1", data.optString("registrationStatus", "0"))) {
					String registrationComplianceMsg = data.optString("registrationComplianceMsg", "");
					RegisterUserInfoOpenActivity.open(context, registrationComplianceMsg);
				}
				//风险等级
				int riskStatus = data.optInt("riskAskStatus");
				if (riskStatus != 0) {
					//跳到答题界面
					QuestionnaireOpenActivity.open(context, riskStatus);
				}

				if (callback != null) {
					callback.onSuccess(data);
				}

			}

			@Override
			public void onFailure(int errCode, int serviceErrCode, String errMsg, String serviceErrMsg) {
				super.onFailure(errCode, serviceErrCode, errMsg, serviceErrMsg);


				if (callback != null) {
					callback.onFailure(errCode, serviceErrCode, errMsg, serviceErrMsg);
				}
			}
		});
	}


	/**
	 * These key names are shared by getDeviceParams and logout, so the server sees the push id
	 * under one name in both places.
	 */
	public static final String deviceTokenKey = "deviceToken";
	public static final String deviceTypeKey = "deviceType";
	public static final String deviceTypeValue = "1";


	/**
	 * 获取设备参数标识
	 */
	public static Map<String, String> getDeviceParams(Context context) {

		// The order is deviceType then deviceToken; callers putAll this after their own fields, so
		// these two keys overwrite any same-named entries already there.
		Map<String, String> map = new LinkedHashMap<>();
		map.put(deviceTypeKey, deviceTypeValue);
		map.put(deviceTokenKey, PushManager.getDeviceId());

		return map;
	}


	public static void resetPassword(final Context context, String mobile, String pwd, String code, final ResetPasswordCallback callback) {
		Preconditions.checkNotNull(context, "context can not be null");
		Preconditions.checkNotNull(mobile, "mobile can not be null");
		Preconditions.checkNotNull(pwd, "pwd can not be null");
		Preconditions.checkNotNull(code, "code can not be null");
		Map<String, Object> requestParams = new LinkedHashMap<>();
		requestParams.put("mobile", mobile);

		requestParams.put("password", pwd);

		requestParams.put("code", code);
		// Sends mobile, new password and SMS code, with no device params.
		ApiClient.getInstance().postRequest(requestParams, "/api/user/forgetPassword.do", new RequestCallback<Void>(context) {
			@Override
			public void onSuccess(Void data) {
				super.onSuccess(data);
				// A successful reset deletes the stored session, so the user has to log in again
				// with the new password.
				SessionManager.getInstance().deleteStore(context);
				callback.onResult(true, getErrorMessage());
			}

			@Override
			public void onFailure(int errCode, int serviceErrCode, String errMsg, String serviceErrMsg) {
				super.onFailure(errCode, serviceErrCode, errMsg, serviceErrMsg);
				callback.onResult(false, errMsg);
			}
		});
	}


	/**
	 * 查询账户消费记录
	 */
	public static void queryConsume(Context context, String page_no, String page_size, final ConsumeCallback callback) {
		// page_no and page_size are sent as the caller's strings, with no parsing or bounds check.
		Map<String, Object> requestParams = new LinkedHashMap<>();
		requestParams.put("page_no", page_no);
		requestParams.put("page_size", page_size);

		ApiClient.getInstance().getRequest(requestParams, "/api/user/queryConsume.do", new RequestCallback<List<ConsumeEntity>>(context) {

			@Override
			public void onSuccess(List<ConsumeEntity> data) {
				super.onSuccess(data);
				callback.onLoaded(data);
			}

			@Override
			public void onFailure(int errCode, int serviceErrCode, String errMsg, String serviceErrMsg) {
				super.onFailure(errCode, serviceErrCode, errMsg, serviceErrMsg);
				callback.onError(errMsg);
			}
		});
	}


	/**
	 * Ignores context and returns the same path loginByAuth posts to.
	 */
	public static String getLoginByAuthPath(Context context) {
		return "/api/user/loginByAuth.do";
	}

	/**
	 * 查询账户收入记录
	 */
	public static void queryIncome(Context context, String page_no, String page_size, final ConsumeCallback callback) {
		// Same request shape and callback as queryConsume, against the income endpoint; both
		// deliver ConsumeEntity lists.
		Map<String, Object> requestParams = new LinkedHashMap<>();
		requestParams.put("page_no", page_no);
		requestParams.put("page_size", page_size);

		ApiClient.getInstance().getRequest(requestParams, "/api/user/queryIncome.do", new RequestCallback<List<ConsumeEntity>>(context) {
			@Override
			public void onSuccess(List<ConsumeEntity> data) {
				super.onSuccess(data);
				callback.onLoaded(data);
			}

			@Override
			public void onFailure(int errCode, int serviceErrCode, String errMsg, String serviceErrMsg) {
				super.onFailure(errCode, serviceErrCode, errMsg, serviceErrMsg);
				callback.onError(errMsg);
			}
		});
	}

	/**
	 * 通过手机号注册
	 *
	 * @param context  context
	 * @param mobile   手机号
	 * @param code     验证码
	 * @param callback 回调
	 */
	public static void register(Activity context, String mobile, String code, RequestCallback<String> callback) {
		Preconditions.checkNotNull(context, "context can not be null");
		Preconditions.checkNotNull(mobile, "mobile can not be null");
		Preconditions.checkNotNull(code, "code can not be null");
		Map<String, Object> requestParams = new LinkedHashMap<>();
		requestParams.put("mobile", mobile);

		requestParams.put("code", code);
		requestParams.putAll(getDeviceParams(context));
		// Passes the caller's callback straight through, so nothing is saved to the session on
		// success here.
		ApiClient.getInstance().postRequest(requestParams, "/api/user/register.do", callback);
	}

	/**
	 * Clears in order: session store, compliance records, stored push notifications, HTTP cookies,
	 * and finally SessionManager's in-memory cache.
	 */
	public static void clearLoginData(Context activity) {
		SessionManager.getInstance().deleteStore(activity);
		ComplianceActivity.clear(activity);
		new PushNotificationDao(activity).deleteAll();
		//清除cookies
		ApiClient.getInstance().clearCookies(activity);
		SessionManager.getInstance().clearCache();
	}


	/**
	 * 发送短信验证码
	 *
	 * @param context  context
	 * @param mobile   手机号
	 * @param callback 回调
	 */
	public static void sendSmsCode(final Context context, String mobile, final SmsCodeCallback callback) {
		Preconditions.checkNotNull(context, "context can not be null");
		Preconditions.checkNotNull(mobile, "mobile can not be null");
		Map<String, Object> requestParams = new LinkedHashMap<>();
		requestParams.put("mobile", mobile);
		// The callback gets onSent with no payload on success, or errMsg on failure.
		ApiClient.getInstance().postRequest(requestParams, "/api/phone/sendCode.do", new RequestCallback<Void>(context) {
			@Override
			public void onSuccess(Void data) {
				super.onSuccess(data);
				callback.onSent();
			}

			@Override
			public void onFailure(int errCode, int serviceErrCode, String errMsg, String serviceErrMsg) {
				super.onFailure(errCode, serviceErrCode, errMsg, serviceErrMsg);
				callback.onError(errMsg);
			}
		});
	}

	/**
	 * 发送短信验证码
	 *
	 * @param mobile   手机号
	 * @param callback 回调
	 */
	public static void sendSmsCodeAsync(String mobile, RequestCallback<Void> callback) {
		// Unlike sendSmsCode, no context is given, and the caller's RequestCallback receives the
		// raw outcome.
		Preconditions.checkNotNull(mobile, "mobile can not be null");
		Map<String, Object> requestParams = new LinkedHashMap<>();
		requestParams.put("mobile", mobile);
		ApiClient.getInstance().postRequest(requestParams, "/api/phone/sendCode.do", callback);
	}


	/**
	 * 登录(免登录)
	 */
	public static void loginByAuth(final Context context, @Nullable final LoginCallback callback) {

		// With no stored token, the caller gets a not-logged-in error and no request is sent; a
		// null callback makes this a silent return.
		String auth = SessionManager.getInstance().getUserValue(context, "to_ken");
		if (StringUtils.isEmpty(auth)) {
			if (callback != null) {
				callback.onError("未登录");
			}
			return;
		}
		Map<String, Object> requestParams = new LinkedHashMap<>();
		requestParams.put("auth", auth);
		requestParams.putAll(getDeviceParams(context));

		ApiClient.getInstance().postRequest(requestParams, "/api/user/loginByAuth.do", new RequestCallback<JSONObject>(context) {

			@Override
			public void onSuccess(JSONObject data) {
				super.onSuccess(data);
				// The response replaces the stored user, which may carry a new token for later
				// getAuthHeaders calls. The self-stock check then uses the plain context, not the
				// application context.
				SessionManager.getInstance().saveUser(context, data.toString());
				UserHelper.fetchUserDetail(context.getApplicationContext(), null);
				//登录成功
				AnalyticsHelper.updateAccountFromPrefs(context);

				//自选股
				SelfStockHelper.checkVersion(context, data.optString("selfStockVersion", "0"));

				//检测证书状态

				String expired = data.optString("expiredCertCode", "");
				if (!TextUtils.isEmpty(expired)) {
					String[] split = expired.split(",");

					for (String s : split) {
						ComplianceActivity.remove(context, s);
					}
				}
				if (TextUtils.equals("-1", data.optString("registrationStatus", "0"))) {
					String registrationComplianceMsg = data.optString("registrationComplianceMsg", "");
					RegisterUserInfoOpenActivity.open(context, registrationComplianceMsg);
				}
				//风险等级
				int riskStatus = data.optInt("riskAskStatus");
				if (riskStatus != 0) {
					//跳到答题界面
					QuestionnaireOpenActivity.open(context, riskStatus);
				}

				if (callback != null) {
					callback.onSuccess();
				}

			}

			@Override
			public void onFailure(int errCode, int serviceErrCode, String errMsg, String serviceErrMsg) {
				super.onFailure(errCode, serviceErrCode, errMsg, serviceErrMsg);

				if (callback != null) {
					callback.onError(errMsg);
				}

			}
		});
	}

	/**
	 * 获取用户详情
	 */
	public static void fetchUserDetail(final Context context, final UserDetailCallback callback) {


		// Null params means a GET with no query fields. The raw response string is stored via
		// saveUserInfo, and the callback is optional.
		ApiClient.getInstance().getRequest(null, "/api/user/detail.do", new RequestCallback<String>(context) {

			@Override
			public void onSuccess(String data) {
				super.onSuccess(data);
				SessionManager.getInstance().saveUserInfo(context, data);
				if (callback != null) {
					callback.onResult(true);
				}
			}

			@Override
			public void onFailure(int errCode, int serviceErrCode, String errMsg, String serviceErrMsg) {
				super.onFailure(errCode, serviceErrCode, errMsg, serviceErrMsg);
				if (callback != null) {
					callback.onResult(false);
				}
			}
		});
	}


	/**
	 * 资金账号登录
	 *
	 * @param account  资金账号
	 * @param pwd      密码
	 * @param callback 回调
	 */
	public static void loginByCapitalAccount(final Context context, String account, String pwd, final RequestCallback<JSONObject> callback) {
		Preconditions.checkNotNull(context, "context can not be null");
		Preconditions.checkNotNull(account, "account can not be null");
		Preconditions.checkNotNull(pwd, "pwd can not be null");
		Map<String, Object> requestParams = new LinkedHashMap<>();
		requestParams.put("account", account);

		requestParams.put("password", pwd);
		requestParams.putAll(getDeviceParams(context));

		// Sends account and password plus device params to the capital-account login endpoint.
		ApiClient.getInstance().postRequest(requestParams, "/api/user/loginByFcscCaputalAccount.do", new RequestCallback<JSONObject>(context) {
			@Override
			public void onSuccess(JSONObject data) {

				SessionManager.getInstance().saveUser(context, data.toString());
				//自选股
				SelfStockHelper.checkVersion(context.getApplicationContext(), data.optString("selfStockVersion", "0"));
				UserHelper.fetchUserDetail(context.getApplicationContext(), null);
				if (callback != null) {
					// The caller's onSuccess runs before the certificate, registration and risk
					// checks, which then open their screens after the caller has reacted.
					callback.onSuccess(data);
				}
				//检测证书状态

				String expired = data.optString("expiredCertCode", "");
				if (!TextUtils.isEmpty(expired)) {
					String[] split = expired.split(",");

					for (String s : split) {
						ComplianceActivity.remove(context, s);
					}
				}

				if (TextUtils.equals("-1", data.optString("registrationStatus", "0"))) {
					String registrationComplianceMsg = data.optString("registrationComplianceMsg", "");
					RegisterUserInfoOpenActivity.open(context, registrationComplianceMsg);
				}
				//风险等级
				int riskStatus = data.optInt("riskAskStatus");
				if (riskStatus != 0) {
					//跳到答题界面
					QuestionnaireOpenActivity.open(context, riskStatus);
				}
			}

			@Override
			public void onFailure(int errCode, int serviceErrCode, String errMsg, String serviceErrMsg) {

				super.onFailure(errCode, serviceErrCode, errMsg, serviceErrMsg);
				// Only 4002 is remapped to the fixed account-problem message; this route has no
				// 4001 branch.
				if (serviceErrCode == 4002) {
					errMsg = "账号异常,请联系客服";
				}
				if (callback != null) {
					callback.onFailure(errCode, serviceErrCode, errMsg, serviceErrMsg);
				}

			}
		});
	}

	public static void loginByThirdParty(final Activity context, String authCode, final RequestCallback<JSONObject> callback) {
		Preconditions.checkNotNull(context, "context can not be null");
		Map<String, Object> requestParams = new LinkedHashMap<>();
		requestParams.put("code", authCode);
		requestParams.putAll(getDeviceParams(context));
		ApiClient.getInstance().postRequest(requestParams, "/api/user/loginByThirdV2.do", new RequestCallback<JSONObject>(context) {
			@Override
			public void onSuccess(JSONObject data) {
				super.onSuccess(data);
				// A missing bindMobile counts as 0. Anything other than 1 opens the phone-binding
				// screen and finishes the current Activity, without saving the user or calling the
				// callback.
				int isBind = data.optInt("bindMobile", 0);
				if (isBind != 1) {
					//还未绑定手机 跳到微信绑定手机界面
					Intent intent = new Intent(context, WXBindPhoneActivity.class);
					context.startActivity(intent);
					context.finish();

				} else {
					SessionManager.getInstance().saveUser(context, data.toString());
					MarketFragment.loadMarketData();
					//自选股
					SelfStockHelper.checkVersion(context, data.optString("selfStockVersion", "0"));
					UserHelper.fetchUserDetail(context.getApplicationContext(), null);

					//新人红包
					NewUserRewardActivity.show(context);
					// isLogin defaults to 1: 1 records a login for analytics, and any other value
					// records a new registration.
					int isLogin = data.optInt("isLogin", 1);
					if (isLogin == 1) {
						//登录成功
						AnalyticsHelper.updateAccountFromPrefs(context);
					} else {
						//注册成功
						AnalyticsHelper.registerUserFromPrefs(context);
					}
					//检测证书状态

					String expired = data.optString("expiredCertCode", "");
					if (!TextUtils.isEmpty(expired)) {
						String[] split = expired.split(",");

						for (String s : split) {
							ComplianceActivity.remove(context, s);
						}
					}

					if (TextUtils.equals("-1", data.optString("registrationStatus", "0"))) {
						String registrationComplianceMsg = data.optString("registrationComplianceMsg", "");
						RegisterUserInfoOpenActivity.open(context, registrationComplianceMsg);
					}

					//风险等级
					int riskStatus = data.optInt("riskAskStatus");
					if (riskStatus != 0) {
						//跳到答题界面
						QuestionnaireOpenActivity.open(context, riskStatus);
					}
					// Called without a null check, unlike the other login routes.
					callback.onSuccess(data);
				}
			}

			@Override
			public void onFailure(int errCode, int serviceErrCode, String errMsg, String serviceErrMsg) {
				super.onFailure(errCode, serviceErrCode, errMsg, serviceErrMsg);
				callback.onFailure(errCode, serviceErrCode, errMsg, serviceErrMsg);

			}
		});
	}

	/**
	 * Result of queryConsume and queryIncome: onLoaded gets the parsed list, onError the failure
	 * errMsg.
	 */
	public interface ConsumeCallback {
		void onLoaded(List<ConsumeEntity> list);

		void onError(String msg);
	}

	public interface SmsCodeCallback {
		void onError(String errMsg);

		void onSent();
	}

	public interface ResetPasswordCallback {
		void onResult(boolean success, String resultMsg);
	}

	public interface LogoutCallback {
		void onResult(String msg, boolean success);
	}

	/**
	 * Used by loginByAuth, where onError also covers the case with no stored token and no request
	 * sent.
	 */
	public interface LoginCallback {
		void onError(String msg);

		void onSuccess();
	}

	/**
	 * Reports whether the detail request succeeded; the detail itself is read back through
	 * SessionManager, not through this callback.
	 */
	public interface UserDetailCallback {
		void onResult(boolean success);
	}
}
