/*
 * Holds typed references to the five TextViews of coupon_ticket_layout under its LinearLayout
 * root. inflate always inflates without attaching, adds the root to parent only when asked, then
 * passes the root to bind. bind looks each view up by id in a fixed order and throws on the first
 * one it can't find. Callers fill the public fields directly once bound.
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
 * Binds coupon_ticket_layout: one card of the used or expired list.
 */
public final class CardViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView addTime;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final TextView expriedTime;

  @NonNull
  public final TextView intro;

  @NonNull
  public final TextView time;

  /**
   * Takes views that are already found; nothing here checks that they belong to the same layout.
   */
  public CardViewBinding(@NonNull LinearLayout rootView, @NonNull TextView addTime, @NonNull TextView cardTitle, @NonNull TextView expriedTime, @NonNull TextView intro, @NonNull TextView time) {
    this.rootView = rootView;
    this.addTime = addTime;
    this.cardTitle = cardTitle;
    this.expriedTime = expriedTime;
    this.intro = intro;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout root, not the parent, and bind
    // needs that root. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.coupon_ticket_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves the failing id behind. For
    // example, if intro is absent, add_time, cardTitle and expried_time are found, id holds
    // R.id.intro, and the message names it.
    missingId: {
      id = R.id.add_time;
      TextView addTime = ViewBindings.findChildViewById(rootView, id);
      if (addTime == null) {
        break missingId;
      }

      id = R.id.cardTitle;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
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

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root throws
      // ClassCastException.
      return new CardViewBinding((LinearLayout) rootView, addTime, cardTitle, expriedTime, intro, time);
    }
    // getResourceName gives the package:type/entry form, so the message identifies the exact id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
