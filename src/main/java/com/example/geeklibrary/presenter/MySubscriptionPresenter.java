/*
 * Loads a page of the current user's subscribed topics for a MySubscriptionView. The one method
 * sends paging and user parameters to SubscribeApi.querySubscriptionList. It parses the String
 * body with the same ModelUtil.parseHotTopicModels call used for the hot topic list and hands the
 * HotTopicModel list to getSubscriptionListSuccess.
 */
package com.example.geeklibrary.presenter;

import androidx.annotation.NonNull;

import com.example.geeklibrary.base.Constants;
import com.example.geeklibrary.base.FidPageIntent;
import com.example.geeklibrary.interfaces.MySubscriptionView;
import com.example.geeklibrary.model.HotTopicModel;
import com.example.geeklibrary.net.ApiRequest;
import com.example.geeklibrary.net.RxSchedulers;
import com.example.geeklibrary.net.apiManager.SubscribeApi;
import com.example.geeklibrary.net.base.RxSingleObserverSuccess;
import com.example.geeklibrary.utils.ModelUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Function;

public class MySubscriptionPresenter {

    private MySubscriptionView mMySubscriptionView;

    public MySubscriptionPresenter(MySubscriptionView v) {
        this.mMySubscriptionView = v;
    }

    /**
     * offset, hotNum 10 and stockNum 2 go out as strings, so offset 10 becomes "10". No onError is
     * overridden, so a failure leaves the view without any callback.
     */
    public void getHotTopicList(int offset) {
        Map<String, String> params = new HashMap<>();
        params.put("user", "YOUR_API_USER");
        params.put("key", "YOUR_API_KEY");
        params.put("offset", offset + "");
        params.put("hotNum", "10");
        params.put("stockNum", "2");
        // Without an intent interface from FidPageIntent the user id sent is "0".
        params.put("userId", FidPageIntent.getDefault().getIntentInterface() == null ?
                "0" :
                FidPageIntent.getDefault().getIntentInterface().getUserId() + "");


        // The scalar service gives the raw body; a parse exception in map becomes the Single's
        // error.
        ApiRequest.createScalarService(SubscribeApi.class, Constants.baseUrlDataNews)
                .querySubscriptionList(params)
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
                        mMySubscriptionView.getSubscriptionListSuccess(models);
                    }
                });
    }
}
