/*
 * Adapts a batch callback to StockMessage.onBatchResult. The constructor captures a shared
 * AtomicInteger counter, two lists, a ReentrantLock and its Condition. Each onCallback passes all
 * of them, unchanged, together with the delivered list, so every batch answered through one
 * instance updates the same shared state under the same lock.
 */
package com.rendatro.stock;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class LiveRoomListener implements StockMessage.OnCallbackListener {
    public final AtomicInteger pendingCount;
    public final ArrayList results;
    public final List collected;
    public final ReentrantLock lock;
    public final Condition condition;

    public LiveRoomListener(AtomicInteger atomicInteger, ArrayList arrayList, List list, ReentrantLock reentrantLock, Condition condition) {
        this.pendingCount = atomicInteger;
        this.results = arrayList;
        this.collected = list;
        this.lock = reentrantLock;
        this.condition = condition;
    }

    @Override
    public final void onCallback(List list) {
        StockMessage.onBatchResult(this.pendingCount, this.results, this.collected, this.lock, this.condition, list);
    }
}
