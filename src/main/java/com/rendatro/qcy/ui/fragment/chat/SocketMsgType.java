package com.rendatro.qcy.ui.fragment.chat;

/**
 * The websocketMsgType of a live-room push. On the wire each type is its own name (the client
 * sends "USERZAN" for a like, see LiveBottomLayout).
 */
public enum SocketMsgType {
    /** A user entered the room. */
    ENTERMSG,
    /** A room notice. */
    NOTICEMSG,
    /** A message was rejected; hidden in the chat. */
    USERMSGREJECT,
    /** A message was approved. */
    USERMSGYES,
    /** A message of the host. */
    DKMSG,
    /** The live title changed. */
    STARTTITLE,
    /** A message was pinned. */
    SET_DK_TOP_MSG,
    /** The pinned message was removed. */
    CANCEL_DK_TOP_MSG,
    /** The online count changed. */
    ONLINE,
    /** The like count changed. */
    USERZAN,
    /** The live stopped. */
    LIVESTOP,
    /** Stocks shown in the room changed. */
    STOCK_MSG,
    /** Activities shown in the room changed. */
    ACTIVITY_MSG;

    public String getValue() {
        return name();
    }
}
