/*
 * Holds direct references to the views of the layout_big_cast_live_title layout, so callers can
 * read and change them without repeated lookups. Both inflate overloads build the view tree and
 * pass its root to bind. bind fetches twelve children by id and throws at the first one it cannot
 * find; otherwise it hands every view to the constructor. The constructor only stores its
 * arguments in final fields, so a binding always refers to the one view tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.view.UserFlagsView;
import com.rendatro.qcy.ui.widget.NiceImageView;

// 直播间-头部信息
public final class BigCastLiveTitleBinding implements ViewBinding {
  /**
   * The root of the inflated tree, cast to ConstraintLayout in bind; getRoot returns this same
   * object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final NiceImageView avatar;

  @NonNull
  public final FrameLayout avatarLayout;

  @NonNull
  public final TextView btnFocus;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView follower;

  @NonNull
  public final TextView liveTitle;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView share;

  @NonNull
  public final UserFlagsView userFlags;

  public BigCastLiveTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull NiceImageView avatar, @NonNull FrameLayout avatarLayout, @NonNull TextView btnFocus,
      @NonNull ImageView close, @NonNull TextView follower, @NonNull TextView liveTitle,
      @NonNull LinearLayout llName, @NonNull ConstraintLayout llTitle, @NonNull TextView name,
      @NonNull ImageView share, @NonNull UserFlagsView userFlags) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.avatar = avatar;
    this.avatarLayout = avatarLayout;
    this.btnFocus = btnFocus;
    this.close = close;
    this.follower = follower;
    this.liveTitle = liveTitle;
    this.llName = llName;
    this.llTitle = llTitle;
    this.name = name;
    this.share = share;
    this.userFlags = userFlags;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static BigCastLiveTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BigCastLiveTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the returned view is the layout's
    // own root and not parent; parent is still passed so the root receives layout params fitted to
    // it.
    View root = inflater.inflate(R.layout.layout_big_cast_live_title, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigCastLiveTitleBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Each found view is kept in a local inside this block; a break skips the constructor call and
    // leaves id set to the lookup that failed.
    missingId: {
      // Each id is assigned before its lookup, so the error below names the right view: if arrow
      // and avatar are found but avatarLayout is not, id still holds R.id.avatarLayout at the
      // break.
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.avatar;
      NiceImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarLayout;
      FrameLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.btn_focus;
      TextView btnFocus = ViewBindings.findChildViewById(rootView, id);
      if (btnFocus == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.follower;
      TextView follower = ViewBindings.findChildViewById(rootView, id);
      if (follower == null) {
        break missingId;
      }

      id = R.id.liveTitle;
      TextView liveTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveTitle == null) {
        break missingId;
      }

      id = R.id.llName;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.llTitle;
      ConstraintLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.user_flags;
      UserFlagsView userFlags = ViewBindings.findChildViewById(rootView, id);
      if (userFlags == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if rootView is not a ConstraintLayout, even when
      // every child was found.
      return new BigCastLiveTitleBinding((ConstraintLayout) rootView, arrow, avatar, avatarLayout,
          btnFocus, close, follower, liveTitle, llName, llTitle, name, share, userFlags);
    }
    // Reached only through a break, so id is always the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
