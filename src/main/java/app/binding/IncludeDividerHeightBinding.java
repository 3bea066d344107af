/*
 * Wraps the include_divider_height layout, which has no child views bound by ID, so the binding
 * holds only a root View.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rendatro.qcy.R;

/**
 * binding class for view include_divider_height
 */
public final class IncludeDividerHeightBinding implements ViewBinding {
  @NonNull
  public final View root;

  public IncludeDividerHeightBinding(@NonNull View root) {
    this.root = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static IncludeDividerHeightBinding bind(@NonNull View rootView) {
    // A null rootView is rejected here despite the non-null annotation, with the parameter name as
    // the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IncludeDividerHeightBinding((View) rootView);
  }

  @NonNull
  public static IncludeDividerHeightBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent. bind then wraps parent itself, so
    // getRoot returns the container and not the divider view.
    inflater.inflate(R.layout.include_divider_height, parent);
    return bind(parent);
  }
}
