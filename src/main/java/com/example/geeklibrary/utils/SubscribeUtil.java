/*
 * Manages topic subscriptions in two places: a local topic cache and a remote service. Subscribing
 * saves locally and then sends the request, and unsubscribing deletes locally and then sends the
 * removal, so the local cache changes at once whatever the server answers. Both remote calls build
 * the same parameter map and map the JSON reply to a Boolean that the empty onSuccess ignores.
 */
package com.example.geeklibrary.utils;

import androidx.annotation.NonNull;

import com.example.geeklibrary.Db.cache.DbTopicCacheLogic;
import com.example.geeklibrary.Db.cache.TopicCache;
import com.example.geeklibrary.base.Constants;
import com.example.geeklibrary.base.FidPageIntent;
import com.example.geeklibrary.net.ApiRequest;
import com.example.geeklibrary.net.RxSchedulers;
import com.example.geeklibrary.net.apiManager.SubscribeApi;
import com.example.geeklibrary.net.base.RxSingleObserverSuccess;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.functions.Function;

import org.json.JSONObject;

public class SubscribeUtil {

    /**
     * One shared instance, reached through getDefault, holding no state.
     */
    private static final SubscribeUtil SUBSCRIBE_UTILS = new SubscribeUtil();

    public static SubscribeUtil getDefault() {
        return SUBSCRIBE_UTILS;
    }

    /**
     * Answers from the local cache only, so it reflects local subscribe calls even when the server
     * request did not succeed.
     */
    public boolean isAddedSubscription(String topcid) {
        return DbTopicCacheLogic.getTopicCacheById(topcid);
    }

    public void subscribeTopic(String messgeId, String name) {
        TopicCache topicCache = createTopicCache(messgeId,name);
        if (topicCache != null) {
            subscribeTopicToLocal(topicCache);
        }
        subscribeTopicToNetwork(messgeId);
    }

    public void unSubscribeTopic(String messgeId) {
        unSubscribeTopicToLocal(messgeId);
        unSubscribeTopicToService(messgeId);
    }

    public void subscribeTopicToLocal(TopicCache topicCache) {
        DbTopicCacheLogic.saveTopicCacheModle(topicCache);
    }

    public void unSubscribeTopicToLocal(String messgeId) {
        DbTopicCacheLogic.deleteTopicCacheByID(messgeId);
    }

    public void subscribeTopicToNetwork(String topics){
        upLoadTopicForAccessTokenOrDeviceCode(topics);
    }
    public void unSubscribeTopicToService(String topics){removeTopicForAccessTokenOrDeviceCode(topics);}

    /**
     * Splits on commas and subscribes each id with an empty name, so "a,b" causes two local saves
     * and two separate requests. A string that StringUtil reports empty does nothing.
     */
    public void subscribeTopics(String topcids) {
        if (!StringUtil.isEmpty(topcids)) {
            String[] topcidStringArray = topcids.split(",");
            for (int i = 0; i < topcidStringArray.length; i++) {
                subscribeTopic(topcidStringArray[i],"");
            }
        }
    }



    public TopicCache createTopicCache(String messgeId, String name) {
        TopicCache topicCache = new TopicCache();
        topicCache.messgeId = messgeId;
        topicCache.name = name;
        return topicCache;
    }

    private Map<String,String> createArguments(String topicId){
        Map<String,String> map = new HashMap<>();
        map.put("user","YOUR_API_USER");
        map.put("key", "YOUR_API_KEY");
        // The user id falls back to "0" when no intent interface is set; otherwise getUserId is
        // turned into a string.
        map.put("userId",FidPageIntent.getDefault().getIntentInterface() == null ? "0" : FidPageIntent.getDefault().getIntentInterface().getUserId() + "");
        // Holds the topic string as the caller passed it; subscribeTopic and unSubscribeTopic pass
        // one id each.
        map.put("topicIds",topicId);
        return map;
    }

    public void upLoadTopicForAccessTokenOrDeviceCode(String topic){
        ApiRequest.createScalarService(SubscribeApi.class, Constants.baseUrlDataNews)
                .addTopicToService(createArguments(topic))
                .map(new Function<String, Boolean>() {
                    @Override
                    public Boolean apply(@NonNull String value) throws Exception {
                        JSONObject object = new JSONObject(value);
                        // Returns true only when retCode equals "0000". A reply that is not JSON
                        // or lacks retCode makes this throw, so the Single ends in an error
                        // instead of a value.
                        return "0000".equals(object.getString("retCode"));
                    }
                }).compose(RxSchedulers.<Boolean>applySingleSchedulers())
                .subscribe(new RxSingleObserverSuccess<Boolean>() {
                    // The Boolean is not used, so neither the local cache nor the caller learns
                    // whether the server accepted the change.
                    @Override
                    public void onSuccess(@NonNull Boolean s) {

                    }
                });
    }

    public void removeTopicForAccessTokenOrDeviceCode(String topic){
        // Uses the same parameters and reply mapping as the upload, but sends them through
        // deleteTopicToService.
        ApiRequest.createScalarService(SubscribeApi.class, Constants.baseUrlDataNews)
                .deleteTopicToService(createArguments(topic))
                .map(new Function<String, Boolean>() {
                    @Override
                    public Boolean apply(@NonNull String value) throws Exception {
                        JSONObject object = new JSONObject(value);
                        return "0000".equals(object.getString("retCode"));
                    }
                }).compose(RxSchedulers.<Boolean>applySingleSchedulers())
                .subscribe(new RxSingleObserverSuccess<Boolean>() {
                    @Override
                    public void onSuccess(@NonNull Boolean s) {

                    }
                });
    }

}
