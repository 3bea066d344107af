/*
 * Wraps the activity_font_settings layout. inflate builds the view tree and hands it to bind,
 * which looks up the two required children by id and packs them with the root into an immutable
 * holder. bind fails fast with a NullPointerException naming the first id it cannot find, so
 * callers never receive a holder with an absent view.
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

public final class FontSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout bigFontStatus;

  @NonNull
  public final TextView changeBtn;

  public FontSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bigFontStatus, @NonNull TextView changeBtn) {
    this.rootView = rootView;
    this.bigFontStatus = bigFontStatus;
    this.changeBtn = changeBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind always sees the layout root, and a given parent only
    // supplies layout params. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_font_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.big_font_status;
      LinearLayout bigFontStatus = ViewBindings.findChildViewById(rootView, id);
      if (bigFontStatus == null) {
        break missingId;
      }

      id = R.id.change_btn;
      TextView changeBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeBtn == null) {
        break missingId;
      }

      return new FontSettingsBinding((LinearLayout) rootView, bigFontStatus, changeBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
