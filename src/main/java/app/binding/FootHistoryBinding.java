/*
 * Binds a footer layout whose binding keeps only its `LinearLayout` root and no child views;
 * `inflate` inflates the layout and `bind` wraps the root.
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

import java.util.Objects;

public final class FootHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  public FootHistoryBinding(@NonNull LinearLayout rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FootHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.foot_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootHistoryBinding bind(@NonNull View rootView) {
    // With no children to look up, the only checks are this null check and the cast below. The
    // null check throws `NullPointerException` with message `rootView`, and the cast throws
    // `ClassCastException` for a root that is not a `LinearLayout`.
    Objects.requireNonNull(rootView, "rootView");

    return new FootHistoryBinding((LinearLayout) rootView);
  }
}
