/*
 * Callbacks for loading hot topics and for a subscribe request; each reports success with its data
 * or failure with a message.
 */
package com.example.geeklibrary.interfaces;

import com.example.geeklibrary.model.HotTopicModel;

import java.util.List;

/**
 * 热点题材列表回调接口
 */

public interface HotTopicListView {
    void getHotTopicListSuccess(List<HotTopicModel> hotTopicModels);
    void getHotTopicListFailure(String msg);
    void getSubscribeHotTopicsSuccess(String hotTopicId);
    void getSubscribeHotTopicsFailure(String msg);

}
