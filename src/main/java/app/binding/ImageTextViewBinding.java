/*
 * Binds the image_text_view layout, a LinearLayout root holding an ImageView and a TextView. bind
 * looks up the image first, then the text, and throws a NullPointerException naming the first id
 * it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class ImageTextViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView text;

  public ImageTextViewBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView img,
      @NonNull TextView text) {
    this.rootLayout = rootLayout;
    this.img = img;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ImageTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent only supplies layout params. attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.image_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a miss reports which one is absent.
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // Unlike img, this id comes from the R class of the com.lihang package rather than the app's
      // own R. The layout's text view must carry that id, or the lookup returns null and bind
      // throws.
      id = com.lihang.R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root cast happens only after both children are found. A root that is not a
      // LinearLayout throws ClassCastException here.
      return new ImageTextViewBinding((LinearLayout) rootView, img, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
