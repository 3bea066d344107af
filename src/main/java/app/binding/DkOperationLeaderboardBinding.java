/*
 * Gives typed access to the views of the activity_dk_operation_leaderboard layout: a
 * ConstraintLayout root holding two LinearLayouts, an icon and a MaxHeightScrollView. Control goes
 * from inflate to bind to the constructor. bind checks the four children in the order container,
 * icon, root, scrollView and throws on the first one not found, so a returned binding has no null
 * fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.briterel.dkwg.ui.widget.MaxHeightScrollView;

public final class DkOperationLeaderboardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView icon;

  /**
   * Holds the child whose id is root. It is found by lookup under rootView and is a different
   * object from the ConstraintLayout stored in rootView.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final MaxHeightScrollView scrollView;

  public DkOperationLeaderboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView icon, @NonNull LinearLayout rootLayout,
      @NonNull MaxHeightScrollView scrollView) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DkOperationLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DkOperationLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With the one-argument inflate, parent is null, so the root gets no layout parameters from a
    // parent.
    View root = inflater.inflate(R.layout.activity_dk_operation_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DkOperationLeaderboardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The icon and scrollView ids come from com.lihang.R, while container and root come from
      // com.rendatro.qcy.R. The layout must contain views carrying ids from both resource classes.
      id = com.lihang.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.root;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = com.lihang.R.id.scrollView;
      MaxHeightScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout at the top of the layout; otherwise it throws
      // ClassCastException.
      return new DkOperationLeaderboardBinding((ConstraintLayout) rootView, container, icon,
          rootLayout, scrollView);
    }
    // If two views are missing, the message names the one checked first, for example container
    // rather than scrollView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
