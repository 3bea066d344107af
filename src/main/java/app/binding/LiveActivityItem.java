/*
 * Holds typed references to the views of the item_live_activity layout, so callers reach them
 * without repeated lookups. Either inflate overload creates the layout and passes its root to
 * bind. bind looks up six child views by id in a fixed order and stops at the first one that is
 * absent, naming its resource in a NullPointerException. The root view is used twice, as root and
 * as rootLayout, and both are cast to ConstraintLayout. Every field is final and is set once by
 * the constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

/** A view binding for {@code /res/layout/item_live_activity.xml}. */
public final class LiveActivityItem implements ViewBinding {
  /**
   * Returned by getRoot; when the binding is built by bind, this is the same object as rootLayout.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView activityPrice;

  @NonNull
  public final TextView buy;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  public LiveActivityItem(@NonNull ConstraintLayout root, @NonNull TextView activityPrice,
      @NonNull TextView buy, @NonNull ImageView cover, @NonNull TextView name,
      @NonNull TextView price, @NonNull LinearLayout priceLayout,
      @NonNull ConstraintLayout rootLayout) {
    this.root = root;
    this.activityPrice = activityPrice;
    this.buy = buy;
    this.cover = cover;
    this.name = name;
    this.price = price;
    this.priceLayout = priceLayout;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveActivityItem inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveActivityItem inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so the inflater returns the new root
    // rather than the parent, and attaching is done separately below. If attachToParent is true
    // and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_live_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveActivityItem bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block while id still holds the failing lookup's id. For
    // example, if cover is missing, id equals R.id.cover and the message names that resource.
    missingId: {
      id = R.id.activityPrice;
      TextView activityPrice = ViewBindings.findChildViewById(rootView, id);
      if (activityPrice == null) {
        break missingId;
      }

      id = R.id.buy;
      TextView buy = ViewBindings.findChildViewById(rootView, id);
      if (buy == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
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

      id = R.id.priceLayout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      // rootLayout is the root itself, not a looked-up child, so it needs no null check. The cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new LiveActivityItem((ConstraintLayout) rootView, activityPrice, buy, cover, name,
          price, priceLayout, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
