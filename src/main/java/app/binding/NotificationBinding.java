/*
 * Inflates the notification layout and keeps typed references to its root LinearLayout and its
 * children: a content LinearLayout, three ImageViews and two TextViews. bind checks six ids in
 * order and throws on the first one missing. content and title use ids from the imported package;
 * the rest use ids from com.rendatro.qcy.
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

import com.lihang.R;

/** View binding for {@link LinearLayout LinearLayout} used as root of the inflated item. */
public final class NotificationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView cancelIcon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView playPauseIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  /**
   * Stores the given views as they are. No lookup or null check happens here, so direct callers
   * must pass the right views.
   */
  public NotificationBinding(@NonNull LinearLayout root, @NonNull LinearLayout content,
      @NonNull ImageView cancelIcon, @NonNull ImageView icon, @NonNull ImageView playPauseIcon,
      @NonNull TextView title, @NonNull TextView subtitle) {
    this.root = root;
    this.content = content;
    this.cancelIcon = cancelIcon;
    this.icon = icon;
    this.playPauseIcon = playPauseIcon;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Parentless inflation, so the root is returned detached.
   */
  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, parent only shapes the root's layout params; the addView below
    // attaches it.
    View root = inflater.inflate(com.rendatro.qcy.R.layout.notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order content, iv_cancel, iv_icon, iv_play_pause, title, tv_subtitle.
      // This order decides which id the error names when several are missing.
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.iv_cancel;
      ImageView cancelIcon = ViewBindings.findChildViewById(rootView, id);
      if (cancelIcon == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.iv_play_pause;
      ImageView playPauseIcon = ViewBindings.findChildViewById(rootView, id);
      if (playPauseIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.tv_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all six children were found.
      return new NotificationBinding((LinearLayout) rootView, content, cancelIcon, icon,
          playPauseIcon, title, subtitle);
    }
    // For example, a layout lacking tv_subtitle fails with "Missing required view with ID:
    // <package>:id/tv_subtitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
