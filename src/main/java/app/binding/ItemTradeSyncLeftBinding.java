/*
 * Wraps the item_trade_sync_left layout, whose binding holds only its root LinearLayout; the
 * inflate overloads pass the inflated view to bind, which checks it for null and casts it without
 * looking up any children.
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
 * A view binding for the layout {@code R.layout.item_trade_sync_left} that provides direct
 * access to its views.
 */
public final class ItemTradeSyncLeftBinding implements ViewBinding {
  /**
   * The root view.
   */
  @NonNull
  public final LinearLayout root;

  public ItemTradeSyncLeftBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemTradeSyncLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTradeSyncLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root; parent only supplies
    // layout params. Attaching is done by addView when attachToParent is true, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.item_trade_sync_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTradeSyncLeftBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemTradeSyncLeftBinding((LinearLayout) rootView);
  }
}
