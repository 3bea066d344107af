/*
 * Holds typed references to the three child views of the market_l2_column_name_view layout and to
 * its ConstraintLayout root. Callers either inflate the layout, which hands the new root to bind,
 * or pass an already inflated view to bind directly. bind looks up each child by id and casts the
 * root, and the first id it cannot find becomes a NullPointerException naming that resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.view.market.MarketTextView;

/**
 * A view binding for market_l2_column_name_view.xml
 */
public final class MarketColumnNameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MarketTextView marketCode;

  @NonNull
  public final TextView marketName;

  @NonNull
  public final TextView marketTag;

  public MarketColumnNameBinding(@NonNull ConstraintLayout root,
      @NonNull MarketTextView marketCode, @NonNull TextView marketName,
      @NonNull TextView marketTag) {
    this.root = root;
    this.marketCode = marketCode;
    this.marketName = marketName;
    this.marketTag = marketTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MarketColumnNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketColumnNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false even when attaching is asked for, so parent
    // only supplies layout params here; the view is added by addView afterwards, and passing true
    // with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.market_l2_column_name_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketColumnNameBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so when a break leaves this block, id still holds
    // the one that was not found, and the message below names it.
    missingId: {
      id = R.id.market_code;
      MarketTextView marketCode = ViewBindings.findChildViewById(rootView, id);
      if (marketCode == null) {
        break missingId;
      }

      id = R.id.market_name;
      TextView marketName = ViewBindings.findChildViewById(rootView, id);
      if (marketName == null) {
        break missingId;
      }

      id = R.id.market_tag;
      TextView marketTag = ViewBindings.findChildViewById(rootView, id);
      if (marketTag == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout,
      // even when all three children were found.
      return new MarketColumnNameBinding((ConstraintLayout) rootView, marketCode, marketName,
          marketTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
