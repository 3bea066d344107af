/*
 * Binds guide_home_feature1, exposing its root LinearLayout and the GuideTipsView with id
 * guideTipsView. inflate builds the tree unattached, attaches it if asked, then hands it to bind,
 * which throws rather than return a binding without that view.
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
import com.rendatro.qcy.ui.view.guide.GuideTipsView;

public final class GuideHomeFeature1Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final GuideTipsView guideTipsView;

  public GuideHomeFeature1Binding(@NonNull LinearLayout rootView,
      @NonNull GuideTipsView guideTipsView) {
    this.rootView = rootView;
    this.guideTipsView = guideTipsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideHomeFeature1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideHomeFeature1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflated root as the return value; addView below then needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.guide_home_feature1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideHomeFeature1Binding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.guideTipsView;
      // The generic lookup is typed by this assignment, so a view with that id but another class
      // throws ClassCastException here.
      GuideTipsView guideTipsView = ViewBindings.findChildViewById(rootView, id);
      if (guideTipsView == null) {
        break missingId;
      }

      return new GuideHomeFeature1Binding((LinearLayout) rootView, guideTipsView);
    }
    // Reached only when the lookup breaks out, so id is guideTipsView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
