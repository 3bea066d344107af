/*
 * Contract for an object that is handed a view of BaseView subtype T.
 */
package app.mvp;

public interface ViewHolder<T extends BaseView> {
    void setView(T view);
}
