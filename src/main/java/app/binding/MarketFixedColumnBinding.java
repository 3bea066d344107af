/*
 * Inflates market_fixed_column_view straight into a required parent and binds three child views
 * found under that parent. Unlike the other bindings here, the root it exposes is the parent
 * container itself, not a view created by the inflation.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

import java.util.Objects;

/** View binding for a layout whose views are inflated directly into the parent. */
public final class MarketFixedColumnBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view was given to bind.
   */
  @NonNull
  public final View root;

  @NonNull
  public final RecyclerView marketColumnList;

  @NonNull
  public final View maskView;

  @NonNull
  public final LinearLayout upMarketColumnTitle;

  public MarketFixedColumnBinding(@NonNull View root, @NonNull RecyclerView marketColumnList,
      @NonNull View maskView, @NonNull LinearLayout upMarketColumnTitle) {
    this.root = root;
    this.marketColumnList = marketColumnList;
    this.maskView = maskView;
    this.upMarketColumnTitle = upMarketColumnTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static MarketFixedColumnBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because the views are added to it directly, so there is no
    // standalone root to return.
    Objects.requireNonNull(parent, "parent");
    // This two-argument overload attaches the inflated views to parent. Each further call adds
    // another copy of them.
    inflater.inflate(R.layout.market_fixed_column_view, parent);
    // Binding starts at parent because the inflated views now live among its descendants.
    return bind(parent);
  }

  @NonNull
  public static MarketFixedColumnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.market_column_list;
      RecyclerView marketColumnList = ViewBindings.findChildViewById(rootView, id);
      if (marketColumnList == null) {
        break missingId;
      }

      id = R.id.maskView;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.up_market_column_title;
      LinearLayout upMarketColumnTitle = ViewBindings.findChildViewById(rootView, id);
      if (upMarketColumnTitle == null) {
        break missingId;
      }

      return new MarketFixedColumnBinding(rootView, marketColumnList, maskView,
          upMarketColumnTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
