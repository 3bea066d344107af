/*
 * Factory given a Context and RefreshLayout that must return a non-null RefreshFooter.
 */
package refresh;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * RefreshFooter 创建器
 */
public interface FooterCreator {
    @NonNull
    RefreshFooter create(@NonNull Context context, @NonNull RefreshLayout layout);
}
