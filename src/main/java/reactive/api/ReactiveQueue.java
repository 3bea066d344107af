package reactive.api;

import cancellation.Cancellable;

/**
 * A BufferedQueue that can also be cancelled through the Cancellable contract.
 */
public interface ReactiveQueue<T> extends BufferedQueue<T>, Cancellable {

}
