/*
 * Inflates or wraps the item_dk_letter_list layout and exposes its LinearLayout root plus six
 * child views: two ImageViews, three TextViews and a MsgView. Both inflate methods end in bind,
 * which looks the children up in a fixed order. It either returns a complete binding or throws,
 * naming the first id it could not find. The public fields are final and set once in the
 * constructor, which does no null checks of its own, so callers building one directly must pass
 * real views.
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

/**
 * View binding for the item_dk_letter_list layout.
 */
public final class DkLetterItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView attestationType;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MsgView msgNum;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  public DkLetterItemBinding(@NonNull LinearLayout root, @NonNull ImageView attestationType,
      @NonNull TextView content, @NonNull ImageView icon, @NonNull MsgView msgNum,
      @NonNull TextView name, @NonNull TextView time) {
    this.root = root;
    this.attestationType = attestationType;
    this.content = content;
    this.icon = icon;
    this.msgNum = msgNum;
    this.name = name;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DkLetterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DkLetterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams built for it. attachToRoot is false
    // here, and attaching happens below through addView, after which bind runs on the same view.
    View root = inflater.inflate(R.layout.item_dk_letter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DkLetterItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.attestationType;
      // findChildViewById searches rootView's descendants. The generic result is cast to the
      // declared type on assignment, so a view of another class under this id throws
      // ClassCastException rather than giving null.
      ImageView attestationType = ViewBindings.findChildViewById(rootView, id);
      if (attestationType == null) {
        break missingId;
      }

      // content, icon and time ids come from com.lihang.R.id, and the others from R.id.
      // Each int must equal the id in item_dk_letter_list.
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

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = com.lihang.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new DkLetterItemBinding((LinearLayout) rootView, attestationType, content, icon, msgNum,
          name, time);
    }
    // Reached only through a break, when id holds the first lookup that failed. For example, if
    // msg_num is absent the message names that id, and name and time are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
