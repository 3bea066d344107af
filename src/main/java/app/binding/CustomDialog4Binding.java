/*
 * Wraps the custom_dialog4 layout, whose root is a RelativeLayout, together with a Button and
 * three TextViews. inflate builds the tree and passes it to bind, which checks each required child
 * in turn and throws, naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class CustomDialog4Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * This is the same object as rootView, because bind fills both from the one root view.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final Button know;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  public CustomDialog4Binding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout layout,
      @NonNull Button know, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView text3) {
    this.rootView = rootView;
    this.layout = layout;
    this.know = know;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialog4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialog4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The view is attached solely by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_dialog4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialog4Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before any ID is checked.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.know;
      Button know = ViewBindings.findChildViewById(rootView, id);
      if (know == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // Unlike the other lookups, this ID constant is read from the com.lihang R class, so the
      // layout's text2 view must carry the ID that this constant resolves to.
      id = com.lihang.R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      return new CustomDialog4Binding((RelativeLayout) rootView, layout, know, text1, text2,
          text3);
    }
    // This is reached only through a break, with id still holding the failed lookup; for example,
    // it names text1 when know was found but text1 was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
