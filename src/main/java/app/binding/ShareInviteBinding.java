/*
 * Maps activity_share_invite onto thirteen typed child views under a LinearLayout root: five
 * TextViews, six LinearLayouts, one ImageView and one FrameLayout. Both inflate overloads reach
 * bind, which resolves the ids in a fixed order from author through wx_friends. It stops at the
 * first missing one with a NullPointerException naming it. The constructor runs only when all
 * thirteen resolve, so no field of a returned binding is null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class ShareInviteBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView author;

  @NonNull
  public final TextView inviteCode;

  @NonNull
  public final LinearLayout inviteCover;

  @NonNull
  public final ImageView letterBackground;

  @NonNull
  public final FrameLayout mainLayout;

  @NonNull
  public final TextView nick;

  @NonNull
  public final LinearLayout qq;

  @NonNull
  public final LinearLayout saveImage;

  @NonNull
  public final LinearLayout sina;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView words;

  @NonNull
  public final LinearLayout wxCircle;

  @NonNull
  public final LinearLayout wxFriends;

  /**
   * The constructor stores the views as given and checks nothing; bind guarantees the arguments
   * are non-null. Several parameters share a type, so swapped arguments in a direct call would
   * compile and silently bind the wrong views.
   */
  public ShareInviteBinding(@NonNull LinearLayout rootView, @NonNull TextView author,
      @NonNull TextView inviteCode, @NonNull LinearLayout inviteCover,
      @NonNull ImageView letterBackground, @NonNull FrameLayout mainLayout,
      @NonNull TextView nick, @NonNull LinearLayout qq, @NonNull LinearLayout saveImage,
      @NonNull LinearLayout sina, @NonNull TextView textView5, @NonNull TextView words,
      @NonNull LinearLayout wxCircle, @NonNull LinearLayout wxFriends) {
    // The fields are final, so a binding always refers to the views it was built with, and binding
    // a new tree needs a new instance.
    this.rootView = rootView;
    this.author = author;
    this.inviteCode = inviteCode;
    this.inviteCover = inviteCover;
    this.letterBackground = letterBackground;
    this.mainLayout = mainLayout;
    this.nick = nick;
    this.qq = qq;
    this.saveImage = saveImage;
    this.sina = sina;
    this.textView5 = textView5;
    this.words = words;
    this.wxCircle = wxCircle;
    this.wxFriends = wxFriends;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater only borrows parent's layout parameters. With
    // attachToParent true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_share_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareInviteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The checks run in this order, so when several views are missing the message names the
    // earliest. For example, with both nick and sina gone it reports nick.
    missingId: {
      id = R.id.author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.invite_code;
      TextView inviteCode = ViewBindings.findChildViewById(rootView, id);
      if (inviteCode == null) {
        break missingId;
      }

      id = R.id.invite_cover;
      LinearLayout inviteCover = ViewBindings.findChildViewById(rootView, id);
      if (inviteCover == null) {
        break missingId;
      }

      id = R.id.letter_background;
      ImageView letterBackground = ViewBindings.findChildViewById(rootView, id);
      if (letterBackground == null) {
        break missingId;
      }

      id = R.id.main_layout;
      // main_layout is bound as a FrameLayout here but as a LinearLayout in ActivityVerifyPhoneBinding. A
      // layout giving it another class throws ClassCastException on this assignment.
      FrameLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.nick;
      TextView nick = ViewBindings.findChildViewById(rootView, id);
      if (nick == null) {
        break missingId;
      }

      // qq, save_image, sina, wx_circle and wx_friends are all bound as LinearLayout. A layout
      // using another container class for any of them throws ClassCastException on that
      // assignment.
      id = R.id.qq;
      LinearLayout qq = ViewBindings.findChildViewById(rootView, id);
      if (qq == null) {
        break missingId;
      }

      id = R.id.save_image;
      LinearLayout saveImage = ViewBindings.findChildViewById(rootView, id);
      if (saveImage == null) {
        break missingId;
      }

      id = R.id.sina;
      LinearLayout sina = ViewBindings.findChildViewById(rootView, id);
      if (sina == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.words;
      TextView words = ViewBindings.findChildViewById(rootView, id);
      if (words == null) {
        break missingId;
      }

      id = R.id.wx_circle;
      LinearLayout wxCircle = ViewBindings.findChildViewById(rootView, id);
      if (wxCircle == null) {
        break missingId;
      }

      id = R.id.wx_friends;
      LinearLayout wxFriends = ViewBindings.findChildViewById(rootView, id);
      if (wxFriends == null) {
        break missingId;
      }

      // Only after all thirteen lookups succeed is the root cast to LinearLayout. A different
      // top-level class therefore throws ClassCastException even though every child was found.
      return new ShareInviteBinding((LinearLayout) rootView, author, inviteCode, inviteCover,
          letterBackground, mainLayout, nick, qq, saveImage, sina, textView5, words, wxCircle,
          wxFriends);
    }
    // getResourceName gives the id's package:type/entry name, so a missing invite_code is reported
    // by that name rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
