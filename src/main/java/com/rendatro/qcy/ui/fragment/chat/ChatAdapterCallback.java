package com.rendatro.qcy.ui.fragment.chat;

/**
 * Events of the live chat list that its host handles. ChatAdapter implements it too and passes
 * them on to the host's callback.
 */
public interface ChatAdapterCallback {

    /**
     * A paid message was tapped to unlock it.
     *
     * @param productId the message's product id
     * @param price     its price
     * @param index     its position in the list
     */
    default void onMessagePay(String productId, int price, int index) {
    }

    /**
     * A message's state changed (e.g. a countdown of time seconds ended with the status).
     */
    default void onMessageStateChanged(String msgId, int time, int status) {
    }
}
