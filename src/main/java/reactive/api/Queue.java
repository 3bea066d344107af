/*
 * Minimal queue contract: offer, a nullable poll that may throw, clear, an emptiness test and
 * compare-and-set of two elements.
 */
package reactive.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface Queue<T> {

    boolean offer(@NonNull T value);

    @Nullable
    T poll() throws Exception;

    void clear();

    boolean isEmpty();

    boolean compareAndSet(@NonNull T o, @NonNull T n);
}
