/*
 * Binds the include_question_title_tab layout, a LinearLayout root with two LinearLayout children.
 * inflate builds the tree and passes its root to bind. bind returns a binding only after both
 * children are found, and otherwise throws a NullPointerException naming the missing id.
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

public final class IncludeQuestionTitleTabBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout allBtn;

  @NonNull
  public final LinearLayout msgBtn;

  public IncludeQuestionTitleTabBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout allBtn, @NonNull LinearLayout msgBtn) {
    this.rootView = rootView;
    this.allBtn = allBtn;
    this.msgBtn = msgBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeQuestionTitleTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeQuestionTitleTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards only on request; a true attachToParent with a null
    // parent fails in addView.
    View root = inflater.inflate(R.layout.include_question_title_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeQuestionTitleTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order, so if both views are absent, the error reports all_btn.
      id = R.id.all_btn;
      LinearLayout allBtn = ViewBindings.findChildViewById(rootView, id);
      if (allBtn == null) {
        break missingId;
      }

      id = R.id.msg_btn;
      LinearLayout msgBtn = ViewBindings.findChildViewById(rootView, id);
      if (msgBtn == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, or the cast throws.
      return new IncludeQuestionTitleTabBinding((LinearLayout) rootView, allBtn, msgBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
