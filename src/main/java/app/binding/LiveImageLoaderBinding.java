/*
 * Binds the item_live_image_loader layout, a ConstraintLayout root holding thirteen required
 * children, to final fields so callers can fill them without repeated id lookups. Inflate builds
 * the tree and passes it to bind, which resolves every child id in a fixed order and either
 * returns a fully populated instance or throws, so a returned binding has no null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class LiveImageLoaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView authorHead;

  @NonNull
  public final TextView btnFocus;

  @NonNull
  public final TextView liveAuthor;

  @NonNull
  public final ImageView liveCover;

  @NonNull
  public final ImageView liveFire;

  @NonNull
  public final ImageView liveIcon1;

  @NonNull
  public final TextView liveNum;

  @NonNull
  public final ImageView liveStatusIcon;

  @NonNull
  public final ConstraintLayout liveStatusLayout;

  @NonNull
  public final TextView liveTime;

  @NonNull
  public final TextView liveTime2;

  @NonNull
  public final TextView liveTitle;

  @NonNull
  public final ConstraintLayout llBg;

  /**
   * Stores the views as given without any checks; bind is the path that guarantees every argument
   * was actually found in the tree.
   */
  public LiveImageLoaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView authorHead, @NonNull TextView btnFocus, @NonNull TextView liveAuthor,
      @NonNull ImageView liveCover, @NonNull ImageView liveFire, @NonNull ImageView liveIcon1,
      @NonNull TextView liveNum, @NonNull ImageView liveStatusIcon,
      @NonNull ConstraintLayout liveStatusLayout, @NonNull TextView liveTime,
      @NonNull TextView liveTime2, @NonNull TextView liveTitle,
      @NonNull ConstraintLayout llBg) {
    this.rootView = rootView;
    this.authorHead = authorHead;
    this.btnFocus = btnFocus;
    this.liveAuthor = liveAuthor;
    this.liveCover = liveCover;
    this.liveFire = liveFire;
    this.liveIcon1 = liveIcon1;
    this.liveNum = liveNum;
    this.liveStatusIcon = liveStatusIcon;
    this.liveStatusLayout = liveStatusLayout;
    this.liveTime = liveTime;
    this.liveTime2 = liveTime2;
    this.liveTitle = liveTitle;
    this.llBg = llBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveImageLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveImageLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets a non-null parent supply layout parameters without
    // attaching the view; the addView below therefore requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_live_image_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveImageLoaderBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the id being searched, so a break out of this labelled
    // block leaves id pointing at the first missing view; later lookups are skipped.
    missingId: {
      id = R.id.authorHead;
      ImageView authorHead = ViewBindings.findChildViewById(rootView, R.id.authorHead);
      if (authorHead == null) {
        break missingId;
      }

      id = R.id.btn_focus;
      TextView btnFocus = ViewBindings.findChildViewById(rootView, R.id.btn_focus);
      if (btnFocus == null) {
        break missingId;
      }

      id = R.id.liveAuthor;
      TextView liveAuthor = ViewBindings.findChildViewById(rootView, R.id.liveAuthor);
      if (liveAuthor == null) {
        break missingId;
      }

      id = R.id.liveCover;
      ImageView liveCover = ViewBindings.findChildViewById(rootView, R.id.liveCover);
      if (liveCover == null) {
        break missingId;
      }

      id = R.id.liveFire;
      ImageView liveFire = ViewBindings.findChildViewById(rootView, R.id.liveFire);
      if (liveFire == null) {
        break missingId;
      }

      id = R.id.liveIcon1;
      ImageView liveIcon1 = ViewBindings.findChildViewById(rootView, R.id.liveIcon1);
      if (liveIcon1 == null) {
        break missingId;
      }

      id = R.id.liveNum;
      TextView liveNum = ViewBindings.findChildViewById(rootView, R.id.liveNum);
      if (liveNum == null) {
        break missingId;
      }

      // Field names and ids do not match one to one here: the ImageView liveStatusIcon is read
      // from id liveStatus and the ConstraintLayout after it from liveStatus1, so renaming either
      // id in the layout means changing these lookups.
      id = R.id.liveStatus;
      ImageView liveStatusIcon = ViewBindings.findChildViewById(rootView, R.id.liveStatus);
      if (liveStatusIcon == null) {
        break missingId;
      }

      id = R.id.liveStatus1;
      ConstraintLayout liveStatusLayout = ViewBindings.findChildViewById(rootView,
          R.id.liveStatus1);
      if (liveStatusLayout == null) {
        break missingId;
      }

      id = R.id.liveTime;
      TextView liveTime = ViewBindings.findChildViewById(rootView, R.id.liveTime);
      if (liveTime == null) {
        break missingId;
      }

      id = R.id.liveTime2;
      TextView liveTime2 = ViewBindings.findChildViewById(rootView, R.id.liveTime2);
      if (liveTime2 == null) {
        break missingId;
      }

      id = R.id.liveTitle;
      TextView liveTitle = ViewBindings.findChildViewById(rootView, R.id.liveTitle);
      if (liveTitle == null) {
        break missingId;
      }

      id = R.id.ll_bg;
      ConstraintLayout llBg = ViewBindings.findChildViewById(rootView, R.id.ll_bg);
      if (llBg == null) {
        break missingId;
      }

      // The root cast succeeds only if the layout's top element is a ConstraintLayout; otherwise a
      // ClassCastException is thrown even though every child lookup passed.
      return new LiveImageLoaderBinding((ConstraintLayout) rootView, authorHead, btnFocus,
          liveAuthor, liveCover, liveFire, liveIcon1, liveNum, liveStatusIcon, liveStatusLayout,
          liveTime, liveTime2, liveTitle, llBg);
    }
    // Reached only via a break. getResourceName turns the numeric id into its package:type/name
    // form, so a layout lacking ll_bg, for example, reports that name after all twelve earlier
    // lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
