/*
 * Supplies a Reactive Streams Publisher of its values through source().
 */
package reactive.api;

import org.reactivestreams.Publisher;

public interface ReactiveStreamProvider<T> {

    Publisher<T> source();
}
