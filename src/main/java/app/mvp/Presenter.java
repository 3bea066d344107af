/*
 * Presenter contract: a view of type T is attached and the presenter started.
 */
package app.mvp;

public interface Presenter<T> {
    void start();

    void attachView(T view);
}
