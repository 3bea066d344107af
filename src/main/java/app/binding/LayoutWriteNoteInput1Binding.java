/*
 * Gives typed access to the LinearLayout root of the layout_write_note_input1 layout and thirteen
 * views inside it, including an InputEditText and several image and quote containers. Inflation
 * and binding are split: inflate builds the tree, optionally adds it to a parent, then calls bind.
 * bind looks up every id in a fixed order and throws on the first missing one. A successful bind
 * always yields a binding whose fields are all non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.view.InputEditText;

/**
 * A view binding for the layout {@code R.layout.layout_write_note_input1} that provides direct
 * access to its views.
 */
public final class LayoutWriteNoteInput1Binding implements ViewBinding {
  /**
   * The root view.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * {@code com.lihang.R.id.content} in {@code R.layout.layout_write_note_input1}.
   */
  @NonNull
  public final InputEditText content;

  /**
   * {@code R.id.del0} in {@code R.layout.layout_write_note_input1}.
   */
  @NonNull
  public final ImageView del0;

  /**
   * {@code R.id.del1} in {@code R.layout.layout_write_note_input1}.
   */
  @NonNull
  public final ImageView del1;

  /**
   * {@code R.id.del2} in {@code R.layout.layout_write_note_input1}.
   */
  @NonNull
  public final ImageView del2;

  /**
   * {@code R.id.ima0} in {@code R.layout.layout_write_note_input1}.
   */
  @NonNull
  public final ImageView ima0;

  /**
   * {@code R.id.ima1} in {@code R.layout.layout_write_note_input1}.
   */
  @NonNull
  public final ImageView ima1;

  /**
   * {@code R.id.ima2} in {@code R.layout.layout_write_note_input1}.
   */
  @NonNull
  public final ImageView ima2;

  /**
   * {@code R.id.image20} in {@code R.layout.layout_write_note_input1}.
   */
  @NonNull
  public final FrameLayout image20;

  /**
   * {@code R.id.image21} in {@code R.layout.layout_write_note_input1}.
   */
  @NonNull
  public final FrameLayout image21;

  /**
   * {@code R.id.image23} in {@code R.layout.layout_write_note_input1}.
   */
  @NonNull
  public final FrameLayout image23;

  /**
   * {@code R.id.image_layout} in {@code R.layout.layout_write_note_input1}.
   */
  @NonNull
  public final ConstraintLayout imageLayout;

  /**
   * {@code R.id.quote_layout} in {@code R.layout.layout_write_note_input1}.
   */
  @NonNull
  public final LinearLayout quoteLayout;

  /**
   * {@code R.id.quote_text} in {@code R.layout.layout_write_note_input1}.
   */
  @NonNull
  public final TextView quoteText;

  /**
   * Assigns each argument to its final field and validates nothing, so any caller other than bind
   * must supply non-null views taken from one inflated layout.
   */
  public LayoutWriteNoteInput1Binding(@NonNull LinearLayout root, @NonNull InputEditText content,
      @NonNull ImageView del0, @NonNull ImageView del1, @NonNull ImageView del2,
      @NonNull ImageView ima0, @NonNull ImageView ima1, @NonNull ImageView ima2,
      @NonNull FrameLayout image20, @NonNull FrameLayout image21, @NonNull FrameLayout image23,
      @NonNull ConstraintLayout imageLayout, @NonNull LinearLayout quoteLayout,
      @NonNull TextView quoteText) {
    this.root = root;
    this.content = content;
    this.del0 = del0;
    this.del1 = del1;
    this.del2 = del2;
    this.ima0 = ima0;
    this.ima1 = ima1;
    this.ima2 = ima2;
    this.image20 = image20;
    this.image21 = image21;
    this.image23 = image23;
    this.imageLayout = imageLayout;
    this.quoteLayout = quoteLayout;
    this.quoteText = quoteText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root, which bind sets to rootView after casting it to LinearLayout.
    return root;
  }

  @NonNull
  public static LayoutWriteNoteInput1Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent and gets
    // no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWriteNoteInput1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root and not parent; the root is
    // attached just below when requested.
    View root = inflater.inflate(R.layout.layout_write_note_input1, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWriteNoteInput1Binding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the message after the block can name whichever lookup
    // broke out.
    int id;
    missingId: {
      // Unlike the other ids here, content is looked up with an id from another package's R class;
      // the lookup itself works the same way.
      id = com.lihang.R.id.content;
      // If the view found for this id is not an InputEditText, the generic assignment throws
      // ClassCastException instead of reaching the missing-view path.
      InputEditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.del0;
      ImageView del0 = ViewBindings.findChildViewById(rootView, id);
      if (del0 == null) {
        break missingId;
      }

      id = R.id.del1;
      ImageView del1 = ViewBindings.findChildViewById(rootView, id);
      if (del1 == null) {
        break missingId;
      }

      id = R.id.del2;
      ImageView del2 = ViewBindings.findChildViewById(rootView, id);
      if (del2 == null) {
        break missingId;
      }

      id = R.id.ima0;
      ImageView ima0 = ViewBindings.findChildViewById(rootView, id);
      if (ima0 == null) {
        break missingId;
      }

      id = R.id.ima1;
      ImageView ima1 = ViewBindings.findChildViewById(rootView, id);
      if (ima1 == null) {
        break missingId;
      }

      id = R.id.ima2;
      ImageView ima2 = ViewBindings.findChildViewById(rootView, id);
      if (ima2 == null) {
        break missingId;
      }

      id = R.id.image20;
      FrameLayout image20 = ViewBindings.findChildViewById(rootView, id);
      if (image20 == null) {
        break missingId;
      }

      id = R.id.image21;
      FrameLayout image21 = ViewBindings.findChildViewById(rootView, id);
      if (image21 == null) {
        break missingId;
      }

      id = R.id.image23;
      FrameLayout image23 = ViewBindings.findChildViewById(rootView, id);
      if (image23 == null) {
        break missingId;
      }

      // Lookups search all of rootView's descendants. Nesting between these views therefore does
      // not change whether they are found, only which id is reported first when several are
      // missing.
      id = R.id.image_layout;
      ConstraintLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.quote_layout;
      LinearLayout quoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (quoteLayout == null) {
        break missingId;
      }

      id = R.id.quote_text;
      TextView quoteText = ViewBindings.findChildViewById(rootView, id);
      if (quoteText == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. rootView must itself be a LinearLayout
      // for the cast to pass.
      return new LayoutWriteNoteInput1Binding((LinearLayout) rootView, content, del0, del1, del2,
          ima0, ima1, ima2, image20, image21, image23, imageLayout, quoteLayout, quoteText);
    }
    // For example, with del1 absent, content and del0 are found, id is left as R.id.del1, and the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A rootView lacking any of these ids fails here at bind time, before any field can be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
