/*
 * Binds the row layout clinch_sotck_item, a LinearLayout holding five TextViews, into typed
 * fields. inflate builds the row, adds it to a parent when asked, and passes it to bind. bind
 * looks the five views up by id in order and fails on the first one that is absent.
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

public final class ClinchStockItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView clinchPrice;

  @NonNull
  public final TextView clinchTime;

  @NonNull
  public final TextView clinchTotalPrice;

  @NonNull
  public final TextView stockName;

  public ClinchStockItemBinding(@NonNull LinearLayout root, @NonNull TextView amount,
      @NonNull TextView clinchPrice, @NonNull TextView clinchTime,
      @NonNull TextView clinchTotalPrice, @NonNull TextView stockName) {
    this.root = root;
    this.amount = amount;
    this.clinchPrice = clinchPrice;
    this.clinchTime = clinchTime;
    this.clinchTotalPrice = clinchTotalPrice;
    this.stockName = stockName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ClinchStockItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClinchStockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot stays false, so the returned view
    // is the row itself, which bind needs.
    View root = inflater.inflate(R.layout.clinch_sotck_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClinchStockItemBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.clinch_price;
      TextView clinchPrice = ViewBindings.findChildViewById(rootView, id);
      if (clinchPrice == null) {
        break missingId;
      }

      id = R.id.clinch_time;
      TextView clinchTime = ViewBindings.findChildViewById(rootView, id);
      if (clinchTime == null) {
        break missingId;
      }

      id = R.id.clinch_total_price;
      TextView clinchTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (clinchTotalPrice == null) {
        break missingId;
      }

      // The id is stockname, all lowercase, while the field is stockName, so the layout must carry
      // the lowercase id.
      id = R.id.stockname;
      TextView stockName = ViewBindings.findChildViewById(rootView, id);
      if (stockName == null) {
        break missingId;
      }

      // Throws ClassCastException if the row's top view is not a LinearLayout.
      return new ClinchStockItemBinding((LinearLayout) rootView, amount, clinchPrice, clinchTime,
          clinchTotalPrice, stockName);
    }
    // Names the missing view in package:id/entry form, e.g. the clinch_time entry when that lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
