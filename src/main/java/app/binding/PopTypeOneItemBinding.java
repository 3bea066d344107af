/*
 * Binds pop_type_one_item_layout, a RelativeLayout root with a check ImageView and a TextView,
 * into a holder. inflate creates the tree detached, and bind looks up both children and throws a
 * NullPointerException that names the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class PopTypeOneItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView itemCheck;

  @NonNull
  public final TextView text;

  public PopTypeOneItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemCheck,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.itemCheck = itemCheck;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopTypeOneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopTypeOneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; a given parent only supplies layout params, and attaching happens below
    // on request.
    View root = inflater.inflate(R.layout.pop_type_one_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopTypeOneItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.item_check;
      ImageView itemCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemCheck == null) {
        break missingId;
      }

      // This id constant comes from the com.lihang R class rather than the app's own R, so the
      // layout's TextView must carry that id.
      id = com.lihang.R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only when both children exist. A root that is not a RelativeLayout fails at the
      // cast with ClassCastException.
      return new PopTypeOneItemBinding((RelativeLayout) rootView, itemCheck, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
