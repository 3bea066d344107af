package reactive.api;

import io.reactivex.Observable;

/**
 * Implemented by anything that can hand out an Observable for its values.
 */
public interface ObservableProvider<T> {

    Observable<T> observable();
}
