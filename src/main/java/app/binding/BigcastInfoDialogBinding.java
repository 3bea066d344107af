/*
 * Wraps the bottom_dialog_bigcast_info layout and holds direct references to its ConstraintLayout
 * root and ten child views. inflate builds the view tree from the layout and hands it to bind.
 * bind finds each child by id in a fixed order. It either returns a fully populated instance or
 * throws, naming the first id it could not find. Callers either inflate a fresh tree or bind a
 * view they already hold, and any instance made by bind carries only non-null views.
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

public final class BigcastInfoDialogBinding implements ViewBinding {
  /**
   * The view bind was given, returned by getRoot; bind casts it, so the layout's root must be a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView btnFocus;

  @NonNull
  public final ConstraintLayout clDetail;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView follower;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView profile;

  @NonNull
  public final TextView toDetail;

  @NonNull
  public final TextView userTitle;

  /**
   * Stores the views as given without checks; bind is the path that makes sure each argument was
   * actually found.
   */
  public BigcastInfoDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView btnFocus, @NonNull ConstraintLayout clDetail, @NonNull ImageView close,
      @NonNull TextView follower, @NonNull LinearLayout llTitle, @NonNull TextView name,
      @NonNull TextView profile, @NonNull TextView toDetail, @NonNull TextView userTitle) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnFocus = btnFocus;
    this.clDetail = clDetail;
    this.close = close;
    this.follower = follower;
    this.llTitle = llTitle;
    this.name = name;
    this.profile = profile;
    this.toDetail = toDetail;
    this.userTitle = userTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BigcastInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BigcastInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand below keeps the result a single root view, while a
    // non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.bottom_dialog_bigcast_info, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigcastInfoDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, skipping the return and landing on the throw with
    // id still holding the id that failed. For example, if avatar is found but btn_focus is not,
    // the message names btn_focus and clDetail is never searched.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_focus;
      TextView btnFocus = ViewBindings.findChildViewById(rootView, id);
      if (btnFocus == null) {
        break missingId;
      }

      id = R.id.clDetail;
      ConstraintLayout clDetail = ViewBindings.findChildViewById(rootView, id);
      if (clDetail == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.follower;
      TextView follower = ViewBindings.findChildViewById(rootView, id);
      if (follower == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.profile;
      TextView profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.toDetail;
      TextView toDetail = ViewBindings.findChildViewById(rootView, id);
      if (toDetail == null) {
        break missingId;
      }

      id = R.id.userTitle;
      TextView userTitle = ViewBindings.findChildViewById(rootView, id);
      if (userTitle == null) {
        break missingId;
      }

      // The cast runs only after all ten lookups succeed; a root of another type throws
      // ClassCastException here, not the missing-view exception.
      return new BigcastInfoDialogBinding((ConstraintLayout) rootView, avatar, btnFocus, clDetail,
          close, follower, llTitle, name, profile, toDetail, userTitle);
    }
    // getResourceName yields a package:type/entry string, so the message ends in a form like
    // package:id/btn_focus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
