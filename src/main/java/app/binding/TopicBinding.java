/*
 * Binds the item_topic layout, whose LinearLayout root contains the BLTextView btn, TextViews
 * description and name, and the NiceImageView img. inflate creates the tree and hands it to bind.
 * bind resolves the four ids in order and returns a binding only when all of them are present.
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

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.NiceImageView;
import com.noober.background.view.BLTextView;

public final class TopicBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BLTextView btn;

  @NonNull
  public final TextView description;

  @NonNull
  public final NiceImageView img;

  @NonNull
  public final TextView name;

  public TopicBinding(@NonNull LinearLayout rootView, @NonNull BLTextView btn,
      @NonNull TextView description, @NonNull NiceImageView img, @NonNull TextView name) {
    this.rootView = rootView;
    this.btn = btn;
    this.description = description;
    this.img = img;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach is set to false so the inflater hands back the new row, not parent. The addView below
    // attaches the row when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each step stores its id before searching, so the break leaves the failing id in place. For
    // example, a row holding btn and description but missing img reports img, and name is not
    // checked.
    missingId: {
      id = R.id.btn;
      BLTextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.img;
      NiceImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new TopicBinding((LinearLayout) rootView, btn, description, img, name);
    }
    // The id is converted to its resource name so the thrown message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
