/*
 * Binds the note_comment_layout layout: a LinearLayout root with a LinearLayout area and a text
 * view beneath it. inflate builds the tree and delegates to bind. bind resolves both children by
 * id before constructing the binding.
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

public final class NoteCommentLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomArea;

  @NonNull
  public final TextView editAsk;

  public NoteCommentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomArea, @NonNull TextView editAsk) {
    this.rootView = rootView;
    this.bottomArea = bottomArea;
    this.editAsk = editAsk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only, and a true attachToParent requires a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.note_comment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteCommentLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // bottom_area is searched first. If it is missing, edit_ask is never looked up and the
    // exception names bottom_area. Both views must exist for the constructor to run.
    missingId: {
      id = R.id.bottom_area;
      LinearLayout bottomArea = ViewBindings.findChildViewById(rootView, id);
      if (bottomArea == null) {
        break missingId;
      }

      id = R.id.edit_ask;
      TextView editAsk = ViewBindings.findChildViewById(rootView, id);
      if (editAsk == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new NoteCommentLayoutBinding((LinearLayout) rootView, bottomArea, editAsk);
    }
    // The resource name gives the package, type and entry of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
