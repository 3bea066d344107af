/*
 * Binds the live_bottom_layout layout, a LinearLayout root with eleven required children: frames,
 * image views, text views, a ConstraintLayout and a plain View. The inflate overloads create the
 * tree and call bind. bind looks up each child by id in field order and passes all eleven to the
 * constructor, or throws on the first one that is absent. Fields are final, so the binding stays
 * tied to the tree it was built from.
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

public final class LiveBottomLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout bigCastLayout;

  @NonNull
  public final TextView editText;

  @NonNull
  public final ImageView ivActivity;

  @NonNull
  public final ImageView ivOnlyShowBigCast;

  @NonNull
  public final FrameLayout likeBottomLayout;

  @NonNull
  public final TextView likeNum;

  @NonNull
  public final ImageView liveReplyMe;

  @NonNull
  public final ConstraintLayout replyMeLayout;

  /**
   * Typed only as View, so any widget carrying the replyMeRedPoint id satisfies the lookup.
   */
  @NonNull
  public final View replyMeRedPoint;

  @NonNull
  public final FrameLayout stockLayout;

  @NonNull
  public final TextView stockNum;

  /**
   * The argument order matches the field order and the order bind uses. Adding a view means
   * changing the field, this signature and the bind call together.
   */
  public LiveBottomLayoutBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bigCastLayout,
      @NonNull TextView editText, @NonNull ImageView ivActivity,
      @NonNull ImageView ivOnlyShowBigCast, @NonNull FrameLayout likeBottomLayout,
      @NonNull TextView likeNum, @NonNull ImageView liveReplyMe,
      @NonNull ConstraintLayout replyMeLayout, @NonNull View replyMeRedPoint,
      @NonNull FrameLayout stockLayout, @NonNull TextView stockNum) {
    this.rootView = rootView;
    this.bigCastLayout = bigCastLayout;
    this.editText = editText;
    this.ivActivity = ivActivity;
    this.ivOnlyShowBigCast = ivOnlyShowBigCast;
    this.likeBottomLayout = likeBottomLayout;
    this.likeNum = likeNum;
    this.liveReplyMe = liveReplyMe;
    this.replyMeLayout = replyMeLayout;
    this.replyMeRedPoint = replyMeRedPoint;
    this.stockLayout = stockLayout;
    this.stockNum = stockNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is built without a container's layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; the attach happens in the addView below, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.live_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveBottomLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // id is overwritten before each of the eleven lookups. A break therefore leaves it on the
    // first missing view. For example, if likeNum is absent, liveReplyMe through stockNum are
    // never searched and the message names likeNum. A view found under an id but of a different
    // type throws ClassCastException at its assignment.
    missingId: {
      id = R.id.bigCastLayout;
      FrameLayout bigCastLayout = ViewBindings.findChildViewById(rootView, id);
      if (bigCastLayout == null) {
        break missingId;
      }

      id = R.id.editText;
      TextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.ivActivity;
      ImageView ivActivity = ViewBindings.findChildViewById(rootView, id);
      if (ivActivity == null) {
        break missingId;
      }

      id = R.id.ivOnlyShowBigCast;
      ImageView ivOnlyShowBigCast = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlyShowBigCast == null) {
        break missingId;
      }

      id = R.id.likeBottomLayout;
      FrameLayout likeBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeBottomLayout == null) {
        break missingId;
      }

      id = R.id.likeNum;
      TextView likeNum = ViewBindings.findChildViewById(rootView, id);
      if (likeNum == null) {
        break missingId;
      }

      id = R.id.liveReplyMe;
      ImageView liveReplyMe = ViewBindings.findChildViewById(rootView, id);
      if (liveReplyMe == null) {
        break missingId;
      }

      id = R.id.replyMeLayout;
      // ConstraintLayout comes from androidx, so the view with this id must be that class or a
      // subclass of it for the assignment to succeed.
      ConstraintLayout replyMeLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyMeLayout == null) {
        break missingId;
      }

      id = R.id.replyMeRedPoint;
      View replyMeRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (replyMeRedPoint == null) {
        break missingId;
      }

      id = R.id.stockLayout;
      FrameLayout stockLayout = ViewBindings.findChildViewById(rootView, id);
      if (stockLayout == null) {
        break missingId;
      }

      id = R.id.stockNum;
      TextView stockNum = ViewBindings.findChildViewById(rootView, id);
      if (stockNum == null) {
        break missingId;
      }

      // This return is reached only after all eleven lookups succeed; the cast requires a
      // LinearLayout root.
      return new LiveBottomLayoutBinding((LinearLayout) rootView, bigCastLayout, editText,
          ivActivity, ivOnlyShowBigCast, likeBottomLayout, likeNum, liveReplyMe, replyMeLayout,
          replyMeRedPoint, stockLayout, stockNum);
    }
    // Only reached through a break, so id always holds the id of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
