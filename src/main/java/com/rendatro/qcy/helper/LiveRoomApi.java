/*
 * Static wrappers that each send a request for one fixed live-room path through
 * ApiClient.getRequest, passing the caller's params and callback straight through. No wrapper
 * checks or changes the params or reads the result; parsing and delivery to the callback are left
 * to ApiClient.
 */
package com.rendatro.qcy.helper;

import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 直播房间api
 */
public class LiveRoomApi {

    /**
     * 获取直播详情
     * @param params
     * @param callback
     */
    public static void requestLiveRoomDetail(Map<String,Object> params,RequestCallback<?> callback){
        // Room detail uses the "/api/v2/liveroom" group with the ".do" suffix, like the two
        // password calls below.
        ApiClient.getInstance().getRequest(params,"/api/v2/liveroom/detail.do",callback);
    }

    /**
     * 直播间密码
     * @param params
     * @param callback
     */
    public static void requestPassword(Map<String,Object> params,RequestCallback<?> callback){
        ApiClient.getInstance().getRequest(params,"/api/v2/liveroom/passWord.do",callback);
    }

    /**
     * 校验密码
     * @param params
     * @param callback
     */
    public static void requestJudgePassword(Map<String,Object> params,RequestCallback<?> callback){
        // Checks a password against the room; requestPassword above uses a different path in the
        // same group.
        ApiClient.getInstance().getRequest(params,"/api/v2/liveroom/judgePassword.do",callback);
    }

    /**
     * 支付消息
     * @param params
     * @param callback
     */
    public static void requestLiveRoomMessage(HashMap<String,Object> params,RequestCallback<?> callback){
        // The two payment calls take a HashMap rather than a Map, and their paths sit under
        // business/pay with no ".do" suffix.
        ApiClient.getInstance().getRequest(params,"/api/v2/business/pay/liveroomMessage",callback);
    }

    /**
     * 门票支付
     * @param params
     * @param callback
     */
    public static void requestLiveRoomTicket(HashMap<String,Object> params,RequestCallback<?> callback){
        // Ticket payment shares the payment path group with the message call above.
        ApiClient.getInstance().getRequest(params,"/api/v2/business/pay/liveroomTicket",callback);
    }

    /**
     * 校验是否已经购票
     * @param params
     * @param callback
     */
    public static void requestCheckTicket(Map<String,Object> params, RequestCallback<?> callback){
        // This path is under "/live/" rather than "/api/v2/", unlike the other calls.
        ApiClient.getInstance().getRequest(params,"/live/liveroom/checkticket.do",callback);
    }

}
