/*
 * Sends POST requests to one market-data endpoint, each naming a server call and a JSON array of
 * parameters, and turns the JSON reply into lists of notice or research items for a fragment.
 * Every response handler first checks that the fragment is still attached and its activity not
 * finishing, and drops the reply otherwise. Replies are read as ResultSets[0].Content, an array of
 * rows where each row is an array of column strings. The notice request reports its error paths as
 * an empty list, while the three paged requests report transport errors, empty bodies, a missing
 * ResultSets and unparseable JSON through fail with a fixed message.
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
import base.core.app.ui.fragment.market.stock.NoticeItem;
import base.core.app.ui.fragment.market.stock.ResearchItem;
import com.rendatro.qcy.util.StringUtils;
import base.core.net.RequestOptions;

import com.briterel.request.TextResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields, so each fetch call builds its own request map and callback and does not depend on
 * earlier calls on the same instance.
 */
public class ServiceRequest {


    /**
     * Has no failure method, so fetchNotices reports transport errors, empty bodies and bad JSON
     * as an empty list, and the caller cannot tell these apart from a reply that has no rows.
     */
    public interface NoticeCallback {

        void onItemsLoaded(List<NoticeItem> list);

    }


    public interface ItemListCallback {

        /**
         * Receives a fixed user-facing message; it is used for transport errors, an empty body, a
         * missing ResultSets key or JSON that cannot be parsed.
         */
        void fail(String s);

        /**
         * Receives the parsed rows; an empty list is a normal result, sent when ResultSets or the
         * first Content array is empty, not an error.
         */
        void onItemsLoaded2(List<ResearchItem> list);

    }

    // Whether the given host is still alive enough to receive a callback.
    private boolean isContextValid(Object obj) {
        // z starts true and is only cleared by the checks below; a null host is invalid, and so is
        // any host type not handled here.
        boolean z = true;
        if (obj == null) {
            return false;
        }
        if (obj instanceof Activity) {
            Activity activity = (Activity) obj;
            // isDestroyed exists only from API 17, so on older devices an Activity is judged by
            // isFinishing alone; true ^ x is simply the negation of x.
            if (Build.VERSION.SDK_INT >= 17) {
                z = true ^ activity.isDestroyed();
            }
            // isFinishing is checked on every API level, so an activity that is finishing counts
            // as invalid even before it is destroyed.
            if (activity.isFinishing()) {
                z = false;
            }
            return z;
        } else if ((obj instanceof Service) || (obj instanceof Application)) {
            // A Service or the Application has no screen to tear down, so it always counts as
            // valid.
            return true;
        } else {
            if (obj instanceof Fragment) {
                Fragment fragment = (Fragment) obj;
                Activity activity2 = fragment.getActivity();
                // A fragment is valid only while it is added, not detached, and its host activity
                // exists and is not finishing; a fragment whose activity is finishing after a back
                // press fails this check.
                if (!fragment.isAdded() || fragment.isDetached() || activity2 == null || activity2.isFinishing()) {
                    z = false;
                }
                return z;
            }
            // Any other host type is rejected, so passing an object that is not an Activity,
            // Service, Application or Fragment silences every callback.
            return false;
        }
    }

