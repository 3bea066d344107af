/*
 * Binds the include_home_daily layout: a LinearLayout root with two LinearLayout containers
 * fetched by id. bind resolves firstTypeContainer, then secondTypeContainer, and returns the
 * binding only if both exist. Otherwise it throws a NullPointerException carrying the missing id's
 * resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class HomeDailyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout firstTypeContainer;

  @NonNull
  public final LinearLayout secondTypeContainer;

  public HomeDailyBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout firstTypeContainer, @NonNull LinearLayout secondTypeContainer) {
    this.root = root;
    this.firstTypeContainer = firstTypeContainer;
    this.secondTypeContainer = secondTypeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeDailyBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_width and layout_height are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root. With attachToParent true and
    // parent null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.include_home_daily, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDailyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.firstTypeContainer;
      LinearLayout firstTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstTypeContainer == null) {
        break missingId;
      }

      // Reached only after firstTypeContainer was found; if both containers are missing, the error
      // names firstTypeContainer.
      id = R.id.secondTypeContainer;
      LinearLayout secondTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondTypeContainer == null) {
        break missingId;
      }

      // The unchecked cast requires the layout's root to be a LinearLayout.
      return new HomeDailyBinding((LinearLayout) rootView, firstTypeContainer,
          secondTypeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
