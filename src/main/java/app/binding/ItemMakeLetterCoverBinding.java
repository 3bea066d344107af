/*
 * Holds typed references to a FrameLayout item's image and masking views. Either inflate overload
 * builds the tree and passes its root to bind, which looks up both children and throws if either
 * is missing. The object keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.R;

public final class ItemMakeLetterCoverBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView image;

  @NonNull
  public final View masking;

  public ItemMakeLetterCoverBinding(@NonNull FrameLayout root, @NonNull ImageView image,
      @NonNull View masking) {
    this.root = root;
    this.image = image;
    this.masking = masking;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMakeLetterCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMakeLetterCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout params while attachment is decided below.
    // attachToParent true with a null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(com.rendatro.qcy.R.layout.item_make_letter_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMakeLetterCoverBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in id.
    int id;
    missingId: {
      // If image is found but masking is not, id still holds the masking id when the block is
      // left, so the message names that resource.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.masking;
      View masking = ViewBindings.findChildViewById(rootView, id);
      if (masking == null) {
        break missingId;
      }

      return new ItemMakeLetterCoverBinding((FrameLayout) rootView, image, masking);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
