/*
 * Routes market-data requests through a single worker thread. Static entry points build or accept
 * a UPMarketRequest, which dispatchRequest validates and posts as message 1 so the network client
 * sends it. The client reports back through onSuccess and onError: login replies go straight to
 * the L2 login manager, and every other result is posted as message 2 or 3 so
 * MarketResponseDispatcher runs on the worker thread. L2 status changes travel as message 4 and
 * become connect calls, while onStatusChanged(true) starts L2 login. Static helpers also resolve
 * server addresses, category tables and trade-calendar dates.
 */
package com.velrodor.sdk.market.internal;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.velrodor.base.utils.UPAndroidUtil;
import com.velrodor.base.utils.UPDateUtil;
import com.velrodor.sdk.market.UPMarketCallback;
import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.sdk.market.data.UPMarketAddressData;
import com.velrodor.sdk.market.data.UPMarketBaseData;
import com.velrodor.sdk.market.internal.network.MarketNetworkClient;
import com.velrodor.sdk.market.internal.utils.UPMarketLog;
import com.velrodor.sdk.market.internal.utils.UPMarketStatistics;
import com.velrodor.sdk.market.tool.UPMarketDebugTool;
import com.velrodor.taf.TAFManager;
import com.velrodor.taf.network.TAFResponse;
import com.velrodor.taf.protocol.HQSys.BasicHqAgent;

/**
 * 负责请求调度为网络请求发送, 返回响应做相应的分发
 */
public final class MarketPushScheduler implements Handler.Callback, MarketRequestListener, L2Login.LoginCallback {

    /**
     * Created on the first getInstance call and then reused; the Context passed to any later call
     * is ignored.
     */
    private static MarketPushScheduler instance;

    private final Context appContext;

    /**
     * Bound to the worker thread's looper, so all handleMessage work runs on that one thread in
     * posting order.
     */
    private final Handler workHandler;

    private final MarketNetworkClient networkSender;

    private final L2Login loginManager;

    private final ServiceManager cacheManager;

    /**
     * The worker thread is started first because both the handler and the network client take its
     * looper; services are refreshed last, after every manager exists.
     */
    private MarketPushScheduler(Context context) {
        appContext = UPAndroidUtil.getAppContext(context);
        UPMarketLog.d(appContext, "Start GUID", TAFManager.getGUIDString(appContext));
        UPMarketLog.d(appContext, "Start XUA", TAFManager.getXUA(appContext));
        UPMarketStatistics.init(context);
        HandlerThread workThread = new HandlerThread("UPMarket_WorkThread");
        workThread.start();
        Looper workLooper = workThread.getLooper();
        this.workHandler = new Handler(workLooper, this);
        this.networkSender = new MarketNetworkClient(appContext, this, workLooper);
        this.loginManager = new L2Login(appContext, this);
        this.cacheManager = new ServiceManager(appContext);
        this.cacheManager.refreshServices();
    }

    private static MarketPushScheduler getInstance(Context context) {
        if (instance == null) {
            synchronized (MarketPushScheduler.class) {
                if (instance == null) {
                    instance = new MarketPushScheduler(context);
                }
            }
        }
        return instance;
    }

    /**
     * An invalid request fails at once on the caller's thread with code -1 and no Throwable. A
     * valid one has isFirstResponse reset to true before it is queued as message 1, and this also
     * happens when it is resubmitted through submit.
     */
    private void dispatchRequest(UPMarketRequest request) {
        if (!MarketRequestCreator.isValidRequest(request)) {
            MarketResponseDispatcher.onFailure(appContext, request, -1, null);
        } else {
            request.isFirstResponse = true;
            workHandler.obtainMessage(1, request).sendToTarget();
        }
    }

    private void sendQueuedRequest(UPMarketRequest request) {
        UPMarketLog.d(appContext, "---sendRequest---", request);
        networkSender.send(request, request.isForceHttp());
    }

    /**
     * Message codes are 1 send, 2 success, 3 error with the code in arg1, and 4 L2 status.
     * Returning true for every code, unknown ones included, stops the Handler from calling its own
     * handleMessage.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                sendQueuedRequest((UPMarketRequest) msg.obj);
                break;
            }
            case 2: {
                Object[] objs = (Object[]) msg.obj;
                handleResponse((UPMarketRequest) objs[0], (TAFResponse) objs[1]);
                break;
            }
            case 3: {
                Object[] objs = (Object[]) msg.obj;
                handleError((UPMarketRequest) objs[0], msg.arg1, (Throwable) objs[1]);
                break;
            }
            case 4: {
                Object[] objs = (Object[]) msg.obj;
                reportStatus(((Boolean) objs[0]), (String) objs[1]);
                break;
            }
        }
        return true;
    }

    private void handleResponse(UPMarketRequest request, TAFResponse resp) {
        if (request != null) {
            // 响应回来，直接分发回调
            MarketResponseDispatcher.handleResponse(appContext, request, resp);
        }
    }

    private void createRequest(int reqType, UPMarketParam param, UPMarketCallback cb) {
        UPMarketRequest req = MarketRequestCreator.createRequest(appContext, reqType, param, cb);
        dispatchRequest(req);
    }

    /**
     * A null request is dropped without any callback.
     */
    private void handleError(UPMarketRequest request, int code, Throwable err) {
        if (request != null) {
            MarketResponseDispatcher.onFailure(appContext, request, code, err);
        }
    }

