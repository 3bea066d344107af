/*
 * Maps the item_note_daily_list layout to eleven typed child views plus a ConstraintLayout root.
 * The inflate overloads create the tree and pass it to bind. bind finds each child by ID in a
 * fixed sequence and constructs the binding only when none is missing. Three of the IDs come from
 * the com.lihang R class and the rest from the app's R, so the layout must use both sets.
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
import com.rendatro.qcy.ui.view.PersonalStockView;

public final class NoteDailyItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView comment;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout labelLayout;

  @NonNull
  public final TextView read;

  @NonNull
  public final View redCircle;

  @NonNull
  public final TextView satisfied;

  @NonNull
  public final PersonalStockView stock0;

  @NonNull
  public final PersonalStockView stock1;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  public NoteDailyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull TextView comment, @NonNull TextView content,
      @NonNull LinearLayout labelLayout, @NonNull TextView read, @NonNull View redCircle,
      @NonNull TextView satisfied, @NonNull PersonalStockView stock0,
      @NonNull PersonalStockView stock1, @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.comment = comment;
    this.content = content;
    this.labelLayout = labelLayout;
    this.read = read;
    this.redCircle = redCircle;
    this.satisfied = satisfied;
    this.stock0 = stock0;
    this.stock1 = stock1;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteDailyItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id tracks the current lookup. If comment, content and read exist but redCircle does not, the
    // break leaves id at R.id.redCircle and the message names that view.
    missingId: {
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.comment;
      TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      // Resolved through com.lihang.R rather than the app R class; time and title below do the
      // same.
      id = com.lihang.R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.label_layout;
      LinearLayout labelLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelLayout == null) {
        break missingId;
      }

      id = R.id.read;
      TextView read = ViewBindings.findChildViewById(rootView, id);
      if (read == null) {
        break missingId;
      }

      id = R.id.redCircle;
      View redCircle = ViewBindings.findChildViewById(rootView, id);
      if (redCircle == null) {
        break missingId;
      }

      id = R.id.satisfied;
      TextView satisfied = ViewBindings.findChildViewById(rootView, id);
      if (satisfied == null) {
        break missingId;
      }

      id = R.id.stock0;
      PersonalStockView stock0 = ViewBindings.findChildViewById(rootView, id);
      if (stock0 == null) {
        break missingId;
      }

      id = R.id.stock1;
      PersonalStockView stock1 = ViewBindings.findChildViewById(rootView, id);
      if (stock1 == null) {
        break missingId;
      }

      id = com.lihang.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = com.lihang.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException.
      return new NoteDailyItemBinding((ConstraintLayout) rootView, bottomLayout, comment, content,
          labelLayout, read, redCircle, satisfied, stock0, stock1, time, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NoteDailyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the new root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteDailyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent only shapes layout params, and attaching
    // is done manually below. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_note_daily_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
