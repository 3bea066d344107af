/*
 * Maps the item_optional layout to seven typed child views under a LinearLayout root. inflate
 * builds the tree, optionally attaches it to a parent, and passes the root to bind. bind finds
 * each child by id in declaration order, and the first absent one ends the search with a
 * NullPointerException naming that id. The binding keeps no other state, and its fields never
 * change after construction.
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

public final class OptionalItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView changeRate;

  /**
   * Bound to the view with id linearlayot.
   */
  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Bound to the view with id ll_optional.
   */
  @NonNull
  public final LinearLayout optional;

  @NonNull
  public final TextView sellingRate;

  @NonNull
  public final TextView symbol;

  @NonNull
  public final TextView symbolHead;

  @NonNull
  public final TextView title;

  public OptionalItemBinding(@NonNull LinearLayout rootView, @NonNull TextView changeRate,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout optional,
      @NonNull TextView sellingRate, @NonNull TextView symbol, @NonNull TextView symbolHead,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.changeRate = changeRate;
    this.linearLayout = linearLayout;
    this.optional = optional;
    this.sellingRate = sellingRate;
    this.symbol = symbol;
    this.symbolHead = symbolHead;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionalItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied; the caller sets layout
    // parameters when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach off gives the root layout parameters from parent;
    // attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.item_optional, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionalItemBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so the first missing view can be named.
    int id;
    // For example, if change_rate, linearlayot and ll_optional are found but selling_rate is not,
    // the break leaves id at R.id.selling_rate and the message names it. The later ids are never
    // looked up.
    missingId: {
      id = R.id.change_rate;
      TextView changeRate = (TextView) ViewBindings.findChildViewById(rootView, R.id.change_rate);
      if (changeRate == null) {
        break missingId;
      }

      id = R.id.linearlayot;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linearlayot);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.ll_optional;
      LinearLayout optional = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_optional);
      if (optional == null) {
        break missingId;
      }

      id = R.id.selling_rate;
      TextView sellingRate = (TextView) ViewBindings.findChildViewById(rootView, R.id.selling_rate);
      if (sellingRate == null) {
        break missingId;
      }

      id = R.id.symbol;
      TextView symbol = (TextView) ViewBindings.findChildViewById(rootView, R.id.symbol);
      if (symbol == null) {
        break missingId;
      }

      id = R.id.symbol_head;
      TextView symbolHead = (TextView) ViewBindings.findChildViewById(rootView, R.id.symbol_head);
      if (symbolHead == null) {
        break missingId;
      }

      // title's id is read from a different R class than the rest, and it must equal the id set in
      // item_optional for this lookup to find the view.
      id = com.lihang.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, com.lihang.R.id.title);
      if (title == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, or the cast throws ClassCastException.
      return new OptionalItemBinding((LinearLayout) rootView, changeRate, linearLayout, optional,
          sellingRate, symbol, symbolHead, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
