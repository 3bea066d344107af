/*
 * Wraps the ConstraintLayout-rooted header_msg_check_notification layout and exposes an ImageView
 * and a TextView as required final fields. inflate builds the tree, and bind looks up both
 * children by id, returning a binding when both exist and otherwise throwing with the name of the
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class NotificationCheckHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView turnOnNotification;

  @NonNull
  public final TextView tvOpenNotification;

  /**
   * Keeps the references as given; bind is where their presence and types are checked.
   */
  public NotificationCheckHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView turnOnNotification, @NonNull TextView tvOpenNotification) {
    this.rootView = rootView;
    this.turnOnNotification = turnOnNotification;
    this.tvOpenNotification = tvOpenNotification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root that holds the two views.
    return rootView;
  }

  @NonNull
  public static NotificationCheckHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationCheckHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's own root; attachment happens
    // below only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.header_msg_check_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationCheckHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // turn_on_notification is checked before tvOpenNotification, so when both are absent the
    // message names turn_on_notification.
    missingId: {
      id = R.id.turn_on_notification;
      ImageView turnOnNotification = (ImageView) ViewBindings.findChildViewById(rootView,
          R.id.turn_on_notification);
      if (turnOnNotification == null) {
        break missingId;
      }

      id = R.id.tvOpenNotification;
      TextView tvOpenNotification = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvOpenNotification);
      if (tvOpenNotification == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after both
      // lookups pass.
      return new NotificationCheckHeaderBinding((ConstraintLayout) rootView, turnOnNotification,
          tvOpenNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
