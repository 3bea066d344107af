/*
 * Holds typed references to the views of the item_new_message layout, whose root is a
 * LinearLayout. Callers can let inflate build the tree and bind it, or call bind on a tree they
 * already have; both paths end in bind. bind looks up six required child views in a fixed order
 * and fails with the name of the first one it cannot find. The fields are final and set once in
 * the constructor, so an instance keeps pointing at the same views.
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
import com.rendatro.qcy.ui.widget.MsgView;

public final class ItemNewMessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView attestationType;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MsgView msgNum;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  public ItemNewMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView attestationType,
      @NonNull TextView content, @NonNull ImageView icon, @NonNull MsgView msgNum,
      @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.attestationType = attestationType;
    this.content = content;
    this.icon = icon;
    this.msgNum = msgNum;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only so it can build matching layout params, and is told not to
    // attach. Attaching happens through the explicit addView below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_new_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching, so when a search comes back null the labeled
    // break leaves id naming exactly the missing view.
    missingId: {
      id = R.id.attestationType;
      ImageView attestationType = ViewBindings.findChildViewById(rootView, id);
      if (attestationType == null) {
        break missingId;
      }

      // The content id is read from com.lihang.R instead of the app's R class, as are the icon,
      // time and title ids below.
      id = com.lihang.R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = com.lihang.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.msg_num;
      MsgView msgNum = ViewBindings.findChildViewById(rootView, id);
      if (msgNum == null) {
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

      return new ItemNewMessageBinding((LinearLayout) rootView, attestationType, content, icon,
          msgNum, time, title);
    }
    // Example: if the content view is absent, id still holds its value. getResourceName turns that
    // value into a name in package:id/content form, and the message becomes Missing required view
    // with ID: followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
