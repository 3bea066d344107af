/*
 * Wraps the item_show_single_trade layout, which has a RelativeLayout root and five TextViews for
 * stock code, stock name, name, price and subname. inflate always ends by calling bind on the new
 * root. bind checks each child in declaration order and returns a binding only when all five
 * exist; otherwise it throws with the resource name of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class ItemShowSingleTradeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView stockCode;

  @NonNull
  public final TextView stockName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSubname;

  public ItemShowSingleTradeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView stockCode, @NonNull TextView stockName, @NonNull TextView tvName,
      @NonNull TextView tvPrice, @NonNull TextView tvSubname) {
    this.rootView = rootView;
    this.stockCode = stockCode;
    this.stockName = stockName;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvSubname = tvSubname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShowSingleTradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the root without a parent, so no parent-specific LayoutParams are generated for its
    // layout_ attributes and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShowSingleTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_show_single_trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShowSingleTradeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in a fixed order. If both stock_code and tv_price were absent, only stock_code
    // would be reported, because the first null breaks out before any later id is stored.
    missingId: {
      id = R.id.stock_code;
      TextView stockCode = ViewBindings.findChildViewById(rootView, id);
      if (stockCode == null) {
        break missingId;
      }

      id = R.id.stock_name;
      TextView stockName = ViewBindings.findChildViewById(rootView, id);
      if (stockName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_subname;
      TextView tvSubname = ViewBindings.findChildViewById(rootView, id);
      if (tvSubname == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a RelativeLayout; the child lookups above do not
      // check the root's type.
      return new ItemShowSingleTradeBinding((RelativeLayout) rootView, stockCode, stockName, tvName,
          tvPrice, tvSubname);
    }
    // getResourceName gives a full package:id/entry name for id, for example one ending in
    // id/tv_name when that view is missing. The exception therefore names the view rather than a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
