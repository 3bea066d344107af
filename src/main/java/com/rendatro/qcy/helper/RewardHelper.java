/*
 * Sends the caller's params unchanged by POST to the reward endpoint and hands the response
 * straight to the caller's callback.
 */
package com.rendatro.qcy.helper;

import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;

import java.util.Map;

public class RewardHelper {

    //领取奖励
    public static void giveReward(Map<String, Object> params, RequestCallback<?> requestCallback) {

        ApiClient.getInstance().postRequest(params,"/api/user/reward/give.do", requestCallback);
    }
}