    private void reportStatus(boolean asActive, String reason) {
        networkSender.connect(asActive, reason);
    }

    public static void init(Context context) {
        getInstance(context);
    }

    /**
     * Queues the change as message 4 instead of calling reportStatus directly, so the connect call
     * runs on the worker thread.
     */
    @Override
    public void setL2Active(boolean active, String reason) {
        workHandler.obtainMessage(4, new Object[] { active, reason }).sendToTarget();
    }

    /**
     * Asks the interval service to refresh this type's interval, then reads how much time remains until it expires.
     */
    public static long getUpdateTime(Context context, int reqType) {
        getInstance(context).cacheManager.dispatchCode(reqType);
        return MarketCache.getExpireRemaining(reqType);
    }

    /**
     * A non-positive date means today, and flag 1 is looked up as 0. Data is unavailable only when
     * a calendar entry exists with status 2; for example, isDataAvailable(0, 1) checks today's
     * entry under flag 0 and returns true if there is none.
     */
    public static boolean isDataAvailable(int date, int flag) {
        MarketCache.TradeCaleInfo status = MarketCache.getTradeCaleInfo(date <= 0 ? (int) UPDateUtil.getCurrentDate() : date, flag == 1 ? 0 : flag);
        return (status == null || status.status != 2);
    }

    /**
     * Sends straight over the socket, skipping both the validation and the worker queue that
     * dispatchRequest uses.
     */
    @Override
    public void sendRequest(UPMarketRequest request) {
        networkSender.sendViaSocket(request);
    }

    /**
     * An inactive status triggers nothing here.
     */
    @Override
    public void onStatusChanged(boolean active) {
        if (active) loginManager.doL2Login();
    }

    /**
     * Login replies are recognised by their result type and handled on the calling thread; all
     * other results are queued as message 2.
     */
    @Override
    public void onSuccess(UPMarketRequest request, TAFResponse response) {
        Object data = response.result;
        if (data instanceof BasicHqAgent.UserLoginResponse) {
            loginManager.handleLoginResponse((BasicHqAgent.UserLoginResponse) data);
        } else {
            workHandler.obtainMessage(2, new Object[] { request, response }).sendToTarget();
        }
    }

    /**
     * Login failures are recognised by the request's tafRequest type and reported as a null login
     * response. The request is dereferenced, so it must not be null here.
     */
    @Override
    public void onError(UPMarketRequest request, int code, Throwable t) {
        if (request.tafRequest instanceof BasicHqAgent.UserLoginRequest) {
            loginManager.handleLoginResponse(null);
        } else {
            workHandler.obtainMessage(3, code, 0, new Object[] { request, t }).sendToTarget();
        }
    }

    public static void login(Context context, String uid, String token, String pass, boolean saveFlag) {
        getInstance(context).loginManager.setCredentials(uid, token, pass, saveFlag);
    }

    public static void request(Context context, int type, UPMarketParam param, UPMarketCallback callback) {
        getInstance(context).createRequest(type, param, callback);
    }

    public static void submit(Context context, UPMarketRequest request) {
        getInstance(context).dispatchRequest(request);
    }

    /**
     * Precedence is a debug override first, then the network client's address for the market, then
     * the cached best address with its flag false.
     */
    public static UPMarketAddressData getAddress(Context context, int setCode) {
        UPMarketAddressData debugData = UPMarketDebugTool.getDebugAddress(context, setCode);
        if (debugData != null) {
            return debugData;
        }
        UPMarketAddressData addrData = getInstance(context).networkSender.getAddress(setCode);
        if (addrData != null) {
            return addrData;
        }
        return MarketCache.getBestAddress(context, false, setCode);
    }

    /**
     * An origCat of 0 is replaced by the category found for setCode and code; if the code is empty
     * or not found, it stays 0 for the table lookup.
     */
    public static short[][] getCategoryTable(Context context, int setCode, String code, int origCat) {
        if (origCat == 0) {
            if (!TextUtils.isEmpty(code)) {
                UPMarketBaseData baseInfo = MarketSearch.findByCode(context, setCode, code);
                origCat = baseInfo != null ? baseInfo.origCategory : 0;
            }
        }
        return MarketCache.getCodeTableForSet(setCode, origCat);
    }

    /**
     * A date of 0 is returned unchanged. Otherwise the entry's tradeDate replaces the date unless
     * the entry is missing or has status 1; for example, a date whose entry has status 2 maps to
     * that entry's tradeDate.
     */
    public static int resolveIndex(int date, int flag) {
        if (date != 0) {
            MarketCache.TradeCaleInfo tradeStatus = MarketCache.getTradeCaleInfo(date, flag);
            if (tradeStatus != null && tradeStatus.status != 1) {
                date = tradeStatus.tradeDate;
            }
        }
        return date;
    }
}
