/*
 * Binds include_question_header, a LinearLayout whose child with id content is exposed as a second
 * LinearLayout. Unlike the other bindings here, the root field is named root and bind checks its
 * one child inline rather than through a labeled block. inflate loads the layout by a fully
 * qualified R reference and hands it to bind.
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

import com.lihang.R;

/**
 * binding class for view include_question_header
 */
public final class IncludeQuestionHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout content;

  public IncludeQuestionHeaderBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout content) {
    this.root = root;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static IncludeQuestionHeaderBinding bind(@NonNull View rootView) {
    // R here is com.lihang.R, while the layout below comes from com.rendatro.qcy.R. The layout's child
    // must carry this ID.
    LinearLayout content = ViewBindings.findChildViewById(rootView, R.id.content);
    if (content == null) {
      // Only reached when the child is absent; the name is resolved from the same R.id.content
      // used for the lookup.
      String missingId = rootView.getResources().getResourceName(R.id.content);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new IncludeQuestionHeaderBinding((LinearLayout) rootView, content);
  }

  @NonNull
  public static IncludeQuestionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeQuestionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.rendatro.qcy.R.layout.include_question_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
