/*
 * Wraps the home_margin layout, which has no child views to bind, so the binding holds only a root
 * view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rendatro.qcy.R;

import java.util.Objects;

public final class HomeMarginBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public HomeMarginBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMarginBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.home_margin, parent);
    // Inflating with a non-null root attaches the layout to parent. The binding then wraps parent
    // itself, not the inflated view, so getRoot returns the container that was passed in.
    return bind(parent);
  }

  @NonNull
  public static HomeMarginBinding bind(@NonNull View rootView) {
    // Bind does no child lookups, so it accepts any non-null view and fails only on null.
    Objects.requireNonNull(rootView, "rootView");
    return new HomeMarginBinding(rootView);
  }
}
