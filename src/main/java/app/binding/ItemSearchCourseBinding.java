/*
 * Binds the search course item layout: a LinearLayout root holding two LinearLayout children and
 * one TextView. inflate creates the root from the app's layout resource and hands it to bind. bind
 * looks up content, divider and name in that order and throws on the first one missing, naming its
 * resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.R;

/**
 * {@link ViewBinding} for {@code item_search_course.xml}.
 */
public final class ItemSearchCourseBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot and set by casting the view passed to bind.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout divider;

  @NonNull
  public final TextView name;

  public ItemSearchCourseBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull LinearLayout divider, @NonNull TextView name) {
    this.rootView = rootView;
    this.content = content;
    this.divider = divider;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is qualified with com.rendatro.qcy.R because the bare R in this file is the imported
    // com.lihang.R.
    View root = inflater.inflate(com.rendatro.qcy.R.layout.item_search_course, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchCourseBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the error path can name the view that was
    // missing.
    int id;
    missingId: {
      // The content ID comes from com.lihang.R, while divider and name come from com.rendatro.qcy.R.
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        break missingId;
      }

      // divider is typed as a LinearLayout; a view with this ID of another type fails the implicit
      // cast with ClassCastException rather than reaching the missing-view error.
      id = com.rendatro.qcy.R.id.divider;
      LinearLayout divider = ViewBindings.findChildViewById(rootView,
          com.rendatro.qcy.R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, com.rendatro.qcy.R.id.name);
      if (name == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast requires the root to be a
      // LinearLayout.
      return new ItemSearchCourseBinding((LinearLayout) rootView, content, divider, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Converts the numeric ID back to its resource name for the message, e.g. the divider entry
    // when that lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
