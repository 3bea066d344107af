/*
 * Binds the item_big_cast_letter_send_img layout: a ConstraintLayout root holding two image views,
 * a LinearLayout and a text view. Both inflate overloads create the tree and hand its root to
 * bind. bind fetches each child by id and builds the binding only once all four are present.
 * Otherwise it throws a NullPointerException naming the first id not found.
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

public final class ItemBigCastLetterSendImgBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView content;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView time;

  public ItemBigCastLetterSendImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar, @NonNull ImageView content, @NonNull LinearLayout contentLayout,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.content = content;
    this.contentLayout = contentLayout;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBigCastLetterSendImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving it to the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBigCastLetterSendImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated unattached and added to parent only when requested; parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.item_big_cast_letter_send_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBigCastLetterSendImgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // The ids for content and time come from com.lihang.R rather than the app's R, while avatar
      // and contentLayout use the app's own.
      id = com.lihang.R.id.content;
      // Typed as ImageView; a view of an incompatible type under this id makes bind fail with a
      // cast error.
      ImageView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = com.lihang.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new ItemBigCastLetterSendImgBinding((ConstraintLayout) rootView, avatar, content,
          contentLayout, time);
    }
    // Reached only through a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
