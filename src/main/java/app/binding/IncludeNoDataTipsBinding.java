/*
 * Wraps the include_no_data_tips layout, whose RelativeLayout root is its only bound view. inflate
 * builds the layout and hands it to bind. bind only checks the view for null and casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rendatro.qcy.R;

/**
 * binding class for view include_no_data_tips
 */
public final class IncludeNoDataTipsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  public IncludeNoDataTipsBinding(@NonNull RelativeLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static IncludeNoDataTipsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given view is not a RelativeLayout, such as the
    // root of some other layout.
    return new IncludeNoDataTipsBinding((RelativeLayout) rootView);
  }

  @NonNull
  public static IncludeNoDataTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNoDataTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand, so the binding wraps the new layout and
    // not parent. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.include_no_data_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
