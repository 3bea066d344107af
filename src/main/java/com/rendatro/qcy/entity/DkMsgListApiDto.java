/*
 * Pairs one top chat message with a list of further chat messages.
 */
package com.rendatro.qcy.entity;

import java.util.List;

public class DkMsgListApiDto {
    public LiveChatData topMsg;
    public List<LiveChatData> msgList;
}
