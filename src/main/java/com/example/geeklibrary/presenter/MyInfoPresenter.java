/*
 * Loads a page of info items and the user's subscribed topic ids for a MyInfoView. getMyInfoList
 * gets an already parsed MyInfoListBean from ApiRequest.createService. getSubscribeHotTopics
 * instead reads a raw String from createScalarService and extracts topicIds itself. Both apply
 * RxSchedulers.applySingleSchedulers and subscribe with observers that register their Disposable
 * with DisposableManager.
 */
package com.example.geeklibrary.presenter;

import androidx.annotation.NonNull;

import com.example.geeklibrary.base.Constants;
import com.example.geeklibrary.base.FidPageIntent;
import com.example.geeklibrary.interfaces.MyInfoView;
import com.example.geeklibrary.model.bean.MyInfoListBean;
import com.example.geeklibrary.net.ApiRequest;
import com.example.geeklibrary.net.RxSchedulers;
import com.example.geeklibrary.net.apiManager.InfoDataApi;
import com.example.geeklibrary.net.apiManager.SubscribeApi;
import com.example.geeklibrary.net.base.RxSingleObserver;
import com.example.geeklibrary.net.base.RxSingleObserverSuccess;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.functions.Function;

import org.json.JSONObject;

public class MyInfoPresenter {

    private MyInfoView myInfoView;

    public MyInfoPresenter(MyInfoView myInfoView) {
        this.myInfoView = myInfoView;
    }


    /**
     * Requests page pageNum, 20 items per page, for the given topicsIds, which is sent as given;
     * only a success reaches the view, through getMyInfoListSuccess.
     */
    public void getMyInfoList(String topicsIds, int pageNum, long releaseTime) {
        Map<String, String> params = new HashMap<>();
        params.put("user", "YOUR_API_USER");
        params.put("key", "YOUR_API_KEY");
        params.put("topicsIds", topicsIds);
        params.put("pageSize", "20");
        params.put("pageNum", pageNum + "");
        // A releaseTime of 0 leaves the key out entirely; any other value, such as 12345, is sent
        // as the string "12345".
        if (!(releaseTime == 0)) {
            params.put("releaseTime", releaseTime + "");
        }

        // createService returns the body already converted to MyInfoListBean, so no map step is
        // needed.
        ApiRequest.createService(InfoDataApi.class, Constants.baseUrlDataNews)
                .queryMyInfoList(params)
                .compose(RxSchedulers.applySingleSchedulers())
                .subscribe(new RxSingleObserver<MyInfoListBean>() {
                    @Override
                    public void onSuccess(@NonNull MyInfoListBean myInfoListBean) {
                        if (myInfoListBean != null) {
                            myInfoView.getMyInfoListSuccess(myInfoListBean);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }
                });
    }

    /**
     * The user id falls back to "0" when FidPageIntent has no intent interface. Subscribed topic
     * ids go to getSubscribeHotTopicsSuccess, and on failure the exception's message goes to
     * getSubscribeHotTopicsFailure.
     */
    public void getSubscribeHotTopics() {
        Map<String, String> params = new HashMap<>();
        params.put("user", "YOUR_API_USER");
        params.put("key", "YOUR_API_KEY");
        params.put("userId", FidPageIntent.getDefault().getIntentInterface() == null ?
                "0" :
                FidPageIntent.getDefault().getIntentInterface().getUserId() + "");
        params.put("needExistSub", new Gson().toJson(true));


        ApiRequest.createScalarService(SubscribeApi.class, Constants.baseUrlDataNews)
                .querySubscriptionList(params)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(@NonNull String s) throws Exception {
                        JSONObject json = new JSONObject(s);
                        // Only retCode "0000" yields the topicIds value, and any other code gives
                        // an empty string. A missing retCode or topicIds key throws JSONException,
                        // which reaches onError.
                        return ("0000".equals(json.getString("retCode"))) ?
                                json.getString("topicIds") :
                                "";
                    }
                })
                .compose(RxSchedulers.applySingleSchedulers())
                .subscribe(new RxSingleObserverSuccess<String>() {
                    @Override
                    public void onSuccess(@NonNull String topicIds) {
                        myInfoView.getSubscribeHotTopicsSuccess(topicIds);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        myInfoView.getSubscribeHotTopicsFailure(e.getMessage());
                    }
                });
    }
}
