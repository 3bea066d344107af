/*
 * Chains several Glide transformations so each one's output becomes the next one's input,
 * recycling intermediate resources along the way. The cache key and equality are derived from the
 * ordered collection of transformations, so two instances match only if they hold equal
 * transformations in the same order.
 */
package app.option;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

/** 多变换 **/
public class MultiTransformation<T> implements Transformation<T> {
  public final Collection<? extends Transformation<T>> transformations;

  @SafeVarargs
  public MultiTransformation(@NonNull Transformation<T>... transformations) {
    // An empty chain is rejected up front, and the collection constructor below applies the same
    // rule.
    if (transformations.length == 0) {
      throw new IllegalArgumentException(
          "MultiTransformation must contain at least one Transformation");
    }
    this.transformations = Arrays.asList(transformations);
  }

  public MultiTransformation(@NonNull Collection<? extends Transformation<T>> transformations) {
    if (transformations.isEmpty()) {
      throw new IllegalArgumentException(
          "MultiTransformation must contain at least one Transformation");
    }
    this.transformations = transformations;
  }

  @NonNull
  @Override
  public Resource<T> transform(
      @NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight) {
    @SuppressWarnings("unchecked")
    Resource<T>[] previous = new Resource[1];
    Resource<T> transformed = resource;
    Iterator<? extends Transformation<T>> iterator = transformations.iterator();
    // For A then B: after A, the input is not recycled because it equals the caller's resource;
    // after B, A's output is recycled unless B returned that same object.
    while (iterator.hasNext()) {
      previous[0] = transformed;
      transformed = iterator.next().transform(context, previous[0], outWidth, outHeight);
      // Intermediate results are released once the next transformation has replaced them.
      if (previous[0] != null && !previous[0].equals(resource) && !previous[0].equals(transformed)) {
        previous[0].recycle();
      }
    }
    return transformed;
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Each transformation feeds the digest in iteration order, so reordering the chain changes the
    // key.
    for (Transformation<T> transform : transformations) {
      transform.updateDiskCacheKey(messageDigest);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof MultiTransformation) {
      MultiTransformation<?> other = (MultiTransformation<?>) o;
      return transformations.equals(other.transformations);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return transformations.hashCode();
  }
}
