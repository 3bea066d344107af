/*
 * Binds the item_question_checked layout, a LinearLayout root with eleven required children. These
 * are the FrameLayout avatar, the CircleImgView avatarIcon, TextViews hat, intro, name, question,
 * spend and state, the ImageView vip, the Wgfft voice and the LinearLayout voiceLayout. Both
 * inflate overloads create the tree and pass it to bind. bind also accepts a tree inflated
 * elsewhere, looks up each child by id and either returns a complete binding or throws a
 * NullPointerException naming the first id it could not find.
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

public final class QuestionCheckedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout avatar;

  @NonNull
  public final CircleImgView avatarIcon;

  @NonNull
  public final TextView hat;

  @NonNull
  public final TextView intro;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView question;

  @NonNull
  public final TextView spend;

  @NonNull
  public final TextView state;

  @NonNull
  public final ImageView vip;

  @NonNull
  public final Wgfft voice;

  @NonNull
  public final LinearLayout voiceLayout;

  /**
   * Assigns the twelve views without validation. bind is the path that ensures none of them is
   * null before calling this.
   */
  public QuestionCheckedBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout avatar,
      @NonNull CircleImgView avatarIcon, @NonNull TextView hat, @NonNull TextView intro,
      @NonNull TextView name, @NonNull TextView question, @NonNull TextView spend,
      @NonNull TextView state, @NonNull ImageView vip, @NonNull Wgfft voice,
      @NonNull LinearLayout voiceLayout) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarIcon = avatarIcon;
    this.hat = hat;
    this.intro = intro;
    this.name = name;
    this.question = question;
    this.spend = spend;
    this.state = state;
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
  public static QuestionCheckedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionCheckedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new row rather than parent; parent only
    // provides layout parameters. When attachToParent is true the row is added here, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.item_question_checked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionCheckedBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // The labeled block acts as a single exit for failures: any null result breaks out with id
    // still set to that lookup, and only a full pass reaches the return. For example, if voice is
    // missing, the nine earlier lookups succeed, the message names voice, and voice_layout is
    // never checked.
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

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.spend;
      TextView spend = ViewBindings.findChildViewById(rootView, id);
      if (spend == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.vip;
      ImageView vip = ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
        break missingId;
      }

      id = R.id.voice;
      // The result is assigned to Wgfft, so a view with this id but a different class throws
      // ClassCastException instead of taking the missing-view path.
      Wgfft voice = ViewBindings.findChildViewById(rootView, id);
      if (voice == null) {
        break missingId;
      }

      id = R.id.voice_layout;
      LinearLayout voiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceLayout == null) {
        break missingId;
      }

      return new QuestionCheckedBinding((LinearLayout) rootView, avatar, avatarIcon, hat, intro,
          name, question, spend, state, vip, voice, voiceLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
