/*
 * Wraps a RelativeLayout-rooted layout and exposes five required TextViews, the four font_* views
 * and a title, as final fields. inflate builds the view tree from change_font_size_layout1 and
 * hands it to bind, which checks each id in a fixed order and throws on the first absent one. The
 * rootView and root fields refer to the same RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class ChangeFontSizeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView fontBig;

  @NonNull
  public final TextView fontBiggest;

  @NonNull
  public final TextView fontMiddle;

  @NonNull
  public final TextView fontSmall;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView title;

  /**
   * Stores the references unchanged; bind is the path that guarantees they are non-null and
   * correctly typed.
   */
  public ChangeFontSizeBinding(@NonNull RelativeLayout rootView, @NonNull TextView fontBig,
      @NonNull TextView fontBiggest, @NonNull TextView fontMiddle, @NonNull TextView fontSmall,
      @NonNull RelativeLayout root, @NonNull TextView title) {
    this.rootView = rootView;
    this.fontBig = fontBig;
    this.fontBiggest = fontBiggest;
    this.fontMiddle = fontMiddle;
    this.fontSmall = fontSmall;
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeFontSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeFontSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout params from the
    // parent; the addView below then attaches it when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.change_font_size_layout1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeFontSizeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookups run in the order font_big, font_biggest, font_middle, font_small, title, so if
    // both font_middle and title are absent, only font_middle is reported.
    missingId: {
      id = R.id.font_big;
      TextView fontBig = (TextView) ViewBindings.findChildViewById(rootView, R.id.font_big);
      if (fontBig == null) {
        break missingId;
      }

      id = R.id.font_biggest;
      TextView fontBiggest = (TextView) ViewBindings.findChildViewById(rootView, R.id.font_biggest);
      if (fontBiggest == null) {
        break missingId;
      }

      id = R.id.font_middle;
      TextView fontMiddle = (TextView) ViewBindings.findChildViewById(rootView, R.id.font_middle);
      if (fontMiddle == null) {
        break missingId;
      }

      id = R.id.font_small;
      TextView fontSmall = (TextView) ViewBindings.findChildViewById(rootView, R.id.font_small);
      if (fontSmall == null) {
        break missingId;
      }

      // This cast runs before the title lookup, so a root that is not a RelativeLayout raises
      // ClassCastException even when title is also missing.
      RelativeLayout root = (RelativeLayout) rootView;

      // The title id comes from com.lihang.R, while the four font ids come from the app's own R
      // class.
      id = com.lihang.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, com.lihang.R.id.title);
      if (title == null) {
        break missingId;
      }

      return new ChangeFontSizeBinding((RelativeLayout) rootView, fontBig, fontBiggest, fontMiddle,
          fontSmall, root, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
