/*
 * Gives typed access to the include_load_more layout: a LinearLayout root, an inner footer
 * LinearLayout and a hint TextView. Callers get an instance from inflate or bind; bind resolves
 * the two children in order and throws a NullPointerException carrying the name of the first one
 * it cannot find.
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

@SuppressWarnings("all")
public final class IncludeLoadMoreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound from R.id.pull_to_load_footer_content.
   */
  @NonNull
  public final LinearLayout footerContent;

  /**
   * Bound from R.id.pull_to_load_footer_hint_textview.
   */
  @NonNull
  public final TextView footerHint;

  public IncludeLoadMoreBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout footerContent,
      @NonNull TextView footerHint) {
    this.rootView = rootView;
    this.footerContent = footerContent;
    this.footerHint = footerHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument overload inflates with no parent and does not attach, leaving placement to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLoadMoreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.pull_to_load_footer_content;
      LinearLayout footerContent = ViewBindings.findChildViewById(rootView, id);
      if (footerContent == null) {
        break missingId;
      }

      id = R.id.pull_to_load_footer_hint_textview;
      TextView footerHint = ViewBindings.findChildViewById(rootView, id);
      if (footerHint == null) {
        break missingId;
      }

      return new IncludeLoadMoreBinding((LinearLayout) rootView, footerContent, footerHint);
    }
    // id still holds the last value assigned before the break; if the footer content is found but
    // the hint is not, the message names pull_to_load_footer_hint_textview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
