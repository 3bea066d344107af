/*
 * Binds the layout_live_top_view layout, a LinearLayout root with a single TextView, topMsg.
 * Inflating and binding an existing tree both end in bind, which resolves topMsg beneath the root
 * and returns the binding or throws.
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

public final class LiveTopViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView topMsg;

  public LiveTopViewBinding(@NonNull LinearLayout rootView, @NonNull TextView topMsg) {
    this.rootView = rootView;
    this.topMsg = topMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view the new root while parent still
    // shapes its layout parameters. The addView below attaches it on request and requires parent
    // to be non-null then.
    View root = inflater.inflate(R.layout.layout_live_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveTopViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.topMsg;
      TextView topMsg = ViewBindings.findChildViewById(rootView, id);
      if (topMsg == null) {
        break missingId;
      }

      return new LiveTopViewBinding((LinearLayout) rootView, topMsg);
    }
    // Reached only when topMsg was not found; id still holds its value for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
