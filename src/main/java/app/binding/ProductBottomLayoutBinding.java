/*
 * Exposes the views of the include_product_bottom_layout layout: a LinearLayout root, TextViews
 * change, collect, comment, name and price, the ImageView dialogState, and LinearLayouts share,
 * showDialog, staring and trade. Callers get an instance from inflate, which creates the tree, or
 * from bind when the tree already exists. bind resolves all ten ids in a fixed order and
 * constructs the binding only once each has been found.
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

public final class ProductBottomLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView change;

  @NonNull
  public final TextView collect;

  @NonNull
  public final TextView comment;

  @NonNull
  public final ImageView dialogState;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  @NonNull
  public final LinearLayout share;

  @NonNull
  public final LinearLayout showDialog;

  @NonNull
  public final LinearLayout staring;

  @NonNull
  public final LinearLayout trade;

  /**
   * Stores the references as given, without checks. bind is the path that ensures every argument
   * was found before calling this.
   */
  public ProductBottomLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView change,
      @NonNull TextView collect, @NonNull TextView comment, @NonNull ImageView dialogState,
      @NonNull TextView name, @NonNull TextView price, @NonNull LinearLayout share,
      @NonNull LinearLayout showDialog, @NonNull LinearLayout staring, @NonNull LinearLayout trade) {
    this.rootView = rootView;
    this.change = change;
    this.collect = collect;
    this.comment = comment;
    this.dialogState = dialogState;
    this.name = name;
    this.price = price;
    this.share = share;
    this.showDialog = showDialog;
    this.staring = staring;
    this.trade = trade;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the inflater returns the new LinearLayout itself instead of
    // parent. parent still supplies layout parameters, and the manual addView attaches the root,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.include_product_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductBottomLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // id is reassigned before each lookup, so a break leaves it at the first missing view in
    // declaration order. If both dialog_state and share are absent, the message names dialog_state
    // and share is never searched.
    missingId: {
      id = R.id.change;
      TextView change = ViewBindings.findChildViewById(rootView, id);
      if (change == null) {
        break missingId;
      }

      id = R.id.collect;
      TextView collect = ViewBindings.findChildViewById(rootView, id);
      if (collect == null) {
        break missingId;
      }

      id = R.id.comment;
      TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.dialog_state;
      ImageView dialogState = ViewBindings.findChildViewById(rootView, id);
      if (dialogState == null) {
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

      id = R.id.share;
      // Containers such as share are looked up with the same call as the text views. The result is
      // assigned to the declared type, so a view with this id but a different class throws
      // ClassCastException rather than returning null.
      LinearLayout share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.show_dialog;
      LinearLayout showDialog = ViewBindings.findChildViewById(rootView, id);
      if (showDialog == null) {
        break missingId;
      }

      id = R.id.staring;
      LinearLayout staring = ViewBindings.findChildViewById(rootView, id);
      if (staring == null) {
        break missingId;
      }

      id = R.id.trade;
      LinearLayout trade = ViewBindings.findChildViewById(rootView, id);
      if (trade == null) {
        break missingId;
      }

      return new ProductBottomLayoutBinding((LinearLayout) rootView, change, collect, comment,
          dialogState, name, price, share, showDialog, staring, trade);
    }
    // getResourceName turns the stored id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
