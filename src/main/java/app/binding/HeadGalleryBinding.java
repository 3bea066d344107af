/*
 * Binds head_gallery, a RelativeLayout root that contains an AutoScrollViewPager and a
 * LinearLayout named dotlayout. bind requires both children and reports the first missing one by
 * its id. The root itself needs no lookup and is stored in two fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.AutoScrollViewPager;

public final class HeadGalleryBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AutoScrollViewPager pager;

  @NonNull
  public final LinearLayout dotlayout;

  /**
   * Not a child view. bind assigns the root RelativeLayout here, so when the holder is built by
   * bind, relativeName and rootView refer to the same object.
   */
  @NonNull
  public final RelativeLayout relativeName;

  public HeadGalleryBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoScrollViewPager pager, @NonNull LinearLayout dotlayout,
      @NonNull RelativeLayout relativeName) {
    this.rootView = rootView;
    this.pager = pager;
    this.dotlayout = dotlayout;
    this.relativeName = relativeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind gets the layout root itself. The root is added to parent
    // only afterwards, and only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.head_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadGalleryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.autoViewPager;
      AutoScrollViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.dotlayout;
      LinearLayout dotlayout = ViewBindings.findChildViewById(rootView, id);
      if (dotlayout == null) {
        break missingId;
      }

      // No lookup is done for relativeName; the root is cast and reused. A root of any other type
      // fails here with a ClassCastException, before the constructor runs.
      RelativeLayout relativeName = (RelativeLayout) rootView;

      return new HeadGalleryBinding((RelativeLayout) rootView, pager, dotlayout, relativeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
