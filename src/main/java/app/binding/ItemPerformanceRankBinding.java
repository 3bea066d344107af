/*
 * Binds the item_performance_rank layout, whose root is a BLLinearLayout, to eight typed child
 * fields. These include an avatar, two button texts, name and time texts, and an info
 * LinearLayout. Both inflate overloads build the tree from that layout and hand it to bind, and
 * bind can also take an existing tree. bind looks up each required child in a fixed order and
 * either returns a fully filled binding or throws, naming the first child not found, so no
 * instance it returns holds a null view.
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
import com.rendatro.qcy.ui.widget.NiceImageView;
import com.noober.background.view.BLLinearLayout;

public final class ItemPerformanceRankBinding implements ViewBinding {
  @NonNull
  public final BLLinearLayout rootView;

  @NonNull
  public final NiceImageView avatar;

  @NonNull
  public final TextView btn1;

  @NonNull
  public final TextView btn2;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView userFlags;

  public ItemPerformanceRankBinding(@NonNull BLLinearLayout rootView,
      @NonNull NiceImageView avatar, @NonNull TextView btn1, @NonNull TextView btn2,
      @NonNull TextView description, @NonNull LinearLayout infoLayout, @NonNull TextView name,
      @NonNull TextView time, @NonNull ImageView userFlags) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.description = description;
    this.infoLayout = infoLayout;
    this.name = name;
    this.time = time;
    this.userFlags = userFlags;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    // Returns the root with its concrete BLLinearLayout type, a covariant override of
    // ViewBinding.getRoot, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ItemPerformanceRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPerformanceRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees the parent only to build fitting layout params, and attaching is left to
    // the explicit addView. With attachToParent false the row comes back detached; with true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.item_performance_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPerformanceRankBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block is left by break on the first null lookup. Reaching the return at its end
    // means all eight views were found.
    missingId: {
      id = R.id.avatar;
      NiceImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn1;
      TextView btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      TextView btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Unlike the other ids in this method, the time id is taken from com.lihang.R.
      id = com.lihang.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.user_flags;
      ImageView userFlags = ViewBindings.findChildViewById(rootView, id);
      if (userFlags == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a BLLinearLayout. A tree with another root type
      // fails here with ClassCastException, even after all the child lookups have succeeded.
      return new ItemPerformanceRankBinding((BLLinearLayout) rootView, avatar, btn1, btn2,
          description, infoLayout, name, time, userFlags);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
