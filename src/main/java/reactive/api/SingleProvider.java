package reactive.api;

import reactive.ShareConfig;

/**
 * Implemented by anything that can hand out a ShareConfig for its values.
 */
public interface SingleProvider<T> {

    ShareConfig<T> single();
}
