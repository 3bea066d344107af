/*
 * Models one chat message that can be compared by creation time, parceled and cloned. The main
 * constructor takes a JSON string and fills most fields from its keys, while type, status, talker,
 * anchor flag and live type come from arguments. Parceling carries only a fixed subset of fields,
 * written and read in the same order. Type codes, status codes and key names are kept as
 * constants.
 */
package com.rendatro.qcy.ui.fragment.chat;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONObject;

public class Message implements Parcelable, Cloneable, Comparable<Message> {
    private String id;
    private int type;
    private String talker; // user id or host id
    private long createTime; // message create time
    private int messagePrice;
    private String bigname;
    private String bignameId;
    private String noteTitle;
    private String noteid;
    private String link; // website url
    private String linkContent;
    private String content;
    private boolean isSend;
    private boolean isAnchor;
    private int status;
    /**
     * Public and set by the adapter before a message is wrapped, so the item factory sees the
     * room's live type.
     */
    public int liveType;

    public String roomid;

    /**
     * 消息发送人
     */
    public String msgFrom;

    public String userName;
    public String userIco;
    /**
     * 消息接收人
     */
    public String msgTo;
    public String vipStatus;
    /**
     * 消息类型
     */
    public String msgType;
    /**
     * websocket 新消息类型
     */
    public String websocketMsgType;

    public String quoteContent; // 引用的消息内容
    public String quoteUsername; // 引用用户的名称
    public String quoteUserId; // 引用用户Id
    public String uid;

