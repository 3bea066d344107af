/*
 * Wraps a header layout with a LinearLayout root and ten required children, among them an
 * ExpandableTextView. inflate creates the tree and passes it to bind. bind resolves each child and
 * returns a binding only when none is missing; otherwise it throws with the first absent id's
 * resource name.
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

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.expandabletextview.ExpandableTextView;

public final class ProrataHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView emptyLayout;

  @NonNull
  public final ExpandableTextView epTextView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView lookMore;

  @NonNull
  public final TextView productDescription;

  @NonNull
  public final ImageView productIcon;

  @NonNull
  public final LinearLayout productItemLayout;

  @NonNull
  public final LinearLayout productLayout;

  @NonNull
  public final TextView productSubtitle;

  @NonNull
  public final TextView productTitle;

  /**
   * Only stores references, so views passed here directly are not checked against rootView; bind
   * is the checked route.
   */
  public ProrataHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyLayout,
      @NonNull ExpandableTextView epTextView, @NonNull ImageView image, @NonNull TextView lookMore,
      @NonNull TextView productDescription, @NonNull ImageView productIcon,
      @NonNull LinearLayout productItemLayout, @NonNull LinearLayout productLayout,
      @NonNull TextView productSubtitle, @NonNull TextView productTitle) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.epTextView = epTextView;
    this.image = image;
    this.lookMore = lookMore;
    this.productDescription = productDescription;
    this.productIcon = productIcon;
    this.productItemLayout = productItemLayout;
    this.productLayout = productLayout;
    this.productSubtitle = productSubtitle;
    this.productTitle = productTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with a null parent, so the root's XML layout params are not applied until it is
   * added somewhere with params.
   */
  @NonNull
  public static ProrataHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProrataHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a non-null parent only supplies layout params here. With
    // attachToParent true and parent null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.include_prorata_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProrataHeaderBinding bind(@NonNull View rootView) {
    // Looks up each child in order; the first missing one is reported by its resource name.
    int id;
    // On a break, id still holds the id of the failed lookup. For example, if empty_layout and
    // epTextView resolve but image does not, the message names image.
    missingId: {
      id = R.id.empty_layout;
      TextView emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.epTextView;
      // The assignment casts to ExpandableTextView, so a view with this id of another class throws
      // ClassCastException rather than reaching the missing-id path.
      ExpandableTextView epTextView = ViewBindings.findChildViewById(rootView, id);
      if (epTextView == null) {
        break missingId;
      }

      // This id constant comes from a different R class than the rest. The lookup works only if
      // the layout's view carries that same id value.
      id = com.lihang.R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.look_more;
      TextView lookMore = ViewBindings.findChildViewById(rootView, id);
      if (lookMore == null) {
        break missingId;
      }

      id = R.id.product_description;
      TextView productDescription = ViewBindings.findChildViewById(rootView, id);
      if (productDescription == null) {
        break missingId;
      }

      id = R.id.product_icon;
      ImageView productIcon = ViewBindings.findChildViewById(rootView, id);
      if (productIcon == null) {
        break missingId;
      }

      id = R.id.product_item_layout;
      LinearLayout productItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (productItemLayout == null) {
        break missingId;
      }

      id = R.id.product_layout;
      LinearLayout productLayout = ViewBindings.findChildViewById(rootView, id);
      if (productLayout == null) {
        break missingId;
      }

      id = R.id.product_subtitle;
      TextView productSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (productSubtitle == null) {
        break missingId;
      }

      id = R.id.product_title;
      TextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast needs the root to be a LinearLayout.
      return new ProrataHeaderBinding((LinearLayout) rootView, emptyLayout, epTextView, image,
          lookMore, productDescription, productIcon, productItemLayout, productLayout,
          productSubtitle, productTitle);
    }
    // Converts the numeric id to its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
