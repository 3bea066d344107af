/*
 * Holds a ConstraintLayout root and nine required children of a header layout. inflate builds the
 * tree and delegates to bind. bind resolves the children one at a time and returns a binding only
 * when all exist, so callers never see a null field. If a child is missing, the exception names
 * the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.NiceImageView;

public final class TopicDetailsHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout stockContainer;

  @NonNull
  public final LinearLayout stockLayout;

  @NonNull
  public final ImageView topicDetailBg;

  @NonNull
  public final NiceImageView topicImg;

  @NonNull
  public final TextView topicNum;

  @NonNull
  public final TextView topicProfile;

  @NonNull
  public final LinearLayout topicProfileLayout;

  @NonNull
  public final TextView topicTitle;

  @NonNull
  public final ConstraintLayout topicTitleLayout;

  /**
   * Takes the views as given with no presence or parentage check; use bind to get that guarantee.
   */
  public TopicDetailsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout stockContainer, @NonNull LinearLayout stockLayout,
      @NonNull ImageView topicDetailBg, @NonNull NiceImageView topicImg,
      @NonNull TextView topicNum, @NonNull TextView topicProfile,
      @NonNull LinearLayout topicProfileLayout, @NonNull TextView topicTitle,
      @NonNull ConstraintLayout topicTitleLayout) {
    this.rootView = rootView;
    this.stockContainer = stockContainer;
    this.stockLayout = stockLayout;
    this.topicDetailBg = topicDetailBg;
    this.topicImg = topicImg;
    this.topicNum = topicNum;
    this.topicProfile = topicProfile;
    this.topicProfileLayout = topicProfileLayout;
    this.topicTitle = topicTitle;
    this.topicTitleLayout = topicTitleLayout;
  }

  /**
   * Returns the ConstraintLayout root, narrowing the View type declared by ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attach, so the root's XML layout params are not applied at
   * inflation.
   */
  @NonNull
  public static TopicDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false goes to the inflater so a supplied parent only yields layout params; the explicit
    // addView attaches. That call throws a NullPointerException if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.include_topic_details_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicDetailsHeaderBinding bind(@NonNull View rootView) {
    // Looks up each child in order; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks here with id unchanged. For example, if stockContainer and
    // stockLayout resolve but topicDetailBg does not, the message names topicDetailBg.
    missingId: {
      id = R.id.stockContainer;
      LinearLayout stockContainer = ViewBindings.findChildViewById(rootView, id);
      if (stockContainer == null) {
        break missingId;
      }

      id = R.id.stockLayout;
      LinearLayout stockLayout = ViewBindings.findChildViewById(rootView, id);
      if (stockLayout == null) {
        break missingId;
      }

      id = R.id.topicDetailBg;
      ImageView topicDetailBg = ViewBindings.findChildViewById(rootView, id);
      if (topicDetailBg == null) {
        break missingId;
      }

      id = R.id.topicImg;
      // The assignment casts to NiceImageView; a view with this id of another class throws
      // ClassCastException, not the missing-id exception.
      NiceImageView topicImg = ViewBindings.findChildViewById(rootView, id);
      if (topicImg == null) {
        break missingId;
      }

      id = R.id.topicNum;
      TextView topicNum = ViewBindings.findChildViewById(rootView, id);
      if (topicNum == null) {
        break missingId;
      }

      id = R.id.topicProfile;
      TextView topicProfile = ViewBindings.findChildViewById(rootView, id);
      if (topicProfile == null) {
        break missingId;
      }

      id = R.id.topicProfileLayout;
      LinearLayout topicProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicProfileLayout == null) {
        break missingId;
      }

      id = R.id.topicTitle;
      TextView topicTitle = ViewBindings.findChildViewById(rootView, id);
      if (topicTitle == null) {
        break missingId;
      }

      id = R.id.topicTitleLayout;
      // findChildViewById searches below the root, never the root itself, so this id must sit on a
      // nested ConstraintLayout for the lookup to succeed.
      ConstraintLayout topicTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicTitleLayout == null) {
        break missingId;
      }

      // Runs once all nine children exist; the cast then requires the layout root to be a
      // ConstraintLayout.
      return new TopicDetailsHeaderBinding((ConstraintLayout) rootView, stockContainer,
          stockLayout, topicDetailBg, topicImg, topicNum, topicProfile, topicProfileLayout,
          topicTitle, topicTitleLayout);
    }
    // Maps the numeric id to its resource name so the exception text identifies the child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
