/*
 * Wraps the item_live_sale_limit_image_loader layout in typed references: a ConstraintLayout root
 * and ten children, among them a LiveSaleLimitedView and two nested ConstraintLayouts, liveStatus1
 * and llBg. Both inflate overloads build the view tree with attachToRoot false and hand it to
 * bind, which resolves every child before constructing the binding. If any lookup misses, no
 * binding is made and a NullPointerException carries the missing id's resource name. Code holding
 * an instance can therefore use all eleven fields without null checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.view.live.LiveSaleLimitedView;

/**
 * View binding for the item_live_sale_limit_image_loader layout.
 */
public final class LiveSaleLimitImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView liveCover;

  @NonNull
  public final ImageView liveFire;

  @NonNull
  public final ImageView liveIcon1;

  @NonNull
  public final TextView liveNum;

  @NonNull
  public final LiveSaleLimitedView liveSaleLimitedView;

  @NonNull
  public final ImageView liveStatus;

  /**
   * liveStatus1 is a ConstraintLayout inside the root, while liveStatus is an ImageView. The two
   * are separate ids and separate fields.
   */
  @NonNull
  public final ConstraintLayout liveStatus1;

  @NonNull
  public final TextView liveTime;

  @NonNull
  public final TextView liveTitle;

  @NonNull
  public final ConstraintLayout llBg;

  public LiveSaleLimitImageBinding(@NonNull ConstraintLayout root, @NonNull ImageView liveCover,
      @NonNull ImageView liveFire, @NonNull ImageView liveIcon1, @NonNull TextView liveNum,
      @NonNull LiveSaleLimitedView liveSaleLimitedView, @NonNull ImageView liveStatus,
      @NonNull ConstraintLayout liveStatus1, @NonNull TextView liveTime,
      @NonNull TextView liveTitle, @NonNull ConstraintLayout llBg) {
    this.root = root;
    this.liveCover = liveCover;
    this.liveFire = liveFire;
    this.liveIcon1 = liveIcon1;
    this.liveNum = liveNum;
    this.liveSaleLimitedView = liveSaleLimitedView;
    this.liveStatus = liveStatus;
    this.liveStatus1 = liveStatus1;
    this.liveTime = liveTime;
    this.liveTitle = liveTitle;
    this.llBg = llBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveSaleLimitImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Suited to views with no parent yet. The root's layout_ attributes are dropped because no
    // parent is passed to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveSaleLimitImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_sale_limit_image_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveSaleLimitImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // All ten ids here come from com.rendatro.qcy.R, imported as R. Lookups run in field order,
      // so the exception reports the first absent id in this sequence.
      id = R.id.liveCover;
      ImageView liveCover = ViewBindings.findChildViewById(rootView, id);
      if (liveCover == null) {
        break missingId;
      }

      id = R.id.liveFire;
      ImageView liveFire = ViewBindings.findChildViewById(rootView, id);
      if (liveFire == null) {
        break missingId;
      }

      id = R.id.liveIcon1;
      ImageView liveIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (liveIcon1 == null) {
        break missingId;
      }

      id = R.id.liveNum;
      TextView liveNum = ViewBindings.findChildViewById(rootView, id);
      if (liveNum == null) {
        break missingId;
      }

      id = R.id.liveSaleLimitedView;
      LiveSaleLimitedView liveSaleLimitedView = ViewBindings.findChildViewById(rootView, id);
      if (liveSaleLimitedView == null) {
        break missingId;
      }

      id = R.id.liveStatus;
      ImageView liveStatus = ViewBindings.findChildViewById(rootView, id);
      if (liveStatus == null) {
        break missingId;
      }

      id = R.id.liveStatus1;
      // A nested ConstraintLayout found this way is one of the children, not the root.
      // findChildViewById never matches rootView itself, and the root is cast separately below.
      ConstraintLayout liveStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (liveStatus1 == null) {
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

      id = R.id.ll_bg;
      ConstraintLayout llBg = ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout. Reaching this line means all ten lookups succeeded.
      return new LiveSaleLimitImageBinding((ConstraintLayout) rootView, liveCover, liveFire,
          liveIcon1, liveNum, liveSaleLimitedView, liveStatus, liveStatus1, liveTime, liveTitle,
          llBg);
    }
    // getResourceName returns a name of the form package:id/entry; when only the last lookup
    // misses, the name ends in id/ll_bg. If the id is not in the app's resources, getResourceName
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
