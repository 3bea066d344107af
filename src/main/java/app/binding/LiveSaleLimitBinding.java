/*
 * Binds a sale-limit layout rooted in a ConstraintLayout, holding an ImageView limitEnd, a
 * TextView time and a FrameLayout toBuy. Inflation feeds bind, which finds the three children in
 * that order and constructs the binding only when all exist, otherwise throwing with the missing
 * id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

/**
 * A view binding class for the layout [com.rendatro.qcy:layout/layout_live_sale_limit].
 */
public final class LiveSaleLimitBinding implements ViewBinding {
  /** The root ConstraintLayout. */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView limitEnd;

  @NonNull
  public final TextView time;

  @NonNull
  public final FrameLayout toBuy;

  public LiveSaleLimitBinding(@NonNull ConstraintLayout root, @NonNull ImageView limitEnd,
      @NonNull TextView time, @NonNull FrameLayout toBuy) {
    this.root = root;
    this.limitEnd = limitEnd;
    this.time = time;
    this.toBuy = toBuy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveSaleLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveSaleLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only sets layout params; attachToParent then adds
    // it, and needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_live_sale_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveSaleLimitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.limitEnd;
      ImageView limitEnd = ViewBindings.findChildViewById(rootView, id);
      if (limitEnd == null) {
        break missingId;
      }

      // This id is taken from a different R class than the app's own, so the layout's view must
      // carry that same id for the lookup to succeed.
      id = com.lihang.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.toBuy;
      FrameLayout toBuy = ViewBindings.findChildViewById(rootView, id);
      if (toBuy == null) {
        break missingId;
      }

      return new LiveSaleLimitBinding((ConstraintLayout) rootView, limitEnd, time, toBuy);
    }
    // Reached only through a break; id still holds the lookup that failed, for example toBuy when
    // limitEnd and time were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
