/*
 * Binds the item_live_group layout to fourteen typed view fields. inflate creates the tree and
 * delegates to bind. bind resolves thirteen children in a fixed order and either builds the
 * binding or throws for the first one it cannot find. The order of lookups in bind matches neither
 * constructor order nor layout order by rule; it only decides which missing view gets reported
 * when several are absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.RoundImageView;

public final class LiveGroupItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundImageView avatar0;

  @NonNull
  public final RoundImageView avatar1;

  @NonNull
  public final RoundImageView avatar2;

  @NonNull
  public final FrameLayout avatarLayout;

  @NonNull
  public final LinearLayout btn;

  @NonNull
  public final ImageView btnIcon;

  @NonNull
  public final TextView btnText;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView join;

  @NonNull
  public final TextView open;

  @NonNull
  public final ImageView prevueIcon;

  @NonNull
  public final TextView title;

  public LiveGroupItemBinding(@NonNull LinearLayout rootView, @NonNull RoundImageView avatar0,
      @NonNull RoundImageView avatar1, @NonNull RoundImageView avatar2,
      @NonNull FrameLayout avatarLayout, @NonNull LinearLayout btn, @NonNull ImageView btnIcon,
      @NonNull TextView btnText, @NonNull ImageView cover, @NonNull TextView description,
      @NonNull TextView join, @NonNull TextView open, @NonNull ImageView prevueIcon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.avatar0 = avatar0;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatarLayout = avatarLayout;
    this.btn = btn;
    this.btnIcon = btnIcon;
    this.btnText = btnText;
    this.cover = cover;
    this.description = description;
    this.join = join;
    this.open = open;
    this.prevueIcon = prevueIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveGroupItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A break leaves the block with id still set to the view that was not found. For example, if
    // cover is absent, id equals R.id.cover, and that resource name goes into the exception
    // message.
    missingId: {
      id = R.id.avatar0;
      RoundImageView avatar0 = ViewBindings.findChildViewById(rootView, id);
      if (avatar0 == null) {
        break missingId;
      }

      id = R.id.avatar1;
      RoundImageView avatar1 = ViewBindings.findChildViewById(rootView, id);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.id.avatar2;
      RoundImageView avatar2 = ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.avatar_layout;
      FrameLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.btn;
      LinearLayout btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.btn_icon;
      ImageView btnIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnIcon == null) {
        break missingId;
      }

      id = R.id.btn_text;
      TextView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.join;
      TextView join = ViewBindings.findChildViewById(rootView, id);
      if (join == null) {
        break missingId;
      }

      id = R.id.open;
      TextView open = ViewBindings.findChildViewById(rootView, id);
      if (open == null) {
        break missingId;
      }

      id = R.id.prevue_icon;
      ImageView prevueIcon = ViewBindings.findChildViewById(rootView, id);
      if (prevueIcon == null) {
        break missingId;
      }

      // This ID comes from the com.lihang R class rather than the app's own R, so the layout's
      // title view must carry that ID.
      id = com.lihang.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Runs only after all thirteen lookups returned non-null; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new LiveGroupItemBinding((LinearLayout) rootView, avatar0, avatar1, avatar2,
          avatarLayout, btn, btnIcon, btnText, cover, description, join, open, prevueIcon, title);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LiveGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater; the view is added by hand, and a true flag
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_live_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
