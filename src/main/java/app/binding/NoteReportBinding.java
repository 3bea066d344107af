/*
 * Binds a layout with a LinearLayout root to fourteen typed child views: a counter TextView, six
 * ImageViews, three FrameLayouts, a ConstraintLayout, an EditText, a BLButton and a ChipGroup.
 * inflate creates the tree detached from any parent, optionally adds it, and passes it to bind,
 * which looks each child up by id in a fixed order and throws on the first absent one. All fields
 * are final and set once in the constructor, so a binding never changes which views it refers to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.google.android.material.chip.ChipGroup;
import com.noober.background.view.BLButton;

public final class NoteReportBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView del0;

  @NonNull
  public final ImageView del1;

  @NonNull
  public final ImageView del2;

  @NonNull
  public final ImageView ima0;

  @NonNull
  public final ImageView ima1;

  @NonNull
  public final ImageView ima2;

  @NonNull
  public final FrameLayout image20;

  @NonNull
  public final FrameLayout image21;

  @NonNull
  public final FrameLayout image23;

  @NonNull
  public final ConstraintLayout imageLayout;

  @NonNull
  public final EditText input;

  @NonNull
  public final BLButton submit;

  @NonNull
  public final ChipGroup typeLayout;

  public NoteReportBinding(@NonNull LinearLayout rootView, @NonNull TextView count,
      @NonNull ImageView del0, @NonNull ImageView del1, @NonNull ImageView del2,
      @NonNull ImageView ima0, @NonNull ImageView ima1, @NonNull ImageView ima2,
      @NonNull FrameLayout image20, @NonNull FrameLayout image21, @NonNull FrameLayout image23,
      @NonNull ConstraintLayout imageLayout, @NonNull EditText input, @NonNull BLButton submit,
      @NonNull ChipGroup typeLayout) {
    this.rootView = rootView;
    this.count = count;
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
    this.input = input;
    this.submit = submit;
    this.typeLayout = typeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is not attached, and the inflater has no parent from which to
    // build its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so parent only supplies layout params; the explicit
    // addView below does the attaching, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_note_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteReportBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      // Each step sets id before its lookup so that, on break, id still names the view that was
      // not found; for example, if del1 and input are both absent, the error names del1 because it
      // is checked first.
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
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

      id = R.id.image_layout;
      ConstraintLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.submit;
      BLButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.type_layout;
      ChipGroup typeLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeLayout == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all lookups, so a missing child is reported before a
      // root of the wrong type would raise ClassCastException.
      return new NoteReportBinding((LinearLayout) rootView, count, del0, del1, del2, ima0, ima1,
          ima2, image20, image21, image23, imageLayout, input, submit, typeLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable; it throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
