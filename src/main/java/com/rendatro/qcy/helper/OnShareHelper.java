/*
 * Sends stock discussion actions to the server: posting a discussion, replying to one and liking
 * one, each adapting a RequestCallback to a DiscussCallback. The post and reply go out as POSTs
 * and the like as a GET. On success the post and like pass getErrorMessage() with no data, while
 * the reply also passes a ReplyItem built on the device. Callbacks are used without null checks,
 * so a non-null DiscussCallback is required.
 */
package com.rendatro.qcy.helper;

import android.content.Context;

import com.rendatro.qcy.entity.ReplyItem;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;

import session.SessionManager;

import java.util.HashMap;
import java.util.Map;

public class OnShareHelper {
    /**
     * onSuccess3 carries a text result plus an optional object, which only the reply call fills.
     */
    public interface DiscussCallback {
        void onSuccess3(String body, Object data);

        void onFailure(String result);
    }

    public static void addStockDiscuss(Context context,
                                               String stockCode,
                                               String stockName,
                                               String content,
                                               final DiscussCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("stockCode", stockCode);
        params.put("stockName", stockName);
        params.put("content", content);
        ApiClient.getInstance().postRequest(params, "/api/user/stockdiscuss/add.do",
                new RequestCallback<Void>(context) {
                    @Override
                    public void onSuccess(Void data) {
                        callback.onSuccess3(getErrorMessage(), null);
                    }

                    @Override
                    public void onFailure(int errorType, int errorCode, String errorString, String errorBody) {
                        super.onFailure(errorType, errorCode, errorString, errorBody);
                        callback.onFailure(errorString);
                    }
                });
    }

    public static void addDiscussReply(Context context, String discussId,
                                                 String content, final DiscussCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("stock_discuss_id", discussId);
        params.put("content", content);
        ApiClient.getInstance().postRequest(params, "/api/user/stockdiscuss/reply/add.do",
                new RequestCallback<Void>(context) {
                    @Override
                    public void onSuccess(Void data) {
                        // The reply item is assembled from the request inputs, the device clock
                        // and the stored user name rather than from a server response.
                        ReplyItem item = new ReplyItem();
                        item.setCreate_time(System.currentTimeMillis());
                        // discussId must be a decimal integer; otherwise parseInt throws
                        // NumberFormatException inside this success handler and the callback is
                        // never reached.
                        item.setStock_discuss_id(Integer.parseInt(discussId));
                        item.setContents(content);
                        item.setUsername(SessionManager.getInstance().getUserValue(context, "user_name"));
                        callback.onSuccess3(getErrorMessage(), item);
                    }

                    @Override
                    public void onFailure(int errorType, int errorCode, String errorString, String errorBody) {
                        super.onFailure(errorType, errorCode, errorString, errorBody);
                        callback.onFailure(errorString);
                    }
                });
    }

    public static void likeDiscuss(Context context, String discussId, final DiscussCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("stock_discuss_id", discussId);
        ApiClient.getInstance().getRequest(params, "/api/user/stockdiscuss/like.do", new RequestCallback<Void>(context) {
            @Override
            public void onSuccess(Void data) {
                super.onSuccess(data);
                callback.onSuccess3(getErrorMessage(), null);
            }

            @Override
            public void onFailure(int errorType, int errorCode, String errorString, String errorBody) {
                super.onFailure(errorType, errorCode, errorString, errorBody);
                callback.onFailure(errorString);
            }
        });
    }

    public static void notifyDiscuss(Context context, int i, String id,
                                               DiscussCallback callback) {

    }
}
