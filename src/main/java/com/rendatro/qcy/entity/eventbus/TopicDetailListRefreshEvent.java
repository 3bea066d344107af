/*
 * Fieldless event; posting an instance is the whole message to subscribers.
 */
package com.rendatro.qcy.entity.eventbus;

public class TopicDetailListRefreshEvent {

    public TopicDetailListRefreshEvent() {
    }
}
