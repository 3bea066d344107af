/*
 * Creates payment orders on the server and turns the responses into the parameter maps that
 * client-side payment calls read. getWxPayParams and pay both call createRechargeOrderV3; the
 * WeChat branch renames the server's lowercase fields (appid, prepayid, noncestr, out_trade_no and
 * others) to camel-case keys and stores the order number under ORDER_NO_KEY. recharge sends the
 * trade and product ids to the rechargev2 endpoint through ApiClient and passes the result
 * straight through.
 */
package com.rendatro.qcy.util;

import android.app.Activity;

import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.http.ServiceLocator;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OrderUtils {

    /**
     * Sent as the wx_order value when pay is called with payType 1.
     */
    public static final int WX_PAY_TYPE = 18;
    /**
     * Key under which each success map carries the server's out_trade_no, so callers read the
     * order number the same way for either payment type.
     */
    public static final String ORDER_NO_KEY = "orderNo";

    /**
     * The caller builds params itself and nothing is added here. Every field is read with
     * optString, so a missing field ends up in the map as an empty string instead of causing a
     * failure.
     */
    public static void getWxPayParams(Activity activity, Map<String, Object> params, final RequestCallback<Map<String, String>> listener) {
        ServiceLocator.getContentService().createRechargeOrderV3(params)
                .enqueue(new RequestCallback<JSONObject>(activity) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        super.onSuccess(jsonObject);
                        Map<String, String> map = new HashMap<>();
                        String appid = jsonObject.optString("appid");
                        String partnerid = jsonObject.optString("partnerid");
                        String prepayid = jsonObject.optString("prepayid");
                        String packageValue = jsonObject.optString("package");
                        String noncestr = jsonObject.optString("noncestr");
                        String timestamp = jsonObject.optString("timestamp");
                        String sign = jsonObject.optString("sign");
                        String orderNo = jsonObject.optString("out_trade_no");
                        map.put("appId", appid);
                        map.put("partnerId", partnerid);
                        map.put("prepayId", prepayid);
                        map.put("packageStr", packageValue);
                        map.put("nonceStr", noncestr);
                        map.put("timestamp", timestamp);
                        map.put("sign", sign);
                        map.put(ORDER_NO_KEY, orderNo);
                        if (listener != null) {
                            listener.onSuccess(map);
                        }
                    }

                    @Override
                    public void onFailure(int status, int error, String issue, String message) {
                        super.onFailure(status, error, issue, message);
                        if (listener != null) {
                            listener.onFailure(status, error, issue, message);
                        }
                    }
                });
    }

    /**
     * The wxOrder value is the same "18" as WX_PAY_TYPE, written as a literal string. callback is
     * used without a null check, so it must not be null.
     */
    public static void recharge(Activity activity, String outTradeNo, String productId, final RequestCallback<JSONObject> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("wxOrder", "18");
        params.put("outTradeNo", outTradeNo);
        params.put("productId", productId);
        ApiClient.getInstance().getRequest(params, "/api/rechargev2/recharge.do", new RequestCallback<JSONObject>(activity) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                callback.onSuccess(jsonObject);
            }

            @Override
            public void onFailure(int status, int error, String issue, String message) {
                super.onFailure(status, error, issue, message);
                callback.onFailure(status,error,issue,message);
            }
        });
    }

    /**
     * @param activity
     * @param productId
     * @param payType   1:微信 2:支付宝
     */
    public static void pay(Activity activity, String productId, final int payType, final RequestCallback<Map<String, String>> listener) {
        Map<String, Object> params = new HashMap<>();
        // Only payType 1 sends wx_order, with the value built from WX_PAY_TYPE, giving "18".
        if (payType == 1) {
            params.put("wx_order", WX_PAY_TYPE + "");
        }
        // For example, productId "p1" with payType 2 sends payType "2", the fixed body text and
        // productId "p1", with no wx_order.
        params.put("payType", payType + "");
        params.put("body", "大决策");
        params.put("productId", productId);
        ServiceLocator.getContentService().createRechargeOrderV3(params)
                .enqueue(new RequestCallback<JSONObject>(activity) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        super.onSuccess(jsonObject);
                        // Same renaming as getWxPayParams: for example, the response's prepayid
                        // and out_trade_no end up under prepayId and ORDER_NO_KEY.
                        if (payType == 1) {// 微信
                            Map<String, String> params = new HashMap<>();
                            String appid = jsonObject.optString("appid");
                            String partnerid = jsonObject.optString("partnerid");
                            String prepayid = jsonObject.optString("prepayid");
                            String packageValue = jsonObject.optString("package");
                            String noncestr = jsonObject.optString("noncestr");
                            String timestamp = jsonObject.optString("timestamp");
                            String sign = jsonObject.optString("sign");
                            String orderNo = jsonObject.optString("out_trade_no");
                            params.put("appId", appid);
                            params.put("partnerId", partnerid);
                            params.put("prepayId", prepayid);
                            params.put("packageStr", packageValue);
                            params.put("nonceStr", noncestr);
                            params.put("timestamp", timestamp);
                            params.put("sign", sign);
                            params.put(ORDER_NO_KEY, orderNo);
                            if (listener != null) {
                                listener.onSuccess(params);
                            }
                        } else if (payType == 2) { // 支付宝
                            Map<String, String> params = new HashMap<>();
                            String orderNo = jsonObject.optString("out_trade_no");
                            params.put("orderInfo", jsonObject.optString("ali_pay"));
                            params.put(ORDER_NO_KEY, orderNo);
                            if (listener != null) {
                                listener.onSuccess(params);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int status, int error, String issue, String message) {
                        // Failures are forwarded unchanged, whatever the payType.
                        super.onFailure(status, error, issue, message);
                        if (listener != null) {
                            listener.onFailure(status, error, issue, message);
                        }
                    }
                });
    }
}
