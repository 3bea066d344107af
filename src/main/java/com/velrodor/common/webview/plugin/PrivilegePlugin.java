/*
 * JavaScript plugin named "Privilege" that answers hasPrivilege with ret 0 when
 * UPUserPrivilegeUtil.hasPrivilege returns 0, and -1 otherwise. Any other action returns false.
 */
package com.velrodor.common.webview.plugin;

import android.text.TextUtils;

import com.velrodor.common.util.UPUserPrivilegeUtil;
import com.velrodor.sdk.hybrid.UPHybridPlugin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5特权页面插件
 */
public class PrivilegePlugin extends UPHybridPlugin {

    public PrivilegePlugin() {
        super("Privilege");
    }

    @Override
    public boolean execute(String callbackId, String action, JSONObject args) throws JSONException {
        if (TextUtils.equals(action, "hasPrivilege")) {
            String privilege = args.optString("privilege");
            // A missing privilege argument is passed on as an empty string.
            boolean has = UPUserPrivilegeUtil.getInstance().hasPrivilege(privilege) == 0;
            JSONObject json = new JSONObject();
            json.put("ret", has ? 0 : -1);
            sendSuccessResult(callbackId, json);
        } else {
            return false;
        }

        return true;
    }

    @Override
    public void onInit() {
        super.onInit();
    }
}
