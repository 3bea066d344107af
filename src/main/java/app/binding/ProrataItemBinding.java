/*
 * Exposes the eight named children of the item_prorata layout, plus its LinearLayout root, as
 * final fields. inflate builds the views and calls bind. bind locates each child by ID and either
 * returns a complete binding or throws, naming the first ID it could not find. The lookup order in
 * bind decides which ID is reported when several are missing.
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

public final class ProrataItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView count;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView option;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView time;

  public ProrataItemBinding(@NonNull LinearLayout rootView, @NonNull TextView code,
      @NonNull TextView count, @NonNull LinearLayout llTitle, @NonNull TextView name,
      @NonNull TextView option, @NonNull TextView price, @NonNull TextView state,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.code = code;
    this.count = count;
    this.llTitle = llTitle;
    this.name = name;
    this.option = option;
    this.price = price;
    this.state = state;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProrataItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out with id still holding its ID. For example, with code and count
    // present but ll_title absent, the exception names R.id.ll_title and no later lookup runs.
    missingId: {
      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.option;
      TextView option = ViewBindings.findChildViewById(rootView, id);
      if (option == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      // Unlike the other seven children, this one is resolved through the com.lihang R class.
      id = com.lihang.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // All eight children are non-null here; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new ProrataItemBinding((LinearLayout) rootView, code, count, llTitle, name, option,
          price, state, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ProrataItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated without parent layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProrataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the view is attached by hand below, and a true flag with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_prorata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
