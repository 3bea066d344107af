/*
 * Sends order and recharge requests and hands each result to the caller's callback. The two order
 * methods post to versioned order endpoints through RequestManager, using a full URL built by
 * ApiConfig. They copy eight fields from the JSON reply into a string map under new key names.
 * createRecharge goes through ApiClient with a bare path and passes the JSON reply on unchanged.
 * In every method the wrapper callback runs its base-class handling first and only then calls the
 * caller's callback.
 */
package com.briterel.dkwg.util;

import android.app.Activity;

import app.lib.core.http.ApiConfig;
import com.rendatro.qcy.http.ApiClient;
import app.lib.network.RequestManager;

import com.briterel.dkwg.http.RequestCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OrderUtils {
    /**
     * Sent as the string "18": createRecharge sends it under "wxOrder" and requestPayOrderV2 under
     * "wx_order".
     */
    public static final int WX_ORDER_TYPE = 18;

    /**
     * Matches the literal key under which both order methods store out_trade_no in their result
     * maps, so callers can read the order number through this constant.
     */
    public static final String ORDER_NO_KEY = "orderNo";

    /**
     * The caller supplies every request parameter; nothing is added here, unlike
     * requestPayOrderV2. A null callback is allowed: the request still runs, and after base
     * handling both outcomes are dropped.
     */
    public static void requestPayOrderV3(Activity activity, Map<String, Object> params, RequestCallback<Map<String, String>> callback) {
        RequestManager.getInstance().request( ApiConfig.getInstance().getUrl("/api/rechargev3/order.do"), params, new RequestCallback<JSONObject>(activity) {
            @Override
            public void onError(int code, int subCode, String message, String data) {
                // Base handling of the failure runs before the caller is told, so anything
                // super.onError shows or logs happens first.
                super.onError(code, subCode, message, data);
                if (callback != null) callback.onError(code, subCode, message, data);

            }

            @Override
            public void onSuccess(JSONObject orderJson) {
                super.onSuccess(orderJson);

                Map<String, String> map = new HashMap<>();
                // optString returns "" for an absent key, so a reply without "sign" still gives
                // the map entry sign -> "" rather than no entry; callers must test for empty
                // strings, not null.
                String appId = orderJson.optString("appid");
                String partnerId = orderJson.optString("partnerid");
                String prepayId = orderJson.optString("prepayid");
                String packageStr = orderJson.optString("package");
                String nonceStr = orderJson.optString("noncestr");
                String timestamp = orderJson.optString("timestamp");
                String sign = orderJson.optString("sign");
                String orderNo = orderJson.optString("out_trade_no");
                // The reply uses lower-case keys (appid, noncestr, out_trade_no), while the map
                // uses camelCase names, and "package" becomes "packageStr"; callers must read the
                // map by the new names.
                map.put("appId", appId);
                map.put("partnerId", partnerId);
                map.put("prepayId", prepayId);
                map.put("packageStr", packageStr);
                map.put("nonceStr", nonceStr);
                map.put("timestamp", timestamp);
                map.put("sign", sign);
                map.put("orderNo", orderNo);
                if (callback != null) callback.onSuccess(map);

            }
        });
    }

    /**
     * Unlike the order methods, the JSON reply is forwarded untouched, and the request goes
     * through ApiClient with a bare path instead of a URL resolved by ApiConfig.
     */
    public static void createRecharge(Activity activity, String outTradeNo, String productId, RequestCallback<org.json.JSONObject> callback) {
        Map<String, Object> params = new HashMap<>();
        // WX_ORDER_TYPE + "" turns 18 into "18", so the value goes out as a string, not a number.
        params.put("wxOrder", WX_ORDER_TYPE + "");
        params.put("outTradeNo", outTradeNo);
        params.put("productId", productId);
        ApiClient.getInstance().request(params, "/api/rechargev2/recharge.do", new RequestCallback<JSONObject>(activity) {
            @Override
            public void onError(int code, int subCode, String message, String data) {
                super.onError(code, subCode, message, data);
                callback.onError(code, subCode, message, data);
            }

            @Override
            public void onSuccess(JSONObject orderJson) {
                super.onSuccess(orderJson);
                callback.onSuccess(orderJson);
            }
        });

    }

    /**
     * Builds its own parameters: the fixed order type, a fixed body text and the product id. The
     * reply is then reshaped exactly as in requestPayOrderV3.
     */
    public static void requestPayOrderV2(Activity activity, String productId, RequestCallback<Map<String, String>> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("wx_order", WX_ORDER_TYPE + "");
        // The same body text is sent for every product.
        params.put("body", "示例应用");
        params.put("productId", productId);
        RequestManager.getInstance().request( ApiConfig.getInstance().getUrl("/api/rechargev2/order.do"), params, new RequestCallback<JSONObject>(activity) {
            @Override
            public void onError(int code, int subCode, String message, String data) {
                super.onError(code, subCode, message, data);
                if (callback != null) callback.onError(code, subCode, message, data);

            }

            @Override
            public void onSuccess(JSONObject orderJson) {
                super.onSuccess(orderJson);

                // The mapping is copied from requestPayOrderV3; a key change must be made in both
                // places, or the two result maps stop being interchangeable.
                Map<String, String> map = new HashMap<>();
                String appId = orderJson.optString("appid");
                String partnerId = orderJson.optString("partnerid");
                String prepayId = orderJson.optString("prepayid");
                String packageStr = orderJson.optString("package");
                String nonceStr = orderJson.optString("noncestr");
                String timestamp = orderJson.optString("timestamp");
                String sign = orderJson.optString("sign");
                String orderNo = orderJson.optString("out_trade_no");
                map.put("appId", appId);
                map.put("partnerId", partnerId);
                map.put("prepayId", prepayId);
                map.put("packageStr", packageStr);
                map.put("nonceStr", nonceStr);
                map.put("timestamp", timestamp);
                map.put("sign", sign);
                map.put("orderNo", orderNo);
                if (callback != null) callback.onSuccess(map);

            }
        });
    }


}
