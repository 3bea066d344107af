/*
 * Wraps the fragment_note_content_list view tree in typed, final references. inflate builds the
 * tree detached and passes its root to bind, which looks up each required child by id and throws a
 * NullPointerException naming the first one it cannot find. The login include is not stored as a
 * plain View: it is handed to IncludeNoteLoginBinding.bind, so that binding's own check on
 * login_button runs as part of this one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterel.dkwg.R;

/**
 * Binds fragment_note_content_list: a pull-to-refresh note list and, in its place while nobody is
 * logged in, a login prompt.
 */
public final class FragmentNoteContentListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout loginLayout;

  @NonNull
  public final IncludeNoteLoginBinding loginInclude;

  public FragmentNoteContentListBinding(@NonNull FrameLayout rootView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout loginLayout, @NonNull IncludeNoteLoginBinding loginInclude) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.loginLayout = loginLayout;
    this.loginInclude = loginInclude;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoteContentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoteContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params and bind receives this layout's
    // root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_note_content_list, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which then needs a non-null parent or addView
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoteContentListBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the missing
    // view.
    int id;
    missingId: {
      // Checked in field order: refresh_layout, recyclerView, login_layout, login_include. If
      // several are absent, only the first is reported.
      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.login_layout;
      FrameLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }
      id = R.id.login_include;
      View loginInclude = ViewBindings.findChildViewById(rootView, id);
      if (loginInclude == null) {
        break missingId;
      }
      // A missing login_button inside the include raises IncludeNoteLoginBinding's exception, not
      // one from this block. A root that is not a FrameLayout throws ClassCastException.
      return new FragmentNoteContentListBinding((FrameLayout) rootView, refreshLayout, recyclerView,
          loginLayout, IncludeNoteLoginBinding.bind(loginInclude));
    }
    // Reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
