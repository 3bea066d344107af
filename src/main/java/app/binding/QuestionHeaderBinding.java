/*
 * Binds include_question_details_header to a binding that exposes its root and the public_label
 * TextView. bind throws NullPointerException naming public_label if that child is absent.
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
 * Binds include_question_details_header, the header of a question's details; publicLabel marks a public question.
 */
public final class QuestionHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView publicLabel;

  public QuestionHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView publicLabel) {
    this.rootView = rootView;
    this.publicLabel = publicLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the header's own root. When attachToParent is
    // true the root is added to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.include_question_details_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // public_label is the only required child; a layout without it makes bind break out to the
      // error below.
      id = R.id.public_label;
      TextView publicLabel = ViewBindings.findChildViewById(rootView, id);
      if (publicLabel == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new QuestionHeaderBinding((LinearLayout) rootView, publicLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
