/*
 * Binds a layout whose LinearLayout root holds one required text view. inflate builds the tree and
 * bind checks that view, throwing if it is absent.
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

public final class LiveErrorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView rePlay;

  public LiveErrorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView rePlay) {
    this.rootView = rootView;
    this.container = container;
    this.rePlay = rePlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.include_layout_live_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is the root itself, not a looked-up child, so it can never be missing. A root
      // that is not a LinearLayout throws ClassCastException here, before any lookup.
      LinearLayout container = (LinearLayout) rootView;
      // rePlay is the only lookup, so a failure message always names its resource.
      id = R.id.rePlay;
      TextView rePlay = ViewBindings.findChildViewById(rootView, id);
      if (rePlay == null) {
        break missingId;
      }

      // rootView and container end up as the same object.
      return new LiveErrorBinding((LinearLayout) rootView, container, rePlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
