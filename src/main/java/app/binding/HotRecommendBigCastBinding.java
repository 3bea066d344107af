/*
 * Holds the image and title views of the item_home_hot_recommend_big_cast layout. A binding is
 * built either by inflating that layout or by binding an existing LinearLayout root. inflate
 * passes its root to bind, which looks up both children in order and throws a NullPointerException
 * naming the first missing id.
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

import com.rendatro.qcy.ui.widget.NiceImageView;
import com.lihang.R;

public final class HotRecommendBigCastBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NiceImageView image;

  @NonNull
  public final TextView title;

  public HotRecommendBigCastBinding(@NonNull LinearLayout rootView, @NonNull NiceImageView image,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotRecommendBigCastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotRecommendBigCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from com.rendatro.qcy.R, while the ids below come from the imported
    // com.lihang.R.
    View root = inflater.inflate(com.rendatro.qcy.R.layout.item_home_hot_recommend_big_cast, parent, false);
    // The inflater was told not to attach, so this addView is the only place the root joins
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotRecommendBigCastBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so the first missing view can be named.
    int id;
    // image is checked before title, so when both are missing the message names only image.
    missingId: {
      id = R.id.image;
      NiceImageView image = (NiceImageView) ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // Requires a LinearLayout root; otherwise the cast throws ClassCastException.
      return new HotRecommendBigCastBinding((LinearLayout) rootView, image, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
