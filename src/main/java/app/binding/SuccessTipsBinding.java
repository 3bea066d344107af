/*
 * Binds the activity_success_tips layout, whose root is a LinearLayout, to its three TextViews so
 * callers can reach the top, middle and bottom views directly. inflate hands the inflated tree to
 * bind, which requires all three IDs and throws on the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class SuccessTipsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView successTipsBottom;

  @NonNull
  public final TextView successTipsMid;

  @NonNull
  public final TextView successTipsTop;

  public SuccessTipsBinding(@NonNull LinearLayout rootView, @NonNull TextView successTipsBottom,
      @NonNull TextView successTipsMid, @NonNull TextView successTipsTop) {
    this.rootView = rootView;
    this.successTipsBottom = successTipsBottom;
    this.successTipsMid = successTipsMid;
    this.successTipsTop = successTipsTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuccessTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuccessTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout bound here is R.layout.activity_success_tips, not a name matching the class.
    // Attaching is done below so that bind receives the inflated LinearLayout, not the parent.
    View root = inflater.inflate(R.layout.activity_success_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuccessTipsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Lookups run bottom, mid, top, so a tree missing all three reports successTipsBottom.
    missingId: {
      id = R.id.successTipsBottom;
      TextView successTipsBottom = ViewBindings.findChildViewById(rootView, R.id.successTipsBottom);
      if (successTipsBottom == null) {
        break missingId;
      }

      id = R.id.successTipsMid;
      TextView successTipsMid = ViewBindings.findChildViewById(rootView, R.id.successTipsMid);
      if (successTipsMid == null) {
        break missingId;
      }

      id = R.id.successTipsTop;
      TextView successTipsTop = ViewBindings.findChildViewById(rootView, R.id.successTipsTop);
      if (successTipsTop == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here after all three lookups
      // succeed.
      return new SuccessTipsBinding((LinearLayout) rootView, successTipsBottom, successTipsMid,
          successTipsTop);
    }
    // id holds whichever ID broke the block, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
