/*
 * Fetches several data sections for one stock code from a remote service and turns the
 * row-and-column JSON replies into the F10 model objects. Each public loader builds a params map
 * holding a call name and a positional argument array, posts it as uncached JSON through the
 * shared ApiClient, and handles the reply in its own anonymous TextResultCallback. Each reply
 * handler first checks isHostActive on the fragment and drops the result if the host is gone, then
 * reads a ResultSets array whose entries each hold a Content array of rows. Results go to the
 * matching F10Callback method, where null stands for an empty, failed or unparsable reply. The
 * class holds no fields, so calls share no state.
 */
package com.briterel.dkwg.ui.fragment.market.firstparser;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.rendatro.qcy.http.ApiClient;
import lib.common.app.ui.market.detail.f10.model.DividendHistory;
import lib.common.app.ui.market.detail.f10.model.DividendPlan;
import lib.common.app.ui.market.detail.f10.model.FinancialSummary;
import lib.common.app.ui.market.detail.f10.model.IndustryItem;
import lib.common.app.ui.market.detail.f10.model.ShareStructure;
import com.rendatro.qcy.util.NumberFormatUtils;
import com.rendatro.qcy.util.StringUtils;
import lib.common.request.RequestOptions;

import com.briterel.request.TextResultCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields, so one instance can run several loaders at once; each request carries its own
 * fragment and callback in the closure of its handler.
 */
public class F10Request {

    /**
     * Each loader reports only to its own method here, and at most once per reply; a null argument
     * means the reply was empty, failed or could not be parsed, though some paths end without any
     * call.
     */
    public interface F10Callback {
        void onFinancialSummary(@Nullable FinancialSummary summary);
        void onShareStructure(@Nullable ShareStructure result);
        void onDividendHistory(@Nullable List<DividendHistory> result);
        void onDividendPlans(@Nullable List<DividendPlan> result);
        void onIndustryList(@Nullable List<IndustryItem> result);
    }

