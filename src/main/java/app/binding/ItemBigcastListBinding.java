/*
 * Holds typed references to the views of the item_bigcast_list layout so callers can reach them
 * without repeated lookups. Both inflate methods build the layout and pass the root to bind. bind
 * finds each required child by id and stops at the first one that is absent; otherwise it wraps
 * the LinearLayout root and its six children in one object. Because every path ends in bind, the
 * same checks run for freshly inflated views and for an existing view.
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

/**
 * Every field is final and set once in the constructor, and the class keeps no other state.
 */
public final class ItemBigcastListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CircleImgView avatar;

  @NonNull
  public final ImageView btnFocus;

  @NonNull
  public final TextView focus;

  @NonNull
  public final TextView hat;

  @NonNull
  public final TextView intro;

  @NonNull
  public final TextView name;

  public ItemBigcastListBinding(@NonNull LinearLayout rootView, @NonNull CircleImgView avatar,
      @NonNull ImageView btnFocus, @NonNull TextView focus, @NonNull TextView hat,
      @NonNull TextView intro, @NonNull TextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnFocus = btnFocus;
    this.focus = focus;
    this.hat = hat;
    this.intro = intro;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBigcastListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBigcastListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it. Attachment is
    // done separately below, so attachToParent may be true only when parent is non-null.
    View root = inflater.inflate(R.layout.item_bigcast_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBigcastListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.avatar;
      CircleImgView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_focus;
      ImageView btnFocus = ViewBindings.findChildViewById(rootView, id);
      if (btnFocus == null) {
        break missingId;
      }

      id = R.id.focus;
      TextView focus = ViewBindings.findChildViewById(rootView, id);
      if (focus == null) {
        break missingId;
      }

      id = R.id.hat;
      TextView hat = ViewBindings.findChildViewById(rootView, id);
      if (hat == null) {
        break missingId;
      }

      id = R.id.intro;
      TextView intro = ViewBindings.findChildViewById(rootView, id);
      if (intro == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view whose root is another type throws
      // ClassCastException rather than the missing-view error.
      return new ItemBigcastListBinding((LinearLayout) rootView, avatar, btnFocus, focus, hat, intro,
          name);
    }
    // Example: if avatar is found but btn_focus is not, id still holds R.id.btn_focus here and the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
