/*
 * Sends follow and recommendation requests for advisors over HTTP and reports each outcome through
 * a Callback holding an UPAdvisorResponse. followAdvisor needs a logged-in user with a cid. It
 * builds a query string with cached device values and user credentials, then posts the reply to
 * the main-thread handler, where dealFollowResult shows toasts and flips the follow state.
 * getRecommendTg posts the user id, keeps the first two items whose relation is 0, and hands the
 * result to callbackOnUIThread.
 */
package com.velrodor.common.advisor;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.velrodor.base.utils.UPAndroidUtil;
import com.velrodor.base.utils.UPHttpUtil;
import com.velrodor.base2.ui.widget.UPToast;
import com.velrodor.common.R;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.sdk.user.UPUserManager;
import com.velrodor.sdk.user.entity.UPUser;
import com.velrodor.taf.http.HttpRequest;
import com.velrodor.taf.http.HttpRequestFormBody;
import com.velrodor.taf.http.HttpResponse;
import com.velrodor.taf.util.AndroidUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * UP投顾模块
 *
 */
public class UPAdvisorManager {

    /**
     * Bound to the main looper, so every Runnable posted here runs on the UI thread; both request
     * paths use it to reach the caller.
     */
    private static Handler sUIHandler = new Handler(Looper.getMainLooper());
    /**
     * sAppVersion, sManufacturer, sRelease and sIMEI hold values that are already URL-encoded,
     * filled lazily by the matching getters below.
     */
    private static String sAppVersion;
    private static String sManufacturer;
    private static String sRelease;
    private static String sIMEI;

    /**
     * Every parameter is appended with a leading "&", so the result is only a valid query when url
     * already ends in a query part or is joined to one. With no user, cid and cidToken are left
     * out entirely.
     */
    private static String addExtraParamToURL(Context context, String url) {
        url += "&platform=android&device=android&appId=up";
        url += "&appVersion=" + getAppVersion(context);
        url += "&manufacturer=" + getManufacturer();
        url += "&system=" + getRelease();
        url += "&iMei=" + getIMEI(context);

        UPUser user = UPUserManager.getUser(context);
        if (user != null) {
            url += "&cid=" + encode(user.cid);
            // Only element 0 of this array is sent; any other elements go unused here.
            String cidTokenAndSign[] = user.getCidTokenAndSign();
            url += "&cidToken=" + encode(cidTokenAndSign[0]);
        }
        return url;
    }

