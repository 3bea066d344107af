/*
 * Binds one item_long_hu_list row: a title, content, time, a circle marker, and read, like and
 * comment counters with their icons and containers. inflate builds the tree and calls bind. bind
 * finds the eleven children in a fixed order and throws with the first missing resource name.
 * Holding these final references lets callers set text and click handlers on the like and comment
 * containers without searching the tree again.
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

public final class LongHuListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View circle;

  @NonNull
  public final ImageView commentIcon;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final TextView commentNum;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final LinearLayout likeLayout;

  @NonNull
  public final TextView likeNum;

  @NonNull
  public final TextView readNum;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  /**
   * Stores the eleven children and the root without checks. bind is the path that ensures each one
   * was found.
   */
  public LongHuListItemBinding(@NonNull ConstraintLayout root, @NonNull View circle,
      @NonNull ImageView commentIcon, @NonNull LinearLayout commentLayout,
      @NonNull TextView commentNum, @NonNull TextView content, @NonNull ImageView likeIcon,
      @NonNull LinearLayout likeLayout, @NonNull TextView likeNum, @NonNull TextView readNum,
      @NonNull TextView time, @NonNull TextView title) {
    this.root = root;
    this.circle = circle;
    this.commentIcon = commentIcon;
    this.commentLayout = commentLayout;
    this.commentNum = commentNum;
    this.content = content;
    this.likeIcon = likeIcon;
    this.likeLayout = likeLayout;
    this.likeNum = likeNum;
    this.readNum = readNum;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LongHuListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LongHuListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is a separate addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_long_hu_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LongHuListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The existing ids mix snake_case names from the app's R, such as comment_icon and like_num,
    // with constants from com.lihang.R for content, time and title. If comment_num and title are
    // both missing, only comment_num is reported, because it is checked first.
    missingId: {
      id = R.id.circle;
      // circle is typed as plain View, so a view of any class under that id is accepted without a
      // cast failure.
      View circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.comment_icon;
      ImageView commentIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentIcon == null) {
        break missingId;
      }

      id = R.id.comment_layout;
      LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.comment_num;
      TextView commentNum = ViewBindings.findChildViewById(rootView, id);
      if (commentNum == null) {
        break missingId;
      }

      // This constant comes from com.lihang.R, so the layout must hold a view under that exact id.
      id = com.lihang.R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.like_icon;
      ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.like_layout;
      LinearLayout likeLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeLayout == null) {
        break missingId;
      }

      id = R.id.like_num;
      TextView likeNum = ViewBindings.findChildViewById(rootView, id);
      if (likeNum == null) {
        break missingId;
      }

      id = R.id.read_num;
      TextView readNum = ViewBindings.findChildViewById(rootView, id);
      if (readNum == null) {
        break missingId;
      }

      id = com.lihang.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = com.lihang.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, not the missing-view
      // exception.
      return new LongHuListItemBinding((ConstraintLayout) rootView, circle, commentIcon,
          commentLayout, commentNum, content, likeIcon, likeLayout, likeNum, readNum, time, title);
    }
    // Only the first missing id is named. Later children are never looked up after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