    /**
     * Ascending by creation time; MsgItem reverses this.
     */
    @Override
    public int compareTo(Message other) {
        return Long.compare(this.createTime, other.createTime);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ListMarker { }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ContentMarker { }

    public Message() {}

    /**
     * Sets only the listed fields; type, status, createTime and the anchor flag stay at their
     * defaults.
     */
    public Message(String content, String id, String roomid, String msgFrom, String userName, String userIco, String msgTo, String vipStatus, String msgType) {
        this.content = content;
        this.id = id;
        this.roomid = roomid;
        this.msgFrom = msgFrom;
        this.userName = userName;
        this.userIco = userIco;
        this.msgTo = msgTo;
        this.vipStatus = vipStatus;
        this.msgType=msgType;
    }

    /**
     * Starts as not from the anchor, with status sending and live type 1.
     */
    public Message(int type, String talker, String content) {
        this(false, type, STATUS_SENDING, talker, content);
    }

    /**
     * Live type defaults to 1.
     */
    public Message(boolean isAnchor, int type, int status, String talker, String content) {
        this(isAnchor, type, status, 1, talker, content);
    }

    /**
     * content is a JSON object, not display text. Its keys fill id, createTime, the name, note,
     * link, price and quote fields, the sender and receiver fields, isSend and uid, and its own
     * content key becomes the text. Missing keys give empty strings, 0 or false. Example:
     * {"id":"a","createTime":5} gives id "a", createTime 5 and an empty bigname.
     */
    public Message(boolean isAnchor, int type, int status, int liveType, String talker, String content) {
        this.isAnchor = isAnchor;
        this.type = type;
        this.status = status;
        this.talker = talker;
        this.liveType = liveType;

        try {
            JSONObject obj = new JSONObject(content);
            this.id = obj.optString("id");
            this.createTime = obj.optLong("createTime");
            this.bigname = obj.optString("bigname");
            this.bignameId = obj.optString("bignameId");
            this.noteTitle = obj.optString("noteTitle");
            this.noteid = obj.optString("noteid");
            this.link = obj.optString("link");
            this.linkContent = obj.optString("linkContent");
            this.messagePrice = obj.optInt("messagePrice");
            this.content = obj.optString("content");
            this.quoteContent = obj.optString("quoteContent");
            this.quoteUsername = obj.optString("quoteUsername");
            this.quoteUserId = obj.optString("quoteUserId");

            this.roomid = obj.optString("roomid");
            this.msgFrom = obj.optString("msgFrom");
            this.userName = obj.optString("userName");
            this.userIco = obj.optString("userIco");
            this.msgTo = obj.optString("msgTo");
            this.vipStatus = obj.optString("vipStatus");
            this.msgType = obj.optString("msgType");
            this.websocketMsgType = obj.optString("websocketMsgType");

            this.isSend = obj.optBoolean("isSend");
            this.uid = obj.optString("uid");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds a message by reading into an empty one.
     */
    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            Message m = new Message();
            m.readFromParcel(in);
            return m;
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 15 values whose order readFromParcel must match exactly, booleans as 1 or 0.
     * liveType, roomid, the sender, receiver and quote fields, websocketMsgType and uid are not
     * written and come back null or 0.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(type);
        dest.writeInt(status);
        dest.writeInt(isSend ? 1 : 0);
        dest.writeInt(isAnchor ? 1 : 0);
        dest.writeLong(createTime);
        dest.writeString(talker);
        dest.writeString(content);
        dest.writeString(bigname);
        dest.writeString(bignameId);
        dest.writeString(noteTitle);
        dest.writeString(noteid);
        dest.writeString(link);
        dest.writeString(linkContent);
        dest.writeInt(messagePrice);
    }

    public void readFromParcel(Parcel in) {
        id = in.readString();
        type = in.readInt();
        status = in.readInt();
        isSend = in.readInt() == 1;
        isAnchor = in.readInt() == 1;
        createTime = in.readLong();
        talker = in.readString();
        content = in.readString();
        bigname = in.readString();
        bignameId = in.readString();
        noteTitle = in.readString();
        noteid = in.readString();
        link = in.readString();
        linkContent = in.readString();
        messagePrice = in.readInt();
    }

    /**
     * A field-by-field copy from Object.clone; the class is Cloneable, so the catch is not
     * expected to run.
     */
    @NonNull
    @Override
    public Message clone() {
        try {
            Message clone = (Message) super.clone();
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    public String getBigname() {
        return bigname;
    }

    public String getBignameId() {
        return bignameId;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getLink() {
        return link;
    }

    public String getLinkContent() {
        return linkContent;
    }

    public int getMessagePrice() {
        return messagePrice;
    }

    public String getMsgId() {
        return id;
    }

    public String getNoteId() {
        return noteid;
    }

    public String getNoteTitle() {
        return noteTitle;
    }

    public int getStatus() {
        return status;
    }

    public String getTalker() {
        return talker;
    }

    public int getType() {
        return type;
    }

    public boolean isAnchor() {
        return isAnchor;
    }

    public boolean isSend() {
        return isSend;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setMsgId(String msgId) {
        this.id = msgId;
    }

    public void setSend(boolean send) {
        isSend = send;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTalker(String talker) {
        this.talker = talker;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Type codes; ChatMessageFactory.createItem maps 1, 2, 3 and 1000 to their items and any other
     * code to an unknown item.
     */
    public static final int MSG_TEXT = 1;
    public static final int MSG_HTML_TEXT = 2;
    public static final int MSG_SYSTEM = 1000;
    public static final int MSG_IMAGE = 3;
    public static final int MSG_VOICE = 4;
    public static final int MSG_STICKER = 5;
    public static final int MSG_LINK = 6;

    /**
     * Delivery states; messages built from server records start at success, and the three-argument
     * constructor starts at sending.
     */
    public static final int STATUS_SENDING = 1;
    public static final int STATUS_SUCCESS = 2;
    public static final int STATUS_FAILED = 3;

    public static final int UNKNOWN = 0;

    public static final String MSG_ID = "msgId";
    public static final String IS_SEND = "isSend";
    public static final String CREATE_TIME = "createTime";
    public static final String TALKER = "talker";
    public static final String CONTENT = "content";
    public static final String TYPE = "type";
    public static final String STATUS = "status";
    public static final String MSG_SVR_ID = "msgSvrId";
}
