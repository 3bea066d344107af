/*
 * Binds the item_toolsbar layout: a ConstraintLayout root containing a LinearLayout content area,
 * an image, a sign text and a title text. inflate creates the tree from the layout and delegates
 * to bind. bind searches the given view's descendants for each id in turn. The binding object is
 * only a holder of view references; it keeps no other state and does nothing beyond the lookups.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class ItemToolsbarBinding implements ViewBinding {

  @NonNull public final ConstraintLayout root;

  @NonNull public final LinearLayout contentLayout;

  @NonNull public final ImageView image;

  @NonNull public final TextView sign;

  @NonNull public final TextView title;

  public ItemToolsbarBinding(@NonNull ConstraintLayout root,
      @NonNull LinearLayout contentLayout, @NonNull ImageView image, @NonNull TextView sign,
      @NonNull TextView title) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.image = image;
    this.sign = sign;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemToolsbarBinding bind(@NonNull View view) {
    int id;
    // Labeled block used as an early exit. Any failed lookup breaks to the code after the block,
    // and id still holds the resource that was being searched for.
    missingId:
    {
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(view, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Lookups infer their type from the assigned variable, so a view with this id that is not an
      // ImageView fails with ClassCastException at this assignment rather than returning null.
      id = com.lihang.R.id.image;
      ImageView image = ViewBindings.findChildViewById(view, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.sign;
      TextView sign = ViewBindings.findChildViewById(view, id);
      if (sign == null) {
        break missingId;
      }

      id = com.lihang.R.id.title;
      TextView title = ViewBindings.findChildViewById(view, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast, not searched for: bind must receive the layout's top view itself, not a
      // parent that contains it.
      return new ItemToolsbarBinding((ConstraintLayout) view, contentLayout, image, sign, title);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemToolsbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToolsbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new layout root rather than parent, which is
    // what bind must be given.
    View root = inflater.inflate(R.layout.item_toolsbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
