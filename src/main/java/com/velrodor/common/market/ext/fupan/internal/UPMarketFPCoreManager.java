/*
 * Runs every review-data request through one shared work thread. A static sendRequest lazily
 * creates the singleton, builds the request through the request factory on the caller's thread,
 * then posts it to the work thread, which hands it to the HTTP layer's thread pool. Network
 * callbacks arrive on pool threads and are re-posted to the same work thread, where responses and
 * failures go to the response factory, so dispatch happens one message at a time in posting order.
 */
package com.velrodor.common.market.ext.fupan.internal;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.velrodor.base.log.UPLog;
import com.velrodor.base.utils.UPAndroidUtil;
import com.velrodor.common.market.ext.fupan.UPMarketFPCallback;
import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.taf.network.TAFResponse;

/**
 * 复盘核心管理类
 */
public class UPMarketFPCoreManager implements Handler.Callback, UPMarketFPHttpNetwork.Callback {

    /**
     * Message codes for the work handler; responses and failures carry an Object[] of {request,
     * payload}, and a failure also carries its error code in arg1.
     */
    private static final int MSG_REQUEST = 1;
    private static final int MSG_RESPONSE = 2;
    private static final int MSG_FAILURE = 3;

    private static UPMarketFPCoreManager sInstance;

    private final Context mContext;
    private final Handler mWorkHandler;
    private final UPMarketFPHttpNetwork mHttpNetwork;

    private UPMarketFPCoreManager(Context context) {
        mContext = UPAndroidUtil.getAppContext(context);

        // The thread must be started before getLooper, which waits for the looper to be ready and
        // would return null for a thread that was never started.
        HandlerThread thread = new HandlerThread("UPMarketFP_WorkThread");
        thread.start();
        Looper workLooper = thread.getLooper();
        mWorkHandler = new Handler(workLooper, this);
        mHttpNetwork = new UPMarketFPHttpNetwork(mContext, this);
    }

    /**
     * Double-checked locking creates the instance once; only the first caller's context is used,
     * and contexts passed later are ignored.
     */
    private static UPMarketFPCoreManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (UPMarketFPCoreManager.class) {
                if (sInstance == null) {
                    sInstance = new UPMarketFPCoreManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Both parse helpers run on the work thread and skip a null request, so nothing is dispatched
     * for it.
     */
    private void parseFailureOnWorker(UPMarketFPRequest request, int code, Throwable error) {
        if (request != null) {
            UPMarketFPRspFactory.dispatchError(mContext, request, code, error);
        }
    }

    private void parseResponseOnWorker(UPMarketFPRequest request, TAFResponse rsp) {
        if (request != null) {
            UPMarketFPRspFactory.dispatchRsp(mContext, request, rsp);
        }

    }

    public static void sendRequest(Context context, UPMarketFPRequest request) {
        getInstance(context).sendRequest(request);
    }

    public static void sendRequest(Context context, int type, UPMarketParam param, UPMarketFPCallback callback) {
        getInstance(context).sendRequest(type, param, callback);
    }

    /**
     * The factory runs here, on the caller's thread, so an unknown type throws
     * IllegalArgumentException to the caller before anything is posted.
     */
    private void sendRequest(int type, UPMarketParam param, UPMarketFPCallback callback) {
        UPMarketFPRequest request = UPMarketFPReqFactory.create(mContext, type, param, callback);
        sendRequest(request);
    }

    private void sendRequest(UPMarketFPRequest request) {
        mWorkHandler.obtainMessage(MSG_REQUEST, request).sendToTarget();
    }

    private void sendRequestOnWorker(UPMarketFPRequest request) {
        UPLog.d(mContext, "UPMarketFP", "---sendRequest---" + request.toString());
        mHttpNetwork.performRequest(request);
    }

    /**
     * Returns true for every message, so the Handler never falls back to its own handleMessage;
     * unknown codes are consumed silently.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_REQUEST:
                sendRequestOnWorker((UPMarketFPRequest) msg.obj);
                break;

            case MSG_RESPONSE: {
                Object[] args = (Object[]) msg.obj;
                parseResponseOnWorker((UPMarketFPRequest) args[0], (TAFResponse) args[1]);
                break;
            }

            case MSG_FAILURE: {
                Object[] args = (Object[]) msg.obj;
                parseFailureOnWorker((UPMarketFPRequest) args[0], msg.arg1, (Throwable) args[1]);
                break;
            }
        }
        return true;
    }

    @Override
    public void onFailure(UPMarketFPRequest request, int code, Throwable error) {
        // Called on a pool thread; re-posting keeps parsing and callback dispatch on the single
        // work thread.
        mWorkHandler.obtainMessage(UPMarketFPCoreManager.MSG_FAILURE, code, 0, new Object[] {request, error}).sendToTarget();
    }

    @Override
    public void onResponse(UPMarketFPRequest request, TAFResponse response) {
        mWorkHandler.obtainMessage(UPMarketFPCoreManager.MSG_RESPONSE, new Object[]{request, response}).sendToTarget();
    }
}
