/*
 * Binds note_payment_layout, whose views are inflated straight into a caller-supplied parent
 * rather than kept under a root of their own. The single inflate overload adds the layout's
 * contents to parent and then binds parent itself. getRoot therefore returns that parent, and the
 * nine children are found beneath it. bind resolves them by id in a fixed order, including a
 * ProgressView, and throws naming the first id it cannot find. One id, icon, comes from
 * com.lihang.R instead of the app's R.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.ProgressView;

public final class NotePaymentLayoutBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever view bind receives, with no cast applied.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView bugButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView limitTips;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView secondaryPrice;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final LinearLayout secondaryPriceLayout;

  @NonNull
  public final ProgressView progress;

  @NonNull
  public final TextView quantity;

  public NotePaymentLayoutBinding(@NonNull View rootView, @NonNull TextView bugButton,
      @NonNull ImageView icon, @NonNull TextView limitTips, @NonNull TextView price,
      @NonNull TextView secondaryPrice, @NonNull LinearLayout priceLayout,
      @NonNull LinearLayout secondaryPriceLayout, @NonNull ProgressView progress,
      @NonNull TextView quantity) {
    this.rootView = rootView;
    this.bugButton = bugButton;
    this.icon = icon;
    this.limitTips = limitTips;
    this.price = price;
    this.secondaryPrice = secondaryPrice;
    this.priceLayout = priceLayout;
    this.secondaryPriceLayout = secondaryPriceLayout;
    this.progress = progress;
    this.quantity = quantity;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the neighbouring bindings, there is no parentless overload and no attach flag here,
   * because the layout's content always ends up inside parent.
   */
  @NonNull
  public static NotePaymentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, with the parameter name as the message, before anything is
    // inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // This two-argument inflate attaches the new views to parent, and its return value is ignored.
    // Lookups then search all of parent, so a view already in parent that shares one of these ids
    // can be found instead.
    inflater.inflate(R.layout.note_payment_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static NotePaymentLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out with id holding that view's id; the return inside runs only when
    // all nine were found.
    missingId: {
      id = R.id.bug_btn;
      TextView bugButton = ViewBindings.findChildViewById(rootView, id);
      if (bugButton == null) {
        break missingId;
      }

      // icon is the one id read from com.lihang.R; the others use the app's R.
      id = com.lihang.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.limit_tips;
      TextView limitTips = ViewBindings.findChildViewById(rootView, id);
      if (limitTips == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // price2 and price_layout2 back the secondary price fields, while price and price_layout1
      // back the primary ones.
      id = R.id.price2;
      TextView secondaryPrice = ViewBindings.findChildViewById(rootView, id);
      if (secondaryPrice == null) {
        break missingId;
      }

      id = R.id.price_layout1;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.price_layout2;
      LinearLayout secondaryPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondaryPriceLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      // The lookup is typed by this variable, so a view with this id that is not a ProgressView
      // throws ClassCastException rather than the missing-view error.
      ProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      // No cast here: the root is kept as the View that was passed in.
      return new NotePaymentLayoutBinding(rootView, bugButton, icon, limitTips, price,
          secondaryPrice, priceLayout, secondaryPriceLayout, progress, quantity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
