/*
 * Binds a LinearLayout shown when loading fails, exposing its failed text and the layout itself as
 * container. inflate creates it and calls bind, which needs only the failed_txt child to be
 * present.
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

public final class LoadingViewFailedReloadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView failedTxt;

  @NonNull
  public final LinearLayout container;

  public LoadingViewFailedReloadBinding(@NonNull LinearLayout root, @NonNull TextView failedTxt,
      @NonNull LinearLayout container) {
    this.root = root;
    this.failedTxt = failedTxt;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoadingViewFailedReloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingViewFailedReloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws at addView, since the inflater itself does not
    // attach here.
    View root = inflater.inflate(R.layout.loading_view_failed_reload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingViewFailedReloadBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in id.
    int id;
    missingId: {
      // failed_txt is the only lookup, so it is the only id the exception can name.
      id = R.id.failed_txt;
      TextView failedTxt = ViewBindings.findChildViewById(rootView, id);
      if (failedTxt == null) {
        break missingId;
      }

      // container is the root itself, cast rather than looked up, so root and container are the
      // same object. A non-LinearLayout root throws ClassCastException here.
      LinearLayout container = (LinearLayout) rootView;

      return new LoadingViewFailedReloadBinding((LinearLayout) rootView, failedTxt, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
