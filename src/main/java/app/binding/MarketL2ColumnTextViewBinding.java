/*
 * Binds market_l2_column_text_view, a layout whose root is itself a MarketTextView and which has
 * no child views to look up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.view.market.MarketTextView;

public final class MarketL2ColumnTextViewBinding implements ViewBinding {
  @NonNull
  public final MarketTextView rootView;

  public MarketL2ColumnTextViewBinding(@NonNull MarketTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MarketTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketL2ColumnTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketL2ColumnTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is a single MarketTextView, so inflating with the parent supplies its layout
    // params. It is attached only through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.market_l2_column_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketL2ColumnTextViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only type check: a root that is not a MarketTextView fails here with
    // ClassCastException.
    return new MarketL2ColumnTextViewBinding((MarketTextView) rootView);
  }
}
