/*
 * Binds the activity_note_details layout, a LinearLayout whose children include two included
 * sub-layouts as well as plain views. bind looks up six children in a fixed order. For the bottom
 * menu and the empty-state view it wraps the found view in its own binding class, so those fields
 * expose nested bindings rather than raw views. Any absent child stops the walk and raises a
 * NullPointerException naming its id; inflate creates the tree and then binds it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.noober.background.view.BLTextView;

public final class NoteDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * A nested binding built over the view with id bottom_menu, rather than that view itself.
   */
  @NonNull
  public final BottomPowerMenuBinding bottomMenu;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final BLTextView contentStock;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final LayoutNoteEmptyDataBinding emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public NoteDetailsBinding(@NonNull LinearLayout root, @NonNull BottomPowerMenuBinding bottomMenu,
      @NonNull FrameLayout content, @NonNull BLTextView contentStock,
      @NonNull LinearLayout dataLayout, @NonNull LayoutNoteEmptyDataBinding emptyLayout,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.bottomMenu = bottomMenu;
    this.content = content;
    this.contentStock = contentStock;
    this.dataLayout = dataLayout;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static NoteDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_menu;
      View bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }
      // The nested bind runs before content is looked up, so anything it throws is raised before
      // the later ids are checked.
      BottomPowerMenuBinding binding_bottomMenu = BottomPowerMenuBinding.bind(bottomMenu);

      // Unlike the other ids here, this one comes from another package's R class.
      id = com.lihang.R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_stock;
      BLTextView contentStock = ViewBindings.findChildViewById(rootView, id);
      if (contentStock == null) {
        break missingId;
      }

      id = R.id.data_layout;
      LinearLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // Same pattern as the bottom menu: the found view is only a container handed to
      // LayoutNoteEmptyDataBinding.bind, whose result is what the holder keeps.
      LayoutNoteEmptyDataBinding binding_emptyLayout = LayoutNoteEmptyDataBinding.bind(emptyLayout);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new NoteDetailsBinding((LinearLayout) rootView, binding_bottomMenu, content,
          contentStock, dataLayout, binding_emptyLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NoteDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with attachToParent false returns the layout root for bind; adding it to parent is a
    // separate step.
    View root = inflater.inflate(R.layout.activity_note_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
