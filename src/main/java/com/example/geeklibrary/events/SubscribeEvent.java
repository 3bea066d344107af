/*
 * Mutable event holding a HotTopicModel and a SubscribeOpType whose value marks an add or a
 * delete. The constructor sets both fields, and either one can be replaced later through its
 * setter.
 */
package com.example.geeklibrary.events;

import com.example.geeklibrary.events.enums.SubscribeOpType;
import com.example.geeklibrary.model.HotTopicModel;

/**
 *
 * 用户订阅操作事件
 *
 */
public class SubscribeEvent {

    private HotTopicModel hotTopicModel;
    private SubscribeOpType opType;

    public SubscribeEvent(HotTopicModel topicModel, SubscribeOpType type) {
        this.hotTopicModel = topicModel;
        this.opType = type;
    }

    public HotTopicModel getHotTopicModel() {
        return hotTopicModel;
    }

    public SubscribeOpType getOpType() {
        return opType;
    }

    public void setHotTopicModel(HotTopicModel hotTopicModel) {
        this.hotTopicModel = hotTopicModel;
    }

    public void setOpType(SubscribeOpType opType) {
        this.opType = opType;
    }
}
