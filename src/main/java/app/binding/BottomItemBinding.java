/*
 * Binds bottom_item_layout, whose root is a LinearLayout, to typed references for its four child
 * views: two layouts and two plain Views. inflate builds the tree and passes the root to bind,
 * which constructs the binding only when all four children are found.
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

public final class BottomItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * porint and timeLineLine are typed as plain View, so any view class in the layout satisfies the
   * lookup, and callers get only View methods unless they cast.
   */
  @NonNull
  public final View porint;

  @NonNull
  public final RelativeLayout timeLineLayout;

  @NonNull
  public final View timeLineLine;

  public BottomItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull View porint, @NonNull RelativeLayout timeLineLayout, @NonNull View timeLineLine) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.porint = porint;
    this.timeLineLayout = timeLineLayout;
    this.timeLineLine = timeLineLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; the parent, if given, only supplies layout params, and
    // the root is added by hand below so that bind receives the item root rather than the parent.
    View root = inflater.inflate(R.layout.bottom_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomItemBinding bind(@NonNull View rootView) {
    // Every child is required; the first missing id is reported.
    int id;
    // Lookups run in the order content_layout, porint, time_line_layout, time_line_line. If porint
    // is absent, for example, id holds R.id.porint when the block is left, and the later two ids
    // are never searched.
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.porint;
      View porint = ViewBindings.findChildViewById(rootView, id);
      if (porint == null) {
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

      // Reached only when all four lookups returned views; the layout root must be a LinearLayout
      // for this cast.
      return new BottomItemBinding((LinearLayout) rootView, contentLayout, porint, timeLineLayout,
          timeLineLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
