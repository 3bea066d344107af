/*
 * Wraps the act_fast_login layout, exposing its LinearLayout root and one ImageView found by the
 * id fast_login_wx. inflate builds the tree and delegates to bind, which either returns a complete
 * binding or throws, naming the missing id.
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

public final class FastLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView fastLoginWx;

  public FastLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView fastLoginWx) {
    this.rootView = rootView;
    this.fastLoginWx = fastLoginWx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FastLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FastLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_fast_login, parent, false);
    // Requires a non-null parent whenever attachToParent is true; addView on null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FastLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fast_login_wx;
      ImageView fastLoginWx = ViewBindings.findChildViewById(rootView, id);
      if (fastLoginWx == null) {
        break missingId;
      }

      // The LinearLayout cast happens after the lookup, so a wrong root type shows up as
      // ClassCastException rather than as the missing-view message.
      return new FastLoginBinding((LinearLayout) rootView, fastLoginWx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
