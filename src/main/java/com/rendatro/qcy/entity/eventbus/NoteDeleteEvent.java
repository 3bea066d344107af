/*
 * Event with no fields; posting an instance is itself the whole message.
 */
package com.rendatro.qcy.entity.eventbus;

public class NoteDeleteEvent {

    public NoteDeleteEvent() {
    }
}
