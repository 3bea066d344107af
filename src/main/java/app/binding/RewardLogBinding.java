/*
 * Binds a layout with a RelativeLayout root to an ImageView, three TextViews and a CircleImgView,
 * all found by id beneath the root. inflate creates the tree detached, attaches it on request, and
 * passes it to bind. bind walks the ids in order and throws a NullPointerException naming the
 * first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.CircleImgView;

public final class RewardLogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView awardLevelImg;

  @NonNull
  public final TextView coin;

  @NonNull
  public final CircleImgView head;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final TextView title;

  /**
   * Stores views without validation; bind is the path that ensures each one was actually found.
   */
  public RewardLogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView awardLevelImg,
      @NonNull TextView coin, @NonNull CircleImgView head, @NonNull TextView positionText,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.awardLevelImg = awardLevelImg;
    this.coin = coin;
    this.head = head;
    this.positionText = positionText;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardLogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attachment to the addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.reward_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardLogBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      // Each id is assigned before its lookup so that a break leaves id pointing at the view that
      // failed.
      id = R.id.award_level_img;
      ImageView awardLevelImg = ViewBindings.findChildViewById(rootView, id);
      if (awardLevelImg == null) {
        break missingId;
      }

      id = R.id.coin;
      TextView coin = ViewBindings.findChildViewById(rootView, id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.head;
      CircleImgView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.position_text;
      TextView positionText = ViewBindings.findChildViewById(rootView, id);
      if (positionText == null) {
        break missingId;
      }

      // This id comes from com.lihang.R, not the app's R.id, so the layout's title view must
      // carry that library's id.
      id = com.lihang.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after all lookups, so an error about the root's type
      // surfaces only once every child has been found.
      return new RewardLogBinding((RelativeLayout) rootView, awardLevelImg, coin, head,
          positionText, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
