/*
 * Wraps the fragment_vip_note_zone layout, a FrameLayout holding a content FrameLayout, a
 * PullToRefreshListView2 list and a tips label. bind resolves the three children by ID and stops
 * at the first missing one. inflate inflates the layout, then hands its root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView2;

/**
 * binding class for view fragment_vip_note_zone
 */
public final class VipNoteZoneBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final PullToRefreshListView2 pullRefreshList;

  @NonNull
  public final TextView tips;

  public VipNoteZoneBinding(@NonNull FrameLayout root, @NonNull FrameLayout contentLayout,
      @NonNull PullToRefreshListView2 pullRefreshList, @NonNull TextView tips) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.pullRefreshList = pullRefreshList;
    this.tips = tips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static VipNoteZoneBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so the break leaves it on the ID that was not found.
    // The order is content_layout, pull_refresh_list, tips.
    missingId: {
      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.pull_refresh_list;
      // The list view comes from the pull-to-refresh library. A view of any other class under this
      // ID throws ClassCastException on assignment.
      PullToRefreshListView2 pullRefreshList = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshList == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      return new VipNoteZoneBinding((FrameLayout) rootView, contentLayout, pullRefreshList, tips);
    }
    // getResourceName gives the full resource name, for example one ending in id/tips when only
    // the tips label is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static VipNoteZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipNoteZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so parent only supplies layout params. When
    // attachToParent is true, the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_vip_note_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
