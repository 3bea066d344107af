/*
 * Binds the fragment_topic layout: a LinearLayout root whose children include a content
 * FrameLayout, an empty-data include, a RecyclerView and a subtitle LinearLayout. Every inflate
 * path goes through bind, which resolves the children in a fixed order and throws on the first one
 * missing, so a returned instance has every field set. The empty-data view is wrapped by
 * IncludeEmptyDataLayoutBinding.bind rather than stored as a plain View.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class FragmentTopicBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final IncludeEmptyDataLayoutBinding emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout subtitleLayout;

  public FragmentTopicBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout contentLayout,
      @NonNull IncludeEmptyDataLayoutBinding emptyLayout, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout subtitleLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.subtitleLayout = subtitleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false and calling addView separately lets parent supply layout parameters while
    // leaving attachment to the flag; attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // contentLayout is checked first, so when several views are missing the message names
      // content_layout.
      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      IncludeEmptyDataLayoutBinding binding_emptyLayout = IncludeEmptyDataLayoutBinding.bind(emptyLayout);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.subtitle_layout;
      LinearLayout subtitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; every child is already known to
      // be non-null here.
      return new FragmentTopicBinding((LinearLayout) rootView, contentLayout, binding_emptyLayout,
          recyclerView, subtitleLayout);
    }
    // getResourceName renders the failing id in package:type/entry form, such as a name ending in
    // id/subtitle_layout when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
