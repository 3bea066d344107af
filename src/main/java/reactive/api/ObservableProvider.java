package reactive.api;

import reactive.DefaultExecutor;

/**
 * Implemented by anything that can hand out a DefaultExecutor for its values.
 */
public interface ObservableProvider<T> {

    DefaultExecutor<T> observable();
}
