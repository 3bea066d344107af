/*
 * Holds the views of the activity_web layout: a LinearLayout root, a LinearLayout header_container
 * and a FrameLayout web_container. Both inflate methods build the tree and send its root to bind.
 * bind resolves the header first and then the web container. It returns both with the root, or
 * throws naming the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

/**
 * Stores binding information for layout file {@link R.layout#activity_web}.
 */
public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final FrameLayout webContainer;

  public ActivityWebBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headerContainer,
      @NonNull FrameLayout webContainer) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params come from it, and addView below attaches it
    // only on request. parent has to be non-null when attachToParent is true.
    View root = inflater.inflate(com.rendatro.qcy.R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to that lookup's resource id, so after a break it identifies
    // the missing view.
    missingId: {
      // The resource ids use underscores, header_container and web_container, while the fields are
      // headerContainer and webContainer. A renamed layout id has to be changed here.
      id = com.rendatro.qcy.R.id.header_container;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.web_container;
      FrameLayout webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a tree with a different root class throws
      // ClassCastException.
      return new ActivityWebBinding((LinearLayout) rootView, headerContainer, webContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
