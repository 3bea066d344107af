package com.velrodor.sdk.hybrid;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS交互结果
 *
 */
final class UPHybridPluginResult {

    // 成功
    public static final int SUCCESS = 0;
    // 异常
    public static final int ERROR = -1;

    // 回调ID
    public final String callbackId;
    // 结果
    public final int result;
    // 回调数据
    public final JSONObject data;
    // 错误信息
    public final String errorMessage;

    /**
     * 构造方法
     *
     * @param callbackId   回调ID
     * @param result       结果
     * @param data         返回数据
     * @param errorMessage 错误信息
     */
    private UPHybridPluginResult(String callbackId, int result, JSONObject data, String errorMessage) {
        this.callbackId = callbackId;
        this.result = result;
        this.data = data;
        this.errorMessage = errorMessage;
    }

    /**
     * 封装成异常结果
     *
     * @param callbackId   回调ID
     * @param errorMessage 异常信息
     * @return 回调结果
     */
    public static UPHybridPluginResult error(String callbackId, String errorMessage) {
        return new UPHybridPluginResult(callbackId, ERROR, null, errorMessage);
    }

    /**
     * 封装类型为成功的结果
     *
     * @param callbackId 回调ID
     * @param data       返回数据
     * @return 返回
     */
    public static UPHybridPluginResult success(String callbackId, JSONObject data) {
        return new UPHybridPluginResult(callbackId, SUCCESS, data, null);
    }

    /**
     * 生成脚本处理
     *
     * @param builder 脚本builder
     * @return 返回生成脚本
     */
    public String encode(StringBuilder builder) throws JSONException {
        builder.append("javascript:window.nativeCallback(");
        builder.append(callbackIdLiteral(callbackId)).append(",");
        builder.append(result).append(",");
        JSONObject result = data != null ? data : new JSONObject();
        if (!TextUtils.isEmpty(errorMessage)) {
            result.put("error", errorMessage);
        }
        builder.append("JSON.stringify(");
        builder.append(result.toString());
        builder.append(")");
        builder.append(")");
        return builder.toString();
    }

    private static String callbackIdLiteral(String id) {
        if (id == null || id.matches("-?\\d+")) {
            return String.valueOf(id);
        }
        return JSONObject.quote(id);
    }
}
