/*
 * Wraps the user info header layout, whose root is itself a NiceImageView, so the binding exposes
 * that one image view under two names and performs no child lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.NiceImageView;

import java.util.Objects;

public final class HeaderUserInfoBinding implements ViewBinding {
  @NonNull
  public final NiceImageView rootView;

  @NonNull
  public final NiceImageView niceImageView;

  public HeaderUserInfoBinding(@NonNull NiceImageView rootView,
      @NonNull NiceImageView niceImageView) {
    this.rootView = rootView;
    this.niceImageView = niceImageView;
  }

  @Override
  @NonNull
  public NiceImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams; a true attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.header_user_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderUserInfoBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast below and be stored in both fields, so
    // null is rejected here with a message naming rootView.
    Objects.requireNonNull(rootView, "rootView");

    // A root of any type other than NiceImageView throws ClassCastException here, and rootView and
    // niceImageView become the same object.
    NiceImageView niceImageView = (NiceImageView) rootView;
    return new HeaderUserInfoBinding(niceImageView, niceImageView);
  }
}
