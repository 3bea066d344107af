/*
 * Fetches paged message lists from three endpoints and hands each list to a PushMessageCallback.
 * Requests go through ApiClient.getRequest with a string-to-string map, and each RequestCallback
 * is bound to a LifecycleOwner. Comment replies arrive already typed as a list. The other two
 * lists arrive as a raw JSON string and are parsed here field by field with org.json. Parse
 * exceptions are caught and reported through fail, as are request failures after the base
 * onFailure handler runs.
 */
package com.briterel.dkwg.helper;

import androidx.lifecycle.LifecycleOwner;

import com.rendatro.qcy.http.ApiClient;

import com.briterel.dkwg.entity.MessageCommentRepaly;
import com.rendatro.qcy.entity.PushNotificationMsg;
import com.briterel.dkwg.entity.PushSignificantMsg;
import com.rendatro.qcy.http.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PushMessageHelper {
    public static void getCommentReplies(LifecycleOwner lifecycleOwner, int index, int pageSize, PushMessageCallback callback) {
        Map<String, String> data = new HashMap<>();
        // Page number and size are sent as decimal strings, e.g. index 3 becomes "3".
        data.put("page_no", index + "");
        data.put("page_size", pageSize + "");
        ApiClient.getInstance().getRequest(data, "/api/user/commentReplay.do", new RequestCallback<List<MessageCommentRepaly>>(lifecycleOwner) {

            @Override
            public void onSuccess(List<MessageCommentRepaly> messageCommentRepalies) {
                super.onSuccess(messageCommentRepalies);
                // The message argument is the empty string here, while the two parsing methods
                // pass getErrorMessage().
                callback.onSuccess("", messageCommentRepalies);
            }

            @Override
            public void onFailure(int httpCode, int code, String message, String json) {
                super.onFailure(httpCode, code, message, json);
                callback.fail(message);
            }
        });
    }

    public static void getMyReplies(LifecycleOwner lifecycleOwner, int index, PushMessageCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("page_no", index + "");
        // Page size is fixed at 10; the caller only chooses the page.
        map.put("page_size", "10");
        ApiClient.getInstance().getRequest(map, "/api/user/stockdiscuss/myReplay.do", new RequestCallback<String>(lifecycleOwner) {

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                try {
                    // A body that is not a JSON array throws JSONException here, which the catch
                    // below turns into a fail call.
                    JSONArray array = new JSONArray(json);
                    List<PushNotificationMsg> pushSignificantMsgs = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        PushNotificationMsg pushSignificantMsg = new PushNotificationMsg();
                        // The opt getters do not throw on absent keys: a missing content or action
                        // becomes "", and a missing create_time, id or stock_discuss_id becomes 0.
                        pushSignificantMsg.content = jsonObject.optString("content");
                        pushSignificantMsg.time = jsonObject.optLong("create_time");
                        pushSignificantMsg.id = jsonObject.optInt("id");
                        pushSignificantMsg.action = jsonObject.optString("action");
                        pushSignificantMsg.stock_discuss_id = jsonObject.optInt("stock_discuss_id");
                        pushSignificantMsgs.add(pushSignificantMsg);
                    }
                    // callback is checked for null here and on parse errors. onError calls it unconditionally, so
                    // a null callback fails on errors.
                    if (callback != null)
                        callback.onSuccess(getErrorMessage(), pushSignificantMsgs);
                } catch (Exception ex) {
                    // Any exception abandons the whole page, so no partial list is delivered.
                    ex.printStackTrace();
                    if (callback != null)
                        callback.fail(ex.getMessage());
                }

            }

            @Override
            public void onFailure(int httpCode, int code, String message, String json) {
                super.onFailure(httpCode, code, message, json);
                callback.fail(message);
            }
        });
    }


    public static void getMessageCenter(LifecycleOwner lifecycleOwner, int dataIndex, final int pageSize, int i, PushMessageCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("page_no", dataIndex + "");
        // Page size has a floor of 10: a pageSize of 5 sends "10", while 20 sends "20".
        map.put("page_size", (pageSize < 10 ? 10 : pageSize) + "");
        // The caller's int i is sent unchanged as the "type" parameter.
        map.put("type", i + "");
        ApiClient.getInstance().getRequest(map, "/api/user/queryMsgCenter.do", new RequestCallback<String>(lifecycleOwner) {

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                try {
                    JSONArray array = new JSONArray(json);
                    List<PushSignificantMsg> pushSignificantMsgs = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        PushSignificantMsg pushSignificantMsg = new PushSignificantMsg();
                        pushSignificantMsg.content = jsonObject.optString("content");
                        // The timestamp is read from the key "creat_time"; a missing key yields 0.
                        pushSignificantMsg.time = jsonObject.optLong("creat_time");
                        pushSignificantMsg.action = jsonObject.optString("action");
                        pushSignificantMsg.title = jsonObject.optString("title");
                        // A missing answer_flag becomes -2 rather than 0, so an absent flag stays
                        // distinguishable from a zero one.
                        pushSignificantMsg.answer_flag = jsonObject.optInt("answer_flag", -2);
                        pushSignificantMsgs.add(pushSignificantMsg);
                    }
                    if (callback != null)
                        callback.onSuccess(getErrorMessage(), pushSignificantMsgs);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    if (callback != null)
                        callback.fail(ex.getMessage());
                }

            }

            @Override
            public void onFailure(int httpCode, int code, String message, String json) {
                super.onFailure(httpCode, code, message, json);
                callback.fail(message);
            }
        });
    }

    /**
     * onSuccess's obj is a List of MessageCommentRepaly, PushNotificationMsg or
     * PushSignificantMsg, depending on which fetch produced it.
     */
    public interface PushMessageCallback {
        void onSuccess(String msg, Object obj);

        void fail(String msg);
    }
}
