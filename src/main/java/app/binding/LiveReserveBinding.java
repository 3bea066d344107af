/*
 * Binds the activity_live_reserve layout: inflate builds the view tree and hands its root to bind,
 * which finds 37 required child views by id and passes them, with the root, to the constructor.
 * Each view lands in a public final field, so callers reach it without further lookups. bind stops
 * at the first id it cannot find and throws with that id's resource name, so a binding is only
 * returned when every listed view exists.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.view.UserFlagsView;
import com.rendatro.qcy.ui.view.live.LiveSaleLimitedDetailView;
import com.rendatro.qcy.ui.widget.NiceImageView;
import com.lihang.ShadowLayout;

/**
 * View binding for
 * com.rendatro.qcy:layout/activity_live_reserve
 */
public final class LiveReserveBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the view it is given to
   * LinearLayout to fill it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout author;

  @NonNull
  public final NiceImageView authorHead;

  @NonNull
  public final FrameLayout authorLayout;

  /**
   * Filled from the id btn_focus; snake-case ids in the layout become camelCase fields, as
   * user_flags becomes userFlags.
   */
  @NonNull
  public final TextView btnFocus;

  @NonNull
  public final ConstraintLayout clAuthor;

  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * day, hour, minute and second are four separate TextViews, each bound by its own id and each
   * required by bind.
   */
  @NonNull
  public final TextView day;

  /**
   * Declared as plain View, so any view class under the divider id satisfies bind; only its
   * presence is checked.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView follower;

  @NonNull
  public final TextView hour;

  @NonNull
  public final ImageView imageContent;

  @NonNull
  public final TextView limitTypeCoin2;

  @NonNull
  public final LinearLayout limitTypeLayout;

  @NonNull
  public final LinearLayout layoutLimitedStartTime;

  /**
   * Also a plain View, checked only for presence like divider.
   */
  @NonNull
  public final View limitTypeStubView;

  @NonNull
  public final TextView liveAuthor;

  @NonNull
  public final ImageView liveCover;

  @NonNull
  public final TextView liveReserve;

  @NonNull
  public final LinearLayout liveReserveLayout;

  /**
   * findChildViewById returns a generic type, so the view under this id is cast to ShadowLayout at
   * assignment in bind; a different class there fails with ClassCastException.
   */
  @NonNull
  public final ShadowLayout liveSaleLimitLayout;

  /**
   * An app view class from the ui.view.live package, found by id like every other field rather
   * than created here.
   */
  @NonNull
  public final LiveSaleLimitedDetailView liveSaleLimitedView;

  @NonNull
  public final TextView liveStartTime;

  @NonNull
  public final TextView liveStatus;

  @NonNull
  public final TextView liveTime;

  @NonNull
  public final TextView liveTitle;

  @NonNull
  public final LinearLayout llPay;

  @NonNull
  public final TextView minute;

  @NonNull
  public final LinearLayout openVipLayout;

  @NonNull
  public final TextView openVipTips;

  @NonNull
  public final TextView profile;

  @NonNull
  public final TextView reservationPersonNum;

  /**
   * Filled through the id constant in com.lihang.R rather than the app's R.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView second;

  @NonNull
  public final TextView tryTime;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final UserFlagsView userFlags;

  @NonNull
  public final TextView vipPrice;

  /**
   * Stores every view without checking it; only bind guarantees all 38 references are non-null, so
   * a direct caller must supply them itself.
   */
  public LiveReserveBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout author, @NonNull NiceImageView authorHead,
      @NonNull FrameLayout authorLayout, @NonNull TextView btnFocus,
      @NonNull ConstraintLayout clAuthor, @NonNull ConstraintLayout clRoot,
      @NonNull TextView day, @NonNull View divider, @NonNull TextView follower,
      @NonNull TextView hour, @NonNull ImageView imageContent,
      @NonNull TextView limitTypeCoin2, @NonNull LinearLayout limitTypeLayout,
      @NonNull LinearLayout layoutLimitedStartTime,
      @NonNull View limitTypeStubView, @NonNull TextView liveAuthor, @NonNull ImageView liveCover,
      @NonNull TextView liveReserve, @NonNull LinearLayout liveReserveLayout,
      @NonNull ShadowLayout liveSaleLimitLayout,
      @NonNull LiveSaleLimitedDetailView liveSaleLimitedView, @NonNull TextView liveStartTime,
      @NonNull TextView liveStatus, @NonNull TextView liveTime, @NonNull TextView liveTitle,
      @NonNull LinearLayout llPay, @NonNull TextView minute, @NonNull LinearLayout openVipLayout,
      @NonNull TextView openVipTips, @NonNull TextView profile,
      @NonNull TextView reservationPersonNum, @NonNull ScrollView scrollView,
      @NonNull TextView second, @NonNull TextView tryTime, @NonNull TextView tvCoin,
      @NonNull UserFlagsView userFlags, @NonNull TextView vipPrice) {
    // Assignments mirror the parameter list one to one; a view added to the layout needs a field,
    // a parameter, an assignment and a lookup in bind.
    this.rootView = rootView;
    this.author = author;
    this.authorHead = authorHead;
    this.authorLayout = authorLayout;
    this.btnFocus = btnFocus;
    this.clAuthor = clAuthor;
    this.clRoot = clRoot;
    this.day = day;
    this.divider = divider;
    this.follower = follower;
    this.hour = hour;
    this.imageContent = imageContent;
    this.limitTypeCoin2 = limitTypeCoin2;
    this.limitTypeLayout = limitTypeLayout;
    this.layoutLimitedStartTime = layoutLimitedStartTime;
    this.limitTypeStubView = limitTypeStubView;
    this.liveAuthor = liveAuthor;
    this.liveCover = liveCover;
    this.liveReserve = liveReserve;
    this.liveReserveLayout = liveReserveLayout;
    this.liveSaleLimitLayout = liveSaleLimitLayout;
    this.liveSaleLimitedView = liveSaleLimitedView;
    this.liveStartTime = liveStartTime;
    this.liveStatus = liveStatus;
    this.liveTime = liveTime;
    this.liveTitle = liveTitle;
    this.llPay = llPay;
    this.minute = minute;
    this.openVipLayout = openVipLayout;
    this.openVipTips = openVipTips;
    this.profile = profile;
    this.reservationPersonNum = reservationPersonNum;
    this.scrollView = scrollView;
    this.second = second;
    this.tryTime = tryTime;
    this.tvCoin = tvCoin;
    this.userFlags = userFlags;
    this.vipPrice = vipPrice;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the root of the tree
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is created without layout params from a parent and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static LiveReserveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveReserveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the inflater returns the layout's own root
    // rather than the parent; parent still lets it build matching layout params. attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_live_reserve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child throws only once the root has already been added
    // to the parent.
    return bind(root);
  }

  /**
   * Looks up children in field order; each result is cast to its local's type through the generic
   * return of findChildViewById, and the first null leaves the labeled block with id still naming
   * that view.
   */
  @NonNull
  public static LiveReserveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A break skips the return at the block's end and falls through to the error code below; only
    // finishing every lookup returns a binding.
    missingId: {
      id = R.id.author;
      // findChildViewById searches the children of rootView, so a view with this id at the root
      // itself does not count.
      ConstraintLayout author = ViewBindings.findChildViewById(rootView, R.id.author);
      if (author == null) {
        break missingId;
      }

      // Example: if only authorHead is missing, author is found, id becomes R.id.authorHead, the
      // lookup returns null and break leaves the block, so the remaining 35 lookups never run.
      id = R.id.authorHead;
      NiceImageView authorHead = ViewBindings.findChildViewById(rootView, R.id.authorHead);
      if (authorHead == null) {
        break missingId;
      }

      id = R.id.authorLayout;
      FrameLayout authorLayout = ViewBindings.findChildViewById(rootView, R.id.authorLayout);
      if (authorLayout == null) {
        break missingId;
      }

      id = R.id.btn_focus;
      TextView btnFocus = ViewBindings.findChildViewById(rootView, R.id.btn_focus);
      if (btnFocus == null) {
        break missingId;
      }

      id = R.id.clAuthor;
      ConstraintLayout clAuthor = ViewBindings.findChildViewById(rootView, R.id.clAuthor);
      if (clAuthor == null) {
        break missingId;
      }

      id = R.id.clRoot;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, R.id.clRoot);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, R.id.day);
      if (day == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.follower;
      TextView follower = ViewBindings.findChildViewById(rootView, R.id.follower);
      if (follower == null) {
        break missingId;
      }

      id = R.id.hour;
      TextView hour = ViewBindings.findChildViewById(rootView, R.id.hour);
      if (hour == null) {
        break missingId;
      }

      id = R.id.imageContent;
      ImageView imageContent = ViewBindings.findChildViewById(rootView, R.id.imageContent);
      if (imageContent == null) {
        break missingId;
      }

      id = R.id.limitTypeCoin2;
      TextView limitTypeCoin2 = ViewBindings.findChildViewById(rootView, R.id.limitTypeCoin2);
      if (limitTypeCoin2 == null) {
        break missingId;
      }

      id = R.id.limitTypeLayout;
      LinearLayout limitTypeLayout = ViewBindings.findChildViewById(rootView, R.id.limitTypeLayout);
      if (limitTypeLayout == null) {
        break missingId;
      }

      id = R.id.layoutLimitedStartTime;
      LinearLayout layoutLimitedStartTime = ViewBindings.findChildViewById(rootView, R.id.layoutLimitedStartTime);
      if (layoutLimitedStartTime == null) {
        break missingId;
      }

      id = R.id.limitTypeStubView;
      View limitTypeStubView = ViewBindings.findChildViewById(rootView, R.id.limitTypeStubView);
      if (limitTypeStubView == null) {
        break missingId;
      }

      id = R.id.liveAuthor;
      TextView liveAuthor = ViewBindings.findChildViewById(rootView, R.id.liveAuthor);
      if (liveAuthor == null) {
        break missingId;
      }

      id = R.id.liveCover;
      ImageView liveCover = ViewBindings.findChildViewById(rootView, R.id.liveCover);
      if (liveCover == null) {
        break missingId;
      }

      id = R.id.liveReserve;
      TextView liveReserve = ViewBindings.findChildViewById(rootView, R.id.liveReserve);
      if (liveReserve == null) {
        break missingId;
      }

      id = R.id.liveReserveLayout;
      LinearLayout liveReserveLayout = ViewBindings.findChildViewById(rootView, R.id.liveReserveLayout);
      if (liveReserveLayout == null) {
        break missingId;
      }

      id = R.id.liveSaleLimitLayout;
      ShadowLayout liveSaleLimitLayout = ViewBindings.findChildViewById(rootView, R.id.liveSaleLimitLayout);
      if (liveSaleLimitLayout == null) {
        break missingId;
      }

      // liveSaleLimitLayout and liveSaleLimitedView are distinct ids with distinct types; each
      // lookup casts to its own type.
      id = R.id.liveSaleLimitedView;
      LiveSaleLimitedDetailView liveSaleLimitedView = ViewBindings.findChildViewById(rootView, R.id.liveSaleLimitedView);
      if (liveSaleLimitedView == null) {
        break missingId;
      }

      id = R.id.liveStartTime;
      TextView liveStartTime = ViewBindings.findChildViewById(rootView, R.id.liveStartTime);
      if (liveStartTime == null) {
        break missingId;
      }

      id = R.id.liveStatus;
      TextView liveStatus = ViewBindings.findChildViewById(rootView, R.id.liveStatus);
      if (liveStatus == null) {
        break missingId;
      }

      id = R.id.liveTime;
      TextView liveTime = ViewBindings.findChildViewById(rootView, R.id.liveTime);
      if (liveTime == null) {
        break missingId;
      }

      id = R.id.liveTitle;
      TextView liveTitle = ViewBindings.findChildViewById(rootView, R.id.liveTitle);
      if (liveTitle == null) {
        break missingId;
      }

      id = R.id.llPay;
      LinearLayout llPay = ViewBindings.findChildViewById(rootView, R.id.llPay);
      if (llPay == null) {
        break missingId;
      }

      id = R.id.minute;
      TextView minute = ViewBindings.findChildViewById(rootView, R.id.minute);
      if (minute == null) {
        break missingId;
      }

      id = R.id.openVipLayout;
      LinearLayout openVipLayout = ViewBindings.findChildViewById(rootView, R.id.openVipLayout);
      if (openVipLayout == null) {
        break missingId;
      }

      id = R.id.openVipTips;
      TextView openVipTips = ViewBindings.findChildViewById(rootView, R.id.openVipTips);
      if (openVipTips == null) {
        break missingId;
      }

      id = R.id.profile;
      TextView profile = ViewBindings.findChildViewById(rootView, R.id.profile);
      if (profile == null) {
        break missingId;
      }

      id = R.id.reservationPersonNum;
      TextView reservationPersonNum = ViewBindings.findChildViewById(rootView, R.id.reservationPersonNum);
      if (reservationPersonNum == null) {
        break missingId;
      }

      // This id constant comes from com.lihang.R, not the app's R, and a missing view here is
      // reported under that constant's resource name.
      id = com.lihang.R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, com.lihang.R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.second;
      TextView second = ViewBindings.findChildViewById(rootView, R.id.second);
      if (second == null) {
        break missingId;
      }

      id = R.id.tryTime;
      TextView tryTime = ViewBindings.findChildViewById(rootView, R.id.tryTime);
      if (tryTime == null) {
        break missingId;
      }

      id = R.id.tvCoin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, R.id.tvCoin);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.user_flags;
      UserFlagsView userFlags = ViewBindings.findChildViewById(rootView, R.id.user_flags);
      if (userFlags == null) {
        break missingId;
      }

      // vipPrice is the last lookup, so reaching the return below means all 37 were found.
      id = R.id.vipPrice;
      TextView vipPrice = ViewBindings.findChildViewById(rootView, R.id.vipPrice);
      if (vipPrice == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top view is not a
      // LinearLayout. Arguments must follow the constructor's parameter order; most are TextViews,
      // so a swapped pair would compile and bind the wrong views.
      return new LiveReserveBinding((LinearLayout) rootView, author, authorHead, authorLayout,
          btnFocus, clAuthor, clRoot, day, divider, follower, hour, imageContent, limitTypeCoin2,
          limitTypeLayout, layoutLimitedStartTime, limitTypeStubView, liveAuthor, liveCover, liveReserve, liveReserveLayout,
          liveSaleLimitLayout, liveSaleLimitedView, liveStartTime, liveStatus, liveTime, liveTitle,
          llPay, minute, openVipLayout, openVipTips, profile, reservationPersonNum, scrollView,
          second, tryTime, tvCoin, userFlags, vipPrice);
    }
    // Reached only through a break. id holds the last constant assigned, and getResourceName turns
    // it into a name of the form package:id/entry, ending in id/vipPrice when vipPrice alone is
    // absent; an id unknown to these resources makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying that name, not as a null return, so
    // neither bind nor inflate ever hands back a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
