/*
 * Binds item_market_content, a RelativeLayout row with name, price and change-rate text views plus
 * a secondary name and a secondary change rate. The inflate overloads create the views and bind
 * resolves them. bind checks five children in a fixed order and returns a binding only when every
 * one was found. Unlike the LinearLayout-based bindings, getRoot and the root cast here use
 * RelativeLayout.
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

public final class ItemMarketContentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView changeRate;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  /**
   * Filled from the id tv_subchangeRate, which is a separate id from the tv_changeRate that feeds
   * changeRate.
   */
  @NonNull
  public final TextView subChangeRate;

  @NonNull
  public final TextView subName;

  /**
   * Assigns the arguments without checks; bind passes only views it has already confirmed are
   * non-null.
   */
  public ItemMarketContentBinding(@NonNull RelativeLayout rootView, @NonNull TextView changeRate,
      @NonNull TextView name, @NonNull TextView price, @NonNull TextView subChangeRate,
      @NonNull TextView subName) {
    this.rootView = rootView;
    this.changeRate = changeRate;
    this.name = name;
    this.price = price;
    this.subChangeRate = subChangeRate;
    this.subName = subName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarketContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarketContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. The addView below attaches the
    // root and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_market_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarketContentBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_changeRate;
      TextView changeRate = ViewBindings.findChildViewById(rootView, id);
      if (changeRate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.tv_subchangeRate;
      TextView subChangeRate = ViewBindings.findChildViewById(rootView, id);
      if (subChangeRate == null) {
        break missingId;
      }

      id = R.id.tv_subname;
      TextView subName = ViewBindings.findChildViewById(rootView, id);
      if (subName == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException at this cast, after all five
      // children were found.
      return new ItemMarketContentBinding((RelativeLayout) rootView, changeRate, name, price,
          subChangeRate, subName);
    }
    // For example, if only tv_subname is missing, the block is left at the last check with id
    // equal to R.id.tv_subname, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
