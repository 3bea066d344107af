/*
 * Wraps book endpoints in ApiClient calls: saving, listing and liking comments, the chapter list,
 * book details and chapter content. It also provides one HTML helper. The comment methods adapt
 * RequestCallback results to the three-argument RetailCampsCallback. The detail methods forward to
 * a caller-supplied RequestCallback after the wrapper's own base handler has run, and the chapter
 * list hands the caller's callback to ApiClient directly. Chapter content is special: an error
 * with code 1001 becomes a successful ToPay result parsed from the error body.
 */
package com.briterel.dkwg.helper;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.rendatro.qcy.http.ApiClient;
import app.base.common.util.GsonUtils;

import com.briterel.dkwg.entity.BookCommentWrapper;
import com.briterel.dkwg.entity.BookDetails;
import com.briterel.dkwg.entity.RetailCampsDetailsModel;
import com.briterel.dkwg.http.RequestCallback;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class RetailCampsHelper {

    public static void saveComment(Context context, String bookId, String level, String parentId, String content, RetailCampsCallback callback) {
        Map<String, Object> data = new HashMap<>();
        data.put("bookid", bookId);
        // level and parentId are optional: a null value leaves the key out of the request entirely
        // rather than sending it as null.
        if (level != null)
            data.put("level", level);
        if (parentId != null)
            data.put("parentId", parentId);
        data.put("content", content);
        ApiClient.getInstance().postRequest(data, "/api/book/saveComment.do", new RequestCallback<Long>(context) {

            @Override
            public void onError(int httpCode, int code, String message, String json) {
                super.onError(httpCode, code, message, json);
                callback.onResult(false, null, message);
            }

            @Override
            public void onSuccess(Long result) {
                // The Long result reaches the caller as text, e.g. 57 becomes "57"; a null result
                // becomes "null".
                super.onSuccess(result);
                if (callback != null)
                    callback.onResult(true, result + "", getErrorMessage());
            }
        });
    }

    public static void getCommentList(Context context, String bookId, String mode, String startIndex, String pageOffset, RetailCampsCallback callback) {
        Map<String, Object> data = new HashMap<>();
        data.put("bookid", bookId);
        // Paging and mode values are sent exactly as the caller's strings, with mode under the key
        // "type".
        data.put("page_no", startIndex);
        data.put("page_size", pageOffset);
        data.put("type", mode);
        ApiClient.getInstance().getRequest(data, "/api/book/commentList.do", new RequestCallback<BookCommentWrapper>(context) {

            @Override
            public void onError(int httpCode, int code, String message, String json) {
                super.onError(httpCode, code, message, json);
                callback.onResult(false, null, message);
            }

            @Override
            public void onSuccess(BookCommentWrapper bookCommentWrapper) {
                super.onSuccess(bookCommentWrapper);
                // The wrapper object is delivered as the result with an empty message.
                callback.onResult(true, bookCommentWrapper, "");
            }
        });
    }

    public static String wrapRedText(String str) {
        // Null and "" both yield "", so the result can be concatenated without a further check.
        if (str != null && !"".equals(str)) {
            // Non-empty text is inserted as given, e.g. "5" becomes a right-floated 12px red div
            // containing 5.
            return "<div style=\"float:right;font-size:12px;color:#e93030\">" + str + "</div>";
        }
        return "";
    }

    public static void agreeComment(Context context, String id, RetailCampsCallback callback) {
        Map<String, Object> data = new HashMap<>();
        data.put("id", id);
        ApiClient.getInstance().getRequest(data, "/api/book/agree.do", new RequestCallback<Object>(context) {

            @Override
            public void onError(int httpCode, int code, String message, String json) {
                super.onError(httpCode, code, message, json);
                callback.onResult(false, null, message);
            }

            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                // Success carries no result and an empty message, whatever the response held.
                callback.onResult(true, null, "");
            }
        });
    }

    public static void getChapterList(String book_id, RequestCallback<?> callback) {
        // LinkedHashMap keeps parameters in insertion order; here there is a single key.
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("bookid", book_id);
        // The caller's callback is passed on without a wrapper, so its own handlers receive the
        // response directly.
        ApiClient.getInstance().getRequest(data, "/api/book/chapterList.do", callback);
    }

    public static void getBookDetail(LifecycleOwner lifecycleOwner, String book_id, RequestCallback<RetailCampsDetailsModel> callback) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("bookid", book_id);
        ApiClient.getInstance().getRequest(data, "/api/book/detail.do", new RequestCallback<RetailCampsDetailsModel>(lifecycleOwner) {

            @Override
            public void onError(int httpCode, int code, String message, String json) {
                super.onError(httpCode, code, message, json);
                // The caller's callback is optional here; when it is null, only the base handlers
                // run.
                if (callback != null)
                    callback.onError(httpCode, code, message, json);
            }

            @Override
            public void onSuccess(RetailCampsDetailsModel buyExperienceModel) {
                super.onSuccess(buyExperienceModel);
                if (callback != null)
                    callback.onSuccess(buyExperienceModel);
            }
        });
    }

    public static void getContentDetail(LifecycleOwner lifecycleOwner, String id, RequestCallback<Object> callback) {
        Map<String, Object> data = new HashMap<>();
        data.put("chapterId", id);
        ApiClient.getInstance().getRequest(data, "/api/book/contentDetail.do", new RequestCallback<BookDetails.PayOver>(lifecycleOwner) {

            @Override
            public void onError(int httpCode, int code, String message, String json) {
                super.onError(httpCode, code, message, json);
                // Code 1001 is not reported as a failure. The raw error JSON is parsed as a ToPay
                // and delivered through onSuccess, so the caller's onSuccess receives either a
                // PayOver or a ToPay and must check which.
                if (code == 1001) {
                    try {
                        BookDetails.ToPay toPay = GsonUtils.getInstance().fromJson(json, BookDetails.ToPay.class);
                        if (callback != null)
                            callback.onSuccess(toPay);
                    } catch (Exception e) {
                        // If that JSON cannot be parsed, the caller gets onError with the original
                        // codes and JSON but a fixed parse-error message.
                        if (callback != null)
                            callback.onError(httpCode, code, "数据解析错误", json);
                    }
                } else {
                    if (callback != null)
                        callback.onError(httpCode, code, message, json);
                }
            }

            @Override
            public void onSuccess(BookDetails.PayOver payOver) {
                super.onSuccess(payOver);
                if (callback != null)
                    callback.onSuccess(payOver);
            }
        });
    }

    /**
     * Outcome of the comment methods: a success flag, a result (the new ID text for saveComment, a
     * BookCommentWrapper for getCommentList, null otherwise) and a message.
     */
    public interface RetailCampsCallback {
        void onResult(boolean success, Object result, String msg);
    }
}
