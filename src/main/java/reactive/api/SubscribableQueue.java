/*
 * BufferedQueue that is also a Reactive Streams Subscription, adding request and cancel.
 */
package reactive.api;

import org.reactivestreams.Subscription;

public interface SubscribableQueue<T> extends BufferedQueue<T>, Subscription {

}
