/*
 * Gives typed access to a header layout whose LinearLayout root contains fourteen required
 * children, including two custom views. Either inflate overload creates the tree and delegates to
 * bind. bind looks each child up and builds the binding only when all of them exist. A caller
 * therefore either gets a complete set of non-null references or an exception naming the first
 * absent child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.view.UserFlagsView;
import com.rendatro.qcy.ui.widget.AwardPersonView;
import com.rendatro.qcy.ui.widget.NiceImageView;

public final class CourseDetailsHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NiceImageView avatar;

  @NonNull
  public final AwardPersonView awardPerson;

  @NonNull
  public final LinearLayout btnAward;

  @NonNull
  public final TextView btnFocus;

  @NonNull
  public final LinearLayout btnPraise;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView declareContent;

  @NonNull
  public final TextView focusNum;

  @NonNull
  public final TextView hat;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView title;

  @NonNull
  public final UserFlagsView userFlags;

  @NonNull
  public final LinearLayout userLayout;

  /**
   * Assigns the views as given without validation, so a binding built here directly carries
   * whatever the caller passes; bind is the path that checks presence.
   */
  public CourseDetailsHeaderBinding(@NonNull LinearLayout rootView, @NonNull NiceImageView avatar,
      @NonNull AwardPersonView awardPerson, @NonNull LinearLayout btnAward,
      @NonNull TextView btnFocus, @NonNull LinearLayout btnPraise, @NonNull TextView content,
      @NonNull TextView declareContent, @NonNull TextView focusNum, @NonNull TextView hat,
      @NonNull TextView name, @NonNull TextView state, @NonNull TextView title,
      @NonNull UserFlagsView userFlags, @NonNull LinearLayout userLayout) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.awardPerson = awardPerson;
    this.btnAward = btnAward;
    this.btnFocus = btnFocus;
    this.btnPraise = btnPraise;
    this.content = content;
    this.declareContent = declareContent;
    this.focusNum = focusNum;
    this.hat = hat;
    this.name = name;
    this.state = state;
    this.title = title;
    this.userFlags = userFlags;
    this.userLayout = userLayout;
  }

  /**
   * Returns the LinearLayout root, narrowing ViewBinding's View return type so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent and no attach, so the header's root-level XML
   * layout params are not applied.
   */
  @NonNull
  public static CourseDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only supplies layout params; attaching is
    // done by the addView below. That call throws a NullPointerException when attachToParent is
    // true and parent is null.
    View root = inflater.inflate(R.layout.include_course_details_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseDetailsHeaderBinding bind(@NonNull View rootView) {
    // Looks up each child in order; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks here, leaving id at the child that failed. For example, if avatar
    // and award_person resolve but btn_award does not, the exception names btn_award.
    missingId: {
      id = R.id.avatar;
      // The result is cast to NiceImageView on assignment. A view with this id but another class
      // throws ClassCastException instead of reaching the missing-id message.
      NiceImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.award_person;
      AwardPersonView awardPerson = ViewBindings.findChildViewById(rootView, id);
      if (awardPerson == null) {
        break missingId;
      }

      id = R.id.btn_award;
      LinearLayout btnAward = ViewBindings.findChildViewById(rootView, id);
      if (btnAward == null) {
        break missingId;
      }

      id = R.id.btn_focus;
      TextView btnFocus = ViewBindings.findChildViewById(rootView, id);
      if (btnFocus == null) {
        break missingId;
      }

      id = R.id.btn_praise;
      LinearLayout btnPraise = ViewBindings.findChildViewById(rootView, id);
      if (btnPraise == null) {
        break missingId;
      }

      // content and title use id constants from another R class. They resolve only if the views in
      // this layout carry those same id values.
      id = com.lihang.R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.declare_content;
      TextView declareContent = ViewBindings.findChildViewById(rootView, id);
      if (declareContent == null) {
        break missingId;
      }

      id = R.id.focusNum;
      TextView focusNum = ViewBindings.findChildViewById(rootView, id);
      if (focusNum == null) {
        break missingId;
      }

      id = R.id.hat;
      TextView hat = ViewBindings.findChildViewById(rootView, id);
      if (hat == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = com.lihang.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.user_flags;
      UserFlagsView userFlags = ViewBindings.findChildViewById(rootView, id);
      if (userFlags == null) {
        break missingId;
      }

      id = R.id.user_layout;
      LinearLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      // Reached only when all fourteen children were found; the cast requires the layout root to
      // be a LinearLayout.
      return new CourseDetailsHeaderBinding((LinearLayout) rootView, avatar, awardPerson, btnAward,
          btnFocus, btnPraise, content, declareContent, focusNum, hat, name, state, title,
          userFlags, userLayout);
    }
    // The numeric id is turned into its resource name solely for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
