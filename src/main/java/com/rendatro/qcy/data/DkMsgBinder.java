/*
 * Declares the contract of a bound order-message service: a per-message callback keyed by order
 * id, and unsubscribing by order and bigname ids.
 */
package com.rendatro.qcy.data;

import androidx.annotation.NonNull;

import com.rendatro.qcy.entity.PrivateLetterMessage;

public interface DkMsgBinder {

    interface DkMsgCallback {
        void onMessage(String orderId, @NonNull PrivateLetterMessage message);
    }

    void unsubscribe(String orderId, String bignameId, DkMsgCallback callback);
}
