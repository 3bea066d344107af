package reactive.api;

import annotations.NonNull2;
import annotations.Nullable2;

/**
 * offer and compareAndSet take non-null values, while poll may return null and may throw.
 */
public interface Queue<T> {

    boolean offer(@NonNull2 T value);

    @Nullable2
    T poll() throws Exception;

    void clear();

    boolean isEmpty();

    boolean compareAndSet(@NonNull2 T o, @NonNull2 T n);
}
