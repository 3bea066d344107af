/*
 * A hybrid plugin named "TAF" that answers four page actions, getGUID, getXUA, getToken and
 * getChannel, by reading the value from TAFManager and sending it to the caller's callback as a
 * JSON object with the key "ret".
 */
package com.velrodor.sdk.hybrid.plugin;

import android.text.TextUtils;

import com.velrodor.sdk.hybrid.UPHybridPlugin;
import com.velrodor.taf.TAFManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * TAF相关的混合开发插件: 向页面提供当前的GUID、XUA、Token与渠道, 供页面自行发起WUP请求时使用
 */
public class TAFPlugin extends UPHybridPlugin {

    /**
     * 构造函数
     */
    public TAFPlugin() {
        super("TAF");
    }

    @Override
    public boolean execute(String callbackId, String action, JSONObject args) throws JSONException {
        String value;
        if (TextUtils.equals(action, "getGUID")) {
            value = TAFManager.getGUIDString(mContext);
        } else if (TextUtils.equals(action, "getXUA")) {
            value = TAFManager.getXUA(mContext);
        } else if (TextUtils.equals(action, "getToken")) {
            value = TAFManager.getTokenString(mContext);
        } else if (TextUtils.equals(action, "getChannel")) {
            value = TAFManager.getChannel(mContext);
        } else {
            // An unknown action returns false and sends no result to the page.
            return false;
        }
        JSONObject res = new JSONObject();
        // A null value is sent as an empty string, so the page always receives a string.
        res.put("ret", value == null ? "" : value);
        sendSuccessResult(callbackId, res);
        return true;
    }
}
