package image.target;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.FixedSizeDrawable;
import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * A base {@link ImageViewTarget} class for loading {@link Drawable}s into {@link ImageView}s.
 *
 * @param <Z> The type of the resource.
 */
public abstract class DrawableImageViewTarget<Z> extends ImageViewTarget<Z> {

  /**
   * Resizing and display are handled by setResource below; subclasses only supply getDrawable.
   */
  public DrawableImageViewTarget(ImageView view) {
    super(view);
  }

  /**
   * @deprecated Use {@link #DrawableImageViewTarget(ImageView)} instead.
   */
  @Deprecated
  public DrawableImageViewTarget(ImageView view, boolean waitForLayout) {
    super(view, waitForLayout);
  }

  @Override
  public void setResource(@Nullable Z resource) {
    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    Drawable resourceOrPlaceholder = getDrawable(resource);
    // Only positive sizes are fixed. MATCH_PARENT (-1), WRAP_CONTENT (-2) and a missing
    // LayoutParams leave the drawable at its own size.
    if (layoutParams != null && layoutParams.width > 0 && layoutParams.height > 0) {
      /// 按布局参数的宽高固定 Drawable 的尺寸
      resourceOrPlaceholder = new FixedSizeDrawable(resourceOrPlaceholder,
              layoutParams.width, layoutParams.height);
    }
    ///最终会赋值到控件上。
    view.setImageDrawable(resourceOrPlaceholder);
  }

  ///将资源转换为要显示的 Drawable。
  public abstract Drawable getDrawable(Z resource);
}
