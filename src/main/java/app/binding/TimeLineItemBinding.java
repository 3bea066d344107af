/*
 * Binds line_item_layout, a LinearLayout root with two plain views, line and timeLineLine, and a
 * RelativeLayout, timeLineLayout. inflate builds the tree and calls bind. bind looks up the three
 * children in order, throws for the first missing one, and otherwise hands them with the cast root
 * to the constructor.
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

import com.rendatro.qcy.R;

public final class TimeLineItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed only as View, so a view of any class in the layout is accepted under this id.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout timeLineLayout;

  @NonNull
  public final View timeLineLine;

  public TimeLineItemBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull RelativeLayout timeLineLayout, @NonNull View timeLineLine) {
    this.rootView = rootView;
    this.line = line;
    this.timeLineLayout = timeLineLayout;
    this.timeLineLine = timeLineLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeLineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. Attaching is done below by addView only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.line_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeLineItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.line;
      // Because line is typed as View, this lookup only checks that the view is present; no cast
      // can fail here, unlike for timeLineLayout.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.time_line_layout;
      RelativeLayout timeLineLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLineLayout == null) {
        break missingId;
      }

      id = R.id.time_line_line;
      View timeLineLine = ViewBindings.findChildViewById(rootView, id);
      if (timeLineLine == null) {
        break missingId;
      }

      return new TimeLineItemBinding((LinearLayout) rootView, line, timeLineLayout, timeLineLine);
    }
    // id holds whichever of the three was tried last, for example time_line_layout when that view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
