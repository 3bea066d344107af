/*
 * Wraps the item_vip_center_right_card layout, whose root is a ShadowLayout, and exposes seven
 * required children: a NiceImageView avatar, two BLTextViews, three TextViews and a LinearLayout.
 * inflate builds the tree and calls bind. bind resolves the children in the order of the fields
 * and throws a NullPointerException naming the first id it cannot find, so later missing views are
 * not reported in the same run.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.NiceImageView;
import com.lihang.ShadowLayout;
import com.noober.background.view.BLTextView;

public final class VipCenterRightCardBinding implements ViewBinding {
  @NonNull
  public final ShadowLayout rootView;

  @NonNull
  public final NiceImageView avatar;

  @NonNull
  public final BLTextView button;

  @NonNull
  public final TextView contact;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView name;

  @NonNull
  public final BLTextView term;

  public VipCenterRightCardBinding(@NonNull ShadowLayout rootView, @NonNull NiceImageView avatar,
      @NonNull BLTextView button, @NonNull TextView contact, @NonNull LinearLayout content,
      @NonNull TextView description, @NonNull TextView name, @NonNull BLTextView term) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.button = button;
    this.contact = contact;
    this.content = content;
    this.description = description;
    this.name = name;
    this.term = term;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipCenterRightCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipCenterRightCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only sets layout params; attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_vip_center_right_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipCenterRightCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first stores its id, so the error path below can name the view that failed.
      id = R.id.avatar;
      NiceImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // The field name differs from the layout id: this looks up R.id.btn.
      id = R.id.btn;
      BLTextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.contact;
      TextView contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      // content is resolved through com.lihang.R, the other ids through the imported
      // com.rendatro.qcy.R.
      id = com.lihang.R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.term;
      BLTextView term = ViewBindings.findChildViewById(rootView, id);
      if (term == null) {
        break missingId;
      }

      // A root other than a ShadowLayout raises ClassCastException.
      return new VipCenterRightCardBinding((ShadowLayout) rootView, avatar, button, contact,
          content, description, name, term);
    }
    // For example, with avatar present but btn missing, id is R.id.btn and its resource name ends
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
