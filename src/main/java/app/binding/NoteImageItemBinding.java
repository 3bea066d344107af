/*
 * Binds the item_note_image layout to typed fields so callers can use its image views and frame
 * layout without looking each one up again. Callers get an instance through inflate, which
 * inflates the layout, attaches it to a parent if asked, then hands the tree to bind. bind finds
 * each required child by ID and passes all of them to the constructor, or throws as soon as one is
 * missing. All fields are final, so a binding stays tied to the one view tree it was built from,
 * and getRoot returns that tree's outer LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

/**
 * Holds 48 ImageView references, one FrameLayout and the root; none of them can be reassigned
 * after construction.
 */
public final class NoteImageItemBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout, so the layout's top element must be a
   * LinearLayout; getRoot returns this same object.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * First of the ImageView fields; each one is filled by bind from the R.id entry of the same
   * name. The digits have gaps (no image22, image52 and so on) because only the IDs looked up in
   * bind are present.
   */
  @NonNull
  public final ImageView image10;

  @NonNull
  public final ImageView image11;

  @NonNull
  public final ImageView image20;

  @NonNull
  public final ImageView image21;

  @NonNull
  public final ImageView image23;

  @NonNull
  public final ImageView image40;

  @NonNull
  public final ImageView image41;

  @NonNull
  public final ImageView image42;

  @NonNull
  public final ImageView image43;

  @NonNull
  public final ImageView image50;

  @NonNull
  public final ImageView image51;

  @NonNull
  public final ImageView image53;

  @NonNull
  public final ImageView image54;

  @NonNull
  public final ImageView image55;

  @NonNull
  public final ImageView image56;

  @NonNull
  public final ImageView image60;

  @NonNull
  public final ImageView image61;

  @NonNull
  public final ImageView image63;

  @NonNull
  public final ImageView image64;

  @NonNull
  public final ImageView image65;

  @NonNull
  public final ImageView image66;

  @NonNull
  public final ImageView image70;

  @NonNull
  public final ImageView image71;

  @NonNull
  public final ImageView image73;

  @NonNull
  public final ImageView image74;

  @NonNull
  public final ImageView image75;

  @NonNull
  public final ImageView image76;

  @NonNull
  public final ImageView image77;

  @NonNull
  public final ImageView image78;

  @NonNull
  public final ImageView image79;

  @NonNull
  public final ImageView image80;

  @NonNull
  public final ImageView image81;

  @NonNull
  public final ImageView image83;

  @NonNull
  public final ImageView image84;

  @NonNull
  public final ImageView image85;

  @NonNull
  public final ImageView image86;

  @NonNull
  public final ImageView image87;

  @NonNull
  public final ImageView image88;

  @NonNull
  public final ImageView image89;

  @NonNull
  public final ImageView image90;

  @NonNull
  public final ImageView image91;

  @NonNull
  public final ImageView image93;

  @NonNull
  public final ImageView image94;

  @NonNull
  public final ImageView image95;

  @NonNull
  public final ImageView image96;

  @NonNull
  public final ImageView image97;

  @NonNull
  public final ImageView image98;

  @NonNull
  public final ImageView image99;

  /**
   * Comes from R.id.image_layout, which is the last lookup in bind, so this is reported only after
   * every image view has been found.
   */
  @NonNull
  public final FrameLayout imageLayout;

  /**
   * Stores the given references without checking them at runtime; the NonNull annotations are only
   * hints to tools. Every view parameter is an ImageView except the last, so arguments in the
   * wrong order still compile but bind the wrong views.
   */
  public NoteImageItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView image10,
      @NonNull ImageView image11, @NonNull ImageView image20, @NonNull ImageView image21,
      @NonNull ImageView image23, @NonNull ImageView image40, @NonNull ImageView image41,
      @NonNull ImageView image42, @NonNull ImageView image43, @NonNull ImageView image50,
      @NonNull ImageView image51, @NonNull ImageView image53, @NonNull ImageView image54,
      @NonNull ImageView image55, @NonNull ImageView image56, @NonNull ImageView image60,
      @NonNull ImageView image61, @NonNull ImageView image63, @NonNull ImageView image64,
      @NonNull ImageView image65, @NonNull ImageView image66, @NonNull ImageView image70,
      @NonNull ImageView image71, @NonNull ImageView image73, @NonNull ImageView image74,
      @NonNull ImageView imageView75, @NonNull ImageView imageView76,
      @NonNull ImageView imageView77, @NonNull ImageView imageView78,
      @NonNull ImageView imageView79, @NonNull ImageView imageView80,
      @NonNull ImageView imageView81, @NonNull ImageView imageView83,
      @NonNull ImageView imageView84, @NonNull ImageView imageView85,
      @NonNull ImageView imageView86, @NonNull ImageView imageView87,
      @NonNull ImageView imageView88, @NonNull ImageView image89, @NonNull ImageView image90,
      @NonNull ImageView image91, @NonNull ImageView image93, @NonNull ImageView image94,
      @NonNull ImageView image95, @NonNull ImageView image96, @NonNull ImageView image97,
      @NonNull ImageView image98, @NonNull ImageView image99,
      @NonNull FrameLayout imageLayout) {
    this.rootView = rootView;
    this.image10 = image10;
    this.image11 = image11;
    this.image20 = image20;
    this.image21 = image21;
    this.image23 = image23;
    this.image40 = image40;
    this.image41 = image41;
    this.image42 = image42;
    this.image43 = image43;
    this.image50 = image50;
    this.image51 = image51;
    this.image53 = image53;
    this.image54 = image54;
    this.image55 = image55;
    this.image56 = image56;
    this.image60 = image60;
    this.image61 = image61;
    this.image63 = image63;
    this.image64 = image64;
    this.image65 = image65;
    this.image66 = image66;
    this.image70 = image70;
    this.image71 = image71;
    this.image73 = image73;
    this.image74 = image74;
    // The parameters named imageView75 through imageView88 feed fields named image75 through
    // image88, so renaming one side means changing the parameter, the assignment and the matching
    // local in bind together.
    this.image75 = imageView75;
    this.image76 = imageView76;
    this.image77 = imageView77;
    this.image78 = imageView78;
    this.image79 = imageView79;
    this.image80 = imageView80;
    this.image81 = imageView81;
    this.image83 = imageView83;
    this.image84 = imageView84;
    this.image85 = imageView85;
    this.image86 = imageView86;
    this.image87 = imageView87;
    this.image88 = imageView88;
    this.image89 = image89;
    this.image90 = image90;
    this.image91 = image91;
    this.image93 = image93;
    this.image94 = image94;
    this.image95 = image95;
    this.image96 = image96;
    this.image97 = image97;
    this.image98 = image98;
    this.image99 = image99;
    this.imageLayout = imageLayout;
  }

  /**
   * Meets the ViewBinding contract by returning the stored root with its concrete LinearLayout
   * type rather than plain View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container;
   * use the three-argument form when the parent is known.
   */
  @NonNull
  public static NoteImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater even when attaching is wanted. With true,
    // LayoutInflater would return the parent instead of the layout's own root, and bind would then
    // search the wrong view. The parent is still passed so the root's layout params are built for
    // that container type.
    View root = inflater.inflate(R.layout.item_note_image, parent, false);
    // Attaching needs a non-null parent, because a null parent with attachToParent true makes this
    // call throw a NullPointerException. Attachment happens before bind, so the root is already in
    // the parent even if bind later throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so binding rules such as the missing-view check and the
    // LinearLayout cast apply to freshly inflated views too.
    return bind(root);
  }

  /**
   * Can bind a view tree that was already inflated elsewhere, such as a recycled item view. The
   * cast of rootView to LinearLayout is made only after every lookup succeeds, so a wrong root
   * type shows up as a ClassCastException at the return, not as a missing ID.
   */
  @NonNull
  public static NoteImageItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Labelled block: any break skips the return and falls through to the throw, and id still
    // holds the ID that was being looked up. For example, if image41 is absent, the six lookups
    // before it succeed, id is R.id.image41, and the message names that resource; the views
    // already found are discarded.
    missingId: {
      // id is set before each lookup instead of after, because the throw after the block reads it
      // to report exactly which lookup failed.
      id = R.id.image10;
      // ViewBindings.findChildViewById returns null when no child of rootView has the ID. The
      // generic return is cast to the declared local type, so a view with the right ID but another
      // class fails with ClassCastException here rather than being reported as missing.
      ImageView image10 = ViewBindings.findChildViewById(rootView, id);
      if (image10 == null) {
        break missingId;
      }

      id = R.id.image11;
      ImageView image11 = ViewBindings.findChildViewById(rootView, id);
      if (image11 == null) {
        break missingId;
      }

      id = R.id.image20;
      ImageView image20 = ViewBindings.findChildViewById(rootView, id);
      if (image20 == null) {
        break missingId;
      }

      id = R.id.image21;
      ImageView image21 = ViewBindings.findChildViewById(rootView, id);
      if (image21 == null) {
        break missingId;
      }

      id = R.id.image23;
      ImageView image23 = ViewBindings.findChildViewById(rootView, id);
      if (image23 == null) {
        break missingId;
      }

      // The lookup order follows the constructor's parameter order, which controls which ID is
      // reported when several views are missing at once: only the first absent one in this
      // sequence is named.
      id = R.id.image40;
      ImageView image40 = ViewBindings.findChildViewById(rootView, id);
      if (image40 == null) {
        break missingId;
      }

      id = R.id.image41;
      ImageView image41 = ViewBindings.findChildViewById(rootView, id);
      if (image41 == null) {
        break missingId;
      }

      id = R.id.image42;
      ImageView image42 = ViewBindings.findChildViewById(rootView, id);
      if (image42 == null) {
        break missingId;
      }

      id = R.id.image43;
      ImageView image43 = ViewBindings.findChildViewById(rootView, id);
      if (image43 == null) {
        break missingId;
      }

      id = R.id.image50;
      ImageView image50 = ViewBindings.findChildViewById(rootView, id);
      if (image50 == null) {
        break missingId;
      }

      id = R.id.image51;
      ImageView image51 = ViewBindings.findChildViewById(rootView, id);
      if (image51 == null) {
        break missingId;
      }

      id = R.id.image53;
      ImageView image53 = ViewBindings.findChildViewById(rootView, id);
      if (image53 == null) {
        break missingId;
      }

      id = R.id.image54;
      ImageView image54 = ViewBindings.findChildViewById(rootView, id);
      if (image54 == null) {
        break missingId;
      }

      id = R.id.image55;
      ImageView image55 = ViewBindings.findChildViewById(rootView, id);
      if (image55 == null) {
        break missingId;
      }

      id = R.id.image56;
      ImageView image56 = ViewBindings.findChildViewById(rootView, id);
      if (image56 == null) {
        break missingId;
      }

      id = R.id.image60;
      ImageView image60 = ViewBindings.findChildViewById(rootView, id);
      if (image60 == null) {
        break missingId;
      }

      id = R.id.image61;
      ImageView image61 = ViewBindings.findChildViewById(rootView, id);
      if (image61 == null) {
        break missingId;
      }

      id = R.id.image63;
      ImageView image63 = ViewBindings.findChildViewById(rootView, id);
      if (image63 == null) {
        break missingId;
      }

      id = R.id.image64;
      ImageView image64 = ViewBindings.findChildViewById(rootView, id);
      if (image64 == null) {
        break missingId;
      }

      id = R.id.image65;
      ImageView image65 = ViewBindings.findChildViewById(rootView, id);
      if (image65 == null) {
        break missingId;
      }

      id = R.id.image66;
      ImageView image66 = ViewBindings.findChildViewById(rootView, id);
      if (image66 == null) {
        break missingId;
      }

      id = R.id.image70;
      ImageView image70 = ViewBindings.findChildViewById(rootView, id);
      if (image70 == null) {
        break missingId;
      }

      id = R.id.image71;
      ImageView image71 = ViewBindings.findChildViewById(rootView, id);
      if (image71 == null) {
        break missingId;
      }

      id = R.id.image73;
      ImageView image73 = ViewBindings.findChildViewById(rootView, id);
      if (image73 == null) {
        break missingId;
      }

      id = R.id.image74;
      ImageView image74 = ViewBindings.findChildViewById(rootView, id);
      if (image74 == null) {
        break missingId;
      }

      // Locals from image75 to image88 are named imageView75 to imageView88, matching the
      // constructor's parameter names rather than the field names.
      id = R.id.image75;
      ImageView imageView75 = ViewBindings.findChildViewById(rootView, id);
      if (imageView75 == null) {
        break missingId;
      }

      id = R.id.image76;
      ImageView imageView76 = ViewBindings.findChildViewById(rootView, id);
      if (imageView76 == null) {
        break missingId;
      }

      id = R.id.image77;
      ImageView imageView77 = ViewBindings.findChildViewById(rootView, id);
      if (imageView77 == null) {
        break missingId;
      }

      id = R.id.image78;
      ImageView imageView78 = ViewBindings.findChildViewById(rootView, id);
      if (imageView78 == null) {
        break missingId;
      }

      id = R.id.image79;
      ImageView imageView79 = ViewBindings.findChildViewById(rootView, id);
      if (imageView79 == null) {
        break missingId;
      }

      id = R.id.image80;
      ImageView imageView80 = ViewBindings.findChildViewById(rootView, id);
      if (imageView80 == null) {
        break missingId;
      }

      id = R.id.image81;
      ImageView imageView81 = ViewBindings.findChildViewById(rootView, id);
      if (imageView81 == null) {
        break missingId;
      }

      id = R.id.image83;
      ImageView imageView83 = ViewBindings.findChildViewById(rootView, id);
      if (imageView83 == null) {
        break missingId;
      }

      id = R.id.image84;
      ImageView imageView84 = ViewBindings.findChildViewById(rootView, id);
      if (imageView84 == null) {
        break missingId;
      }

      id = R.id.image85;
      ImageView imageView85 = ViewBindings.findChildViewById(rootView, id);
      if (imageView85 == null) {
        break missingId;
      }

      id = R.id.image86;
      ImageView imageView86 = ViewBindings.findChildViewById(rootView, id);
      if (imageView86 == null) {
        break missingId;
      }

      id = R.id.image87;
      ImageView imageView87 = ViewBindings.findChildViewById(rootView, id);
      if (imageView87 == null) {
        break missingId;
      }

      id = R.id.image88;
      ImageView imageView88 = ViewBindings.findChildViewById(rootView, id);
      if (imageView88 == null) {
        break missingId;
      }

      id = R.id.image89;
      ImageView image89 = ViewBindings.findChildViewById(rootView, id);
      if (image89 == null) {
        break missingId;
      }

      id = R.id.image90;
      ImageView image90 = ViewBindings.findChildViewById(rootView, id);
      if (image90 == null) {
        break missingId;
      }

      id = R.id.image91;
      ImageView image91 = ViewBindings.findChildViewById(rootView, id);
      if (image91 == null) {
        break missingId;
      }

      id = R.id.image93;
      ImageView image93 = ViewBindings.findChildViewById(rootView, id);
      if (image93 == null) {
        break missingId;
      }

      id = R.id.image94;
      ImageView image94 = ViewBindings.findChildViewById(rootView, id);
      if (image94 == null) {
        break missingId;
      }

      id = R.id.image95;
      ImageView image95 = ViewBindings.findChildViewById(rootView, id);
      if (image95 == null) {
        break missingId;
      }

      id = R.id.image96;
      ImageView image96 = ViewBindings.findChildViewById(rootView, id);
      if (image96 == null) {
        break missingId;
      }

      id = R.id.image97;
      ImageView image97 = ViewBindings.findChildViewById(rootView, id);
      if (image97 == null) {
        break missingId;
      }

      id = R.id.image98;
      ImageView image98 = ViewBindings.findChildViewById(rootView, id);
      if (image98 == null) {
        break missingId;
      }

      id = R.id.image99;
      ImageView image99 = ViewBindings.findChildViewById(rootView, id);
      if (image99 == null) {
        break missingId;
      }

      // The only non-ImageView lookup; if the layout's element with this ID is not a FrameLayout,
      // the implicit cast fails here.
      id = R.id.image_layout;
      FrameLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      // Every argument after the root is either an ImageView or the final FrameLayout, so this
      // order must match the constructor's parameter list one for one. Reordering either list
      // without the other still compiles but swaps views between fields.
      return new NoteImageItemBinding((LinearLayout) rootView, image10, image11, image20, image21,
          image23, image40, image41, image42, image43, image50, image51, image53, image54, image55,
          image56, image60, image61, image63, image64, image65, image66, image70, image71, image73,
          image74, imageView75, imageView76, imageView77, imageView78, imageView79, imageView80,
          imageView81, imageView83, imageView84, imageView85, imageView86, imageView87, imageView88,
          image89, image90, image91, image93, image94, image95, image96, image97, image98, image99,
          imageLayout);
    }
    // Reached only through a break, when id is the first ID whose view was not found.
    // getResourceName turns the numeric ID into its package, type and entry name for the message;
    // if the ID is not a known resource, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used so that a missing required view fails at bind time with its
    // ID named, rather than leaving a null in a NonNull field to fail later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
