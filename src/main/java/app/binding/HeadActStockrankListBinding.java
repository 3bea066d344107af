/*
 * Binds head_act_stockrank_list, whose LinearLayout root holds name, price and change-rate text
 * views. bind exposes the root twice, as rootView and contentLayout, then looks up the three text
 * views and throws naming the first missing one.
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

public final class HeadActStockrankListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView; bind casts the root itself rather than looking up a child.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView tvChangeRate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  public HeadActStockrankListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView tvChangeRate,
      @NonNull TextView tvName, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.tvChangeRate = tvChangeRate;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadActStockrankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadActStockrankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.head_act_stockrank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadActStockrankListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any id is recorded, so a root of another type fails with
      // ClassCastException instead of the missing-view message; every later break happens after id
      // is assigned.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // Text views are searched in the order change rate, name, price, so that order decides which
      // id the exception reports when several are absent.
      id = R.id.tv_changeRate;
      TextView tvChangeRate = ViewBindings.findChildViewById(rootView, R.id.tv_changeRate);
      if (tvChangeRate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, R.id.tv_price);
      if (tvPrice == null) {
        break missingId;
      }

      // The root reaches the constructor twice: cast here as rootView, and earlier as
      // contentLayout.
      return new HeadActStockrankListBinding((LinearLayout) rootView, contentLayout, tvChangeRate,
          tvName, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
