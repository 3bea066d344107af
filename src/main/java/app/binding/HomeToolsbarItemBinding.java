/*
 * Binds the item_home_toolsbar layout's seven child views and its ConstraintLayout root into final
 * fields. Inflating, or calling bind on an existing view, runs the same lookups in the same order.
 * Any absent child ends the lookups with a NullPointerException naming it, so no binding is built
 * with a view missing.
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

/**
 * 首页 快捷工具栏 item
 */
public final class HomeToolsbarItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final NiceImageView image;

  @NonNull
  public final ImageView isLive;

  @NonNull
  public final ImageView liveStatus;

  @NonNull
  public final TextView sign;

  @NonNull
  public final FrameLayout signLayout;

  @NonNull
  public final TextView title;

  /**
   * Assigns the views as given; null checks happen only in bind.
   */
  public HomeToolsbarItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull NiceImageView image,
      @NonNull ImageView isLive, @NonNull ImageView liveStatus, @NonNull TextView sign,
      @NonNull FrameLayout signLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.image = image;
    this.isLive = isLive;
    this.liveStatus = liveStatus;
    this.sign = sign;
    this.signLayout = signLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeToolsbarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeToolsbarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned root is the item itself; parent only supplies layout
    // params unless attachToParent adds it below.
    View root = inflater.inflate(R.layout.item_home_toolsbar, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeToolsbarItemBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // image and title take their ids from another package's R class; the match is by integer, so
      // the layout's views must use those values.
      id = com.lihang.R.id.image;
      NiceImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.isLive;
      ImageView isLive = ViewBindings.findChildViewById(rootView, id);
      if (isLive == null) {
        break missingId;
      }

      id = R.id.liveStatus;
      ImageView liveStatus = ViewBindings.findChildViewById(rootView, id);
      if (liveStatus == null) {
        break missingId;
      }

      id = R.id.sign;
      TextView sign = ViewBindings.findChildViewById(rootView, id);
      if (sign == null) {
        break missingId;
      }

      id = R.id.signLayout;
      FrameLayout signLayout = ViewBindings.findChildViewById(rootView, id);
      if (signLayout == null) {
        break missingId;
      }

      id = com.lihang.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a ConstraintLayout.
      return new HomeToolsbarItemBinding((ConstraintLayout) rootView, contentLayout, image, isLive,
          liveStatus, sign, signLayout, title);
    }
    // Only a break reaches here: with contentLayout and image found but isLive missing, id is
    // R.id.isLive and its name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
