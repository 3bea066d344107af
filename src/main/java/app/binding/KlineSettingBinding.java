/*
 * Inflates a layout whose root is a FrameLayout and holds typed references to that root and to one
 * drag-sort list view found beneath it. inflate builds the tree detached, optionally adds it to
 * the parent, then hands it to bind, which resolves the list view by id and either returns a
 * binding or throws naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.drag.DragSortListView;

public final class KlineSettingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Same object as rootView, because bind passes the root cast twice, so changes made through
   * either field affect the same view.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final DragSortListView listView;

  public KlineSettingBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull DragSortListView listView) {
    this.rootView = rootView;
    this.container = container;
    this.listView = listView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KlineSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KlineSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only for layout params; the following lines do
    // the attaching, and they need a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_kline_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KlineSettingBinding bind(@NonNull View rootView) {
    // The root itself serves as the container; only the list view is looked up.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException instead of the missing-view error.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.listView;
      DragSortListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      return new KlineSettingBinding((FrameLayout) rootView, container, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
