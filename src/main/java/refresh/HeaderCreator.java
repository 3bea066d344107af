/*
 * Factory given a Context and layout, returning a non-null RefreshComponent rather than a
 * header-specific subtype.
 */
package refresh;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * 下拉Header 创建器
 */
public interface HeaderCreator {
    @NonNull
    RefreshComponent create(@NonNull Context context, @NonNull RefreshLayout layout);
}
