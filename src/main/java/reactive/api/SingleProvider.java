package reactive.api;

import io.reactivex.Single;

/**
 * Implemented by anything that can hand out a Single for its values.
 */
public interface SingleProvider<T> {

    Single<T> single();
}
