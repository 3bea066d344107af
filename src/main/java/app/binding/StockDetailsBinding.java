/*
 * Wraps the activity_stock_details layout in typed fields for seventeen child views under a
 * LinearLayout root. inflate builds the tree, optionally attaches it to a parent, and calls bind.
 * bind looks up each view in alphabetical order of its id, stopping at the first missing one. It
 * then throws a NullPointerException carrying that id's resource name. Each lookup also casts to
 * the field's declared type, so a view of the wrong type throws ClassCastException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class StockDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView change;

  @NonNull
  public final TextView changeRate;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView code;

  @NonNull
  public final RelativeLayout fragmentContainer;

  @NonNull
  public final TextView highValue;

  @NonNull
  public final FrameLayout klineHighlightLayout;

  @NonNull
  public final TextView lowValue;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView openValue;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView suspendView;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final TextView turnoverRateKey;

  @NonNull
  public final TextView turnoverRateValue;

  @NonNull
  public final TextView turnoverValue;

  @NonNull
  public final TextView volumeValue;

  /**
   * Parameters are positional, and most are TextViews, so swapping two of them compiles but binds
   * the wrong views. Callers such as bind must pass them in this exact order.
   */
  public StockDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView change,
      @NonNull TextView changeRate, @NonNull ImageView close, @NonNull TextView code,
      @NonNull RelativeLayout fragmentContainer, @NonNull TextView highValue,
      @NonNull FrameLayout klineHighlightLayout, @NonNull TextView lowValue, @NonNull TextView name,
      @NonNull TextView openValue, @NonNull TextView price, @NonNull TextView suspendView,
      @NonNull FrameLayout titleLayout, @NonNull TextView turnoverRateKey,
      @NonNull TextView turnoverRateValue, @NonNull TextView turnoverValue,
      @NonNull TextView volumeValue) {
    this.rootView = rootView;
    this.change = change;
    this.changeRate = changeRate;
    this.close = close;
    this.code = code;
    this.fragmentContainer = fragmentContainer;
    this.highValue = highValue;
    this.klineHighlightLayout = klineHighlightLayout;
    this.lowValue = lowValue;
    this.name = name;
    this.openValue = openValue;
    this.price = price;
    this.suspendView = suspendView;
    this.titleLayout = titleLayout;
    this.turnoverRateKey = turnoverRateKey;
    this.turnoverRateValue = turnoverRateValue;
    this.turnoverValue = turnoverValue;
    this.volumeValue = volumeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root. When attachToParent is true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_stock_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockDetailsBinding bind(@NonNull View rootView) {
    // id is reassigned before each of the seventeen lookups. For example, if every view up to
    // low_value is present but name is absent, the break leaves id at R.id.name, and the message
    // names that resource.
    int id;
    missingId: {
      // The lookups run in alphabetical order of id. Reordering them changes only which id gets
      // reported when several views are missing at once.
      id = R.id.change;
      TextView change = ViewBindings.findChildViewById(rootView, id);
      if (change == null) {
        break missingId;
      }

      id = R.id.change_rate;
      TextView changeRate = ViewBindings.findChildViewById(rootView, id);
      if (changeRate == null) {
        break missingId;
      }

      id = R.id.close;
      // Unlike the TextView lookups around it, this result is cast to ImageView. The close view in
      // the layout must be an ImageView.
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      // The fragment_container view must be a RelativeLayout, or the cast on assignment throws
      // ClassCastException.
      RelativeLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.high_value;
      TextView highValue = ViewBindings.findChildViewById(rootView, id);
      if (highValue == null) {
        break missingId;
      }

      id = R.id.kline_highlight_layout;
      // Both this view and title_layout further down are typed as FrameLayout. The layout must
      // declare them with that type.
      FrameLayout klineHighlightLayout = ViewBindings.findChildViewById(rootView, id);
      if (klineHighlightLayout == null) {
        break missingId;
      }

      id = R.id.low_value;
      TextView lowValue = ViewBindings.findChildViewById(rootView, id);
      if (lowValue == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.open_value;
      TextView openValue = ViewBindings.findChildViewById(rootView, id);
      if (openValue == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.suspend_view;
      TextView suspendView = ViewBindings.findChildViewById(rootView, id);
      if (suspendView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.turnover_rate_key;
      TextView turnoverRateKey = ViewBindings.findChildViewById(rootView, id);
      if (turnoverRateKey == null) {
        break missingId;
      }

      id = R.id.turnover_rate_value;
      TextView turnoverRateValue = ViewBindings.findChildViewById(rootView, id);
      if (turnoverRateValue == null) {
        break missingId;
      }

      id = R.id.turnover_value;
      TextView turnoverValue = ViewBindings.findChildViewById(rootView, id);
      if (turnoverValue == null) {
        break missingId;
      }

      id = R.id.volume_value;
      // This is the final lookup. Reaching the return below means all seventeen views were found.
      TextView volumeValue = ViewBindings.findChildViewById(rootView, id);
      if (volumeValue == null) {
        break missingId;
      }

      // The root cast requires the layout's top-level element to be a LinearLayout. The arguments
      // follow the constructor order, which matches the order of the lookups above.
      return new StockDetailsBinding((LinearLayout) rootView, change, changeRate, close, code,
          fragmentContainer, highValue, klineHighlightLayout, lowValue, name, openValue, price,
          suspendView, titleLayout, turnoverRateKey, turnoverRateValue, turnoverValue,
          volumeValue);
    }
    // The message is built from getResourceName on the missing id, so it names the view as a
    // resource rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
