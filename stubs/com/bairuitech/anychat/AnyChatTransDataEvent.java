/*
 * Stand-in for the AnyChat video-chat SDK (BaiRui; vendor library with native code, not served).
 * Video chat needs the vendor's engine and server: here Connect always reports failure, nobody is
 * ever online, and no video or data is carried.
 */
package com.bairuitech.anychat;

public interface AnyChatTransDataEvent {

    void OnAnyChatTransFile(int dwUserId, String fileName, String tempFilePath, int fileLength, int wParam, int lParam, int taskId);

    void OnAnyChatTransBuffer(int dwUserId, byte[] byteBuf, int len);

    void OnAnyChatTransBufferEx(int dwUserId, byte[] byteBuf, int len, int wParam, int lParam, int taskId);

    void OnAnyChatSDKFilterData(byte[] buf, int len);
}
