/*
 * Binds item_search_note: a LinearLayout root with a content LinearLayout, a divider LinearLayout
 * and a name text view. bind resolves content, divider and name in that order and returns the
 * binding only when all three exist. Otherwise it throws a NullPointerException with the first
 * missing id's resource name.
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

import com.lihang.R;

/**
 * Here the bare R is com.lihang.R. The layout id and the divider and name ids are qualified with
 * com.rendatro.qcy.R.
 */
public final class SearchNoteItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout dividerLayout;

  @NonNull
  public final TextView nameText;

  public SearchNoteItemBinding(@NonNull LinearLayout root, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout dividerLayout, @NonNull TextView nameText) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.dividerLayout = dividerLayout;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchNoteItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchNoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.rendatro.qcy.R.layout.item_search_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchNoteItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The content id is the only one read from com.lihang.R; the layout's content child must
      // carry that id value or this first lookup fails.
      id = R.id.content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.divider;
      // The result is cast to LinearLayout on assignment, so the divider view in the layout must
      // be a LinearLayout or a subclass of it.
      LinearLayout dividerLayout = ViewBindings.findChildViewById(rootView, id);
      if (dividerLayout == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new SearchNoteItemBinding((LinearLayout) rootView, contentLayout, dividerLayout,
          nameText);
    }
    // Example: content and divider are found but name is missing, so id is the name id and the
    // thrown message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
