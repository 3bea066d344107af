/*
 * Binds include_course_series_catalog_tab, a FrameLayout root with one required TextView,
 * updateStatus. inflate delegates to bind, which throws with the name update_status if that view
 * is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class IncludeCourseSeriesCatalogTabBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView updateStatus;

  public IncludeCourseSeriesCatalogTabBinding(@NonNull FrameLayout rootView,
      @NonNull TextView updateStatus) {
    this.rootView = rootView;
    this.updateStatus = updateStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCourseSeriesCatalogTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCourseSeriesCatalogTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root itself, which bind then
    // casts. parent must be non-null whenever attachToParent is true, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.include_course_series_catalog_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCourseSeriesCatalogTabBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // The resource id is update_status while the field is updateStatus; only the id has to match
      // the layout.
      id = R.id.update_status;
      TextView updateStatus = ViewBindings.findChildViewById(rootView, id);
      if (updateStatus == null) {
        break missingId;
      }

      // Reached only when the lookup found the view. The root must be a FrameLayout for this cast.
      return new IncludeCourseSeriesCatalogTabBinding((FrameLayout) rootView, updateStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
