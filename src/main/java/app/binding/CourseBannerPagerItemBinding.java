/*
 * Binds course_banner_pager_item, whose layout is a single RoundImageView acting as both root and
 * image, so bind performs no child lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.RoundImageView;

public final class CourseBannerPagerItemBinding implements ViewBinding {
  @NonNull
  public final RoundImageView rootView;

  @NonNull
  public final RoundImageView image;

  public CourseBannerPagerItemBinding(@NonNull RoundImageView rootView,
      @NonNull RoundImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public RoundImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseBannerPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseBannerPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.course_banner_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseBannerPagerItemBinding bind(@NonNull View rootView) {
    // This explicit check replaces the missing-id path the other bindings use, since there is no
    // child id to report.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast directly; a root of any other type fails here with ClassCastException, and
    // rootView and image end up as the same object.
    RoundImageView image = (RoundImageView) rootView;

    return new CourseBannerPagerItemBinding((RoundImageView) rootView, image);
  }
}
