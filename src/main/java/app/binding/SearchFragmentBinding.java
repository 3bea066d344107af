/*
 * Binds the fragment_search layout, a FrameLayout root, to four children: two LinearLayouts, a
 * TextView and a RecyclerView. inflate builds the tree, and bind resolves loading_layout,
 * nothing_action, nothing_search_layout and recyclerView in that order. It returns a binding only
 * if all four exist and otherwise throws a NullPointerException with the first missing id's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class SearchFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final TextView nothingAction;

  @NonNull
  public final LinearLayout nothingSearchLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The constructor only stores references; bind is the path that guarantees they belong to one
   * inflated tree.
   */
  public SearchFragmentBinding(@NonNull FrameLayout root, @NonNull LinearLayout loadingLayout,
      @NonNull TextView nothingAction, @NonNull LinearLayout nothingSearchLayout,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.loadingLayout = loadingLayout;
    this.nothingAction = nothingAction;
    this.nothingSearchLayout = nothingSearchLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_* attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build params for that parent while still
    // returning the root. addView below then attaches it when asked, and fails if parent is null.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.loading_layout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // Checked before nothing_search_layout, so if both are missing the error names
      // nothing_action.
      id = R.id.nothing_action;
      TextView nothingAction = ViewBindings.findChildViewById(rootView, id);
      if (nothingAction == null) {
        break missingId;
      }

      id = R.id.nothing_search_layout;
      LinearLayout nothingSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (nothingSearchLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; rootView must be a FrameLayout or the cast
      // throws ClassCastException.
      return new SearchFragmentBinding((FrameLayout) rootView, loadingLayout, nothingAction,
          nothingSearchLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
