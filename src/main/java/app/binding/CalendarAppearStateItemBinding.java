/*
 * Binds the calendar_appear_state_item layout. inflate creates the view tree and hands its root to
 * bind, which finds seven TextViews by id and builds a holder over them and the LinearLayout root.
 * A failed lookup stops the process with an exception that names the first missing id, so a
 * binding that is returned always has every field set.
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

public final class CalendarAppearStateItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView day;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView rate;

  @NonNull
  public final TextView state;

  /**
   * Only stores the references; code that calls this directly must supply non-null views itself,
   * which bind does after it checks each lookup.
   */
  public CalendarAppearStateItemBinding(@NonNull LinearLayout root, @NonNull TextView code,
      @NonNull TextView date, @NonNull TextView day, @NonNull TextView name,
      @NonNull TextView price, @NonNull TextView rate, @NonNull TextView state) {
    this.root = root;
    this.code = code;
    this.date = date;
    this.day = day;
    this.name = name;
    this.price = price;
    this.rate = rate;
    this.state = state;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CalendarAppearStateItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_* attributes are ignored, so sizing falls to whatever
    // container later adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarAppearStateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the item's own root; parent still supplies layout
    // params, and attaching happens below only when asked.
    View root = inflater.inflate(R.layout.calendar_appear_state_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarAppearStateItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // Lookups run in the order code, date, day, name, price, rate, state; if both price and state
    // are missing, id holds R.id.price at the break and only price is reported.
    missingId: {
      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.rate;
      TextView rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new CalendarAppearStateItemBinding((LinearLayout) rootView, code, date, day, name,
          price, rate, state);
    }
    // Reached only after a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
