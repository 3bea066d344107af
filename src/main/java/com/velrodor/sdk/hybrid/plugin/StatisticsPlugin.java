/*
 * Forwards statistics calls from the hybrid page to a TAFStatistics instance created in onInit, so
 * onInit must precede execute. execute reads key, name, extras and value from the arguments once,
 * then dispatches on the action: uiClick needs no key, while avg, count and sum require a
 * non-empty key.
 */
package com.velrodor.sdk.hybrid.plugin;

import android.text.TextUtils;

import com.velrodor.sdk.hybrid.UPHybridPlugin;
import com.velrodor.taf.statistics.TAFStatistics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * T-A-F统计Plugin
 *
 */
public class StatisticsPlugin extends UPHybridPlugin {

    private TAFStatistics mStatistics;

    /**
     * 构造函数
     */
    public StatisticsPlugin() {
        super("Statistics");
    }

    @Override
    public void onInit() {
        super.onInit();
        // 创建TAFStatistics
        mStatistics = new TAFStatistics(mContext, "H5");
    }

    @Override
    public boolean execute(String callbackId, String action, JSONObject args) throws JSONException {
        String key = args.optString("key");
        String name = args.optString("name");
        JSONArray array = args.optJSONArray("extras");
        // extras stays null when the array is missing or empty, so the statistics calls get null
        // rather than a zero-length array; value defaults to 0 and is used only by avg and sum.
        String extras[] = null;
        if (array != null && array.length() > 0) {
            extras = new String[array.length()];
            for (int i = 0; i < array.length(); i++) {
                extras[i] = array.optString(i);
            }
        }
        int value = args.optInt("value", 0);
        if (TextUtils.equals(action, "uiClick")) {
            mStatistics.uiClick(name, extras);
            sendSuccessResult(callbackId, null);
        } else if (TextUtils.isEmpty(key)) {
            sendErrorResult(callbackId, "statistics key is empty");
        } else {
            if (TextUtils.equals(action, "avg")) {
                mStatistics.avg(key, name, extras, value);
                sendSuccessResult(callbackId, null);
            } else if (TextUtils.equals(action, "count")) {
                mStatistics.count(key, name, extras);
                sendSuccessResult(callbackId, null);
            } else if (TextUtils.equals(action, "sum")) {
                mStatistics.sum(key, name, extras, value);
                sendSuccessResult(callbackId, null);
            } else {
                return false;
            }
        }
        return true;
    }
}
