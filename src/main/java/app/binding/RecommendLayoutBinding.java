/*
 * Binds note_recommend_layout2, whose views are inflated straight into a caller-given parent, so
 * the binding's root is that parent rather than a view of its own. Only item_layout is required;
 * bind throws a NullPointerException naming it when absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

import java.util.Objects;

public final class RecommendLayoutBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final LinearLayout itemLayout;

  public RecommendLayoutBinding(@NonNull View root, @NonNull LinearLayout itemLayout) {
    this.root = root;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static RecommendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated content to parent, so bind is then run on
    // parent itself and searches under it for item_layout.
    inflater.inflate(R.layout.note_recommend_layout2, parent);
    return bind(parent);
  }

  @NonNull
  public static RecommendLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.item_layout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      // rootView is stored as a plain View with no cast, so any view type can serve as the root.
      return new RecommendLayoutBinding(rootView, itemLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
