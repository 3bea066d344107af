/*
 * Binds the include_question_2 layout: a LinearLayout root with a close TextView, two EditTexts
 * and a Button under negativeButton. inflate builds the view tree, and bind pulls the four
 * children out by id in order, giving callers typed fields. The first missing child aborts binding
 * with a NullPointerException naming that id.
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

@SuppressWarnings("all")
public final class QuestionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView closeButton;

  /**
   * Found under R.id.edit0, while secondEdit maps to R.id.edit1.
   */
  @NonNull
  public final EditText firstEdit;

  @NonNull
  public final EditText secondEdit;

  @NonNull
  public final Button negativeButton;

  public QuestionBinding(@NonNull LinearLayout rootView, @NonNull TextView closeButton,
      @NonNull EditText firstEdit, @NonNull EditText secondEdit, @NonNull Button negativeButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.firstEdit = firstEdit;
    this.secondEdit = secondEdit;
    this.negativeButton = negativeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false lets the inflater take layout params from parent while bind
    // still receives the layout's root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.include_question_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id is assigned before its lookup, so a break reports exactly the absent view. For
    // example, a missing edit1 is reported even though close and edit0 were found.
    missingId: {
      id = R.id.close;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.edit0;
      EditText firstEdit = ViewBindings.findChildViewById(rootView, id);
      if (firstEdit == null) {
        break missingId;
      }

      id = R.id.edit1;
      EditText secondEdit = ViewBindings.findChildViewById(rootView, id);
      if (secondEdit == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      // A root that is not a LinearLayout raises ClassCastException here, after all four lookups.
      return new QuestionBinding((LinearLayout) rootView, closeButton, firstEdit, secondEdit,
          negativeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
