/*
 * JavaScript plugin named "Navigation" that handles two actions, userLogin and openUrl. openUrl
 * sends a non-empty url argument to the router. userLogin saves the callback ID and opens the
 * login screen. The next onResume then reports ret 0 if a uid now exists, or -1 if not, and clears
 * the ID. Any other action returns false.
 */
package com.velrodor.common.webview.plugin;

import android.text.TextUtils;

import com.velrodor.common.UPRouter;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.sdk.hybrid.UPHybridPlugin;
import com.velrodor.sdk.user.UPUserManager;
import com.velrodor.sdk.user.entity.UPUser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5页面Navigation插件
 *
 */
public class NavigationPlugin extends UPHybridPlugin {

    /**
     * Set by userLogin and cleared after one reply, so each login request gets exactly one answer.
     */
    private String mLoginCallbackId;

    public NavigationPlugin() {
        super("Navigation");
    }

    @Override
    public boolean execute(String callbackId, String action, JSONObject args) throws JSONException {
        if (TextUtils.equals(action, "userLogin")) {
            // 登录
            mLoginCallbackId = callbackId;
            UPRouterUtil.gotoUserLoginActivity(mContext);
        } else if (TextUtils.equals(action, "openUrl")) {
            // 打开URL
            String url = null;
            // A missing or empty url is accepted quietly: the method still returns true without
            // navigating.
            if (args.has("url")) {
                url = args.getString("url");
            }
            if (!TextUtils.isEmpty(url)) {
                UPRouter.navigate(mContext, url);
            }
        } else {
            return false;
        }

        return true;
    }

    @Override
    public void onInit() {
        super.onInit();

    }

    @Override
    public void onResume() {
        // Runs when the page returns from the login screen. Without a pending ID, a resume does
        // nothing.
        if (!TextUtils.isEmpty(mLoginCallbackId)) {
            // 有正在登录处理的回调
            UPUser user = UPUserManager.getUser(mContext);
            String uid = "";
            if (user != null) {
                uid = user.getUid();
            }
            JSONObject result = new JSONObject();
            try {
                if (!TextUtils.isEmpty(uid)) {
                    result.put("ret", 0);
                } else {
                    result.put("ret", -1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sendSuccessResult(mLoginCallbackId, result);
            mLoginCallbackId = null;
        }
    }
}
