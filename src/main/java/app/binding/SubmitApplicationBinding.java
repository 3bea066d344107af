/*
 * Binds the submitapplicationlyt layout, whose root is a RelativeLayout holding an ImageView and a
 * TextView. inflate produces the tree and attaches it only on request, then bind looks up both
 * views. If one is not found, bind throws a NullPointerException naming the first missing id.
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

public final class SubmitApplicationBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView fins;

  @NonNull
  public final TextView title;

  public SubmitApplicationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView fins,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.fins = fins;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmitApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmitApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the explicit addView
    // below.
    View root = inflater.inflate(R.layout.submitapplicationlyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmitApplicationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.fins;
      ImageView fins = ViewBindings.findChildViewById(rootView, id);
      if (fins == null) {
        break missingId;
      }

      // The title id is read from the com.lihang R class rather than the app's own R. The lookup
      // succeeds only if the layout's TextView carries an id equal to that value.
      id = com.lihang.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Requires the inflated root to be a RelativeLayout, otherwise ClassCastException is thrown
      // here; getRoot returns it with that narrower type.
      return new SubmitApplicationBinding((RelativeLayout) rootView, fins, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
