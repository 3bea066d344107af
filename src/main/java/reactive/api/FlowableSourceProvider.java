/*
 * Supplies an RxJava Flowable of its values through source().
 */
package reactive.api;

import io.reactivex.Flowable;

public interface FlowableSourceProvider<T> {

    Flowable<T> source();
}
