/*
 * Binds the views of one list item layout under a LinearLayout root, including three app-specific
 * widget types alongside framework views. inflate builds the tree and passes it to bind, which
 * looks up fourteen required views in a fixed order and either constructs the binding or throws
 * naming the first missing id. Instances keep no other state, and every field is final and set
 * once. The layout can be inflated without a parent and attached later, since both inflate
 * overloads defer attaching.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.CircleImgView;
import com.rendatro.qcy.ui.widget.MyListView;
import com.rendatro.qcy.ui.widget.TextViewWithoutPaddings;

/**
 * sharehold_item.xml
 */
public final class ShareholdItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView author;

  @NonNull
  public final LinearLayout comment;

  @NonNull
  public final RelativeLayout commentLlyt;

  @NonNull
  public final LinearLayout goodView;

  @NonNull
  public final ImageView goodimg;

  /**
   * Declared as a custom TextView subclass, so the view under goodnums must be that class or the
   * assignment in bind fails.
   */
  @NonNull
  public final TextViewWithoutPaddings goodnums;

  /**
   * Resolved from img_user_icon and must be a CircleImgView.
   */
  @NonNull
  public final CircleImgView imgUserIcon;

  /**
   * Resolved from the plain listview id and must be a MyListView.
   */
  @NonNull
  public final MyListView listview;

  @NonNull
  public final LinearLayout questionLyt;

  @NonNull
  public final ImageView replyImg;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView txtTalkContent;

  @NonNull
  public final ImageView vip;

  /**
   * Arguments are positional and several share a type, such as four ImageViews and three
   * TextViews, so their order must match the call at the end of bind.
   */
  public ShareholdItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView author, @NonNull LinearLayout comment,
      @NonNull RelativeLayout commentLlyt, @NonNull LinearLayout goodView,
      @NonNull ImageView goodimg, @NonNull TextViewWithoutPaddings goodnums,
      @NonNull CircleImgView imgUserIcon, @NonNull MyListView listview,
      @NonNull LinearLayout questionLyt, @NonNull ImageView replyImg, @NonNull TextView time,
      @NonNull TextView txtTalkContent, @NonNull ImageView vip) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.author = author;
    this.comment = comment;
    this.commentLlyt = commentLlyt;
    this.goodView = goodView;
    this.goodimg = goodimg;
    this.goodnums = goodnums;
    this.imgUserIcon = imgUserIcon;
    this.listview = listview;
    this.questionLyt = questionLyt;
    this.replyImg = replyImg;
    this.time = time;
    this.txtTalkContent = txtTalkContent;
    this.vip = vip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareholdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareholdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the item root, which suits adapters that attach rows
    // themselves; with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.sharehold_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first null lookup ends the search. Example: if arrow and vip are both absent, the error
   * names arrow, which is checked first.
   */
  @NonNull
  public static ShareholdItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the error below.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.comment;
      LinearLayout comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.comment_llyt;
      RelativeLayout commentLlyt = ViewBindings.findChildViewById(rootView, id);
      if (commentLlyt == null) {
        break missingId;
      }

      id = R.id.goodView;
      LinearLayout goodView = ViewBindings.findChildViewById(rootView, id);
      if (goodView == null) {
        break missingId;
      }

      id = R.id.goodimg;
      ImageView goodimg = ViewBindings.findChildViewById(rootView, id);
      if (goodimg == null) {
        break missingId;
      }

      id = R.id.goodnums;
      // findChildViewById is generic, so the result is cast to the declared type here; a view of
      // another class under this id throws ClassCastException rather than taking the null branch.
      TextViewWithoutPaddings goodnums = ViewBindings.findChildViewById(rootView, id);
      if (goodnums == null) {
        break missingId;
      }

      id = R.id.img_user_icon;
      // Same rule as above: the view under img_user_icon must be a CircleImgView.
      CircleImgView imgUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgUserIcon == null) {
        break missingId;
      }

      id = R.id.listview;
      MyListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.question_lyt;
      LinearLayout questionLyt = ViewBindings.findChildViewById(rootView, id);
      if (questionLyt == null) {
        break missingId;
      }

      id = R.id.reply_img;
      ImageView replyImg = ViewBindings.findChildViewById(rootView, id);
      if (replyImg == null) {
        break missingId;
      }

      // This id comes from a different R class than the others, so the lookup succeeds only if the
      // layout's view carries that resource's id.
      id = com.lihang.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.txt_talk_content;
      TextView txtTalkContent = ViewBindings.findChildViewById(rootView, id);
      if (txtTalkContent == null) {
        break missingId;
      }

      id = R.id.vip;
      ImageView vip = ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ShareholdItemBinding((LinearLayout) rootView, arrow, author, comment, commentLlyt,
          goodView, goodimg, goodnums, imgUserIcon, listview, questionLyt, replyImg, time,
          txtTalkContent, vip);
    }
    // id still holds the id whose lookup failed, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
