/*
 * Binds the question fragment layout's root LinearLayout, one child LinearLayout and two
 * FrameLayouts to final fields. Both inflate overloads build the tree from the layout and pass its
 * root to bind, which also works on a root the caller inflated. bind looks up the three children
 * in order and throws naming the first missing one, so a returned binding never has a null field.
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

public final class FragmentQuestionBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout, so a layout with another root class fails with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout contentLayout;

  public FragmentQuestionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout actionLayout,
      @NonNull FrameLayout container, @NonNull FrameLayout contentLayout) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.container = container;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root has no container-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the new root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.fragment_question, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      // Lookups run in field order; if several views are missing, only action_layout or the
      // earliest missing one is reported.
      id = R.id.action_layout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Reached only when all three children were found.
      return new FragmentQuestionBinding((LinearLayout) rootView, actionLayout, container, contentLayout);
    }
    // The exception message ends with the package:type/entry name of the id held when the block
    // was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
