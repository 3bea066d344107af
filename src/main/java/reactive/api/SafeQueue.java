/*
 * Queue whose poll override drops the checked exception, so callers need no try block.
 */
package reactive.api;

import androidx.annotation.Nullable;

public interface SafeQueue<T> extends Queue<T> {

    @Override
    @Nullable
    T poll();
}
