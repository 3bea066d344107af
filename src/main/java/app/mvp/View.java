/*
 * View contract extending BaseView that is given a presenter of type T.
 */
package app.mvp;

public interface View<T> extends BaseView {
    void setPresenter(T presenter);
}
