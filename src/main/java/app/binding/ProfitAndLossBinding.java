/*
 * Holds the views of the profitandloss layout: a LinearLayout root and two TextViews, tv_market
 * and tv_optional. Both inflate methods build the tree and pass its root to bind. bind finds the
 * two views by id in that order and returns them with the root, or throws naming the first missing
 * one.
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

/**
 * Stores binding information for layout file {@link R.layout#profitandloss}.
 */
public final class ProfitAndLossBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvMarket;

  @NonNull
  public final TextView tvOptional;

  public ProfitAndLossBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMarket,
      @NonNull TextView tvOptional) {
    this.rootView = rootView;
    this.tvMarket = tvMarket;
    this.tvOptional = tvOptional;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfitAndLossBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfitAndLossBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to give the root its layout params. The next step attaches it when
    // asked, which requires a non-null parent.
    View root = inflater.inflate(com.rendatro.qcy.R.layout.profitandloss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfitAndLossBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was not found.
    missingId: {
      // The resource ids tv_market and tv_optional map to the fields tvMarket and tvOptional.
      // Renaming either id means changing it here too.
      id = com.rendatro.qcy.R.id.tv_market;
      TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvMarket == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.tv_optional;
      TextView tvOptional = ViewBindings.findChildViewById(rootView, id);
      if (tvOptional == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and a different root class throws ClassCastException.
      return new ProfitAndLossBinding((LinearLayout) rootView, tvMarket, tvOptional);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
