/*
 * Gives typed access to the views of the activity_choose_coupon layout: a root LinearLayout, two
 * nested LinearLayouts, a FrameLayout, a BLButton and an included empty-state layout. inflate
 * builds the tree detached, optionally adds it to parent, then calls bind. bind resolves
 * content_group, content_layout, empty_layout, group and sure in that order. The first lookup that
 * returns null stops the sequence and the method throws, naming that id; otherwise all the found
 * views go to the constructor.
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
import com.noober.background.view.BLButton;

public final class ChooseCouponBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentGroup;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Holds a nested binding rather than a raw view, so the included layout's own children are
   * reached through it.
   */
  @NonNull
  public final IncludeUserServiceEmptyDataLayoutBinding emptyLayout;

  @NonNull
  public final FrameLayout group;

  @NonNull
  public final BLButton sure;

  public ChooseCouponBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentGroup, @NonNull LinearLayout contentLayout,
      @NonNull IncludeUserServiceEmptyDataLayoutBinding emptyLayout,
      @NonNull FrameLayout group, @NonNull BLButton sure) {
    this.rootView = rootView;
    this.contentGroup = contentGroup;
    this.contentLayout = contentLayout;
    this.emptyLayout = emptyLayout;
    this.group = group;
    this.sure = sure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. It must be non-null when attachToParent is true,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.activity_choose_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseCouponBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.content_group;
      LinearLayout contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      // Looked up as a plain View because this id marks an included layout. It is checked for null
      // before the nested bind below, so a missing include reports empty_layout.
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // Delegates to the included layout's own binding class; the lookups for group and sure run
      // only after it returns.
      IncludeUserServiceEmptyDataLayoutBinding binding_emptyLayout = IncludeUserServiceEmptyDataLayoutBinding.bind(emptyLayout);

      id = R.id.group;
      FrameLayout group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.sure;
      BLButton sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ChooseCouponBinding((LinearLayout) rootView, contentGroup, contentLayout,
          binding_emptyLayout, group, sure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
