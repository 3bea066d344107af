/*
 * Binds item_note_daily2, a ConstraintLayout card for a note, with thirteen required children:
 * text views for name, title, content, time, views and likes, images, label and bottom containers,
 * a show-more container, and two PersonalStockView widgets. The inflate overloads create the card
 * and pass it to bind. bind looks up each child in a fixed order, keeping the current id so a
 * failure can be named, and builds the binding only after all thirteen are found. Ids for content,
 * image, time and title come from com.lihang.R; the rest come from the imported R.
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
import com.rendatro.qcy.ui.view.PersonalStockView;
import com.rendatro.qcy.ui.widget.NiceImageView;

public final class ItemNoteDaily2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView content;

  /**
   * NiceImageView found under com.lihang.R.id.image rather than the imported R.
   */
  @NonNull
  public final NiceImageView image;

  @NonNull
  public final ImageView isNew;

  @NonNull
  public final LinearLayout labelLayout;

  @NonNull
  public final TextView like;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout showMore;

  /**
   * stock0 and stock1 share the PersonalStockView type and are told apart only by their ids.
   */
  @NonNull
  public final PersonalStockView stock0;

  @NonNull
  public final PersonalStockView stock1;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView views;

  /**
   * Parameter order matches the single call in bind; all fourteen references are stored unchanged
   * and without checks.
   */
  public ItemNoteDaily2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull TextView content, @NonNull NiceImageView image,
      @NonNull ImageView isNew, @NonNull LinearLayout labelLayout, @NonNull TextView like,
      @NonNull TextView name, @NonNull LinearLayout showMore, @NonNull PersonalStockView stock0,
      @NonNull PersonalStockView stock1, @NonNull TextView time, @NonNull TextView title,
      @NonNull TextView views) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.content = content;
    this.image = image;
    this.isNew = isNew;
    this.labelLayout = labelLayout;
    this.like = like;
    this.name = name;
    this.showMore = showMore;
    this.stock0 = stock0;
    this.stock1 = stock1;
    this.time = time;
    this.title = title;
    this.views = views;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoteDaily2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the card is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoteDaily2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. Attaching is done below by addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_note_daily2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoteDaily2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Thirteen lookups follow. Each one sets id first, so a break leaves id pointing at the view
    // that failed.
    missingId: {
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, R.id.bottomLayout);
      if (bottomLayout == null) {
        break missingId;
      }

      // content comes from com.lihang.R, as do image, time and title; the other nine ids use the
      // imported R.
      id = com.lihang.R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, com.lihang.R.id.content);
      if (content == null) {
        break missingId;
      }

      id = com.lihang.R.id.image;
      NiceImageView image = ViewBindings.findChildViewById(rootView, com.lihang.R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.isNew;
      ImageView isNew = ViewBindings.findChildViewById(rootView, R.id.isNew);
      if (isNew == null) {
        break missingId;
      }

      id = R.id.label_layout;
      LinearLayout labelLayout = ViewBindings.findChildViewById(rootView, R.id.label_layout);
      if (labelLayout == null) {
        break missingId;
      }

      id = R.id.like;
      TextView like = ViewBindings.findChildViewById(rootView, R.id.like);
      if (like == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        break missingId;
      }

      id = R.id.showMore;
      LinearLayout showMore = ViewBindings.findChildViewById(rootView, R.id.showMore);
      if (showMore == null) {
        break missingId;
      }

      // The two stock widgets are checked one after the other, so a layout with stock0 but no
      // stock1 fails on R.id.stock1.
      id = R.id.stock0;
      PersonalStockView stock0 = ViewBindings.findChildViewById(rootView, R.id.stock0);
      if (stock0 == null) {
        break missingId;
      }

      id = R.id.stock1;
      PersonalStockView stock1 = ViewBindings.findChildViewById(rootView, R.id.stock1);
      if (stock1 == null) {
        break missingId;
      }

      id = com.lihang.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, com.lihang.R.id.time);
      if (time == null) {
        break missingId;
      }

      id = com.lihang.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, com.lihang.R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.views;
      TextView views = ViewBindings.findChildViewById(rootView, R.id.views);
      if (views == null) {
        break missingId;
      }

      // Requires rootView to be a ConstraintLayout; any other type throws ClassCastException at
      // this cast.
      return new ItemNoteDaily2Binding((ConstraintLayout) rootView, bottomLayout, content, image,
          isNew, labelLayout, like, name, showMore, stock0, stock1, time, title, views);
    }
    // For example, if the first six views resolve but name is missing, id is R.id.name and the
    // exception message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
