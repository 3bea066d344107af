/*
 * Accepts a player listener and does nothing with it.
 */
package com.rendatro.qcy.util;

public final class EventSink {
    public static void consume(AudioPlayer.PlayerListener event) {
    }
}
