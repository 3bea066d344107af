/*
 * Gives typed access to include_note_login's root and its login_button.
 * FragmentNoteContentListBinding.bind calls bind here on the view it finds under login_include, so
 * a layout lacking login_button fails here with this file's message.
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

import com.briterel.dkwg.R;

/**
 * Binds include_note_login: the login prompt shown in place of a list that needs a user.
 */
public final class IncludeNoteLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView loginButton;

  public IncludeNoteLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView loginButton) {
    this.rootView = rootView;
    this.loginButton = loginButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNoteLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNoteLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Left unattached so parent only provides layout params; attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.include_note_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNoteLoginBinding bind(@NonNull View rootView) {
    // Even with one required child, the labelled block keeps the same failure path: a break leaves
    // id set to login_button's id.
    int id;
    missingId: {
      id = R.id.login_button;
      TextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }
      // A root that is not a LinearLayout throws ClassCastException here.
      return new IncludeNoteLoginBinding((LinearLayout) rootView, loginButton);
    }
    // Reached only when login_button is absent from the root's descendants.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
