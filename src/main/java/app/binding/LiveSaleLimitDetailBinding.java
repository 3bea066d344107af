/*
 * Binds the layout_live_sale_limit_detail tree into a holder of fourteen child views plus the root
 * ConstraintLayout. inflate creates the tree detached and optionally adds it to a parent. bind
 * then looks up every child by id in a fixed order and builds the holder only when all are
 * present. The first absent id stops the lookups and is reported by resource name in a
 * NullPointerException, so a returned holder has every field set.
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
import com.rendatro.qcy.ui.widget.LiveLimitProgressBar;

public final class LiveSaleLimitDetailBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot. bind casts the given view to ConstraintLayout, so
   * binding a view of another class throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLimitType;

  @NonNull
  public final TextView limitDay;

  @NonNull
  public final TextView limitHour;

  @NonNull
  public final TextView limitMinute;

  @NonNull
  public final TextView limitNum;

  @NonNull
  public final TextView limitSecond;

  @NonNull
  public final TextView limitTypeBuyNum1;

  @NonNull
  public final TextView limitTypeBuyNum2;

  @NonNull
  public final TextView limitTypeCoin;

  @NonNull
  public final LinearLayout limitTypeLayout1;

  @NonNull
  public final ConstraintLayout limitTypeLayout2;

  /**
   * Custom widget type. The generic result of findChildViewById is cast to this class at the
   * assignment in bind, so a view with this id of another class fails there with
   * ClassCastException.
   */
  @NonNull
  public final LiveLimitProgressBar liveLimitProgressBar;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final ConstraintLayout topLayout;

  public LiveSaleLimitDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLimitType, @NonNull TextView limitDay, @NonNull TextView limitHour,
      @NonNull TextView limitMinute, @NonNull TextView limitNum, @NonNull TextView limitSecond,
      @NonNull TextView limitTypeBuyNum1, @NonNull TextView limitTypeBuyNum2,
      @NonNull TextView limitTypeCoin, @NonNull LinearLayout limitTypeLayout1,
      @NonNull ConstraintLayout limitTypeLayout2, @NonNull LiveLimitProgressBar liveLimitProgressBar,
      @NonNull LinearLayout timeLayout, @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.ivLimitType = ivLimitType;
    this.limitDay = limitDay;
    this.limitHour = limitHour;
    this.limitMinute = limitMinute;
    this.limitNum = limitNum;
    this.limitSecond = limitSecond;
    this.limitTypeBuyNum1 = limitTypeBuyNum1;
    this.limitTypeBuyNum2 = limitTypeBuyNum2;
    this.limitTypeCoin = limitTypeCoin;
    this.limitTypeLayout1 = limitTypeLayout1;
    this.limitTypeLayout2 = limitTypeLayout2;
    this.liveLimitProgressBar = liveLimitProgressBar;
    this.timeLayout = timeLayout;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveSaleLimitDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveSaleLimitDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the returned root is the layout's own top view and never the
    // parent; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.layout_live_sale_limit_detail, parent, false);
    // Attaching is done by hand after inflation, and with attachToParent true a null parent fails
    // on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveSaleLimitDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step records the id before looking it up, so when a break leaves the block, id names
    // exactly the view that was missing. Example: if the first five lookups succeed and
    // limitSecond is absent, id is R.id.limitSecond and the later lookups never run.
    missingId: {
      id = R.id.ivLimitType;
      ImageView ivLimitType = ViewBindings.findChildViewById(rootView, id);
      if (ivLimitType == null) {
        break missingId;
      }

      id = R.id.limitDay;
      TextView limitDay = ViewBindings.findChildViewById(rootView, id);
      if (limitDay == null) {
        break missingId;
      }

      id = R.id.limitHour;
      TextView limitHour = ViewBindings.findChildViewById(rootView, id);
      if (limitHour == null) {
        break missingId;
      }

      id = R.id.limitMinute;
      TextView limitMinute = ViewBindings.findChildViewById(rootView, id);
      if (limitMinute == null) {
        break missingId;
      }

      id = R.id.limitNum;
      TextView limitNum = ViewBindings.findChildViewById(rootView, id);
      if (limitNum == null) {
        break missingId;
      }

      id = R.id.limitSecond;
      TextView limitSecond = ViewBindings.findChildViewById(rootView, id);
      if (limitSecond == null) {
        break missingId;
      }

      id = R.id.limitTypeBuyNum1;
      TextView limitTypeBuyNum1 = ViewBindings.findChildViewById(rootView, id);
      if (limitTypeBuyNum1 == null) {
        break missingId;
      }

      id = R.id.limitTypeBuyNum2;
      TextView limitTypeBuyNum2 = ViewBindings.findChildViewById(rootView, id);
      if (limitTypeBuyNum2 == null) {
        break missingId;
      }

      id = R.id.limitTypeCoin;
      TextView limitTypeCoin = ViewBindings.findChildViewById(rootView, id);
      if (limitTypeCoin == null) {
        break missingId;
      }

      id = R.id.limitTypeLayout1;
      LinearLayout limitTypeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (limitTypeLayout1 == null) {
        break missingId;
      }

      id = R.id.limitTypeLayout2;
      ConstraintLayout limitTypeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (limitTypeLayout2 == null) {
        break missingId;
      }

      id = R.id.liveLimitProgressBar;
      LiveLimitProgressBar liveLimitProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (liveLimitProgressBar == null) {
        break missingId;
      }

      id = R.id.timeLayout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view, and the order of the arguments must
      // match the constructor's.
      return new LiveSaleLimitDetailBinding((ConstraintLayout) rootView, ivLimitType, limitDay,
          limitHour, limitMinute, limitNum, limitSecond, limitTypeBuyNum1, limitTypeBuyNum2,
          limitTypeCoin, limitTypeLayout1, limitTypeLayout2, liveLimitProgressBar, timeLayout,
          topLayout);
    }
    // getResourceName turns the int id into its full resource name, so the message shows the id's
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
