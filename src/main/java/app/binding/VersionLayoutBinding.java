/*
 * Binds the version layout with its app name, version and check-update TextViews: inflate builds
 * version_layout and bind resolves the three ids under the LinearLayout root. Callers get a
 * binding only when all three views exist; otherwise bind throws naming the first missing id.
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

public final class VersionLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView appNameText;

  @NonNull
  public final TextView checkUpdateText;

  @NonNull
  public final TextView versionText;

  public VersionLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView appNameText,
      @NonNull TextView checkUpdateText, @NonNull TextView versionText) {
    this.rootView = rootView;
    this.appNameText = appNameText;
    this.checkUpdateText = checkUpdateText;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VersionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VersionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only shapes layout params; attaching happens after inflate via addView
    // so the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.version_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VersionLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Order is app name, check update, version; e.g. with only version_text absent, the first two
    // lookups pass and the message reports version_text.
    missingId: {
      id = R.id.app_name_text;
      TextView appNameText = ViewBindings.findChildViewById(rootView, R.id.app_name_text);
      if (appNameText == null) {
        break missingId;
      }

      id = R.id.check_update_text;
      TextView checkUpdateText = ViewBindings.findChildViewById(rootView, R.id.check_update_text);
      if (checkUpdateText == null) {
        break missingId;
      }

      id = R.id.version_text;
      TextView versionText = ViewBindings.findChildViewById(rootView, R.id.version_text);
      if (versionText == null) {
        break missingId;
      }

      return new VersionLayoutBinding((LinearLayout) rootView, appNameText, checkUpdateText,
          versionText);
    }
    // getResourceName turns the numeric id into its package:id/name text, so the message names the
    // failing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
