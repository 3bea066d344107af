/*
 * Binds the item_index_constituent_stock layout: a LinearLayout root with four text views. The
 * view ids carry a tv_ prefix that the field names drop, and tv_name becomes stockName rather than
 * name. inflate builds the tree and hands its root to bind, which checks all four ids and
 * otherwise throws a NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class ItemIndexConstituentStockBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView changeRate;

  /**
   * Bound from R.id.tv_name; this field's name does not follow the id the way the others do.
   */
  @NonNull
  public final TextView stockName;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView subname;

  public ItemIndexConstituentStockBinding(@NonNull LinearLayout rootView,
      @NonNull TextView changeRate, @NonNull TextView stockName, @NonNull TextView price,
      @NonNull TextView subname) {
    this.rootView = rootView;
    this.changeRate = changeRate;
    this.stockName = stockName;
    this.price = price;
    this.subname = subname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndexConstituentStockBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent-less inflate; the root has no layout params from a container until added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndexConstituentStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, then adds to parent only if attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_index_constituent_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIndexConstituentStockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow the ids tv_changeRate, tv_name, tv_price and tv_subname in that order,
      // which decides which id an error reports.
      id = R.id.tv_changeRate;
      TextView changeRate = ViewBindings.findChildViewById(rootView, id);
      if (changeRate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView stockName = ViewBindings.findChildViewById(rootView, id);
      if (stockName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.tv_subname;
      TextView subname = ViewBindings.findChildViewById(rootView, id);
      if (subname == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws a ClassCastException.
      return new ItemIndexConstituentStockBinding((LinearLayout) rootView, changeRate, stockName,
          price, subname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