    /**
     * Requests the share structure and reports one ShareStructure, built only from the first row
     * of the first result set, or null.
     */
    public void loadShareStructure(final Fragment fragment, final String stockCode, final F10Callback callback) {
        // The service takes a call name plus an argument array; this call passes a fixed first
        // argument followed by the stock code.
        Map<String, Object> params = new HashMap<>();
        params.put("CallName", "phf10_jk_gbjg");
        JSONArray args = new JSONArray();
        args.put("gbjggbgc");
        args.put(stockCode);
        params.put("Params", args);
        TextResultCallback mCallBack = new TextResultCallback() {

            @Override
            public void onSuccess(int s, @Nullable String content) {
                // Checked before touching the callback, so a reply that arrives after the fragment
                // is detached or its activity is finishing is dropped with no call at all.
                if (!isHostActive(fragment)) return;
                if (callback == null) return;
                if (StringUtils.isEmpty(content)) {
                    callback.onShareStructure(null);
                } else {
                    try {
                        JSONObject js = new JSONObject(content);

                        // A reply without a ResultSets array ends the handler with no callback,
                        // while an empty array reports null.
                        JSONArray resultSets = js.optJSONArray("ResultSets");
                        if (resultSets != null) {
                            if (resultSets.length() == 0) {
                                callback.onShareStructure(null);
                            } else {
                                JSONObject ex = resultSets.optJSONObject(0);
                                JSONArray content2 = ex.optJSONArray("Content");

                                // Only the first row is read; any further rows in this set are
                                // ignored, and an empty Content reports null.
                                if (content2.length() > 0) {

                                    JSONArray jsonArray = content2.optJSONArray(0);
                                    // Column 10 is snapped to the end of its quarter so it can be
                                    // parsed and compared as a yyyy-MM-dd date against column 0
                                    // below.
                                    String dq = toQuarterEnd(jsonArray.optString(10));
                                    // Column 4 minus columns 5 and 6, floored at zero; for example
                                    // 100, 30 and 80 give -10, which is clamped to 0. Missing or
                                    // non-numeric columns count as 0 through the fallback.
                                    double xsj = jsonArray.optDouble(4,0) - jsonArray.optDouble(5,0) - jsonArray.optDouble(6,0);
                                    if(xsj < 0) {
                                        xsj = 0;
                                    }
                                    double base = jsonArray.optDouble(2,0);
                                    // Column 3 plus the base value from column 2, also floored at
                                    // zero, so the total below never adds a negative part.
                                    double fsj = jsonArray.optDouble(3,0) + base;
                                    if(fsj < 0) {
                                        fsj = 0;
                                    }
                                    // With xsj 0 and fsj 50 from the examples, all is 50.0.
                                    double all = xsj+fsj;
                                    double sxz = jsonArray.optDouble(7,0);
                                    double xsz = jsonArray.optDouble(8,0);

                                    String cd = jsonArray.optString(0);
                                    Calendar calendar=Calendar.getInstance();
                                    SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
                                    // If either date string fails to parse, the ParseException is
                                    // printed and the handler ends without calling the callback.
                                    try {
                                        calendar.setTime(format.parse(cd));
                                        long cdTime=calendar.getTimeInMillis();
                                        calendar.setTime(format.parse(dq));
                                        long dqTime=calendar.getTimeInMillis();
                                        ShareStructure shareStructure = null;
                                        if (cdTime > dqTime) {
                                            shareStructure = new ShareStructure();
                                            // optDouble without a fallback yields NaN when column
                                            // 1 is missing or not numeric, while totalShare keeps
                                            // the raw text of the same column.
                                            shareStructure.totalShareValue = jsonArray.optDouble(1);
                                            shareStructure.totalShare = jsonArray.optString(1);
                                            shareStructure.allShare = all+"";
                                            // xsj and base are added as doubles before the string
                                            // concatenation, so 40.0 and 10.0 give "50.0", not
                                            // "40.010.0".
                                            shareStructure.subtotalShare = xsj+base+"";
                                            shareStructure.xsjShare = xsj+"";
                                            shareStructure.baseShare = base+"";
                                        } else {
                                            shareStructure = new ShareStructure();
                                            shareStructure.totalShareValue = jsonArray.optDouble(1);
                                            shareStructure.totalShare = jsonArray.optString(1);
                                            shareStructure.allShare = all+"";
                                            shareStructure.subtotalShare = xsj+base+"";
                                            shareStructure.xsjShare = xsj+"";
                                            shareStructure.baseShare = base+"";
                                        }
                                        callback.onShareStructure(shareStructure);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    callback.onShareStructure(null);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Malformed JSON is reported as null so the caller can clear or hide the
                        // section.
                        callback.onShareStructure(null);
                    }
                }
            }

            @Override
            public void onFailure(int progress, int max, @Nullable String s) {
                // The base handler always runs first; the host check only decides whether the
                // fragment is told.
                super.onFailure(progress, max, s);
                if (!isHostActive(fragment)) return;
                if (callback != null) {
                    callback.onShareStructure(null);
                }
            }

            @Override
            public void onError(int arg0, @NonNull Throwable arg1) {
                super.onError(arg0, arg1);
                if (!isHostActive(fragment)) return;
                if (callback != null) {
                    callback.onShareStructure(null);
                }
            }
        };
        // Same uncached JSON POST settings and endpoint as every other loader here; loaders differ
        // only in call name and arguments.
        RequestOptions requestConfig = RequestOptions.create().method("POST").contentType("application/json").cache(false);
        ApiClient.getInstance().request("https://quotes.example:7615/TQLEX?Entry=CWServ.SecuInfo", null, params, null, requestConfig, mCallBack);
    }


    /**
     * Decides whether a reply may still be delivered. The parameter is an Object so it can take an
     * Activity, Service, Application or Fragment; null and any other type count as inactive.
     */
    private boolean isHostActive(Object context) {
        if (context == null) return false;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Activity.isDestroyed exists only from API 17, so older devices rely on isFinishing
            // alone.
            return (Build.VERSION.SDK_INT < 17 || !activity.isDestroyed()) && !activity.isFinishing();
        }
        if (context instanceof Service || context instanceof Application) {
            // A Service or Application has no UI lifecycle to outlive, so it always counts as
            // active.
            return true;
        }
        if (context instanceof Fragment) {
            Fragment fragment = (Fragment) context;
            Activity activity = fragment.getActivity();
            // The fragment must still be added, not detached, and attached to an activity that is
            // not finishing; a fragment mid-removal fails one of these checks.
            return fragment.isAdded() && !fragment.isDetached() && activity != null && !activity.isFinishing();
        }
        return false;
    }

    /**
     * Requests the company summary and assembles a FinancialSummary from five result sets read by
     * position: header from set 0, metrics from sets 1 to 3 and main business rows from set 4. The
     * reply must carry at least five sets in this order.
     */
    public void loadFinancialSummary(final Fragment fragment, final String stockCode, final F10Callback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("CallName", "phf10_jk_gsjj");
        JSONArray args = new JSONArray();
        args.put(stockCode);
        params.put("Params", args);

        TextResultCallback mCallBack = new TextResultCallback() {
            @Override
            public void onSuccess(int s, @Nullable String content) {
                if (!isHostActive(fragment)) return;
                if (callback == null) return;
                if (StringUtils.isEmpty(content)) {
                    callback.onFinancialSummary(null);
                } else {
                    try {
                        JSONObject json = new JSONObject(content);
                        JSONArray resultSets = json.optJSONArray("ResultSets");
                        // Unlike the empty case below, a reply without ResultSets returns with no
                        // callback.
                        if (resultSets == null) return;
                        if (resultSets.length() == 0) {
                            callback.onFinancialSummary(null);
                            return;
                        }

                        FinancialSummary summary = new FinancialSummary();

                        // 1) 概况：取第一行
                        FinancialSummary.Header header = new FinancialSummary.Header();
                        JSONObject s0 = resultSets.optJSONObject(0);
                        JSONArray arr0 = s0.optJSONArray("Content");
                        // When set 0 has no rows the header is never assigned, so summary.header
                        // keeps its default value.
                        if (arr0 != null && arr0.length() > 0) {
                            JSONArray line = arr0.optJSONArray(0);

                            header.b0 = line.optString(0);
                            header.b1 = line.optString(1);
                            header.b2 = line.optString(2);
                            header.b3 = line.optString(3);
                            header.b4 = line.optString(4);
                            header.b5 = line.optString(5);
                            header.b6 = line.optString(6);
                            header.b7 = line.optString(7);
                            header.b8 = line.optString(8);

                            summary.header = header;
                        }

                        // 2) 指标A：第一行
                        JSONObject s5 = resultSets.optJSONObject(1);
                        // getJSONObject throws JSONException when set 2 is absent or not an
                        // object; the outer catch prints it and the fragment gets no callback.
                        JSONObject s6 = resultSets.getJSONObject(2);
                        JSONObject s7 = resultSets.optJSONObject(3);
                        JSONArray arr5;
                        JSONArray arr7 ;

                        // Only the first row of sets 1 and 3 is used. arr7 is null when set 3 has
                        // no rows, which the later branches check before reading it.
                        arr5 = s5.optJSONArray("Content").optJSONArray(0);
                        arr7 = s7.optJSONArray("Content").optJSONArray(0);


                        FinancialSummary.Metrics metricsA = new FinancialSummary.Metrics();
                        // Default year from column 1 of set 1; the branches that draw on set 3
                        // replace it with set 3's column 0.
                        metricsA.year = arr5.optString(1);

                        Calendar calendar = Calendar.getInstance();
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

                        // The metrics come from one of three layouts: set 1 alone, set 1 mixed
                        // with set 3, or set 2 plus two fields from set 3. Which one is used
                        // depends on whether set 2 has rows and whose date is later.
                        if(s6.optJSONArray("Content").length() == 0) {
                            //现金流量为空，直接使用历史指标的数据
                            if(s7.optJSONArray("Content").length() != 0 ) {
                                try {
                                    calendar.setTime(format.parse(arr7.optString(0)));
                                    long historyTime = calendar.getTimeInMillis();
                                    calendar.setTime(format.parse(arr5.optString(1)));
                                    long moneyTime = calendar.getTimeInMillis();
                                    // When set 3's date is not after set 1's column 1 date, set
                                    // 1's columns 2 to 7 and 13 to 15 are used as they stand; a4
                                    // and a5, and a6 to a8, do not follow column order.
                                    if (historyTime <= moneyTime) {
                                        metricsA.a0 = arr5.optString(2);
                                        metricsA.a1 = arr5.optString(3);
                                        metricsA.a2 = arr5.optString(4);
                                        metricsA.a3 = arr5.optString(5);
                                        metricsA.a5 = arr5.optString(7);
                                        metricsA.a4 = arr5.optString(6);
                                        metricsA.a6 = arr5.optString(14);
                                        metricsA.a7 = arr5.optString(15);
                                        metricsA.a8 = arr5.optString(13);
                                        metricsA.holdersEquity = arr7.optString(2);
                                        metricsA.dq = arr7.optString(1);
                                    } else {
                                        //手动计算每股现金净流量
                                        float m = 0;
                                        float b = 0;
                                        try{ m = Float.parseFloat(arr5.optString(10)); } catch (Exception e){}
                                        try{ b = Float.parseFloat(arr7.optString(2)); } catch (Exception e){}
                                        metricsA.year = arr7.optString(0);//传日期做字段
                                        metricsA.a3 = NumberFormatUtils.divide(m, b * 10000) + "";
                                        // In this layout a0, a1, a4 and a5 come from set 1's
                                        // columns 8, 9, 11 and 12, and a2 is left unset.
                                        metricsA.a0 = arr5.optString(8);
                                        metricsA.a1 = arr5.optString(9);
                                        metricsA.a4 = arr5.optString(11);
                                        metricsA.a5 = arr5.optString(12);
                                        metricsA.holdersEquity = arr7.optString(2);
                                        metricsA.dq = arr7.optString(1);
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                            //历史指标也是空的，就不用处理了
                        } else {
                            //现金流量不为空，但步一定使用现金流量的，还要进行双方的比较
                            try {
                                JSONArray arr6 = s6.optJSONArray("Content").optJSONArray(0);
                                // History is only considered when set 3 has a row with a value in
                                // column 1; it is then chosen only if set 3's date is strictly
                                // later than set 2's column 0 date, so equal dates keep set 2.
                                boolean useHistory = arr7 != null && arr7.optString(1, null) != null;
                                if (useHistory) {
                                    calendar.setTime(format.parse(arr7.optString(0)));
                                    long historyTime = calendar.getTimeInMillis();
                                    calendar.setTime(format.parse(arr6.optString(0)));
                                    long moneyTime = calendar.getTimeInMillis();
                                    useHistory = historyTime > moneyTime;
                                }

                                // Fills the same fields from the same columns as the matching
                                // set-1-plus-set-3 branch above.
                                if (useHistory) {
                                    //手动计算每股现金净流量
                                    float m = 0;
                                    float b = 0;
                                    try{ m = Float.parseFloat(arr5.optString(10)); } catch (Exception e){}
                                    try{ b = Float.parseFloat(arr7.optString(2)); } catch (Exception e){}
                                    metricsA.year = arr7.optString(0);//传日期做字段
                                    metricsA.a3 = m/b *10000+"";
                                    metricsA.a0 = arr5.optString(8);
                                    metricsA.a1 = arr5.optString(9);
                                    metricsA.a4 = arr5.optString(11);
                                    metricsA.a5 = arr5.optString(12);
                                    metricsA.holdersEquity = arr7.optString(2);
                                    metricsA.dq = arr7.optString(1);
                                } else {
                                    // 使用现金流量的数据
                                    metricsA.year = arr6.optString(0);
                                    metricsA.a0 = arr6.optString(1);
                                    metricsA.a1 = arr6.optString(2);
                                    metricsA.a2 = arr6.optString(3);
                                    metricsA.a3 = arr6.optString(5);
                                    metricsA.a7 = arr6.optString(4);
                                    if (arr7 != null) {
                                        metricsA.holdersEquity = arr7.optString(2);
                                        metricsA.dq = arr7.optString(1);
                                    }
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }



                        summary.metricsA = metricsA;


                        // 6) 主营构成：拍平
                        List<FinancialSummary.Row> list = new ArrayList<>();
                        // Every row of set 4 is kept, with none filtered, and an empty Content
                        // gives an empty list rather than null.
                        JSONObject s8 = resultSets.optJSONObject(4);
                        JSONArray arr8 = s8.optJSONArray("Content");
                        int n8 = arr8.length();
                        for (int i = 0; i < n8; i++) {
                            JSONArray cols = arr8.optJSONArray(i);
                            FinancialSummary.Row r = new FinancialSummary.Row();
                            r.c0 = cols.optString(0);
                            // Source columns are read as 0, 2, 4, 3, so c2 takes column 4 and c3
                            // takes column 3.
                            r.c1 = cols.optString(2);
                            r.c2 = cols.optString(4);
                            r.c3 = cols.optString(3);
                            list.add(r);
                        }
                        summary.mainBusi = list;

                        // Delivered even when metric branches failed part-way, so fields that were
                        // never assigned keep their defaults.
                        callback.onFinancialSummary(summary);
                    } catch (JSONException e) {
                        // Malformed JSON, or a missing set 2, is only printed; no callback is made
                        // for this section.
                        e.printStackTrace();
                    }
                }
            }

            // Failure and error here only run the base handler after the host check; the callback
            // gets no call, unlike the other loaders.
            @Override
            public void onFailure(int progress, int max, @Nullable String s) {
                super.onFailure(progress, max, s);
                if (!isHostActive(fragment)) return;
            }

            @Override
            public void onError(int statusCode, @NonNull Throwable e) {
                super.onError(statusCode, e);
                if (!isHostActive(fragment)) return;
            }
        };

        RequestOptions requestConfig = RequestOptions.create().method("POST").contentType("application/json").cache(false);
        ApiClient.getInstance().request("https://quotes.example:7615/TQLEX?Entry=CWServ.SecuInfo", null, params, null, requestConfig, mCallBack);
    }


    /**
     * Maps a date string to the last day of its quarter, keeping the first four characters as the
     * year and reading the month from characters 5 and 6. A month of 05 becomes the same year
     * followed by -06-30. Input shorter than seven characters or with a non-numeric month throws a
     * runtime exception, which the JSONException handler in the caller does not catch.
     */
    private String toQuarterEnd(String dateStr) {
        String date1 = dateStr;
        String y = dateStr.substring(0, 4);
        int month = Integer.parseInt(dateStr.substring(5, 7));
        if (month <= 3) {
            date1 = y + "-3-31";
        } else if (month <= 6) {
            date1 = y + "-06-30";
        } else if (month <= 9) {
            date1 = y + "-09-30";
        } else {
            date1 = y + "-12-31";
        }
        return date1;
    }

    /**
     * Requests industry rankings and reports a list of IndustryItem. Each result set except the
     * second-to-last gives at most one item; that set supplies the yAvg values.
     */
    public void loadIndustryAnalysis(final Fragment fragment, final String stockCode, final F10Callback callback) {

        Map<String, Object> params = new HashMap<>();
        params.put("CallName", "phf10_f10_hyfx");
        JSONArray args = new JSONArray();
        args.put("hyfxcwzk");
        args.put(stockCode);
        params.put("Params", args);
        TextResultCallback mCallBack = new TextResultCallback() {
            @Override
            public void onSuccess(int s, @Nullable String content) {
                if (!isHostActive(fragment)) return;
                if (callback == null) return;
                if (StringUtils.isEmpty(content)) {
                    // Any exception thrown by the callback on this path is caught and printed, so
                    // it does not escape the reply handler.
                    try{
                        callback.onIndustryList(null);
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        JSONObject js = new JSONObject(content);

                        JSONArray resultSets = js.optJSONArray("ResultSets");
                        if (resultSets != null) {
                            if (resultSets.length() == 0) {
                                callback.onIndustryList(null);
                            } else {
                                List<IndustryItem> mList = new ArrayList<>();
                                int resultLength = resultSets.length();
                                // With four sets, sets 0, 1 and 3 each give at most one item, and
                                // set 2 fills yAvg. The item from set 3 is added after that fill,
                                // so its yAvg keeps its default.
                                for(int i = 0; i < resultLength; ++i) {
                                    JSONObject js1 = resultSets.optJSONObject(i);
                                    if(i == resultLength - 2) { // 倒数第二个结果集：按顺序填入已有各项
                                        JSONArray content2 = js1.optJSONArray("Content");
                                        int length2 = content2.length();
                                        if(length2 > 0) {
                                            JSONArray jsonArray = content2.optJSONArray(0);
                                            // Values are matched by position: the j-th item in the
                                            // list so far gets column j of that set's first row.
                                            for(int j = 0; j < mList.size(); ++j) {
                                                mList.get(j).yAvg = jsonArray.optString(j);
                                            }
                                        }
                                    } else {
                                        IndustryItem item = new IndustryItem();
                                        JSONArray content2 = js1.optJSONArray("Content");
                                        int length2 = content2.length();
                                        if (length2 > 0) {
                                            JSONArray jsonArray = content2.optJSONArray(0);
                                            item.code = jsonArray.optString(2);
                                            item.rank = jsonArray.optString(0);
                                            item.name = jsonArray.optString(1);
                                            // Sets whose first row has an empty code are not
                                            // added, which shifts the positional pairing with yAvg
                                            // for the items after them.
                                            if (!StringUtils.isEmpty(item.code)) {
                                                mList.add(item);
                                            }
                                        }
                                    }

                                }
                                // Delivered whenever ResultSets has entries, so an empty list
                                // means every set was skipped.
                                callback.onIndustryList(mList);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A JSON error reports null, the same as an empty reply.
                        callback.onIndustryList(null);
                    }
                }
            }

            @Override
            public void onFailure(int progress, int max, @Nullable String s) {
                super.onFailure(progress, max, s);
                if (!isHostActive(fragment)) return;
                if (callback != null) {
                    callback.onIndustryList(null);
                }
            }

            @Override
            public void onError(int arg0, @NonNull Throwable arg1) {
                super.onError(arg0, arg1);
                if (!isHostActive(fragment)) return;
                if (callback != null) {
                    callback.onIndustryList(null);
                }
            }
        };
        RequestOptions requestConfig = RequestOptions.create().method("POST").contentType("application/json").cache(false);
        ApiClient.getInstance().request("https://quotes.example:7615/TQLEX?Entry=CWServ.SecuInfo", null, params, null, requestConfig, mCallBack);
    }

    /**
     * Requests past dividends. It uses the same call name as loadDividendPlan; the first argument
     * alone selects which table the service returns.
     */
    public void loadDividendHistory(final Fragment fragment, final String stockCode, final F10Callback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("CallName", "phf10_f10_fhrz");
        JSONArray args = new JSONArray();
        args.put("fhlsfh");
        args.put(stockCode);
        params.put("Params", args);
        TextResultCallback mCallBack = new TextResultCallback() {
            @Override
            public void onSuccess(int s, @Nullable String content) {
                if (!isHostActive(fragment)) return;
                if (callback == null) return;
                if (StringUtils.isEmpty(content)) {
                    callback.onDividendHistory(null);
                } else {
                    try {
                        JSONObject js = new JSONObject(content);

                        JSONArray resultSets = js.optJSONArray("ResultSets");
                        if (resultSets != null) {
                            if (resultSets.length() == 0) {
                                callback.onDividendHistory(null);
                            } else {
                                JSONObject ex = resultSets.optJSONObject(0);
                                JSONArray content2 = ex.optJSONArray("Content");
                                List<DividendHistory> list = new ArrayList<>();
                                // At most the first three rows are kept: five rows give three
                                // items, two rows give two, and an empty Content gives an empty
                                // list.
                                int n = content2.length() > 3 ? 3 : content2.length();
                                for (int i = 0; i < n; i++) {
                                    JSONArray jsonArray = content2.optJSONArray(i);
                                    DividendHistory item = new DividendHistory();
                                    // Columns 0 to 3 map in order to col1 to col4, all as text.
                                    item.col1 = jsonArray.optString(0);
                                    item.col2 = jsonArray.optString(1);
                                    item.col3 = jsonArray.optString(2);
                                    item.col4 = jsonArray.optString(3);
                                    list.add(item);
                                }
                                callback.onDividendHistory(list);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onDividendHistory(null);
                    }
                }
            }

            @Override
            public void onFailure(int progress, int max, @Nullable String s) {
                super.onFailure(progress, max, s);
                if (!isHostActive(fragment)) return;
                if (callback != null) {
                    callback.onDividendHistory(null);
                }
            }

            @Override
            public void onError(int arg0, @NonNull Throwable arg1) {
                super.onError(arg0, arg1);
                if (!isHostActive(fragment)) return;
                if (callback != null) {
                    callback.onDividendHistory(null);
                }
            }
        };
        RequestOptions requestConfig = RequestOptions.create().method("POST").contentType("application/json").cache(false);
        ApiClient.getInstance().request("https://quotes.example:7615/TQLEX?Entry=CWServ.SecuInfo", null, params, null, requestConfig, mCallBack);
    }

    /**
     * Requests dividend plans the same way as loadDividendHistory, with a different first argument
     * and five columns per row.
     */
    public void loadDividendPlan(final Fragment fragment, final String stockCode, final F10Callback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("CallName", "phf10_f10_fhrz");
        JSONArray args = new JSONArray();
        args.put("fhzfpg");
        args.put(stockCode);
        params.put("Params", args);
        TextResultCallback mCallBack = new TextResultCallback() {
            @Override
            public void onSuccess(int s, @Nullable String content) {
                if (!isHostActive(fragment)) return;
                if (callback == null) return;
                if (StringUtils.isEmpty(content)) {
                    callback.onDividendPlans(null);
                } else {
                    try {
                        JSONObject js = new JSONObject(content);

                        JSONArray resultSets = js.optJSONArray("ResultSets");
                        if (resultSets != null) {
                            if (resultSets.length() == 0) {
                                callback.onDividendPlans(null);
                            } else {
                                JSONObject ex = resultSets.optJSONObject(0);
                                JSONArray content2 = ex.optJSONArray("Content");
                                List<DividendPlan> list = new ArrayList<>();
                                // Same cap of three rows as in the dividend history loader, so a
                                // longer table still yields at most three plans.
                                int n = content2.length() > 3 ? 3 : content2.length();
                                for (int i = 0; i < n; i++) {
                                    JSONArray jsonArray = content2.optJSONArray(i);
                                    DividendPlan item = new DividendPlan();
                                    // Columns 0 to 4 map in order to col1 to col5; optString gives
                                    // an empty string for a missing column.
                                    item.col1 = jsonArray.optString(0);
                                    item.col2 = jsonArray.optString(1);
                                    item.col3 = jsonArray.optString(2);
                                    item.col4 = jsonArray.optString(3);
                                    item.col5 = jsonArray.optString(4);
                                    list.add(item);
                                }
                                callback.onDividendPlans(list);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Malformed JSON reports null here too, as it does in the other loaders
                        // with a per-section null result.
                        callback.onDividendPlans(null);
                    }
                }
            }

            @Override
            public void onFailure(int progress, int max, @Nullable String s) {
                super.onFailure(progress, max, s);
                if (!isHostActive(fragment)) return;
                if (callback != null) {
                    callback.onDividendPlans(null);
                }
            }

            @Override
            public void onError(int arg0, @NonNull Throwable arg1) {
                super.onError(arg0, arg1);
                if (!isHostActive(fragment)) return;
                if (callback != null) {
                    callback.onDividendPlans(null);
                }
            }
        };
        RequestOptions requestConfig = RequestOptions.create().method("POST").contentType("application/json").cache(false);
        ApiClient.getInstance().request("https://quotes.example:7615/TQLEX?Entry=CWServ.SecuInfo", null, params, null, requestConfig, mCallBack);
    }
}
