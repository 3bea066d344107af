/*
 * Binds fragment_book_all_comment: inflate produces the detached tree, optionally attaches it, and
 * passes it to bind, which resolves four children (fl_root, no_data, pull_refresh_list,
 * refreshLayout) and returns them with the root. Each lookup must succeed for an instance to
 * exist, so every public field is non-null once constructed. A caller may also use bind alone on a
 * view tree it inflated itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class BookAllCommentFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final NestedScrollView noData;

  @NonNull
  public final RecyclerView pullRefreshList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public BookAllCommentFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flRoot, @NonNull NestedScrollView noData,
      @NonNull RecyclerView pullRefreshList, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.noData = noData;
    this.pullRefreshList = pullRefreshList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookAllCommentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookAllCommentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the returned view is the layout's root, not parent; when
    // attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.fragment_book_all_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookAllCommentFragmentBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // The four lookups share one id variable; a failure at any step breaks out with id set to
      // that step, e.g. refreshLayout if the first three exist.
      id = R.id.fl_root;
      FrameLayout flRoot = ViewBindings.findChildViewById(rootView, id);
      if (flRoot == null) {
        break missingId;
      }

      id = R.id.no_data;
      NestedScrollView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.pull_refresh_list;
      RecyclerView pullRefreshList = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshList == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Casting assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new BookAllCommentFragmentBinding((LinearLayout) rootView, flRoot, noData,
          pullRefreshList, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
