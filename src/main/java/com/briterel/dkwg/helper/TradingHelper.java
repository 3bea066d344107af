/*
 * Wraps the simulated-stock trading endpoints and tick lookups behind static calls that report
 * back either through an Android Handler or through a caller-supplied RequestCallback. Most calls
 * first resolve the stock code against the app-wide list through findFmstock. When the code is not
 * found they return quietly, with no request and no reply. Handler-based calls obtain one Message
 * before the request, then fill it and send it from whichever callback fires, so the receiving
 * Handler must switch on arg1 to tell operations and outcomes apart. Callback-based variants bind
 * the request to a LifecycleOwner and pass results on to the caller.
 */
package com.briterel.dkwg.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.lifecycle.LifecycleOwner;

import com.rendatro.qcy.http.ApiClient;

import com.rendatro.qcy.QcyApp;
import com.rendatro.qcy.entity.Product;
import com.briterel.dkwg.entity.StockNewData;
import com.rendatro.qcy.entity.stock.Fmstock;
import com.rendatro.qcy.http.RequestCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 交易相关帮助类
 */
public class TradingHelper {

    /**
     * Public entry to dispatchMessage, used by buy and sell for both outcomes: writes arg1 and obj
     * into the given Message and sends it as is, so that Message must not already have been sent.
     */
    public static void postResult(Handler handler, Message msg, int arg1, String obj) {
        dispatchMessage(handler, msg, arg1, obj);
    }

    /**
     * Requests binding of the user to the simulated account, sending no parameters. The Handler
     * gets arg1 = 2 with the error text in obj on failure, or arg1 = 3 on success with obj left
     * unset.
     */
    public static void bindAccount(Context context, Handler handler) {
        //绑定到模拟账号
        final Message msg = handler.obtainMessage();
        // The Message is obtained up front and captured by the anonymous callback, which sends it
        // exactly once from whichever branch runs. After sendMessage the Message belongs to the
        // Handler's queue and is not touched again.
        ApiClient.getInstance().getRequest(null, "/api/user/simulatedStock/bindAccount.do", new RequestCallback<Object>(context) {
            @Override
            public void onFailure(int code, int errno, String errmsg, String cuserid) {
                super.onFailure(code, errno, errmsg, cuserid);
                msg.arg1 = 2;
                msg.obj = errmsg;
                handler.sendMessage(msg);
            }

            @Override
            public void onSuccess(Object object) {
                msg.arg1 = 3;
                handler.sendMessage(msg);
            }
        });
    }

    /***
     * 模拟股票买入
     * @param context
     * @param code          股票代码
     * @param codeName      股票名称
     * @param price         价格
     * @param dealNum       数量
     * @param handler
     */
    public static void buy(Context context, String code, String codeName, String price, String dealNum, Handler handler) {
        Map<String, Object> params = new HashMap<>();

        // The lookup only gates the request: findFmstock matches with equals, so fmstock.getCode()
        // is the same string as code. A null or unknown code returns here with no request and no
        // Handler message.
        Fmstock fmstock = findFmstock(code);
        if (fmstock == null)
            return;

        params.put("code", fmstock.getCode());
        params.put("codeName", codeName);
        params.put("price", price);
        params.put("dealNum", dealNum);

        final Message msg = handler.obtainMessage();
        ApiClient.getInstance().getRequest(params, "/api/user/simulatedStock/buy.do", new RequestCallback<Object>(context) {
            @Override
            public void onFailure(int code, int errno, String errmsg, String cuserid) {
                super.onFailure(code, errno, errmsg, cuserid);
                // Failure and success both go through postResult: arg1 = 3 with the error text on
                // failure, arg1 = 6 with the text from getErrorMessage() on success. sell sends
                // the same two codes.
                postResult(handler, msg, 3, errmsg);
            }

            @Override
            public void onSuccess(Object object) {
                postResult(handler, msg, 6, getErrorMessage());
            }
        });
    }

