/*
 * Collects the thirteen views of the activity_vip_center layout into final fields so callers reach
 * them without findViewById. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up each of the twelve child ids in a fixed order and builds the binding only
 * once all of them are found. The first absent id stops the lookups and becomes a
 * NullPointerException carrying that id's resource name, while a root that is not a FrameLayout
 * fails with ClassCastException instead.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

/**
 * Binds activity_vip_center: the scrolling VIP centre (user, VIP cards, rights, recommendations, phone) inside container, which the loading view covers; cover lies over it.
 */
public final class ActivityVipCenterBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts the view it was given rather than
   * looking this one up.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView historyVip;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout recommendContainer;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tel;

  @NonNull
  public final LinearLayout vipCardContainer;

  @NonNull
  public final TextView vipCount;

  /**
   * Stores the views as given without checking them; bind is the path that finds each one under
   * the same root.
   */
  public ActivityVipCenterBinding(@NonNull FrameLayout rootView, @NonNull ImageView avatar, @NonNull FrameLayout container, @NonNull LinearLayout contentLayout, @NonNull ImageView cover, @NonNull TextView historyVip, @NonNull TextView name, @NonNull LinearLayout recommendContainer, @NonNull LinearLayout rightContainer, @NonNull ScrollView scrollView, @NonNull TextView tel, @NonNull LinearLayout vipCardContainer, @NonNull TextView vipCount) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.container = container;
    this.contentLayout = contentLayout;
    this.cover = cover;
    this.historyVip = historyVip;
    this.name = name;
    this.recommendContainer = recommendContainer;
    this.rightContainer = rightContainer;
    this.scrollView = scrollView;
    this.tel = tel;
    this.vipCardContainer = vipCardContainer;
    this.vipCount = vipCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params, so the layout_ attributes on its XML root are
    // dropped when it is inflated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false here so inflate returns the layout's own root, not parent; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_vip_center, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipCenterBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; breaking out of the labelled block skips the return
    // and leaves that id for the error message below.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.historyVip;
      TextView historyVip = ViewBindings.findChildViewById(rootView, id);
      if (historyVip == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.recommendContainer;
      LinearLayout recommendContainer = ViewBindings.findChildViewById(rootView, id);
      if (recommendContainer == null) {
        break missingId;
      }

      id = R.id.rightContainer;
      LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tel;
      TextView tel = ViewBindings.findChildViewById(rootView, id);
      if (tel == null) {
        break missingId;
      }

      id = R.id.vipCardContainer;
      LinearLayout vipCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipCardContainer == null) {
        break missingId;
      }

      id = R.id.vipCount;
      TextView vipCount = ViewBindings.findChildViewById(rootView, id);
      if (vipCount == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded.
      return new ActivityVipCenterBinding((FrameLayout) rootView, avatar, container, contentLayout, cover, historyVip, name, recommendContainer, rightContainer, scrollView, tel, vipCardContainer, vipCount);
    }
    // For example, if avatar is found but container is not, id still holds R.id.container and the
    // message ends with that id's full resource name, the package followed by :id/container; the
    // views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
