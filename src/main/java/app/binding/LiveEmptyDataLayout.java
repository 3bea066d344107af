/*
 * Wraps the layout_live_empty_data root, a LinearLayout, and exposes that same view as both root
 * and contentLayout. Inflation always ends in bind, which makes no child lookups and therefore
 * cannot fail on a missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rendatro.qcy.R;

/** A view binding for {@code /res/layout/layout_live_empty_data.xml}. */
public final class LiveEmptyDataLayout implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout contentLayout;

  public LiveEmptyDataLayout(@NonNull LinearLayout root, @NonNull LinearLayout contentLayout) {
    this.root = root;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveEmptyDataLayout inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveEmptyDataLayout inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_live_empty_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveEmptyDataLayout bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so this check makes a null root fail
    // with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // contentLayout is the root cast to LinearLayout; a root of any other type throws
    // ClassCastException here.
    LinearLayout contentLayout = (LinearLayout) rootView;

    return new LiveEmptyDataLayout((LinearLayout) rootView, contentLayout);
  }
}
