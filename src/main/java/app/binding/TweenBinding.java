/*
 * Binds the tween layout: a RelativeLayout root holding a LinearLayout, a nested RelativeLayout
 * and a ViewPager. inflate creates the tree and delegates to bind. bind finds the three children
 * by id and passes them to the constructor, or throws a NullPointerException naming the first id
 * that was not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.rendatro.qcy.R;

public final class TweenBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout point;

  @NonNull
  public final RelativeLayout printParent;

  @NonNull
  public final ViewPager viewPager;

  public TweenBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout point,
      @NonNull RelativeLayout printParent, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.point = point;
    this.printParent = printParent;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TweenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TweenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attach set to false keeps its layout params for the root. The
    // addView below then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tween, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TweenBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // The order is point, printParent, viewpager. If printParent is missing, the ViewPager lookup
    // is skipped and the message names printParent.
    missingId: {
      id = R.id.point;
      LinearLayout point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      id = R.id.printParent;
      RelativeLayout printParent = ViewBindings.findChildViewById(rootView, id);
      if (printParent == null) {
        break missingId;
      }

      // The field viewPager is filled from the id spelled viewpager, so that id, not the field
      // name, has to match the layout.
      id = R.id.viewpager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new TweenBinding((RelativeLayout) rootView, point, printParent, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
