package reactive.api;

import annotations.Nullable2;

/**
 * The override drops the throws clause, so callers of poll need not catch checked exceptions.
 */
public interface SafeQueue<T> extends Queue<T> {

    @Override
    @Nullable2
    T poll();
}
