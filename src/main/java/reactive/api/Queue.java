package reactive.api;

import annotations.NonNull2;
import androidx.annotation.Nullable;

/**
 * offer and compareAndSet take non-null values, while poll may return null and may throw.
 */
public interface Queue<T> {

    boolean offer(@NonNull2 T value);

    @Nullable
    T poll() throws Exception;

    void clear();

    boolean isEmpty();

    boolean compareAndSet(@NonNull2 T o, @NonNull2 T n);
}
