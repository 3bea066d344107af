/*
 * Binds the note_tab_btn layout, whose FrameLayout root holds an indicator view and a text view.
 * bind resolves indicator and then text. It returns the binding only when both exist; otherwise it
 * throws a NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class NoteTabButtonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * This field is typed as a plain View, so subclass-specific methods need a cast by the caller.
   */
  @NonNull
  public final View indicator;

  @NonNull
  public final TextView text;

  public NoteTabButtonBinding(@NonNull FrameLayout rootView, @NonNull View indicator,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteTabButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteTabButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields layout params from parent without attaching;
    // the addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.note_tab_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteTabButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // The text id is taken from com.lihang.R, while the indicator id comes from the app's R.
      id = com.lihang.R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast requires note_tab_btn's top element to be a FrameLayout.
      return new NoteTabButtonBinding((FrameLayout) rootView, indicator, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
