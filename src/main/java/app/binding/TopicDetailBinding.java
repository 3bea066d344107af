/*
 * Wraps the activity_topic_detail view tree, which has a ConstraintLayout root, and keeps
 * references to four of its views, one of them a TopicFollowView. Both inflate methods create the
 * tree and pass it to bind. bind checks the ids in a fixed order and either builds the binding or
 * throws a NullPointerException naming the first missing one.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.view.TopicFollowView;

public final class TopicDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomMenu;

  /**
   * If the view with id loadingLayout is not a FrameLayout, the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final TextView publishNote;

  @NonNull
  public final TopicFollowView topicFollowView;

  public TopicDetailBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bottomMenu,
      @NonNull FrameLayout loadingLayout, @NonNull TextView publishNote,
      @NonNull TopicFollowView topicFollowView) {
    this.rootView = rootView;
    this.bottomMenu = bottomMenu;
    this.loadingLayout = loadingLayout;
    this.publishNote = publishNote;
    this.topicFollowView = topicFollowView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that inflate returns the root for bind. The explicit addView below needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_topic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the first missing id is reported, since bind stops at the first failed lookup.
   */
  @NonNull
  public static TopicDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is named in the exception below.
    int id;
    // A break leaves id naming the lookup that failed. The return inside is reached only when all
    // four views are found.
    missingId: {
      id = R.id.bottom_menu;
      LinearLayout bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.publishNote;
      TextView publishNote = ViewBindings.findChildViewById(rootView, id);
      if (publishNote == null) {
        break missingId;
      }

      id = R.id.topicFollowView;
      TopicFollowView topicFollowView = ViewBindings.findChildViewById(rootView, id);
      if (topicFollowView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new TopicDetailBinding((ConstraintLayout) rootView, bottomMenu, loadingLayout,
          publishNote, topicFollowView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
