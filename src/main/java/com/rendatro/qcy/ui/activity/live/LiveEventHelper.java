/*
 * Has a single static dispatch hook whose body is empty, so calling it ignores both the listener
 * and the message.
 */
package com.rendatro.qcy.ui.activity.live;

public final class LiveEventHelper {
    public static void dispatchEvent(LiveRoomListener listener, String msg) {
    }
}
