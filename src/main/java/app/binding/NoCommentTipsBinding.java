/*
 * Inflates the no-comment tips layout, a LinearLayout root with one TextView, and binds that text
 * view by id. If the text view is absent, bind throws an exception carrying the id's resource
 * name.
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

public final class NoCommentTipsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView emptylyt;

  public NoCommentTipsBinding(@NonNull LinearLayout rootView, @NonNull TextView emptylyt) {
    this.rootView = rootView;
    this.emptylyt = emptylyt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoCommentTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoCommentTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent, when given, only supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.include_no_comment_tips, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoCommentTipsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // This is a single lookup, so any missing-view error names only this id.
      id = R.id.emptylyt;
      TextView emptylyt = ViewBindings.findChildViewById(rootView, id);
      if (emptylyt == null) {
        break missingId;
      }

      // The root is cast only after the text view is found, so a non-LinearLayout root throws
      // ClassCastException here rather than the missing-view error.
      return new NoCommentTipsBinding((LinearLayout) rootView, emptylyt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
