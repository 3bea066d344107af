/*
 * Binds the guide layout, a RelativeLayout root with one ImageView child found by R.id.guide. bind
 * either returns a binding holding both views or throws a NullPointerException naming the guide id
 * when that child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class GuideBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView guide;

  public GuideBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView guide) {
    this.rootLayout = rootLayout;
    this.guide = guide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static GuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching follows the flag, and a true
    // flag with a null parent fails on addView.
    View root = inflater.inflate(R.layout.guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a miss reports which one is absent.
    int id;
    missingId: {
      id = R.id.guide;
      ImageView guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Any other class fails this cast with ClassCastException
      // even though the guide child was found.
      return new GuideBinding((RelativeLayout) rootView, guide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
