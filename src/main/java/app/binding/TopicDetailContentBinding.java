/*
 * Wraps the fragment_topic_detail_content layout: a FrameLayout root, exposed both as rootView and
 * as container, over an empty-state group (icon, tips and a scrolling layout) and a RecyclerView.
 * bind casts the root first and then finds the four children by id in order. It either builds the
 * binding or throws, naming the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class TopicDetailContentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The same object as rootView; bind takes it by cast and never looks it up by id.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final NestedScrollView emptyLayout;

  @NonNull
  public final TextView emptyTips;

  @NonNull
  public final RecyclerView recyclerView;

  public TopicDetailContentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView emptyIcon, @NonNull NestedScrollView emptyLayout,
      @NonNull TextView emptyTips, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.container = container;
    this.emptyIcon = emptyIcon;
    this.emptyLayout = emptyLayout;
    this.emptyTips = emptyTips;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_topic_detail_content, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicDetailContentBinding bind(@NonNull View rootView) {
    // The container is the root view itself.
    FrameLayout container = (FrameLayout) rootView;

    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Because the cast above runs before this block, a root of the wrong type throws
    // ClassCastException before any lookup, not the missing-view exception.
    missingId: {
      id = R.id.emptyIcon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      NestedScrollView emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.emptyTips;
      TextView emptyTips = ViewBindings.findChildViewById(rootView, id);
      if (emptyTips == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast a second time here; it is the same view as container, so both fields hold
      // one reference.
      return new TopicDetailContentBinding((FrameLayout) rootView, container, emptyIcon,
          emptyLayout, emptyTips, recyclerView);
    }
    // Example: if empty_layout is missing, emptyIcon was already found, id holds
    // R.id.empty_layout, and emptyTips and recyclerView are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
