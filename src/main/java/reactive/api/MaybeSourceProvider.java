/*
 * Supplies an RxJava MaybeSource of its values through source().
 */
package reactive.api;

import io.reactivex.MaybeSource;

public interface MaybeSourceProvider<T> {

    MaybeSource<T> source();
}
