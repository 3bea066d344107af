/*
 * Gives typed access to the views of the item_broker2 layout. Either inflate overload builds the
 * view tree and hands it to bind, which looks up all six children by ID and returns a binding only
 * if every one is found; otherwise it throws. Fields are final and set once in the constructor, so
 * a binding stays tied to the single tree it was built from.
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
import com.noober.background.view.BLTextView;

public final class BrokerItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView name;

  @NonNull
  public final BLTextView openBtn;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final BLTextView tradeBtn;

  public BrokerItemBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
      @NonNull ImageView logo, @NonNull TextView name, @NonNull BLTextView openBtn,
      @NonNull LinearLayout tagLayout, @NonNull BLTextView tradeBtn) {
    this.rootView = rootView;
    this.description = description;
    this.logo = logo;
    this.name = name;
    this.openBtn = openBtn;
    this.tagLayout = tagLayout;
    this.tradeBtn = tradeBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrokerItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is assigned before each lookup, so after a break it still holds the ID that failed. For
    // example, if description and logo exist but name does not, the exception names R.id.name and
    // the last three lookups never run.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.open_btn;
      BLTextView openBtn = ViewBindings.findChildViewById(rootView, id);
      if (openBtn == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.trade_btn;
      BLTextView tradeBtn = ViewBindings.findChildViewById(rootView, id);
      if (tradeBtn == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if the
      // root passed to bind is not a LinearLayout.
      return new BrokerItemBinding((LinearLayout) rootView, description, logo, name, openBtn,
          tagLayout, tradeBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BrokerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the inflated root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrokerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent only supplies layout params here.
    // attachToParent true with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.item_broker2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