    // 回调UI
    private static void callbackOnUIThread(final Callback callback, final UPAdvisorResponse response) {
        // The caller must pass a non-null callback, because it is invoked without a check;
        // getRecommendTg checks before calling.
        sUIHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onComplete(response);
            }
        });
    }

    /**
     * Runs on the UI thread because it shows toasts. The reply counts as success only when iRet is
     * the string "0000", e.g. "0" fails. Then the new follow state is the opposite of isFollowd.
     * Any other reply leaves retCode at -1, and a JSON parse error also shows no toast. The
     * callback gets ret in every case.
     */
    private static void dealFollowResult(Context context, boolean success, String response, boolean isFollowd, Callback callback) {
        UPAdvisorResponse ret = new UPAdvisorResponse();
        if (success && !TextUtils.isEmpty(response)) {
            try {
                JSONObject json = new JSONObject(response);
                String retCode = json.optString("iRet");

                if ("0000".equals(retCode)) {
                    ret.setRetCode(0);
                    ret.setFollowed(!isFollowd);

                    if (isFollowd) {
                        UPToast.makeText(context, R.string.up_common_advisor_cancel_follow, Toast.LENGTH_SHORT).show();
                    } else {
                        UPToast.makeText(context, R.string.up_common_advisor_follow_success, Toast.LENGTH_SHORT).show();
                    }
                } else if (!json.isNull("message")) {
                    UPToast.makeText(context, json.optString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {

            }

        } else {
            UPToast.makeText(context, R.string.up_common_network_error_toast, Toast.LENGTH_SHORT).show();
        }

        if (callback != null) {
            callback.onComplete(ret);
        }
    }

    /**
     * Returns null on any failed step: HTTP failure, empty body, missing or non-zero iRet, no
     * value object, or an empty list. Otherwise it keeps the first two items with relation 0. For
     * relations [1,0,0,0] it returns items 1 and 2 and stops the loop there. Fewer than two
     * matches also gives null.
     */
    private static JSONArray dealRecommendResult(HttpResponse response) throws JSONException {
        if (!response.isSuccessful()) {
            return null;
        }
        String json = response.string();
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        JSONObject jsonList = new JSONObject(json);

        final int retCode = jsonList.optInt("iRet", -1);
        if (retCode != 0) {
            return null;
        }
        JSONObject object = jsonList.optJSONObject("value");
        if (object == null) {
            return null;
        }
        JSONArray data = object.optJSONArray("list");
        if (data == null || data.length() == 0) {
            return null;
        }
        JSONArray result = new JSONArray();
        JSONObject item;
        for (int i = 0; i < data.length(); i ++) {
            item = data.optJSONObject(i);
            if (item == null) {
                continue;
            }
            // optInt yields 0 when relation is absent, so items without that key are kept as
            // matches.
            if (item.optInt("relation") == 0) {
                result.put(item);
            }
            if (result.length() >= 2) {
                break;
            }
        }
        if (result.length() < 2) {
            return null;
        }
        return result;
    }

    /**
     * Null or empty input gives "", which leaves a bare "key=" in the query. If UTF-8 is reported
     * unsupported, the raw value is used unencoded.
     */
    private static String encode(String value) {
        String encodeValue = "";
        if (!TextUtils.isEmpty(value)) {
            try {
                encodeValue = URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                encodeValue = value;
            }
        }
        return encodeValue;
    }

    /**
     * 关注投顾
     */
    public static void followAdvisor(final Context context, String url, final boolean isFollowed, final Callback callback) {
        UPUser user = UPUserManager.getUser(context);
        if (user == null) {
            UPToast.makeText(context, R.string.up_common_advisor_login, Toast.LENGTH_SHORT).show();
            UPRouterUtil.gotoUserLoginActivity(context);
            return;
        }

        if (TextUtils.isEmpty(user.cid)) {
            return;
        }
        url = addExtraParamToURL(context, "");

        UPHttpUtil.send(HttpRequest.get(url), new UPHttpUtil.Callback() {
            @Override
            public void onResponse(HttpResponse response) {
                // Status and body are read on the HTTP callback thread, so the posted Runnable
                // only carries plain values to the UI thread.
                final boolean success = response.isSuccessful();
                final String result = response.string();
                sUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dealFollowResult(context, success, result, isFollowed, callback);
                    }
                });
            }
        });
    }

    /**
     * Without a user or cid, "0" is sent as userid. Any exception while reading or parsing is
     * caught, so the callback still gets a response with retCode -1.
     */
    public static void getRecommendTg(Context context, final Callback callback) {
        final UPUser user = UPUserManager.getUser(context);
        String cid = "0";
        if (user != null && !TextUtils.isEmpty(user.cid)) {
            cid = user.cid;
        }

        HttpRequestFormBody body = new HttpRequestFormBody();
        body.add("userid", cid);
        HttpRequest request = HttpRequest.post("", body);
        UPHttpUtil.send(request, new UPHttpUtil.Callback() {
            @Override
            public void onResponse(HttpResponse response) {
                UPAdvisorResponse callbackData = new UPAdvisorResponse();
                try {
                    JSONArray array = dealRecommendResult(response);
                    if (array != null) {
                        callbackData.setRetCode(0);
                        callbackData.setRecommendTg(array);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callbackOnUIThread(callback, callbackData);
                }
            }
        });
    }

    /**
     * The cache is only kept when non-empty, so an empty version name is looked up again on every
     * call; the three getters below follow the same rule.
     */
    private static String getAppVersion(Context context) {
        if (TextUtils.isEmpty(sAppVersion)) {
            sAppVersion = encode(UPAndroidUtil.getVersionName(context));
        }
        return sAppVersion;
    }

    private static String getManufacturer() {
        if (TextUtils.isEmpty(sManufacturer)) {
            sManufacturer = encode(Build.MANUFACTURER);
        }
        return sManufacturer;
    }

    private static String getRelease() {
        if (TextUtils.isEmpty(sRelease)) {
            sRelease = encode(Build.VERSION.RELEASE);
        }
        return sRelease;
    }

    private static String getIMEI(Context context) {
        if (TextUtils.isEmpty(sIMEI)) {
            sIMEI = encode(AndroidUtil.getDeviceId(context));
        }
        return sIMEI;
    }

    /**
     * Receives exactly one response per request that reaches a callback path.
     */
    public interface Callback {
        void onComplete(UPAdvisorResponse response);
    }
}
