/*
 * Holds the views of the activity_topic layout: a LinearLayout root, a FrameLayout container and a
 * ClearEditText input. The inflate methods create the tree and give its root to bind. bind looks
 * up container first and then input. It returns both with the root, or throws naming the first one
 * it could not find.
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
import com.rendatro.qcy.ui.widget.ClearEditText;

/**
 * Stores binding information for layout file {@link R.layout#activity_topic}.
 */
public final class ActivityTopicBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ClearEditText input;

  public ActivityTopicBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull ClearEditText input) {
    this.rootView = rootView;
    this.container = container;
    this.input = input;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params come from it. The next step does the
    // attaching, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(com.rendatro.qcy.R.layout.activity_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup. When a break exits the block, id holds the id of the
    // first view that was not found.
    missingId: {
      id = com.rendatro.qcy.R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.input;
      // The generic lookup casts the found view to ClearEditText at this assignment. A view of
      // another class with this id throws ClassCastException here.
      ClearEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      // The root view is cast to LinearLayout; any other root class throws ClassCastException.
      return new ActivityTopicBinding((LinearLayout) rootView, container, input);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
