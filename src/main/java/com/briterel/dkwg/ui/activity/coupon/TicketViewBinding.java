/*
 * Holds typed references to the eight views of item_used_coupon under its LinearLayout root: five
 * TextViews and three containers typed as plain View. inflate always inflates without attaching,
 * adds the root to parent only when asked, then hands the root to bind. bind finds each view by id
 * in a fixed order and throws on the first one missing, naming it.
 */
package com.briterel.dkwg.ui.activity.coupon;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterel.dkwg.R;

/**
 * Binds item_used_coupon: one ticket of the used list.
 */
public final class TicketViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView addTime;

  @NonNull
  public final TextView expriedTime;

  @NonNull
  public final TextView intro;

  /**
   * Typed as View, so the lookup accepts any view class under left_container, state_layout1 and
   * state_layout2.
   */
  @NonNull
  public final View leftContainer;

  @NonNull
  public final View stateLayout1;

  @NonNull
  public final View stateLayout2;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  /**
   * Stores the views as given; the order of arguments must match the field list, since all but the
   * last three are TextViews.
   */
  public TicketViewBinding(@NonNull LinearLayout rootView, @NonNull TextView addTime, @NonNull TextView expriedTime, @NonNull TextView intro, @NonNull View leftContainer, @NonNull View stateLayout1, @NonNull View stateLayout2, @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.addTime = addTime;
    this.expriedTime = expriedTime;
    this.intro = intro;
    this.leftContainer = leftContainer;
    this.stateLayout1 = stateLayout1;
    this.stateLayout2 = stateLayout2;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root, which bind needs; the parent only
    // provides layout params here.
    View root = inflater.inflate(R.layout.item_used_coupon, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break carries the missing view's id. For example, if
    // state_layout2 is absent, six views are found, and the error names state_layout2.
    missingId: {
      id = R.id.add_time;
      TextView addTime = ViewBindings.findChildViewById(rootView, id);
      if (addTime == null) {
        break missingId;
      }

      id = R.id.expried_time;
      TextView expriedTime = ViewBindings.findChildViewById(rootView, id);
      if (expriedTime == null) {
        break missingId;
      }

      id = R.id.intro;
      TextView intro = ViewBindings.findChildViewById(rootView, id);
      if (intro == null) {
        break missingId;
      }

      id = R.id.left_container;
      View leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.state_layout1;
      View stateLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout1 == null) {
        break missingId;
      }

      id = R.id.state_layout2;
      View stateLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout2 == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new TicketViewBinding((LinearLayout) rootView, addTime, expriedTime, intro, leftContainer, stateLayout1, stateLayout2, time, title);
    }
    // getResourceName resolves the id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
