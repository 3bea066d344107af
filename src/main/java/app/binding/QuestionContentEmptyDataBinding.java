/*
 * Wraps the include_question_content_empty_data_layout layout. Its LinearLayout root is exposed
 * twice, as rootView and as container, together with two required TextViews. Both inflate
 * overloads end in bind, which throws for the first missing TextView.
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

public final class QuestionContentEmptyDataBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView toAsk;

  public QuestionContentEmptyDataBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView tips, @NonNull TextView toAsk) {
    this.rootView = rootView;
    this.container = container;
    this.tips = tips;
    this.toAsk = toAsk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionContentEmptyDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate: the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionContentEmptyDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the addView below does when requested, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.include_question_content_empty_data_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionContentEmptyDataBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // container is the root itself, not a looked-up child, so it never triggers the missing-view
      // path. A root that is not a LinearLayout throws ClassCastException here, before any lookup.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.toAsk;
      TextView toAsk = ViewBindings.findChildViewById(rootView, id);
      if (toAsk == null) {
        break missingId;
      }

      // rootView and container end up as the same object, so changes made through either field
      // affect one view.
      return new QuestionContentEmptyDataBinding((LinearLayout) rootView, container, tips, toAsk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
