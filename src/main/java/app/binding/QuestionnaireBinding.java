/*
 * Binds a layout with a LinearLayout root to four TextViews and one inner LinearLayout, each
 * located by id below the root. The inflate overloads build the tree unattached, optionally add it
 * to a parent, and defer to bind. bind either returns a binding holding those views or throws a
 * NullPointerException naming the first missing id.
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

public final class QuestionnaireBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView index;

  @NonNull
  public final TextView no;

  @NonNull
  public final LinearLayout panel;

  @NonNull
  public final TextView question;

  @NonNull
  public final TextView yes;

  /**
   * Stores the views it is given without checking them, so callers that bypass bind must supply
   * non-null views of the right types.
   */
  public QuestionnaireBinding(@NonNull LinearLayout rootView, @NonNull TextView index,
      @NonNull TextView no, @NonNull LinearLayout panel, @NonNull TextView question,
      @NonNull TextView yes) {
    this.rootView = rootView;
    this.index = index;
    this.no = no;
    this.panel = panel;
    this.question = question;
    this.yes = yes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the addView below is the only attach path, and it requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_auestionnaire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionnaireBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      // Lookups run index, no, panel, question, yes; the first null among them decides which id
      // the exception reports.
      id = R.id.index;
      TextView index = ViewBindings.findChildViewById(rootView, id);
      if (index == null) {
        break missingId;
      }

      id = R.id.no;
      TextView no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      id = R.id.panel;
      LinearLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.yes;
      TextView yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      return new QuestionnaireBinding((LinearLayout) rootView, index, no, panel, question, yes);
    }
    // The name is resolved through the root's Resources, so the message carries the full resource
    // name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
