/*
 * Binds the empty-data layout for notes, a LinearLayout root with a single tips TextView, either
 * by inflating the layout or by taking an existing root in bind, which throws naming the ID if
 * tips is absent.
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
 * {@link ViewBinding} for {@code layout_note_empty_data.xml}.
 */
public final class LayoutNoteEmptyDataBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The only child view looked up; its absence makes bind throw.
   */
  @NonNull
  public final TextView tips;

  public LayoutNoteEmptyDataBinding(@NonNull LinearLayout rootView, @NonNull TextView tips) {
    this.rootView = rootView;
    this.tips = tips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoteEmptyDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoteEmptyDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the optional parent only supplies layout params, and addView below
    // attaches it when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_note_empty_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoteEmptyDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is recorded before the lookup so the error path can name it.
      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, R.id.tips);
      if (tips == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a different root type throws ClassCastException.
      return new LayoutNoteEmptyDataBinding((LinearLayout) rootView, tips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
