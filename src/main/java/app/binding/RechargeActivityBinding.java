/*
 * Exposes the activity_recharge views as fields: a LinearLayout root, two ChipGroups, a
 * BannerView, two TextViews and three layout containers. Both inflate overloads inflate the
 * layout, optionally attach it, and call bind, which resolves the eight child ids in declaration
 * order. When all eight are found, bind builds the binding. The first missing id instead ends the
 * search and is reported by name in a NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.view.BannerView;
import com.google.android.material.chip.ChipGroup;

public final class RechargeActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ChipGroup activityGroup;

  @NonNull
  public final FrameLayout activityLayout;

  @NonNull
  public final TextView balance;

  @NonNull
  public final BannerView banner;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ChipGroup rechargeGroup;

  @NonNull
  public final LinearLayout rechargeLayout;

  public RechargeActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ChipGroup activityGroup, @NonNull FrameLayout activityLayout,
      @NonNull TextView balance, @NonNull BannerView banner, @NonNull LinearLayout content,
      @NonNull TextView hint, @NonNull ChipGroup rechargeGroup,
      @NonNull LinearLayout rechargeLayout) {
    this.rootView = rootView;
    this.activityGroup = activityGroup;
    this.activityLayout = activityLayout;
    this.balance = balance;
    this.banner = banner;
    this.content = content;
    this.hint = hint;
    this.rechargeGroup = rechargeGroup;
    this.rechargeLayout = rechargeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only contributes layout params because attachToRoot is false; attaching, when
    // requested, is done by addView and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break carries the current id out of the block; e.g. with activity_group and
    // activity_layout found but balance missing, id equals R.id.balance when the throw runs.
    missingId: {
      id = R.id.activity_group;
      ChipGroup activityGroup = ViewBindings.findChildViewById(rootView, id);
      if (activityGroup == null) {
        break missingId;
      }

      id = R.id.activity_layout;
      FrameLayout activityLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityLayout == null) {
        break missingId;
      }

      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.banner;
      BannerView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // This id comes from com.lihang.R; if the view found under it is not a LinearLayout, the
      // assignment throws ClassCastException.
      id = com.lihang.R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.recharge_group;
      ChipGroup rechargeGroup = ViewBindings.findChildViewById(rootView, id);
      if (rechargeGroup == null) {
        break missingId;
      }

      id = R.id.recharge_layout;
      LinearLayout rechargeLayout = ViewBindings.findChildViewById(rootView, id);
      if (rechargeLayout == null) {
        break missingId;
      }

      // This is reached only when none of the eight lookups broke out; the cast requires the top
      // element to be a LinearLayout.
      return new RechargeActivityBinding((LinearLayout) rootView, activityGroup, activityLayout,
          balance, banner, content, hint, rechargeGroup, rechargeLayout);
    }
    // The numeric id of the failed lookup is resolved to its resource name, so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
