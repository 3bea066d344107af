/*
 * Holds typed references to the views of the apply_big_cast layout, which has a LinearLayout root
 * with two EditText fields and two TextViews. Both inflate overloads build the view tree and hand
 * it to bind. bind looks up each child by resource ID and throws with the name of the first ID it
 * cannot find, so a caller gets either a complete binding or an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class ApplyBigCastBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText contact;

  @NonNull
  public final EditText content;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView save;

  /**
   * The parameters take save before label, and bind passes them in that order, so a direct caller
   * must follow the parameter list rather than the order the fields are assigned in.
   */
  public ApplyBigCastBinding(@NonNull LinearLayout rootView, @NonNull EditText contact,
      @NonNull EditText content, @NonNull TextView save, @NonNull TextView label) {
    this.rootView = rootView;
    this.contact = contact;
    this.content = content;
    this.label = label;
    this.save = save;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplyBigCastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplyBigCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false lets the parent supply layout params without adding the view. The
    // view is attached below by addView, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.apply_big_cast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplyBigCastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contact;
      EditText contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      id = com.lihang.R.id.content;
      EditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // The label field is filled from the textView3 ID.
      id = R.id.textView3;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new ApplyBigCastBinding((LinearLayout) rootView, contact, content, save, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
