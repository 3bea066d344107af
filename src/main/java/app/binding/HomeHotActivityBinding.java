/*
 * Holds typed references to the image view and three text views of the include_home_hot_activity
 * layout, whose root must be a LinearLayout. Both inflate methods build the view tree and hand it
 * to bind, which looks up each child by id and throws if any is absent; the constructor only
 * stores what bind found.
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
import com.rendatro.qcy.ui.widget.NiceImageView;

public final class HomeHotActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NiceImageView hotActivityImage;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView status2;

  @NonNull
  public final TextView title;

  public HomeHotActivityBinding(@NonNull LinearLayout rootView,
      @NonNull NiceImageView hotActivityImage, @NonNull TextView status,
      @NonNull TextView status2, @NonNull TextView title) {
    this.rootView = rootView;
    this.hotActivityImage = hotActivityImage;
    this.status = status;
    this.status2 = status2;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeHotActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeHotActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets a non-null parent supply layout parameters without attaching; the
    // manual addView below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.include_home_hot_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeHotActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so breaking out of this labelled block leaves id naming
    // the first view not found; lookups run in field order and stop at the first gap.
    missingId: {
      id = R.id.ivHotActivity;
      NiceImageView hotActivityImage = ViewBindings.findChildViewById(rootView, R.id.ivHotActivity);
      if (hotActivityImage == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, R.id.status);
      if (status == null) {
        break missingId;
      }

      id = R.id.status2;
      TextView status2 = ViewBindings.findChildViewById(rootView, R.id.status2);
      if (status2 == null) {
        break missingId;
      }

      // This id comes from the com.lihang library's R class rather than the app's own, so the
      // layout's title view must use that resource id.
      id = com.lihang.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, com.lihang.R.id.title);
      if (title == null) {
        break missingId;
      }

      return new HomeHotActivityBinding((LinearLayout) rootView, hotActivityImage, status, status2,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
