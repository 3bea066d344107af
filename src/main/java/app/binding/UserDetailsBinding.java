/*
 * Resolves activity_user_details into a binding with three required children under a FrameLayout
 * root. The inflate overloads create the tree and pass it to bind. bind checks bottomMenu,
 * loadingLayout and publishNote in that order and throws naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

/**
 * Binding for activity_user_details, the frame of the user page: the tabs go into loadingLayout,
 * with the ask button (bottomMenu) and the publish button over it. All views are required.
 */
public final class UserDetailsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView bottomMenu;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final TextView publishNote;

  /**
   * Assigns the views without checking them; bind supplies non-null ones.
   */
  public UserDetailsBinding(@NonNull FrameLayout rootView, @NonNull TextView bottomMenu,
      @NonNull FrameLayout loadingLayout, @NonNull TextView publishNote) {
    this.rootView = rootView;
    this.bottomMenu = bottomMenu;
    this.loadingLayout = loadingLayout;
    this.publishNote = publishNote;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation keeps attach false so the activity layout's own root comes back; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_user_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDetailsBinding bind(@NonNull View rootView) {
    // The id under lookup, kept so the error names the missing view.
    int id;
    missingId: {
      id = R.id.bottomMenu;
      TextView bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      // loadingLayout must be a FrameLayout or a subclass, or this assignment throws
      // ClassCastException.
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.publishNote;
      TextView publishNote = ViewBindings.findChildViewById(rootView, id);
      if (publishNote == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a FrameLayout.
      return new UserDetailsBinding((FrameLayout) rootView, bottomMenu, loadingLayout,
          publishNote);
    }
    // Reached only when a lookup returned null; the message carries the resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
