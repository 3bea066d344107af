/*
 * Gives typed, final references to the views of one inflated layout: a ConstraintLayout root
 * holding three LinearLayout groups, each paired with a price and a change TextView, plus a status
 * TextView. Both inflate overloads inflate without attaching, add the result to the parent
 * themselves when asked, and then hand the new view to bind. bind looks the children up one by one
 * in a fixed order and builds the binding only when every lookup succeeds. The first id not found
 * ends the search and is reported by resource name in a NullPointerException.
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

public final class HomeHqBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the view it was given, so that view must be the
   * ConstraintLayout at the top of the layout.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView CYChange;

  @NonNull
  public final TextView CYPrice;

  @NonNull
  public final TextView SHChange;

  @NonNull
  public final TextView SHPrice;

  @NonNull
  public final TextView SZChange;

  @NonNull
  public final TextView SZPrice;

  @NonNull
  public final TextView hqStatus;

  @NonNull
  public final LinearLayout layoutCY;

  @NonNull
  public final LinearLayout layoutSH;

  @NonNull
  public final LinearLayout layoutSZ;

  public HomeHqBinding(@NonNull ConstraintLayout root, @NonNull TextView CYChange,
      @NonNull TextView CYPrice, @NonNull TextView SHChange, @NonNull TextView SHPrice,
      @NonNull TextView SZChange, @NonNull TextView SZPrice, @NonNull TextView hqStatus,
      @NonNull LinearLayout layoutCY, @NonNull LinearLayout layoutSH,
      @NonNull LinearLayout layoutSZ) {
    this.root = root;
    this.CYChange = CYChange;
    this.CYPrice = CYPrice;
    this.SHChange = SHChange;
    this.SHPrice = SHPrice;
    this.SZChange = SZChange;
    this.SZPrice = SZPrice;
    this.hqStatus = hqStatus;
    this.layoutCY = layoutCY;
    this.layoutSH = layoutSH;
    this.layoutSZ = layoutSZ;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeHqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeHqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than the parent, which is what bind needs. The parent still supplies layout parameters for
    // that root.
    View root = inflater.inflate(R.layout.layout_home_hq, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeHqBinding bind(@NonNull View rootView) {
    // Holds the id being searched for at each step, so after a break it still names the view that
    // was missing.
    int id;
    // Every failed lookup breaks out of this block and skips the return. For example, if CYChange
    // and CYPrice are found but SHChange is not, id is R.id.SHChange when control reaches the
    // throw below.
    missingId: {
      id = R.id.CYChange;
      TextView CYChange = ViewBindings.findChildViewById(rootView, id);
      if (CYChange == null) {
        break missingId;
      }

      id = R.id.CYPrice;
      TextView CYPrice = ViewBindings.findChildViewById(rootView, id);
      if (CYPrice == null) {
        break missingId;
      }

      id = R.id.SHChange;
      TextView SHChange = ViewBindings.findChildViewById(rootView, id);
      if (SHChange == null) {
        break missingId;
      }

      id = R.id.SHPrice;
      TextView SHPrice = ViewBindings.findChildViewById(rootView, id);
      if (SHPrice == null) {
        break missingId;
      }

      id = R.id.SZChange;
      TextView SZChange = ViewBindings.findChildViewById(rootView, id);
      if (SZChange == null) {
        break missingId;
      }

      id = R.id.SZPrice;
      TextView SZPrice = ViewBindings.findChildViewById(rootView, id);
      if (SZPrice == null) {
        break missingId;
      }

      id = R.id.hqStatus;
      TextView hqStatus = ViewBindings.findChildViewById(rootView, id);
      if (hqStatus == null) {
        break missingId;
      }

      id = R.id.layoutCY;
      LinearLayout layoutCY = ViewBindings.findChildViewById(rootView, id);
      if (layoutCY == null) {
        break missingId;
      }

      id = R.id.layoutSH;
      LinearLayout layoutSH = ViewBindings.findChildViewById(rootView, id);
      if (layoutSH == null) {
        break missingId;
      }

      id = R.id.layoutSZ;
      LinearLayout layoutSZ = ViewBindings.findChildViewById(rootView, id);
      if (layoutSZ == null) {
        break missingId;
      }

      // The cast runs only after all ten lookups succeed. A root of another type throws
      // ClassCastException here.
      return new HomeHqBinding((ConstraintLayout) rootView, CYChange, CYPrice, SHChange, SHPrice,
          SZChange, SZPrice, hqStatus, layoutCY, layoutSH, layoutSZ);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
