/*
 * Wraps a Message as an adapter row together with the chat item that draws it. The constructor
 * copies the message by serializing it with the shared Gson instance and parsing it back through
 * Message's JSON constructor, so only fields that constructor reads or takes as arguments carry
 * over. The item is then built from the copy, and its bubble type is the row type. Rows sort
 * newest first.
 */
package com.rendatro.qcy.ui.fragment.chat;

import com.rendatro.qcy.http.GsonHelper;

import chat.item.BaseChatItem;
import message.MessageContent;

public final class MsgItem<T extends BaseChatItem<? extends MessageContent>> extends Message implements com.chad.library.adapter.base.entity.MultiItemEntity {
    public static final int SEND_TEXT = 3;
    public static final int SEND_HTML_TEXT = 5;
    public static final int SEND_IMG = 7;
    public static final int SEND_VOICE = 9;
    public static final int SEND_STICKER = 11;
    public static final int SEND_HTML_VIDEO_TEXT = 10;
    public static final int SEND_LINK = 13;

    public static final int SEND_VIDEO_TEXT = 7;

    public static final int SEND_UNKNOWN = 0;

    public static final int REC_TEXT = 4;
    public static final int REC_HTML_TEXT = 6;
    public static final int REC_STICKER = 12;
    public static final int FOLLOW_ANCHOR = 12;
    public static final int REC_IMG = 8;
    public static final int REC_VOICE = 10;
    public static final int ENTER_LIVE_ROOM = 11;
    public static final int REC_HTML_VIDEO_TEXT = 9;
    public static final int REC_LINK = 14;


    public static final int REC_VIDEO_TEXT = 8;
    public static final int REC_UNKNOWN = 1;

    public static final int SYSTEM = 2;


    /**
     * Set by the adapter when this row shows a time label.
     */
    public boolean isShowTime = false;
    public boolean topMsg = false;
    public T item;

    public MsgItem(Message msg) {
        super(msg.isAnchor(), msg.getType(), msg.getStatus(), msg.liveType, msg.getTalker(), GsonHelper.getGson().toJson(msg));
        this.item = (T) ChatMessageFactory.createItem(this);
    }

    public T getItem() {
        return item;
    }

    @Override
    public int getItemType() {
        return item.getBubbleType(this);
    }

    /**
     * Reversed comparison: a later createTime sorts first.
     */
    @Override
    public int compareTo(Message other) {
        return Long.compare(other.getCreateTime(), getCreateTime());
    }
}
