/*
 * Binds the note detail header layout, a LinearLayout root holding a comment title, a
 * CoordinatorLayout content area, an empty-state text view and a sticky LinearLayout. The inflate
 * methods create the root and delegate to bind. bind finds comment_title, content_layout,
 * empty_layout and sticky_layout in that order and throws naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

/**
 * {@link ViewBinding} for {@code note_detail_header.xml}.
 */
public final class NoteDetailHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView commentTitle;

  /**
   * The content area is an androidx CoordinatorLayout, so the view with content_layout must be of
   * that type.
   */
  @NonNull
  public final CoordinatorLayout contentLayout;

  /**
   * Held as a TextView; the view with empty_layout must therefore be a TextView for the lookup to
   * succeed.
   */
  @NonNull
  public final TextView emptyLayout;

  /**
   * A LinearLayout child, distinct from the root even though both share the type.
   */
  @NonNull
  public final LinearLayout stickyLayout;

  public NoteDetailHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView commentTitle,
      @NonNull CoordinatorLayout contentLayout, @NonNull TextView emptyLayout,
      @NonNull LinearLayout stickyLayout) {
    this.rootView = rootView;
    this.commentTitle = commentTitle;
    this.contentLayout = contentLayout;
    this.emptyLayout = emptyLayout;
    this.stickyLayout = stickyLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind always gets the layout's root view, not the parent.
    View root = inflater.inflate(R.layout.note_detail_header, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, as addView is called unchecked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteDetailHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id follows the lookups so that a break leaves it naming the absent view.
    missingId: {
      id = R.id.comment_title;
      TextView commentTitle = ViewBindings.findChildViewById(rootView, R.id.comment_title);
      if (commentTitle == null) {
        break missingId;
      }

      id = R.id.content_layout;
      // A view with this ID of a different type throws ClassCastException here rather than taking
      // the missing-view path.
      CoordinatorLayout contentLayout = ViewBindings.findChildViewById(rootView,
          R.id.content_layout);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      TextView emptyLayout = ViewBindings.findChildViewById(rootView, R.id.empty_layout);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.sticky_layout;
      LinearLayout stickyLayout = ViewBindings.findChildViewById(rootView,
          R.id.sticky_layout);
      if (stickyLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout; all four children have been found by this point.
      return new NoteDetailHeaderBinding((LinearLayout) rootView, commentTitle, contentLayout,
          emptyLayout, stickyLayout);
    }
    // Example: if only sticky_layout is absent, the first three lookups pass and the message names
    // sticky_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
