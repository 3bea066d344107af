/*
 * Holds typed views for the include_question_3 layout: a close text view, an edit text and an OK
 * button under a LinearLayout root. Both inflate paths end in bind, which resolves close, edit0
 * and ok in that order and stops at the first id not found. A constructed binding therefore always
 * has all three children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class IncludeQuestionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView closeView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final Button okButton;

  public IncludeQuestionBinding(@NonNull LinearLayout root, @NonNull TextView closeView,
      @NonNull EditText editText, @NonNull Button okButton) {
    this.root = root;
    this.closeView = closeView;
    this.editText = editText;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static IncludeQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attach false, the only combination this overload can use; the root
    // is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by addView below rather than by the inflater, so with true a null
    // parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.include_question_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeQuestionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.close;
      TextView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.edit0;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.ok;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      return new IncludeQuestionBinding((LinearLayout) rootView, closeView, editText, okButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
