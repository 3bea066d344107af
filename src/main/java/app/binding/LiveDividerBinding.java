/*
 * Binds a divider layout whose only element is its root LinearLayout, so bind needs no child
 * lookups and just casts the given view.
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

/**
 * A view binding class for the layout [com.rendatro.qcy:layout/item_live_divider].
 */
public final class LiveDividerBinding implements ViewBinding {
  /** The root LinearLayout. */
  @NonNull
  public final LinearLayout root;

  public LiveDividerBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the parent only supplies layout params; addView attaches
    // it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_live_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return LiveDividerBinding.bind(root);
  }

  @NonNull
  public static LiveDividerBinding bind(@NonNull View rootView) {
    // A null rootView fails here with a NullPointerException named rootView; a root that is not a
    // LinearLayout fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LiveDividerBinding((LinearLayout) rootView);
  }
}
