/*
 * Binds the fragment_sync_trade layout. It pairs a left and a right side, each with a LinearLayout
 * container, a LinearLayout for titles and a ListView, plus two SyncHorizontalScrollView widgets
 * from the app's widget package. bind looks up all eight ids in a fixed order and builds one
 * instance only when every one is found; otherwise it throws naming the first id absent. The
 * inflate overloads create the tree and pass it to bind, and the resulting fields stay fixed for
 * that tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.SyncHorizontalScrollView;

public final class FragmentSyncTradeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SyncHorizontalScrollView contentScroll;

  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final ListView leftListView;

  @NonNull
  public final LinearLayout leftTitleContainer;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final ListView rightListView;

  @NonNull
  public final LinearLayout rightTitleContainer;

  @NonNull
  public final SyncHorizontalScrollView titleScroll;

  public FragmentSyncTradeBinding(@NonNull LinearLayout rootView,
      @NonNull SyncHorizontalScrollView contentScroll, @NonNull LinearLayout leftContainer,
      @NonNull ListView leftListView, @NonNull LinearLayout leftTitleContainer,
      @NonNull LinearLayout rightContainer, @NonNull ListView rightListView,
      @NonNull LinearLayout rightTitleContainer, @NonNull SyncHorizontalScrollView titleScroll) {
    this.rootView = rootView;
    this.contentScroll = contentScroll;
    this.leftContainer = leftContainer;
    this.leftListView = leftListView;
    this.leftTitleContainer = leftTitleContainer;
    this.rightContainer = rightContainer;
    this.rightListView = rightListView;
    this.rightTitleContainer = rightTitleContainer;
    this.titleScroll = titleScroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSyncTradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSyncTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params that match the
    // parent. addView below attaches it only on request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sync_trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSyncTradeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order follows the constructor's parameter order. If, say, content_horsv and
      // title_horsv were both absent, only content_horsv is reported, because the first break ends
      // the block.
      id = R.id.content_horsv;
      // The declared type makes the assignment check the class, so the view with this id must be a
      // SyncHorizontalScrollView or a subclass.
      SyncHorizontalScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.left_container;
      LinearLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.left_container_listview;
      ListView leftListView = ViewBindings.findChildViewById(rootView, id);
      if (leftListView == null) {
        break missingId;
      }

      id = R.id.left_title_container;
      LinearLayout leftTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftTitleContainer == null) {
        break missingId;
      }

      id = R.id.right_container;
      LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.right_container_listview;
      ListView rightListView = ViewBindings.findChildViewById(rootView, id);
      if (rightListView == null) {
        break missingId;
      }

      id = R.id.right_title_container;
      LinearLayout rightTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightTitleContainer == null) {
        break missingId;
      }

      id = R.id.title_horsv;
      SyncHorizontalScrollView titleScroll = ViewBindings.findChildViewById(rootView, id);
      if (titleScroll == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed. All eight children were
      // confirmed non-null above.
      return new FragmentSyncTradeBinding((LinearLayout) rootView, contentScroll, leftContainer,
          leftListView, leftTitleContainer, rightContainer, rightListView, rightTitleContainer,
          titleScroll);
    }
    // This line is reached only by a break, so id names a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
