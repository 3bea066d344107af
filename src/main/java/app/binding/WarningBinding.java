/*
 * Binds a layout with a LinearLayout root to a CheckBox, an ImageView, a TextView, a
 * RelativeLayout and a PullToRefreshListView, each found by id beneath the root. inflate creates
 * the tree unattached, optionally adds it to a parent, and calls bind. bind looks the five ids up
 * in order and throws a NullPointerException naming the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public final class WarningBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox allSelect;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView deleteNumber;

  @NonNull
  public final RelativeLayout editToolbar;

  /**
   * PullToRefreshListView comes from a pull-to-refresh library; bind only locates it and sets
   * nothing up on it.
   */
  @NonNull
  public final PullToRefreshListView pullRefreshList;

  /**
   * Stores the views as given; it performs no null or type checks and leaves those to bind.
   */
  public WarningBinding(@NonNull LinearLayout rootView, @NonNull CheckBox allSelect,
      @NonNull ImageView delete, @NonNull TextView deleteNumber,
      @NonNull RelativeLayout editToolbar, @NonNull PullToRefreshListView pullRefreshList) {
    this.rootView = rootView;
    this.allSelect = allSelect;
    this.delete = delete;
    this.deleteNumber = deleteNumber;
    this.editToolbar = editToolbar;
    this.pullRefreshList = pullRefreshList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WarningBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is not attached and gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the addView below controls attachment; it requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.my_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WarningBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      // Assigning id before each lookup keeps it pointing at the view that failed when the block
      // is left early.
      id = R.id.all_select;
      CheckBox allSelect = ViewBindings.findChildViewById(rootView, id);
      if (allSelect == null) {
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

      id = R.id.edit_toolbar;
      RelativeLayout editToolbar = ViewBindings.findChildViewById(rootView, id);
      if (editToolbar == null) {
        break missingId;
      }

      id = R.id.pull_refresh_list;
      PullToRefreshListView pullRefreshList = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshList == null) {
        break missingId;
      }

      return new WarningBinding((LinearLayout) rootView, allSelect, delete, deleteNumber,
          editToolbar, pullRefreshList);
    }
    // Reached only through a break, so id holds the id of the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
