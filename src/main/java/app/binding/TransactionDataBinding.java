/*
 * Binds the fragment_transaction_data layout: a LinearLayout root holding a single
 * PullToRefreshScrollView. inflate builds the tree and passes it to bind, which builds the binding
 * if that view is found and otherwise throws, naming its ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public final class TransactionDataBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This scroll view is found under the ID pull_refresh_list.
   */
  @NonNull
  public final PullToRefreshScrollView scrollView;

  public TransactionDataBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshScrollView scrollView) {
    this.rootView = rootView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; addView below attaches the view and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_transaction_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pull_refresh_list;
      // A view with this ID but of another type fails with ClassCastException here, not with the
      // missing-view exception.
      PullToRefreshScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new TransactionDataBinding((LinearLayout) rootView, scrollView);
    }
    // There is only one lookup, so this message always names pull_refresh_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
