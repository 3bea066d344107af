/*
 * Binds simulated_layout: a LinearLayout root with buy, sell, search and money text views, a
 * FrameLayout container and a LinearLayout title. inflate creates the tree and passes the root to
 * bind. bind fetches the six children in a fixed order and throws for the first one missing; only
 * when all are found does the constructor store them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class SimulatedLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView buy;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView search;

  @NonNull
  public final TextView sell;

  /**
   * Despite its name, this is a LinearLayout, and its id is looked up through a different R class
   * than the other ids.
   */
  @NonNull
  public final LinearLayout title;

  public SimulatedLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView buy,
      @NonNull FrameLayout container, @NonNull TextView money, @NonNull TextView search,
      @NonNull TextView sell, @NonNull LinearLayout title) {
    this.rootView = rootView;
    this.buy = buy;
    this.container = container;
    this.money = money;
    this.search = search;
    this.sell = sell;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimulatedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimulatedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so parent, when present, only shapes the root's layout
    // params.
    View root = inflater.inflate(R.layout.simulated_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimulatedLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.buy;
      TextView buy = ViewBindings.findChildViewById(rootView, id);
      if (buy == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.search;
      TextView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.sell;
      TextView sell = ViewBindings.findChildViewById(rootView, id);
      if (sell == null) {
        break missingId;
      }

      // Unlike the five ids above, this one is read from a second R class named in full. It must
      // resolve to the title id in simulated_layout, or the lookup returns null and bind throws.
      id = com.lihang.R.id.title;
      LinearLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SimulatedLayoutBinding((LinearLayout) rootView, buy, container, money, search,
          sell, title);
    }
    // For example, if sell is absent, everything before it has succeeded, so id holds the sell id
    // and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
