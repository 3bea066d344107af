/*
 * Holds typed references to the views of the item_big_cast_letter_rec_text layout, whose root is a
 * ConstraintLayout. Both inflate methods end in bind, and bind can also be called directly on a
 * view the caller already holds. bind looks up each required child by id and builds the binding
 * only when all five are found; otherwise it throws.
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

public final class BigCastLetterRecTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView declare;

  @NonNull
  public final TextView time;

  public BigCastLetterRecTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView content, @NonNull LinearLayout contentLayout, @NonNull TextView declare,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.content = content;
    this.contentLayout = contentLayout;
    this.declare = declare;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BigCastLetterRecTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BigCastLetterRecTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without attaching it. The view is added afterwards only when asked, so bind runs on
    // the newly inflated root either way.
    View root = inflater.inflate(R.layout.item_big_cast_letter_rec_text, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigCastLetterRecTextBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // The content id comes from com.lihang.R rather than the app R, as the time id does below,
      // so the layout's view must carry the id that constant names.
      id = com.lihang.R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.declare;
      TextView declare = ViewBindings.findChildViewById(rootView, id);
      if (declare == null) {
        break missingId;
      }

      id = com.lihang.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new BigCastLetterRecTextBinding((ConstraintLayout) rootView, avatar, content,
          contentLayout, declare, time);
    }
    // Reached only through a break, with id holding the first id in the order avatar, content,
    // contentLayout, declare, time that was not found. For example, a layout lacking both declare
    // and time reports declare, named in the form package:id/declare.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
