/*
 * Wraps the LinearLayout-rooted edit_single_text layout, exposing an EditText, a delete ImageView
 * and two TextViews as final fields. inflate creates the tree, and bind resolves the four children
 * by id, either building the binding or throwing with the name of the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class EditSingleTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final EditText editNickName;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView textNotice;

  /**
   * Stores the views as passed; callers that skip bind get no presence or type checks.
   */
  public EditSingleTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView delete,
      @NonNull EditText editNickName, @NonNull TextView save, @NonNull TextView textNotice) {
    this.rootView = rootView;
    this.delete = delete;
    this.editNickName = editNickName;
    this.save = save;
    this.textNotice = textNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditSingleTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditSingleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added through addView, which needs a non-null parent;
    // the inflater itself never attaches.
    View root = inflater.inflate(R.layout.edit_single_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditSingleTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order delete, edit_nick_name, save, text_notice; if save is the first
    // absent view, id holds R.id.save when the block is left, and the exception names that
    // resource.
    missingId: {
      id = R.id.delete;
      ImageView delete = (ImageView) ViewBindings.findChildViewById(rootView, R.id.delete);
      if (delete == null) {
        break missingId;
      }

      id = R.id.edit_nick_name;
      EditText editNickName = (EditText) ViewBindings.findChildViewById(rootView, R.id.edit_nick_name);
      if (editNickName == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = (TextView) ViewBindings.findChildViewById(rootView, R.id.save);
      if (save == null) {
        break missingId;
      }

      id = R.id.text_notice;
      TextView textNotice = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_notice);
      if (textNotice == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all four lookups succeed.
      return new EditSingleTextBinding((LinearLayout) rootView, delete, editNickName, save,
          textNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
