/*
 * Wraps the activity_note_draft layout: a LinearLayout root, a RecyclerView and an included layout
 * held as a nested LayoutNoteEmptyDataBinding. inflate builds the tree unattached, adds it to
 * parent only when asked, then hands it to bind. bind resolves empty_layout and then recyclerView,
 * and throws a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

/**
 * Binds activity_note_draft: the draft list and the empty view shown when there is no draft.
 */
public final class ActivityNoteDraftBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LayoutNoteEmptyDataBinding emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public ActivityNoteDraftBinding(@NonNull LinearLayout rootView, @NonNull LayoutNoteEmptyDataBinding emptyLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoteDraftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoteDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root for bind; attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.activity_note_draft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoteDraftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_layout;
      // The include is first found as a plain View, so if it is absent the error names
      // empty_layout before the nested bind runs.
      View emptyLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayoutView == null) {
        break missingId;
      }
      // The nested binding's bind receives the include's root and resolves the views inside it.
      LayoutNoteEmptyDataBinding emptyLayout = LayoutNoteEmptyDataBinding.bind(emptyLayoutView);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityNoteDraftBinding((LinearLayout) rootView, emptyLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
