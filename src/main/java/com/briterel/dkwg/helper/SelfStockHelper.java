/*
 * Keeps the user's self-selected stock list in step between the server and a local SelfStockDao.
 * It does this with a per-user version string stored through CacheUtil, keyed by the user ID. Add,
 * remove, delete and sync each bump that stored value with incrementSyncCount, then post to the
 * server and report to a SelfStockCallback. checkStockVersion compares the stored value with a
 * server version; when they differ, fetchSelfStocks sends the local codes and names, replaces the
 * local rows with the server list on an AppExecutor task, and only then saves the server version.
 * EventBus string events mark the start and end of that fetch.
 */
package com.briterel.dkwg.helper;

import android.content.Context;

import app.base.common.data.SelfStockDao;
import session.SessionManager;
import app.base.common.net.AppExecutor;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.util.CacheUtil;

import com.briterel.dkwg.entity.SelfStock;
import com.briterel.dkwg.http.RequestCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SelfStockHelper {

    public static void incrementSyncCount(Context context) {
        // The user ID is the CacheUtil key, so this counter and the stock version read by
        // getStockVersion are the same stored value.
        String userId = SessionManager.getInstance().getUserId(context);
        // An absent value counts as "0", and a stored "3" is saved back as "4".
        String countStr = CacheUtil.getConfigStringOrDefault(context, userId, "0");
        // The stored value must be a decimal integer, and setStockVersion writes the server
        // version under this same key. A non-numeric version therefore makes parseInt throw
        // NumberFormatException here.
        int count = Integer.parseInt(countStr);
        ++count;
        CacheUtil.putConfigString(context, userId, "" + count);
    }

    public static void deleteSelfStock(Context context, String code, SelfStockCallback callback) {
        // The counter is bumped before the request is sent, so it changes even if the request then
        // fails.
        incrementSyncCount(context);
        Map<String, Object> body = new HashMap<>();
        body.put("stock_code", code);
        // Sends the same request to the same endpoint as removeSelfStock.
        ApiClient.getInstance().postRequest(body, "/api/user/selfstock/delete.do", new RequestCallback<String>(context) {

            @Override
            public void onError(int httpCode, int code, String message, String json) {
                super.onError(httpCode, code, message, json);
                callback.fail(message);
            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                callback.onSuccess(getErrorMessage());
            }
        });
    }

    public static String getStockVersion(Context context) {
        String uid = SessionManager.getInstance().getUserId(context);
        return CacheUtil.getConfigStringOrDefault(context, uid, "0");
    }

    public static void fetchSelfStocks(Context context, String stockVersionLox, String stockVersionNet) {
        final String uid = SessionManager.getInstance().getUserId(context);
        SelfStockDao dao = new SelfStockDao(context);
        // Local rows for this user are read so the request can report what the client currently
        // holds.
        List<SelfStock> locals = dao.getStocks(uid);
        StringBuilder codes = new StringBuilder();
        StringBuilder names = new StringBuilder();
        if (locals != null) {
            int size = locals.size();
            for (int i = 0; i < size; ++i) {
                SelfStock selfStock = locals.get(i);
                names.append(selfStock.getStock_name());
                codes.append(selfStock.getStock_code());
                // Separators go only between entries: codes "A" and "B" give "A,B", one stock
                // gives "A", and no stocks or a null list give "".
                if (i != size - 1) {
                    names.append(",");
                    codes.append(",");
                }
            }
        }
        Map<String, Object> body = new HashMap<>();
        // The request carries the local version; stockVersionNet is stored only after the server
        // list has been saved.
        body.put("clientVersion", stockVersionLox);
        String codeStr = codes.toString();
        body.put("stock_codes", codeStr);
        body.put("stock_names", names.toString());
        EventBus.getDefault().post("开始请求股票数据");
        ApiClient.getInstance().postRequest(body, "/api/user/selfstock/list.do", new RequestCallback<List<SelfStock>>() {

            @Override
            public void onSuccess(List<SelfStock> stocks) {
                super.onSuccess(stocks);
                // Existing local rows are deleted on the callback thread before the inserts are
                // queued, so the table holds no rows for this user until the task runs.
                dao.deleteStocks(dao.getStocks(uid));
                // Inserts, the version update and the completion event run in this order as one
                // task on the AppExecutor.
                AppExecutor.getInstance().execute(new Runnable() {

                    @Override
                    public void run() {
                        for (SelfStock stock : stocks) {
                            dao.insert(stock, uid);
                        }
                        // The version is stored only after the last insert.
                        setStockVersion(context, uid, stockVersionNet);
                        EventBus.getDefault().post("股票数据保存成功");
                    }
                });
            }

            @Override
            public void onError(int httpCode, int code, String message, String json) {
                super.onError(httpCode, code, message, json);
                // The error path posts the same completion event as success but leaves the stored
                // version unchanged. A later checkStockVersion with the same server version
                // therefore fetches again.
                EventBus.getDefault().post("股票数据保存成功");
            }
        });
    }

    public static void setStockVersion(Context context, String uid, String version) {
        // The "" + uid conversion turns a null user ID into the key "null".
        CacheUtil.putConfigString(context, "" + uid, version);
    }

    public static void syncSelfStocks(Context context, String code, SelfStockCallback callback) {
        incrementSyncCount(context);
        Map<String, Object> body = new HashMap<>();
        // The caller's string goes under the key "stocks" exactly as given.
        body.put("stocks", code);
        ApiClient.getInstance().postRequest(body, "/api/user/selfstock/sync.do", new RequestCallback<String>(context) {

            @Override
            public void onError(int httpCode, int code, String message, String json) {
                super.onError(httpCode, code, message, json);
                callback.fail(message);
            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                callback.onSuccess(getErrorMessage());
            }
        });
    }

    public static void addSelfStock(Context context, String code, String name, SelfStockCallback callback) {
        incrementSyncCount(context);
        Map<String, Object> body = new HashMap<>();
        body.put("stock_code", code);
        body.put("stock_name", name);
        // The position field is always sent as "0".
        body.put("index", "0");
        ApiClient.getInstance().postRequest(body, "/api/user/selfstock/add.do", new RequestCallback<String>(context) {

            @Override
            public void onError(int httpCode, int code, String message, String json) {
                super.onError(httpCode, code, message, json);
                callback.fail(message);
            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                callback.onSuccess(getErrorMessage());
            }
        });
    }

    public static void removeSelfStock(Context context, String code, SelfStockCallback callback) {
        incrementSyncCount(context);
        Map<String, Object> body = new HashMap<>();
        body.put("stock_code", code);
        ApiClient.getInstance().postRequest(body, "/api/user/selfstock/delete.do", new RequestCallback<String>(context) {

            @Override
            public void onError(int httpCode, int code, String message, String json) {
                super.onError(httpCode, code, message, json);
                callback.fail(message);
            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                callback.onSuccess(getErrorMessage());
            }
        });
    }

    public static void checkStockVersion(Context context, String stockVersionNet) {
        String stockVersionLox = getStockVersion(context);
        // Matching versions mean the local list is current, so no request is made.
        if (stockVersionLox.equals(stockVersionNet)) {
            return;
        }
        fetchSelfStocks(context, stockVersionLox, stockVersionNet);
    }

    /****************************************预留接口**********************************************/

    public static void reservedSelfStock(Context context, String code, String name, SelfStockCallback callback) {

    }

    public interface SelfStockToggleListener {
        void onToggled(boolean isSelf);
    }

    /**
     * Outcome of add, remove, delete and sync: the RequestCallback's getErrorMessage() text on
     * success, the server message on failure.
     */
    public interface SelfStockCallback {
        void onSuccess(String msg);

        void fail(String msg);
    }

    public static void reservedStockSync(Context context, String jsonString, int isMasterTypeConversion, SelfStockCallback callback) {

    }
}
