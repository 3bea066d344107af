/*
 * Fetches recommended purchase items by posting type "2" to the recharge recommend endpoint. It
 * hands the parsed list, or the error message, to a single BuyListener.
 */
package com.briterel.dkwg.ui.activity.coupon;

import android.content.Context;

import com.rendatro.qcy.http.ApiClient;

import com.rendatro.qcy.http.RequestCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponBuySource {
    private Context context;
    /**
     * Read only when the response arrives. A listener set after loadRecommend but before the reply
     * still receives it; with no listener, the result is dropped.
     */
    private BuyListener listener;

    public CouponBuySource(Context context) {
        this.context = context;
    }

    public void setListener(BuyListener listener) {
        this.listener = listener;
    }

    public void loadRecommend() {
        Map<String, Object> param = new HashMap<>();
        param.put("type", String.valueOf(2));
        // In each override, the base callback's onFailure or onSuccess runs before the listener is
        // told.
        ApiClient.getInstance().postRequest(param, "/api/rechargev2/recommend.do", new RequestCallback<List<RecommendItem>>(context) {
            @Override
            public void onFailure(int res, int statusCode, String message, String content) {
                super.onFailure(res, statusCode, message, content);
                if (listener != null) {
                    listener.onError(message);
                }
            }

            @Override
            public void onSuccess(List<RecommendItem> result) {
                super.onSuccess(result);
                if (listener != null) {
                    listener.onLoaded(result);
                }
            }
        });
    }

    public  interface BuyListener {
        void onLoaded(List<RecommendItem> list);
        void onError(String message);
    }
}
