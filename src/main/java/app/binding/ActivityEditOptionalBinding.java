/*
 * Binds the activity_edit_optional layout. It has a LinearLayout root with title_view, a
 * DragSortListView, two inner LinearLayouts, and a RelativeLayout under bottom_layout next to the
 * checkAll, checkAllText, delete and deleteNumber views. bind resolves the nine child ids in
 * sequence and throws on the first one not found; otherwise it constructs the binding. inflate
 * builds the tree from the layout and routes it through bind, so both entry points end in the same
 * checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.drag.DragSortListView;

public final class ActivityEditOptionalBinding implements ViewBinding {
  /**
   * Named root rather than rootView here; it is the object getRoot returns.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final TextView checkAll;

  @NonNull
  public final TextView checkAllText;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView deleteNumber;

  @NonNull
  public final DragSortListView dragListView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayoutRight;

  @NonNull
  public final LinearLayout titleView;

  /**
   * Keeps each view as given. The argument order must match the call at the end of bind, because
   * several arguments share a type: checkAll and checkAllText are both TextView, so swapping them
   * would still compile.
   */
  public ActivityEditOptionalBinding(@NonNull LinearLayout root, @NonNull RelativeLayout bottomLayout,
      @NonNull TextView checkAll, @NonNull TextView checkAllText, @NonNull ImageView delete,
      @NonNull TextView deleteNumber, @NonNull DragSortListView dragListView,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayoutRight,
      @NonNull LinearLayout titleView) {
    this.root = root;
    this.bottomLayout = bottomLayout;
    this.checkAll = checkAll;
    this.checkAllText = checkAllText;
    this.delete = delete;
    this.deleteNumber = deleteNumber;
    this.dragListView = dragListView;
    this.linearLayout = linearLayout;
    this.linearLayoutRight = linearLayoutRight;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityEditOptionalBinding bind(@NonNull View rootView) {
    int id;
    // Each of the nine lookups overwrites id first, so a break always leaves the failing id
    // behind. For example, if only drag_list_view is absent, the first five lookups succeed and
    // drag_list_view is reported.
    missingId: {
      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.checkAll;
      TextView checkAll = ViewBindings.findChildViewById(rootView, id);
      if (checkAll == null) {
        break missingId;
      }

      id = R.id.checkAll_text;
      TextView checkAllText = ViewBindings.findChildViewById(rootView, id);
      if (checkAllText == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.delete_number;
      TextView deleteNumber = ViewBindings.findChildViewById(rootView, id);
      if (deleteNumber == null) {
        break missingId;
      }

      id = R.id.drag_list_view;
      DragSortListView dragListView = ViewBindings.findChildViewById(rootView, id);
      if (dragListView == null) {
        break missingId;
      }

      id = R.id.linearlayot;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearlayot_right;
      LinearLayout linearLayoutRight = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutRight == null) {
        break missingId;
      }

      id = R.id.title_view;
      LinearLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout, or ClassCastException is thrown
      // instead of the missing-view error.
      return new ActivityEditOptionalBinding((LinearLayout) rootView, bottomLayout, checkAll, checkAllText,
          delete, deleteNumber, dragListView, linearLayout, linearLayoutRight, titleView);
    }
    // Only reached through a break, after the lookup for id returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityEditOptionalBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root stays detached and its layout_* attributes produce no layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditOptionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the addView below does it, so that bind always receives
    // the inflated root itself.
    View root = inflater.inflate(R.layout.activity_edit_optional, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
