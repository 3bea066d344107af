/*
 * Merges stock-quote subscriptions from many callers into one push request and splits each push
 * back to the callers. subscribe and unsubscribe change the keyed map, rebuild a merged parameter,
 * and resend it under request id 1000, or cancel that id when no subscriptions remain.
 * responseCallback sends each subscriber only the returned items that match its own codes.
 */
package com.velrodor.sdk.market.internal;

import android.content.Context;

import com.velrodor.sdk.market.UPMarketCallback;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.sdk.market.UPMarketResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubscriptionManager {
    private static SubscriptionManager instance;
    private Map<String, Subscription> subscriptions = new HashMap<>();

    private SubscriptionManager(Context context) {
        requester = new MarketRequestManager(context);
    }

    /**
     * The context is used only by the first call, which builds the shared request manager.
     */
    public static SubscriptionManager getInstance(Context context)
    {
        if (instance == null) {
            synchronized (SubscriptionManager.class) {
                if (instance == null) {
                    instance = new SubscriptionManager(context);
                }
            }
        }
        return instance;
    }

    public void subscribe(String key, int subType, UPMarketParam param, UPMarketCallback callback) {
        // Only stock quotes are handled. Every other type is ignored with no callback.
        if(subType != UPMarketRequest.REQ_TYPE_STOCK_HQ) return;

        // A repeated key replaces the earlier subscription.
        subscriptions.put(key, new Subscription(param, callback));
        UPMarketParam mergeParam = buildMergedParam();
        // Every change resends the full merged set under the same id 1000.
        requester.requestWithPushFlag(1000, UPMarketRequest.REQ_TYPE_STOCK_HQ, mergeParam, responseCallback, 1);
    }

    public void unsubscribeByPrefix(String prefix) {
        // Keys are collected first, because unsubscribe removes from the map and removing while
        // iterating its key set would throw.
        List<String> removeKey = new ArrayList<>();
        for (String key : subscriptions.keySet()) {
            if (key.startsWith(prefix)) {
                removeKey.add(key);
            }
        }
        for (String key : removeKey) {
            unsubscribe(key);
        }
    }

    public void unsubscribe(String key) {
        // An unknown key returns without sending any request.
        if (subscriptions.get(key) == null) return;
        subscriptions.remove(key);
        UPMarketParam mergeParam = buildMergedParam();
        if(mergeParam != null) {
            requester.requestWithPushFlag(1000, UPMarketRequest.REQ_TYPE_STOCK_HQ, mergeParam, responseCallback, 1);
        } else {
            requester.cancel(1000);
        }
    }

    private UPMarketParam buildMergedParam() {
        if (subscriptions.isEmpty()) return null;
        UPMarketParam param = new UPMarketParam();
        // Starts at level 2 and keeps the smallest level asked for; for example, subscriptions at
        // levels 2 and 1 give 1.
        param.setDataLevel((byte) 2);
        for (Subscription subscription : subscriptions.values()) {
            param.setDataLevel(subscription.param.getDataLevel() < param.getDataLevel() ? subscription.param.getDataLevel() : param.getDataLevel());
            for (int i = 0; i < subscription.param.size(); ++i) {
                // A code requested by several subscriptions is added only once.
                if (!param.contains(subscription.param.getSetCode(i), subscription.param.getCode(i)))
                    param.add(subscription.param.getSetCode(i), subscription.param.getCode(i));
            }
        }
        return param;
    }

    private final MarketRequestManager requester;
    private final UPMarketCallback responseCallback = new UPMarketCallback() {
        @Override
        public void onResponse(UPMarketResponse response) {
            if (subscriptions.isEmpty()) return;
            // A copy of the values is iterated, so a callback can subscribe or unsubscribe without
            // disturbing the loop.
            for (Subscription subscription : new ArrayList<>(subscriptions.values())) {
                List<UPMarketData> datas = new ArrayList<>();
                if (response.getDataList() != null)
                    for (UPMarketData data : response.getDataList()) {
                        if (subscription.param.contains(data.setCode, data.code))
                            datas.add(data);
                    }
                // Subscribers with no callback or with no matching items get no call.
                if(subscription.callback == null || datas.isEmpty()) continue;
                // Each subscriber gets its own response holding only its items, built on the
                // original request.
                UPMarketResponse responseCopy = new UPMarketResponse(response.request);
                responseCopy.setDataList(datas);
                subscription.callback.onResponse(responseCopy);
            }
        }
    };

    public final class Subscription {
        public UPMarketParam param;
        public UPMarketCallback callback;

        public Subscription(UPMarketParam param, UPMarketCallback callback) {
            this.param = param;
            this.callback = callback;
        }
    }
}
