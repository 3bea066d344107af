/*
 * Binds the item_course_list2 layout: a LinearLayout root and twelve descendants that include app
 * widgets (CircleImgView, NiceImageView), a BLTextView and a Space. inflate creates the tree and
 * passes its root to bind. bind resolves every child by id in alphabetical field order, author
 * through title, and constructs the binding only when all are present. The first id not found
 * makes bind throw a NullPointerException with its resource name, so a layout edit that drops or
 * renames any of these ids breaks every caller of bind or inflate.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.CircleImgView;
import com.rendatro.qcy.ui.widget.NiceImageView;
import com.noober.background.view.BLTextView;

public final class ItemCourseList2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView author;

  /**
   * Declared as the app's CircleImgView, so the view under R.id.avatar in this layout must be that
   * class or a subclass.
   */
  @NonNull
  public final CircleImgView avatar;

  @NonNull
  public final FrameLayout cover;

  /**
   * Declared as NiceImageView; the layout must use that widget under R.id.cover_image.
   */
  @NonNull
  public final NiceImageView coverImage;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final TextView intro;

  /**
   * Typed as BLTextView, a library text view class; a plain TextView under R.id.lesson would not
   * satisfy this field's type.
   */
  @NonNull
  public final BLTextView lesson;

  @NonNull
  public final ImageView payIcon;

  @NonNull
  public final TextView readNum;

  /**
   * Bound even though a Space draws nothing; bind still requires it to exist, so removing it from
   * the layout makes bind throw.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final TextView title;

  public ItemCourseList2Binding(@NonNull LinearLayout rootView, @NonNull TextView author,
      @NonNull CircleImgView avatar, @NonNull FrameLayout cover, @NonNull NiceImageView coverImage,
      @NonNull LinearLayout dataLayout, @NonNull TextView intro, @NonNull BLTextView lesson,
      @NonNull ImageView payIcon, @NonNull TextView readNum, @NonNull Space space,
      @NonNull LinearLayout tagLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.author = author;
    this.avatar = avatar;
    this.cover = cover;
    this.coverImage = coverImage;
    this.dataLayout = dataLayout;
    this.intro = intro;
    this.lesson = lesson;
    this.payIcon = payIcon;
    this.readNum = readNum;
    this.space = space;
    this.tagLayout = tagLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseList2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root gets no layout params until the caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. parent only supplies layout params here, and addView below
    // attaches when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_course_list2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseList2Binding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path can name exactly the view that was missing.
    int id;
    missingId: {
      id = R.id.author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.avatar;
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
      NiceImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.data_layout;
      LinearLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.intro;
      TextView intro = ViewBindings.findChildViewById(rootView, id);
      if (intro == null) {
        break missingId;
      }

      id = R.id.lesson;
      BLTextView lesson = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      // title alone among these ids is read from com.lihang.R instead of the app's R.
      id = com.lihang.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which fails if the layout's top-level element changes
      // type.
      return new ItemCourseList2Binding((LinearLayout) rootView, author, avatar, cover, coverImage,
          dataLayout, intro, lesson, payIcon, readNum, space, tagLayout, title);
    }
    // Converts the failing id to a name, for example the one for R.id.pay_icon when only that view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
