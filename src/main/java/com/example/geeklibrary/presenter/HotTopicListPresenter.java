/*
 * Fetches hot topics and the user's subscribed topic ids for a HotTopicListView and reports
 * results back through it. Each method builds a String parameter map, calls a service from
 * ApiRequest.createScalarService at Constants.baseUrlDataNews, and converts the raw String body in
 * map. It then applies RxSchedulers.applySingleSchedulers and subscribes with an
 * RxSingleObserverSuccess, whose Disposable goes to DisposableManager. The two methods are
 * independent and share only the view given at construction.
 */
package com.example.geeklibrary.presenter;

import androidx.annotation.NonNull;

import com.example.geeklibrary.base.Constants;
import com.example.geeklibrary.base.FidPageIntent;
import com.example.geeklibrary.interfaces.HotTopicListView;
import com.example.geeklibrary.model.HotTopicModel;
import com.example.geeklibrary.net.ApiRequest;
import com.example.geeklibrary.net.RxSchedulers;
import com.example.geeklibrary.net.apiManager.InfoDataApi;
import com.example.geeklibrary.net.apiManager.SubscribeApi;
import com.example.geeklibrary.net.base.RxSingleObserverSuccess;
import com.example.geeklibrary.utils.ModelUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Function;

import org.json.JSONObject;

public class HotTopicListPresenter {

    /**
     * Receives every result; calls on it are not guarded, so it must be non-null when a response
     * arrives.
     */
    private HotTopicListView mHotTopicListView;

    public HotTopicListPresenter(HotTopicListView v) {
        this.mHotTopicListView = v;
    }

    /**
     * Requests one page of hot topics from offset and passes ModelUtil's parsed list to
     * getHotTopicListSuccess. A failed request or parse reaches the inherited no-op onError, so
     * the view gets no callback.
     */
    public void getHotTopicList(int offset) {
        Map<String, String> params = new HashMap<>();
        params.put("user", "YOUR_API_USER");
        params.put("key", "YOUR_API_KEY");
        // Numbers go out as decimal strings, so offset 20 becomes "20"; hotNum and stockNum are
        // fixed at 10 and 2.
        params.put("offset", offset + "");
        params.put("hotNum", "10");
        params.put("stockNum", "2");

        // The scalar service yields the body as a plain String; an exception thrown while parsing
        // it in map becomes the Single's error.
        ApiRequest.createScalarService(InfoDataApi.class, Constants.baseUrlDataNews)
                .queryHotTopicList(params)
                .map(new Function<String, List<HotTopicModel>>() {
                    @Override
                    public List<HotTopicModel> apply(@NonNull String s) throws Exception {
                        return ModelUtil.parseHotTopicModels(s, true);
                    }
                })
                .compose(RxSchedulers.applySingleSchedulers())
                .subscribe(new RxSingleObserverSuccess<List<HotTopicModel>>() {
                    @Override
                    public void onSuccess(@NonNull List<HotTopicModel> models) {
                        mHotTopicListView.getHotTopicListSuccess(models);
                    }
                });
    }


    /**
     * Passes the current user's subscribed topic ids, as one String, to
     * getSubscribeHotTopicsSuccess. A network or JSON error instead sends the exception's message,
     * which may be null, to getSubscribeHotTopicsFailure.
     */
    public void getSubscribeHotTopics() {
        Map<String, String> params = new HashMap<>();
        params.put("user", "YOUR_API_USER");
        params.put("key", "YOUR_API_KEY");
        // Without an intent interface from FidPageIntent the user id sent is "0"; otherwise
        // getUserId() is sent in string form.
        params.put("userId", FidPageIntent.getDefault().getIntentInterface() == null ?
                "0" :
                FidPageIntent.getDefault().getIntentInterface().getUserId() + "");
        // Gson serialises the boolean true as the string "true".
        params.put("needExistSub", new Gson().toJson(true));


        ApiRequest.createScalarService(SubscribeApi.class, Constants.baseUrlDataNews)
                .querySubscriptionList(params)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(@NonNull String s) throws Exception {
                        JSONObject json = new JSONObject(s);
                        // Any retCode other than "0000" yields "", so the view cannot tell a
                        // failed call from an empty subscription. A missing key throws
                        // JSONException, and that goes to onError.
                        return ("0000".equals(json.getString("retCode"))) ?
                                json.getString("topicIds") :
                                "";
                    }
                })
                .compose(RxSchedulers.applySingleSchedulers())
                .subscribe(new RxSingleObserverSuccess<String>() {
                    @Override
                    public void onSuccess(@NonNull String topicIds) {
                        mHotTopicListView.getSubscribeHotTopicsSuccess(topicIds);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        mHotTopicListView.getSubscribeHotTopicsFailure(e.getMessage());
                    }
                });
    }

}
