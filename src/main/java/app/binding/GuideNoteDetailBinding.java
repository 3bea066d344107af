/*
 * Wraps the guide_note_detail1 layout, a LinearLayout root holding one GuideTipsView, so callers
 * get that view by field instead of by id. inflate builds the tree, and bind either returns the
 * binding or throws a NullPointerException naming guideTipsView's id when that view is absent.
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

public final class GuideNoteDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final GuideTipsView guideTipsView;

  public GuideNoteDetailBinding(@NonNull LinearLayout root,
      @NonNull GuideTipsView guideTipsView) {
    this.root = root;
    this.guideTipsView = guideTipsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static GuideNoteDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideNoteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the root itself, which bind needs. The optional addView
    // afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.guide_note_detail1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideNoteDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.guideTipsView;
      GuideTipsView guideTipsView = ViewBindings.findChildViewById(rootView, id);
      if (guideTipsView == null) {
        break missingId;
      }

      // rootView is cast unchecked, so a root other than a LinearLayout throws ClassCastException.
      return new GuideNoteDetailBinding((LinearLayout) rootView, guideTipsView);
    }
    // With a single lookup, id can only be R.id.guideTipsView here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
