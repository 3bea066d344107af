/*
 * Binds the activity_live_share layout to typed fields. inflate builds the view tree and hands its
 * root to bind. bind looks up each required child by id, then either returns a binding holding all
 * of them or throws, naming the first id it could not find. The fields are final and set once in
 * the constructor, so a binding keeps the tree it was built from.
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

public final class LiveShareBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout platformLayout;

  public LiveShareBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull LinearLayout container, @NonNull View divider,
      @NonNull LinearLayout platformLayout) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.container = container;
    this.divider = divider;
    this.platformLayout = platformLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent's layout params without attaching
    // the view. Attaching happens below instead, so bind always receives the layout's own root.
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_live_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveShareBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be named.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // container is the root itself, not a looked-up child, so container and rootView are the
      // same object. The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.platformLayout;
      LinearLayout platformLayout = ViewBindings.findChildViewById(rootView, id);
      if (platformLayout == null) {
        break missingId;
      }

      return new LiveShareBinding((LinearLayout) rootView, cancel, container, divider,
          platformLayout);
    }
    // This point is reached only through a break, with id still holding the failed lookup. For
    // example, a tree without divider reports the resource name of R.id.divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
