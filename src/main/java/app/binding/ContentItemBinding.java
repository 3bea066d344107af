/*
 * Binds content_item_layout: a LinearLayout root with two LabelTextViews, a LinearLayout, a
 * RelativeLayout and two plain Views below it. inflate creates the tree and hands it to bind,
 * which looks up six views in a fixed order and stops at the first one missing. Five ids come from
 * com.rendatro.qcy.R and the title id comes from com.lihang.R, so both resource classes must
 * define the ids used here. On success every field points into the one inflated tree.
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
import com.rendatro.qcy.ui.widget.LabelTextView;

public final class ContentItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LabelTextView contents;

  /**
   * Typed as a plain View, so only View methods are available here without a cast; the same holds
   * for timeLineLine.
   */
  @NonNull
  public final View porint;

  @NonNull
  public final RelativeLayout timeLineLayout;

  @NonNull
  public final View timeLineLine;

  @NonNull
  public final LabelTextView title;

  public ContentItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull LabelTextView contents, @NonNull View porint,
      @NonNull RelativeLayout timeLineLayout, @NonNull View timeLineLine,
      @NonNull LabelTextView title) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.contents = contents;
    this.porint = porint;
    this.timeLineLayout = timeLineLayout;
    this.timeLineLine = timeLineLine;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_item_layout, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentItemBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.contents;
      LabelTextView contents = ViewBindings.findChildViewById(rootView, id);
      if (contents == null) {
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

      // The title key is taken from com.lihang.R rather than from the app's R class used for the
      // other five lookups.
      id = com.lihang.R.id.title;
      LabelTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ContentItemBinding((LinearLayout) rootView, contentLayout, contents, porint,
          timeLineLayout, timeLineLine, title);
    }
    // Because the lookups run in order, if both contents and title are absent the message names
    // contents only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
