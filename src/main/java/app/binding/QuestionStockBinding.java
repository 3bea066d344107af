/*
 * Binds the include_question_stock layout: a LinearLayout root with fifteen required children,
 * including a CircleImgView avatar icon and a Wgfft voice view. The inflate methods create the
 * view and hand it to bind, and bind can also run on a view the caller already has. Each id is
 * resolved in turn; the binding is built only when all fifteen are present, and the first absent
 * id is named in a NullPointerException.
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
import com.rendatro.qcy.ui.widget.CircleImgView;
import com.rendatro.qcy.ui.widget.Wgfft;

public final class QuestionStockBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * avatar is a FrameLayout container here, while the image itself is bound separately as
   * avatarIcon.
   */
  @NonNull
  public final FrameLayout avatar;

  @NonNull
  public final CircleImgView avatarIcon;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView hat;

  @NonNull
  public final TextView intro;

  @NonNull
  public final TextView like;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView question;

  @NonNull
  public final TextView see;

  @NonNull
  public final TextView spend;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView vip;

  @NonNull
  public final Wgfft voice;

  @NonNull
  public final LinearLayout voiceLayout;

  public QuestionStockBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout avatar,
      @NonNull CircleImgView avatarIcon, @NonNull LinearLayout bottomLayout, @NonNull TextView hat,
      @NonNull TextView intro, @NonNull TextView like, @NonNull TextView name,
      @NonNull TextView price, @NonNull TextView question, @NonNull TextView see,
      @NonNull TextView spend, @NonNull TextView time, @NonNull ImageView vip,
      @NonNull Wgfft voice, @NonNull LinearLayout voiceLayout) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarIcon = avatarIcon;
    this.bottomLayout = bottomLayout;
    this.hat = hat;
    this.intro = intro;
    this.like = like;
    this.name = name;
    this.price = price;
    this.question = question;
    this.see = see;
    this.spend = spend;
    this.time = time;
    this.vip = vip;
    this.voice = voice;
    this.voiceLayout = voiceLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params during inflation; attaching is left to the
    // following check.
    View root = inflater.inflate(R.layout.include_question_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionStockBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.avatar;
      FrameLayout avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_icon;
      CircleImgView avatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (avatarIcon == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.hat;
      TextView hat = ViewBindings.findChildViewById(rootView, id);
      if (hat == null) {
        break missingId;
      }

      id = R.id.intro;
      TextView intro = ViewBindings.findChildViewById(rootView, id);
      if (intro == null) {
        break missingId;
      }

      id = R.id.like;
      TextView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // The field is called question, but the id it reads is quetion, so a layout must use quetion
      // for this lookup to succeed.
      id = R.id.quetion;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.see;
      TextView see = ViewBindings.findChildViewById(rootView, id);
      if (see == null) {
        break missingId;
      }

      id = R.id.spend;
      TextView spend = ViewBindings.findChildViewById(rootView, id);
      if (spend == null) {
        break missingId;
      }

      // time is the only id in this binding taken from com.lihang.R.
      id = com.lihang.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.vip;
      ImageView vip = ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
        break missingId;
      }

      id = R.id.voice;
      // findChildViewById's generic result is cast to Wgfft here, so a view of another type under
      // this id throws ClassCastException instead of reaching the missing-view path.
      Wgfft voice = ViewBindings.findChildViewById(rootView, id);
      if (voice == null) {
        break missingId;
      }

      id = R.id.voice_layout;
      LinearLayout voiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceLayout == null) {
        break missingId;
      }

      // Arguments are passed by position, and nine of them are TextView, so swapping two, such as
      // like and see, would still compile but fill the wrong fields.
      return new QuestionStockBinding((LinearLayout) rootView, avatar, avatarIcon, bottomLayout,
          hat, intro, like, name, price, question, see, spend, time, vip, voice, voiceLayout);
    }
    // The order is avatar, avatar_icon, bottom_layout, hat, intro, like, name, price, quetion,
    // see, spend, time, vip, voice, voice_layout. For example, missing both vip and voice reports
    // vip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
