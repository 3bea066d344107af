/*
 * Binds the book comment item layout, whose root is a LinearLayout, to typed references for
 * fourteen of its descendant views. Either inflate overload inflates R.layout.book_comments_item,
 * attaches it only on request, and hands the new view to bind. bind looks up each required ID in a
 * fixed order, then either builds the instance from all fourteen views or throws naming the first
 * ID it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.CircleImgView;
import com.rendatro.qcy.ui.widget.MyListView;

public final class BookCommentsItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView author;

  @NonNull
  public final LinearLayout comment;

  @NonNull
  public final LinearLayout goodView;

  @NonNull
  public final ImageView goodImg;

  @NonNull
  public final TextView goodNums;

  @NonNull
  public final CircleImgView imgUserIcon;

  @NonNull
  public final MyListView listView;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final LinearLayout questionLayout;

  @NonNull
  public final ImageView replyImg;

  @NonNull
  public final TextView replyNums;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView talkContent;

  @NonNull
  public final ImageView vip;

  /**
   * Stores the arguments as given with no checks, so bind is the path that ensures each is
   * non-null. Several parameters share a type, so swapping two TextViews or LinearLayouts compiles
   * but binds the wrong views.
   */
  public BookCommentsItemBinding(@NonNull LinearLayout rootView, @NonNull TextView author,
      @NonNull LinearLayout comment, @NonNull LinearLayout goodView, @NonNull ImageView goodImg,
      @NonNull TextView goodNums, @NonNull CircleImgView imgUserIcon,
      @NonNull MyListView listView, @NonNull LinearLayout nameLayout,
      @NonNull LinearLayout questionLayout, @NonNull ImageView replyImg,
      @NonNull TextView replyNums, @NonNull TextView time, @NonNull TextView talkContent,
      @NonNull ImageView vip) {
    this.rootView = rootView;
    this.author = author;
    this.comment = comment;
    this.goodView = goodView;
    this.goodImg = goodImg;
    this.goodNums = goodNums;
    this.imgUserIcon = imgUserIcon;
    this.listView = listView;
    this.nameLayout = nameLayout;
    this.questionLayout = questionLayout;
    this.replyImg = replyImg;
    this.replyNums = replyNums;
    this.time = time;
    this.talkContent = talkContent;
    this.vip = vip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookCommentsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated view gets no layout params from a container and is not
    // attached, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookCommentsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false because LayoutInflater returns the parent, not the new view, when
    // it attaches. Adding the view by hand below keeps root as the layout's own root for bind,
    // while a non-null parent still supplies layout params. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.book_comments_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookCommentsItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Every failing lookup breaks out of this block, and its only normal exit is the return, so
    // the code after it runs only on failure. For example, if goodimg and vip were both absent,
    // the block stops at goodimg and the message names that ID.
    missingId: {
      id = R.id.author;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null if rootView is not a ViewGroup, so such a root fails at this first lookup.
      TextView author = ViewBindings.findChildViewById(rootView, R.id.author);
      if (author == null) {
        break missingId;
      }

      id = R.id.comment;
      LinearLayout comment = ViewBindings.findChildViewById(rootView, R.id.comment);
      if (comment == null) {
        break missingId;
      }

      id = R.id.goodView;
      LinearLayout goodView = ViewBindings.findChildViewById(rootView, R.id.goodView);
      if (goodView == null) {
        break missingId;
      }

      id = R.id.goodimg;
      ImageView goodImg = ViewBindings.findChildViewById(rootView, R.id.goodimg);
      if (goodImg == null) {
        break missingId;
      }

      id = R.id.goodnums;
      TextView goodNums = ViewBindings.findChildViewById(rootView, R.id.goodnums);
      if (goodNums == null) {
        break missingId;
      }

      id = R.id.img_user_icon;
      CircleImgView imgUserIcon = ViewBindings.findChildViewById(rootView, R.id.img_user_icon);
      if (imgUserIcon == null) {
        break missingId;
      }

      id = R.id.listview;
      MyListView listView = ViewBindings.findChildViewById(rootView, R.id.listview);
      if (listView == null) {
        break missingId;
      }

      id = R.id.name_layout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, R.id.name_layout);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.question_lyt;
      LinearLayout questionLayout = ViewBindings.findChildViewById(rootView, R.id.question_lyt);
      if (questionLayout == null) {
        break missingId;
      }

      id = R.id.reply_img;
      ImageView replyImg = ViewBindings.findChildViewById(rootView, R.id.reply_img);
      if (replyImg == null) {
        break missingId;
      }

      id = R.id.reply_nums;
      TextView replyNums = ViewBindings.findChildViewById(rootView, R.id.reply_nums);
      if (replyNums == null) {
        break missingId;
      }

      // This ID is taken from com.lihang.R rather than the app's R.id. The layout's TextView
      // must resolve to that ID.
      id = com.lihang.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, com.lihang.R.id.time);
      if (time == null) {
        break missingId;
      }

      id = R.id.txt_talk_content;
      TextView talkContent = ViewBindings.findChildViewById(rootView, R.id.txt_talk_content);
      if (talkContent == null) {
        break missingId;
      }

      id = R.id.vip;
      ImageView vip = ViewBindings.findChildViewById(rootView, R.id.vip);
      if (vip == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; a root of another type passes every
      // lookup and then throws ClassCastException here.
      return new BookCommentsItemBinding((LinearLayout) rootView, author, comment, goodView,
          goodImg, goodNums, imgUserIcon, listView, nameLayout, questionLayout, replyImg,
          replyNums, time, talkContent, vip);
    }
    // This line is reached only through a break, so id holds the ID of the lookup that returned
    // null, and getResourceName turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
