/*
 * Binds the include_show_stock_details layout, a LinearLayout root with one ImageView and fourteen
 * TextViews, to final fields. Both inflate methods end in bind, which looks up fifteen ids in a
 * fixed order and either returns an instance with every field set or throws, naming the first id
 * it could not find. Instances share no state; each wraps one view tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class ShowStockDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView circulationMarketValue;

  /**
   * The only non-text child; bind reads it from id close.
   */
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView closedText;

  @NonNull
  public final TextView downstopText;

  @NonNull
  public final TextView highText;

  @NonNull
  public final TextView lowText;

  @NonNull
  public final TextView openText;

  @NonNull
  public final TextView peText;

  @NonNull
  public final TextView swingText;

  @NonNull
  public final TextView totalEquityText;

  @NonNull
  public final TextView trailingPeText;

  @NonNull
  public final TextView turnoverText;

  @NonNull
  public final TextView turnoverRateText;

  @NonNull
  public final TextView upstopText;

  @NonNull
  public final TextView volumeText;

  /**
   * Stores the views as given without any checks; bind is the path that guarantees none is null.
   */
  public ShowStockDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView circulationMarketValue, @NonNull ImageView closeIcon,
      @NonNull TextView closedText, @NonNull TextView downstopText, @NonNull TextView highText,
      @NonNull TextView lowText, @NonNull TextView openText, @NonNull TextView peText,
      @NonNull TextView swingText, @NonNull TextView totalEquityText,
      @NonNull TextView trailingPeText, @NonNull TextView turnoverText,
      @NonNull TextView turnoverRateText, @NonNull TextView upstopText,
      @NonNull TextView volumeText) {
    this.rootView = rootView;
    this.circulationMarketValue = circulationMarketValue;
    this.closeIcon = closeIcon;
    this.closedText = closedText;
    this.downstopText = downstopText;
    this.highText = highText;
    this.lowText = lowText;
    this.openText = openText;
    this.peText = peText;
    this.swingText = swingText;
    this.totalEquityText = totalEquityText;
    this.trailingPeText = trailingPeText;
    this.turnoverText = turnoverText;
    this.turnoverRateText = turnoverRateText;
    this.upstopText = upstopText;
    this.volumeText = volumeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowStockDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowStockDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply layout parameters without attaching; the addView
    // below then requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.include_show_stock_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowStockDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so breaking out of this labelled block leaves id naming
    // the first missing view and skips all later lookups.
    missingId: {
      id = R.id.circulation_market_value;
      TextView circulationMarketValue = ViewBindings.findChildViewById(rootView,
          R.id.circulation_market_value);
      if (circulationMarketValue == null) {
        break missingId;
      }

      // The declared ImageView type makes this assignment a cast, so a layout whose close view is
      // some other class fails here with a ClassCastException rather than the missing-id message.
      id = R.id.close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, R.id.close);
      if (closeIcon == null) {
        break missingId;
      }

      // closed and close are distinct ids; closedText is a TextView read from closed, right after
      // the close icon.
      id = R.id.closed;
      TextView closedText = ViewBindings.findChildViewById(rootView, R.id.closed);
      if (closedText == null) {
        break missingId;
      }

      id = R.id.downstop;
      TextView downstopText = ViewBindings.findChildViewById(rootView, R.id.downstop);
      if (downstopText == null) {
        break missingId;
      }

      id = R.id.high;
      TextView highText = ViewBindings.findChildViewById(rootView, R.id.high);
      if (highText == null) {
        break missingId;
      }

      id = R.id.low;
      TextView lowText = ViewBindings.findChildViewById(rootView, R.id.low);
      if (lowText == null) {
        break missingId;
      }

      id = R.id.open;
      TextView openText = ViewBindings.findChildViewById(rootView, R.id.open);
      if (openText == null) {
        break missingId;
      }

      id = R.id.pe;
      TextView peText = ViewBindings.findChildViewById(rootView, R.id.pe);
      if (peText == null) {
        break missingId;
      }

      id = R.id.swing;
      TextView swingText = ViewBindings.findChildViewById(rootView, R.id.swing);
      if (swingText == null) {
        break missingId;
      }

      id = R.id.total_equity;
      TextView totalEquityText = ViewBindings.findChildViewById(rootView, R.id.total_equity);
      if (totalEquityText == null) {
        break missingId;
      }

      id = R.id.trailing_pe;
      TextView trailingPeText = ViewBindings.findChildViewById(rootView, R.id.trailing_pe);
      if (trailingPeText == null) {
        break missingId;
      }

      id = R.id.turnover;
      TextView turnoverText = ViewBindings.findChildViewById(rootView, R.id.turnover);
      if (turnoverText == null) {
        break missingId;
      }

      id = R.id.turnover_rate;
      TextView turnoverRateText = ViewBindings.findChildViewById(rootView, R.id.turnover_rate);
      if (turnoverRateText == null) {
        break missingId;
      }

      id = R.id.upstop;
      TextView upstopText = ViewBindings.findChildViewById(rootView, R.id.upstop);
      if (upstopText == null) {
        break missingId;
      }

      id = R.id.volume;
      TextView volumeText = ViewBindings.findChildViewById(rootView, R.id.volume);
      if (volumeText == null) {
        break missingId;
      }

      // The root cast succeeds only when the layout's top element is a LinearLayout; otherwise a
      // ClassCastException follows even after all fifteen lookups passed.
      return new ShowStockDetailsBinding((LinearLayout) rootView, circulationMarketValue, closeIcon,
          closedText, downstopText, highText, lowText, openText, peText, swingText, totalEquityText,
          trailingPeText, turnoverText, turnoverRateText, upstopText, volumeText);
    }
    // Reached only through a break. getResourceName gives the package:type/name form of id, so a
    // layout missing only volume runs fourteen successful lookups and then reports volume here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
