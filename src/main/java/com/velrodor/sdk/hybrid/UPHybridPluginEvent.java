/*
 * Holds a plugin event and turns it into a javascript: URL that calls window.nativeFireEvent with
 * the quoted plugin name and the event object passed as a quoted JSON string.
 */
package com.velrodor.sdk.hybrid;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 和H5交互JS处理事件
 *
 */
final class UPHybridPluginEvent {

    public final String plugin;
    public final String action;
    public final JSONObject data;

    /**
     * 构造函数
     *
     * @param plugin 插件名
     * @param action 动作行为名
     * @param data   回调的数据
     */
    public UPHybridPluginEvent(String plugin, String action, JSONObject data) {
        this.plugin = plugin;
        this.action = action;
        this.data = data;
    }

    /**
     * JS处理回调脚本
     *
     * @param builder 脚本builder
     * @return 生成的脚本
     */
    public String encode(StringBuilder builder) throws JSONException {
        builder.append("javascript:window.nativeFireEvent(");
        builder.append(JSONObject.quote(plugin)).append(",");
        // Mutates the caller's data object in place by adding the action key to it.
        JSONObject event = data != null ? data : new JSONObject();
        if (!TextUtils.isEmpty(action)) {
            event.put("action", action);
        }
        // For plugin "share", action "done" and empty data, this produces
        // javascript:window.nativeFireEvent("share","{\"action\":\"done\"}"), so the page receives
        // a string it must parse.
        builder.append(JSONObject.quote(event.toString()));
        builder.append(")");
        return builder.toString();
    }
}
