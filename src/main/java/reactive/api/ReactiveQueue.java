/*
 * BufferedQueue that is also an RxJava Cancellable, adding a cancel method.
 */
package reactive.api;

import io.reactivex.functions.Cancellable;

public interface ReactiveQueue<T> extends BufferedQueue<T>, Cancellable {

}
