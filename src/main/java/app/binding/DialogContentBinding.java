/*
 * Binds dialog_content: bind finds cap, carchat, stroke and tel beneath a root view and returns
 * them with that root, while the two inflate overloads build the layout first and then delegate to
 * bind. The class holds no state beyond the five final view references set once in the
 * constructor, so an instance is only as current as the tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class DialogContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView cap;

  @NonNull
  public final EditText carChat;

  @NonNull
  public final Button stroke;

  @NonNull
  public final EditText tel;

  public DialogContentBinding(@NonNull LinearLayout rootView, @NonNull ImageView cap,
      @NonNull EditText carChat, @NonNull Button stroke, @NonNull EditText tel) {
    this.rootView = rootView;
    this.cap = cap;
    this.carChat = carChat;
    this.stroke = stroke;
    this.tel = tel;
  }

  @NonNull
  public static DialogContentBinding bind(@NonNull View rootView) {
    // On a missing view, id names the one that was not found.
    int id;
    missingId: {
      id = R.id.cap;
      ImageView cap = ViewBindings.findChildViewById(rootView, id);
      if (cap == null) {
        break missingId;
      }

      // The carChat field is filled from the id named carchat, so renaming either side must keep
      // this line in step.
      id = R.id.carchat;
      EditText carChat = ViewBindings.findChildViewById(rootView, id);
      if (carChat == null) {
        break missingId;
      }

      id = R.id.stroke;
      Button stroke = ViewBindings.findChildViewById(rootView, id);
      if (stroke == null) {
        break missingId;
      }

      id = R.id.tel;
      EditText tel = ViewBindings.findChildViewById(rootView, id);
      if (tel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type fails here with
      // ClassCastException.
      return new DialogContentBinding((LinearLayout) rootView, cap, carChat, stroke, tel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand below, so bind gets the layout root; attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
