/*
 * Holds the views of the activity_bind_phone layout. Both inflate methods build the view tree and
 * pass its root to bind. bind finds the changePhone and phone TextViews by id and returns them
 * together with the LinearLayout root. Callers that already have the tree call bind directly, so
 * every path gets the same check that the required views exist.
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

/**
 * Stores binding information for layout file {@link R.layout#activity_bind_phone}.
 */
public final class ActivityBindPhoneBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView changePhone;

  @NonNull
  public final TextView phone;

  public ActivityBindPhoneBinding(@NonNull LinearLayout rootView, @NonNull TextView changePhone,
      @NonNull TextView phone) {
    this.rootView = rootView;
    this.changePhone = changePhone;
    this.phone = phone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build the root's layout params from, and the
    // root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build the root's layout params. Attaching is
    // done in the next step instead, so when attachToParent is true, parent must be non-null for
    // addView to work.
    View root = inflater.inflate(com.rendatro.qcy.R.layout.activity_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id. After a break, id still names the view that was
    // missing, and the message below reports it.
    missingId: {
      id = com.rendatro.qcy.R.id.changePhone;
      TextView changePhone = ViewBindings.findChildViewById(rootView, id);
      if (changePhone == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new ActivityBindPhoneBinding((LinearLayout) rootView, changePhone, phone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
