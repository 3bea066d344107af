/*
 * RxJava Consumer that also reports through accepts whether a value is taken.
 */
package reactive.api;

import io.reactivex.functions.Consumer;

public interface ConditionalQueue<T> extends Consumer<T> {

    boolean accepts(T updates);
}
