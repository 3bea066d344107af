/*
 * Binds question_comment: a FrameLayout root with a cancel image, an editable content field,
 * coupon, post and title text views, and a panel layout. inflate builds the tree detached,
 * optionally attaches it to parent, and calls bind. bind resolves the six ids in field order,
 * stops at the first null, and throws with that id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class QuestionCommentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView cancel;

  /**
   * Filled from com.lihang.R.id.content, just as title comes from com.lihang.R.id.title; the other
   * four ids come from com.rendatro.qcy.R.
   */
  @NonNull
  public final EditText content;

  @NonNull
  public final TextView coupon;

  @NonNull
  public final LinearLayout panel;

  @NonNull
  public final TextView post;

  @NonNull
  public final TextView title;

  public QuestionCommentBinding(@NonNull FrameLayout rootView, @NonNull ImageView cancel,
      @NonNull EditText content, @NonNull TextView coupon, @NonNull LinearLayout panel,
      @NonNull TextView post, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.content = content;
    this.coupon = coupon;
    this.panel = panel;
    this.post = post;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so layout params come from parent without the view being
    // added. If attachToParent is true with a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.question_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionCommentBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // cancel is checked first, so a layout missing several views reports the earliest one in
      // this order.
      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = com.lihang.R.id.content;
      EditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.coupon;
      TextView coupon = ViewBindings.findChildViewById(rootView, id);
      if (coupon == null) {
        break missingId;
      }

      id = R.id.panel;
      LinearLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.post;
      TextView post = ViewBindings.findChildViewById(rootView, id);
      if (post == null) {
        break missingId;
      }

      id = com.lihang.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout; the six children are passed in field order.
      return new QuestionCommentBinding((FrameLayout) rootView, cancel, content, coupon, panel,
          post, title);
    }
    // The id here comes from the failing lookup. For example, if cancel and content were found but
    // coupon was not, coupon is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
