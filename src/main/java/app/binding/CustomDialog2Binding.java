/*
 * Binds the second custom dialog layout's root RelativeLayout, a rounded image, two image views, a
 * content LinearLayout and a button to final fields. The inflate overloads build the tree from the
 * layout and give its root to bind, which also works on a root inflated elsewhere. bind looks up
 * the children in order and throws on the first id it cannot find, so any binding it returns is
 * complete.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.RoundImageView;

public final class CustomDialog2Binding implements ViewBinding {
  /**
   * The root is a RelativeLayout here; bind casts the supplied view to it, so a layout with
   * another root class fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed as the app's RoundImageView; the view with id backimg must be that class or the
   * assignment in bind throws.
   */
  @NonNull
  public final RoundImageView backImg;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final ImageView topImg;

  public CustomDialog2Binding(@NonNull RelativeLayout rootView, @NonNull RoundImageView backImg,
      @NonNull ImageView close, @NonNull LinearLayout content, @NonNull Button positiveButton,
      @NonNull ImageView topImg) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.close = close;
    this.content = content;
    this.positiveButton = positiveButton;
    this.topImg = topImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialog2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialog2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the dialog root itself, which bind needs; attaching, when asked for,
    // is done below.
    View root = inflater.inflate(R.layout.custom_dialog2, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialog2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.backimg;
      RoundImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // content is looked up by com.lihang.R.id.content rather than an app id, so the dialog's
      // content view must use that library's id.
      id = com.lihang.R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.topimg;
      ImageView topImg = ViewBindings.findChildViewById(rootView, id);
      if (topImg == null) {
        break missingId;
      }

      // Built only after all five children were found.
      return new CustomDialog2Binding((RelativeLayout) rootView, backImg, close, content,
          positiveButton, topImg);
    }
    // The message carries the package:type/entry name of the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
