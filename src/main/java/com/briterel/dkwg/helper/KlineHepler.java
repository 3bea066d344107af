/*
 * Static helpers that post stock chart and trade requests through ApiClient. getBuyDetail and
 * getTick hand the caller's callback straight to the request. getMinuteData and getKLineData
 * receive a JSONArray, map each element to a KLineTime or KLineEntry, and pass the finished list
 * to the caller's callback. In those two, a failure first runs the base RequestCallback handling
 * and is then forwarded unchanged, and a null caller callback is accepted and simply gets nothing.
 */
package com.briterel.dkwg.helper;

import androidx.lifecycle.LifecycleOwner;

import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.util.DateFormatUtil;

import com.briterel.dkwg.entity.KLineEntry;
import com.briterel.dkwg.entity.KLineTime;
import com.rendatro.qcy.http.RequestCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class KlineHepler {
    /**
     * Parameter key under which getMinuteData sends the stock code.
     */
    public static final String CODE_KEY = "code";

    /**
     *   图表类型: MINUTE（分时） FIVEDAY(五日) DAY（日线） WEEK（周线） MONTH（月线）
     */
    public static final String MINUTE_PERIOD = "MINUTE";
    public static final String FIVE_DAY_PERIOD = "FIVEDAY";
    public static final String DAY_PERIOD = "DAY";
    public static final String WEEK_PERIOD = "WEEK";
    public static final String MONTH_PERIOD = "MONTH";

    /**
     * 根据股票代码、条数和起始位置获取成交明细
     * @param code
     * @param callback
     */
    public static void getBuyDetail(String code ,int count,int start, RequestCallback<?> callback) {
        // start and count are sent as strings, not numbers.
        Map<String,Object> params = new HashMap<>();
        params.put("code",code);
        params.put("start",String.valueOf(start));
        params.put("count",String.valueOf(count));
        ApiClient.getInstance().postRequest(params,"/front/stock/stockBuyDetail.do",callback);
    }
    /**
     * 根据股票代码获取tick
     * @param code
     * @param callback
     */
    public static void getTick(String code,RequestCallback<?> callback){
        Map<String,Object> params = new HashMap<>();
        params.put("code",code);
        ApiClient.getInstance().postRequest(params,"/front/stock/stockTick.do",callback);
    }
    // 获取分时
    // /front/chart/getStockDataMins.do

    /**
     *
     * 获取系统当天的分时数据
     */
    public static void getMinuteData(LifecycleOwner owner, String code, RequestCallback<List<KLineTime>> callback){
        Map<String,Object> params = new HashMap<>();
        params.put(CODE_KEY,code);
        // The wrapper callback is bound to owner and converts the array before the caller's
        // callback runs.
        ApiClient.getInstance().postRequest(params,"/front/chart/getStockDataMins.do",new RequestCallback<JSONArray>(owner){

            @Override
            public void onFailure(int errorCode, int statusCode, String errorMsg, String errorExtra) {
                super.onFailure(errorCode, statusCode, errorMsg, errorExtra);
                if (callback!=null)
                    callback.onFailure(errorCode, statusCode, errorMsg, errorExtra);
            }
            @Override
            public void onSuccess(JSONArray jsonArray) {
                super.onSuccess(jsonArray);
                List<KLineTime> mData = new ArrayList<>();
                // 返回的时间只有时分，用当天日期补全
                String day = DateFormatUtil.format(System.currentTimeMillis(),"yyyy-MM-dd");
                // The pattern has no separator between date and time because day and datetime are
                // joined directly, so day plus "10:15" gives the date text followed at once by
                // "10:15". A missing datetime falls back to "09:30".
                SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-ddHH:mm", Locale.CANADA);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jd = jsonArray.optJSONObject(i);
                    // Example: a volumn of 12345 becomes 123.45. Missing numeric fields default to
                    // 0, and so does a missing color.
                    KLineTime mItem = new KLineTime();
                    // 成交量除以100
                    mItem.volume = ((float)jd.optDouble("volumn",0) / 100) ;
                    // yestodayClose
                    mItem.close = (float) jd.optDouble("prevClosePrice",0);
                    // amount
                    mItem.volumePrice = (float) jd.optDouble("volumnPrice",0);
                    // 成交价类型标识
                    mItem.color = jd.optInt("color",0);
                    mItem.price = (float) jd.optDouble("price",0);
                    // time holds the parsed minute as milliseconds from getTime().
                    mItem.time = DateFormatUtil.parse(day+jd.optString("datetime","09:30"),format).getTime();
                    mData.add(mItem);
                }
                if (callback!=null)
                    callback.onSuccess(mData);
            }
        });
    }

    public static void printDateTest(String[] args) {
        // Two year digits from the current time are put in front of the fixed "151117", giving
        // eight digits that convert reads as yyyyMMdd. The MM-dd result therefore comes from the
        // fixed last four digits and does not change with the year.
        String dateString = DateFormatUtil.format(System.currentTimeMillis(),"yy")+"151117";
        try {
            String convert = DateFormatUtil.convert(dateString, "yyyyMMdd","MM-dd");
            System.out.printf("time="+dateString+"  "+convert);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 单指K线 分周期
     * @param callback
     */
    public static void getKLineData(LifecycleOwner owner, String nt , Map<String, Object> params, RequestCallback<List<KLineEntry>> callback) {
        // nt is the request path and params are sent exactly as the caller built them.
        ApiClient.getInstance().postRequest(params, nt, new RequestCallback<JSONArray>(owner) {

            @Override
            public void onFailure(int errorCode, int statusCode, String errorMsg, String errorExtra) {
                super.onFailure(errorCode, statusCode, errorMsg, errorExtra);
                if (callback!=null)
                    callback.onFailure(errorCode, statusCode, errorMsg, errorExtra);
            }
            @Override
            public void onSuccess(JSONArray jsonArray) {
                super.onSuccess(jsonArray);
                List<KLineEntry> mData = new ArrayList<>();
                // Iterating from the last element reverses the order: a response [a, b, c] becomes
                // [c, b, a] in mData.
                for (int i = jsonArray.length()-1; i >=0 ; i--) {
                    JSONObject jd = jsonArray.optJSONObject(i);
                    KLineEntry mItem = new KLineEntry();
                    // optDouble without a fallback yields NaN for a missing key, and NaN stays NaN
                    // through the division and the chgPct formula below.
                    mItem.closePrice = jd.optDouble("closePrice");
                    mItem.code = jd.optString("code");
                    mItem.heightPrice = jd.optDouble("heightPrice");
                    mItem.lowPrice = jd.optDouble("lowPrice");
                    mItem.openPrice  = jd.optDouble("openPrice");
                    mItem.volPrice = jd.optDouble("volPrice");
                    // 成交量除以100
                    mItem.volumn = (jd.optDouble("volumn") / 100);
                    mItem.yestodayClosePrice = jd.optDouble("yestodayClosePrice");

                    // 未返回涨跌幅时根据收盘价计算
                    if (jd.has("chgPct")){
                        mItem.chgPct = jd.optDouble("chgPct");
                    } else {
                        // chgPct is a fraction, not a percent: close 11 and previous close 10 give
                        // 0.1. A previous close of 0 gives Infinity, or NaN when close is also 0.
                        mItem.chgPct = (mItem.closePrice-mItem.yestodayClosePrice)/mItem.yestodayClosePrice;
                    }
                    // 日期格式转换失败时使用原始字符串
                    try {
                        // An eight-digit yyyyMMdd value is rewritten with dashes as yyyy-MM-dd.
                        mItem.datetime = DateFormatUtil.convert(jd.optString("datetime"), "yyyyMMdd","yyyy-MM-dd");
                    } catch (Exception e) {
                        mItem.datetime = jd.optString("datetime");
                    }
                    mData.add(mItem);
                }
                // 无数据时传一条空数据 让画面有个东西
                if (mData.size() ==0){
                    // The placeholder has every price and volume set to 0 and an empty code and
                    // datetime, so a non-null caller callback always receives at least one entry.
                    KLineEntry mItem = new KLineEntry();
                    mItem.chgPct = 0;
                    mItem.closePrice = 0;
                    mItem.code = "";
                    mItem.heightPrice = 0;
                    mItem.lowPrice = 0;
                    mItem.openPrice = 0;
                    mItem.volPrice = 0;
                    mItem.volumn = 0;
                    mItem.yestodayClosePrice = 0;
                    mItem.datetime = "";
                    mData.add(mItem);
                }
                // mData is passed only after the loop ends, so the caller never sees a partial
                // list.
                if (callback!=null)
                    callback.onSuccess(mData);
            }
        });
    }
}
