/*
 * Converts between chat data shapes: server chat records become Messages, and Messages become the
 * chat items that draw them. The live type 3 check is shared; here it picks the video variants of
 * the text items, and in the adapter it sets the time-label rule. Building a message from a record
 * also fills the shared user registry.
 */
package com.rendatro.qcy.ui.fragment.chat;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendatro.qcy.entity.LiveChatData;
import com.rendatro.qcy.ui.fragment.chat.item.HtmlTextItem;
import com.rendatro.qcy.http.GsonHelper;


import java.util.ArrayList;
import java.util.List;

import chat.item.BaseChatItem;
import chat.item.EnterRoomItem;
import chat.item.FollowHostItem;
import chat.item.ImageItem;
import chat.item.TextItem;
import chat.item.UnknownItem;
import chat.item.VideoHtmlTextItem;
import chat.item.VideoTextItem;
import message.ImageMessage;
import message.MessageContent;
import message.NoticeMessage;
import message.PlainMessage;
import message.RichMessage;

public class ChatMessageFactory {
    /**
     * Picks the item by message type. Text and HTML text use their video variants in live type 3.
     * HTML text and system messages get the whole message as JSON from the shared Gson instance,
     * while text and images get only the content string. System messages choose between enter-room
     * and follow items by websocketMsgType; every other subtype and every other type, including
     * voice, sticker and link, gets an unknown item.
     */
    public static BaseChatItem<? extends MessageContent> createItem(Message msg) {
        BaseChatItem<? extends MessageContent> item;
        NoticeMessage message2;
        int msgType = msg.getType();
        switch (msgType) {
            case Message.MSG_HTML_TEXT:
                if (isSpecialLiveType(msg.liveType)) {
                    item = new VideoHtmlTextItem(new RichMessage(GsonHelper.getGson().toJson(msg)));
                } else {
                    item = new HtmlTextItem(new RichMessage(GsonHelper.getGson().toJson(msg)));
                }
                break;
            case Message.MSG_TEXT:
                if (isSpecialLiveType(msg.liveType)) {
                    item = new VideoTextItem(new PlainMessage(msg.getContent()));
                } else {
                    item = new TextItem(new PlainMessage(msg.getContent()));
                }
                break;
            case Message.MSG_IMAGE:
                item = new ImageItem(new ImageMessage(msg.getContent()));
                break;
            case Message.MSG_SYSTEM:
                message2 = new NoticeMessage(GsonHelper.getGson().toJson(msg));
                String websockMsgType = msg.websocketMsgType;
                if (TextUtils.equals(websockMsgType, SocketMsgType.ENTERMSG.getValue())) {
                    item = new EnterRoomItem(message2);
                } else if (TextUtils.equals(websockMsgType, SocketMsgType.NOTICEMSG.getValue())) {
                    item = new FollowHostItem(message2);
                } else {
                    item = new UnknownItem();
                }
                break;
            default:
                item = new UnknownItem();
                break;
        }
        return item;
    }

    @NonNull
    public static ChatUser createUser(String id, String avatar, String name) {
        return new ChatUser(id, avatar, name);
    }

    /**
     * Live type 3 switches text items to their video variants and labels every non-system message
     * with its time.
     */
    public static boolean isSpecialLiveType(int liveType) {
        return liveType == 3;
    }

    /**
     * Builds a message from a server record and registers its sender. Content or quoted content
     * starting with <pre> loses its first <pre> and first </pre>, so "<pre>hi</pre>" becomes "hi";
     * the record itself is changed. A record with a bignameId becomes an anchor HTML message,
     * otherwise plain text. The talker is msgFrom, or bignameId when msgFrom is empty; status is
     * success and live type is 1.
     */
    public static Message toMessage(LiveChatData msg) {
        if (!TextUtils.isEmpty(msg.content) && msg.content.indexOf("<pre>") == 0) {
            msg.content = msg.content.replaceFirst("<pre>", "").replaceFirst("</pre>", "");
        }
        if (!TextUtils.isEmpty(msg.quoteContent) && msg.quoteContent.indexOf("<pre>") == 0) {
            msg.quoteContent = msg.quoteContent.replaceFirst("<pre>", "").replaceFirst("</pre>", "");
        }
        String content = GsonHelper.getGson().toJson(msg);
        int msgType = !TextUtils.isEmpty(msg.bignameId) ? Message.MSG_HTML_TEXT : Message.MSG_TEXT;
        String userId = !TextUtils.isEmpty(msg.msgFrom) ? msg.msgFrom : msg.bignameId;
        ChatUser user = createUser(userId, msg.userIco, !TextUtils.isEmpty(msg.bigname) ? msg.bigname : msg.userName);
        ChatUser.ChatUserRegistry.getInstance().addUser(user);
        Message entry = new Message(!TextUtils.isEmpty(msg.bignameId), msgType, Message.STATUS_SUCCESS,
                userId, content);
        return entry;
    }

    /**
     * Null for a null list, otherwise one message per record in the same order.
     */
    @Nullable
    public static List<Message> toMessages(List<LiveChatData> list) {
        if (list != null) {
            List<Message> msgList = new ArrayList<>();
            for (LiveChatData msg : list) {
                Message res = toMessage(msg);
                if (res != null) {
                    msgList.add(res);
                }
            }
            return msgList;
        }
        return null;
    }
}
