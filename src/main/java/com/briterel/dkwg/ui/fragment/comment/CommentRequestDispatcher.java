/*
 * Fetches one note's comments page by page from the queryComments endpoint and hands each result
 * to a single Listener. page starts at 1; reset returns to it and nextPage advances it, and both
 * then post noteid, page_no and page_size. A response with a list goes to onLoaded, while a
 * failure or a missing list goes to onError.
 */
package com.briterel.dkwg.ui.fragment.comment;

import android.content.Context;

import com.rendatro.qcy.http.ApiClient;
import app.lib.core.ui.feature.comment.CommentItem;

import com.google.gson.annotations.SerializedName;
import com.rendatro.qcy.http.RequestCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentRequestDispatcher {

    private Context context;
    private boolean loading = false;
    /**
     * Sent as page_size; a change through setPageSize takes effect on the next request.
     */
    private int pageSize = 10;
    private int page = 1;
    private String noteId;
    private Listener listener;
    private char mode;

    public CommentRequestDispatcher(Context context, char mode, String noteId) {
        this.mode = mode;
        this.noteId = noteId;
        this.context = context;
    }

    public static CommentRequestDispatcher create(Context context, char mode, String noteId) {
        return new CommentRequestDispatcher(context, mode, noteId);
    }

    /**
     * Parameters are read at call time. For example, reset followed by two nextPage calls sends
     * page_no "3" with page_size "10", unless setPageSize changed it. The listener is read only
     * when the response arrives.
     */
    private void requestComments() {
        Map<String, String> params = new HashMap<>();
        params.put("noteid", noteId);
        params.put("page_no", "" + page);
        params.put("page_size", pageSize + "");
        ApiClient.getInstance().postRequest(params, "/api/noteInterface/queryComments.do", new RequestCallback<CommentResponse>(context) {
            @Override
            public void onFailure(int code, int error, String msg, String data) {
                super.onFailure(code, error, msg, data);
                if (listener != null) {
                    listener.onError(msg);
                }
            }

            @Override
            public void onSuccess(CommentResponse response) {
                super.onSuccess(response);
                if (listener != null) {
                    // A success body without list is reported as an error with a fixed message,
                    // and its total is dropped.
                    if (response.list != null) {
                        listener.onLoaded(response.total, response.list);
                    } else {
                        listener.onError("网络异常");
                    }
                }
            }
        });
    }

    /**
     * Gson fills these fields by their serialized names; total stays 0 when the body lacks it.
     */
    public static class CommentResponse {
        @SerializedName("total")
        public int total = 0;
        @SerializedName("list")
        public List<CommentItem> list;

        private CommentResponse() {
        }
    }


    /**
     * The page advances before sending, so the first call after reset asks for page 2.
     */
    public void nextPage() {
        page++;
        requestComments();
    }

    /**
     * True once nextPage has run since construction or the last reset.
     */
    public boolean hasLoadedMore() {
        return page != 1;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
        // Mode 'n' starts loading as soon as a listener is attached
        if (mode == 'n') {
            // In any other mode, the first page is sent only by reset.
            requestComments();
        }
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void reset() {
        page = 1;
        requestComments();
    }

    public interface Listener {
        void onLoaded(int total, List<CommentItem> items);

        void onError(String err);
    }
}
