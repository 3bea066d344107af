package com.example.geeklibrary.net.apiManager;

import java.util.Map;

import io.reactivex.Single;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Topic subscriptions of a user; replies are JSON text with a "retCode" ("0000" on success).
 * Same path prefix as InfoDataApi.
 */
public interface SubscribeApi {
    /**
     * The user's subscribed topics; the reply carries them in "topicIds".
     */
    @FormUrlEncoded
    @POST("fidnews/v1/dycy/subscribe/list")
    Single<String> querySubscriptionList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("fidnews/v1/dycy/subscribe/add")
    Single<String> addTopicToService(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("fidnews/v1/dycy/subscribe/delete")
    Single<String> deleteTopicToService(@FieldMap Map<String, String> params);
}
