/*
 * Yes/no check run against a non-null RefreshLayout2 state object.
 */
package refresh;

import androidx.annotation.NonNull;

public interface RefreshStateChecker {
    boolean check(@NonNull RefreshLayout2 layout);
}
