/*
 * Empty event type; only its class identifies it to subscribers.
 */
package com.rendatro.qcy.entity.eventbus;

public class PushDialogEvent {
}
