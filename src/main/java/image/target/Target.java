package image.target;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.manager.LifecycleListener;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;

/**
 * A target that resources are loaded into.
 *
 * <p> Holds the {@link Request} of the current load, see {@link #setRequest(Request)}.
 */
public interface Target<R> extends LifecycleListener {

  /**
   * Always indicates we want to load the resource at its original dimensions, regardless of their
   * current size.
   */
  ///表示要加载资源的原始尺寸，无论当前大小如何。
  int SIZE_ORIGINAL = Integer.MIN_VALUE;

  /**
   * Called when preparing to load the resource, this is called before we retrieve the resource and
   * before we know how large it will be.
   */
  ///当准备加载资源时，此调用会在检索资源之前以及我们知道它有多大之前进行调用。
  void onLoadStarted(@Nullable Drawable placeholder);

  /**
   * Called if we've failed to obtain a resource.
   */
    ///如果我们无法获取资源且当前资源不可用，可以显示错误图片；
  void onLoadFailed(@Nullable Drawable errorDrawable);

  /**
   * Called when the resource load succeeds.
   */
    ///使用加载到资源上的数据-一般是设置到 ImageView 上
  void onResourceReady(@NonNull R resource, @Nullable Transition<? super R>
      transition);

  /**
   * Called when the load is cancelled and the resource is about to be recycled.
   * Release any reference to this resource.
   */
  ///当使用 Target 的时候， load 被取消，并且 资源会被回收利用的时候调用；
  void onLoadCleared(@Nullable Drawable placeholder);

  /**
   * Called to indicate the given {@link SizeReadyCallback} should be notified when the size of the target
   * is determined.
   *
   * @param cb The callback informed when the size is known.
   */
  ///获取加载资源的 宽和高；
  void getSize(@NonNull SizeReadyCallback cb);

  /**
   * Indicates the given {@link SizeReadyCallback} will be removed and will no longer be notified of size
   * updates.
   */
  ///取消回调
  void removeCallback(@NonNull SizeReadyCallback cb);

  /**
   * Sets the given {@link Request} on the target.
   *
   * @see Target#getRequest()
   */
    ///设置一个 Request 请求；
  void setRequest(@Nullable Request request);

  /**
   * Returns the {@link Request} currently set on the target or {@code null} if the target
   * does not currently have a request.
   *
   * @see Target#setRequest(Request)
   */
    ///获取当前设置的 Request；
  @Nullable
  Request getRequest();
}
