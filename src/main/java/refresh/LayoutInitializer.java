/*
 * Callback that receives a Context and RefreshLayout to configure, returning nothing.
 */
package refresh;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * 布局初始化器
 */
public interface LayoutInitializer {
    void initialize(@NonNull Context context, @NonNull RefreshLayout layout);
}
