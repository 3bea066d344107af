/*
 * Sends stock discussion actions to the server through the shared ApiClient singleton and reports
 * each outcome to a ShareCallback. Each method packs its arguments into a map, picks an endpoint
 * and request method, and wraps the caller's ShareCallback in a RequestCallback bound to the given
 * Context. On success the caller gets the RequestCallback's getErrorMessage() text. On error the
 * base onError handler runs first, and then the server message goes to fail.
 */
package com.briterel.dkwg.helper;

import android.content.Context;

import session.SessionManager;
import com.rendatro.qcy.http.ApiClient;

import com.briterel.dkwg.entity.ReplyItem;
import com.briterel.dkwg.http.RequestCallback;

import java.util.HashMap;
import java.util.Map;

public class OnShareHelper {

    /**
     * 评论
     *
     * @param context      上下文环境
     * @param stockCode    股票代码
     * @param stockName    股票名称
     * @param contentClean 评论内容
     * @param callback     回调
     */
    public static void addStockDiscuss(Context context, String stockCode, String stockName, String contentClean, ShareCallback callback) {
        Map<String, Object> data = new HashMap<>();
        data.put("stockCode", stockCode);
        data.put("stockName", stockName);
        data.put("content", contentClean);
        ApiClient.getInstance().post(data, "/api/user/stockdiscuss/add.do", new RequestCallback<Object>(context) {

            @Override
            public void onSuccess(Object object) {
                // The response object is ignored, and the caller receives a null payload.
                callback.onSuccess(getErrorMessage(), null);
            }

            @Override
            public void onError(int httpCode, int code, String message, String json) {
                // The base handler runs first; the caller then gets only the message, not the HTTP
                // or business codes.
                super.onError(httpCode, code, message, json);
                callback.fail(message);
            }
        });
    }

    /**
     * 回复评论
     *
     * @param context  上下文环境
     * @param parentId 评论ID
     * @param content  回复内容
     * @param callback 回调
     */
    public static void replyStockDiscuss(Context context, final String parentId, final String content, ShareCallback callback) {
        Map<String, Object> data = new HashMap<>();
        // The parent ID is sent as the raw string, but the success path also parses it with
        // Integer.parseInt, so it must be a decimal integer such as "42". Otherwise that handler
        // throws NumberFormatException.
        data.put("stock_discuss_id", parentId);
        data.put("content", content);
        ApiClient.getInstance().postRequest(data, "/api/user/stockdiscuss/reply/add.do", new RequestCallback<Object>(context) {
            @Override
            public void onSuccess(Object object) {
                // The reply item is built from local values, not from the response: current device
                // time in milliseconds, the parsed parent ID, the sent text and the cached
                // "user_name" for this context.
                ReplyItem replyItem = new ReplyItem();
                replyItem.setCreate_time(System.currentTimeMillis());
                replyItem.setStock_discuss_id(Integer.parseInt(parentId));
                replyItem.setContents(content);
                replyItem.setUsername(SessionManager.getInstance().getUserValue(context, "user_name"));
                callback.onSuccess(getErrorMessage(), replyItem);
            }

            @Override
            public void onError(int httpCode, int code, String message, String json) {
                super.onError(httpCode, code, message, json);
                callback.fail(message);
            }
        });
    }

    /**
     * 点赞评论
     *
     * @param context      上下文环境
     * @param stockShareId 评论ID
     * @param callback     回调
     */
    public static void likeStockDiscuss(Context context, String stockShareId, ShareCallback callback) {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("stock_discuss_id", stockShareId);// 评论id
        // Unlike the other two actions this goes through getRequest, and the response is typed as
        // a String.
        ApiClient.getInstance().getRequest(stringObjectMap, "/api/user/stockdiscuss/like.do", new RequestCallback<String>(context) {

            @Override
            public void onSuccess(String message) {
                super.onSuccess(message);
                callback.onSuccess(getErrorMessage(), null);
            }

            @Override
            public void onError(int httpCode, int code, String message, String json) {
                super.onError(httpCode, code, message, json);
                callback.fail(message);
            }
        });
    }
    /****************************************预留接口**********************************************/

    public static void reservedShare(Context context, int playLength, String message, ShareCallback callback) {

    }

    /**
     * onSuccess carries a message and a payload that is a ReplyItem after a reply and null after
     * adding or liking; fail carries the error message.
     */
    public interface ShareCallback {
        void onSuccess(String msg, Object obj);

        void fail(String msg);
    }
}
