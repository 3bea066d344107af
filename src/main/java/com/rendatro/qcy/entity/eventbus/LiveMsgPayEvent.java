/*
 * Event reporting the outcome of paying for a live message: whether payment succeeded, the message
 * id, and the chat item of HTML text it concerns.
 */
package com.rendatro.qcy.entity.eventbus;

import com.rendatro.qcy.ui.fragment.chat.MsgItem;
import com.rendatro.qcy.ui.fragment.chat.item.HtmlTextItem;

public class LiveMsgPayEvent {
    public boolean paySuccess;
    public String messageId;
    public MsgItem<HtmlTextItem> objectItemMsgItem;

    public LiveMsgPayEvent(boolean paySuccess, String messageId, MsgItem<HtmlTextItem> objectItemMsgItem) {
        this.paySuccess = paySuccess;
        this.messageId = messageId;
        this.objectItemMsgItem = objectItemMsgItem;
    }
}
