/*
 * Binds a layout with a LinearLayout root to a TextView and a GuideTipsView so callers get typed
 * references. inflate creates the view tree and passes it to bind, which finds both children in
 * order and throws naming the first missing id.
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
import com.rendatro.qcy.ui.view.guide.GuideTipsView;

public final class GuideLiveBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final GuideTipsView guideTipsView;

  public GuideLiveBinding(@NonNull LinearLayout rootView, @NonNull TextView btn,
      @NonNull GuideTipsView guideTipsView) {
    this.rootView = rootView;
    this.btn = btn;
    this.guideTipsView = guideTipsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false sizes the root by the parent's layout params without
    // attaching it. Attaching happens next only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.guide_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideLiveBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.guideTipsView;
      // If a view with this id exists but is not a GuideTipsView, the assignment throws
      // ClassCastException instead of reaching the null check.
      GuideTipsView guideTipsView = ViewBindings.findChildViewById(rootView, id);
      if (guideTipsView == null) {
        break missingId;
      }

      return new GuideLiveBinding((LinearLayout) rootView, btn, guideTipsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
