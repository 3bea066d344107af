/*
 * Declares the contract of a bound private-letter service. History is paged from a message id and
 * returns a nullable list. Sending text reports success or an error string. A listener receives
 * incoming and recalled messages, and the service can be unsubscribed by user and bigname ids.
 */
package com.rendatro.qcy.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendatro.qcy.entity.PrivateLetterMessage;

import java.util.List;

public interface LetterMsgBinder {

    interface HistoryCallback {
        void onLoaded(@Nullable List<PrivateLetterMessage> messages);
    }

    interface MessageListener {
        void onMessage(String userId, @NonNull PrivateLetterMessage message);

        void onRecall(String messageId);
    }

    interface SendCallback {
        void onSent(PrivateLetterMessage message);

        void onError(String error);
    }

    void loadHistory(String userId, long fromMsgId, HistoryCallback callback);

    void sendMessage(String userId, String bignameId, String text, SendCallback callback);

    void unsubscribe(String userId, String bignameId, MessageListener callback);
}
