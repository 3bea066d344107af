/*
 * Holds typed references to the item_prorata_details layout: a LinearLayout root with text for
 * content, name and time, plus an image. A caller either inflates a fresh tree through inflate,
 * which hands the tree's root to bind, or calls bind on a view it already has. The binding is
 * built only when every listed child is present; otherwise an exception names the missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.R;

public final class ItemProrataDetailsBinding implements ViewBinding {

  @NonNull public final LinearLayout root;

  @NonNull public final TextView content;

  @NonNull public final ImageView image;

  @NonNull public final TextView name;

  @NonNull public final TextView time;

  public ItemProrataDetailsBinding(@NonNull LinearLayout root, @NonNull TextView content,
      @NonNull ImageView image, @NonNull TextView name, @NonNull TextView time) {
    this.root = root;
    this.content = content;
    this.image = image;
    this.name = name;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemProrataDetailsBinding bind(@NonNull View view) {
    int id;
    // Lookups run in field order (content, image, name, time) and stop at the first null. If both
    // image and time are absent, the message names image, and time is never searched.
    missingId:
    {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(view, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(view, id);
      if (image == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.name;
      TextView name = ViewBindings.findChildViewById(view, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(view, id);
      if (time == null) {
        break missingId;
      }

      // The result is built only after all four views are found, so each field of a returned
      // binding refers to a real child of this root.
      return new ItemProrataDetailsBinding((LinearLayout) view, content, image, name, time);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemProrataDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProrataDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it. With
    // false, the returned root stays detached and the caller decides where to add it.
    View root = inflater.inflate(com.rendatro.qcy.R.layout.item_prorata_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
