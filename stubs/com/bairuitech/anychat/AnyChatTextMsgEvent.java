/*
 * Stand-in for the AnyChat video-chat SDK (BaiRui; vendor library with native code, not served).
 * Video chat needs the vendor's engine and server: here Connect always reports failure, nobody is
 * ever online, and no video or data is carried.
 */
package com.bairuitech.anychat;

public interface AnyChatTextMsgEvent {

    void OnAnyChatTextMessage(int dwFromUserId, int dwToUserId, boolean bSecret, String message);
}
