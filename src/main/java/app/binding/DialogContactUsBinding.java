/*
 * Holds the views of the dialog_contact_us layout: a close ImageView and two TextViews under a
 * LinearLayout root. bind resolves close, then keFu, then phone. The first lookup that returns
 * null ends the search and raises a NullPointerException naming that resource ID.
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

public final class DialogContactUsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView serviceLink;

  @NonNull
  public final TextView phone;

  public DialogContactUsBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull TextView serviceLink, @NonNull TextView phone) {
    this.rootView = rootView;
    this.close = close;
    this.serviceLink = serviceLink;
    this.phone = phone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView does the attaching, so attachToParent true needs a non-null parent; the inflater
    // only borrows the parent's layout params.
    View root = inflater.inflate(R.layout.dialog_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactUsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The serviceLink field is read from the keFu ID, so renaming either the field or the ID
      // means updating this mapping.
      id = R.id.keFu;
      TextView serviceLink = ViewBindings.findChildViewById(rootView, id);
      if (serviceLink == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a wrong root type surfaces as
      // ClassCastException rather than as the missing-ID message.
      return new DialogContactUsBinding((LinearLayout) rootView, close, serviceLink, phone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
