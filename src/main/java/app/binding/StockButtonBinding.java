/*
 * Wraps the root LinearLayout of stock_button in a binding with no child fields, so bind only
 * checks and casts the root.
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
 * Binding for one trade button slot of layout_stock_bottom (item_btn0 to item_btn4).
 */
public final class StockButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public StockButtonBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the new root, not parent, reaches bind. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.stock_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockButtonBinding bind(@NonNull View rootView) {
    // Rejects null explicitly, since the cast below would let null through into a non-null field.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new StockButtonBinding((LinearLayout) rootView);
  }
}
