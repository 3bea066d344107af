/*
 * Holds typed references to the eleven required children of the item_course_list1 layout, under a
 * LinearLayout root. Either inflate method creates the view and hands it to bind, and bind can
 * also be called on an existing view. bind resolves the ids one after another, stops at the first
 * that is absent, and otherwise passes every view positionally to the constructor.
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

public final class CourseListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView author;

  @NonNull
  public final CircleImgView avatar;

  @NonNull
  public final FrameLayout cover;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView intro;

  @NonNull
  public final TextView lesson;

  @NonNull
  public final ImageView payIcon;

  @NonNull
  public final TextView readNum;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final TextView title;

  public CourseListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView author,
      @NonNull CircleImgView avatar, @NonNull FrameLayout cover, @NonNull ImageView coverImage,
      @NonNull View divider, @NonNull TextView intro, @NonNull TextView lesson,
      @NonNull ImageView payIcon, @NonNull TextView readNum, @NonNull LinearLayout tagLayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.author = author;
    this.avatar = avatar;
    this.cover = cover;
    this.coverImage = coverImage;
    this.divider = divider;
    this.intro = intro;
    this.lesson = lesson;
    this.payIcon = payIcon;
    this.readNum = readNum;
    this.tagLayout = tagLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent from which to build layout params for the root,
    // so the layout_ attributes on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params suited to
    // parent; attaching is left to the following check.
    View root = inflater.inflate(R.layout.item_course_list1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.avatar;
      // avatar is read as a CircleImgView. Because findChildViewById is generic, a view of another
      // type with this id fails here with a ClassCastException, not with the missing-view error
      // below.
      CircleImgView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.cover;
      FrameLayout cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.intro;
      TextView intro = ViewBindings.findChildViewById(rootView, id);
      if (intro == null) {
        break missingId;
      }

      id = R.id.lesson;
      TextView lesson = ViewBindings.findChildViewById(rootView, id);
      if (lesson == null) {
        break missingId;
      }

      id = R.id.pay_icon;
      ImageView payIcon = ViewBindings.findChildViewById(rootView, id);
      if (payIcon == null) {
        break missingId;
      }

      id = R.id.read_num;
      TextView readNum = ViewBindings.findChildViewById(rootView, id);
      if (readNum == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      // title is the only id in this binding taken from com.lihang.R; the rest come from the app
      // R.
      id = com.lihang.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout and happens only after all eleven children
      // are found.
      return new CourseListItemBinding((LinearLayout) rootView, author, avatar, cover, coverImage,
          divider, intro, lesson, payIcon, readNum, tagLayout, title);
    }
    // Lookups run in the order author, avatar, cover, cover_image, divider, intro, lesson,
    // pay_icon, read_num, tag_layout, title. If author and avatar are found but cover is missing,
    // id still holds the cover id, and the message ends with the resource name for cover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