    /**
     * Sends the two caller strings plus a fixed "1" as the third parameter and delivers the parsed
     * rows to noticeCallback.
     */
    public void fetchNotices(final Fragment fragment, String firstParam, String secondParam, final NoticeCallback noticeCallback) {
        // The body map carries CallName, the server-side call, and Params, its positional
        // arguments in the order they are put into the array.
        HashMap hashMap = new HashMap();
        hashMap.put("CallName", "phf10_zx_dstx");
        JSONArray params = new JSONArray();
        params.put(firstParam);
        params.put(secondParam);
        params.put(String.valueOf(1));
        hashMap.put("Params", params);
        // Caching is turned off so each call goes to the server; all four fetch methods build the
        // same options.
        RequestOptions options = RequestOptions.create().method("POST").contentType("application/json; charset=utf-8").cache(false);
        // The anonymous callback captures fragment and noticeCallback, which is why both
        // parameters are final.
        ApiClient.getInstance().request("https://market-data.example:7615/TQLEX?Entry=CWServ.SecuInfo", null, hashMap, null, options, new TextResultCallback() {

            @Override
            public void onError(int id, int code, @Nullable String body) {
                // super is called first so the base TextResultCallback error handling still runs
                // before the item callback is reached.
                super.onError(id, code, body);
                if (ServiceRequest.this.isContextValid(fragment)) {
                    NoticeCallback noticesCallback = noticeCallback;
                    if (noticesCallback != null) {
                        // Errors are turned into an empty list because NoticeCallback offers no
                        // failure method.
                        noticesCallback.onItemsLoaded(new ArrayList<NoticeItem>());
                    }
                }
            }


            @Override
            public void onFailure(int id, @NonNull Throwable throwable) {
                super.onFailure(id, throwable);
                if (ServiceRequest.this.isContextValid(fragment)) {
                    NoticeCallback noticesCallback = noticeCallback;
                    if (noticesCallback != null) {
                        noticesCallback.onItemsLoaded(new ArrayList<NoticeItem>());
                    }
                }
            }

            @Override
            public void onSuccess(int id, @Nullable String body) {
                // Every outcome below is skipped when the fragment is gone, so a reply that
                // arrives after the screen closes leaves noticeCallback uncalled.
                if (ServiceRequest.this.isContextValid(fragment)) {
                    if (noticeCallback != null) {
                        if (StringUtils.isEmpty(body)) {
                            noticeCallback.onItemsLoaded(new ArrayList<NoticeItem>());
                        } else {
                            try {
                                JSONObject response = new JSONObject(body);
                                // optJSONArray returns null rather than throwing when the key is
                                // missing or is not an array, so the null check below covers both
                                // cases.
                                JSONArray resultSets = response.optJSONArray("ResultSets");
                                if (resultSets == null) {
                                    noticeCallback.onItemsLoaded(new ArrayList<NoticeItem>());
                                } else if (resultSets.length() == 0) {
                                    noticeCallback.onItemsLoaded(new ArrayList<NoticeItem>());
                                } else {
                                    JSONObject firstResultSet = resultSets.optJSONObject(0);
                                    if (firstResultSet != null) {
                                        JSONArray content = firstResultSet.optJSONArray("Content");
                                        if (content == null || content.length() == 0) {
                                            noticeCallback.onItemsLoaded(new ArrayList<NoticeItem>());
                                        } else {
                                            int length = content.length();
                                            ArrayList arrayList = new ArrayList();
                                            for (int i = 0; i < length; i++) {
                                                // Each row is a positional array; for example the
                                                // row ["a","b","c"] gives firstColumn "a",
                                                // secondColumn "b" and thirdColumn "c", and
                                                // optString yields an empty string for a missing
                                                // index.
                                                JSONArray row = content.optJSONArray(i);
                                                NoticeItem noticeItem = new NoticeItem();
                                                noticeItem.thirdColumn = row.optString(2);
                                                noticeItem.secondColumn = row.optString(1);
                                                noticeItem.firstColumn = row.optString(0);
                                                arrayList.add(noticeItem);
                                            }
                                            // The list is passed only after the loop has read
                                            // every row, so the callback always sees the full set
                                            // in server order.
                                            noticeCallback.onItemsLoaded(arrayList);
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Of the calls in this try block only the JSONObject constructor
                                // throws JSONException, so this handles a body that is not a JSON
                                // object, reported as an empty list.
                                noticeCallback.onItemsLoaded(new ArrayList<NoticeItem>());
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Static wrapper that lets code outside this class run the private liveness check through a
     * given instance.
     */
    public static boolean isContextAlive(ServiceRequest manager, Object object) {
        return manager.isContextValid(object);
    }

    /**
     * Requests one page of news rows and reports the result to callback, with page counted from
     * zero by the caller.
     */
    public void fetchNewsPage(final Fragment fragment, String firstParam, String secondParam, int page, int pageSize, final ItemListCallback callback) {
        HashMap hashMap = new HashMap();
        hashMap.put("CallName", "mzx_xgzx");
        JSONArray params = new JSONArray();
        params.put(firstParam);
        params.put(secondParam);
        // The server receives a one-based page number, so page 0 is sent as "1" and page 2 as "3";
        // pageSize is sent unchanged as a string.
        params.put(String.valueOf(page + 1));
        params.put(String.valueOf(pageSize));

        hashMap.put("Params", params);
        RequestOptions options = RequestOptions.create().method("POST").contentType("application/json; charset=utf-8").cache(false);
        ApiClient.getInstance().request("https://market-data.example:7615/TQLEX?Entry=CWServ.SecuInfo", null, hashMap, null, options, new TextResultCallback() {
            @Override
            public void onError(int id, int code, @Nullable String body) {
                super.onError(id, code, body);
                // The same liveness gate as in fetchNotices; when the fragment is gone, the
                // failure is dropped and callback is never called.
                if (ServiceRequest.this.isContextValid(fragment)) {
                    if (callback != null) {
                        callback.fail("服务器异常，请稍后重试。");
                    }
                }
            }


            @Override
            public void onFailure(int id, @NonNull Throwable throwable) {
                super.onFailure(id, throwable);
                if (ServiceRequest.this.isContextValid(fragment)) {
                    if (callback != null) {
                        callback.fail("服务器异常，请稍后重试。");
                    }
                }
            }

            @Override
            public void onSuccess(int id, @Nullable String body) {
                if (ServiceRequest.this.isContextValid(fragment)) {
                    if (callback != null) {
                        if (StringUtils.isEmpty(body)) {
                            // Unlike fetchNotices, an empty body is reported through fail here
                            // rather than as an empty list.
                            callback.fail("数据异常，请稍后重试。");
                        } else {
                            try {
                                JSONObject response = new JSONObject(body);
                                JSONArray resultSets = response.optJSONArray("ResultSets");
                                // A missing ResultSets key goes to fail, while an empty ResultSets
                                // array below is a valid empty page, so callers must handle both
                                // outcomes.
                                if (resultSets == null) {
                                    callback.fail("新闻数据获取出错，请稍后重试。");
                                } else if (resultSets.length() == 0) {
                                    callback.onItemsLoaded2(new ArrayList<ResearchItem>());
                                } else {
                                    JSONObject firstResultSet = resultSets.optJSONObject(0);
                                    if (firstResultSet != null) {
                                        JSONArray content = firstResultSet.optJSONArray("Content");
                                        if (content == null || content.length() == 0) {
                                            callback.onItemsLoaded2(new ArrayList<ResearchItem>());
                                        } else {
                                            int length = content.length();
                                            ArrayList arrayList = new ArrayList();
                                            for (int i = 0; i < length; i++) {
                                                // optJSONArray returns null when the element is not
                                                // an array, and row is used directly below.
                                                JSONArray row = content.optJSONArray(i);
                                                ResearchItem researchItem = new ResearchItem();
                                                // Indexes 0, 1, 2, 4 and 5 fill the five item fields
                                                // while index 3 is not read; for example the row
                                                // ["t","s","d","x","u","v"] gives fifthColumn "u"
                                                // and sixthColumn "v".
                                                researchItem.firstColumn = row.optString(0);
                                                researchItem.thirdColumn = row.optString(2);
                                                researchItem.secondColumn = row.optString(1);
                                                researchItem.fifthColumn = row.optString(4);
                                                researchItem.sixthColumn = row.optString(5);
                                                arrayList.add(researchItem);
                                            }
                                            callback.onItemsLoaded2(arrayList);
                                        }

                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A parse error uses the same message as a missing ResultSets key,
                                // so the caller sees one message for both cases.
                                callback.fail("新闻数据获取出错，请稍后重试。");
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Follows the same request and parsing flow as fetchNewsPage, with its own CallName and its
     * own messages for a missing ResultSets key and for parse errors.
     */
    public void fetchAnnouncementPage(final Fragment fragment, String firstParam, String secondParam, int page, int pageSize, final ItemListCallback callback) {
        HashMap hashMap = new HashMap();
        hashMap.put("CallName", "mzx_xggg");
        JSONArray params = new JSONArray();
        params.put(firstParam);
        params.put(secondParam);
        // Converted to a one-based page number as in the other paged calls, so page 1 is sent as
        // "2".
        params.put(String.valueOf(page + 1));
        params.put(String.valueOf(pageSize));

        hashMap.put("Params", params);
        RequestOptions options = RequestOptions.create().method("POST").contentType("application/json; charset=utf-8").cache(false);
        ApiClient.getInstance().request("https://market-data.example:7615/TQLEX?Entry=CWServ.SecuInfo", null, hashMap, null, options, new TextResultCallback() {
            @Override
            public void onError(int id, int code, @Nullable String body) {
                super.onError(id, code, body);
                if (ServiceRequest.this.isContextValid(fragment)) {
                    if (callback != null) {
                        callback.fail("服务器异常，请稍后重试。");
                    }
                }
            }

            @Override
            public void onFailure(int id, @NonNull Throwable throwable) {
                // Transport failures and HTTP errors both lead to the same fixed message through
                // fail.
                super.onFailure(id, throwable);
                if (ServiceRequest.this.isContextValid(fragment)) {
                    if (callback != null) {
                        callback.fail("服务器异常，请稍后重试。");
                    }
                }
            }

            @Override
            public void onSuccess(int id, @Nullable String body) {
                // Nothing is delivered once the fragment is detached or its activity is finishing,
                // whatever the reply holds.
                if (ServiceRequest.this.isContextValid(fragment)) {
                    if (callback != null) {
                        if (StringUtils.isEmpty(body)) {
                            callback.fail("数据异常，请稍后重试。");
                        } else {
                            try {
                                JSONObject response = new JSONObject(body);
                                // A missing or non-array ResultSets is reported through fail,
                                // while an empty array becomes an empty page.
                                JSONArray resultSets = response.optJSONArray("ResultSets");
                                if (resultSets == null) {
                                    callback.fail("研报数据获取出错，请稍后重试。");
                                } else if (resultSets.length() == 0) {
                                    callback.onItemsLoaded2(new ArrayList<ResearchItem>());
                                } else {
                                    JSONObject firstResultSet = resultSets.optJSONObject(0);
                                    if (firstResultSet != null) {
                                        JSONArray content = firstResultSet.optJSONArray("Content");
                                        if (content == null || content.length() == 0) {
                                            callback.onItemsLoaded2(new ArrayList<ResearchItem>());
                                        } else {
                                            int length = content.length();
                                            ArrayList arrayList = new ArrayList();
                                            for (int i = 0; i < length; i++) {
                                                // Rows are mapped by position into ResearchItem
                                                // exactly as in fetchNewsPage, skipping column index
                                                // 3.
                                                JSONArray row = content.optJSONArray(i);
                                                ResearchItem researchItem = new ResearchItem();
                                                researchItem.firstColumn = row.optString(0);
                                                researchItem.thirdColumn = row.optString(2);
                                                researchItem.secondColumn = row.optString(1);
                                                researchItem.fifthColumn = row.optString(4);
                                                // sixthColumn comes from index 5; a row shorter than
                                                // six entries leaves it as an empty string.
                                                researchItem.sixthColumn = row.optString(5);
                                                arrayList.add(researchItem);
                                            }
                                            callback.onItemsLoaded2(arrayList);
                                        }

                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                callback.fail("研报数据获取出错，请稍后重试。");
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Follows the same flow as fetchAnnouncementPage with its own CallName; its messages for a
     * missing ResultSets key and for parse errors are the same text as there.
     */
    public void fetchResearchPage(final Fragment fragment, String firstParam, String secondParam, int page, int pageSize, final ItemListCallback callback) {
        HashMap hashMap = new HashMap();
        hashMap.put("CallName", "mzx_xgyb");
        JSONArray params = new JSONArray();
        params.put(firstParam);
        params.put(secondParam);
        // The server page number is one-based, so a caller asking for page 0 sends "1".
        params.put(String.valueOf(page + 1));
        params.put(String.valueOf(pageSize));

        hashMap.put("Params", params);
        RequestOptions options = RequestOptions.create().method("POST").contentType("application/json; charset=utf-8").cache(false);
        ApiClient.getInstance().request("https://market-data.example:7615/TQLEX?Entry=CWServ.SecuInfo", null, hashMap, null, options, new TextResultCallback() {
            @Override
            public void onError(int id, int code, @Nullable String body) {
                super.onError(id, code, body);
                if (ServiceRequest.this.isContextValid(fragment)) {
                    if (callback != null) {
                        callback.fail("服务器异常，请稍后重试。");
                    }
                }
            }

            @Override
            public void onFailure(int id, @NonNull Throwable throwable) {
                super.onFailure(id, throwable);
                if (ServiceRequest.this.isContextValid(fragment)) {
                    if (callback != null) {
                        callback.fail("服务器异常，请稍后重试。");
                    }
                }
            }

            @Override
            public void onSuccess(int id, @Nullable String body) {
                // The liveness check comes before the null check on callback, so a detached
                // fragment never reaches any branch below.
                if (ServiceRequest.this.isContextValid(fragment)) {
                    if (callback != null) {
                        if (StringUtils.isEmpty(body)) {
                            callback.fail("数据异常，请稍后重试。");
                        } else {
                            try {
                                JSONObject response = new JSONObject(body);
                                JSONArray resultSets = response.optJSONArray("ResultSets");
                                // A missing ResultSets key is reported through fail, the same as a
                                // parse error in the catch below.
                                if (resultSets == null) {
                                    callback.fail("研报数据获取出错，请稍后重试。");
                                } else if (resultSets.length() == 0) {
                                    callback.onItemsLoaded2(new ArrayList<ResearchItem>());
                                } else {
                                    JSONObject firstResultSet = resultSets.optJSONObject(0);
                                    if (firstResultSet != null) {
                                        JSONArray content = firstResultSet.optJSONArray("Content");
                                        // A first result set without a Content array, or with an
                                        // empty one, counts as an empty page rather than an error.
                                        if (content == null || content.length() == 0) {
                                            callback.onItemsLoaded2(new ArrayList<ResearchItem>());
                                        } else {
                                            int length = content.length();
                                            ArrayList arrayList = new ArrayList();
                                            for (int i = 0; i < length; i++) {
                                                JSONArray row = content.optJSONArray(i);
                                                ResearchItem researchItem = new ResearchItem();
                                                researchItem.firstColumn = row.optString(0);
                                                researchItem.thirdColumn = row.optString(2);
                                                researchItem.secondColumn = row.optString(1);
                                                researchItem.fifthColumn = row.optString(4);
                                                researchItem.sixthColumn = row.optString(5);
                                                arrayList.add(researchItem);
                                            }
                                            // The full list is delivered once, after every row has
                                            // been read, in the order the server sent them.
                                            callback.onItemsLoaded2(arrayList);
                                        }

                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // The JSONObject constructor is the call here that throws, so this
                                // reports a body that is not a JSON object.
                                callback.fail("研报数据获取出错，请稍后重试。");
                            }
                        }
                    }
                }
            }
        });
    }

}
