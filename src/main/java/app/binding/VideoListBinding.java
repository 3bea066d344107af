/*
 * Binds activity_video_list: a LinearLayout root with a content LinearLayout, a no_data TextView,
 * a PullToRefreshListView2 list and a title bar. The title bar is found by com.lihang.R.id.title
 * and wrapped through ActionBarBinding.bind, so it is exposed as a nested binding rather than a
 * raw view. bind resolves the four ids in order and throws naming the first missing one. The
 * inflate overloads build the root and pass it to bind.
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

import com.rendatro.qcy.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView2;

public final class VideoListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView noData;

  @NonNull
  public final PullToRefreshListView2 pullRefreshList;

  @NonNull
  public final ActionBarBinding titleBar;

  public VideoListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull TextView noData, @NonNull PullToRefreshListView2 pullRefreshList,
      @NonNull ActionBarBinding titleBar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.noData = noData;
    this.pullRefreshList = pullRefreshList;
    this.titleBar = titleBar;
  }

  @NonNull
  public static VideoListBinding bind(@NonNull View rootView) {
    // On a missing view, id names the one that was not found.
    int id;
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.no_data;
      TextView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.pull_refresh_list;
      PullToRefreshListView2 pullRefreshList = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshList == null) {
        break missingId;
      }

      // Only this id comes from com.lihang.R; the other three use the app's R, and the layout must
      // match each.
      id = com.lihang.R.id.title;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The found view is handed to ActionBarBinding.bind. That call runs after the null check, so
      // its input is never null.
      ActionBarBinding binding_titleBar = ActionBarBinding.bind(titleBar);

      // The root must be a LinearLayout for this cast to succeed.
      return new VideoListBinding((LinearLayout) rootView, contentLayout, noData, pullRefreshList,
          binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static VideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
