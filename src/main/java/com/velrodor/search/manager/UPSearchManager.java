/*
 * Runs search and history work on a private background thread and hands the results back through
 * callbacks. Public calls post messages to the worker handler. For a search, handleMessage sends
 * the request to every registered provider that supports its type and merges each reply into one
 * shared response. History load and clear go to the database manager and report back on the main
 * handler. A newer search cancels one still waiting, and quit stops the worker thread, so the
 * posting methods must not be called after quit.
 */
package com.velrodor.search.manager;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.annotation.NonNull;

import com.velrodor.base.log.UPLog;
import com.velrodor.search.db.UPSearchDBManager;
import com.velrodor.search.provider.UPSearchDataProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UPSearchManager implements Handler.Callback {
    public static final String TAG = "UPSearch";

    private static final int MSG_SEARCH = 1;
    private static final int MSG_LOAD_HISTORY = 2;
    private static final int MSG_CLEAR_HISTORY = 3;

    private Context mContext;
    private Handler mMainHandler;
    private Handler mWorkHandler;

    private List<UPSearchDataProvider> mDataProviders;

    public UPSearchManager(Context context) {
        mContext = context;

        HandlerThread workThread = new HandlerThread("work_search");
        workThread.start();

        mWorkHandler = new Handler(workThread.getLooper(), this);
        // A Handler built with no looper binds to the constructing thread's looper, so the manager
        // must be created on the main thread for history callbacks to arrive there.
        mMainHandler = new Handler();

        mDataProviders = new ArrayList<>();
    }

    public void setDataProvider(@NonNull UPSearchDataProvider... providers) {
        mDataProviders.clear();
        mDataProviders.addAll(Arrays.asList(providers));
    }

    public void quit() {
        if (mWorkHandler != null) {
            mWorkHandler.getLooper().quit();
            mWorkHandler = null;
        }
    }

    public void search(@NonNull UPSearchRequest req, @NonNull UPSearchCallback callback) {
        // Each search drops any search still pending and waits 200 ms, so a burst of calls runs
        // only the last request.
        mWorkHandler.removeMessages(MSG_SEARCH);
        mWorkHandler.sendMessageDelayed(
                Message.obtain(null, MSG_SEARCH, new SearchCall(req, callback)), 200);
    }

    public void loadHistory(UPSearchCallback callback) {
        // A repeated request still queued is dropped; unlike search, the new one is sent with no
        // delay.
        mWorkHandler.removeMessages(MSG_LOAD_HISTORY);
        Message.obtain(mWorkHandler, MSG_LOAD_HISTORY, callback).sendToTarget();
    }

    public void clearHistory(UPSearchCallback callback) {
        mWorkHandler.removeMessages(MSG_CLEAR_HISTORY);
        Message.obtain(mWorkHandler, MSG_CLEAR_HISTORY, callback).sendToTarget();
    }

    @Override
    public boolean handleMessage(final Message msg) {
        if(msg.what == MSG_SEARCH) {
            final SearchCall call = (SearchCall) msg.obj;
            UPLog.d(mContext, TAG, "do search: " + call.req);
            final UPSearchResponse resultRsp = new UPSearchResponse();
            for (int i = 0; i < mDataProviders.size(); i++) {
                final UPSearchDataProvider provider = mDataProviders.get(i);
                if (provider.isSupport(call.req.reqType)) {
                    // Every supporting provider writes into the same resultRsp, and the caller is
                    // notified once per provider with everything merged so far. The response's
                    // isComplete tells when all the needed types have arrived. The callback runs
                    // on whichever thread the provider reports from.
                    provider.search(call.req, new UPSearchCallback() {
                        @Override
                        public void onSearchComplete(UPSearchRequest req, UPSearchResponse rsp) {
                            resultRsp.fill(rsp);
                            resultRsp.addReqType(provider.getReqType());
                            call.callback.onSearchComplete(call.req, resultRsp);
                        }
                    });
                }
            }
        } else if(msg.what == MSG_LOAD_HISTORY) {
            UPSearchResponse rsp = new UPSearchResponse();
            // History is limited to the 20 newest keys.
            rsp.historyList = UPSearchDBManager.getInstance(mContext).loadHistoryFromDB(20);
            callbackToMain((UPSearchCallback) msg.obj, rsp);
        } else if(msg.what == MSG_CLEAR_HISTORY) {
            UPSearchDBManager.getInstance(mContext).clearHistory();
            // Clearing reports a null response.
            callbackToMain((UPSearchCallback) msg.obj, null);
        }
        return false;
    }

    private void callbackToMain(final UPSearchCallback callback, final UPSearchResponse rsp) {
        if (callback != null) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // History callbacks always get a null request.
                    callback.onSearchComplete(null, rsp);
                }
            });
        }
    }

    /**
     * Pairs a request with its callback so both can travel in one Message.obj.
     */
    public static class SearchCall {
        public UPSearchRequest req;
        public UPSearchCallback callback;

        public SearchCall(@NonNull UPSearchRequest req, @NonNull UPSearchCallback callback) {
            this.req = req;
            this.callback = callback;
        }
    }
}
