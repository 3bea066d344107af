/*
 * Binds a LinearLayout-rooted layout to nine children: one ImageView and eight TextViews. inflate
 * creates the view and calls bind, which looks the children up in a fixed order, leaves the
 * labeled block at the first null and turns the remaining id into a resource name for the thrown
 * exception. Only the first missing view is ever reported, even if several are absent.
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

public final class ShowIndexDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * close is an ImageView, while closed is a separate TextView with its own id, so the two must
   * not be swapped.
   */
  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView closed;

  @NonNull
  public final TextView high;

  @NonNull
  public final TextView low;

  @NonNull
  public final TextView open;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView swing;

  @NonNull
  public final TextView turnover;

  @NonNull
  public final TextView volume;

  public ShowIndexDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull TextView closed, @NonNull TextView high, @NonNull TextView low,
      @NonNull TextView open, @NonNull TextView price, @NonNull TextView swing,
      @NonNull TextView turnover, @NonNull TextView volume) {
    this.rootView = rootView;
    this.close = close;
    this.closed = closed;
    this.high = high;
    this.low = low;
    this.open = open;
    this.price = price;
    this.swing = swing;
    this.turnover = turnover;
    this.volume = volume;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowIndexDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowIndexDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but attaching happens separately below. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.include_show_index_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowIndexDetailsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Example: if close, closed and high are found but low is not, id holds R.id.low at the break
    // and the message ends in id/low. Views after it are never looked up.
    missingId: {
      id = R.id.close;
      // A view with this id that is not an ImageView throws ClassCastException at this assignment,
      // before the null check.
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.closed;
      TextView closed = ViewBindings.findChildViewById(rootView, id);
      if (closed == null) {
        break missingId;
      }

      id = R.id.high;
      TextView high = ViewBindings.findChildViewById(rootView, id);
      if (high == null) {
        break missingId;
      }

      id = R.id.low;
      TextView low = ViewBindings.findChildViewById(rootView, id);
      if (low == null) {
        break missingId;
      }

      id = R.id.open;
      TextView open = ViewBindings.findChildViewById(rootView, id);
      if (open == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.swing;
      TextView swing = ViewBindings.findChildViewById(rootView, id);
      if (swing == null) {
        break missingId;
      }

      id = R.id.turnover;
      TextView turnover = ViewBindings.findChildViewById(rootView, id);
      if (turnover == null) {
        break missingId;
      }

      id = R.id.volume;
      TextView volume = ViewBindings.findChildViewById(rootView, id);
      if (volume == null) {
        break missingId;
      }

      // The argument order must match the constructor exactly. All eight TextView parameters share
      // a type, so a swap would still compile.
      return new ShowIndexDetailsBinding((LinearLayout) rootView, close, closed, high, low, open,
          price, swing, turnover, volume);
    }
    // This runs only after a break, with id naming the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
