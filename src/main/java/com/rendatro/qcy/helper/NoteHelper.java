/*
 * Wraps note-related server calls on the shared ApiClient: following and unfollowing a user,
 * posting a comment, liking a comment, listing notes and loading recommended notes. Most methods
 * build a parameter map and adapt the RequestCallback result to a NoteCallback, calling the
 * superclass handler first. Callers must pass a non-null NoteCallback, because none of those
 * methods check it. loadRecommendNotes instead returns parsed items through a RequestCallback and
 * caches the raw response.
 */
package com.rendatro.qcy.helper;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.rendatro.qcy.QcyApp;
import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.NoteListItem;
import com.rendatro.qcy.entity.Recommend;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.util.CacheUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoteHelper {

    /**
     * Two-outcome callback: onSuccess2 receives a text result and onFailure the error string.
     */
    public interface NoteCallback {
        void onSuccess2(String body);

        void onFailure(String result);
    }

    public static void sendNotice(Context context, String userId, final NoteCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", userId);

        ApiClient.getInstance().getRequest(params, "/api/bigname/notice.do", new RequestCallback<Void>(context) {
            @Override
            public void onSuccess(Void data) {
                super.onSuccess(data);
                // The text passed on is the callback's getErrorMessage() value, not response data,
                // since the response type is Void.
                callback.onSuccess2(getErrorMessage());
            }

            @Override
            public void onFailure(int errorType, int errorCode, String errorString, String errorBody) {
                super.onFailure(errorType, errorCode, errorString, errorBody);
                callback.onFailure(errorString);
            }
        });
    }


    public static void cancelNotice(Context context, String userId, final NoteCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", userId);

        ApiClient.getInstance().getRequest(params, "/api/bigname/cancel.do", new RequestCallback<Void>(context) {
            @Override
            public void onSuccess(Void data) {
                super.onSuccess(data);
                // Same shape as sendNotice, differing only in the endpoint.
                callback.onSuccess2(getErrorMessage());
            }

            @Override
            public void onFailure(int errorType, int errorCode, String errorString, String errorBody) {
                super.onFailure(errorType, errorCode, errorString, errorBody);
                callback.onFailure(errorString);
            }
        });
    }


    public static void saveComment(Context context, String noteId, String commentLev,
                                   String commentId, String commentContent,
                                   final NoteCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("noteid", noteId);
        // commentLev and commentId are optional: when null their keys are left out of the JSON
        // body entirely.
        if (commentLev != null) {
            params.put("commentLev", commentLev);
        }
        if (commentId != null) {
            params.put("commentid", commentId);
        }
        params.put("commentContent", commentContent);
        ApiClient.getInstance().postJson(params, "/api/v2/note/saveComment", new RequestCallback<Long>(context) {
            @Override
            public void onSuccess(Long data) {
                super.onSuccess(data);
                // The Long from the server becomes text, so 42 becomes "42" and a null result
                // becomes the string "null".
                callback.onSuccess2(data + "");
            }

            @Override
            public void onFailure(int errorType, int errorCode, String errorString, String errorBody) {
                super.onFailure(errorType, errorCode, errorString, errorBody);
                callback.onFailure(errorString);
            }
        });

    }

    /**
     * Passes params through unchanged, so the caller chooses every query value and the result
     * type.
     */
    public static void listNotes(Map<String, Object> params, RequestCallback<?> callback) {
        ApiClient.getInstance().getRequest(params, "/api/noteInterface/list.do", callback);
    }

    public static void loadRecommendNotes(LifecycleOwner owner, RequestCallback<List<Recommend<NoteListItem>>> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", "2");
        params.put("positionid", "200102");
        // The response is requested as a raw String so it can be both parsed and cached unchanged.
        ApiClient.getInstance().getRequest(params, "/api/index/reccontent.do", new RequestCallback<String>(owner) {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                // The application instance is the context used for the cache file and the error
                // string.
                Context context = QcyApp.getInstance();
                try {
                    List<Recommend<NoteListItem>> notes = Recommend.toNoteList(data);
                    // The cache is written only after parsing succeeds, so unparsable data never
                    // replaces the stored copy; a failed write also falls into the catch below and
                    // is reported as a failure.
                    CacheUtil.writeExternalFile(context, "note_topic_key", data);
                    if (listener != null) {
                        listener.onSuccess(notes);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        // Parse or cache errors are reported with error type and code both 0 and a
                        // generic server-error message.
                        listener.onFailure(0, 0, context.getString(R.string.request_server_error), null);
                    }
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

    /**
     * 笔记评论点赞
     */
    public static void agreeComment(Context context, String commentid, final NoteCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("commentid", commentid);
        // Sent as a GET; like sendNotice, it reports getErrorMessage() on success.
        ApiClient.getInstance().getRequest(params, "/api/v2/note/setAgree", new RequestCallback<Void>(context) {
            @Override
            public void onSuccess(Void data) {
                super.onSuccess(data);
                callback.onSuccess2(getErrorMessage());
            }

            @Override
            public void onFailure(int errorType, int errorCode, String errorString, String errorBody) {
                super.onFailure(errorType, errorCode, errorString, errorBody);
                callback.onFailure(errorString);
            }
        });
    }

}
