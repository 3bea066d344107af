/*
 * Binds a LinearLayout root and its single tips TextView. inflate creates the view without
 * attaching it, adds it to the parent only when attachToParent is true, and passes it to bind,
 * which throws a NullPointerException naming the id if tips cannot be found.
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

public final class NoPredictItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tips;

  public NoPredictItemBinding(@NonNull LinearLayout root, @NonNull TextView tips) {
    this.root = root;
    this.tips = tips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static NoPredictItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoPredictItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root even though it is not
    // attached here. With the one-argument overload, parent is null and none are built.
    View root = inflater.inflate(R.layout.item_no_predict, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoPredictItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // Casts the root only after tips is found. A root that is not a LinearLayout throws
      // ClassCastException.
      return new NoPredictItemBinding((LinearLayout) rootView, tips);
    }
    // Reached only through the break. getResourceName gives the id's full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