    /***
     * 模拟股票买入
     *
     * @param lifecycle
     * @param code          股票代码
     * @param codeName      股票名称
     * @param price         价格
     * @param dealNum       数量
     */
    public static void buyWithCallback(LifecycleOwner lifecycle, String code, String codeName, String price, String dealNum, RequestCallback<Object> requestCallback) {
        Map<String, Object> params = new HashMap<>();

        // Same lookup gate as buy; when the code is unknown, requestCallback is never called.
        Fmstock fmstock = findFmstock(code);
        if (fmstock == null)
            return;

        params.put("code", fmstock.getCode());
        params.put("codeName", codeName);
        params.put("price", price);
        params.put("dealNum", dealNum);

        // The inner callback is bound to the LifecycleOwner. It runs its base handling first, then
        // forwards the raw result or error to requestCallback, which may be null.
        ApiClient.getInstance().getRequest(params, "/api/user/simulatedStock/buy.do", new RequestCallback<Object>(lifecycle) {
            @Override
            public void onFailure(int code, int errno, String errmsg, String cuserid) {
                super.onFailure(code, errno, errmsg, cuserid);
                if (requestCallback != null)
                    requestCallback.onFailure(code, errno, errmsg, cuserid);
            }

            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                if (requestCallback != null)
                    requestCallback.onSuccess(object);
            }
        });
    }

    /***
     * 通过代码查找股票对象
     * @param code          股票代码
     * @return
     */
    public static Fmstock findFmstock(String code) {
        // Returns null in three cases: code is null, the app's stock list is null or empty, or no
        // item's code equals code.
        if (code == null)
            return null;

        Fmstock fmstock = null;
        // The list is read from the QcyApp singleton on every call, so each lookup sees whatever
        // list the app holds at that moment. The scan is linear in the list size.
        List<Fmstock> fmstockList = QcyApp.getInstance().getListFmstock();
        if (fmstockList != null && fmstockList.size() != 0) {
            for (Fmstock item : fmstockList) {
                // The loop does not stop at the first hit, so the last item whose code equals
                // the argument wins: "000001" is listed for SH then SZ, and the SZ one is returned.
                if (item != null && item.getCode().equals(code)) {
                    fmstock = item;
                }
            }
        }
        return fmstock;
    }

    /**
     * 查询买入的可买入股数
     * @param context
     * @param price         当前价格
     * @param code          股票代码
     * @param handler       回调
     */
    public static void queryBuyNum(Context context, String price, String code, Handler handler) {
        Fmstock fmstock = findFmstock(code);
        if (fmstock == null)
            return;
        // After a successful lookup realCode equals code; an unknown code returns above without
        // sending any message.
        String realCode = fmstock.getCode();

        Map<String, Object> params = new HashMap<>();
        params.put("price", price);
        params.put("code", realCode);

        final Message message = handler.obtainMessage();

        // Success carries a JSONObject. optLong yields 0 when buyNum is absent or not numeric, so
        // a 0 in obj can mean either case. The Handler gets arg1 = 7 with a Long in obj on
        // success, or arg1 = 8 with the error text on failure.
        ApiClient.getInstance().getRequest(params, "/api/user/simulatedStock/getBuyNum.do", new RequestCallback<JSONObject>(context) {
            @Override
            public void onFailure(int code, int errno, String errmsg, String cuserid) {
                super.onFailure(code, errno, errmsg, cuserid);
                message.obj = errmsg;
                message.arg1 = 8;
                handler.sendMessage(message);
            }

            @Override
            public void onSuccess(JSONObject object) {
                super.onSuccess(object);
                Long buyNum = object.optLong("buyNum");
                message.arg1 = 7;
                message.obj = buyNum;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 获取卖出股票可卖入数量
     * @param context
     * @param code
     * @param handler
     */
    public static void querySellNum(Context context, String code, Handler handler) {
        Fmstock fmstock = findFmstock(code);
        if (fmstock == null)
            return;
        String realCode = fmstock.getCode();

        Map<String, Object> params = new HashMap<>();
        params.put("code", realCode);

        final Message message = handler.obtainMessage();

        // Sends only the code. The Handler gets arg1 = 4 with the Long sellNum on success (0 when
        // the field is absent), or arg1 = 5 with the error text on failure.
        ApiClient.getInstance().getRequest(params, "/api/user/simulatedStock/getSellNum.do", new RequestCallback<JSONObject>(context) {
            @Override
            public void onFailure(int code, int errno, String errmsg, String cuserid) {
                super.onFailure(code, errno, errmsg, cuserid);
                message.arg1 = 5;
                message.obj = errmsg;
                handler.sendMessage(message);
            }

            @Override
            public void onSuccess(JSONObject object) {
                super.onSuccess(object);
                Long sellNum = object.optLong("sellNum");
                message.arg1 = 4;
                message.obj = sellNum;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Both fields are set before sendMessage, because once the Message is sent the Handler's
     * thread may handle it at any time.
     */
    private static void dispatchMessage(Handler handler, Message msg, int arg1, String obj) {
        msg.arg1 = arg1;
        msg.obj = obj;
        handler.sendMessage(msg);
    }

    /**
     * Unlike queryBuyNum, code is sent as given with no findFmstock check, so an unknown code
     * still reaches the server. Success unwraps buyNum into a Long (0 when absent), so
     * requestCallback gets a number rather than the JSONObject.
     */
    public static void queryBuyNumWithCallback(LifecycleOwner lifecycleOwner, String price, String code, RequestCallback<Long> requestCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("price", price);
        params.put("code", code);

        ApiClient.getInstance().getRequest(params, "/api/user/simulatedStock/getBuyNum.do", new RequestCallback<JSONObject>(lifecycleOwner) {

            @Override
            public void onFailure(int code, int errno, String errmsg, String cuserid) {
                super.onFailure(code, errno, errmsg, cuserid);
                if (requestCallback != null)
                    requestCallback.onFailure(code, errno, errmsg, cuserid);
            }

            @Override
            public void onSuccess(JSONObject object) {
                super.onSuccess(object);
                Long buyNum = object.optLong("buyNum");

                if (requestCallback != null)
                    requestCallback.onSuccess(buyNum);
            }
        });
    }

    /**
     * Counterpart of queryBuyNumWithCallback for sellNum: no code lookup, and the Long is
     * unwrapped before forwarding to a possibly null requestCallback.
     */
    public static void querySellNumWithCallback(LifecycleOwner lifecycleOwner, String code, RequestCallback<Long> requestCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);

        ApiClient.getInstance().getRequest(params, "/api/user/simulatedStock/getSellNum.do", new RequestCallback<JSONObject>(lifecycleOwner) {
            @Override
            public void onFailure(int code, int errno, String errmsg, String cuserid) {
                super.onFailure(code, errno, errmsg, cuserid);
                if (requestCallback != null)
                    requestCallback.onFailure(code, errno, errmsg, cuserid);
            }

            @Override
            public void onSuccess(JSONObject object) {
                super.onSuccess(object);
                Long sellNum = object.optLong("sellNum");
                if (requestCallback != null)
                    requestCallback.onSuccess(sellNum);
            }
        });

    }

    /**
     * Fetches tick data through KlineHepler.getTick for a known code and hands on only the first
     * list element. callback is called without a null check, so it must be supplied.
     */
    public static void queryLatestStockData(LifecycleOwner owner, String stockCode, RequestCallback<StockNewData> callback) {
        Fmstock fmstock = findFmstock(stockCode);
        if (fmstock == null)
            return;

        KlineHepler.getTick(fmstock.getCode(), new RequestCallback<List<StockNewData>>(owner) {
            @Override
            public void onFailure(int code, int errno, String errmsg, String cuserid) {
                super.onFailure(code, errno, errmsg, cuserid);
                callback.onFailure(code, errno, errmsg, cuserid);
            }

            @Override
            public void onSuccess(List<StockNewData> stockNewDataList) {
                super.onSuccess(stockNewDataList);
                if (stockNewDataList.size() > 0) {
                    StockNewData newData = stockNewDataList.get(0);
                    callback.onSuccess(newData);
                } else {
                    // An empty tick list is turned into an onFailure call with fixed arguments and
                    // empty strings, so onSuccess always receives a real element.
                    callback.onFailure(1, -1, "", "");
                }
            }
        });
    }

    /**
     * Fetches the account payload as a raw String, sending no parameters. On success
     * AccountCallback.onSuccess gets the getErrorMessage() text and that String; on failure fail
     * gets the error text. callback must be non-null.
     */
    public static void queryAccount(LifecycleOwner lifecycleOwner, AccountCallback callback) {
        ApiClient.getInstance().getRequest(null, "/api/index/account.do", new RequestCallback<String>(lifecycleOwner) {
            @Override
            public void onFailure(int code, int errno, String errmsg, String cuserid) {
                super.onFailure(code, errno, errmsg, cuserid);
                callback.fail(errmsg);
            }

            @Override
            public void onSuccess(String dataObject) {
                super.onSuccess(dataObject);
                callback.onSuccess(getErrorMessage(), dataObject);
            }
        });
    }

    /**
     * Posts the first tick element to the Handler with arg1 = 1. StockNewData is assignable to
     * Product, so no conversion takes place.
     */
    public static void queryProduct(LifecycleOwner lifecycleOwner, String code, Handler handler) {
        Fmstock fmstock = findFmstock(code);
        if (fmstock == null)
            return;

        KlineHepler.getTick(fmstock.getCode(), new RequestCallback<List<StockNewData>>(lifecycleOwner) {

            @Override
            public void onFailure(int code, int errno, String errmsg, String cuserid) {
                super.onFailure(code, errno, errmsg, cuserid);
            }

            @Override
            public void onSuccess(List<StockNewData> stockNewDataList) {
                super.onSuccess(stockNewDataList);
                Product product = null;
                // An empty list still sends the message, with obj = null, so the Handler must
                // accept a null obj. A request failure sends nothing at all.
                if (stockNewDataList.size() > 0) {
                    product = stockNewDataList.get(0);
                }

                Message message = handler.obtainMessage();
                message.obj = product;
                message.arg1 = 1;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Receives queryAccount's result: onSuccess gets the message text first and the response
     * String typed as Object.
     */
    public interface AccountCallback {
        void onSuccess(String errmsg, Object map);
        void fail(String errmsg);
    }

    /***
     * 模拟卖出
     * @param context
     * @param code          代码
     * @param codeName      名称
     * @param price         价格
     * @param dealNum       股数
     * @param handler
     */
    public static void sell(Context context, String code, String codeName, String price, String dealNum, Handler handler) {
        Map<String, Object> params = new HashMap<>();

        // Mirrors buy against sell.do: the same lookup gate, the same four parameter keys, and
        // arg1 = 3 for failure and 6 for success.
        Fmstock fmstock = findFmstock(code);
        if (fmstock == null)
            return;
        params.put("code", fmstock.getCode());
        params.put("codeName", codeName);
        params.put("price", price);
        params.put("dealNum", dealNum);

        final Message msg = handler.obtainMessage();

        ApiClient.getInstance().getRequest(params, "/api/user/simulatedStock/sell.do", new RequestCallback<Object>(context) {

            @Override
            public void onFailure(int code, int errno, String errmsg, String cuserid) {
                super.onFailure(code, errno, errmsg, cuserid);
                postResult(handler, msg, 3, errmsg);
            }

            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);

                postResult(handler, msg, 6, getErrorMessage());
            }
        });
    }

    /***
     * 模拟卖出,使用回调
     * @param lifecycleOwner
     * @param stockCode     代码
     * @param codeName      名称
     * @param price         价格
     * @param dealNum       股数
     * @param requestCallback
     */
    public static void sellWithCallback(LifecycleOwner lifecycleOwner, String stockCode, String codeName, String price, String dealNum, RequestCallback<Object> requestCallback) {
        Map<String, Object> params = new HashMap<>();

        // An unknown stockCode returns before any request, leaving requestCallback uncalled.
        // Otherwise results pass through unchanged after the base callback's own handling.
        Fmstock fmstock = findFmstock(stockCode);
        if (fmstock == null)
            return;

        params.put("code", fmstock.getCode());
        params.put("codeName", codeName);
        params.put("price", price);
        params.put("dealNum", dealNum);

        ApiClient.getInstance().getRequest(params, "/api/user/simulatedStock/sell.do", new RequestCallback<Object>(lifecycleOwner) {

            @Override
            public void onFailure(int code, int errno, String errmsg, String cuserid) {
                super.onFailure(code, errno, errmsg, cuserid);
                if (requestCallback != null)
                    requestCallback.onFailure(code, errno, errmsg, cuserid);
            }

            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                if (requestCallback != null)
                    requestCallback.onSuccess(object);
            }
        });
    }
}
