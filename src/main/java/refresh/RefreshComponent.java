package refresh;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * 刷新组件（Header 与 Footer 的共同接口）
 */
public interface RefreshComponent {

    /**
     * 组件的视图
     */
    @NonNull
    View getView();
}
