/*
 * Binds the share layout, whose root is a BLLinearLayout that also serves as the container field.
 * bind looks up the divider and two platform rows beneath the root, in order, and throws a
 * NullPointerException naming the first absent id. inflate builds the tree from the layout
 * resource and hands its root to bind.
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
import com.noober.background.view.BLLinearLayout;

public final class ShareBinding implements ViewBinding {
  @NonNull
  public final BLLinearLayout rootView;

  /**
   * Always the same object as rootView, set by casting the root in bind.
   */
  @NonNull
  public final BLLinearLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout platformLayout0;

  @NonNull
  public final LinearLayout platformLayout1;

  public ShareBinding(@NonNull BLLinearLayout rootView, @NonNull BLLinearLayout container,
      @NonNull View divider, @NonNull LinearLayout platformLayout0,
      @NonNull LinearLayout platformLayout1) {
    this.rootView = rootView;
    this.container = container;
    this.divider = divider;
    this.platformLayout0 = platformLayout0;
    this.platformLayout1 = platformLayout1;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is never attached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_share2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another class fails with ClassCastException before
      // any child is checked.
      BLLinearLayout container = (BLLinearLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.platform_layout0;
      LinearLayout platformLayout0 = ViewBindings.findChildViewById(rootView, id);
      if (platformLayout0 == null) {
        break missingId;
      }

      id = R.id.platform_layout1;
      LinearLayout platformLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (platformLayout1 == null) {
        break missingId;
      }

      return new ShareBinding((BLLinearLayout) rootView, container, divider, platformLayout0,
          platformLayout1);
    }
    // If platform_layout1 alone were absent, divider and platform_layout0 would already have been
    // found, and the message would carry platform_layout1's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
