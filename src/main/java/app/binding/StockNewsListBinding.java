/*
 * Wraps the RelativeLayout-rooted frag_stock_releative_news layout around a single required
 * ListViewInScrollView child. inflate builds the tree, and bind finds that child by id, returning
 * the binding or throwing with its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.ListViewInScrollView;

public final class StockNewsListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ListViewInScrollView listViewInScrollView;

  /**
   * Stores both references as passed; bind is the path that ensures the list view exists.
   */
  public StockNewsListBinding(@NonNull RelativeLayout rootView,
      @NonNull ListViewInScrollView listViewInScrollView) {
    this.rootView = rootView;
    this.listViewInScrollView = listViewInScrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's own root comes back; addView below attaches it only
    // when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_stock_releative_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockNewsListBinding bind(@NonNull View rootView) {
    // Set before the lookup so that the exception below can name the id when the view is absent.
    int id;
    missingId: {
      id = R.id.listViewInScrollView;
      ListViewInScrollView listViewInScrollView = (ListViewInScrollView) ViewBindings.findChildViewById(rootView,
          R.id.listViewInScrollView);
      if (listViewInScrollView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException here.
      return new StockNewsListBinding((RelativeLayout) rootView, listViewInScrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
