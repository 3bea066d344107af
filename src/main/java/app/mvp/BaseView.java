package app.mvp;

/**
 * The view side of a presenter pair (see View and ViewHolder).
 */
public interface BaseView {
}
