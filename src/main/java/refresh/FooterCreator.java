package refresh;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * LiveRoomListener 创建器
 */
public interface FooterCreator {
    /**
     * Implementations must return a non-null instance built for the given layout.
     */
    @NonNull
    LiveRoomListener create(@NonNull Context context, @NonNull RefreshLayout2 layout);
}
