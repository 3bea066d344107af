/*
 * Receives either the subscribed topics as a list of HotTopicModel or a failure message.
 */
package com.example.geeklibrary.interfaces;

import com.example.geeklibrary.model.HotTopicModel;

import java.util.List;

/**
 * <P>
 * 我的订阅页面回调接口
 *
 */
public interface MySubscriptionView {
    void getSubscriptionListSuccess(List<HotTopicModel> subscriptions);
    void getSubscriptionListFailure(String msg);
}
