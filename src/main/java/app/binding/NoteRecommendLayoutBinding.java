/*
 * Binds the note_recommend_layout tree: inflate builds it, and bind resolves its single required
 * child, the ViewPager2, then returns a binding or throws with the missing id's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.rendatro.qcy.R;

/**
 * Binds note_recommend_layout. The FrameLayout root must contain a ViewPager2.
 */
public final class NoteRecommendLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ViewPager2 pager;

  public NoteRecommendLayoutBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the returned view is the layout root rather than the parent.
    // Attaching is done by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.note_recommend_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteRecommendLayoutBinding bind(@NonNull View rootView) {
    // id is set before the lookup so the error path can report which id was absent.
    int id;
    missingId: {
      // The view looked up by recyclerView is stored as pager. If that view is not a ViewPager2,
      // this assignment throws ClassCastException rather than the missing-view error.
      id = R.id.recyclerView;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException unless the layout root is a FrameLayout.
      return new NoteRecommendLayoutBinding((FrameLayout) rootView, pager);
    }
    // The resource name, not the numeric id, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
