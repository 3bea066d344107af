/*
 * Holds typed references to the views of the add_warning layout so callers can reach them without
 * repeated lookups. Both inflate overloads build the view tree and pass its root to bind, which
 * resolves twenty child views by id and gives them, with the root, to the constructor. If any
 * lookup fails, no instance is built and an exception names the first missing id. Every field is
 * final and set once, covering four groups of label, checkbox and text input (high, low, up/down,
 * up/down percent), plus stock name, price, the two change texts and four yuan labels.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

/**
 * Implements ViewBinding, so getRoot returns the inflated LinearLayout; the root's type is fixed
 * by the cast in bind.
 */
public final class AddWarningBinding implements ViewBinding {
  /**
   * The layout's top-level view; bind casts the view it receives to LinearLayout, so the layout's
   * root must be one.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView pricechange;

  @NonNull
  public final TextView ratechange;

  @NonNull
  public final TextView stockPriceHigh;

  @NonNull
  public final CheckBox stockPriceHighCheckbox;

  @NonNull
  public final EditText stockPriceHighEditText;

  @NonNull
  public final TextView stockPriceLow;

  @NonNull
  public final CheckBox stockPriceLowCheckbox;

  @NonNull
  public final EditText stockPriceLowEditText;

  @NonNull
  public final TextView stockPriceUpDown;

  @NonNull
  public final CheckBox stockPriceUpDownCheckbox;

  @NonNull
  public final EditText stockPriceUpDownEditText;

  @NonNull
  public final TextView stockPriceUpDownPercent;

  @NonNull
  public final CheckBox stockPriceUpDownPercentCheckbox;

  @NonNull
  public final EditText stockPriceUpDownPercentEditText;

  @NonNull
  public final TextView stockname;

  @NonNull
  public final TextView stockprice;

  @NonNull
  public final TextView yuan1;

  @NonNull
  public final TextView yuan2;

  @NonNull
  public final TextView yuan3;

  @NonNull
  public final TextView yuan4;

  /**
   * Only stores the given references and does no lookups or checks; bind is the normal path and
   * passes only views it actually found under the root.
   */
  public AddWarningBinding(@NonNull LinearLayout root, @NonNull TextView pricechange,
      @NonNull TextView ratechange, @NonNull TextView stockPriceHigh,
      @NonNull CheckBox stockPriceHighCheckbox, @NonNull EditText stockPriceHighEditText,
      @NonNull TextView stockPriceLow, @NonNull CheckBox stockPriceLowCheckbox,
      @NonNull EditText stockPriceLowEditText, @NonNull TextView stockPriceUpDown,
      @NonNull CheckBox stockPriceUpDownCheckbox, @NonNull EditText stockPriceUpDownEditText,
      @NonNull TextView stockPriceUpDownPercent,
      @NonNull CheckBox stockPriceUpDownPercentCheckbox,
      @NonNull EditText stockPriceUpDownPercentEditText, @NonNull TextView stockname,
      @NonNull TextView stockprice, @NonNull TextView yuan1, @NonNull TextView yuan2,
      @NonNull TextView yuan3, @NonNull TextView yuan4) {
    this.root = root;
    this.pricechange = pricechange;
    this.ratechange = ratechange;
    this.stockPriceHigh = stockPriceHigh;
    this.stockPriceHighCheckbox = stockPriceHighCheckbox;
    this.stockPriceHighEditText = stockPriceHighEditText;
    this.stockPriceLow = stockPriceLow;
    this.stockPriceLowCheckbox = stockPriceLowCheckbox;
    this.stockPriceLowEditText = stockPriceLowEditText;
    this.stockPriceUpDown = stockPriceUpDown;
    this.stockPriceUpDownCheckbox = stockPriceUpDownCheckbox;
    this.stockPriceUpDownEditText = stockPriceUpDownEditText;
    this.stockPriceUpDownPercent = stockPriceUpDownPercent;
    this.stockPriceUpDownPercentCheckbox = stockPriceUpDownPercentCheckbox;
    this.stockPriceUpDownPercentEditText = stockPriceUpDownPercentEditText;
    this.stockname = stockname;
    this.stockprice = stockprice;
    this.yuan1 = yuan1;
    this.yuan2 = yuan2;
    this.yuan3 = yuan3;
    this.yuan4 = yuan4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so LayoutInflater ignores the root's layout_* attributes; same as
   * calling inflate(inflater, null, false).
   */
  @NonNull
  public static AddWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it receives addView; otherwise
   * parent only supplies layout params for the root.
   */
  @NonNull
  public static AddWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout's own root rather
    // than the parent, which is what bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.add_warning, parent, false);
    if (attachToParent) {
      // A null parent at this point throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, pricechange first and yuan4 last, so a layout missing several
   * views reports only the earliest of them. The cast to LinearLayout happens only after all
   * lookups succeed, and throws ClassCastException if the root is another type.
   */
  @NonNull
  public static AddWarningBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed; for
    // example, if stockname is absent, the first fourteen lookups succeed and id equals
    // R.id.stockname when control leaves the block.
    missingId: {
      id = R.id.pricechange;
      TextView pricechange = ViewBindings.findChildViewById(rootView, id);
      if (pricechange == null) {
        break missingId;
      }

      id = R.id.ratechange;
      TextView ratechange = ViewBindings.findChildViewById(rootView, id);
      if (ratechange == null) {
        break missingId;
      }

      id = R.id.stock_price_high;
      TextView stockPriceHigh = ViewBindings.findChildViewById(rootView, id);
      if (stockPriceHigh == null) {
        break missingId;
      }

      id = R.id.stock_price_high_checkbox;
      CheckBox stockPriceHighCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (stockPriceHighCheckbox == null) {
        break missingId;
      }

      id = R.id.stock_price_high_editText;
      EditText stockPriceHighEditText = ViewBindings.findChildViewById(rootView, id);
      if (stockPriceHighEditText == null) {
        break missingId;
      }

      id = R.id.stock_price_low;
      TextView stockPriceLow = ViewBindings.findChildViewById(rootView, id);
      if (stockPriceLow == null) {
        break missingId;
      }

      id = R.id.stock_price_low_checkbox;
      CheckBox stockPriceLowCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (stockPriceLowCheckbox == null) {
        break missingId;
      }

      id = R.id.stock_price_low_editText;
      EditText stockPriceLowEditText = ViewBindings.findChildViewById(rootView, id);
      if (stockPriceLowEditText == null) {
        break missingId;
      }

      id = R.id.stock_price_up_down;
      TextView stockPriceUpDown = ViewBindings.findChildViewById(rootView, id);
      if (stockPriceUpDown == null) {
        break missingId;
      }

      id = R.id.stock_price_up_down_checkbox;
      CheckBox stockPriceUpDownCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (stockPriceUpDownCheckbox == null) {
        break missingId;
      }

      id = R.id.stock_price_up_down_editText;
      EditText stockPriceUpDownEditText = ViewBindings.findChildViewById(rootView, id);
      if (stockPriceUpDownEditText == null) {
        break missingId;
      }

      id = R.id.stock_price_up_down_percent;
      TextView stockPriceUpDownPercent = ViewBindings.findChildViewById(rootView, id);
      if (stockPriceUpDownPercent == null) {
        break missingId;
      }

      id = R.id.stock_price_up_down_percent_checkbox;
      CheckBox stockPriceUpDownPercentCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (stockPriceUpDownPercentCheckbox == null) {
        break missingId;
      }

      id = R.id.stock_price_up_down_percent_editText;
      EditText stockPriceUpDownPercentEditText = ViewBindings.findChildViewById(rootView, id);
      if (stockPriceUpDownPercentEditText == null) {
        break missingId;
      }

      id = R.id.stockname;
      TextView stockname = ViewBindings.findChildViewById(rootView, id);
      if (stockname == null) {
        break missingId;
      }

      id = R.id.stockprice;
      TextView stockprice = ViewBindings.findChildViewById(rootView, id);
      if (stockprice == null) {
        break missingId;
      }

      id = R.id.yuan1;
      TextView yuan1 = ViewBindings.findChildViewById(rootView, id);
      if (yuan1 == null) {
        break missingId;
      }

      id = R.id.yuan2;
      TextView yuan2 = ViewBindings.findChildViewById(rootView, id);
      if (yuan2 == null) {
        break missingId;
      }

      id = R.id.yuan3;
      TextView yuan3 = ViewBindings.findChildViewById(rootView, id);
      if (yuan3 == null) {
        break missingId;
      }

      id = R.id.yuan4;
      TextView yuan4 = ViewBindings.findChildViewById(rootView, id);
      if (yuan4 == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned views. The argument order must match the
      // constructor's parameters, because many of them share a type and a swap would still
      // compile.
      return new AddWarningBinding((LinearLayout) rootView, pricechange, ratechange,
          stockPriceHigh, stockPriceHighCheckbox, stockPriceHighEditText, stockPriceLow,
          stockPriceLowCheckbox, stockPriceLowEditText, stockPriceUpDown,
          stockPriceUpDownCheckbox, stockPriceUpDownEditText, stockPriceUpDownPercent,
          stockPriceUpDownPercentCheckbox, stockPriceUpDownPercentEditText, stockname, stockprice,
          yuan1, yuan2, yuan3, yuan4);
    }
    // Runs only after a break; getResourceName turns the numeric id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that catch only other exception types will not
    // intercept a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
