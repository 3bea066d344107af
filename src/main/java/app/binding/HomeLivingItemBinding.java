/*
 * Wraps an item layout with a ConstraintLayout root and seven child views: two NiceImageView, an
 * ImageView, a nested ConstraintLayout, two TextView and a FrameLayout. bind looks each one up
 * under the given root and builds the binding only when all seven are present. The inflate
 * overloads inflate the item layout and route to bind. Holders of the binding read the public
 * fields directly instead of searching the tree again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.NiceImageView;

public final class HomeLivingItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NiceImageView liveCover;

  @NonNull
  public final ImageView liveIcon;

  @NonNull
  public final NiceImageView liveStatus;

  @NonNull
  public final ConstraintLayout liveStatusLayout;

  @NonNull
  public final TextView liveTime;

  @NonNull
  public final TextView liveTitle;

  @NonNull
  public final FrameLayout statusFrame;

  public HomeLivingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull NiceImageView liveCover, @NonNull ImageView liveIcon,
      @NonNull NiceImageView liveStatus, @NonNull ConstraintLayout liveStatusLayout,
      @NonNull TextView liveTime, @NonNull TextView liveTitle, @NonNull FrameLayout statusFrame) {
    this.rootView = rootView;
    this.liveCover = liveCover;
    this.liveIcon = liveIcon;
    this.liveStatus = liveStatus;
    this.liveStatusLayout = liveStatusLayout;
    this.liveTime = liveTime;
    this.liveTitle = liveTitle;
    this.statusFrame = statusFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLivingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLivingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created unattached so that the returned root is the item itself. When
    // attachToParent is true it is added to parent afterwards, so parent must not be null in that
    // case.
    View root = inflater.inflate(R.layout.include_item_home_living, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLivingItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by name.
    int id;
    // id is set before each lookup, so after a break it names the view that was missing. Lookups
    // run in field order: if both liveCover and liveTime are absent, only liveCover is reported.
    missingId: {
      id = R.id.liveCover;
      NiceImageView liveCover = ViewBindings.findChildViewById(rootView, id);
      if (liveCover == null) {
        break missingId;
      }

      // Field and ID names differ here and below. liveIcon reads R.id.liveIcon1, liveStatusLayout
      // reads R.id.liveStatus1, and statusFrame reads R.id.status, so renaming an ID in the layout
      // means changing the matching line.
      id = R.id.liveIcon1;
      ImageView liveIcon = ViewBindings.findChildViewById(rootView, id);
      if (liveIcon == null) {
        break missingId;
      }

      id = R.id.liveStatus;
      NiceImageView liveStatus = ViewBindings.findChildViewById(rootView, id);
      if (liveStatus == null) {
        break missingId;
      }

      id = R.id.liveStatus1;
      ConstraintLayout liveStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveStatusLayout == null) {
        break missingId;
      }

      id = R.id.liveTime;
      TextView liveTime = ViewBindings.findChildViewById(rootView, id);
      if (liveTime == null) {
        break missingId;
      }

      id = R.id.liveTitle;
      TextView liveTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveTitle == null) {
        break missingId;
      }

      id = R.id.status;
      FrameLayout statusFrame = ViewBindings.findChildViewById(rootView, id);
      if (statusFrame == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout fails here with
      // ClassCastException even after every child was found.
      return new HomeLivingItemBinding((ConstraintLayout) rootView, liveCover, liveIcon, liveStatus,
          liveStatusLayout, liveTime, liveTitle, statusFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
