/*
 * Binds a FrameLayout-rooted layout holding one TextView with id reload_live_txt. Both inflate
 * overloads end in bind. bind returns a binding when that child exists, and otherwise throws a
 * NullPointerException whose message carries the id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class ReloadLiveLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView reloadLiveText;

  public ReloadLiveLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView reloadLiveText) {
    this.rootView = rootView;
    this.reloadLiveText = reloadLiveText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReloadLiveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReloadLiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. The root is added to parent afterwards only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.reload_live_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReloadLiveLayoutBinding bind(@NonNull View rootView) {
    // The lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.reload_live_txt;
      TextView reloadLiveText = ViewBindings.findChildViewById(rootView, id);
      if (reloadLiveText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a FrameLayout.
      return new ReloadLiveLayoutBinding((FrameLayout) rootView, reloadLiveText);
    }
    // For example, if reload_live_txt is absent, id still holds R.id.reload_live_txt and the
    // message ends with a name of the form package:id/reload_live_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
