/*
 * Inflates or binds the activity_evaluate_publicity layout and exposes its LinearLayout root and
 * the required close ImageView. Both inflate overloads end in bind, which looks close up by id and
 * throws a NullPointerException naming the resource if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

/**
 * Binds activity_evaluate_publicity, shown as a bottom sheet; close finishes it.
 */
public final class ActivityEvaluatePublicityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  public ActivityEvaluatePublicityBinding(@NonNull LinearLayout rootView, @NonNull ImageView close) {
    this.rootView = rootView;
    this.close = close;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvaluatePublicityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvaluatePublicityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the new layout root rather than parent; parent
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_evaluate_publicity, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this line throws; the one-argument
      // overload passes false and never gets here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEvaluatePublicityBinding bind(@NonNull View rootView) {
    int id;
    // id holds the lookup in progress, so the labeled break reaches the throw with the id of the
    // missing view.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityEvaluatePublicityBinding((LinearLayout) rootView, close);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
