/*
 * Inflates the custom input dialog and keeps its two edit fields, its content container and the no
 * and yes text views in final fields. inflate builds the tree without attaching it, adds it to the
 * parent if asked, and then calls bind. bind looks up the children by id in a fixed order, stops
 * at the first one that is absent, and throws with that id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class CustomInputDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText code;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView no;

  @NonNull
  public final EditText title;

  @NonNull
  public final TextView yes;

  public CustomInputDialogBinding(@NonNull RelativeLayout rootView, @NonNull EditText code,
      @NonNull LinearLayout content, @NonNull TextView no, @NonNull EditText title,
      @NonNull TextView yes) {
    this.rootView = rootView;
    this.code = code;
    this.content = content;
    this.no = no;
    this.title = title;
    this.yes = yes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_input_dialog, parent, false);
    // attachToParent true needs a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomInputDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Lookups run in the order code, content, no, title, yes. If several are absent, only the
    // first in that order is reported.
    missingId: {
      id = R.id.code;
      EditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      // The content and title ids come from com.lihang.R, while code, no and yes come from
      // com.rendatro.qcy.R.
      id = com.lihang.R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.no;
      TextView no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      id = com.lihang.R.id.title;
      // The assignment casts the found view, so a view with this id that is not an EditText throws
      // ClassCastException here, not the missing-view error.
      EditText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.yes;
      TextView yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a root of the wrong type shows
      // up as ClassCastException only when all five lookups succeed.
      return new CustomInputDialogBinding((RelativeLayout) rootView, code, content, no, title, yes);
    }
    // id still holds the value from the lookup that broke out, which is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
