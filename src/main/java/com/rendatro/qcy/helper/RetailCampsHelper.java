/*
 * Wraps book server calls: posting and listing comments, liking a book, and loading the chapter
 * list, book detail and chapter content, plus a helper that wraps text in a right-aligned HTML
 * block. Comment and like calls report through BookCallback.onResult with a success flag, while
 * detail and content calls forward to a RequestCallback. loadChapterContent treats one error code
 * as a second kind of success, so its listener receives either a PayOver or a ToPay object and
 * must check which.
 */
package com.rendatro.qcy.helper;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.rendatro.qcy.entity.BookCommentWrapper;
import com.rendatro.qcy.entity.BookDetails;
import com.rendatro.qcy.entity.RetailCampsDetailsModel;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.http.GsonHelper;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class RetailCampsHelper {

    /**
     * success tells which outcome happened, data is the payload or null, and message holds server
     * text or an error string.
     */
    public interface BookCallback {
        void onResult(boolean success, Object data, String message);
    }
    
    public static void addBookComment(
            Context context, String bookid, String level, String parentId,
            String content, final BookCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("bookid", bookid);
        // level and parentId are optional and left out of the form when null.
        if (level != null) {
            params.put("level", level);
        }
        if (parentId != null) {
            params.put("parentId", parentId);
        }
        params.put("content", content);

        ApiClient.getInstance().postRequest(params, "/api/book/saveComment.do", new RequestCallback<Long>(context) {
            @Override
            public void onSuccess(Long data) {
                super.onSuccess(data);
                // Only this method and the detail and content loaders null-check their callback;
                // loadBookComments and agreeBook require a non-null one.
                if (callback != null) {
                    // The new comment's Long id is passed on as a string, so 57 becomes "57", with
                    // getErrorMessage() as the message.
                    callback.onResult(true, data + "", getErrorMessage());
                }
            }

            @Override
            public void onFailure(int errorType, int errorCode, String errorString, String errorBody) {
                super.onFailure(errorType, errorCode, errorString, errorBody);
                if (callback != null) {
                    callback.onResult(false, null, errorString);
                }
            }
        });

    }

    /**
     * 获取书籍的评论列表
     */
    public static void loadBookComments(
            Context context, String bookid, String type, String pageNo,
            String pageSize, final BookCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // All four values are put in as given, even if null; no paging defaults are applied here.
        params.put("bookid", bookid);
        params.put("page_no", pageNo);
        params.put("page_size", pageSize);
        params.put("type", type);

        ApiClient.getInstance().getRequest(params, "/api/book/commentList.do",
                new RequestCallback<BookCommentWrapper>(context) {
                    @Override
                    public void onSuccess(BookCommentWrapper data) {
                        super.onSuccess(data);
                        // Success passes the whole wrapper with an empty message.
                        callback.onResult(true, data, "");
                    }

                    @Override
                    public void onFailure(int errorType, int errorCode, String errorString, String errorBody) {
                        super.onFailure(errorType, errorCode, errorString, errorBody);
                        callback.onResult(false, null, errorString);
                    }
                });
    }
    
    public static String wrapRightText(String content) {
        // Null or empty input gives an empty string rather than an empty div; otherwise abc
        // becomes a right-floated 12px grey div containing abc.
        if (content == null || "".equals(content)) {
            return "";
        } else {
            return "<div style=\"float:right;font-size:12px;color:#666666\">" + content
                    + "</div>";
        }
    }

    public static void agreeBook(Context context, String id,
                                         final BookCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);

        ApiClient.getInstance().getRequest(params, "/api/book/agree.do",
                new RequestCallback<Void>(context) {
                    @Override
                    public void onSuccess(Void data) {
                        super.onSuccess(data);
                        // A successful like carries no data and an empty message.
                        callback.onResult(true, null, "");
                    }

                    @Override
                    public void onFailure(int errorType, int errorCode, String errorString, String errorBody) {
                        super.onFailure(errorType, errorCode, errorString, errorBody);
                        callback.onResult(false, null, errorString);
                    }
                });
    }

    public static void loadChapterList(String id, RequestCallback<?> callback) {
        // LinkedHashMap keeps parameters in insertion order.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("bookid", id);
        ApiClient.getInstance().getRequest(params, "/api/book/chapterList.do", callback);
    }

    public static void loadBookDetail(LifecycleOwner owner, String id, RequestCallback<RetailCampsDetailsModel> listener) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("bookid", id);

        ApiClient.getInstance().getRequest(params, "/api/book/detail.do",
                new RequestCallback<RetailCampsDetailsModel>(owner) {
                    @Override
                    public void onSuccess(RetailCampsDetailsModel data) {
                        super.onSuccess(data);
                        if (listener != null) {
                            listener.onSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(int errorType, int errorCode, String errorString, String errorBody) {
                        super.onFailure(errorType, errorCode, errorString, errorBody);
                        if (listener != null) {
                            listener.onFailure(errorType, errorCode, errorString, errorBody);
                        }
                    }
                });
    }

    public static void loadChapterContent(LifecycleOwner owner,
            String id, RequestCallback<Object> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("chapterId", id);

        ApiClient.getInstance().getRequest(params, "/api/book/contentDetail.do",
                new RequestCallback<BookDetails.PayOver>(owner) {
                    @Override
                    public void onSuccess(BookDetails.PayOver data) {
                        super.onSuccess(data);
                        if (listener != null) {
                            listener.onSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(int errorType, int errorCode, String errorString, String errorBody) {
                        super.onFailure(errorType, errorCode, errorString, errorBody);
                        // 1001: chapter not yet paid, the error body carries the payment info
                        if (errorCode == 1001) {
                            try {
                                // The error body is parsed as JSON into ToPay and delivered
                                // through onSuccess, not onFailure.
                                BookDetails.ToPay toPay = GsonHelper.getGson().fromJson(errorBody, BookDetails.ToPay.class);
                                if (listener != null) {
                                    listener.onSuccess(toPay);
                                }
                            } catch (Exception e) {
                                if (listener != null) {
                                    // If that body cannot be parsed, the listener gets a failure
                                    // with a fixed data-parse error message and the raw body.
                                    listener.onFailure(errorType, errorCode, "数据解析错误", errorBody);
                                }
                            }
                        } else {
                            // Every other error code is forwarded unchanged.
                            if (listener != null) {
                                listener.onFailure(errorType, errorCode, errorString, errorBody);
                            }
                        }
                    }
                });
    }
}
