package reactive.api;

import reactive.MaybeObserver;

/**
 * Implemented by anything that can hand out a MaybeObserver for its values.
 */
public interface MaybeProvider<T> {

    MaybeObserver<T> maybe();
}
