/*
 * Wraps the include_bigcast_details_tag_text layout, whose root is a single TextView, so callers
 * can inflate it or adopt an existing view and reach that TextView through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rendatro.qcy.R;

public final class BigcastTagTextBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public BigcastTagTextBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BigcastTagTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BigcastTagTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, so a non-null parent only supplies layout parameters;
    // the view is added below only when asked, which means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.include_bigcast_details_tag_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigcastTagTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BigcastTagTextBinding((TextView) rootView);
  }
}
