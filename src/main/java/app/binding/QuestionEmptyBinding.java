/*
 * Binds layout_question_empty_data, a LinearLayout root with one ask_btn child that is itself a
 * LinearLayout. bind needs only that one lookup. It returns the binding when ask_btn is found and
 * otherwise throws a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class QuestionEmptyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout askBtn;

  public QuestionEmptyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout askBtn) {
    this.rootView = rootView;
    this.askBtn = askBtn;
  }

  @NonNull
  public static QuestionEmptyBinding bind(@NonNull View rootView) {
    // On a missing view, id names the one that was not found.
    int id;
    // With a single lookup, a failure here always reports ask_btn.
    missingId: {
      id = R.id.ask_btn;
      LinearLayout askBtn = ViewBindings.findChildViewById(rootView, id);
      if (askBtn == null) {
        break missingId;
      }

      return new QuestionEmptyBinding((LinearLayout) rootView, askBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static QuestionEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only when attachToParent is true. bind
    // then runs on it either way.
    View root = inflater.inflate(R.layout.layout_question_empty_data, parent, false);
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
