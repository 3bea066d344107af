/*
 * Holds the views of the activity_live_word layout: a FrameLayout root with nine required
 * children. Among them are a BigCastLiveTitleView, a FrameLayout container, a ConstraintLayout
 * group and several TextViews. The inflate methods build the tree and hand its root to bind. bind
 * resolves each child by id in a fixed order and either returns them all in one object or throws
 * on the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.view.BigCastLiveTitleView;

/**
 * Stores binding information for layout file {@link R.layout#activity_live_word}.
 */
public final class ActivityLiveWordBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final BigCastLiveTitleView bigCastLiveTitleView;

  @NonNull
  public final FrameLayout liveContainer;

  @NonNull
  public final TextView liveRoomType;

  @NonNull
  public final TextView ticketPrice;

  @NonNull
  public final ConstraintLayout tryPlayLayout;

  @NonNull
  public final TextView tryPlayOpenVipTips;

  @NonNull
  public final TextView tryPlayTime;

  @NonNull
  public final TextView tryPlayType;

  public ActivityLiveWordBinding(@NonNull FrameLayout rootView, @NonNull TextView actionText,
      @NonNull BigCastLiveTitleView bigCastLiveTitleView, @NonNull FrameLayout liveContainer,
      @NonNull TextView liveRoomType, @NonNull TextView ticketPrice,
      @NonNull ConstraintLayout tryPlayLayout, @NonNull TextView tryPlayOpenVipTips,
      @NonNull TextView tryPlayTime, @NonNull TextView tryPlayType) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.bigCastLiveTitleView = bigCastLiveTitleView;
    this.liveContainer = liveContainer;
    this.liveRoomType = liveRoomType;
    this.ticketPrice = ticketPrice;
    this.tryPlayLayout = tryPlayLayout;
    this.tryPlayOpenVipTips = tryPlayOpenVipTips;
    this.tryPlayTime = tryPlayTime;
    this.tryPlayType = tryPlayType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params built from it, while attachment is left
    // to addView below. parent must therefore be non-null whenever attachToParent is true.
    View root = inflater.inflate(com.rendatro.qcy.R.layout.activity_live_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveWordBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup. When any lookup comes back null, the break leaves id
    // holding that view's id, and the exception message uses it. Only the first missing view is
    // reported, even if later ones are missing too.
    missingId: {
      id = com.rendatro.qcy.R.id.actionText;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.bigCastLiveTitleView;
      // The lookup returns whatever view carries this id, cast to the declared type. A view of
      // another class under this id fails with ClassCastException here rather than when the field
      // is used.
      BigCastLiveTitleView bigCastLiveTitleView = ViewBindings.findChildViewById(rootView, id);
      if (bigCastLiveTitleView == null) {
        break missingId;
      }

      // The resource id is live_container, while the field is named liveContainer; a change to the
      // layout id has to be matched here.
      id = com.rendatro.qcy.R.id.live_container;
      FrameLayout liveContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveContainer == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.liveRoomType;
      TextView liveRoomType = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomType == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.ticketPrice;
      TextView ticketPrice = ViewBindings.findChildViewById(rootView, id);
      if (ticketPrice == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.tryPlayLayout;
      // The try-play views are a ConstraintLayout group and three TextViews. Each is looked up
      // separately, and all four must exist even though they sit together.
      ConstraintLayout tryPlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (tryPlayLayout == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.tryPlayOpenVipTips;
      TextView tryPlayOpenVipTips = ViewBindings.findChildViewById(rootView, id);
      if (tryPlayOpenVipTips == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.tryPlayTime;
      TextView tryPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (tryPlayTime == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.tryPlayType;
      TextView tryPlayType = ViewBindings.findChildViewById(rootView, id);
      if (tryPlayType == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a tree whose root is some other view type
      // throws ClassCastException.
      return new ActivityLiveWordBinding((FrameLayout) rootView, actionText,
          bigCastLiveTitleView, liveContainer, liveRoomType, ticketPrice, tryPlayLayout,
          tryPlayOpenVipTips, tryPlayTime, tryPlayType);
    }
    // getResourceName turns the numeric id into its full resource name so the message shows which
    // view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
