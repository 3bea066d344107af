/*
 * Wraps the include_sign_in_layout layout: a FrameLayout root with TextViews coin and tips, the
 * ImageView image and the LinearLayout tipsLayout. Inflating and binding an existing tree share
 * the same bind step, which finds the four views in order and throws, naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class SignInLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView coin;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tips;

  @NonNull
  public final LinearLayout tipsLayout;

  public SignInLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView coin,
      @NonNull ImageView image, @NonNull TextView tips, @NonNull LinearLayout tipsLayout) {
    this.rootView = rootView;
    this.coin = coin;
    this.image = image;
    this.tips = tips;
    this.tipsLayout = tipsLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters. The explicit addView keeps the return value the
    // new FrameLayout and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_sign_in_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.coin;
      TextView coin = ViewBindings.findChildViewById(rootView, id);
      if (coin == null) {
        break missingId;
      }

      // Unlike the other lookups here, this id is taken from com.lihang.R rather than
      // com.rendatro.qcy.R, so the image view in the layout must carry that id for the lookup to
      // succeed.
      id = com.lihang.R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tips_layout;
      LinearLayout tipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipsLayout == null) {
        break missingId;
      }

      return new SignInLayoutBinding((FrameLayout) rootView, coin, image, tips, tipsLayout);
    }
    // id names whichever of coin, image, tips or tips_layout failed first; the ones after it are
    // not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
