/*
 * Event object holding the one LiveEntity whose status changed, handed to subscribers as is.
 */
package com.rendatro.qcy.entity.eventbus;

import com.rendatro.qcy.entity.LiveEntity;

public class LiveEntityStatusChangeEvent {
    public LiveEntity liveEntity;

    public LiveEntityStatusChangeEvent(LiveEntity liveEntity) {
        this.liveEntity = liveEntity;
    }
}
