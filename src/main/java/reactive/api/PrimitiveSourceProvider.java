package reactive.api;

import io.reactivex.CompletableSource;

/**
 * Implemented by anything that can hand out a CompletableSource, which has no type parameter.
 */
public interface PrimitiveSourceProvider {

    CompletableSource source();
}
