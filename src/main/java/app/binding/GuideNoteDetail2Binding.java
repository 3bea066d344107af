/*
 * Wraps the guide_note_detail2 layout, a LinearLayout root holding one GuideTipsView, and gives
 * callers a typed reference to both. inflate delegates to bind, which either finds the
 * GuideTipsView by id or throws a NullPointerException naming that id.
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
import com.rendatro.qcy.ui.view.guide.GuideTipsView;

public final class GuideNoteDetail2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final GuideTipsView guideTipsView;

  public GuideNoteDetail2Binding(@NonNull LinearLayout rootView,
      @NonNull GuideTipsView guideTipsView) {
    this.rootView = rootView;
    this.guideTipsView = guideTipsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideNoteDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideNoteDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to parent only when attachToParent is true, so the
    // one-argument overload can pass a null parent.
    View root = inflater.inflate(R.layout.guide_note_detail2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideNoteDetail2Binding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      id = R.id.guideTipsView;
      GuideTipsView guideTipsView = ViewBindings.findChildViewById(rootView, id);
      if (guideTipsView == null) {
        break missingId;
      }

      // With one required child the labeled block can exit only at guideTipsView; the root is cast
      // to LinearLayout, so any other root class fails here.
      return new GuideNoteDetail2Binding((LinearLayout) rootView, guideTipsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
