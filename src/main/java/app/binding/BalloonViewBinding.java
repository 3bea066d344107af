/*
 * Holds typed references to the include_balloon_view layout: a LinearLayout root and its
 * balloon_tips TextView. Both inflate methods end in bind, and callers can also pass an already
 * inflated root to bind directly. bind looks up the child and fails fast, naming the resource, if
 * it is absent.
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

public final class BalloonViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView balloonTips;

  public BalloonViewBinding(@NonNull LinearLayout rootView, @NonNull TextView balloonTips) {
    this.rootView = rootView;
    this.balloonTips = balloonTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalloonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalloonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply the layout params without adding the view; the explicit
    // addView below does the attaching, so a non-null parent is required whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.include_balloon_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalloonViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.balloon_tips;
      TextView balloonTips = ViewBindings.findChildViewById(rootView, id);
      if (balloonTips == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new BalloonViewBinding((LinearLayout) rootView, balloonTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
