/*
 * Binds the item_home_daily_first_type layout, a ConstraintLayout root holding a divider, two text
 * views, a tag label and a LinearLayout, each exposed as a final field. inflate creates the root
 * from the layout resource and hands it to bind. bind resolves the five children by id in order
 * and either constructs the binding or throws, naming the first child it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class HomeDailyFirstTypeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView hotContent;

  @NonNull
  public final TextView hotTitle;

  /**
   * The field name differs from its layout id, llContent, so a search for contentLayout in the XML
   * finds nothing.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView tag;

  public HomeDailyFirstTypeBinding(@NonNull ConstraintLayout rootLayout, @NonNull View divider,
      @NonNull TextView hotContent, @NonNull TextView hotTitle,
      @NonNull LinearLayout contentLayout, @NonNull TextView tag) {
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.hotContent = hotContent;
    this.hotTitle = hotTitle;
    this.contentLayout = contentLayout;
    this.tag = tag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HomeDailyFirstTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDailyFirstTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens separately below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_home_daily_first_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDailyFirstTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block with id set to the missing view, and only a
    // complete set reaches the return.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.hotContent;
      TextView hotContent = ViewBindings.findChildViewById(rootView, id);
      if (hotContent == null) {
        break missingId;
      }

      id = R.id.hotTitle;
      TextView hotTitle = ViewBindings.findChildViewById(rootView, id);
      if (hotTitle == null) {
        break missingId;
      }

      // This id is llContent, not contentLayout; renaming either the field or the id leaves the
      // other unchanged.
      id = R.id.llContent;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new HomeDailyFirstTypeBinding((ConstraintLayout) rootView, divider, hotContent,
          hotTitle, contentLayout, tag);
    }
    // Reached only after a break; the resource name of the last id tried goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
