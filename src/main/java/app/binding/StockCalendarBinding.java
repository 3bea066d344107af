/*
 * Binds a layout with a LinearLayout root to an inner LinearLayout and a MyViewPager located by id
 * beneath it. inflate builds the tree without attaching it, optionally adds it to the parent, and
 * calls bind. bind returns the binding or throws naming whichever of the two ids it failed to find
 * first.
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
import com.rendatro.qcy.ui.widget.MyViewPager;

public final class StockCalendarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout navLayout;

  @NonNull
  public final MyViewPager viewPager;

  public StockCalendarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout navLayout,
      @NonNull MyViewPager viewPager) {
    this.rootView = rootView;
    this.navLayout = navLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here; the following addView performs the attachment and requires parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_stock_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockCalendarBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.nav_layout;
      LinearLayout navLayout = ViewBindings.findChildViewById(rootView, id);
      if (navLayout == null) {
        break missingId;
      }

      // Reached only when nav_layout was found, so if both views are absent the error names
      // nav_layout.
      id = R.id.viewPager;
      MyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast runs last, after both children are resolved.
      return new StockCalendarBinding((LinearLayout) rootView, navLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
